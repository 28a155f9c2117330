/*
 * Runs the login, renew and sync presenters without screens against the server that StandInApp
 * installs in a temporary folder. The helper run drives each presenter through a proxy view and
 * waits for it to finish. The test changes the device database after the renew, then checks that a
 * full-refresh sync sent the change up and refilled the lookup table.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCFalconSessionModel;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.VisitTools;
import com.zenlano.pc.business.presenters.login.LoginModel;
import com.zenlano.pc.constants.VisitStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.StandInData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * After the login, the renew fills the new database from the stand-in server, and a sync started
 * as the patient list starts it sends the worker's changes up and refreshes the lookup tables.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class SyncPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Starts the presenter's session on a view that keeps its messages; waits for its end. */
    static void run(IBasePresenter presenter) throws InterruptedException
    {
        // Every IBaseView method goes to the handler; only showMessageBox and setText arguments
        // are kept, for the failure message.
        final List<String> messages = new ArrayList<>();
        final IBaseView view = (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(),
                new Class<?>[] { IBaseView.class }, (proxy, method, args) -> {
                    if (method.getName().equals("showMessageBox") || method.getName().equals("setText"))
                        messages.add(Arrays.toString(args));
                    // Methods returning boolean or int get false or 0, because a proxy returning
                    // null for a primitive return type throws NullPointerException.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        presenter.onCreatedFromView(view, null);
        // Polls every 100 ms until the Save result code appears. It stops after 6000 rounds, about
        // 10 minutes, and after the first 600, about 60 seconds, only while
        // StandInApp.sessionRuns() stays true.
        for (int i = 0; i < 6000 && presenter.getResultCode() != BasePresenter.ResultCodes.Save.Code
                && (i < 600 || StandInApp.sessionRuns()); i++)
            Thread.sleep(100);
        assertEquals(messages.toString(), BasePresenter.ResultCodes.Save.Code, presenter.getResultCode());
    }

    @Test
    public void renewAfterLoginThenSyncSendsChangesAndRefreshesLookups() throws Exception
    {
        StandInApp.install(folder.getRoot());
        StandInData server = StandInApp.server();
        LoginModel login = new LoginModel(StandInApp.fake(IApplicationAPI.class));
        assertEquals(LoginModel.LoginResult.SUCCESS, login.login("DEMO", "101", "Welcome#2026"));
        // A new database needs a renew, which RenewPresenter runs before any sync.
        assertTrue(login.isRenewNeeded());
        PCState state = login.getPCState();
        IDatabase db = state.getDatabase();

        run(new RenewPresenter(state));
        // Five Demographics rows show the renew filled the database from the server.
        assertEquals(Integer.valueOf(5), db.execIntScalar(db.createQuery("SELECT COUNT(*) FROM Demographics")));

        // Declining visit 9002 is the worker's change that the sync must upload as "D".
        VisitTools.setVisitStatus(db, 5002, 9002, VisitStatus.Declined, null, null);
        // Emptying Branches makes the check below prove that the refresh refilled it.
        db.execNonQueryRaw("DELETE FROM Branches");
        SyncPresenter sync = new SyncPresenter(state, PCFalconSessionModel.GetLookupTables(
                BusinessApplication.getApplication().getSchema()), null);
        sync.setFullRefresh(true);
        run(sync);

        boolean uploaded = false;
        // Any row of the server's visits that is 9002 with status "D" counts as uploaded.
        for (Map<String, String> row : server.table("Patients1").rows)
            uploaded |= "9002".equals(row.get("csvid")) && "D".equals(row.get("VisitStatus"));
        assertTrue(uploaded);
        assertEquals("Main Street Branch", db.execStringScalar(db.createQuery("SELECT NAME FROM Branches WHERE CODE = 'B01'")));
        assertNotNull(StandInApp.SETTINGS.get(Settings.DB_LASTFULLREFRESHDATE.Name));
    }
}
