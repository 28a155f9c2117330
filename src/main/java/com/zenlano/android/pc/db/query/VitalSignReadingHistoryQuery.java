/*
 * Turns rows of the VitalSignReadingHistory table into VitalSignReadingHistory objects. The SELECT
 * text supplies the column aliases that fillFromCursor reads by name, and fillListFromCursor
 * drives the cursor and then closes it. The class defines no SQL for writing rows.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.VitalSignReadingHistory;
import java.util.ArrayList;
import java.util.List;

public final class VitalSignReadingHistoryQuery extends BaseQuery
{
    /**
     * Every column is aliased to its own name so that the name lookups in fillFromCursor match.
     * Callers append their own WHERE or ORDER BY after the trailing space.
     */
    public static final String SelectVitalSignReadingHistory = "SELECT ROWID AS ROWID,epiid AS epiid,patientid AS patientid,typeid AS typeid,vitalsigncode AS vitalsigncode,reading AS reading,timeofreading AS timeofreading,uom AS uom,bpLocation AS bpLocation,bpPosition AS bpPosition,pulseType AS pulseType,tempType AS tempType,bloodSugarType AS bloodSugarType,weightMethod AS weightMethod,clientVitalReadingID AS clientVitalReadingID,visitVitalReadingID AS visitVitalReadingID FROM VitalSignReadingHistory AS VSRH ";

    public VitalSignReadingHistoryQuery(IDatabase db)
    {
        super(db);
    }

    public static VitalSignReadingHistory fillFromCursor(IQueryResult qr)
    {
        VitalSignReadingHistory lw = new VitalSignReadingHistory(
            qr.getIntAt("ROWID"),
            qr.getIntAt("epiid"),
            qr.getIntAt("patientid"),
            qr.getIntAt("typeid"),
            qr.getStringAt("vitalsigncode"),
            qr.getStringAt("reading"),
            qr.getDateTimeAt("timeofreading"),
            qr.getStringAt("uom"),
            qr.getIntAt("bpLocation"),
            qr.getIntAt("bpPosition"),
            qr.getIntAt("pulseType"),
            qr.getIntAt("tempType"),
            qr.getIntAt("bloodSugarType"),
            qr.getIntAt("weightMethod"),
            qr.getIntAt("clientVitalReadingID"),
            qr.getIntAt("visitVitalReadingID"));
        // Marked UNCHANGED because the object has just been read and matches its stored row.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<VitalSignReadingHistory> fillListFromCursor(IQueryResult qr)
    {
        List<VitalSignReadingHistory> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        // Closes the result after the last row, so the caller must not use it again; an empty
        // result yields an empty list.
        qr.close();
        return list;
    }

    // --- Query functions follow ---
}
