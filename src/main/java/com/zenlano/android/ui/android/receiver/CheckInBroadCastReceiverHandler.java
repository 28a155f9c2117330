/*
 * Handles the check-in broadcast. It reads the configured server code and skips when it is blank;
 * otherwise it starts a PCFalconSession check-in for the cached user's agent id, passing itself as
 * the session's caller. Its session callbacks only log: the progress, task and upload-complete
 * hooks do nothing, aborts and warnings log the exception, and message boxes become log lines.
 */
package com.zenlano.android.ui.android.receiver;

import android.content.Context;
import android.content.Intent;

import com.zenlano.android.communications.IFalconSessionCaller;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IHCHBBroadcastReceiverHandler;
import com.zenlano.interfaces.IUserCredentials;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCFalconSession;
import com.zenlano.pc.business.Settings;

/**
 * The device check-in: on the check-in broadcast it checks the device in with the sync server of
 * the configured server code, in the background.
 */
public class CheckInBroadCastReceiverHandler implements IHCHBBroadcastReceiverHandler, IFalconSessionCaller
{
    private static final String LOG_TAG = "CheckIn";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        final String serverCode = Settings.SERVER_CODE.getValue();
        // Only null or empty is skipped; a code made only of spaces still starts a session.
        if (serverCode == null || serverCode.isEmpty())
        {
            Logger.info(LOG_TAG, "No server code; check-in skipped.");
            return;
        }
        final IUserCredentials credentials = getApplication().getUserCredentialCache();
        // Without cached credentials the agent id is 0 and the check-in still proceeds.
        final int agentId = credentials == null ? 0 : credentials.getAgentID();
        // Passing this routes the session's outcome to the callbacks below.
        new PCFalconSession(agentId, null, this, serverCode).startCheckIn();
    }

    @Override
    public void onUpdateProgress(int percentComplete)
    {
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
        Logger.warning(LOG_TAG, exception);
    }

    @Override
    public void onSessionWarning(Throwable exception)
    {
        Logger.warning(LOG_TAG, exception);
    }

    @Override
    public void onSessionSuccessful()
    {
        Logger.info(LOG_TAG, "Device checked in.");
    }

    @Override
    public IApplication getApplication()
    {
        // onReceive reaches the credential cache through this method.
        return BusinessApplication.getApplication();
    }

    @Override
    public void showMessageBox(String message, IBaseView.IconType iconType, IBaseView.FalconResponseType responseType)
    {
        Logger.info(LOG_TAG, message);
    }
}
