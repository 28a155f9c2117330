package com.zenlano.pc.business.patientmedsunderstanding;

/**
 * The patient's understanding of their medications as the medication screens share it: the
 * data model that loads and saves the understanding rows.
 */
public class MedUnderstandingModel
{
    private final MedUnderstandingDataModel _dataModel;

    public MedUnderstandingModel(MedUnderstandingDataModel dataModel)
    {
        _dataModel = dataModel;
    }

    public MedUnderstandingDataModel getDataModel()
    {
        return _dataModel;
    }
}
