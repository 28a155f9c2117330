/*
 * Tests the IDG meeting list against a database in a temporary folder, with FakeView as the
 * screens. Two patients are seeded, but meetings exist only for the first. The test picks that
 * patient in the spinner and checks each meeting row's texts. It then clicks a row and opens the
 * details presenter that the list started, to check that it shows the clicked meeting.
 */
package com.zenlano.pc.business.presenters.idg;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.constants.ViewTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The IDG meetings of the worker's patients: a patient picked shows its meetings with their
 * date, status, reason and notes; one picked opens its details.
 */
@RunWith(RobolectricTestRunner.class)
public class IDGListPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;

    @Before
    public void setUp() throws Exception
    {
        db = FakeView.openDatabase(folder.getRoot());
        // Named parameters: exec takes the SQL, then pairs of a parameter name and its value.
        String patient = "INSERT INTO AgentsPatients (epiid, patientid, displayname) VALUES (@epiid, @id, @name)";
        FakeView.exec(db, patient, "@epiid", 5001, "@id", 3001, "@name", "Patient-Carla");
        FakeView.exec(db, patient, "@epiid", 5002, "@id", 3002, "@name", "Person-David");
        // Every meeting is inserted for episode 5001, so the patient with episode 5002 has none.
        String meeting = "INSERT INTO PatientIDGMeetingDetails (epiid, scheduledstartdate, starteddate, idgreason, Description, details)"
                + " VALUES (5001, @scheduled, @started, @reason, @status, @details)";
        FakeView.exec(db, meeting, "@scheduled", new HDateTime(2026, 11, 3), "@started", new HDateTime(2026, 11, 3),
                "@reason", "RECERT ORDER DUE", "@status", "Completed", "@details", "Plan of care renewed");
        // This meeting has no start date and no details, and the second row must show both as
        // empty text.
        FakeView.exec(db, meeting, "@scheduled", new HDateTime(2026, 11, 17), "@started", null,
                "@reason", "CARE PLAN REVIEW", "@status", "Scheduled", "@details", null);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void aPatientsMeetingsAreListedAndOpen()
    {
        // A PCState over the seeded database; the second argument is left null.
        IDGListPresenter presenter = new IDGListPresenter(new PCState(db), null);
        FakeView view = new FakeView().open(presenter);
        // only the patient with meetings is offered, and nothing shows before a pick
        assertEquals(0, presenter.getListItemCount(IDGListPresenter.IDGMEETING_LIST_VIEW));

        presenter.onDropDownItemSelected(0, IDGListPresenter.IDG_CLIENT_SPINNER, "Patient- RECERT ORDER DUE", 0);
        assertEquals(2, presenter.getListItemCount(IDGListPresenter.IDGMEETING_LIST_VIEW));
        Object first = presenter.getListItemData(IDGListPresenter.IDGMEETING_LIST_VIEW, 0);
        // The row shows the month one higher than the month argument that was given to HDateTime.
        assertEquals("12/3/26", FakeView.rowText(first, IDGListPresenter.IDGMEETING_ITEM_DATE));
        assertEquals("Completed", FakeView.rowText(first, IDGListPresenter.IDGMEETING_ITEM_STATUS));
        assertEquals("RECERT ORDER DUE", FakeView.rowText(first, IDGListPresenter.IDGMEETING_ITEM_REASON));
        assertEquals("Plan of care renewed", FakeView.rowText(first, IDGListPresenter.IDGMEETING_ITEM_DETAILS));
        Object second = presenter.getListItemData(IDGListPresenter.IDGMEETING_LIST_VIEW, 1);
        // Null columns become empty strings in the row.
        assertEquals("", FakeView.rowText(second, IDGListPresenter.IDGMEETING_ITEM_STARTDATE));
        assertEquals("", FakeView.rowText(second, IDGListPresenter.IDGMEETING_ITEM_DETAILS));

        presenter.onListItemClick(IDGListPresenter.IDGMEETING_LIST_VIEW, 1, null);
        // started holds each screen that the presenter asked for; the first element of an entry is
        // the view type, here the meeting-details screen.
        assertEquals(ViewTypes.IDGMeetingDetails, view.started.get(0)[0]);
        // lastStarted gives the presenter of the screen just started, which FakeView then opens.
        FakeView details = new FakeView().open(view.lastStarted());
        assertEquals("12/17/26", details.texts.get(IDGDetailsPresenter.MEETING_DATE));
        assertEquals("CARE PLAN REVIEW", details.texts.get(IDGDetailsPresenter.MEETING_REASON));
    }
}
