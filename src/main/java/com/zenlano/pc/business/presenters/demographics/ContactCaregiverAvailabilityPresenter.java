package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;

/**
 * Edits a contact's caregiver availability (free text, as long as the Contacts column allows).
 */
public class ContactCaregiverAvailabilityPresenter extends PCTextEntryPresenter
{
    private static final int MAX_LENGTH = 255;

    public ContactCaregiverAvailabilityPresenter(PCState pcstate)
    {
        super(pcstate, "", MAX_LENGTH, "");
    }

    public void setHeading(String heading)
    {
        setEntry(heading, null);
    }

    public void setBodyText(String body)
    {
        setEntry(null, body == null ? "" : body);
    }

    /** The availability saved (empty when none). */
    public String getBody()
    {
        return getResult() == null ? "" : getResult().trim();
    }
}
