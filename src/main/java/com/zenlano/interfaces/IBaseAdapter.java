package com.zenlano.interfaces;

/**
 * A list adapter that a legacy view fills from its presenter.
 */
public interface IBaseAdapter
{
    /**
     * @param context the view's activity
     */
    void setContext(Object context);
    void setPresenter(IBasePresenter presenter);
    void setView(IBaseView view);

    /**
     * @param listViewId the presenter's id of the list
     */
    void setListViewId(int listViewId);
    void startAdapter();
    void stopAdapter();
}
