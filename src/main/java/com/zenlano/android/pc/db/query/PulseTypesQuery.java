/*
 * Loads the active pulse types from PulseTypes in Seq order, each row read into a PulseTypes
 * object marked UNCHANGED.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PulseTypes;
import java.util.ArrayList;
import java.util.List;

public final class PulseTypesQuery extends BaseQuery
{
    public static final String SelectPulseTypes = "SELECT ROWID AS ROWID,PulseTypeID AS PulseTypeID,Description AS Description,Seq AS Seq,active AS active FROM PulseTypes AS PU ";

    public PulseTypesQuery(IDatabase db)
    {
        super(db);
    }

    public static PulseTypes fillFromCursor(IQueryResult qr)
    {
        PulseTypes lw = new PulseTypes(
            qr.getIntAt("ROWID"),
            qr.getIntAt("PulseTypeID"),
            qr.getStringAt("Description"),
            qr.getIntAt("Seq"),
            qr.getCharAt("active"));
        // UNCHANGED marks the object as matching its stored row.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PulseTypes> fillListFromCursor(IQueryResult qr)
    {
        // The row count only presizes the list; moveNext drives the loop and the result is closed
        // afterwards.
        List<PulseTypes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<PulseTypes> getTypes()
    {
        // Matches active = 'Y' only, so rows with NULL or any other value are left out; ties in
        // Seq come back in no set order.
        IQuery query = _db.createQuery(SelectPulseTypes + " WHERE active = 'Y' ORDER BY Seq");
        return fillListFromCursor(_db.execQuery(query));
    }
}
