/*
 * Holds at most one wake lock and one WiFi lock, chosen from the flags given last. Each
 * setPowerRequirements call releases what the previous call acquired before acquiring afresh, so
 * the held locks always match the latest flags. _requirements only records those flags for log.
 */
package com.zenlano.android.core.android;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.IPowerAPI;

/**
 * Keeps the processor (and the WiFi radio) awake while long work runs. The requirements are bit
 * flags: 1 keeps the processor awake, 2 keeps the screen on, 16 keeps WiFi on; 0 releases all.
 */
public class PowerAPI implements IPowerAPI
{
    public static final int REQUIRE_CPU = 1;
    public static final int REQUIRE_SCREEN = 2;
    public static final int REQUIRE_WIFI = 16;

    private final Context _context;
    private PowerManager.WakeLock _wakeLock;
    private WifiManager.WifiLock _wifiLock;
    private int _requirements = 0;

    public PowerAPI(Context context)
    {
        _context = context;
    }

    @Override
    public synchronized void setPowerRequirements(int requirements)
    {
        // Releasing first means passing 0 just drops both locks, and repeated calls never stack
        // locks.
        release();
        _requirements = requirements;

        if ((requirements & (REQUIRE_CPU | REQUIRE_SCREEN)) != 0)
        {
            final PowerManager pm = (PowerManager) _context.getSystemService(Context.POWER_SERVICE);
            if (pm != null)
            {
                // The screen flag wins over the processor flag: 3 (CPU and SCREEN) and 2 both take
                // a dim-screen lock, while 1 takes a partial lock that keeps only the processor
                // running.
                final int flags = (requirements & REQUIRE_SCREEN) != 0
                        ? PowerManager.SCREEN_DIM_WAKE_LOCK : PowerManager.PARTIAL_WAKE_LOCK;
                _wakeLock = pm.newWakeLock(flags, "app:power");
                _wakeLock.acquire();
            }
        }

        // Example: 17 (CPU and WIFI) enters both branches, giving a partial wake lock plus a
        // high-performance WiFi lock.
        if ((requirements & REQUIRE_WIFI) != 0)
        {
            final WifiManager wm = (WifiManager) _context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null)
            {
                _wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "app:wifi");
                _wifiLock.acquire();
            }
        }
    }

    private void release()
    {
        // isHeld keeps a lock that is no longer held from being released again; the field is
        // cleared either way so the next call starts clean.
        if (_wakeLock != null && _wakeLock.isHeld())
            _wakeLock.release();
        _wakeLock = null;

        if (_wifiLock != null && _wifiLock.isHeld())
            _wifiLock.release();
        _wifiLock = null;
    }

    @Override
    public void log()
    {
        final PowerManager pm = (PowerManager) _context.getSystemService(Context.POWER_SERVICE);
        final boolean interactive = pm != null && pm.isInteractive();
        Logger.info("Power", "requirements=" + _requirements + " interactive=" + interactive);
    }
}
