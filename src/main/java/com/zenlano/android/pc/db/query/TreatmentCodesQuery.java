/*
 * Reads treatment codes from TreatmentCodes and counts how many of the given codes belong to a
 * discipline. Its query functions are static and take the database as an argument. The row mapping
 * shares the aliased select constant with fillFromCursor.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.TreatmentCodes;
import java.util.ArrayList;
import java.util.List;

public final class TreatmentCodesQuery extends BaseQuery
{
    public static final String SelectTreatmentCodes = "SELECT ROWID AS ROWID,tc_id AS tc_id,Code AS Code,Description AS Description,Discipline AS Discipline,WoundRelated AS WoundRelated,active AS active FROM TreatmentCodes AS TC ";

    public TreatmentCodesQuery(IDatabase db)
    {
        super(db);
    }

    public static TreatmentCodes fillFromCursor(IQueryResult qr)
    {
        TreatmentCodes lw = new TreatmentCodes(
            qr.getIntAt("ROWID"),
            qr.getIntAt("tc_id"),
            qr.getStringAt("Code"),
            qr.getStringAt("Description"),
            qr.getStringAt("Discipline"),
            qr.getCharAt("WoundRelated"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<TreatmentCodes> fillListFromCursor(IQueryResult qr)
    {
        // Rows are read until moveNext fails, and the result is then closed.
        List<TreatmentCodes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public static List<TreatmentCodes> loadAllActive(IDatabase db)
    {
        // Uses the db argument, not _db, because the method is static.
        IQuery query = db.createQuery(SelectTreatmentCodes + " WHERE active = 'Y' ORDER BY Description");
        return fillListFromCursor(db.execQuery(query));
    }

    /** How many of the treatment codes belong to the discipline. */
    public static int treatmentCodesBelongToDispline(IDatabase db, List<Integer> tcids, String discipline)
    {
        // A null or empty list returns 0 without running a query.
        if (tcids == null || tcids.isEmpty())
            return 0;
        StringBuilder ids = new StringBuilder();
        // The ids are joined into the SQL text, so [4, 9] gives tc_id IN (4,9). A repeated id does
        // not count twice, because IN matches each row once.
        for (Integer id : tcids)
            ids.append(ids.length() == 0 ? "" : ",").append(id.intValue());
        IQuery query = db.createQuery("SELECT COUNT(*) FROM TreatmentCodes WHERE tc_id IN (" + ids + ") AND Discipline = @discipline");
        query.addParameter("@discipline", discipline);
        Integer n = db.execIntScalar(query);
        // A null scalar is read as zero.
        return n == null ? 0 : n;
    }
}
