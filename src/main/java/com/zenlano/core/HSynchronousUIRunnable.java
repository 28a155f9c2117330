package com.zenlano.core;

/**
 * Work that a background thread hands to the UI thread and waits for: the waiter holds the
 * runnable's monitor and waits until isRunnableFinished() (see BaseApplication.postToUIAndWait).
 */
public abstract class HSynchronousUIRunnable implements Runnable
{
    private boolean _finished = false;

    public abstract void runThis();

    @Override
    public void run()
    {
        boolean ok = false;
        try
        {
            runThis();
            ok = true;
        }
        finally
        {
            // A failure also releases the waiter.
            if (!ok || finishesWhenRunThisReturns())
                setRunnableFinished();
        }
    }

    public synchronized boolean isRunnableFinished()
    {
        return _finished;
    }

    /**
     * Marks the work done and wakes the waiting thread.
     */
    public synchronized void setRunnableFinished()
    {
        _finished = true;
        notifyAll();
    }

    /**
     * True for work that is complete when runThis returns.
     */
    protected boolean finishesWhenRunThisReturns()
    {
        return true;
    }
}
