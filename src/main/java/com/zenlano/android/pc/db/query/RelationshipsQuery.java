/*
 * Reads relationship rows from the Relationships table into Relationships objects: the query
 * method builds SQL on the shared select text and executes it, and the cursor helpers turn each
 * row into an object marked unchanged, then close the result.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.Relationships;
import java.util.ArrayList;
import java.util.List;

public final class RelationshipsQuery extends BaseQuery
{
    public static final String SelectRelationships = "SELECT ROWID AS ROWID,TypeID AS TypeID,Description AS Description,ReligionID AS ReligionID,active AS active FROM Relationships AS R ";

    public RelationshipsQuery(IDatabase db)
    {
        super(db);
    }

    /**
     * Reads the current row by column alias, so the aliases in the select text must match these
     * names.
     */
    public static Relationships fillFromCursor(IQueryResult qr)
    {
        Relationships lw = new Relationships(
            qr.getIntAt("ROWID"),
            qr.getIntAt("TypeID"),
            qr.getStringAt("Description"),
            qr.getIntAt("ReligionID"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<Relationships> fillListFromCursor(IQueryResult qr)
    {
        List<Relationships> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        // Closes the result once every row is read, so callers must not reuse it.
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public static List<Relationships> loadAllActive(IDatabase db)
    {
        IQuery query = db.createQuery(SelectRelationships + " WHERE active = 'Y' ORDER BY Description");
        return fillListFromCursor(db.execQuery(query));
    }
}
