package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.zenlano.interfaces.IWebPresenter;
import com.zenlano.interfaces.IWebView;

/**
 * The web view of a report screen, driven by its web presenter.
 */
public class HWebView extends WebView implements IWebView
{
    private IWebPresenter _presenter;

    public HWebView(Context context)
    {
        super(context);
    }

    public HWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HWebView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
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
