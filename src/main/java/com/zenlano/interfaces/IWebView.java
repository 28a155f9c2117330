package com.zenlano.interfaces;

/**
 * A web view control that a presenter drives.
 */
public interface IWebView
{
    void setPresenter(IWebPresenter presenter);

    /**
     * @return true when find in page can be used
     */
    boolean canTurnOnFind();
}
