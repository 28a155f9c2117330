package com.zenlano.pc.business.presenters.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * From the program's start, the password login on its own screens: a wrong password is refused in a message box,
 * the right one fills the database from the server (renew) and opens the patient list with the
 * server's patients (the client menu that the list opens is ClientMenuScreensTest's).
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PasswordLoginScreensTest
{
    /** The application starts as a new process's would: the resource texts are looked up in it, not in a former test's. */
    @Before
    public void newProcess() throws Exception
    {
        Screens.newProcess();
    }

    /** The end of the process: what it leaves in the JVM's statics and threads goes with it. */
    @After
    public void endProcess() throws Exception
    {
        Screens.endProcess();
    }

    /** The texts that a list's child rows show in the view of id. */
    private static List<String> rows(ExpandableListView list, int group, int id)
    {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getChildrenCount(group); i++)
            texts.add(Screens.text(adapter.getChildView(group, i, false, null, list), id));
        return texts;
    }

    @Test
    public void fromTheStartALoginReachesThePatientList() throws Exception
    {
        // the program's start, in a new process on a device of the agency's managed configuration, opens the login screen
        Activity login = Screens.loginScreen();
        EditText server = login.findViewById(R.id.login_Server);
        Screens.idleUntil("the server code shown", () -> "DEMO".equals(server.getText().toString()));
        assertFalse(server.isEnabled());

        Screens.logIn(login, "101", "Wrong#2026");
        assertTrue(Screens.answer(DialogInterface.BUTTON_POSITIVE).length() > 0);
        assertEquals("", ((EditText) login.findViewById(R.id.login_Password)).getText().toString());
        assertFalse(login.isFinishing());

        // a new worker's database is filled from the server; the session ends with its Close button
        Screens.logIn(login, "101", "Welcome#2026");
        Activity patients = Screens.landing(login);
        ExpandableListView list = patients.findViewById(R.id.patient_list);
        // the OASIS alerts, seven days from today, then the overdue visits; today the server's three patients (Carla twice)
        Screens.idleUntil("today's visits listed", () -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 9 && list.getExpandableListAdapter().getChildrenCount(1) == 4
                && String.join(",", rows(list, 1, R.id.icon11_name)).matches(".*Carla.*David.*|.*David.*Carla.*"));

    }
}
