package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.android.pc.db.query.PatientICCWoundsQuery;
import com.zenlano.core.Utilities;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.PCTextEntryValidations;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;

/**
 * Documents the wound care provided for one wound: the text starts from what was documented
 * (or the wound's care provided template) and is saved on the wound; care provided and a care
 * not provided reason exclude each other, so saving the text clears the reason.
 */
public class WoundCareProvidedPresenter extends PCTextEntryPresenter
{
    /** The length of the wound's care provided text column. */
    private static final int MAX_LENGTH = 255;

    private final PatientICCWounds _wound;

    public WoundCareProvidedPresenter(PCState pcstate, PatientICCWounds wound, String woundDescription)
    {
        super(pcstate, "Wound Care Provided - " + woundDescription, MAX_LENGTH,
                !Utilities.isNullOrEmpty(wound.getCareProvidedText()) ? wound.getCareProvidedText()
                        : wound.getCareProvidedTemplate() == null ? "" : wound.getCareProvidedTemplate());
        _wound = wound;
        PCTextEntryValidations validations = new PCTextEntryValidations("");
        validations.setIsRequired(true);
        setValidator(validations);
    }

    @Override
    public void onSave()
    {
        super.onSave();
        if (getResult() == null)
            return;
        _wound.setCareProvidedText(getResult().trim());
        _wound.setCareNotProvidedReasonID(null);
        PatientICCWoundsQuery.saveLW(_db, _wound);
    }
}
