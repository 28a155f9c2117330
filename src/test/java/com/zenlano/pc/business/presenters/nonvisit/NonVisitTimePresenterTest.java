/*
 * Tests the screen where a worker records today's non-visit activities. Each test logs in through
 * LoginModel, which supplies the PCState and database the presenter works on, and seeds two active
 * activity types. The entry helper drives the presenter the way its view would: open, pick a type,
 * fill the three texts and press Add. The test then reads the result from the view's messages and
 * from the NonVisitTime table. Reopening a new presenter on the same state shows that entries are
 * loaded from the database, not only held in memory.
 */
package com.zenlano.pc.business.presenters.nonvisit;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.business.presenters.login.LoginModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The worker's non-visit time of today: an activity with its times and description is saved and
 * listed; an entry without activity, with unreadable or reversed times, or overlapping one already
 * recorded is refused with the reason.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class NonVisitTimePresenterTest
{
    /**
     * Gives each test an empty folder, which StandInApp.install uses as its root, so no files
     * carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PCState state;
    private IDatabase db;

    @Before
    public void logIn() throws Exception
    {
        // Must run before the login, because LoginModel is built on a fake taken from StandInApp.
        StandInApp.install(folder.getRoot());
        LoginModel login = new LoginModel(StandInApp.fake(IApplicationAPI.class));
        // Setup stops here unless the login succeeds, because every later step uses the PCState
        // that the login produces.
        assertEquals(LoginModel.LoginResult.SUCCESS, login.login("DEMO", "101", "Welcome#2026"));
        state = login.getPCState();
        db = state.getDatabase();
        // Seeds two active types. The first test asserts that dropdown position 0 saves typeid 7,
        // and the overlap message for an entry made at position 1 names 'Training'.
        FakeView.exec(db, "INSERT INTO NonVisitTimeTypes (typeid, description, active) VALUES (7, 'Staff meeting', 'Y'), (8, 'Training', 'Y')");
    }

    /**
     * Texts are put into the view's map before Add is pressed, so the presenter finds them there.
     * The view is returned so the caller can read any refusal from its messages.
     */
    private static FakeView entry(NonVisitTimePresenter presenter, int type, String start, String end, String description)
    {
        FakeView view = new FakeView().open(presenter);
        presenter.onDropDownItemSelected(type, NonVisitTimePresenter.TYPE_DROPDOWN, "", 0);
        view.texts.put(NonVisitTimePresenter.START_TIME, start);
        view.texts.put(NonVisitTimePresenter.END_TIME, end);
        view.texts.put(NonVisitTimePresenter.DESCRIPTION, description);
        presenter.onButtonPressed(NonVisitTimePresenter.ADD_BUTTON);
        return view;
    }

    /**
     * Counts every NonVisitTime row, whatever its type or day, and closes the result before
     * returning.
     */
    private int savedRows()
    {
        IQueryResult result = db.execQuery(db.createQuery("SELECT COUNT(*) FROM NonVisitTime"));
        result.moveNext();
        int count = result.getIntAt(0);
        result.close();
        return count;
    }

    @Test
    public void anActivityIsSavedAndListed()
    {
        NonVisitTimePresenter presenter = new NonVisitTimePresenter(state);
        // The end time is given in lower case, and the stored value still formats as "9:15 AM", so
        // AM/PM is read without regard to case.
        FakeView view = entry(presenter, 0, "8:30 AM", "9:15 am", "Weekly team meeting");
        assertTrue(view.messages.isEmpty());

        IQueryResult row = db.execQuery(db.createQuery("SELECT typeid, starttime, endtime, description, status FROM NonVisitTime"));
        assertTrue(row.moveNext());
        assertEquals(7, (int) row.getIntAt("typeid"));
        HDateTime start = row.getDateTimeAt("starttime");
        // The entry carries only clock times, so it is stored on the current day.
        assertTrue(start.isSameDayAs(new HDateTime()));
        assertEquals("8:30 AM", HDateTime.TimeFormat_HM_AMPM.format(start));
        assertEquals("9:15 AM", HDateTime.TimeFormat_HM_AMPM.format(row.getDateTimeAt("endtime")));
        assertEquals("Weekly team meeting", row.getStringAt("description"));
        assertEquals("O", row.getStringAt("status"));
        row.close();

        NonVisitTimePresenter reopened = new NonVisitTimePresenter(state);
        // A presenter built after the save lists the row, so the list comes from the database
        // rather than from the first presenter.
        assertEquals(1, reopened.getListItemCount(NonVisitTimePresenter.LIST_VIEW));
        Object listed = reopened.getListItemData(NonVisitTimePresenter.LIST_VIEW, 0);
        assertEquals("Staff meeting", FakeView.rowText(listed, NonVisitTimePresenter.ITEM_TYPE));
        assertEquals("8:30 AM - 9:15 AM", FakeView.rowText(listed, NonVisitTimePresenter.ITEM_TIME));
    }

    @Test
    public void incompleteReversedOrOverlappingEntriesAreRefused()
    {
        NonVisitTimePresenter presenter = new NonVisitTimePresenter(state);
        // A 24-hour time is accepted: "13:00" to "14:00" is stored as 1:00 PM to 2:00 PM, under
        // the type at position 1 (Training).
        entry(presenter, 1, "13:00", "14:00", "Compliance training");
        assertEquals(1, savedRows());

        // No dropdown selection is made on this presenter, so Add is refused for the missing
        // activity before the times are checked.
        NonVisitTimePresenter untyped = new NonVisitTimePresenter(state);
        FakeView untypedView = new FakeView().open(untyped);
        untypedView.texts.put(NonVisitTimePresenter.START_TIME, "8:00");
        untypedView.texts.put(NonVisitTimePresenter.END_TIME, "9:00");
        untyped.onButtonPressed(NonVisitTimePresenter.ADD_BUTTON);
        assertEquals("Select the activity.", untypedView.messages.get(0));

        // "13:00 PM" mixes a 24-hour value with PM, so it counts as unreadable rather than as 1
        // PM.
        assertEquals("Enter the start and end time, such as 8:30 AM.",
                entry(new NonVisitTimePresenter(state), 0, "13:00 PM", "14:00", "").messages.get(0));
        assertEquals("The end time must be after the start time.",
                entry(new NonVisitTimePresenter(state), 0, "11:00 AM", "10:30 AM", "").messages.get(0));
        // 1:30 PM to 3:00 PM overlaps the saved 1:00 PM to 2:00 PM Training entry. The message
        // begins with the other entry's type, and the row count stays at 1.
        assertTrue(entry(new NonVisitTimePresenter(state), 0, "1:30 PM", "3:00 PM", "").messages.get(0).startsWith("This time overlaps Training"));
        assertEquals(1, savedRows());

        // 2:00 PM to 3:00 PM starts exactly where Training ends, and it is saved, so entries that
        // only touch at one end are not an overlap.
        assertTrue(entry(new NonVisitTimePresenter(state), 0, "2:00 PM", "3:00 PM", "").messages.isEmpty());
        assertEquals(2, savedRows());
    }
}
