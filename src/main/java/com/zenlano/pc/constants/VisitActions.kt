/*
 * Lists visit actions, each with a description string.
 */
package com.zenlano.pc.constants

enum class VisitActions(val description: String) {

    ACCEPT_ALL_AND_SYNC("Accept All Visits & Sync"),
    LAUNCH_MAPS("Launch Map to View Day’s Visits")

}
