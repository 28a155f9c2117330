/*
 * Runs an inactivity timer and binds a TimeoutService that can show the lock screen. When the set
 * number of minutes passes without a reset, the timer broadcasts a PendingIntent for the timeout
 * action. The timer is a runnable posted to a main-looper Handler. start, cancel and reset share
 * the isCancelled flag, so reset restarts the timer only while it is not cancelled.
 * intializeTimeoutService sets the timeout, starts the timer and rebinds the service.
 */
package com.zenlano.android.core.android

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.zenlano.core.Logger
import com.zenlano.interfaces.ITimeoutHelperAPI

class TimeoutHelper(private val context: Context, private val requestId: Int, private val timeoutIntent: String, private val timeoutLoginIntent: String) :
    ITimeoutHelperAPI {
    /**
     * Set by cancel and cleared by start. While it is true, reset does nothing, so activity cannot
     * restart a cancelled timer.
     */
    private var isCancelled = false
    /**
     * Assigned only when the bound service connects, so it stays null until then.
     */
    private var timeoutService: TimeoutService? = null
    private var timeoutServiceConnection: ServiceConnection? = null
    private var timeoutServiceIntent: Intent? = null

    private val handler = Handler(Looper.getMainLooper())
    private var timeoutInMinutes: Int = 0

    /**
     * Runs on the main thread when the timer expires. A canceled PendingIntent is logged, not
     * rethrown.
     */
    private val alarmRunnable = Runnable {
        val pendingIntent = buildIntent()
        try {
            pendingIntent.send()
        } catch (e: PendingIntent.CanceledException) {
            Logger.warning("Timeout", "Timeout broadcast intent was canceled")
        }
    }

    private fun buildIntent(): PendingIntent {
        val intent = Intent(timeoutIntent)
        return PendingIntent.getBroadcast(
            context,
            requestId,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    @Synchronized
    override fun start() {
        isCancelled = false
        // An earlier post is replaced, so the alarm fires once. A zero or negative timeout posts
        // nothing, which leaves the timer disabled.
        handler.removeCallbacks(alarmRunnable)
        if (timeoutInMinutes > 0) {
            // Example: 5 minutes gives 5 * 60 * 1000 = 300000 ms before alarmRunnable runs.
            handler.postDelayed(alarmRunnable, (timeoutInMinutes * 60 * 1000).toLong())
        }
    }

    @Synchronized
    override fun cancel() {
        handler.removeCallbacks(alarmRunnable)
        isCancelled = true
    }

    @Synchronized
    override fun reset() {
        if (!isCancelled) {
            cancel()
            start()
        }
    }

    override fun getTimeoutLoginIntent(): String = timeoutLoginIntent

    /**
     * If the timer is cancelled, the new value only takes effect on the next start.
     */
    override fun resetTimeoutValue(timeoutInMinutes: Int) {
        this.timeoutInMinutes = timeoutInMinutes
        reset()
    }

    override fun intializeTimeoutService(username: String, serverCode: String, inactivityTimeoutInMinutes: Int, isIdpEnabled: Boolean) {
        resetTimeoutValue(inactivityTimeoutInMinutes)
        // start is called after reset because reset skips a cancelled timer, while start clears
        // the flag and posts the alarm.
        start()
        // The earlier binding and service are released before the fields are replaced.
        stopServices()
        timeoutServiceConnection = buildServiceConnection()
        timeoutServiceIntent = buildTimeoutServiceIntent(username, serverCode, isIdpEnabled)
        // BIND_AUTO_CREATE creates the service if it is not running. The intent extras carry the
        // login action, user, server code and IdP flag.
        context.bindService(timeoutServiceIntent!!, timeoutServiceConnection!!, Context.BIND_AUTO_CREATE)
    }

    private fun buildTimeoutServiceIntent(username: String, serverCode: String, isIdpEnabled: Boolean): Intent {
        val timeoutServiceIntent = Intent(context, TimeoutService::class.java)
        timeoutServiceIntent.putExtra("intent_timeout_login", timeoutLoginIntent)
        timeoutServiceIntent.putExtra("username", username)
        timeoutServiceIntent.putExtra("server_code", serverCode)
        timeoutServiceIntent.putExtra("idp_enabled", isIdpEnabled)
        return timeoutServiceIntent
    }

    private fun buildServiceConnection(): ServiceConnection {
        return object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                timeoutService = (service as TimeoutService.TimeoutBinder).getService()
            }

            override fun onServiceDisconnected(arg0: ComponentName) {}
        }
    }

    private fun stopServices() {
        if (timeoutServiceConnection != null) {
            context.unbindService(timeoutServiceConnection!!)
        }

        if (timeoutServiceIntent != null) {
            context.stopService(timeoutServiceIntent)
        }

        timeoutService?.stopSelf()
    }

    /**
     * Yields Unit without showing anything until the service has connected.
     */
    override fun showLockScreen() = timeoutService?.showLockScreen(context) ?: Unit
}
