package com.zenlano.core;

import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;

/**
 * Work for a presenter, posted to the business thread by its view. It runs only while the
 * presenter's view is open; otherwise onCannotRun is called instead.
 */
public abstract class HPresenterRunnable implements Runnable
{
    protected IBasePresenter _presenter;

    public HPresenterRunnable(IBasePresenter presenter)
    {
        _presenter = presenter;
    }

    /**
     * For the presenter that view shows.
     */
    public HPresenterRunnable(IBaseView view)
    {
        this(view.getPresenter());
    }

    public HPresenterRunnable(IBaseView view, IBasePresenter presenter)
    {
        this(presenter != null ? presenter : view.getPresenter());
    }

    public abstract void runThis();

    /**
     * Called instead of runThis when there is no presenter or its view has been closed.
     */
    public void onCannotRun()
    {
        Logger.info("HPresenterRunnable", getClass().getName() + " skipped: the view has been closed");
    }

    @Override
    public final void run()
    {
        if (_presenter == null || _presenter.viewIsInvalid())
            onCannotRun();
        else
            runThis();
    }
}
