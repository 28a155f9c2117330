package com.zenlano.android.core.log;

import android.util.Log;

import com.zenlano.interfaces.ILog;
import com.zenlano.interfaces.ISettings;

/**
 * The log sink of the app on Android: writes Logger's messages to the system log. The last
 * "what a terrible failure" error is kept in the settings so the next start can report it.
 */
public class AndroidLogger implements ILog
{

    private volatile ISettings _settings;

    @Override
    public void log(int level, String tag, String message)
    {
        Log.println(level, tag == null ? "" : tag, message == null ? "" : message);
    }

    @Override
    public void info(String tag, String message)
    {
        log(INFO, tag, message);
    }

    @Override
    public void setSettings(ISettings settings)
    {
        _settings = settings;
    }

    @Override
    public void setLastWtfError(String error)
    {
        final ISettings settings = _settings;
        if (settings != null)
            settings.setValue(ISettings.LAST_WTF_ERROR_SETTING, error, ISettings.SettingType.CONFIG, true);
    }
}
