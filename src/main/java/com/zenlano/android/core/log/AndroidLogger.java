package com.zenlano.android.core.log;

import android.util.Log;

import com.zenlano.interfaces.ILog;
import com.zenlano.interfaces.ISettings;

/**
 * Logger's sink on Android: lines go to logcat, the last severe error to the settings.
 */
public class AndroidLogger implements ILog
{
    private ISettings _settings;

    @Override
    public void log(int level, String tag, String message)
    {
        Log.println(level, tag == null ? "" : tag, message == null ? "null" : message);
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
        ISettings settings = _settings;
        if (settings != null)
            settings.setValue(ISettings.LAST_WTF_ERROR_SETTING, error, ISettings.SettingType.ENV, true);
    }
}
