/*
 * Drives the host application through Robolectric, starting from a new process for each test and
 * ending it afterwards. The first test starts Carla's visit from the patient list and opens the
 * checklist's Vaccinations item. It waits for the web report and goes back until the item reads
 * Done. The second test opens Carla's client menu and picks IDG Meetings from the menu's second
 * group. On return it checks that the first group, reloaded, still lists the visit's items.
 */
package com.zenlano.pc.business.presenters;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start through the password login: the checklist's Vaccinations item opens the vaccination
 * history and is done once it was shown; the client menu of a picked visit keeps the visit's items after the IDG
 * meetings.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VisitItemsFromTheStartTest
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
    public void theVaccinationsItemShowsTheHistoryAndIsDone() throws Exception
    {
        Activity visit = Screens.startVisit(Screens.patientList(), "Carla");
        ListView checklist = visit.findViewById(R.id.list_screen_plain_list);
        Screens.tap(checklist, R.id.list_row_six_text1, "Vaccinations");
        Activity report = Screens.next(visit);
        WebView web = report.findViewById(R.id.ctlWebView);
        // The report is checked through the HTML last handed to the web view's
        // loadDataWithBaseURL, and the wait holds until that HTML includes the history's title.
        Screens.idleUntil("the history shown", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Vaccination History"));
        ClientMenuScreensTest.back(report, visit);
        // Done is waited for only after leaving the report, since the item counts as done once the
        // history was shown.
        Screens.idleUntil("Vaccinations done", () -> "Done".equals(VisitChecklistScreensTest.status(checklist, "Vaccinations")));
    }

    /** The names of the client menu's group's items. */
    private static List<String> items(ExpandableListView menu, int group)
    {
        // A null adapter or a group index past the group count ends the loop at once. An unloaded
        // menu then gives an empty list instead of throwing, so idleUntil can keep polling.
        ExpandableListAdapter adapter = menu.getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter != null && group < adapter.getGroupCount() && i < adapter.getChildrenCount(group); i++)
            names.add(Screens.text(adapter.getChildView(group, i, false, null, menu), R.id.menu_child_row_name));
        return names;
    }

    @Test
    public void theClientMenuKeepsTheVisitsItemsAfterTheIdgMeetings() throws Exception
    {
        Activity patients = Screens.patientList();
        Activity menu = Screens.clientMenu(patients, "Carla");
        ExpandableListView list = menu.findViewById(R.id.client_menu_list);
        Screens.idleUntil("the visit's items", () -> items(list, 0).contains("Visit Information")
                && items(list, 1).contains("IDG Meetings"));

        // The item's place in group 1 is read from the list, not fixed, so a change in the group's
        // order does not move the tap.
        int idg = items(list, 1).indexOf("IDG Meetings");
        // The group is expanded first so the child has a flat list position. The click then passes
        // that position, with the child index as id, as a tap on the row would.
        list.expandGroup(1);
        list.performItemClick(list.getExpandableListAdapter().getChildView(1, idg, false, null, list),
                list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, idg)), idg);
        Activity meetings = Screens.next(menu);
        Spinner clients = meetings.findViewById(R.id.idg_meeting_list_client);
        Screens.idleUntil("the meetings' clients", () -> clients.getAdapter() != null && clients.getAdapter().getCount() > 0);
        ClientMenuScreensTest.back(meetings, menu);
        // the menu reloads the picked client, then shows its rebuilt list
        Screens.idleUntil("the menu reloaded", () -> !((BaseView) menu).isProcessing());
        shadowOf(Looper.getMainLooper()).idle();
        List<String> history = items(list, 0);
        // The list's text is the failure message, so a failing run shows what the group held.
        assertTrue(history.toString(), history.contains("Visit Information") && history.contains("Interventions & Goals"));
    }
}
