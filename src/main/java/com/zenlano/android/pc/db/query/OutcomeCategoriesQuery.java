/*
 * Loads the active outcome categories as lightweight objects. The shared SELECT feeds a row mapper
 * and a list builder, and the list builder closes the result once every row is read.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.OutcomeCategories;
import java.util.ArrayList;
import java.util.List;

public final class OutcomeCategoriesQuery extends BaseQuery
{
    /**
     * Each alias matches the name fillFromCursor reads. Loaders append their own WHERE and ORDER
     * BY after the trailing space.
     */
    public static final String SelectOutcomeCategories = "SELECT ROWID AS ROWID,categoryid AS categoryid,description AS description,seq AS seq,active AS active FROM OutcomeCategories AS OC ";

    public OutcomeCategoriesQuery(IDatabase db)
    {
        super(db);
    }

    public static OutcomeCategories fillFromCursor(IQueryResult qr)
    {
        OutcomeCategories lw = new OutcomeCategories(
            qr.getIntAt("ROWID"),
            qr.getIntAt("categoryid"),
            qr.getStringAt("description"),
            qr.getIntAt("seq"),
            qr.getCharAt("active"));
        // The object is marked UNCHANGED because it holds exactly what was read from the table.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<OutcomeCategories> fillListFromCursor(IQueryResult qr)
    {
        List<OutcomeCategories> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public static List<OutcomeCategories> loadAllActive(IDatabase db)
    {
        // Ordering by seq and then categoryid gives a fixed order when categories share a seq.
        // Example: ids 7 and 3 both with seq 1 come out as 3, then 7.
        IQuery query = db.createQuery(SelectOutcomeCategories + " WHERE active = 'Y' ORDER BY seq, categoryid");
        return fillListFromCursor(db.execQuery(query));
    }
}
