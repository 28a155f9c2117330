package com.zenlano.pc.business.patientmedsunderstanding;

/**
 * The patient's understanding of the medications as the medication screens hold it: over the data
 * model of the understanding records loaded for the visit.
 */
public class MedUnderstandingModel
{
    private final MedUnderstandingDataModel _dataModel;

    public MedUnderstandingModel(MedUnderstandingDataModel dataModel)
    {
        _dataModel = dataModel;
    }
}
