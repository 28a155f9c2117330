/*
 * Exercises PRNAllotmentModel against a schema database installed in a temporary folder, holding
 * one hospice patient with a visit dated today. Every model comes from model(), which binds
 * episode 6001, visit 9101 and an order id, so an allotment saved through one instance is read
 * back through another for the same order. The tests follow an allotment from save and validation
 * through usePRNVisit, which uses a visit only when discipline, date and remaining quantity all
 * fit, up to the list and edit presenters that show and change it.
 */
package com.zenlano.pc.business.prnallotment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.datasource.NewOrderDataSource;
import com.zenlano.android.pc.datasource.PRNAllotmentDataSource;
import com.zenlano.android.pc.datasource.PatientPOCOrdersGoalsDataSource;
import com.zenlano.android.pc.datasource.PresenterDataSource;
import com.zenlano.android.core.android.ResourcesAPI;
import com.zenlano.android.pc.db.query.NewOrdersQuery;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.PatientPOCOrdersGoalsModel;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.business.services.orders.NewOrderEngine;
import com.zenlano.pc.business.services.orders.NewOrderModel;
import com.zenlano.pc.business.services.orders.NewOrderWrapper;
import com.zenlano.pc.interfaces.lw.PatientPRNAllotment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;

/** PRN visits allotted by an order in a hospice visit, used up by the PRN visits made, and changed on their screens. */
@RunWith(RobolectricTestRunner.class)
public class PRNAllotmentModelTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;
    /**
     * Time part zeroed, so the day offsets used as period bounds and visit dates count whole days
     * from midnight.
     */
    private final HDateTime today = new HDateTime().setTimePartZero();

    @Before
    public void setUp() throws Exception
    {
        db = StandInApp.install(folder.getRoot());
        db.open();
        // Turns the hospice PRN frequency setting on, which isPRNAllotmentFeatureEnabled is
        // asserted against.
        StandInApp.SETTINGS.put("ENABLE_PRN_FREQUENCY_CALC_FOR_HOSPICE", "Y");
        StandInApp.ANSWERS.put("Resources", new ResourcesAPI(RuntimeEnvironment.getApplication()));
        // Service line type 2 is the hospice case; the second test switches it to 1 to turn the
        // feature off.
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, firstname, lastname, serviceLineType) VALUES (6001, 3101, 'Hal', 'Hospice', 2)");
        FakeView.exec(db, "INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode, VisitDate) VALUES (9101, 6001, 'S', 'RN01', @date)", "@date", today);
        state = new PCState(db);
        // Starts visit 9101 so the state has a current visit for the models and presenters.
        FakeView.startVisit(state, 9101);
    }

    @After
    public void tearDown() throws Exception
    {
        db.close();
        // Leaves no application or cached resource texts behind for the next test class.
        BusinessApplication.setApplication(null);
        StandInApp.forgetResources();
    }

    /**
     * Each call makes a new model over a new data source for episode 6001 and visit 9101; only the
     * order id differs.
     */
    private PRNAllotmentModel model(String orderId)
    {
        return new PRNAllotmentModel(state, new PRNAllotmentDataSource(
                new PresenterDataSource(db, BusinessApplication.getApplication()), 6001, 9101, orderId));
    }

    /**
     * Fixes discipline 1 and a reason, so tests vary only the visit count and the dates.
     */
    private PatientPRNAllotment allotment(Integer visits, HDateTime start, HDateTime end)
    {
        PatientPRNAllotment allotment = new PatientPRNAllotment();
        allotment.setdisciplineid(1);
        allotment.setallotment(visits);
        allotment.setstartdate(start);
        allotment.setenddate(end);
        allotment.setreason("Pain crisis");
        return allotment;
    }

    @Test
    public void anOrdersAllotmentIsUsedUpByThePRNVisitsMadeInItsPeriod()
    {
        PRNAllotmentModel model = model("ORDER-1");
        assertTrue(model.isPRNAllotmentFeatureEnabled());
        // A valid allotment of 2 visits from today to today + 6 saves with an empty error list.
        assertEquals(Collections.emptyList(), model.save(allotment(2, today, today.add(Calendar.DATE, 6))));

        // Day 1 lies inside the period for discipline 1, so one of the two visits is used and 2 −
        // 1 = 1 remains.
        assertTrue(model.usePRNVisit(1, today.add(Calendar.DATE, 1)));
        PatientPRNAllotment saved = model.getOrderAllotments().get(0);
        assertEquals(1, model.getRemaining(saved));
        // Day 9 is past the end date and discipline 2 has no allotment, while day 6, the end date
        // itself, still counts and leaves 0.
        assertFalse("outside the period", model.usePRNVisit(1, today.add(Calendar.DATE, 9)));
        assertFalse("another discipline", model.usePRNVisit(2, today));
        assertTrue(model.usePRNVisit(1, today.add(Calendar.DATE, 6)));
        assertEquals(0, model.getRemaining(saved));
        // With 2 of 2 used, even a date inside the period is refused.
        assertFalse("used up", model.usePRNVisit(1, today));

        // The allotment can't be cut below the visits already made.
        saved.setallotment(1);
        // Two visits are already used, so a quantity of 1 yields exactly this one error.
        assertEquals(Collections.singletonList(ResourceString.PRNAllotment_QuantityBelowNumberOfVisitsScheduled), model.validate(saved));
    }

    @Test
    public void anAllotmentIsRefusedForEachMissingOrWrongValue()
    {
        PRNAllotmentModel model = model("ORDER-2");
        // Zero visits, a start three days after the end, no discipline and a blank reason: four
        // faults, each reported once, and nothing is saved.
        PatientPRNAllotment bad = allotment(0, today.add(Calendar.DATE, 3), today);
        bad.setdisciplineid(null);
        bad.setreason(" ");
        assertEquals(4, model.save(bad).size());
        assertTrue(model.validate(bad).containsAll(java.util.Arrays.asList(ResourceString.PRNAllotment_NoDiscipline,
                ResourceString.PRNAllotment_InvalidQuantity, ResourceString.PRNAllotment_StartDateAfterEndDate, ResourceString.PRNAllotment_NoReason)));
        assertTrue(model.getEpisodeAllotments().isEmpty());

        // The model built before the change now reports the feature off, so it is checked on each
        // call against the restarted visit.
        FakeView.exec(db, "UPDATE Demographics SET serviceLineType = 1");
        FakeView.startVisit(state, 9101);
        assertFalse("home health", model.isPRNAllotmentFeatureEnabled());
    }
    @Test
    public void anOrdersAllotmentIsChangedOnItsScreenAndListedWithTheVisitsLeft() throws Exception
    {
        FakeView.exec(db, "INSERT INTO Disciplines (dsc_id, Description) VALUES (1, 'Registered Nurse')");
        PresenterDataSource ds = new PresenterDataSource(db, BusinessApplication.getApplication());
        NewOrdersQuery query = new NewOrdersQuery(db, 9101);
        // Built with no existing order row; the new order's id is what the models and the engine
        // are bound to.
        NewOrderWrapper wrapper = new NewOrderWrapper(state, query, null);
        String orderId = wrapper.getLW().getorderid();
        NewOrderEngine engine = new NewOrderEngine(query, wrapper, BusinessApplication.getApplication().getSettings(), state,
                NewOrderEngine.OrderCalledFromEnum.Visit_Item_Orders, model(orderId),
                new PatientPOCOrdersGoalsModel(new PatientPOCOrdersGoalsDataSource(ds), state, orderId),
                new NewOrderModel(new NewOrderDataSource(ds)));
        wrapper.getLW().setOrderTypeID(35);
        // Saved and used through separate model instances for the same order, so the list reads 1
        // of 2 remaining from the database.
        model(orderId).save(allotment(2, today, today.add(Calendar.DATE, 6)));
        model(orderId).usePRNVisit(1, today);

        PRNAllotmentListPresenter list = new PRNAllotmentListPresenter(state, wrapper.getLW(), engine);
        FakeView listView = new FakeView().open(list);
        assertEquals(1, list.getListItemCount(PRNAllotmentListPresenter.LIST_VIEW));
        // ITEM_REMAINING shows quantity minus visits used: 2 − 1 = 1.
        assertEquals("1", FakeView.rowText(list.getListItemData(PRNAllotmentListPresenter.LIST_VIEW, 0), PRNAllotmentListPresenter.ITEM_REMAINING));

        // Clicking the row starts the add/edit presenter, which is taken from the list view as the
        // last started child.
        list.onListItemClick(PRNAllotmentListPresenter.LIST_VIEW, 0, null);
        PRNAllotmentAddEditPresenter edit = (PRNAllotmentAddEditPresenter) listView.lastStarted();
        FakeView editView = new FakeView().open(edit);
        // A quantity of 0 fails validation, so the edit screen stays open and its first message
        // carries the invalid-quantity text.
        edit.onTextEditChanged(PRNAllotmentAddEditPresenter.QUANTITY, "0");
        edit.onButtonPressed(PRNAllotmentAddEditPresenter.SAVE_BUTTON);
        assertFalse(editView.closed);
        assertTrue(editView.messages.get(0).contains(ResourceString.PRNAllotment_InvalidQuantity.toString()));

        edit.onTextEditChanged(PRNAllotmentAddEditPresenter.QUANTITY, "4");
        edit.onButtonPressed(PRNAllotmentAddEditPresenter.SAVE_BUTTON);
        assertTrue(editView.closed);
        list.childFinished(edit);
        // After 4 is saved and childFinished is called, the list reloads and shows 4 − 1 = 3.
        assertEquals("3", FakeView.rowText(list.getListItemData(PRNAllotmentListPresenter.LIST_VIEW, 0), PRNAllotmentListPresenter.ITEM_REMAINING));
    }
}
