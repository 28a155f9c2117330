/*
 * Puts two pending visits of one episode into a new database and starts the dashboard view through
 * ViewFactory from a bare Robolectric activity. It then waits for the screen's visit list. The two
 * rows of the same status fold into one list row, which shows an ImageView for the status icon and
 * the count in parentheses, "(2)".
 */
package com.zenlano.pc.business.presenters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlano.android.pc.framework.ViewFactory;
import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.constants.ViewTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The worker dashboard on its screen: a row a visit status, with the status's icon and its count of visits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WorkerDashboardScreenTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private IDatabase db;

    @Before
    public void setUp() throws Exception
    {
        // Cached resources are dropped before the database is opened, so none held from an earlier
        // test are used.
        StandInApp.forgetResources();
        db = FakeView.openDatabase(folder.getRoot());
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void eachVisitStatusShowsItsIconAndCount()
    {
        FakeView.exec(db, "INSERT INTO Patients1 (csvid, epiid, VisitStatus) VALUES (100, 7, 'P')");
        FakeView.exec(db, "INSERT INTO Patients1 (csvid, epiid, VisitStatus) VALUES (101, 7, 'P')");
        // A plain activity set up by Robolectric is the parent the dashboard screen starts from,
        // and Screens.next returns the screen it started.
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        ViewFactory.startView(ViewTypes.Dashboard, new WorkerDashboardPresenter(new PCState(db)), parent);
        Activity screen = Screens.next(parent);

        ListView visits = screen.findViewById(R.id.worker_dashboard_visits);
        // The adapter fills after the screen opens, so the test waits. A count of 1 means both 'P'
        // visits became one status row.
        Screens.idleUntil("the visit statuses", () -> visits.getAdapter() != null && visits.getAdapter().getCount() == 1);
        View row = visits.getAdapter().getView(0, null, visits);
        assertTrue(row.findViewById(R.id.ctlVisitStatusIcon) instanceof ImageView);
        assertEquals("(2)", ((TextView) row.findViewById(R.id.ctlVisitDescription)).getText().toString());
    }
}
