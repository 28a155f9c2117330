package com.zenlano.pc.business.presenters;

import com.zenlano.android.communications.IFalconSessionCaller;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCFalconSession;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.PCTextEntryValidations;
import com.zenlano.pc.business.Settings;

/**
 * Sends the device's log files to the server: the user describes the problem, the description is
 * written into the log, and the log files go up in a log-file session; the screen closes when the
 * server has them.
 */
public class LogFileUploadPresenter extends PCTextEntryPresenter implements IFalconSessionCaller
{
    private static final int MAX_LENGTH = 1000;

    public LogFileUploadPresenter(PCState pcstate, String title)
    {
        super(pcstate, title, MAX_LENGTH, "");
        setHintWhenEmpty("Describe the problem");
        PCTextEntryValidations validations = new PCTextEntryValidations("");
        validations.setIsRequired(true);
        setValidator(validations);
    }

    /** Writes the description into the log and starts the upload; the screen stays open until it ends. */
    @Override
    public void onSave()
    {
        String description = getText().trim();
        if (description.isEmpty())
        {
            _view.showMessageBox("Please describe the problem.", IBaseView.IconType.WARNING);
            return;
        }
        Logger.info(logTag(), "Log file upload requested: " + description);
        _view.startWorkInProgress("Uploading", "Sending the log files");
        new PCFalconSession(_pcstate.Agent.getAgentID(), _db, this, Settings.SERVER_CODE.getValue()).startLogFileUploadSession();
    }

    @Override
    public void onUpdateProgress(int percentComplete)
    {
        _view.updateProgressDialog(percentComplete);
    }

    @Override
    public void performAdditionalTaskAfterUploadCompleted()
    {
    }

    @Override
    public void setCurrentTask(CurrentAction currentTask)
    {
    }

    @Override
    public void onSessionAborted(Throwable exception)
    {
        Logger.warning(logTag(), exception);
        _view.finishWorkInProgress();
        _view.showMessageBox("The log files could not be sent: " + exception.getMessage(), IBaseView.IconType.ERROR);
    }

    @Override
    public void onSessionWarning(Throwable exception)
    {
        Logger.warning(logTag(), exception);
    }

    @Override
    public void onSessionSuccessful()
    {
        _view.finishWorkInProgress();
        _view.showNotification("The log files were sent.");
        setResultCode(ResultCodes.Save);
        closeView();
    }

    @Override
    public void showMessageBox(String message, IBaseView.IconType iconType, IBaseView.FalconResponseType responseType)
    {
        _view.showMessageBox(message, iconType);
    }
}
