/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteException: SQLCipher's native library can't
 * load on the JVM, so the stand-in SQLiteDatabase hands on to android.database.sqlite and reports
 * its errors as this type.
 */
package net.sqlcipher.database;

public class SQLiteException extends android.database.sqlite.SQLiteException
{
    public SQLiteException(String message)
    {
        super(message);
    }

    public SQLiteException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
