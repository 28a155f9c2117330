package com.zenlano.pc.business.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.datasource.SwiftIntegrationDataSource;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.SwiftIntegrationModel;
import com.zenlano.pc.business.neworders.PhysicianListEpisodePresenter;
import com.zenlano.pc.business.services.orders.NewOrderPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An order written from the client menu, outside a visit: typed on the order screen, saved, and listed. */
@RunWith(RobolectricTestRunner.class)
public class NewOrdersOutsideVisitListPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        db = StandInApp.install(folder.getRoot());
        db.open();
        StandInApp.SETTINGS.put("accountID", "42");
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, firstname, lastname, serviceLineType) VALUES (5001, 3001, 'Carla', 'Patient', 1)");
        FakeView.exec(db, "INSERT INTO Physician (PhysicianID, LastName, FirstName, Degree, City, active) VALUES (3, 'Jones', 'Amy', 'MD', 'Dallas', 'Y')");
        FakeView.exec(db, "INSERT INTO Patients1 (csvid, epiid, PhysID, VisitStatus, svccode, VisitDate) VALUES (9001, 5001, 3, 'C', 'SN11', @date)", "@date", new HDateTime());
        FakeView.exec(db, "INSERT INTO OrderTypes (TypeID, Description, sltid, active, UseTemplate, DefaultOrderText) VALUES (6, 'Physician Order', 1, 'Y', 'N', 'Skilled nursing to')");
        state = new PCState(db);
        state.refreshCurrentPatientEpisode(5001);
    }

    @After
    public void tearDown() throws Exception
    {
        db.close();
        // Leaves no application or cached resource texts behind for the next test class.
        BusinessApplication.setApplication(null);
        StandInApp.forgetResources();
    }

    @Test
    public void anOrderWrittenOutsideAVisitIsSavedAndListed()
    {
        SwiftIntegrationModel swift = new SwiftIntegrationModel(new SwiftIntegrationDataSource(db,
                (IApplication) BusinessApplication.getApplication(), false, false, null, null), 5001, new HDateTime());
        NewOrdersOutsideVisitListPresenter list = new NewOrdersOutsideVisitListPresenter(state, swift);
        FakeView listView = new FakeView().open(list);
        assertEquals(0, list.getListItemCount(NewOrdersOutsideVisitListPresenter.LIST_VIEW));

        list.onOptionsItemSelected(NewOrdersOutsideVisitListPresenter.MENU_ADD);
        NewOrderPresenter order = (NewOrderPresenter) listView.lastStarted();
        FakeView orderView = new FakeView().open(order);
        order.onDropDownItemSelected(0, NewOrderPresenter.ORDER_TYPE_SPINNER, "Physician Order", 0);
        assertEquals("Skilled nursing to", orderView.texts.get(NewOrderPresenter.FIXED_INSTRUCTIONS_BOX));

        order.onButtonPressed(NewOrderPresenter.SEARCH_SEND_TO_PHYSICIANS_BUTTON);
        PhysicianListEpisodePresenter physicians = (PhysicianListEpisodePresenter) orderView.lastStarted();
        new FakeView().open(physicians);
        physicians.onListItemClick(PhysicianListEpisodePresenter.LIST_VIEW, 0, null);
        order.childFinished(physicians);
        order.onDropDownItemSelected(1, NewOrderPresenter.WOUND_CARE_ORDER, "NO", 1);
        order.onCheckedChanged(NewOrderPresenter.VERBAL_ORDER, false);
        orderView.texts.put(NewOrderPresenter.FIXED_INSTRUCTIONS_BOX, "Skilled nursing to teach insulin");
        order.onTextEditChanged(NewOrderPresenter.FIXED_INSTRUCTIONS_BOX, "Skilled nursing to teach insulin");
        order.onButtonPressed(NewOrderPresenter.SAVE_BUTTON);
        assertTrue(orderView.messages.toString(), orderView.closed);

        list.childFinished(order);
        assertEquals(1, list.getListItemCount(NewOrdersOutsideVisitListPresenter.LIST_VIEW));
        IQueryResult row = db.execRawQuery("SELECT NO.OrderTypeID, NO.SendToID, NO.csvid, NOD.ordertext FROM NewOrders NO JOIN NewOrderDetail NOD ON NOD.orderid = NO.orderid");
        assertTrue(row.moveNext());
        assertEquals(6, (int) row.getIntAt(0));
        assertEquals(3, (int) row.getIntAt(1));
        assertEquals(-1, (int) row.getIntAt(2));
        assertEquals("Skilled nursing to teach insulin", row.getStringAt(3));
        row.close();
    }
}
