/*
 * Ties the base vital-sign handling to the PPS type code and adds no fields or overrides of its
 * own.
 */
package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.VitalSigns;

/** The palliative performance scale readings. */
public class VitalSignsPpsHelper extends VitalSignsBaseHelper
{
    public VitalSignsPpsHelper(IDatabase db, PCState pcState)
    {
        super(db, pcState, VitalSigns.PPS.TypeCode);
    }
}
