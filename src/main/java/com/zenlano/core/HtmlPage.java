/*
 * Supplies default IHtmlPage behaviour for subclasses to override: both content builders, the
 * JavaScript interface and loadChildPage return null, contentIsURL and onLink return false, and
 * unloadChildPage does nothing. Page id and anchor are plain stored strings that start empty.
 * Static and protected helpers build HTML fragments that pages share: a title block and italic "No
 * … information found" messages. Text in these fragments passes through Utilities.htmlSafe before
 * it is formatted in.
 */
package com.zenlano.core;

import com.zenlano.interfaces.IHtmlPage;
import com.zenlano.interfaces.IJavaScriptInterface;

public abstract class HtmlPage implements IHtmlPage {
    public static String buildPageTitle(String title, String subTitle) {
        return buildPageTitle(title, subTitle, "rptTitle", "");
    }

    public static String buildPageTitleWithIcon(String title, String subTitle, String iconName) {
        return buildPageTitle(title, subTitle, "rptTitle", iconName);
    }

    public static String buildPageTitle(String title, String subTitle, String cssClass) {
        return buildPageTitle(title, subTitle, cssClass, "");
    }

    /**
     * The three shorter overloads all end here. The subtitle goes in the outer div, and the title
     * goes in the nested 'rptTitle2' div, preceded by iconName. iconName is inserted as given,
     * while the class, subtitle and title go through htmlSafe. For example,
     * ("Labs","Results","rptTitle","") gives <hr><div class='rptTitle'>Results<div
     * class='rptTitle2'>Labs</div></div> when htmlSafe leaves those words unchanged.
     */
    public static String buildPageTitle(String title, String subTitle, String cssClass, String iconName) {
        return String.format("<hr><div class='%s'>%s<div class='rptTitle2'>%s%s</div></div>",
                Utilities.htmlSafe(cssClass),
                Utilities.htmlSafe(subTitle),
                /*Add icon if we were given one */
                iconName, /* the title */
                Utilities.htmlSafe(title));
    }

    /**
     * Unlike buildNoInfo, the message names no patient and needs no instance.
     */
    protected static String buildNoInfoNoPatient(String title) {
        return String.format("<I class='infotitle'>No %s information found.</I>", Utilities.htmlSafe(title));
    }

    protected String buildNoInfo(String title)
    {
        return String.format("<I class='infotitle'>No %s information found for this patient</I>",  Utilities.htmlSafe(title));
    }

    protected String buildNoInfoByEntityName(String title, String entityName)
    {
        return String.format("<I class='infotitle'>No %s information found for this %s</I>", Utilities.htmlSafe(title), Utilities.htmlSafe(entityName));
    }

    @Override
    public String buildContent(String patientId) {
        return null;
    }

    @Override
    public String buildContentRaw(String patientId) {
        return null;
    }

    /**
     * True if the content is a URL.
     * @return false
     */
    @Override
    public boolean contentIsURL() {
        return false;
    }

    @Override
    public IJavaScriptInterface getJavaScriptInterface() {
        return null;
    }

    public String getPageId() {
        return this._pageId;
    }

    public void setPageId(String pageID) {
        this._pageId = pageID;
    }

    public IHtmlPage loadChildPage(String urlOnClick) {
        return null;
    }

    protected String _pageId  = "";

    @Override
    public void unloadChildPage(IHtmlPage page) {
    }

    @Override
    public boolean onLink(String link) {
        return false;
    }

    private String _anchorId  = "";
    @Override
    public void setAnchor(String anchorID){ _anchorId = anchorID;}
    @Override
    public String getAnchor(){ return this._anchorId; }

}
