package com.zenlano.pc.business.presenters.diagnoses;

import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.icdcodes.ICDTypes;

/**
 * The episode's procedure codes (ICD procedure type) in their order.
 */
public class ProceduresListPresenter extends DiagnosesListPresenter
{
    public ProceduresListPresenter(PCState pcstate)
    {
        super(pcstate, ICDTypes.PROCEDURE);
    }
}
