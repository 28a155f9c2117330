package com.zenlano.interfaces;

/**
 * A presenter that drives a web view.
 */
public interface IWebPresenter
{
    void setWebView(IWebView webView);

    /**
     * Opens the search (find in page) of the web view.
     */
    void showSearch();

    /**
     * A link clicked in the shown page: the page handles it, or the page it opens is shown.
     */
    void onLink(String link);
}
