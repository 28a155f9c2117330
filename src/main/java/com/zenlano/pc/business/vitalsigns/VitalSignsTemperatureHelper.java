package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.VitalSigns;

/** The temperature readings (value and the temperature type id). */
public class VitalSignsTemperatureHelper extends VitalSignsBaseHelper
{
    public VitalSignsTemperatureHelper(IDatabase db, PCState pcState)
    {
        super(db, pcState, VitalSigns.TEMP.TypeCode);
    }
}
