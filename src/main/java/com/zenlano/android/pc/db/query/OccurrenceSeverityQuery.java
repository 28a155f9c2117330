/*
 * Reads OccurrenceSeverity rows into lightweight objects and returns a nature's active severities
 * in sequence order. The shared SELECT, the per-row mapper and the list builder are chained, and
 * the list builder closes the result.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.OccurrenceSeverity;
import java.util.ArrayList;
import java.util.List;

public final class OccurrenceSeverityQuery extends BaseQuery
{
    /**
     * Base SELECT that each loader extends with a WHERE clause. It ends with a space so the clause
     * can be appended directly. Each column is aliased to the exact name fillFromCursor reads, so
     * renaming a column means changing both places.
     */
    public static final String SelectOccurrenceSeverity = "SELECT ROWID AS ROWID,SeverityID AS SeverityID,NatureID AS NatureID,Description AS Description,Seq AS Seq,active AS active FROM OccurrenceSeverity AS OS ";

    public OccurrenceSeverityQuery(IDatabase db)
    {
        super(db);
    }

    public static OccurrenceSeverity fillFromCursor(IQueryResult qr)
    {
        OccurrenceSeverity lw = new OccurrenceSeverity(
            qr.getIntAt("ROWID"),
            qr.getIntAt("SeverityID"),
            qr.getIntAt("NatureID"),
            qr.getStringAt("Description"),
            qr.getIntAt("Seq"),
            qr.getCharAt("active"));
        // The object is marked UNCHANGED because it mirrors the stored row as read, so it carries
        // no pending edit.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<OccurrenceSeverity> fillListFromCursor(IQueryResult qr)
    {
        List<OccurrenceSeverity> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        // Closes the result after the last row is read, so qr must not be used after this call.
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public static List<OccurrenceSeverity> loadByNatureID(IDatabase db, Integer natureID)
    {
        // Only rows whose active flag is 'Y' are returned, sorted by Seq.
        IQuery query = db.createQuery(SelectOccurrenceSeverity + " WHERE NatureID = @natureID AND active = 'Y' ORDER BY Seq");
        query.addParameter("@natureID", natureID);
        return fillListFromCursor(db.execQuery(query));
    }
}
