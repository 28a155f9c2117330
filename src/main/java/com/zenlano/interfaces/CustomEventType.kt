/*
 * Lists the kinds of custom analytics event; CRASH is the only one.
 */
package com.zenlano.interfaces

enum class CustomEventType {
    CRASH,
}
