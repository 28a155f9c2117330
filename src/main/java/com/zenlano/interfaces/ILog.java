package com.zenlano.interfaces;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The sink behind Logger: writes each line to the platform log and keeps the last severe error
 * in the settings.
 */
public interface ILog
{
    int VERBOSE = 2;
    int INFO = 4;
    int WARNING = 5;
    int ERROR = 6;
    int WTF = 7;

    void log(int level, String tag, String message);

    void info(String tag, String message);

    /**
     * Where the last severe error is kept (see ISettings.LAST_WTF_ERROR_SETTING).
     */
    void setSettings(ISettings settings);

    /**
     * Keeps error as the last severe error; null clears it.
     */
    void setLastWtfError(String error);

    /**
     * The log files that Logger.combineLogFiles read, so that exactly those are deleted once they
     * have been uploaded.
     */
    class LogDirectoryInfo
    {
        private final List<File> _files = new ArrayList<File>();

        public List<File> getFiles()
        {
            return _files;
        }
    }
}
