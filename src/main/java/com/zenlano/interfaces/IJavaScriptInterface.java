package com.zenlano.interfaces;

/**
 * Marks the object a report page hands to its web view as the page's JavaScript bridge.
 */
public interface IJavaScriptInterface
{
}
