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

    /**
     * @return true when a page lies under the shown one
     */
    boolean canGoBack();

    /**
     * Shows the page that lies the given number of pages under the shown one, or the first page.
     */
    void goBack(int pages);
}
