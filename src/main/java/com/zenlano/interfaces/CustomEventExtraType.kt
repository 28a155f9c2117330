/*
 * Names the extra fields an AnalyticsCustomEvent can carry, each with a string value.
 */
package com.zenlano.interfaces

enum class CustomEventExtraType {
    ERROR_CODE,
    DATE,
    PC_VERSION_NAME,
    PC_VERSION_CODE,
    PC_PACKAGE_NAME,
    INTERNET_CONNECTION,
    USER_ID,
    SERVER_ID,
    IDP_IS_ENABLED,
    ERROR_CAUSE,
    STACK_TRACE,
}
