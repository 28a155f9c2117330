package com.zenlano.android.pc.datasource;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientPharmacyAction;

/**
 * The pharmacy actions of the patients: what a patient answered when a pharmacy's service was
 * offered (PatientPharmacyAction rows, the latest one counts).
 */
public class PatientPharmacyActionDataSource extends BaseDataSource
{
    private static final String SELECT = "SELECT ROWID AS ROWID, answerid, comments, csvid, DateEntered, epiid, statusid, VisitStatus,"
            + " patientid, lastUpdate, pharmacyid, patientPharmacyActionID, processID FROM PatientPharmacyAction";

    public PatientPharmacyActionDataSource(BaseDataSource dataSource)
    {
        super(dataSource);
    }

    /**
     * The patient's latest action for the pharmacy (by the date it was entered); null when there is
     * none.
     */
    public PatientPharmacyAction loadLatestAction(int patientId, int pharmacyId)
    {
        IQuery query = _db.createQuery(SELECT + " WHERE patientid = @patientid AND pharmacyid = @pharmacyid"
                + " ORDER BY DateEntered DESC, ROWID DESC LIMIT 1");
        query.addParameter("@patientid", patientId);
        query.addParameter("@pharmacyid", pharmacyId);
        IQueryResult qr = _db.execQuery(query);
        try
        {
            return qr.moveNext() ? fill(qr) : null;
        }
        finally
        {
            qr.close();
        }
    }

    /**
     * Whether an action for the pharmacy was recorded in the visit.
     */
    public boolean hasActionInVisit(int csvid, int pharmacyId)
    {
        IQuery query = _db.createQuery("SELECT COUNT(*) FROM PatientPharmacyAction WHERE csvid = @csvid AND pharmacyid = @pharmacyid");
        query.addParameter("@csvid", csvid);
        query.addParameter("@pharmacyid", pharmacyId);
        try (IQueryResult result = _db.execSingleResult(query))
        {
            Integer count = result.hasRows() ? result.getIntAt(0) : null;
            return count != null && count > 0;
        }
    }

    private static PatientPharmacyAction fill(IQueryResult qr)
    {
        return new PatientPharmacyAction(qr.getLongAt("ROWID"), qr.getIntAt("answerid"), qr.getStringAt("comments"),
                qr.getIntAt("csvid"), qr.getDateTimeAt("DateEntered"), qr.getIntAt("epiid"), qr.getIntAt("statusid"),
                qr.getCharAt("VisitStatus"), qr.getIntAt("patientid"), qr.getDateTimeAt("lastUpdate"), qr.getIntAt("pharmacyid"),
                qr.getStringAt("patientPharmacyActionID"), qr.getIntAt("processID"));
    }
}
