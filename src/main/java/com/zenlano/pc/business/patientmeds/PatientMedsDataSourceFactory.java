package com.zenlano.pc.business.patientmeds;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.interfaces.lw.PatientMedsJoinMedFinRespJoinRoutes;

import java.util.List;

/**
 * Makes the medications data source for the current state: the patient's medications, which
 * follow the patient from one episode to the next.
 */
public class PatientMedsDataSourceFactory
{
    public static PatientMedsBaseDataSource getInstance(BaseDataSource dataSource, PCState pcstate)
    {
        final int patientId = pcstate.Patient.getPatientID();
        return new PatientMedsBaseDataSource(dataSource)
        {
            @Override
            public List<PatientMedsJoinMedFinRespJoinRoutes> loadActivePatientMedsOrderByMedName(HDateTime currentDateTime)
            {
                return getQuery().loadActivePatientMedsByPatientIdOrderByMedName(patientId, currentDateTime);
            }
        };
    }
}
