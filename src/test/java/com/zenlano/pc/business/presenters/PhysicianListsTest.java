/*
 * Opens a database in a temporary folder with one patient on episode 7, four physicians (one
 * marked inactive), a visit row naming physician 3, encounters on episodes 7 and 8, and points a
 * PCState at episode 7. Each test opens a presenter on a FakeView, so its closing, messages and
 * started children can be checked. The search is driven by its button or IME action, the episode
 * list by its search child, and the demographics lists by the state's current episode.
 */
package com.zenlano.pc.business.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.neworders.PhysicianListEpisodePresenter;
import com.zenlano.pc.business.presenters.demographics.AdvDirectiveListPresenter;
import com.zenlano.pc.business.presenters.demographics.PhysicianListPresenter;
import com.zenlano.pc.business.presenters.nonvisit.NonVisitPatientEncounterListPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lists that show the patient's physicians and encounters, and the physician search. */
@RunWith(RobolectricTestRunner.class)
public class PhysicianListsTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        db = FakeView.openDatabase(folder.getRoot());
        // Episode 8 has no Demographics row; its encounter and directive rows must not show for
        // episode 7.
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, lastname, firstname) VALUES (7, 70, 'Doe', 'Ann')");
        // The placeholders are bound by the name and value pairs that follow the SQL in each exec
        // call.
        String physician = "INSERT INTO Physician (PhysicianID, LastName, FirstName, Degree, City, Phone, active) VALUES (@id, @last, @first, 'MD', 'Dallas', '555-0100', @active)";
        FakeView.exec(db, physician, "@id", 1, "@last", "Smith", "@first", "John", "@active", "Y");
        FakeView.exec(db, physician, "@id", 2, "@last", "Smithers", "@first", "Wayne", "@active", "Y");
        FakeView.exec(db, physician, "@id", 3, "@last", "Jones", "@first", "Amy", "@active", "Y");
        // This row is the only one with active 'N'.
        FakeView.exec(db, physician, "@id", 4, "@last", "Smythe", "@first", "Old", "@active", "N");
        // This visit row ties physician 3 (Jones) to episode 7, so Jones is the only physician the
        // episode list shows.
        FakeView.exec(db, "INSERT INTO Patients1 (csvid, epiid, PhysID) VALUES (100, 7, 3)");
        // There is one encounter per episode, so a count of 1 shows that the list keeps to the
        // current episode.
        FakeView.exec(db, "INSERT INTO PatientEncounters (encounterid, epiid, encountertype) VALUES (5, 7, 2)");
        FakeView.exec(db, "INSERT INTO PatientEncounters (encounterid, epiid, encountertype) VALUES (6, 8, 2)");
        state = new PCState(db);
        // Every presenter below reads episode 7 from this state until a test switches it.
        state.refreshCurrentPatientEpisode(7);
    }

    @After
    public void tearDown()
    {
        // Each test gets a new temporary folder and database, so each one is closed here.
        db.close();
    }

    @Test
    public void aSearchListsTheActivePhysiciansByNameAndHandsThePickBack()
    {
        PhysicianSearchPresenter presenter = new PhysicianSearchPresenter(state);
        FakeView fake = new FakeView().open(presenter);
        presenter.onTextEditChanged(PhysicianSearchPresenter.SEARCH_TEXT, "smi");
        presenter.onButtonPressed(PhysicianSearchPresenter.SEARCH_BUTTON);

        // "smi" matches Smith and Smithers; Smithers is at index 1, so Smith comes first in name
        // order.
        assertEquals(2, presenter.getListItemCount(PhysicianSearchPresenter.LIST_VIEW));
        Object row = presenter.getListItemData(PhysicianSearchPresenter.LIST_VIEW, 1);
        // Each row reads last name, first name and degree.
        assertEquals("Smithers, Wayne, MD", FakeView.rowText(row, PhysicianSearchPresenter.ITEM_NAME));

        // Outside browse mode, a pick closes the search and keeps the physician as the selection.
        presenter.onListItemClick(PhysicianSearchPresenter.LIST_VIEW, 1, row);
        assertTrue(fake.closed);
        assertEquals(Integer.valueOf(2), presenter.getSelectedPhysician().getPhysicianID());
    }

    @Test
    public void inBrowseModeAPickShowsThePhysicianAndKeepsTheSearchOpen()
    {
        PhysicianSearchPresenter presenter = new PhysicianSearchPresenter(state);
        presenter.setBrowseMode(true);
        FakeView fake = new FakeView().open(presenter);
        // The IME action runs the search as the button does; "jon" matches only Jones, at row 0.
        presenter.onIMEAction(PhysicianSearchPresenter.SEARCH_TEXT, "jon");
        presenter.onListItemClick(PhysicianSearchPresenter.LIST_VIEW, 0, null);

        assertFalse(fake.closed);
        assertEquals("Jones, Amy, MD", fake.messages.get(0));
        // A browse-mode pick sets no selection.
        assertEquals(null, presenter.getSelectedPhysician());
    }

    @Test
    public void theEpisodeListHoldsTheEpisodesPhysiciansOnly()
    {
        PhysicianListEpisodePresenter presenter = new PhysicianListEpisodePresenter(state);
        assertTrue(presenter.hasEpisodePhysicians());
        assertEquals(1, presenter.getListItemCount(PhysicianListEpisodePresenter.LIST_VIEW));
        new FakeView().open(presenter);
        presenter.onListItemClick(PhysicianListEpisodePresenter.LIST_VIEW, 0, null);
        assertEquals(Integer.valueOf(3), presenter.getSelectedPhysician().getPhysicianID());

        // Episode 8 has no visit row naming a physician, so its list is empty.
        state.refreshCurrentPatientEpisode(8);
        assertFalse(new PhysicianListEpisodePresenter(state).hasEpisodePhysicians());
    }

    @Test
    public void theEpisodeListSearchesWhenThePhysicianIsNotOnTheEpisode()
    {
        PhysicianListEpisodePresenter presenter = new PhysicianListEpisodePresenter(state);
        FakeView fake = new FakeView().open(presenter);
        presenter.onButtonPressed(PhysicianListEpisodePresenter.SEARCH_BUTTON);
        // The search button starts the physician search as a child of the episode list.
        PhysicianSearchPresenter search = (PhysicianSearchPresenter) fake.lastStarted();
        new FakeView().open(search);
        search.onIMEAction(PhysicianSearchPresenter.SEARCH_TEXT, "Smith");
        // Row 0 of "Smith" is John Smith, who is not on the episode.
        search.onListItemClick(PhysicianSearchPresenter.LIST_VIEW, 0, null);

        presenter.childFinished(search);
        assertTrue(fake.closed);
        // The parent holds the very object the child selected, not a fresh lookup.
        assertSame(search.getSelectedPhysician(), presenter.getSelectedPhysician());
    }

    @Test
    public void theEncounterListShowsThePatientsEncounters()
    {
        NonVisitPatientEncounterListPresenter presenter = new NonVisitPatientEncounterListPresenter(state);
        new FakeView().open(presenter);
        // Only encounter 5, which is episode 7's.
        assertEquals(1, presenter.getListItemCount(NonVisitPatientEncounterListPresenter.LIST_VIEW));
    }

    @Test
    public void theDemographicsListsShowTheEpisodesPhysiciansAndDirectives()
    {
        // There is one directive per episode, and only episode 7's Kitchen row is expected.
        FakeView.exec(db, "INSERT INTO PatientAdvanceDirectives (epiid, Description, Location, transtype) VALUES (7, 'DNR', 'Kitchen', 'U')");
        FakeView.exec(db, "INSERT INTO PatientAdvanceDirectives (epiid, Description, Location, transtype) VALUES (8, 'Living will', 'Desk', 'U')");
        AdvDirectiveListPresenter directives = new AdvDirectiveListPresenter(state);
        new FakeView().open(directives);
        assertEquals(1, directives.getListItemCount(AdvDirectiveListPresenter.LIST_VIEW));
        assertEquals("Kitchen", FakeView.rowText(directives.getListItemData(AdvDirectiveListPresenter.LIST_VIEW, 0), AdvDirectiveListPresenter.ITEM_LOCATION));

        PhysicianListPresenter physicians = new PhysicianListPresenter(state);
        FakeView view = new FakeView().open(physicians);
        assertEquals(1, physicians.getListItemCount(PhysicianListPresenter.LIST_VIEW));
        physicians.onListItemClick(PhysicianListPresenter.LIST_VIEW, 0, null);
        // Clicking the row shows the physician as a message in the same last, first, degree form
        // as the search.
        assertEquals("Jones, Amy, MD", view.messages.get(0));
    }
}
