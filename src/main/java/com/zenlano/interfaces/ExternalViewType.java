package com.zenlano.interfaces;

/**
 * Screens of other applications that a view can start.
 */
public enum ExternalViewType
{
    SWIFT_WOUND_ORDER
}
