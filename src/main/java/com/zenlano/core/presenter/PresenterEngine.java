package com.zenlano.core.presenter;

import com.zenlano.interfaces.IBasePresenter;

import java.util.HashMap;

/**
 * The presenters of the open screens, by their hash code: a screen's intent carries that id and
 * its view finds its presenter here.
 */
public final class PresenterEngine
{
    private static final HashMap<Integer, IBasePresenter> _presenters = new HashMap<Integer, IBasePresenter>();

    private PresenterEngine()
    {
    }

    /**
     * Registers presenter for the view about to be started; returns the id the view looks it up by.
     */
    public static int addPresenter(IBasePresenter presenter)
    {
        synchronized (_presenters)
        {
            _presenters.put(presenter.hashCode(), presenter);
        }
        return presenter.hashCode();
    }

    public static IBasePresenter getPresenter(int id)
    {
        synchronized (_presenters)
        {
            return _presenters.get(id);
        }
    }

    public static void removePresenter(int id)
    {
        synchronized (_presenters)
        {
            _presenters.remove(id);
        }
    }

    /**
     * The registry itself (the app clears it when it discards all screens).
     */
    public static HashMap<Integer, IBasePresenter> getHashMap()
    {
        return _presenters;
    }

    /**
     * True when a registered presenter's view has not been closed.
     */
    public static boolean isAtLeastOneViewOpen()
    {
        synchronized (_presenters)
        {
            for (IBasePresenter presenter : _presenters.values())
            {
                if (!presenter.viewIsInvalid())
                    return true;
            }
        }
        return false;
    }
}
