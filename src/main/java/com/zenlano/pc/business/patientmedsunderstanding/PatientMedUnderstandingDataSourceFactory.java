/*
 * Builds an anonymous data source bound to one patient and one PCState. Loading uses the patient
 * id read once at creation. Each new record takes its visit id, episode id, visit date and visit
 * status code from the state at the moment it is saved.
 */
package com.zenlano.pc.business.patientmedsunderstanding;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.interfaces.lw.PatientMedsJoinPatientMedUnderstanding;

import java.util.List;

/**
 * Makes the medication understanding data source for the current state: the patient's
 * medications, with new records entered in the state's visit.
 */
public class PatientMedUnderstandingDataSourceFactory
{
    public static PatientMedUnderstandingBaseDataSource getInstance(BaseDataSource dataSource, final PCState pcstate)
    {
        // The id is captured when the source is made, so a later patient change in pcstate does
        // not change what this source loads.
        final int patientId = pcstate.Patient.getPatientID();
        return new PatientMedUnderstandingBaseDataSource(dataSource)
        {
            @Override
            public List<PatientMedsJoinPatientMedUnderstanding> loadActiveByPatientMedsJoinPatientMedUnderstanding(HDateTime currentDateTime)
            {
                return getQuery().loadActiveByPatientId(patientId, currentDateTime);
            }

            @Override
            protected void setVisit(PatientMedsJoinPatientMedUnderstanding medUnderstanding)
            {
                medUnderstanding.setPMU_csvid(pcstate.Visit.getCsvID());
                medUnderstanding.setPMU_epiid(pcstate.Episode.getEpiID());
                medUnderstanding.setPMU_VisitDate(pcstate.Visit.getVisitDate());
                // A visit with no status leaves the record's status null instead of reading Code.
                medUnderstanding.setPMU_VisitStatus(pcstate.Visit.getVisitStatus() == null ? null : pcstate.Visit.getVisitStatus().Code);
            }
        };
    }
}
