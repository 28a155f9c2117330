/*
 * Logs in to server code DEMO through LoginPresenter and runs the renew that the login starts. It
 * then drives presenters from the patient list to reach each job and checks what they show against
 * what the server sent. A FakeView takes the place of each screen: opening one on a presenter lets
 * the test read its texts and the presenter it last started, which is how control passes from one
 * presenter to the next. Each test calls logIn once and builds everything else from the list that
 * logIn returns.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.core.BusinessThread;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IListHolder;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.idg.IDGListPresenter;
import com.zenlano.pc.business.presenters.login.LoginModel;
import com.zenlano.pc.business.presenters.login.LoginPresenter;
import com.zenlano.pc.business.presenters.therapyreassessmentregulation.TherapyReassessmentSelectionPresenter;
import com.zenlano.pc.business.services.orders.NewOrderPresenter;
import com.zenlano.pc.constants.TherapyReassessmentType;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The jobs that rest on the agency set-up that the server sends, after a login and its renew with no
 * database edit: the Features of an episode without visits, the IDG meetings, a new order's types, and the therapy reassessment of a therapist's thirteenth visit.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class AgencySetUpJobsTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BusinessThread business;

    @After
    public void tearDown()
    {
        // business stays null when a test fails before logIn starts the thread, so a thread is
        // quit only if it was started.
        if (business != null)
            business.quit();
    }

    /** Logs in and renews from the server; returns the patient list it opens. */
    private PatientListPresenter logIn() throws Exception
    {
        // The application is installed in this test's temporary folder before the thread and the
        // login are built.
        StandInApp.install(folder.getRoot());
        business = new BusinessThread(null);
        business.start();
        // The thread is registered after it starts, so anything asking for the business thread
        // gets this running one.
        StandInApp.ANSWERS.put("getBusinessThread", business);
        LoginPresenter login = new LoginPresenter(new LoginModel(StandInApp.fake(IApplicationAPI.class)));
        FakeView loginView = new FakeView().open(login);
        loginView.texts.put(LoginPresenter.SERVER_CODE, "DEMO");
        loginView.texts.put(LoginPresenter.USERNAME, "101");
        loginView.texts.put(LoginPresenter.PASSWORD, "Welcome#2026");
        // Pressing login starts the renew rather than the list, and the renew must run to its end
        // before login is told that it finished.
        login.onButtonPressed(LoginPresenter.LOGIN_BUTTON);
        IBasePresenter renew = loginView.lastStarted();
        SyncPresenterTest.run(renew);
        // The renewed database's server settings are read in before login hears the renew finished
        // and opens the patient list.
        StandInApp.readServerSettings(PCState.getCurrentPCState().getDatabase());
        // childFinished makes login start the patient list, which then becomes the login view's
        // last started presenter.
        login.childFinished(renew);
        return (PatientListPresenter) loginView.lastStarted();
    }

    /** Opens the first visit (today's) of the patient of that first name from the list; returns its screen's presenter. */
    private static PatientListActionPresenter todaysVisit(PatientListPresenter list, FakeView listView, String name)
    {
        // Every group's rows are checked, and a row matches only if it is a Patients1 with that
        // first name. The first match wins.
        for (int group = 0; group < list.getListItemCount(PatientListPresenter.LISTVIEW_ID); group++)
            for (int i = 0; i < list.getListItemCount(PatientListPresenter.LISTVIEW_ID, group); i++)
            {
                Object row = list.getListItemData(PatientListPresenter.LISTVIEW_ID, group, i);
                if (row instanceof Patients1 && name.equals(((Patients1) row).getFirstName()))
                {
                    // The click starts the action presenter on the list's view, and a new FakeView
                    // is opened on it so that its buttons can be pressed.
                    list.onListItemClick(PatientListPresenter.LISTVIEW_ID, group, i, null);
                    PatientListActionPresenter action = (PatientListActionPresenter) listView.lastStarted();
                    new FakeView().open(action);
                    return action;
                }
            }
        throw new AssertionError(name + " has no visit listed");
    }

    /** The client menu of Edna's episode, which has no visits, opened from the list's menu. */
    private static ClientMenuPresenter ednasClientMenu(PatientListPresenter list) throws Exception
    {
        FakeView listView = new FakeView().open(list);
        // The client menu option starts ClientMenuPresenter, and opening a view on that menu
        // starts the clients list in turn.
        list.onOptionsItemSelected(PatientListBasePresenter.OPT_MENU_ITEM_CLIENTMENU);
        ClientMenuPresenter menu = (ClientMenuPresenter) listView.lastStarted();
        FakeView menuView = new FakeView().open(menu);
        ClientMenuClientsPresenter clients = (ClientMenuClientsPresenter) menuView.lastStarted();
        new FakeView().open(clients);
        // Each group whose name text starts with the patient's name is expanded before
        // childFinished hands the clients list back to the menu.
        for (int i = 0; i < clients.getListItemCount(ClientMenuClientsPresenter.LIST_VIEW); i++)
            if (FakeView.rowText(clients.getListItemData(ClientMenuClientsPresenter.LIST_VIEW, i), ClientMenuClientsPresenter.GROUP_NAME).startsWith("Quill, Edna"))
                clients.onListItemGroupExpand(ClientMenuClientsPresenter.LIST_VIEW, i);
        menu.childFinished(clients);
        return menu;
    }

    private static List<String> features(ClientMenuPresenter menu)
    {
        List<String> features = new ArrayList<>();
        // Group 1 of the menu holds the features. Each item's return tag reference is taken as
        // text, and these are the tags the tests look up.
        for (int i = 0; i < menu.getListItemCount(ClientMenuPresenter.LIST_VIEW, 1); i++)
            features.add(String.valueOf(((IListHolder) menu.getListItemData(ClientMenuPresenter.LIST_VIEW, 1, i)).getReturnTagReference()));
        return features;
    }

    @Test
    public void theClientMenuOfAnEpisodeWithoutVisitsListsItsFeatures() throws Exception
    {
        ClientMenuPresenter menu = ednasClientMenu(logIn());
        // There are two groups, and features() reads the second one, index 1.
        assertEquals(2, menu.getListItemCount(ClientMenuPresenter.LIST_VIEW));
        List<String> features = features(menu);
        assertTrue(features.toString(), features.contains("IDGMeetings") && features.contains("NewOrders") && features.contains("Notes") && features.contains("CLIALabs"));
    }

    @Test
    public void aNewOrderOffersTheServersOrderTypes() throws Exception
    {
        ClientMenuPresenter menu = ednasClientMenu(logIn());
        FakeView menuView = new FakeView().open(menu);
        // The click position is the index of "NewOrders" among the features, so it follows the
        // order in which the server lists them.
        menu.onListItemClick(ClientMenuPresenter.LIST_VIEW, 1, features(menu).indexOf("NewOrders"), null);
        NewOrdersOutsideVisitListPresenter orders = (NewOrdersOutsideVisitListPresenter) menuView.lastStarted();
        FakeView ordersView = new FakeView().open(orders);
        orders.onOptionsItemSelected(NewOrdersOutsideVisitListPresenter.MENU_ADD);
        NewOrderPresenter order = (NewOrderPresenter) ordersView.lastStarted();
        FakeView orderView = new FakeView().open(order);
        // Choosing the order type fills the fixed instructions box with that type's text from the
        // server set-up.
        order.onDropDownItemSelected(0, NewOrderPresenter.ORDER_TYPE_SPINNER, "Skilled nursing order", 0);
        assertEquals("Skilled nursing to", orderView.texts.get(NewOrderPresenter.FIXED_INSTRUCTIONS_BOX));
    }

    @Test
    public void theIdgMeetingsListTheHospicePatientsMeeting() throws Exception
    {
        PatientListPresenter list = logIn();
        FakeView listView = new FakeView().open(list);
        list.onOptionsItemSelected(PatientListBasePresenter.OPT_MENU_ITEM_IDG_MEETINGS);
        IDGListPresenter meetings = (IDGListPresenter) listView.lastStarted();
        new FakeView().open(meetings);
        // The client spinner filters the meetings list; with this client selected, exactly one
        // meeting remains.
        meetings.onDropDownItemSelected(0, IDGListPresenter.IDG_CLIENT_SPINNER, "Hospice- CARE PLAN REVIEW", 0);
        assertEquals(1, meetings.getListItemCount(IDGListPresenter.IDGMEETING_LIST_VIEW));
        assertEquals("CARE PLAN REVIEW", FakeView.rowText(meetings.getListItemData(IDGListPresenter.IDGMEETING_LIST_VIEW, 0),
                IDGListPresenter.IDGMEETING_ITEM_REASON));
    }

    @Test
    public void theTherapistsThirteenthVisitStartsWithTheReassessment() throws Exception
    {
        PatientListPresenter list = logIn();
        FakeView listView = new FakeView().open(list);
        // The visit is first accepted, the list is returned to through childFinished, and the
        // visit is opened again so that the start button acts on the accepted visit.
        todaysVisit(list, listView, "David").onButtonPressed(PatientListActionPresenter.ACCEPT_BUTTON);
        list.childFinished(listView.lastStarted());
        PatientListActionPresenter action = todaysVisit(list, listView, "David");
        FakeView actionView = new FakeView().open(action);
        action.onButtonPressed(PatientListActionPresenter.START_VISIT_BUTTON);
        // The reassessment selection is the first view the start visit button starts, index 0 of
        // started.
        assertEquals(ViewTypes.TherapyReassessmentSelection, actionView.started.get(0)[0]);
        TherapyReassessmentSelectionPresenter reassessment = (TherapyReassessmentSelectionPresenter) actionView.lastStarted();
        FakeView selection = new FakeView().open(reassessment);
        String status = selection.texts.get(TherapyReassessmentSelectionPresenter.REASSESSMENT_STATUS_INFO_TEXTVIEW);
        assertTrue(status, status.contains("13th visit"));
        // saved, the visit is the thirteenth visit's reassessment
        reassessment.onButtonPressed(TherapyReassessmentSelectionPresenter.BUTTON_SAVE);
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        // Saving records the THIRDTEENTH reassessment type on the visit's Patients1 row, csvid
        // 9002.
        assertEquals(Integer.valueOf(TherapyReassessmentType.THIRDTEENTH.ID),
                db.execIntScalar(db.createQuery("SELECT TherapyReassessmentType FROM Patients1 WHERE csvid = 9002")));
    }
}
