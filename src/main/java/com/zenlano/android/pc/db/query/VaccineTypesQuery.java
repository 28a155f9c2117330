/*
 * Reads vaccine types from VaccineTypes and looks one up by vactid, mapping rows through the
 * aliases of the select constant.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.VaccineTypes;
import java.util.ArrayList;
import java.util.List;

public final class VaccineTypesQuery extends BaseQuery
{
    /**
     * The aliases must match the names that fillFromCursor reads.
     */
    public static final String SelectVaccineTypes = "SELECT ROWID AS ROWID,vactid AS vactid,vactdesc AS vactdesc,active AS active FROM VaccineTypes AS VT ";

    public VaccineTypesQuery(IDatabase db)
    {
        super(db);
    }

    public static VaccineTypes fillFromCursor(IQueryResult qr)
    {
        VaccineTypes lw = new VaccineTypes(
            qr.getIntAt("ROWID"),
            qr.getIntAt("vactid"),
            qr.getStringAt("vactdesc"),
            qr.getCharAt("active"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<VaccineTypes> fillListFromCursor(IQueryResult qr)
    {
        // Presized from the row count; the result is closed after the last row.
        List<VaccineTypes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public VaccineTypes loadByVactid(int vactid)
    {
        IQuery query = _db.createQuery(SelectVaccineTypes + " WHERE vactid = @vactid");
        query.addParameter("@vactid", vactid);
        IQueryResult qr = _db.execSingleResult(query);
        // fillFromCursor reads the current position with no moveNext. No row gives null, and the
        // result is closed in both cases.
        VaccineTypes lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }
}
