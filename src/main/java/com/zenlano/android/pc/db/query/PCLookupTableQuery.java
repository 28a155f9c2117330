package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PCLookupTable;
import java.util.ArrayList;
import java.util.List;

public final class PCLookupTableQuery extends BaseQuery
{

    // --- Query functions follow ---

    private final String _table;
    private final String _idColumn;
    private final String _descriptionColumn;

    /**
     * A lookup over any table with an id column, a description column and an active flag. The
     * names are the program's own constants, never user input: they are spliced into the SQL.
     */
    public PCLookupTableQuery(IDatabase db, String table, String idColumn, String descriptionColumn)
    {
        super(db);
        _table = table;
        _idColumn = idColumn;
        _descriptionColumn = descriptionColumn;
    }

    /** The active rows, ordered by description. */
    public List<PCLookupTable> loadByActive()
    {
        IQuery query = _db.createQuery("SELECT " + _idColumn + " AS id, " + _descriptionColumn + " AS description FROM " + _table
            + " WHERE COALESCE(active, 'Y') = 'Y' ORDER BY " + _descriptionColumn);
        IQueryResult qr = _db.execQuery(query);
        List<PCLookupTable> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
        {
            PCLookupTable lw = new PCLookupTable(qr.getIntAt("id"), qr.getStringAt("description"));
            lw.setLWState(LWBase.LWStates.UNCHANGED);
            list.add(lw);
        }
        qr.close();
        return list;
    }
}
