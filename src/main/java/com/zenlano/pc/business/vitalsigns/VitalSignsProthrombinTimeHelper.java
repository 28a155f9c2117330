/*
 * Ties the base vital-sign handling to the PROTH type code, with no fields or overrides, so the
 * base class builds its readings.
 */
package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.VitalSigns;

/** The prothrombin time (PT level) readings. */
public class VitalSignsProthrombinTimeHelper extends VitalSignsBaseHelper
{
    public VitalSignsProthrombinTimeHelper(IDatabase db, PCState pcState)
    {
        super(db, pcState, VitalSigns.PROTH.TypeCode);
    }
}
