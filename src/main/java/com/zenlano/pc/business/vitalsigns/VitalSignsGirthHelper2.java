/*
 * Ties the base helper to the fixed GIRTH type code, from which its type id and episode limits
 * follow; it adds no fields.
 */
package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.VitalSigns;

/** The girth readings (value and uom). */
public class VitalSignsGirthHelper2 extends VitalSignsBaseHelper
{
    public VitalSignsGirthHelper2(IDatabase db, PCState pcState)
    {
        super(db, pcState, VitalSigns.GIRTH.TypeCode);
    }
}
