package com.zenlano.pc.business.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.interfaces.lw.NonVisitPatients;
import com.zenlano.pc.interfaces.lw.Patients1;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The client menu's picker: patients with their visits, then the episodes with no visit. */
@RunWith(RobolectricTestRunner.class)
public class ClientMenuClientsPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private ClientMenuClientsPresenter presenter;
    private FakeView view;

    @Before
    public void setUp() throws Exception
    {
        db = FakeView.openDatabase(folder.getRoot());
        FakeView.exec(db, "INSERT INTO ServiceLines (id) VALUES (1)");
        FakeView.exec(db, "INSERT INTO Branches (Code, IsPatientVisitRemindersEnabled) VALUES ('B1', 'N')");
        FakeView.exec(db, "INSERT INTO ServiceCodes (SvcCode) VALUES ('SN')");
        // One parameterized insert serves all three patients, and only the episode, patient id and
        // last name vary.
        String patient = "INSERT INTO Demographics (epiid, PatientID, lastname, firstname, serviceline, branchcode) VALUES (@epiid, @id, @last, 'A', 1, 'B1')";
        FakeView.exec(db, patient, "@epiid", 1, "@id", 10, "@last", "Baker");
        FakeView.exec(db, patient, "@epiid", 2, "@id", 20, "@last", "Adams");
        FakeView.exec(db, patient, "@epiid", 3, "@id", 30, "@last", "Cole");
        String visit = "INSERT INTO Patients1 (csvid, epiid, patientId, svccode, confirmationreceived, CaregiverConfirmationReceived)"
                + " VALUES (@csvid, @epiid, @id, 'SN', 'N', 'N')";
        FakeView.exec(db, visit, "@csvid", 100, "@epiid", 1, "@id", 10);
        FakeView.exec(db, visit, "@csvid", 101, "@epiid", 1, "@id", 10);
        FakeView.exec(db, visit, "@csvid", 200, "@epiid", 2, "@id", 20);
        presenter = new ClientMenuClientsPresenter(new PCState(db));
        // Opening the presenter through FakeView loads the list and records whether the presenter
        // closes it.
        view = new FakeView().open(presenter);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void aVisitPickedUnderItsPatientIsHandedBack()
    {
        // Three groups: two patients with visits plus Cole's episode without one.
        assertEquals(3, presenter.getListItemCount(ClientMenuClientsPresenter.LIST_VIEW));
        // Groups sort by last name, so Adams (epiid 2) comes before Baker and Cole.
        assertEquals("Adams, A", FakeView.rowText(presenter.getListItemData(ClientMenuClientsPresenter.LIST_VIEW, 0), ClientMenuClientsPresenter.GROUP_NAME));
        // Group 1 is Baker, with children for csvid 100 and 101.
        assertEquals(2, presenter.getListItemCount(ClientMenuClientsPresenter.LIST_VIEW, 1));

        // Child 1 of group 1 is csvid 101, the second of Baker's visits.
        presenter.onListItemClick(ClientMenuClientsPresenter.LIST_VIEW, 1, 1, null);
        assertTrue(view.closed);
        assertEquals(Integer.valueOf(101), ((Patients1) presenter.getSelectedObject()).getcsvid());
    }

    @Test
    public void anEpisodeWithoutVisitsIsPickedByItsGroupOnly()
    {
        // Expanding Adams's group selects nothing, because a patient with visits is picked through
        // a visit row.
        presenter.onListItemGroupExpand(ClientMenuClientsPresenter.LIST_VIEW, 0);
        assertNull(presenter.getSelectedObject());

        // Group 2 is Cole's episode without visits, so expanding it selects a NonVisitPatients
        // object for epiid 3.
        presenter.onListItemGroupExpand(ClientMenuClientsPresenter.LIST_VIEW, 2);
        assertEquals(Integer.valueOf(3), ((NonVisitPatients) presenter.getSelectedObject()).getEpiId());
    }
}
