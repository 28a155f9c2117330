package com.zenlano.android.ui.controls;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlano.android.ui.base.BaseView;
import com.zenlano.core.HPresenterRunnable;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IWebPresenter;
import com.zenlano.interfaces.IWebView;

/**
 * The web view of a report screen, driven by its web presenter. The pages' links are relative
 * (a page's own names), so a clicked link under the pages' base address goes to the presenter.
 */
public class HWebView extends WebView implements IWebView
{
    /** The address that the pages' relative links resolve against. */
    public static final String BASE_URL = "file:///android_asset/";

    private IWebPresenter _presenter;

    public HWebView(Context context)
    {
        super(context);
        setWebViewClient(new LinkClient());
    }

    public HWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setWebViewClient(new LinkClient());
    }

    public HWebView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setWebViewClient(new LinkClient());
    }

    /** Shows a page that the presenter built. */
    public void showHtml(String html)
    {
        loadDataWithBaseURL(BASE_URL, html, "text/html", "utf-8", null);
    }

    /** The presenter's pages are the history: Previous and Home go back through them. */
    @Override
    public boolean canGoBack()
    {
        return _presenter != null ? _presenter.canGoBack() : super.canGoBack();
    }

    @Override
    public void goBack()
    {
        goBackOrForward(-1);
    }

    @Override
    public void goBackOrForward(int steps)
    {
        final IWebPresenter presenter = _presenter;
        if (presenter == null || steps >= 0)
        {
            super.goBackOrForward(steps);
            return;
        }
        BaseView.ThreadLock.postToBusiness(new HPresenterRunnable((IBasePresenter) presenter)
        {
            @Override
            public void runThis()
            {
                presenter.goBack(-steps);
            }
        });
    }

    /** Hands a link of the pages to the presenter on the business thread; others load as usual. */
    private final class LinkClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            final IWebPresenter presenter = _presenter;
            if (presenter == null || url == null || !url.startsWith(BASE_URL))
                return false;
            final String link = Uri.decode(url.substring(BASE_URL.length()));
            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable((IBasePresenter) presenter)
            {
                @Override
                public void runThis()
                {
                    presenter.onLink(link);
                }
            });
            return true;
        }
    }

    @Override
    public void setPresenter(IWebPresenter presenter)
    {
        _presenter = presenter;
    }

    public IWebPresenter getPresenter()
    {
        return _presenter;
    }

    /**
     * Find in page works on any loaded page.
     */
    @Override
    public boolean canTurnOnFind()
    {
        return true;
    }
}
