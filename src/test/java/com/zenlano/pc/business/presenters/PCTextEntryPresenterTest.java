/*
 * Drives the text entry presenter through a FakeView: edits come in through onTextEditChanged, and
 * Save and Cancel through onButtonPressed. Once the view closes, the tests read the result code
 * and text back. The second test sets a validator on the presenter, and each save it refuses
 * leaves the view open and adds one message.
 */
package com.zenlano.pc.business.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlano.business.BasePresenter;
import com.zenlano.pc.business.PCTextEntryValidations;

import org.junit.Test;

/** The free-text entry that note screens open: its text comes back only when saved and valid. */
public class PCTextEntryPresenterTest
{
    @Test
    public void theChangedTextComesBackWhenSaved()
    {
        // The last argument is the starting text, which the opened view receives (checked on the
        // next lines).
        PCTextEntryPresenter presenter = new PCTextEntryPresenter(null, "Note", 7900, "PROVIDED CARE:");
        FakeView fake = new FakeView().open(presenter);
        assertEquals("PROVIDED CARE:", fake.texts.get(PCTextEntryPresenter.TEXT_ENTRY));

        presenter.onTextEditChanged(PCTextEntryPresenter.TEXT_ENTRY, "PROVIDED CARE: wound dressed");
        // With no validator set, Save accepts any edit, closes the view and returns the edited
        // text.
        presenter.onButtonPressed(PCTextEntryPresenter.SAVE_BUTTON);

        assertTrue(fake.closed);
        assertEquals(BasePresenter.ResultCodes.Save.Code, presenter.getResultCode());
        assertEquals("PROVIDED CARE: wound dressed", presenter.getResult());
    }

    @Test
    public void anInvalidTextKeepsTheEntryOpenAndCancelGivesNoText()
    {
        PCTextEntryValidations validations = new PCTextEntryValidations("PROVIDED CARE:");
        validations.setIsRequired(true);
        validations.setEnforceChange(true);
        PCTextEntryPresenter presenter = new PCTextEntryPresenter(null, "Note", 7900, "PROVIDED CARE:");
        presenter.setValidator(validations);
        FakeView fake = new FakeView().open(presenter);

        // Only trailing spaces are added to the starting text, and the configured validator
        // refuses this.
        presenter.onTextEditChanged(PCTextEntryPresenter.TEXT_ENTRY, "PROVIDED CARE:  ");
        presenter.onButtonPressed(PCTextEntryPresenter.SAVE_BUTTON);
        // A blank text is refused as well.
        presenter.onTextEditChanged(PCTextEntryPresenter.TEXT_ENTRY, " ");
        presenter.onButtonPressed(PCTextEntryPresenter.SAVE_BUTTON);

        assertFalse(fake.closed);
        // Two messages, one for each refused save.
        assertEquals(2, fake.messages.size());
        assertNull(presenter.getResult());

        presenter.onButtonPressed(PCTextEntryPresenter.CANCEL_BUTTON);
        assertTrue(fake.closed);
        assertEquals(BasePresenter.ResultCodes.Cancel.Code, presenter.getResultCode());
        // Cancel gives no text, even though the entry was edited before it.
        assertNull(presenter.getResult());
    }
}
