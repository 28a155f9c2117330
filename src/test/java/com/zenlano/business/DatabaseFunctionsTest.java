/*
 * Tests backup and restore of a database file through DatabaseFunctions, which is built over
 * dynamic proxies for the view, presenter, database, storage, system and settings interfaces. The
 * proxies read and write this test's fields whenever they are called. Messages the view shows go
 * into shown. Close and open calls set closed and open. The integrity check answers with
 * databaseIsSound, storage locations come from databaseLocation and backupLocation, and setting
 * lookups read envSettings. setUp first writes a 20-byte database file into a temporary folder;
 * each test then sets fields, calls functions() and checks the files on disk and the recorded
 * messages.
 */
package com.zenlano.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.interfaces.ISystemAPI;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class DatabaseFunctionsTest
{
    /**
     * JUnit creates a fresh folder before each test and removes it afterward, so backups from one
     * test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each entry is "methodName: first argument" for one call on the view proxy, in call order.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * Read by the settings proxy's getValue by setting name; a name not put here gives null.
     */
    private final Map<String, String> envSettings = new HashMap<>();
    private IStorageAPI.StorageProperties backupLocation;
    private IStorageAPI.StorageProperties databaseLocation;
    /**
     * What every view call returns; the restore test sets it to a LibraryResourceString action to
     * stand for the user's choice.
     */
    private Object answer;
    /**
     * Sticky: set by the first close call on the database proxy and never cleared.
     */
    private boolean closed;
    /**
     * Follows the last open or close call, for example close makes it false and a later open makes
     * it true again; other calls keep it.
     */
    private boolean open = true;
    private boolean databaseIsSound = true;
    private File database;

    /**
     * Every call on the proxy goes to answers with the method name and arguments. A null answer
     * for a primitive boolean return is turned into FALSE, because a proxy that returns null for a
     * primitive return type throws NullPointerException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, BiFunction<String, Object[], Object> answers)
    {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    Object answer = answers.apply(method.getName(), args);
                    return answer == null && method.getReturnType() == boolean.class ? Boolean.FALSE : answer;
                });
    }

    /**
     * The proxies read the fields when they are called, not when they are built, so field changes
     * made between calls take effect.
     */
    private DatabaseFunctions functions()
    {
        // Records each view call and hands back the current answer, which is how a test answers a
        // question put to the user.
        IBaseView view = answering(IBaseView.class, (name, args) -> { shown.add(name + ": " + args[0]); return answer; });
        IBasePresenter presenter = answering(IBasePresenter.class, (name, args) -> name.equals("getView") ? view : null);
        // |= keeps closed true once any close call is seen.
        IDatabase db = answering(IDatabase.class, (name, args) -> {
            closed |= name.equals("close");
            open = name.equals("open") || open && !name.equals("close");
            return name.equals("runDBIntegrityCheck") ? databaseIsSound : null;
        });
        // MAINDATABASE gets databaseLocation; any other data type gets backupLocation.
        IStorageAPI storage = answering(IStorageAPI.class, (name, args) -> !name.equals("getRecommendedStorageLocationFor") ? null
                : args[0] == IStorageAPI.DataType.MAINDATABASE ? databaseLocation : backupLocation);
        ISystemAPI system = answering(ISystemAPI.class, (name, args) -> name.equals("Storage") ? storage : null);
        ISettings settings = answering(ISettings.class, (name, args) -> name.equals("getValue") ? envSettings.get((String) args[0]) : null);
        return new DatabaseFunctions(presenter, db, system, settings);
    }

    @Before
    public void setUp() throws Exception
    {
        // "rows of the database" is 20 bytes in UTF-8, the size the space checks below compare
        // against.
        database = folder.newFile("main.db3");
        Files.write(database.toPath(), "rows of the database".getBytes(StandardCharsets.UTF_8));
        backupLocation = new IStorageAPI.StorageProperties();
        backupLocation.type = IStorageAPI.StorageType.DEVICE;
        // Backups are placed under this folder, in a backups subfolder, as the first test checks.
        backupLocation.dataDir = folder.getRoot().getPath() + "/data";
        // 1 << 20 is 1,048,576 bytes, far more than the 20-byte database.
        backupLocation.freeSpaceInBytes = 1 << 20;
        databaseLocation = new IStorageAPI.StorageProperties();
        // Only its free space is set; the restore tests lower it to force the space question.
        databaseLocation.freeSpaceInBytes = 1 << 20;
    }

    private void changeDatabase(String rows) throws Exception
    {
        Files.write(database.toPath(), rows.getBytes(StandardCharsets.UTF_8));
    }

    private String databaseRows() throws Exception
    {
        return new String(Files.readAllBytes(database.toPath()), StandardCharsets.UTF_8);
    }

    private File backup()
    {
        // The path getDBStore builds for the backup name under the backup location, the same place
        // backupDB writes to.
        return new File(DatabaseFunctions.getDBStore(backupLocation, "main.bak_db3"));
    }

    @Test
    public void aBackupIsAVerifiedCopyInTheBackupFolder() throws Exception
    {
        assertTrue(functions().backupDB(database.getPath(), "main.bak_db3", false));

        assertEquals(new File(backupLocation.dataDir, "backups/main.bak_db3"), backup());
        assertArrayEquals(Files.readAllBytes(database.toPath()), Files.readAllBytes(backup().toPath()));
        // The temporary copy with the .new suffix is not left behind after a successful backup.
        assertFalse(new File(backup().getPath() + ".new").exists());
        // A successful backup shows nothing to the user.
        assertTrue(shown.isEmpty());
    }

    @Test
    public void aCorruptDatabaseIsNotBackedUpUnlessTheCheckIsTurnedOff()
    {
        databaseIsSound = false;
        // A failed integrity check refuses the backup, writes no file and shows exactly one
        // message box.
        assertFalse(functions().backupDB(database.getPath(), "main.bak_db3", false));
        assertFalse(backup().exists());
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).startsWith("showMessageBox: There is a critical error"));

        // The value "N" turns the check off, and the same corrupt database is then backed up.
        envSettings.put("DatabaseBackupCorruptionTestEnabled", "N");
        assertTrue(functions().backupDB(database.getPath(), "main.bak_db3", false));
        assertTrue(backup().exists());
    }

    @Test
    public void noBackupWithoutRoomOrWithoutADatabase()
    {
        // 4 free bytes is less than the 20-byte database, so the first backup is refused for lack
        // of room.
        backupLocation.freeSpaceInBytes = 4;
        assertFalse(functions().backupDB(database.getPath(), "main.bak_db3", false));
        assertFalse(functions().backupDB(folder.getRoot().getPath() + "/none.db3", "main.bak_db3", false));

        assertFalse(backup().exists());
        // Both refusals show a notification, in the order of the two calls.
        assertEquals(List.of("showNotification: There is not enough space to store a backup.",
                             "showNotification: There is no database to backup."), shown);
    }

    @Test
    public void aRestoreBringsBackTheBackedUpDatabase() throws Exception
    {
        assertTrue(functions().backupDB(database.getPath(), "main.bak_db3", false));
        // The database now holds 18 bytes that differ from the backup.
        changeDatabase("rows changed since");

        assertTrue(functions().restoreDB(database.getPath(), "main.bak_db3", false));
        // The restore closes the database before replacing its file.
        assertTrue(closed);
        assertEquals("rows of the database", databaseRows());
        assertFalse(new File(database.getPath() + ".new").exists());

        backup().delete();
        // With the backup deleted, the restore fails and the last message reports it.
        assertFalse(functions().restoreDB(database.getPath(), "main.bak_db3", false));
        assertEquals("showMessageBox: No backup database found.", shown.get(shown.size() - 1));
    }

    @Test
    public void anInPlaceRestoreThatFailsLeavesTheDatabaseOpen() throws Exception
    {
        assertTrue(functions().backupDB(database.getPath(), "main.bak_db3", false));
        changeDatabase("rows changed since");
        // the copy cannot be written where the restore puts it
        assertTrue(new File(database.getPath() + ".new", "in the way").mkdirs());

        // The last argument is true here.
        assertFalse(functions().restoreDB(database.getPath(), "main.bak_db3", true));
        assertTrue(closed);
        // open is true after closed, so an open call came after the close and the database is
        // usable again; its file keeps the newer rows.
        assertTrue(open);
        assertEquals("rows changed since", databaseRows());
    }

    @Test
    public void whenRoomIsShortTheUserDecidesWhetherToReplaceTheDatabase() throws Exception
    {
        assertTrue(functions().backupDB(database.getPath(), "main.bak_db3", false));
        changeDatabase("newer rows");
        // Room for the backup only once the current database is deleted.
        databaseLocation.freeSpaceInBytes = 12;

        answer = LibraryResourceString.ACTION_CANCEL;
        // Answering cancel refuses the restore and leaves the newer 10-byte database in place.
        assertFalse(functions().restoreDB(database.getPath(), "main.bak_db3", false));
        assertEquals("newer rows", databaseRows());

        answer = LibraryResourceString.ACTION_RESTORE;
        // Answering restore replaces the database with the 20-byte backup.
        assertTrue(functions().restoreDB(database.getPath(), "main.bak_db3", false));
        assertEquals("rows of the database", databaseRows());
    }
}
