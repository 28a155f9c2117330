/*
 * Wraps one SQLCipher database file behind IDatabase. Every operation goes through db(), which
 * opens the file on demand with the stored password, so callers need not call open first and a
 * closed database reopens itself. Queries are SQLQuery objects whose named parameters become
 * positional SQL and arguments before they reach SQLCipher. Results come back wrapped in
 * SQLQueryResult. open, close and isOpen share a lock on this object.
 */
package com.zenlano.android.db;

import android.database.Cursor;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * IDatabase over an SQLCipher database file. The file is opened (or made) with its password on
 * first use. Transactions belong to the calling thread.
 */
public class SQLDatabase implements IDatabase
{
    private final String _path;
    /**
     * "" means no password; isEncrypted reads this field, and open(password) and changePassword
     * replace it.
     */
    private String _password;
    protected final IApplication _application;
    private SQLiteDatabase _db;

    public SQLDatabase(String path, IApplication application)
    {
        this(path, "", application);
    }

    public SQLDatabase(String path, String password, IApplication application)
    {
        _path = path;
        _password = password == null ? "" : password;
        _application = application;
    }

    @Override
    public synchronized void open()
    {
        // A closed handle is replaced too, so onOpen runs again after every reopen.
        if (_db == null || !_db.isOpen())
        {
            _db = SQLiteDatabase.openOrCreateDatabase(_path, _password, null);
            onOpen();
        }
    }

    /**
     * A password that the file refuses leaves the database closed: callers tell a wrong key by
     * isOpen().
     */
    @Override
    public void open(String password)
    {
        // Closing first makes the new password take effect even when the file is already open.
        // When opening throws, _db stays null, so isOpen reports false, and the next db() call
        // tries the same password again.
        close();
        _password = password == null ? "" : password;
        try
        {
            open();
        }
        catch (net.sqlcipher.database.SQLiteException e)
        {
            Logger.warning("SQLDatabase", "The database did not open with the password given: " + e.getMessage());
        }
    }

    /**
     * Called once each time the file is opened.
     */
    protected void onOpen()
    {
    }

    protected SQLiteDatabase db()
    {
        open();
        return _db;
    }

    @Override
    public IQuery createQuery(String queryText)
    {
        return new SQLQuery(queryText);
    }

    private Cursor rawQuery(IQuery query)
    {
        SQLQuery sqlQuery = (SQLQuery) query;
        // The query must be an SQLQuery, as createQuery makes; the cast fails for any other
        // IQuery.
        return db().rawQuery(sqlQuery.getSQL(), sqlQuery.getArguments());
    }

    @Override
    public IQueryResult execQuery(IQuery query)
    {
        return new SQLQueryResult(rawQuery(query));
    }

    @Override
    public Cursor execQueryGetCursor(IQuery query)
    {
        return rawQuery(query);
    }

    @Override
    public IQueryResult execQueryOnUIThread(IQuery query)
    {
        return execQuery(query);
    }

    /**
     * The result stands on its first row, if there is one.
     */
    @Override
    public IQueryResult execSingleResult(IQuery query)
    {
        IQueryResult result = execQuery(query);
        result.moveToFirst();
        return result;
    }

    @Override
    public IQueryResult execRawQuery(String query)
    {
        return execQuery(createQuery(query));
    }

    @Override
    public IQueryResult execSingleResultRaw(String query)
    {
        return execSingleResult(createQuery(query));
    }

    @Override
    public String execStringScalar(IQuery query)
    {
        try (IQueryResult result = execQuery(query))
        {
            // moveNext steps onto the first row; a query with no rows gives null.
            return result.moveNext() ? result.getStringAt(0) : null;
        }
    }

    @Override
    public Integer execIntScalar(IQuery query)
    {
        try (IQueryResult result = execQuery(query))
        {
            return result.moveNext() ? result.getIntAt(0) : null;
        }
    }

    @Override
    public void execNonQuery(IQuery query)
    {
        SQLQuery sqlQuery = (SQLQuery) query;
        db().execSQL(sqlQuery.getSQL(), sqlQuery.getArguments());
    }

    @Override
    public void execNonQueryRaw(String query)
    {
        db().execSQL(query);
    }

    /**
     * Runs each statement of a text of several, split at the semicolons outside quotes.
     */
    @Override
    public void execRawMultiple(String queryText)
    {
        StringBuilder statement = new StringBuilder();
        char quote = 0;
        // A semicolon inside '...' or "..." is kept. A doubled quote closes and reopens the
        // literal, so it stays inside too. Example: "INSERT INTO t VALUES('a;b'); DELETE FROM t"
        // runs as two statements, the first keeping 'a;b' whole.
        for (int i = 0; i < queryText.length(); i++)
        {
            char c = queryText.charAt(i);
            if (quote != 0 && c == quote)
                quote = 0;
            else if (quote == 0 && (c == '\'' || c == '"'))
                quote = c;
            else if (quote == 0 && c == ';')
            {
                // The semicolon itself is not appended. Statements run in order as each ends, and
                // one that throws stops the rest.
                execStatement(statement.toString());
                statement.setLength(0);
                continue;
            }
            statement.append(c);
        }
        // The text after the last semicolon runs too; blank pieces, such as the one after a final
        // semicolon, are skipped by execStatement.
        execStatement(statement.toString());
    }

    private void execStatement(String statement)
    {
        if (!statement.trim().isEmpty())
            db().execSQL(statement);
    }

    @Override
    public long execInsert(IQuery query)
    {
        execNonQuery(query);
        // Reads the rowid SQLite gave the latest insert on this connection; -1 only when the
        // select returns no row.
        try (IQueryResult result = execRawQuery("SELECT last_insert_rowid()"))
        {
            if (result.moveNext())
                return result.getLongAt(0);
        }
        return -1;
    }

    @Override
    public boolean tableExists(String tableName)
    {
        // Matches tables and views, ignoring the case of the name.
        IQuery query = createQuery("SELECT 1 FROM sqlite_master WHERE type IN ('table','view') AND name = @name COLLATE NOCASE");
        query.addParameter("@name", tableName);
        try (IQueryResult result = execQuery(query))
        {
            return result.hasRows();
        }
    }

    @Override
    public boolean columnExists(String tableName, String columnName)
    {
        // The table name is quoted as an identifier with inner double quotes doubled, so my"t
        // becomes "my""t". Column names are compared ignoring case.
        try (IQueryResult result = execRawQuery("PRAGMA table_info(\"" + tableName.replace("\"", "\"\"") + "\")"))
        {
            while (result.moveNext())
            {
                if (columnName.equalsIgnoreCase(result.getStringAt("name")))
                    return true;
            }
            return false;
        }
    }

    @Override
    public void attachDatabase(IDatabase database, String schemaName, String password)
    {
        // The attached file's path and key are bound as arguments, while the schema name is
        // written into the SQL text.
        db().execSQL("ATTACH DATABASE ? AS " + schemaName + " KEY ?",
                new Object[] { database.getDatabasePath(), password == null ? "" : password });
    }

    @Override
    public void detachDatabase(String schemaName)
    {
        db().execSQL("DETACH DATABASE " + schemaName);
    }

    @Override
    public boolean inTransaction()
    {
        return db().inTransaction();
    }

    @Override
    public void beginTransaction()
    {
        db().beginTransaction();
    }

    @Override
    public void beginTransaction(boolean waitUntilUnlocked)
    {
        beginTransaction();
    }

    @Override
    public void commitTransaction()
    {
        // Marking the transaction successful before ending it is what commits it.
        // rollbackTransaction ends it without the mark, so the work is undone.
        db().setTransactionSuccessful();
        db().endTransaction();
    }

    @Override
    public void rollbackTransaction()
    {
        db().endTransaction();
    }

    @Override
    public boolean runDBIntegrityCheck()
    {
        // integrity_check's first row is "ok" when no problem is found; any other text, or no row,
        // gives false.
        return "ok".equalsIgnoreCase(execStringScalar(createQuery("PRAGMA integrity_check")));
    }

    @Override
    public boolean runDBIntegrityCheckFast()
    {
        return "ok".equalsIgnoreCase(execStringScalar(createQuery("PRAGMA quick_check")));
    }

    @Override
    public boolean vacuum()
    {
        try
        {
            db().execSQL("VACUUM");
            return true;
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }

    @Override
    public synchronized void close()
    {
        if (_db != null)
        {
            _db.close();
            _db = null;
        }
    }

    @Override
    public synchronized boolean isOpen()
    {
        return _db != null && _db.isOpen();
    }

    /**
     * Valid when the file opens with the password and reads.
     */
    @Override
    public boolean isValid()
    {
        try
        {
            // Any runtime failure, including a wrong password at open, counts as invalid. The
            // result is closed at once because only success matters.
            execRawQuery("SELECT count(*) FROM sqlite_master").close();
            return true;
        }
        catch (RuntimeException e)
        {
            return false;
        }
    }

    @Override
    public boolean isEncrypted()
    {
        return !_password.isEmpty();
    }

    @Override
    public void changePassword(String password)
    {
        // The file is rekeyed first, and the stored password changes only if that succeeds, so
        // later reopens use the new key.
        db().changePassword(password);
        _password = password == null ? "" : password;
    }

    @Override
    public void enableCheckConstraints()
    {
        db().execSQL("PRAGMA ignore_check_constraints = OFF");
    }

    @Override
    public void disableCheckConstraints()
    {
        db().execSQL("PRAGMA ignore_check_constraints = ON");
    }

    @Override
    public String getDatabasePath()
    {
        return _path;
    }

    @Override
    public String version()
    {
        return execStringScalar(createQuery("SELECT sqlite_version()"));
    }
}
