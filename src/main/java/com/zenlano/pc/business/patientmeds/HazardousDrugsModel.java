package com.zenlano.pc.business.patientmeds;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.Settings;

/**
 * Decides whether the hazardous drugs warning shows for a patient: only when the agency enables
 * the warnings and the patient has an active hazardous medication at the given time.
 */
public class HazardousDrugsModel
{
    private final HazardousDrugsDataSource _dataSource;

    public HazardousDrugsModel(HazardousDrugsDataSource dataSource)
    {
        _dataSource = dataSource;
    }

    public boolean displayHazardousDrugsWarning(HDateTime currentDateTime)
    {
        return Settings.ENABLE_HAZARDOUS_DRUG_WARNINGS.getValueAsBoolean()
                && _dataSource.hasHazardousDrugs(currentDateTime);
    }
}
