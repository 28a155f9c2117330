package com.zenlano.pc.business.patientmeds;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.android.pc.db.query.PatientMedsJoinMedFinRespJoinRoutesQuery;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.interfaces.lw.PatientMedsJoinMedFinRespJoinRoutes;

import java.util.List;

/**
 * The patient's medications with their financial responsibility and route. A subclass says whose
 * medications they are: those of the current episode or of the patient across episodes.
 */
public abstract class PatientMedsBaseDataSource extends BaseDataSource
{
    protected PatientMedsBaseDataSource(BaseDataSource dataSource)
    {
        super(dataSource);
    }

    protected PatientMedsJoinMedFinRespJoinRoutesQuery getQuery()
    {
        return new PatientMedsJoinMedFinRespJoinRoutesQuery(_db);
    }

    /**
     * Medications not discontinued before the given time, ordered by name.
     */
    public abstract List<PatientMedsJoinMedFinRespJoinRoutes> loadActivePatientMedsOrderByMedName(HDateTime currentDateTime);
}
