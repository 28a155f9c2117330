/*
 * Turns each incoming Firebase Cloud Messaging intent into a local notification that opens
 * PCStartup when tapped. handleIntent pulls the title and body extras and passes them to
 * generateNot. generateNot builds the PendingIntent, creates the notification channel on Android
 * 8.0 and later, and posts the notification. Exceptions thrown while building or posting are
 * logged and not rethrown.
 */
package com.zenlano.android.pc.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessagingService
import com.zenlano.android.pc.ui.PCStartup
import com.zenlano.core.Logger
import com.zenlano.pc.business.R

class FirebaseMessageReceiver : FirebaseMessagingService(){
    private val TAG : String = "FirebaseMessageReceiver"

    /**
     * getStringExtra returns null for a missing extra, and toString turns that null into the text
     * "null", which generateNot checks for; a null intent gives empty strings instead.
     */
    override fun handleIntent(intent: Intent?) {
        val title: String = intent?.run { getStringExtra("gcm.notification.title").toString() } ?: ""
        val body: String = intent?.run { getStringExtra("gcm.notification.body").toString() } ?: ""

        try {
            if(isAppOnForeground())
            {
                generateNot(title, body)
            }
            else
            {
                generateNot(title, body)
            }
        } catch (ex : Exception) {
            Logger.error(TAG, "handleIntent Error :"+ ex)
        }
    }

    /**
     * True while the process lifecycle is STARTED or RESUMED, which means one of the app's
     * activities is visible.
     */
    private fun isAppOnForeground(): Boolean
    {
        val appProcessInfo = ProcessLifecycleOwner.get().lifecycle
        return appProcessInfo.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    /**
     * Generate notification
     */
    private fun generateNot(title:String, message:String)
    {
        val resultIntent = Intent(this, PCStartup::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_IMMUTABLE is passed only from API 23, where it was added; older versions get no
        // flags.
        val notificationIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        { PendingIntent.FLAG_IMMUTABLE  } else { 0 }
        val pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, notificationIntentFlags)

        val channelId = applicationContext.resources.getString(com.zenlano.android.pc.ui.R.string.channelId)
        val builder = NotificationCompat.Builder(applicationContext, channelId).setSmallIcon(R.drawable.notification_icon)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setContentText(message)

        // The millisecond timestamp is used as the notification tag with id 0, so messages that
        // arrive in different milliseconds show as separate notifications and do not replace each
        // other.
        val NOTIFICATION_ID: String = System.currentTimeMillis().toString()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (title.compareTo("null") != 0)
        {
            builder.setContentTitle(title)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = applicationContext.resources.getString(com.zenlano.android.pc.ui.R.string.channelName)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(channelId, name, importance)
            mChannel.setShowBadge(true)
            notificationManager.createNotificationChannel(mChannel)
        }

        if (message.compareTo("null") != 0)
        {
            notificationManager.notify(NOTIFICATION_ID , 0 , builder.build())
        }
    }

}
