package com.zenlano.core;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.HSimpleDateFormat;
import com.zenlano.interfaces.ILog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;

/**
 * The app's log. Each line goes to the log instance (the platform log) and, once logging has been
 * started, to the log files in the log folder: "current.log", which is set aside as a numbered
 * "log-*.txt" file when it grows past MAX_FILE_SIZE or when the files are collected for upload.
 * Verbose lines are written to the files only in debug mode.
 */
public final class Logger
{
    private static final String CURRENT_FILE = "current.log";
    private static final String FILE_PREFIX = "log-";
    private static final String FILE_SUFFIX = ".txt";
    private static final long MAX_FILE_SIZE = 256 * 1024;
    private static final int MAX_FILES = 8;
    private static final HSimpleDateFormat LINE_TIME = new HSimpleDateFormat("MM/dd/yyyy HH:mm:ss.SSS");
    private static final HSimpleDateFormat FILE_TIME = new HSimpleDateFormat("yyyyMMddHHmmssSSS");
    private static final String LEVELS = "??VDIWEA";

    private static volatile ILog _logInstance;
    private static String _logDir;
    private static boolean _debug;
    private static boolean _logging;
    private static Writer _writer;
    private static int _fileCounter;

    private Logger()
    {
    }

    public static void setLogInstance(ILog logInstance)
    {
        _logInstance = logInstance;
    }

    public static ILog getLogInstance()
    {
        return _logInstance;
    }

    public static synchronized void setLogDir(String logDir)
    {
        closeWriter();
        _logDir = logDir;
    }

    public static void setDebug(boolean debug)
    {
        _debug = debug;
    }

    /**
     * A new logging key: a random id and the time it was made, separated by a comma.
     */
    public static String getLoggerKey()
    {
        return UUID.randomUUID().toString() + "," + System.currentTimeMillis();
    }

    /**
     * Starts writing the log files; key (may be null) names the log's owner in the files.
     */
    public static void startLogging(String key)
    {
        synchronized (Logger.class)
        {
            _logging = true;
        }
        info("Logger", "Logging started" + (key == null ? "" : ", key " + key));
    }

    /**
     * Closes the current log file; later lines open it again.
     */
    public static synchronized void close()
    {
        closeWriter();
    }

    // ------------------------------------------------------------------------
    // Lines
    // ------------------------------------------------------------------------

    public static void verbose(String tag, String message)
    {
        write(ILog.VERBOSE, tag, message);
    }

    public static void info(String tag, String message)
    {
        write(ILog.INFO, tag, message);
    }

    public static void info(String tag, Map<String, String> properties)
    {
        write(ILog.INFO, tag, String.valueOf(properties));
    }

    public static void info(String tag, String message, Map<String, String> properties)
    {
        write(ILog.INFO, tag, message + " " + properties);
    }

    public static void warning(String tag, String message)
    {
        write(ILog.WARNING, tag, message);
    }

    public static void warning(String tag, Throwable ex)
    {
        write(ILog.WARNING, tag, convertExceptionToString(ex));
    }

    public static void warning(String tag, String message, Throwable ex)
    {
        write(ILog.WARNING, tag, message + "\n" + convertExceptionToString(ex));
    }

    public static void error(String tag, String message)
    {
        write(ILog.ERROR, tag, message);
    }

    public static void error(String tag, Throwable ex)
    {
        write(ILog.ERROR, tag, convertExceptionToString(ex));
    }

    public static void error(String tag, String message, Throwable ex)
    {
        write(ILog.ERROR, tag, message + "\n" + convertExceptionToString(ex));
    }

    /**
     * A failure that should never happen; it is also kept as the last severe error.
     */
    public static void wtf(String tag, String message)
    {
        write(ILog.WTF, tag, message);
        setLastWtfError(tag + ": " + message);
    }

    public static void wtf(String tag, Throwable ex)
    {
        wtf(tag, convertExceptionToString(ex));
    }

    /**
     * Logs ex as an error, and in debug mode also throws it on.
     */
    public static void errorThrowInDebug(String tag, Throwable ex)
    {
        error(tag, ex);
        if (_debug)
            throw (ex instanceof RuntimeException) ? (RuntimeException) ex : new RuntimeException(ex);
    }

    public static void setLastWtfError(String error)
    {
        ILog instance = _logInstance;
        if (instance != null)
            instance.setLastWtfError(error);
    }

    /**
     * The duration and outcome of a call to a web service.
     */
    public static void logServiceCall(String tag, String url, long callStart, int responseCode)
    {
        long ms = System.currentTimeMillis() - callStart;
        write(responseCode >= 200 && responseCode < 300 ? ILog.INFO : ILog.WARNING, tag,
                url + " - HTTP " + responseCode + " in " + ms + " ms");
    }

    public static void logServiceCall(String tag, String url, long callStart, Exception ex)
    {
        long ms = System.currentTimeMillis() - callStart;
        write(ILog.WARNING, tag, url + " - failed after " + ms + " ms: " + ex);
    }

    /**
     * "name: value", with the items of arrays and collections written out.
     */
    public static String getLogString(String name, Object value)
    {
        String text;
        if (value instanceof Object[])
            text = Arrays.deepToString((Object[]) value);
        else if (value instanceof byte[])
            text = Arrays.toString((byte[]) value);
        else if (value instanceof int[])
            text = Arrays.toString((int[]) value);
        else if (value instanceof Collection || value instanceof Map)
            text = value.toString();
        else
            text = String.valueOf(value);
        return name + ": " + text + "\n";
    }

    public static String convertExceptionToString(Throwable ex)
    {
        if (ex == null)
            return "null";
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    // ------------------------------------------------------------------------
    // Log files
    // ------------------------------------------------------------------------

    /**
     * The text of all log files so far, oldest first, and their list in info (new lines go to a
     * new file meanwhile). Null when there is no log folder or the files can't be read; an empty
     * string when there is nothing logged.
     */
    public static synchronized String combineLogFiles(ILog.LogDirectoryInfo info)
    {
        if (_logDir == null)
            return null;
        File dir = new File(_logDir);
        if (!dir.isDirectory())
            return null;
        setCurrentFileAside();
        StringBuilder sb = new StringBuilder();
        try
        {
            for (File file : listLogFiles(dir))
            {
                sb.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                info.getFiles().add(file);
            }
        }
        catch (IOException ex)
        {
            info.getFiles().clear();
            return null;
        }
        return sb.toString();
    }

    /**
     * Deletes the files that combineLogFiles listed in info.
     */
    public static synchronized void deleteLogFiles(ILog.LogDirectoryInfo info)
    {
        for (File file : info.getFiles())
            file.delete();
        info.getFiles().clear();
    }

    private static void write(int level, String tag, String message)
    {
        ILog instance = _logInstance;
        if (instance != null)
            instance.log(level, tag, message);
        if (level == ILog.VERBOSE && !_debug)
            return;
        writeToFile(level, tag, message);
    }

    private static synchronized void writeToFile(int level, String tag, String message)
    {
        if (!_logging || _logDir == null)
            return;
        try
        {
            File current = new File(_logDir, CURRENT_FILE);
            if (_writer != null && current.length() > MAX_FILE_SIZE)
            {
                setCurrentFileAside();
                pruneOldFiles();
            }
            if (_writer == null)
            {
                new File(_logDir).mkdirs();
                _writer = new OutputStreamWriter(new FileOutputStream(current, true), StandardCharsets.UTF_8);
            }
            _writer.write(LINE_TIME.format(new HDateTime()) + " " + LEVELS.charAt(level) + "/" + tag + ": " + message + "\n");
            _writer.flush();
        }
        catch (IOException ex)
        {
            // The log must never break the app: the line stays in the platform log only.
            closeWriter();
        }
    }

    private static void setCurrentFileAside()
    {
        closeWriter();
        File current = new File(_logDir, CURRENT_FILE);
        if (current.length() > 0)
        {
            String name = FILE_PREFIX + FILE_TIME.format(new HDateTime()) + "-" + String.format("%04d", ++_fileCounter % 10000) + FILE_SUFFIX;
            current.renameTo(new File(_logDir, name));
        }
    }

    private static void pruneOldFiles()
    {
        File[] files = listLogFiles(new File(_logDir));
        for (int i = 0; i < files.length - MAX_FILES; i++)
            files[i].delete();
    }

    private static File[] listLogFiles(File dir)
    {
        File[] files = dir.listFiles((d, name) -> name.startsWith(FILE_PREFIX) && name.endsWith(FILE_SUFFIX));
        if (files == null)
            return new File[0];
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        return files;
    }

    private static void closeWriter()
    {
        if (_writer != null)
        {
            try
            {
                _writer.close();
            }
            catch (IOException ex)
            {
                // nothing left to do with a log file that can't be closed
            }
            _writer = null;
        }
    }
}
