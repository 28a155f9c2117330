package com.zenlano.pc.business.presenters.diagnoses;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.presenters.reports.ReportHelper;

/**
 * The episode's diagnoses of its ICD version as a titled table, in sequence order.
 */
public class DiagnosisReportHelper
{
    private static final String TITLE = "Diagnoses";

    private final IDatabase _db;
    private final int _epiid;
    private final int _icdVersionId;

    /** The service line does not change the diagnoses shown. */
    public DiagnosisReportHelper(IDatabase db, int epiid, int icdVersionId, int serviceLineTypeId)
    {
        _db = db;
        _epiid = epiid;
        _icdVersionId = icdVersionId;
    }

    public String buildDiagnosisHistoryReport()
    {
        return ReportHelper.buildSectionTitle(TITLE) + ReportHelper.buildTable(_db, TITLE,
            "SELECT Seq, ICDCode, Description FROM PatientDiagnosis WHERE epiid = @epiid AND COALESCE(icdversion, @icdversion) = @icdversion"
                + " AND COALESCE(transtype, '') <> 'D' ORDER BY Seq",
            new Object[] { "@epiid", _epiid, "@icdversion", _icdVersionId },
            new String[] { "Seq", "Seq" }, new String[] { "Code", "ICDCode" }, new String[] { "Diagnosis", "Description" });
    }
}
