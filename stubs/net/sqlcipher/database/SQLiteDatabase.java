/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (only the members this app uses).
 * SQLCipher's native library can't load on the JVM, so this hands every call on to
 * android.database.sqlite. It does not encrypt the file: it keeps a SHA-256 digest of the key in a
 * table of the database itself (sqlcipher_key), so that the key goes with the file wherever it is
 * copied, as SQLCipher's key does, and refuses to open with another key, as SQLCipher refuses a wrong key. The SQLCipher form "ATTACH DATABASE x AS y KEY z" attaches without the key.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase
{
    public interface CursorFactory
    {
    }

    private static final Pattern ATTACH_WITH_KEY =
            Pattern.compile("^\\s*(ATTACH\\s+(?:DATABASE\\s+)?.+?\\s+AS\\s+\\S+)\\s+KEY\\s+.*$",
                    Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /** The table of the database file that holds the digest of its key. */
    private static final String KEY_TABLE = "sqlcipher_key";

    private final android.database.sqlite.SQLiteDatabase _db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db)
    {
        _db = db;
    }

    /**
     * SQLCipher loads its native library here; android.database.sqlite needs nothing.
     */
    public static void loadLibs(Context context)
    {
    }

    public static SQLiteDatabase openOrCreateDatabase(String path, String password, CursorFactory factory)
    {
        String digest = digest(password);
        try
        {
            boolean isNew = !new File(path).exists();
            SQLiteDatabase db = new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null));
            if (isNew)
                db.changePassword(password);
            else
            {
                // a file made without a key opens with any
                String stored = db.storedDigest();
                if (stored != null && !stored.equals(digest))
                {
                    db.close();
                    throw new SQLiteException("file is not a database: " + path);
                }
            }
            return db;
        }
        catch (android.database.sqlite.SQLiteException e)
        {
            throw translate(e);
        }
    }

    public void changePassword(String password)
    {
        String digest = digest(password);
        execSQL("DROP TABLE IF EXISTS " + KEY_TABLE);
        if (digest != null)
        {
            execSQL("CREATE TABLE " + KEY_TABLE + " (digest TEXT NOT NULL)");
            execSQL("INSERT INTO " + KEY_TABLE + " (digest) VALUES (?)", new Object[] { digest });
        }
    }

    /** The digest of the key that the file was made or rekeyed with, null for none. */
    private String storedDigest()
    {
        try (Cursor table = rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new Object[] { KEY_TABLE }))
        {
            if (!table.moveToFirst())
                return null;
        }
        try (Cursor key = rawQuery("SELECT digest FROM " + KEY_TABLE, null))
        {
            return key.moveToFirst() ? key.getString(0) : null;
        }
    }

    /**
     * Binds each argument with its own type (null, integer, real, text or blob).
     */
    public Cursor rawQuery(String sql, final Object[] args)
    {
        try
        {
            return _db.rawQueryWithFactory(new android.database.sqlite.SQLiteDatabase.CursorFactory()
            {
                @Override
                public Cursor newCursor(android.database.sqlite.SQLiteDatabase db, SQLiteCursorDriver driver,
                                        String editTable, SQLiteQuery query)
                {
                    bind(query, args);
                    return new SQLiteCursor(driver, editTable, query);
                }
            }, sql, null, null);
        }
        catch (android.database.sqlite.SQLiteException e)
        {
            throw translate(e);
        }
    }

    public void execSQL(String sql)
    {
        execSQL(sql, new Object[0]);
    }

    public void execSQL(String sql, Object[] args)
    {
        Matcher attach = ATTACH_WITH_KEY.matcher(sql);
        if (attach.matches())
        {
            sql = attach.group(1);
            args = argumentsWithoutKey(sql, args);
        }
        try
        {
            _db.execSQL(sql, args == null ? new Object[0] : args);
        }
        catch (android.database.sqlite.SQLiteException e)
        {
            throw translate(e);
        }
    }

    /** A key given as a bound argument goes with its KEY clause. */
    private static Object[] argumentsWithoutKey(String sql, Object[] args)
    {
        int placeholders = sql.length() - sql.replace("?", "").length();
        return args != null && args.length > placeholders ? java.util.Arrays.copyOf(args, placeholders) : args;
    }

    public void rawExecSQL(String sql)
    {
        execSQL(sql);
    }

    public void beginTransaction()
    {
        _db.beginTransaction();
    }

    public void setTransactionSuccessful()
    {
        _db.setTransactionSuccessful();
    }

    public void endTransaction()
    {
        _db.endTransaction();
    }

    public boolean inTransaction()
    {
        return _db.inTransaction();
    }

    public boolean isOpen()
    {
        return _db.isOpen();
    }

    public String getPath()
    {
        return _db.getPath();
    }

    public void close()
    {
        _db.close();
    }

    private static void bind(SQLiteProgram program, Object[] args)
    {
        if (args == null)
            return;
        for (int i = 0; i < args.length; i++)
        {
            Object arg = args[i];
            if (arg == null)
                program.bindNull(i + 1);
            else if (arg instanceof Double || arg instanceof Float)
                program.bindDouble(i + 1, ((Number) arg).doubleValue());
            else if (arg instanceof Number)
                program.bindLong(i + 1, ((Number) arg).longValue());
            else if (arg instanceof byte[])
                program.bindBlob(i + 1, (byte[]) arg);
            else
                program.bindString(i + 1, arg.toString());
        }
    }

    private static SQLiteException translate(android.database.sqlite.SQLiteException e)
    {
        if (e instanceof SQLiteException)
            return (SQLiteException) e;
        if (e instanceof android.database.sqlite.SQLiteDatabaseCorruptException)
            return new SQLiteDatabaseCorruptException(e.getMessage(), e);
        return new SQLiteException(e.getMessage(), e);
    }

    private static String digest(String password)
    {
        if (password == null || password.isEmpty())
            return null;
        try
        {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
