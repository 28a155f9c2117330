/*
 * Exercises the static Logger facade: leveled lines written into a log folder, gathered for
 * upload, and only the gathered files deleted; no text without a folder; debug mode rethrowing;
 * the last severe error recorded through injected settings. Logger's state is static, so each test
 * depends on reset running around it.
 */
package com.zenlano.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.core.log.AndroidLogger;
import com.zenlano.interfaces.ILog;
import com.zenlano.interfaces.ISettings;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest
{
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    /**
     * Runs before and after each test so the folder, debug flag and logger instance set by one
     * test never reach the next.
     */
    @Before
    @After
    public void reset()
    {
        Logger.setLogDir(null);
        Logger.setDebug(false);
        Logger.setLogInstance(null);
    }

    @Test
    public void loggedLinesAreCollectedForUploadAndOnlyThoseAreDeleted()
    {
        File dir = new File(_folder.getRoot(), "log");
        Logger.setLogDir(dir.getPath());
        Logger.startLogging("key-1,1700000000000");
        Logger.info("Falcon", "sync started");
        Logger.verbose("Falcon", "payload details");
        Logger.error("Falcon", "upload failed", new IllegalStateException("no network"));

        ILog.LogDirectoryInfo info = new ILog.LogDirectoryInfo();
        // Returns the text of the files it read and records those files in info; the warning
        // written right after goes to a file not listed there.
        String combined = Logger.combineLogFiles(info);
        Logger.warning("Falcon", "written while uploading");

        assertTrue(combined.contains("I/Logger: Logging started, key key-1,1700000000000"));
        assertTrue(combined.indexOf("I/Falcon: sync started") < combined.indexOf("E/Falcon: upload failed"));
        assertTrue(combined.contains("IllegalStateException: no network"));
        // Debug mode is off after reset, so the verbose line is dropped.
        assertFalse("verbose lines only in debug mode", combined.contains("payload details"));
        assertEquals(1, info.getFiles().size());

        Logger.deleteLogFiles(info);

        // A fresh LogDirectoryInfo reads what is left: only the warning written after the first
        // combine survived.
        String left = Logger.combineLogFiles(new ILog.LogDirectoryInfo());
        assertTrue(left.contains("W/Falcon: written while uploading"));
        assertFalse(left.contains("sync started"));
    }

    @Test
    public void withoutALogFolderThereIsNothingToUploadAndDebugModeThrows()
    {
        assertNull(Logger.combineLogFiles(new ILog.LogDirectoryInfo()));

        Logger.setDebug(true);
        try
        {
            Logger.errorThrowInDebug("Test", new IllegalArgumentException("bad"));
            // Reached only if nothing was thrown; as an AssertionError it escapes the handler
            // below.
            throw new AssertionError("not thrown");
        }
        catch (IllegalArgumentException expected)
        {
        }
    }

    @Test
    public void theLastSevereErrorIsKeptInTheSettingsUntilCleared()
    {
        Map<String, String> values = new HashMap<>();
        // A dynamic proxy implements ISettings, recording key and value from each four-argument
        // setValue call and answering null to every other method.
        ISettings settings = (ISettings) Proxy.newProxyInstance(ISettings.class.getClassLoader(), new Class<?>[] { ISettings.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("setValue") && args.length == 4)
                        values.put((String) args[0], (String) args[1]);
                    return null;
                });
        Logger.setLogInstance(new AndroidLogger());
        Logger.getLogInstance().setSettings(settings);

        Logger.wtf("Uncaught UI", "database missing");
        assertEquals("Uncaught UI: database missing", values.get(ISettings.LAST_WTF_ERROR_SETTING));

        Logger.setLastWtfError(null);
        assertNull(values.get(ISettings.LAST_WTF_ERROR_SETTING));
        // Clearing writes a null value under the key instead of removing it, so the key stays
        // present.
        assertTrue(values.containsKey(ISettings.LAST_WTF_ERROR_SETTING));
    }
}
