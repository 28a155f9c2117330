/*
 * Tests the demographics menu and the face-to-face encounter editor for one episode and visit.
 * setUp sets up a service line, a service code of format 'A' and funding type 1, and the state
 * must be refreshed with visit 100 before any presenter is built. The menu test reads section
 * names from the menu's rows and opens the release code list with a long press. It then checks
 * that the chosen code lands in the state's demographics. The face-to-face test saves through the
 * presenter and reads PatientFaceToFaceHomeHealth directly.
 */
package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.facetoface.FaceToFaceHomeHealthHelper;
import com.zenlano.pc.business.presenters.FaceToFaceEncounterHomeHealthPresenter;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.constants.ViewTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The demographics of a Medicare home health patient in a start of care visit: the menu lists its
 * sections, the medical release code picked from it is stored, and the face-to-face encounter is
 * saved only with its comment.
 */
@RunWith(RobolectricTestRunner.class)
public class DemographicsMenuPresenterTest
{
    /**
     * A new folder for each test keeps every database separate.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        // Messages are read as texts: no application or cached resources left by other tests.
        com.zenlano.pc.business.BusinessApplication.setApplication(null);
        com.zenlano.pc.business.StandInApp.forgetResources();
        db = FakeView.openDatabase(folder.getRoot());
        // The test expects these rows together, the service line, service code, funding type and
        // visit status, to give a menu with a Face-to-Face section and an encounter that is
        // enabled and editable.
        FakeView.exec(db, "INSERT INTO ServiceLines (id, ServiceLineTypeID) VALUES (1, 1)");
        FakeView.exec(db, "INSERT INTO ServiceCodes (SvcCode, PointCareFormat) VALUES ('SN10', 'A')");
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, lastname, firstname, serviceline, serviceLineType, fundingTypeID)"
                + " VALUES (1, 10, 'Baker', 'Ann', 1, 1, 1)");
        FakeView.exec(db, "INSERT INTO Patients1 (csvid, epiid, patientId, svccode, VisitStatus) VALUES (100, 1, 10, 'SN10', 'S')");
        state = new PCState(db);
        // Loads both the episode and visit 100, which the menu and the face-to-face helper read
        // from the state.
        state.refreshPatientEpisodeAndVisit(100);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    /**
     * Collects each menu row's description in list order, so tests can check the names and find a
     * section's position.
     */
    private List<String> sections(DemographicsMenuPresenter menu)
    {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menu.getListItemCount(DemographicsMenuPresenter.DEMO_MENU_LIST); i++)
            names.add(FakeView.rowText(menu.getListItemData(DemographicsMenuPresenter.DEMO_MENU_LIST, i),
                    DemographicsMenuPresenter.DEMO_MENU_ITEM_DESCRIPTION));
        return names;
    }

    @Test
    public void aReleaseCodePickedFromTheMenuIsStored()
    {
        DemographicsMenuPresenter menu = new DemographicsMenuPresenter(state);
        FakeView view = new FakeView().open(menu);
        List<String> names = sections(menu);
        // The menu is expected to begin with Address and end with the Expand All entry.
        assertEquals("Address", names.get(0));
        assertEquals("Expand All", names.get(names.size() - 1));
        assertTrue(names.toString(), names.contains("Face-to-Face") && names.contains("Diagnoses"));

        // long press, Edit
        view.answers.add(1);
        // The row is found by its name, so the position follows whatever sections the menu lists.
        menu.onListItemLongClick(DemographicsMenuPresenter.DEMO_MENU_LIST, names.indexOf("Medical Release Code"), null, 0);
        assertEquals(ViewTypes.MedReleaseCodeEditor, view.started.get(0)[0]);
        MedReleaseCodeListPresenter codes = (MedReleaseCodeListPresenter) view.lastStarted();
        FakeView codesView = new FakeView().open(codes);
        // With no code stored yet, the current code reads "None selected".
        assertEquals("None selected", codesView.texts.get(MedReleaseCodeListPresenter.CURRENT_CODE));
        // Choosing the first code closes the list and sets the release code 'Y' on the
        // demographics held by the state.
        codes.onListItemClick(MedReleaseCodeListPresenter.LIST_VIEW, 0, null);
        assertTrue(codesView.closed);
        assertEquals(Character.valueOf('Y'), state.Episode.getDemographics().getMedReleaseCode());
    }

    @Test
    public void theFaceToFaceEncounterNeedsItsComment()
    {
        FaceToFaceHomeHealthHelper helper = new FaceToFaceHomeHealthHelper(state, db);
        // Before anything is saved, the helper is enabled and editable but not valid.
        assertTrue(helper._isEnabled);
        assertFalse(helper._isReadOnly);
        assertFalse(helper.isValid());

        FaceToFaceEncounterHomeHealthPresenter editor = new FaceToFaceEncounterHomeHealthPresenter(state, helper);
        FakeView view = new FakeView().open(editor);
        // The comment is put in the view's texts, where the presenter reads it on save. A blank
        // comment keeps the editor open and writes no row.
        view.texts.put(FaceToFaceEncounterHomeHealthPresenter.COMMENTS, "  ");
        editor.onButtonPressed(FaceToFaceEncounterHomeHealthPresenter.SAVE_BUTTON);
        assertFalse(view.closed);
        assertFalse(db.execQuery(db.createQuery("SELECT comments FROM PatientFaceToFaceHomeHealth")).moveNext());

        view.texts.put(FaceToFaceEncounterHomeHealthPresenter.COMMENTS, "Seen by Dr. Lee for wound care need");
        // A real comment closes the editor and saves one row tied to visit 100.
        editor.onButtonPressed(FaceToFaceEncounterHomeHealthPresenter.SAVE_BUTTON);
        assertTrue(view.closed);
        IQueryResult row = db.execQuery(db.createQuery("SELECT comments, csvid, epiid FROM PatientFaceToFaceHomeHealth"));
        assertTrue(row.moveNext());
        assertEquals("Seen by Dr. Lee for wound care need", row.getStringAt("comments"));
        assertEquals(100, (int) row.getIntAt("csvid"));
        row.close();
        // A new helper, built from the database, now finds the saved encounter valid.
        assertTrue(new FaceToFaceHomeHealthHelper(state, db).isValid());
    }
}
