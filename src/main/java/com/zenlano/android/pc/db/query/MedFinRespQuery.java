/*
 * Loads the active medication financial responsibility choices as MedFinancialResponsibility
 * objects, each carrying whether a reason is required.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.MedFinancialResponsibility;
import java.util.ArrayList;
import java.util.List;

public final class MedFinRespQuery extends BaseQuery
{
    /**
     * MedFinRespID is read back as id, and the other columns under lowercase aliases.
     * fillFromCursor looks columns up by these aliases, not by the table's names, so renaming
     * either side breaks the mapping.
     */
    public static final String SelectMedFinancialResponsibility = "SELECT ROWID AS ROWID, MedFinRespID AS id, Description AS description, Active AS active, ReasonRequired AS reasonrequired FROM MedFinResp AS MFR ";

    public MedFinRespQuery(IDatabase db)
    {
        super(db);
    }

    public static MedFinancialResponsibility fillFromCursor(IQueryResult qr)
    {
        MedFinancialResponsibility lw = new MedFinancialResponsibility(
            qr.getIntAt("ROWID"),
            qr.getIntAt("id"),
            qr.getStringAt("description"),
            qr.getCharAt("active"),
            qr.getCharAt("reasonrequired"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<MedFinancialResponsibility> fillListFromCursor(IQueryResult qr)
    {
        // Presized to the row count; the result is closed after the loop.
        List<MedFinancialResponsibility> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public static List<MedFinancialResponsibility> getAll(IDatabase db)
    {
        // Only rows with Active = 'Y' are kept, ordered by Description; a null Active is excluded.
        IQuery query = db.createQuery(SelectMedFinancialResponsibility + " WHERE Active = 'Y' ORDER BY Description");
        return fillListFromCursor(db.execQuery(query));
    }
}
