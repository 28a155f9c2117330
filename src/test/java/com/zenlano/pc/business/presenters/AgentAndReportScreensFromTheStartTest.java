package com.zenlano.pc.business.presenters;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.constants.VisitStatus;
import com.zenlano.pc.interfaces.lw.VisitStatusCount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start through the password login: the worker dashboard (on in the agency's set-up) from the
 * patient list's Agent menu, back to the list at the picked status's date; the Vital Signs History report; a backup
 * whose token the server refuses; the About screen's captions.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AgentAndReportScreensFromTheStartTest
{
    @Before
    public void newProcess() throws Exception
    {
        Screens.newProcess();
    }

    @After
    public void endProcess() throws Exception
    {
        Screens.endProcess();
    }

    @Test
    public void theLoginLandsOnThePatientListAndTheDashboardReturnsToItAtThePickedStatusDate() throws Exception
    {
        Activity patients = Screens.patientList();
        ExpandableListView days = patients.findViewById(R.id.patient_list);

        shadowOf(patients).clickMenuItem(PatientListBasePresenter.OPT_MENU_ITEM_AGENT_DASHBOARD);
        Activity dashboard = Screens.next(patients);
        ListView statuses = dashboard.findViewById(R.id.worker_dashboard_visits);
        // The dashboard fills its visit statuses after it opens, so reading the adapter before
        // this wait could find it null or empty.
        Screens.idleUntil("the visit statuses", () -> statuses.getAdapter() != null && statuses.getAdapter().getCount() > 0);
        ListView metrics = dashboard.findViewById(R.id.worker_dashboard_metrics);
        assertEquals(2, metrics.getAdapter().getCount());

        // the pending visits: the oldest is David's of today
        int pending = -1;
        // The loop keeps overwriting the index, so if several rows are Pending, the last one is
        // clicked.
        for (int i = 0; i < statuses.getAdapter().getCount(); i++)
            if (((VisitStatusCount) statuses.getAdapter().getItem(i)).Status == VisitStatus.Pending)
                pending = i;
        assertNotEquals(-1, pending);
        // performItemClick needs a row view, so the adapter builds a fresh one; the position and
        // id passed are both the Pending index.
        statuses.performItemClick(statuses.getAdapter().getView(pending, null, statuses), pending, pending);
        Screens.finish(dashboard, patients);

        // the list, with today's group expanded, has David's visit selected
        int[] david = Screens.firstRow(days, R.id.icon11_name, "David");
        // firstRow gives {group, child}. The list must both expand that group and select the
        // packed child position, because the dashboard only returns the picked date.
        Screens.idleUntil("the list at the picked date", () -> days.isGroupExpanded(david[0])
                && days.getSelectedPosition() == ExpandableListView.getPackedPositionForChild(david[0], david[1]));
        assertEquals("Today", Screens.text(days.getExpandableListAdapter().getGroupView(david[0], true, null, days), R.id.parentrow2_day));
    }

    @Test
    public void theVitalSignsHistoryListsEachReadingOnce() throws Exception
    {
        Activity patients = Screens.patientList();
        Activity menu = Screens.clientMenu(patients, "Carla");
        ExpandableListView items = menu.findViewById(R.id.client_menu_list);
        // A one-element array lets the lambda write the found index, since a captured local must
        // be effectively final.
        int[] item = { -1 };
        Screens.idleUntil("the History group's report", () -> {
            ExpandableListAdapter adapter = items.getExpandableListAdapter();
            // The guard rechecks the adapter and group 0 (History) on every pass, because the menu
            // may still be empty while loading.
            for (int i = 0; adapter != null && adapter.getGroupCount() > 0 && i < adapter.getChildrenCount(0); i++)
                if ("Vital Signs History".equals(Screens.text(adapter.getChildView(0, i, false, null, items), R.id.menu_child_row_name)))
                    item[0] = i;
            return item[0] >= 0;
        });
        items.expandGroup(0);
        // The flat position is item + 1 because group 0's header sits at flat position 0 once
        // expanded. For example, child 3 is at flat position 4.
        items.performItemClick(items.getExpandableListAdapter().getChildView(0, item[0], false, null, items), item[0] + 1, item[0]);
        Activity report = Screens.next(menu);
        WebView web = report.findViewById(R.id.ctlWebView);
        String[] page = { "" };
        // Assigning inside the condition keeps the page text that satisfied the wait, for the
        // assertions below.
        Screens.idleUntil("the report shown", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && (page[0] = shadowOf(web).getLastLoadDataWithBaseURL().data).contains("98.6"));
        // indexOf equals lastIndexOf only when "98.6" occurs once. A reading listed twice would
        // give, say, 120 and 340. The page is the failure message.
        assertEquals(page[0], page[0].indexOf("98.6"), page[0].lastIndexOf("98.6"));
        assertTrue(page[0], page[0].contains("Temperature"));
    }

    @Test
    public void aBackupWhoseTokenTheServerRefusesSaysTheServiceFailedNotTheStorage() throws Exception
    {
        Activity patients = Screens.patientList();
        // the worker's password changed on another device: the server refuses the token for the one of this login
        StandInApp.server().findUser(101).password = "Changed#2026";
        try
        {
            Activity menu = MaintenanceFromTheStartTest.maintenance(patients);
            assertEquals("Back up the database to the server?", MaintenanceFromTheStartTest.pick(menu, MaintenanceMenuPresenter.MenuItem.BackupDB));
            Screens.idleUntil("the service's failure told", () -> "Backup services are temporarily unavailable. Retrying..."
                    .equals(ShadowToast.getTextOfLatestToast()));
        }
        finally
        {
            // Restores the password that the login used, even after a failed assertion.
            StandInApp.server().findUser(101).password = "Welcome#2026";
        }
    }

    @Test
    public void aboutCaptionsItsValues() throws Exception
    {
        Activity patients = Screens.patientList();
        shadowOf(patients).clickMenuItem(PatientListBasePresenter.OPT_MENU_ITEM_REFERENCE_ABOUT_APP);
        Activity about = Screens.next(patients);
        TextView worker = about.findViewById(R.id.about_application_user);
        Screens.idleUntil("the worker shown", () -> worker.getText().length() > 0);
        // the caption is the value's row before it
        ViewGroup screen = (ViewGroup) worker.getParent();
        // The caption is the sibling just before the value. If the value were the first child,
        // getChildAt(-1) would return null and the cast text read would throw.
        assertEquals("Worker", ((TextView) screen.getChildAt(screen.indexOfChild(worker) - 1)).getText().toString());
    }
}
