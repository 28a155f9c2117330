/*
 * Hands the functional assessment staging readings to the base helper under the caller's type
 * code, with no fields or reading text of its own.
 */
package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;

/** The functional assessment staging (FAST) readings. */
public class VitalSignFunctionalAssessmentStagingHelper extends VitalSignsBaseHelper
{
    public VitalSignFunctionalAssessmentStagingHelper(IDatabase db, PCState pcState, String typeCode)
    {
        super(db, pcState, typeCode);
    }
}
