/*
 * Ties the base vital-sign handling to the PAIN type code, adding no fields or overrides of its
 * own.
 */
package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.VitalSigns;

/** The pain readings. */
public class VitalSignsPainHelper extends VitalSignsBaseHelper
{
    public VitalSignsPainHelper(IDatabase db, PCState pcState)
    {
        super(db, pcState, VitalSigns.PAIN.TypeCode);
    }
}
