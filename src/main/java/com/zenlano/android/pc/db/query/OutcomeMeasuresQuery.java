/*
 * Loads the active outcome measures as lightweight objects. The shared SELECT feeds a row mapper
 * and a list builder, and the list builder closes the result after the last row.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.OutcomeMeasures;
import java.util.ArrayList;
import java.util.List;

public final class OutcomeMeasuresQuery extends BaseQuery
{
    /**
     * Each alias matches the name fillFromCursor reads. The three flag columns are read as single
     * characters.
     */
    public static final String SelectOutcomeMeasures = "SELECT ROWID AS ROWID,outmid AS outmid,categoryid AS categoryid,description AS description,ispubliclyreported AS ispubliclyreported,clientprocessingrequired AS clientprocessingrequired,active AS active FROM OutcomeMeasures AS OM ";

    public OutcomeMeasuresQuery(IDatabase db)
    {
        super(db);
    }

    public static OutcomeMeasures fillFromCursor(IQueryResult qr)
    {
        OutcomeMeasures lw = new OutcomeMeasures(
            qr.getIntAt("ROWID"),
            qr.getIntAt("outmid"),
            qr.getIntAt("categoryid"),
            qr.getStringAt("description"),
            qr.getCharAt("ispubliclyreported"),
            qr.getCharAt("clientprocessingrequired"),
            qr.getCharAt("active"));
        // The object is marked UNCHANGED because it mirrors the stored row as read.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<OutcomeMeasures> fillListFromCursor(IQueryResult qr)
    {
        List<OutcomeMeasures> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public static List<OutcomeMeasures> loadAllActive(IDatabase db)
    {
        // Ordering by categoryid first keeps each category's measures together, and description
        // then sorts them within the category.
        IQuery query = db.createQuery(SelectOutcomeMeasures + " WHERE active = 'Y' ORDER BY categoryid, description");
        return fillListFromCursor(db.execQuery(query));
    }
}
