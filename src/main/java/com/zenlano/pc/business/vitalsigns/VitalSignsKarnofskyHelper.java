/*
 * Ties the base helper to the fixed KARNOFSKY type code, from which its type id and episode limits
 * follow; it adds no fields.
 */
package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.VitalSigns;

/** The Karnofsky performance readings. */
public class VitalSignsKarnofskyHelper extends VitalSignsBaseHelper
{
    public VitalSignsKarnofskyHelper(IDatabase db, PCState pcState)
    {
        super(db, pcState, VitalSigns.KARNOFSKY.TypeCode);
    }
}
