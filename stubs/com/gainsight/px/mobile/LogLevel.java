/*
 * Stand-in for the analytics SDK's log levels (see GainsightPX.java).
 */
package com.gainsight.px.mobile;

public enum LogLevel
{
    NONE,
    ERROR,
    WARNING,
    INFO,
    DEBUG,
    VERBOSE
}
