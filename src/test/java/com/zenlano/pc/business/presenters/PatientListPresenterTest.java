package com.zenlano.pc.business.presenters;

import com.zenlano.core.BusinessThread;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IListHolder;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.login.LoginModel;
import com.zenlano.pc.business.presenters.login.LoginPresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.Patients1;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * From the password screen to the patient list: the server's patients are listed under today,
 * a wrong password is refused, a pending visit picked is accepted and the list's sync sends it,
 * a patient's client menu opens from the list's menu, a visit's client menu left without a pick lists the visit's
 * patient, and after a failed renew the list loads and refuses a pick.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class PatientListPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BusinessThread business;

    @After
    public void stopBusinessThread()
    {
        if (business != null)
            business.quit();
    }

    /** Logs in through the login screen and fills the database from the server; returns the list it opens. */
    private PatientListPresenter logIn(String password, FakeView loginView) throws Exception
    {
        StandInApp.install(folder.getRoot());
        // the application's thread that the list's date watcher runs on
        business = new BusinessThread(null);
        business.start();
        StandInApp.ANSWERS.put("getBusinessThread", business);
        LoginModel model = new LoginModel(StandInApp.fake(IApplicationAPI.class));
        LoginPresenter login = new LoginPresenter(model);
        loginView.open(login);
        loginView.texts.put(LoginPresenter.SERVER_CODE, "DEMO");
        loginView.texts.put(LoginPresenter.USERNAME, "101");
        loginView.texts.put(LoginPresenter.PASSWORD, password);
        login.onButtonPressed(LoginPresenter.LOGIN_BUTTON);
        if (loginView.started.isEmpty())
            return null;

        IBasePresenter renew = loginView.lastStarted();
        assertEquals(ViewTypes.RenewView, loginView.started.get(0)[0]);
        SyncPresenterTest.run(renew);
        StandInApp.readServerSettings(model.getPCState().getDatabase());
        login.childFinished(renew);

        assertTrue(loginView.closed);
        assertEquals(ViewTypes.PatientList, loginView.started.get(loginView.started.size() - 1)[0]);
        return (PatientListPresenter) loginView.lastStarted();
    }

    @Test
    public void aPasswordLoginListsTheServersPatientsUnderToday() throws Exception
    {
        PatientListPresenter list = logIn("Welcome#2026", new FakeView());
        assertTrue(list.isValid());

        // the OASIS alerts (the server's edits of one visit), seven days from today, then the overdue visits: the server's
        // visits of today (Frank's after Carla's and David's, Carla's second before Frank's), tomorrow, yesterday and two days ago
        assertEquals(9, list.getListItemCount(PatientListPresenter.LISTVIEW_ID));
        assertEquals(1, list.getListItemCount(PatientListPresenter.LISTVIEW_ID, 0));
        assertEquals(4, list.getListItemCount(PatientListPresenter.LISTVIEW_ID, 1));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++)
            names.add(((Patients1) list.getListItemData(PatientListPresenter.LISTVIEW_ID, 1, i)).getFirstName());
        assertTrue(names.toString(), names.contains("Carla") && names.contains("David"));
        assertEquals(1, list.getListItemCount(PatientListPresenter.LISTVIEW_ID, 2));
        assertEquals(4, list.getListItemCount(PatientListPresenter.LISTVIEW_ID, 8));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception
    {
        FakeView loginView = new FakeView();
        assertEquals(null, logIn("Wrong#2026", loginView));
        assertFalse(loginView.closed);
        assertEquals(1, loginView.messages.size());
    }

    @Test
    public void aPatientsClientMenuOpensFromTheList() throws Exception
    {
        PatientListPresenter list = logIn("Welcome#2026", new FakeView());
        // the server's setting, which these settings (they hold no defaults) are not read from
        StandInApp.SETTINGS.put(Settings.EncountersAndQIReportingForAllLevelsOfCareStartDate_Hospice.Name, "2025-01-01 00:00:00");
        FakeView listView = new FakeView().open(list);
        list.onOptionsItemSelected(PatientListBasePresenter.OPT_MENU_ITEM_CLIENTMENU);
        ClientMenuPresenter menu = (ClientMenuPresenter) listView.lastStarted();

        // outside a visit the menu asks for the patient first
        FakeView menuView = new FakeView().open(menu);
        ClientMenuClientsPresenter clients = (ClientMenuClientsPresenter) menuView.lastStarted();
        new FakeView().open(clients);
        clients.onListItemClick(ClientMenuClientsPresenter.LIST_VIEW, 1, 0, null);
        // Carla's first visit (her group after Frank's, by last name): the overdue one
        assertEquals(Integer.valueOf(9005), ((Patients1) clients.getSelectedObject()).getcsvid());
        menu.childFinished(clients);

        // the visit picked is the one the menu works in: its history, and the features of a visit not started
        assertEquals(2, menu.getListItemCount(ClientMenuPresenter.LIST_VIEW));
        assertEquals("History", FakeView.rowText(menu.getListItemData(ClientMenuPresenter.LIST_VIEW, 0), ClientMenuPresenter.GROUP_NAME));
        List<String> history = new ArrayList<>();
        for (int i = 0; i < menu.getListItemCount(ClientMenuPresenter.LIST_VIEW, 0); i++)
        {
            IListHolder item = (IListHolder) menu.getListItemData(ClientMenuPresenter.LIST_VIEW, 0, i);
            history.add(String.valueOf(item.getReturnTagReference()));
        }
        assertTrue(history.toString(), history.contains("ClientSnapshot") && history.contains("Allergies"));

        // an item picked opens its screen for the patient
        menu.onListItemClick(ClientMenuPresenter.LIST_VIEW, 0, history.indexOf("Allergies"), null);
        assertEquals(ViewTypes.AllergiesReport, menuView.started.get(menuView.started.size() - 1)[0]);
    }

    @Test
    public void aVisitsClientMenuListsItsPatientWhenThePickerIsLeftWithoutAPick() throws Exception
    {
        PatientListPresenter list = logIn("Welcome#2026", new FakeView());
        StandInApp.SETTINGS.put(Settings.EncountersAndQIReportingForAllLevelsOfCareStartDate_Hospice.Name, "2025-01-01 00:00:00");
        FakeView listView = new FakeView().open(list);
        // David's visit of today (picked, not started), then its client menu, whose picker is left with Back
        int david = "David".equals(((Patients1) list.getListItemData(PatientListPresenter.LISTVIEW_ID, 1, 0)).getFirstName()) ? 0 : 1;
        list.onListItemClick(PatientListPresenter.LISTVIEW_ID, 1, david, null);
        FakeView actionView = new FakeView().open(listView.lastStarted());
        ((PatientListActionPresenter) listView.lastStarted()).onButtonPressed(PatientListActionPresenter.CLIENT_MENU_BUTTON);
        ClientMenuPresenter menu = (ClientMenuPresenter) actionView.lastStarted();
        FakeView menuView = new FakeView().open(menu);
        ClientMenuClientsPresenter clients = (ClientMenuClientsPresenter) menuView.lastStarted();
        new FakeView().open(clients);
        menu.childFinished(clients);

        assertFalse(menuView.closed);
        assertEquals(2, menu.getListItemCount(ClientMenuPresenter.LIST_VIEW));
    }

    @Test
    public void theListLoadsAfterAFailedRenewAndRefusesAPick() throws Exception
    {
        PatientListPresenter first = logIn("Welcome#2026", new FakeView());
        StandInApp.SETTINGS.put(Settings.DB_RENEWFAILURE.Name, "Y");
        // as the login opens it, with no view yet
        PatientListPresenter list = new PatientListPresenter(null, first._pcstate);
        assertTrue(list.isValid());
        FakeView listView = new FakeView().open(list);
        list.onListItemClick(PatientListPresenter.LISTVIEW_ID, 1, 0, null);
        // the failure's message instead of the visit's actions
        assertTrue(listView.started.isEmpty());
    }

    @Test
    public void aPendingVisitPickedInTheListIsAccepted() throws Exception
    {
        FakeView loginView = new FakeView();
        PatientListPresenter list = logIn("Welcome#2026", loginView);
        FakeView listView = new FakeView().open(list);

        // today's visits, after the OASIS alerts
        int david = "David".equals(((Patients1) list.getListItemData(PatientListPresenter.LISTVIEW_ID, 1, 0)).getFirstName()) ? 0 : 1;
        list.onListItemClick(PatientListPresenter.LISTVIEW_ID, 1, david, null);
        assertEquals(ViewTypes.PatientListActionVisitPending, listView.started.get(0)[0]);
        PatientListActionPresenter action = (PatientListActionPresenter) listView.lastStarted();
        FakeView actionView = new FakeView().open(action);
        assertTrue(actionView.texts.get(PatientListActionPresenter.VISIT_INFO).startsWith("PT11"));

        action.onButtonPressed(PatientListActionPresenter.ACCEPT_BUTTON);
        assertTrue(actionView.closed);
        list.childFinished(action);
        Patients1 accepted = (Patients1) list.getListItemData(PatientListPresenter.LISTVIEW_ID, 1, david);
        assertEquals(Integer.valueOf(9002), accepted.getcsvid());
        assertEquals('A', (char) accepted.getVisitStatus());

        // the list's sync (with the wound images' folder) sends the accepted visit to the server
        IStorageAPI.StorageProperties images = new IStorageAPI.StorageProperties();
        images.dataDir = folder.newFolder("wounds").getPath();
        StandInApp.ANSWERS.put("getRecommendedStorageLocationFor", images);
        listView.answers.add(ResourceString.ACTION_SYNC);
        list.onOptionsItemSelected(PatientListBasePresenter.OPT_MENU_ITEM_SYNC);
        assertEquals(ViewTypes.SyncView, listView.started.get(listView.started.size() - 1)[0]);
        SyncPresenterTest.run(listView.lastStarted());
        boolean sent = false;
        for (Map<String, String> row : StandInApp.server().table("Patients1").rows)
            sent |= "9002".equals(row.get("csvid")) && "A".equals(row.get("VisitStatus"));
        assertTrue(sent);
    }
}
