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
     * forOrder is set when the medication is picked for an order; the same data source serves it.
     */
    public static FDBMedicationDataSource getInstance(BaseDataSource dataSource, PCState pcstate, boolean forOrder)
    {
        FDB.openDI();
        return new EnhancedFDBMedicationDataSource();
    }
}
