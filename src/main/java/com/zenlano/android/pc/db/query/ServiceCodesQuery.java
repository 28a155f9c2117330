/*
 * Reads the ServiceCodes table on its own, without joins, into ServiceCodes objects or a single
 * flag. Each method builds SQL on the shared select text and binds its values as named parameters.
 * It either maps all rows through fillListFromCursor or maps at most one row from
 * execSingleResult, returning null when there is none; every result is closed before returning.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.interfaces.lw.ServiceCodes;
import java.util.ArrayList;
import java.util.List;

public final class ServiceCodesQuery extends BaseQuery
{
    public static final String SelectServiceCodes = "SELECT ROWID AS ROWID,SCID AS SCID,SvcCode AS SvcCode,Description AS Description,Discipline AS Discipline,Billable AS Billable,active AS active,PointCareFormat AS PointCareFormat,PHESCID AS PHESCID,SCICSCID AS SCICSCID,TransferSCID AS TransferSCID,DeathSCID AS DeathSCID,DCSCID AS DCSCID,HasElectronicForms AS HasElectronicForms,HasHospiceDeathForm AS HasHospiceDeathForm,IsMedSetupEnabled AS IsMedSetupEnabled,IsTherapyReassessment AS IsTherapyReassessment,IsAddOn AS IsAddOn,IsMedTreatment AS IsMedTreatment FROM ServiceCodes AS SC ";

    public ServiceCodesQuery(IDatabase db)
    {
        super(db);
    }

    /**
     * The argument order here must follow the ServiceCodes constructor; values are read by alias,
     * not by position.
     */
    public static ServiceCodes fillFromCursor(IQueryResult qr)
    {
        ServiceCodes lw = new ServiceCodes(
            qr.getIntAt("ROWID"),
            qr.getIntAt("SCID"),
            qr.getStringAt("SvcCode"),
            qr.getStringAt("Description"),
            qr.getStringAt("Discipline"),
            qr.getCharAt("Billable"),
            qr.getCharAt("active"),
            qr.getStringAt("PointCareFormat"),
            qr.getIntAt("PHESCID"),
            qr.getIntAt("SCICSCID"),
            qr.getIntAt("TransferSCID"),
            qr.getIntAt("DeathSCID"),
            qr.getIntAt("DCSCID"),
            qr.getCharAt("HasElectronicForms"),
            qr.getCharAt("HasHospiceDeathForm"),
            qr.getCharAt("IsMedSetupEnabled"),
            qr.getCharAt("IsTherapyReassessment"),
            qr.getCharAt("IsAddOn"),
            qr.getCharAt("IsMedTreatment"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<ServiceCodes> fillListFromCursor(IQueryResult qr)
    {
        // The result is closed here after the last row, so callers hand it over only once.
        List<ServiceCodes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<ServiceCodes> load()
    {
        // Returns inactive codes too, sorted by SvcCode.
        IQuery query = _db.createQuery(SelectServiceCodes + " ORDER BY SvcCode");
        return fillListFromCursor(_db.execQuery(query));
    }
    public ServiceCodes loadByServiceCodeID(int scid)
    {
        IQuery query = _db.createQuery(SelectServiceCodes + " WHERE SCID = @scid");
        query.addParameter("@scid", scid);
        IQueryResult qr = _db.execSingleResult(query);
        // Reads only the first row; hasRows tells whether execSingleResult found one.
        ServiceCodes lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }
    public ServiceCodes loadTherapyReassessmentServiceCode(String discipline)
    {
        // Finds the active code flagged for therapy reassessment in the discipline; null when the
        // discipline has none.
        IQuery query = _db.createQuery(SelectServiceCodes + " WHERE Discipline = @discipline AND IsTherapyReassessment = 'Y' AND active = 'Y'");
        query.addParameter("@discipline", discipline);
        IQueryResult qr = _db.execSingleResult(query);
        ServiceCodes lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }

    /** The active service codes of the visit format. */
    public List<ServiceCodes> loadActiveServiceCodesByVisitFormat(VisitFormat visitFormat)
    {
        IQuery query = _db.createQuery(SelectServiceCodes + " WHERE active = 'Y' AND PointCareFormat = @format ORDER BY SvcCode");
        // Binds the format's Code field, so a null visitFormat throws before the query runs.
        query.addParameter("@format", visitFormat.Code);
        return fillListFromCursor(_db.execQuery(query));
    }

    /** Whether visits of the service code may set up medications. */
    public boolean isServiceCodeEnabledForMedSetup(String svcCode)
    {
        // Selects only the flag and reads it by index 0, not by alias.
        IQuery query = _db.createQuery("SELECT IsMedSetupEnabled FROM ServiceCodes WHERE SvcCode = @code");
        query.addParameter("@code", svcCode);
        IQueryResult qr = _db.execSingleResult(query);
        // A missing code gives false, and so does any stored value other than 'Y'.
        boolean enabled = qr.hasRows() && Character.valueOf('Y').equals(qr.getCharAt(0));
        qr.close();
        return enabled;
    }
}
