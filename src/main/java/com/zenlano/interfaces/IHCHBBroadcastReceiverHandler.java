package com.zenlano.interfaces;

import android.content.Context;
import android.content.Intent;

/**
 * Does the work of one broadcast the application receives.
 */
public interface IHCHBBroadcastReceiverHandler
{
    void onReceive(Context context, Intent intent);
}
