package com.zenlano.core;

/**
 * Shows a dialog on the UI thread for a waiting business thread. The work is not done when
 * runThis returns but when the dialog is answered: the dialog's answer is reported through
 * setRunnableFinished (BaseView.ThreadLock.notifyBusiness).
 */
public abstract class HSynchronousDialogRunnable extends HSynchronousUIRunnable
{
    @Override
    protected boolean finishesWhenRunThisReturns()
    {
        return false;
    }
}
