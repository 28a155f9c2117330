/*
 * Ties the base helper to the fixed HEIGHT type code, so the base looks up its type id from that
 * code; it adds nothing.
 */
package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.VitalSigns;

/** The height readings (value in total inches). */
public class VitalSignsHeightHelper extends VitalSignsBaseHelper
{
    public VitalSignsHeightHelper(IDatabase db, PCState pcState)
    {
        super(db, pcState, VitalSigns.HEIGHT.TypeCode);
    }
}
