/*
 * Loads the active pulse characteristics from PulseCharacteristics, turning each row into an
 * object marked UNCHANGED, in Seq order.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PulseCharacteristics;
import java.util.ArrayList;
import java.util.List;

public final class PulseCharacteristicsQuery extends BaseQuery
{
    /**
     * PU is only the table alias; the WHERE and ORDER BY added below use bare column names.
     */
    public static final String SelectPulseCharacteristics = "SELECT ROWID AS ROWID,PulseCharID AS PulseCharID,Description AS Description,Seq AS Seq,active AS active FROM PulseCharacteristics AS PU ";

    public PulseCharacteristicsQuery(IDatabase db)
    {
        super(db);
    }

    public static PulseCharacteristics fillFromCursor(IQueryResult qr)
    {
        PulseCharacteristics lw = new PulseCharacteristics(
            qr.getIntAt("ROWID"),
            qr.getIntAt("PulseCharID"),
            qr.getStringAt("Description"),
            qr.getIntAt("Seq"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<PulseCharacteristics> fillListFromCursor(IQueryResult qr)
    {
        List<PulseCharacteristics> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        // The result is closed once every row is read, so it cannot be reused.
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<PulseCharacteristics> getCharacteristics()
    {
        // Only rows with active exactly 'Y' come back, so a NULL active is left out; rows with
        // equal Seq have no set order.
        IQuery query = _db.createQuery(SelectPulseCharacteristics + " WHERE active = 'Y' ORDER BY Seq");
        return fillListFromCursor(_db.execQuery(query));
    }
}
