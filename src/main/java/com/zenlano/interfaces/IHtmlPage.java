package com.zenlano.interfaces;

/**
 * A page of an HTML report: builds its content and handles the links clicked in it.
 */
public interface IHtmlPage
{
    String buildContent(String patientId);
    String buildContentRaw(String patientId);

    /**
     * @return true when the content built is a URL to load rather than HTML
     */
    boolean contentIsURL();
    IJavaScriptInterface getJavaScriptInterface();

    /**
     * @return the page that a link clicked in this page opens, or null
     */
    IHtmlPage loadChildPage(String urlOnClick);
    void unloadChildPage(IHtmlPage page);

    /**
     * @return true when the page handled the link itself
     */
    boolean onLink(String link);
    void setAnchor(String anchorID);
    String getAnchor();
}
