package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.VitalSigns;

/** The weight readings (value, uom LB or KG, weight method). */
public class VitalSignsWeightHelper extends VitalSignsBaseHelper
{
    public VitalSignsWeightHelper(IDatabase db, PCState pcState)
    {
        super(db, pcState, VitalSigns.WEIGHT.TypeCode);
    }
}
