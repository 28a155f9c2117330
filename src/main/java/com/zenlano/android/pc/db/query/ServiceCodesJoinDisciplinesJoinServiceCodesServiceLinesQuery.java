/*
 * Reads service codes through inner joins with Disciplines, on the discipline code, and
 * ServiceCodesServiceLines, on SCID, so a code appears only when its discipline exists and it is
 * linked to a service line, once per link unless a service-line filter narrows it. The select
 * lists only ServiceCodes columns, mapped by alias into ServiceCodes objects marked unchanged.
 * Both lookups bind their values as named parameters and close every result they open.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.ServiceCodes;
import java.util.ArrayList;
import java.util.List;

public final class ServiceCodesJoinDisciplinesJoinServiceCodesServiceLinesQuery extends BaseQuery
{
    /**
     * Columns are aliased to bare names so fillFromCursor reads the same names as
     * ServiceCodesQuery does.
     */
    public static final String SelectServiceCodes = "SELECT SC.ROWID AS ROWID,SC.SCID AS SCID,SC.SvcCode AS SvcCode,SC.Description AS Description,SC.Discipline AS Discipline,SC.Billable AS Billable,SC.active AS active,SC.PointCareFormat AS PointCareFormat,SC.PHESCID AS PHESCID,SC.SCICSCID AS SCICSCID,SC.TransferSCID AS TransferSCID,SC.DeathSCID AS DeathSCID,SC.DCSCID AS DCSCID,SC.HasElectronicForms AS HasElectronicForms,SC.HasHospiceDeathForm AS HasHospiceDeathForm,SC.IsMedSetupEnabled AS IsMedSetupEnabled,SC.IsTherapyReassessment AS IsTherapyReassessment,SC.IsAddOn AS IsAddOn,SC.IsMedTreatment AS IsMedTreatment FROM ServiceCodes AS SC INNER JOIN Disciplines AS D ON D.Code = SC.Discipline INNER JOIN ServiceCodesServiceLines AS SCSL ON SCSL.SCID = SC.SCID ";

    public ServiceCodesJoinDisciplinesJoinServiceCodesServiceLinesQuery(IDatabase db)
    {
        super(db);
    }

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
        List<ServiceCodes> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public ServiceCodes findByServiceCodeIDAndServiceLineID(int scid, int serviceLineId)
    {
        IQuery query = _db.createQuery(SelectServiceCodes + " WHERE SC.SCID = @scid AND SCSL.ServiceLineID = @serviceLineId");
        query.addParameter("@scid", scid);
        query.addParameter("@serviceLineId", serviceLineId);
        IQueryResult qr = _db.execSingleResult(query);
        // Null when the code is not linked to that service line or has no matching discipline.
        ServiceCodes lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }

    /** The active service codes of the service line with one of the visit formats. */
    public List<ServiceCodes> loadServiceCodesByServiceLineAndPointCareFormat(int serviceLineId, String[] pointCareFormats)
    {
        // Builds one placeholder per format, e.g. {"A","B"} gives "@format0,@format1", bound to
        // the values in the loop below; an empty array becomes IN (NULL), which matches no row,
        // and a null array throws on length.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < pointCareFormats.length; i++)
            names.append(i == 0 ? "" : ",").append("@format").append(i);
        IQuery query = _db.createQuery(SelectServiceCodes + " WHERE SC.active = 'Y' AND SCSL.ServiceLineID = @serviceLineId"
            + " AND SC.PointCareFormat IN (" + (names.length() == 0 ? "NULL" : names.toString()) + ") ORDER BY SC.SvcCode");
        query.addParameter("@serviceLineId", serviceLineId);
        // Index i matches the placeholder built above, so names and values stay in step.
        for (int i = 0; i < pointCareFormats.length; i++)
            query.addParameter("@format" + i, pointCareFormats[i]);
        return fillListFromCursor(_db.execQuery(query));
    }
}
