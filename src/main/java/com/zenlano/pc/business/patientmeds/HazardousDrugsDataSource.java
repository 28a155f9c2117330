package com.zenlano.pc.business.patientmeds;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.android.pc.db.query.PatientMedsQuery;
import com.zenlano.interfaces.HDateTime;

/**
 * Reads whether one patient has active hazardous medication orders, from the PatientMeds rows of
 * the data source's database.
 */
public class HazardousDrugsDataSource extends BaseDataSource
{
    private final int _patientId;

    public HazardousDrugsDataSource(BaseDataSource dataSource, int patientId)
    {
        super(dataSource);
        _patientId = patientId;
    }

    public boolean hasHazardousDrugs(HDateTime currentDateTime)
    {
        return new PatientMedsQuery(_db).patientHasHazardousDrugs(_patientId, currentDateTime);
    }
}
