/*
 * Saves a new wound that has a care template and a not-provided reason, opens the care provided
 * screen for it, edits and saves the text, then reads the wound row back from the database. The
 * test checks that the entry starts from the template, that the saved text is trimmed and that the
 * reason is cleared.
 */
package com.zenlano.pc.business.presenters.wounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.db.query.PatientICCWoundsQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wound care provided is documented from the wound's template and saved on the wound. */
@RunWith(RobolectricTestRunner.class)
public class WoundCareProvidedPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;

    @Before
    public void setUp() throws Exception
    {
        db = FakeView.openDatabase(folder.getRoot());
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void theCareProvidedStartsFromTheTemplateAndReplacesTheNotProvidedReason()
    {
        PatientICCWounds wound = new PatientICCWounds();
        wound.setWoundID(5);
        wound.setepiid(7);
        wound.setCareProvidedTemplate("Cleanse with saline, apply foam dressing");
        wound.setCareNotProvidedReasonID(3);
        // The wound is forced to the NEW state so saveLW inserts it as a new row.
        wound.setLWStateForced(LWBase.LWStates.NEW);
        PatientICCWoundsQuery.saveLW(db, wound);

        WoundCareProvidedPresenter presenter = new WoundCareProvidedPresenter(new PCState(db), wound, "Wound 1 - Sacrum");
        FakeView view = new FakeView().open(presenter);
        assertEquals("Cleanse with saline, apply foam dressing", view.texts.get(PCTextEntryPresenter.TEXT_ENTRY));

        // The trailing space checks that the text is trimmed before it is stored.
        presenter.onTextEditChanged(PCTextEntryPresenter.TEXT_ENTRY, "Cleansed with saline, foam dressing applied ");
        presenter.onButtonPressed(PCTextEntryPresenter.SAVE_BUTTON);
        // The screen closes itself once the save succeeds.
        assertTrue(view.closed);

        // The query has no WHERE because the table holds only this one wound.
        try (IQueryResult qr = db.execSingleResultRaw("SELECT CareProvidedText, CareNotProvidedReasonID FROM PatientICCWounds"))
        {
            assertEquals("Cleansed with saline, foam dressing applied", qr.getStringAt("CareProvidedText"));
            // getIntAt gives null for an empty column, so this shows the reason was cleared once
            // care was documented.
            assertEquals(null, qr.getIntAt("CareNotProvidedReasonID"));
        }
    }
}
