package com.zenlano.pc.business.presenters;

import com.zenlano.core.HtmlUtils;
import com.zenlano.interfaces.IHtmlPage;
import com.zenlano.interfaces.IWebPresenter;
import com.zenlano.interfaces.IWebView;
import com.zenlano.pc.business.PCState;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The base of the report presenters: each shows HTML pages in the web view (control 1 of a web
 * view). The page started first stays at the bottom; child pages go on top of it. A child page
 * builds its content from the link that opened it.
 */
public abstract class PCWebBasePresenter extends PCBasePresenter implements IWebPresenter
{
    /** The control that holds the web view. */
    public static final int WEB_VIEW_ID = 1;

    private final Deque<IHtmlPage> _pages = new ArrayDeque<>();
    private final Map<IHtmlPage, String> _links = new IdentityHashMap<>();
    private IWebView _webView;
    private boolean _javaScriptEnabled;
    private final HtmlUtils _sortHeader = new HtmlUtils();

    public PCWebBasePresenter(PCState pcstate)
    {
        super(pcstate);
    }

    /** Shows the page on top of those shown so far. */
    public void start(IHtmlPage page)
    {
        _pages.push(page);
        goToCurrentPage();
    }

    /** The page on top, or null before start. */
    public IHtmlPage getCurrentPage()
    {
        return _pages.peek();
    }

    /** Builds the page on top again and shows it. */
    public void goToCurrentPage()
    {
        IHtmlPage page = getCurrentPage();
        if (page == null || _view == null)
            return;
        String patientId = _pcstate != null && _pcstate.Patient.isValid() ? String.valueOf(_pcstate.Patient.getPatientID()) : "";
        String link = _links.get(page);
        String content = page.buildContent(link != null ? link : patientId);
        // With scripts on, the page's tables sort by the presenter's sort settings.
        _view.setTextHtml(WEB_VIEW_ID, _javaScriptEnabled ? _sortHeader.buildHTMLHeader() + content : content);
    }

    public void refreshPage()
    {
        goToCurrentPage();
    }

    /** Back leaves a child page for the page under it; on the first page it leaves the report. */
    @Override
    public void onBackRequested()
    {
        if (canGoBack())
        {
            goBack(1);
            return;
        }
        super.onBackRequested();
    }

    @Override
    public boolean canGoBack()
    {
        return _pages.size() > 1;
    }

    /** Leaves child pages for the pages under them; the first page stays. */
    @Override
    public void goBack(int pages)
    {
        for (int i = 0; i < pages && canGoBack(); i++)
            _links.remove(_pages.pop());
        goToCurrentPage();
    }

    /** Lets the pages run their scripts. */
    public void setJavaScriptEnable()
    {
        _javaScriptEnabled = true;
    }

    /** The columns the tables sort by first, as the table sorter takes them, e.g. "[0,1]". */
    public void setSortList(String sortList)
    {
        _sortHeader.setSortList(sortList);
    }

    /** The columns every sort appends. */
    public void setSortAppend(String sortAppend)
    {
        _sortHeader.setSortAppend(sortAppend);
    }

    public boolean isJavaScriptEnabled()
    {
        return _javaScriptEnabled;
    }

    @Override
    public void setWebView(IWebView webView)
    {
        _webView = webView;
    }

    /** The current page handles the link itself, or the child page it opens is shown. */
    @Override
    public void onLink(String link)
    {
        IHtmlPage page = getCurrentPage();
        if (page == null || page.onLink(link))
            return;
        IHtmlPage child = page.loadChildPage(link);
        if (child == null)
            return;
        _links.put(child, link);
        start(child);
    }

    /** The web view finds in the page itself (its menu item), so there is nothing to do here. */
    @Override
    public void showSearch()
    {
    }
}
