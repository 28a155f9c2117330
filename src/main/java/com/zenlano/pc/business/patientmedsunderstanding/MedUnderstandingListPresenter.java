package com.zenlano.pc.business.patientmedsunderstanding;

import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.medications.MedicationsHelper;
import com.zenlano.pc.business.presenters.prnform.MedUnderstandingPresenter;

/**
 * The patient's medications and whether the patient understands each one's purpose, action and
 * side effects (ViewTypes.MedsUnderstanding), opened from a visit screen: the understanding list
 * of MedUnderstandingPresenter for the medications that the screen's helper works on.
 */
public class MedUnderstandingListPresenter extends MedUnderstandingPresenter
{
    /**
     * The list reads and saves the understanding rows itself; the caller's medications helper is
     * not needed for them.
     */
    public MedUnderstandingListPresenter(PCState pcstate, MedicationsHelper medicationsHelper)
    {
        super(pcstate);
    }
}
