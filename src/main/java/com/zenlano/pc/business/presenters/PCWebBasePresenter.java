package com.zenlano.pc.business.presenters;

import com.zenlano.interfaces.IHtmlPage;
import com.zenlano.interfaces.IWebPresenter;
import com.zenlano.interfaces.IWebView;
import com.zenlano.pc.business.PCState;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The base of the report presenters: each shows HTML pages in the web view (control 1 of a web
 * view). The page started first stays at the bottom; child pages go on top of it.
 */
public abstract class PCWebBasePresenter extends PCBasePresenter implements IWebPresenter
{
    /** The control that holds the web view. */
    public static final int WEB_VIEW_ID = 1;

    private final Deque<IHtmlPage> _pages = new ArrayDeque<>();
    private IWebView _webView;
    private boolean _javaScriptEnabled;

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
        _view.setTextHtml(WEB_VIEW_ID, page.buildContent(patientId));
    }

    public void refreshPage()
    {
        goToCurrentPage();
    }

    /** Back leaves a child page for the page under it; on the first page it leaves the report. */
    @Override
    public void onBackRequested()
    {
        if (_pages.size() > 1)
        {
            _pages.pop();
            goToCurrentPage();
            return;
        }
        super.onBackRequested();
    }

    /** Lets the pages run their scripts. */
    public void setJavaScriptEnable()
    {
        _javaScriptEnabled = true;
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

    /** The web view finds in the page itself (its menu item), so there is nothing to do here. */
    @Override
    public void showSearch()
    {
    }
}
