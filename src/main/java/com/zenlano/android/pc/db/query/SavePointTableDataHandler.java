package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SavePointTableDataHandler extends BaseQuery
{

    public SavePointTableDataHandler(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /**
     * Copies the rows of a table that belong to one episode or patient into the table's restore
     * copy (the table's name with _RestorePoint), making the copy the first time. The names are
     * the program's own table and column names, so they are spliced into the SQL.
     */
    public void saveRows(String table, String keyColumn, int key) throws IOException
    {
        try
        {
            String copy = table + "_RestorePoint";
            _db.execNonQuery(_db.createQuery("CREATE TABLE IF NOT EXISTS " + copy + " AS SELECT * FROM " + table + " WHERE 0"));
            IQuery clear = _db.createQuery("DELETE FROM " + copy + " WHERE " + keyColumn + " = @key");
            clear.addParameter("@key", key);
            _db.execNonQuery(clear);
            IQuery save = _db.createQuery("INSERT INTO " + copy + " SELECT * FROM " + table + " WHERE " + keyColumn + " = @key");
            save.addParameter("@key", key);
            _db.execNonQuery(save);
        }
        catch (RuntimeException e)
        {
            throw new IOException("Could not save the restore point of " + table, e);
        }
    }
}
