package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.VitalSigns;

/** The body mass index readings, made from the latest height and weight. */
public class VitalSignsBMIHelper extends VitalSignsBaseHelper
{
    public VitalSignsBMIHelper(IDatabase db, PCState pcState)
    {
        super(db, pcState, VitalSigns.BODYMASSINDEX.TypeCode);
    }
}
