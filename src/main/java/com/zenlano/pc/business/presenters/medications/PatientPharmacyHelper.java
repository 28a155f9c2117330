package com.zenlano.pc.business.presenters.medications;

import com.zenlano.android.pc.datasource.PatientPharmacyActionDataSource;
import com.zenlano.pc.constants.Pharmacy;
import com.zenlano.pc.constants.PharmacyStatus;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.interfaces.lw.PatientPharmacyAction;

/**
 * Whether a visit reminds the clinician to offer the pharmacy's service to the patient: the
 * patient has an action for the pharmacy that is still open (not answered yet, or "not now"),
 * and nothing was recorded for it in this visit yet.
 */
public class PatientPharmacyHelper
{
    private final PatientPharmacyActionDataSource _dataSource;

    public PatientPharmacyHelper(PatientPharmacyActionDataSource dataSource)
    {
        _dataSource = dataSource;
    }

    public boolean shouldDisplayNudge(int patientId, int csvid, VisitFormat visitFormat)
    {
        if (visitFormat == null)
            return false;
        PatientPharmacyAction action = _dataSource.loadLatestAction(patientId, Pharmacy.Exactcare.ID);
        if (action == null)
            return false;
        PharmacyStatus status = action.getStatusid() == null ? PharmacyStatus.Unknown : PharmacyStatus.getPharmacyStatus(action.getStatusid());
        if (status != PharmacyStatus.Unknown && status != PharmacyStatus.NotNow)
            return false;
        return !_dataSource.hasActionInVisit(csvid, Pharmacy.Exactcare.ID);
    }
}
