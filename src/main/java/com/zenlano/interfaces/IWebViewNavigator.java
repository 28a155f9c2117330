package com.zenlano.interfaces;

/**
 * A control that holds a web view.
 */
public interface IWebViewNavigator
{
    IWebView getWebView();
}
