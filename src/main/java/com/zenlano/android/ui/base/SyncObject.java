package com.zenlano.android.ui.base;

import android.os.Handler;
import android.os.Looper;

import com.zenlano.android.core.android.BaseApplication;
import com.zenlano.core.HSynchronousDialogRunnable;
import com.zenlano.core.HSynchronousUIRunnable;

/**
 * Joins the UI thread and the business thread of the views: posts work to either, lets the
 * business thread wait for work on the UI thread, and carries the answer of a modal dialog (the
 * payload) back to the business thread, which waits until the dialog calls notifyBusiness().
 */
public class SyncObject
{
    private volatile BaseApplication _application;
    private volatile Object _payload;
    private volatile boolean _viewIsInitializing = false;

    private volatile HSynchronousDialogRunnable _pendingDialog;

    public void setApplication(BaseApplication application)
    {
        _application = application;
    }

    public void postToUI(Runnable task)
    {
        final BaseApplication application = _application;
        if (application != null)
            application.postToUI(task);
        else
            new Handler(Looper.getMainLooper()).post(task);
    }

    public void postToBusiness(Runnable task)
    {
        final BaseApplication application = _application;
        if (application != null)
            application.postBusiness(task);
        else
            task.run();
    }

    /**
     * Runs the task on the UI thread and returns once it has finished. For a dialog that is when
     * the user has answered it (the dialog calls notifyBusiness). On the UI thread itself the task
     * runs at once, since waiting there would block the thread the dialog needs.
     */
    public void postToUIAndWait(HSynchronousUIRunnable task)
    {
        if (task instanceof HSynchronousDialogRunnable)
            _pendingDialog = (HSynchronousDialogRunnable) task;

        final BaseApplication application = _application;
        if (application != null)
        {
            application.postToUIAndWait(task);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            task.runThis();
            return;
        }
        synchronized (task)
        {
            postToUI(task);
            try
            {
                while (!task.isRunnableFinished())
                    task.wait();
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Called by a dialog once it has its answer: the waiting business thread goes on.
     */
    public void notifyBusiness()
    {
        final HSynchronousDialogRunnable dialog = _pendingDialog;
        _pendingDialog = null;
        if (dialog != null)
            dialog.setRunnableFinished();
    }

    public Object getPayload()
    {
        return _payload;
    }

    public void setPayload(Object payload)
    {
        _payload = payload;
    }

    /**
     * Replaces the payload (the dialog that was shown) with the dialog's answer.
     */
    public void setNewPayload(Object payload)
    {
        _payload = payload;
    }

    public Object getAndRemovePayload()
    {
        final Object payload = _payload;
        _payload = null;
        return payload;
    }

    public boolean isProcessing()
    {
        final BaseApplication application = _application;
        return application != null && application.isProcessing();
    }

    public void setViewIsInitializing(boolean initializing)
    {
        _viewIsInitializing = initializing;
    }

    public boolean isViewInitializing()
    {
        return _viewIsInitializing;
    }
}
