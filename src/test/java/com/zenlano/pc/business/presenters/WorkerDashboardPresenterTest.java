package com.zenlano.pc.business.presenters;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.login.LoginModel;
import com.zenlano.pc.constants.VisitStatus;
import com.zenlano.pc.interfaces.lw.AgentDashboard;
import com.zenlano.pc.interfaces.lw.VisitStatusCount;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The worker dashboard after the login and the renew: the key metrics the server sent, in the
 * dashboard's order, and the visits counted by status; a picked status goes back to the list.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class WorkerDashboardPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void dashboardCountsTheWorkersVisitsAndShowsTheServersMetrics() throws Exception
    {
        StandInApp.install(folder.getRoot());
        LoginModel login = new LoginModel(StandInApp.fake(IApplicationAPI.class));
        assertEquals(LoginModel.LoginResult.SUCCESS, login.login("DEMO", "101", "Welcome#2026"));
        PCState state = login.getPCState();
        SyncPresenterTest.run(new RenewPresenter(state));

        WorkerDashboardPresenter dashboard = new WorkerDashboardPresenter(state);
        assertTrue(dashboard.isValid());

        // Two metrics came from the server; the first is named and the second carries the value
        // -1.5.
        assertEquals(2, dashboard.getListItemCount(WorkerDashboardPresenter.KEYMETRIC_LIST_VIEW));
        assertEquals("Total Pts Completed", ((AgentDashboard) dashboard.getListItemData(WorkerDashboardPresenter.KEYMETRIC_LIST_VIEW, 0)).getvariable());
        assertEquals("-1.5", ((AgentDashboard) dashboard.getListItemData(WorkerDashboardPresenter.KEYMETRIC_LIST_VIEW, 1)).getvalue1());

        // the server's visits: one incomplete, one accepted, seven pending (a month ago, two days ago, two yesterday, two today, tomorrow)
        assertEquals(3, dashboard.getListItemCount(WorkerDashboardPresenter.VISITSTATUS_LIST_VIEW));
        // The order of the status rows is not fixed, so the loop finds the pending row by its
        // status. Nine visits split as 1 + 1 + 7, so each other row counts 1.
        int pending = -1;
        for (int i = 0; i < 3; i++)
        {
            VisitStatusCount count = (VisitStatusCount) dashboard.getListItemData(WorkerDashboardPresenter.VISITSTATUS_LIST_VIEW, i);
            if (count.Status == VisitStatus.getVisitStatus('P'))
                pending = i;
            assertEquals(count.Status == VisitStatus.getVisitStatus('P') ? 7 : 1, count.Count);
        }
        // The index stays -1 unless some row had status 'P', and the click below needs a real row.
        assertTrue(pending >= 0);

        // The dashboard is opened on a fake view before the click, as it would be on its screen.
        new FakeView().open(dashboard);
        dashboard.onListItemClick(WorkerDashboardPresenter.VISITSTATUS_LIST_VIEW, pending, null);
        assertEquals(VisitStatus.getVisitStatus('P'), dashboard.getSelectedVisitStatus());
        assertTrue(dashboard.getSelectedDate().isSameDayAs(new HDateTime().add(Calendar.DATE, -31)));
    }

    @Test
    public void anEmptyDatabaseHasNoDashboard() throws Exception
    {
        // A database from FakeView.openDatabase holds no rows, so the presenter reports itself not
        // valid.
        IDatabase db = FakeView.openDatabase(folder.getRoot());
        assertFalse(new WorkerDashboardPresenter(new PCState(db)).isValid());
        db.close();
    }
}
