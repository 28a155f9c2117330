/*
 * Passes the check-in broadcast to the handler the application picks for the intent's action, so
 * the receiver itself holds no logic.
 */
package com.zenlano.android.ui.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlano.android.core.android.BaseApplication;
import com.zenlano.interfaces.IHCHBBroadcastReceiverHandler;

/**
 * Receives the periodic device check-in broadcast and hands it to the application's handler for
 * that action.
 */
public class CheckInReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        final Context appContext = context.getApplicationContext();
        // Does nothing unless the application context is a BaseApplication and an intent is
        // present.
        if (!(appContext instanceof BaseApplication) || intent == null)
            return;
        final IHCHBBroadcastReceiverHandler handler =
                ((BaseApplication) appContext).getBroadcastReceiverHandler(intent.getAction(), context, intent);
        // An action with no handler returns null and the broadcast is dropped.
        if (handler != null)
            handler.onReceive(context, intent);
    }
}
