/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabaseCorruptException: SQLCipher's native
 * library can't load on the JVM, so the stand-in SQLiteDatabase hands on to android.database.sqlite
 * and reports a corrupt database file as this type.
 */
package net.sqlcipher.database;

public class SQLiteDatabaseCorruptException extends SQLiteException
{
    public SQLiteDatabaseCorruptException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
