/*
 * Reads VitalSignValidations rows, which hold the limits and messages tied to a vital sign.
 * fillFromCursor maps a row by its column aliases and fillListFromCursor collects the rows and
 * closes the result. getValidationInfo builds the filter and hands the result to that reader.
 * Nothing is written back.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.VitalSignValidations;
import java.util.ArrayList;
import java.util.List;

public final class VitalSignValidationsQuery extends BaseQuery
{
    public static final String SelectVitalSignValidations = "SELECT ROWID AS ROWID,diagid AS diagid,ServiceLineTypeID AS ServiceLineTypeID,disciplinecode AS disciplinecode,vitalsigncode AS vitalsigncode,criticallevel AS criticallevel,message AS message,minvalue AS minvalue,maxvalue AS maxvalue FROM VitalSignValidations AS VSV ";

    public VitalSignValidationsQuery(IDatabase db)
    {
        super(db);
    }

    public static VitalSignValidations fillFromCursor(IQueryResult qr)
    {
        VitalSignValidations lw = new VitalSignValidations(
            qr.getIntAt("ROWID"),
            qr.getIntAt("diagid"),
            qr.getIntAt("ServiceLineTypeID"),
            qr.getStringAt("disciplinecode"),
            qr.getStringAt("vitalsigncode"),
            qr.getIntAt("criticallevel"),
            qr.getStringAt("message"),
            qr.getDoubleAt("minvalue"),
            qr.getDoubleAt("maxvalue"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<VitalSignValidations> fillListFromCursor(IQueryResult qr)
    {
        // The list is presized from the row count, and the result is closed once it has been read.
        List<VitalSignValidations> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    /**
     * The validations of the vital sign for the service line type and discipline, for one of the
     * diagnoses (or for none when diagIds is null or empty); the most critical first.
     */
    public List<VitalSignValidations> getValidationInfo(Integer[] diagIds, int serviceLineTypeId, String discCode, String vsCode)
    {
        // Builds one numbered placeholder per id: three ids give "@diag0,@diag1,@diag2", and the
        // same indices are bound below.
        StringBuilder diag = new StringBuilder();
        if (diagIds != null)
        {
            for (int i = 0; i < diagIds.length; i++)
                diag.append(i == 0 ? "" : ",").append("@diag").append(i);
        }
        // Rows with no discipline or no diagnosis are general rules and match any request. An
        // empty placeholder list keeps only rows with no diagnosis, so a null diagIds and an empty
        // diagIds behave the same.
        IQuery query = _db.createQuery(SelectVitalSignValidations + " WHERE ServiceLineTypeID = @sltid AND vitalsigncode = @vscode"
            + " AND (disciplinecode IS NULL OR disciplinecode = @disc)"
            + (diag.length() == 0 ? " AND diagid IS NULL" : " AND (diagid IS NULL OR diagid IN (" + diag + "))")
            + " ORDER BY criticallevel DESC");
        query.addParameter("@sltid", serviceLineTypeId);
        query.addParameter("@vscode", vsCode);
        query.addParameter("@disc", discCode);
        if (diagIds != null)
        {
            // Binds in the same order as the placeholders were built, so @diagN carries
            // diagIds[N].
            for (int i = 0; i < diagIds.length; i++)
                query.addParameter("@diag" + i, diagIds[i]);
        }
        return fillListFromCursor(_db.execQuery(query));
    }
}
