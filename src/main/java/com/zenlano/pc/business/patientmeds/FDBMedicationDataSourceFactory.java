package com.zenlano.pc.business.patientmeds;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.pc.business.FDB;
import com.zenlano.pc.business.PCState;

/**
 * Makes the drug database's medication data source, opening the drug interaction database first.
 * Medications come from the enhanced drug tables.
 */
public class FDBMedicationDataSourceFactory
{
    public static FDBMedicationDataSource getInstance(BaseDataSource dataSource, PCState pcstate)
    {
        return getInstance(dataSource, pcstate, false);
    }

    /**
     * The new order screen passes true; one data source serves every caller, so the flag changes
     * nothing here.
     */
    public static FDBMedicationDataSource getInstance(BaseDataSource dataSource, PCState pcstate, boolean fromOrder)
    {
        FDB.openDI();
        return new EnhancedFDBMedicationDataSource();
    }
}
