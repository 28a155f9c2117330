package com.zenlano.pc.business.services.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.datasource.NewOrderDataSource;
import com.zenlano.android.pc.datasource.PRNAllotmentDataSource;
import com.zenlano.android.pc.datasource.PatientPOCOrdersGoalsDataSource;
import com.zenlano.android.pc.datasource.PresenterDataSource;
import com.zenlano.android.pc.db.query.NewOrdersQuery;
import com.zenlano.android.pc.db.query.PatientLevelOfCareQuery;
import com.zenlano.android.pc.db.query.VitalSignParametersQuery;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.PatientPOCOrdersGoalsModel;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.prnallotment.PRNAllotmentModel;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.business.presenters.supplies.SupplyPresenter;
import com.zenlano.pc.business.presenters.visit.LevelOfCarePresenter;
import com.zenlano.pc.business.presenters.vitalsignsparameters.VitalSignsParametersPresenter;
import com.zenlano.pc.constants.OrderType;
import com.zenlano.pc.interfaces.lw.NewOrders;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;

/** An order written in a visit: its types, its rules and its save, as the order screen drives the engine. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderEngineTest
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
        // Account 42: the saved order id ends with it, as the first test asserts.
        StandInApp.SETTINGS.put("accountID", "42");
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, firstname, lastname, serviceLineType) VALUES (5001, 3001, 'Carla', 'Patient', 1)");
        FakeView.exec(db, "INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode, VisitDate) VALUES (9001, 5001, 'S', 'SN11', @date)", "@date", new HDateTime());
        FakeView.exec(db, "INSERT INTO ServiceCodes (SvcCode, SvcCodeID, Discipline, DisciplineID, PointCareFormat) VALUES ('SN11', 11, 'SN', 1, 'B')");
        // Type 6 has default text, which getFixedText returns before anything is typed.
        FakeView.exec(db, "INSERT INTO OrderTypes (TypeID, Description, sltid, active, UseTemplate, DefaultOrderText) VALUES (6, 'Physician Order', 1, 'Y', 'N', 'Skilled nursing to')");
        // Flagged as emergent PRN and without default text.
        FakeView.exec(db, "INSERT INTO OrderTypes (TypeID, Description, sltid, active, UseTemplate, IsEmergentPRN) VALUES (15, 'Emergent PRN', 1, 'Y', 'N', 'Y')");
        FakeView.exec(db, "INSERT INTO OrderTypes (TypeID, Description, sltid, active) VALUES (35, 'Hospice Order', 2, 'Y')");
        state = new PCState(db);
        FakeView.startVisit(state, 9001);
    }

    @After
    public void tearDown() throws Exception
    {
        db.close();
        // Leaves no application or cached resource texts behind for the next test class.
        BusinessApplication.setApplication(null);
        StandInApp.forgetResources();
    }

    /** The engine as the order screen builds it inside a visit. */
    private NewOrderEngine engineForVisit()
    {
        PresenterDataSource ds = new PresenterDataSource(db, BusinessApplication.getApplication());
        NewOrdersQuery query = new NewOrdersQuery(db, 9001);
        // Loads any order already stored for visit 9001, so a second call after a save sees that
        // order instead of a new one.
        NewOrderWrapper wrapper = new NewOrderWrapper(state, query, query.loadByCsvid(9001));
        String orderId = wrapper.getLW().getorderid();
        // The PRN allotment, plan of care goals and order models all take the wrapper's order id,
        // so what they record belongs to this order.
        return new NewOrderEngine(query, wrapper, BusinessApplication.getApplication().getSettings(), state,
                NewOrderEngine.OrderCalledFromEnum.Visit_Item_Orders,
                new PRNAllotmentModel(state, new PRNAllotmentDataSource(ds, 5001, 9001, orderId)),
                new PatientPOCOrdersGoalsModel(new PatientPOCOrdersGoalsDataSource(ds), state, orderId),
                new NewOrderModel(new NewOrderDataSource(ds)));
    }

    /** What the order screen hands the engine: the order's values and the typed text. */
    private static final class Screen implements IValidateOrder
    {
        final NewOrderEngine engine;
        String text;
        /**
         * Whether a calendar is attached; false by default, which an emergent PRN order is refused
         * for.
         */
        boolean calendar;

        Screen(NewOrderEngine engine, String text)
        {
            this.engine = engine;
            this.text = text;
        }

        public Integer getSendtoPhysicianInformation() { return engine.getLW().getSendToID(); }
        public Integer getOrderType() { return engine.getLW().getOrderTypeID(); }
        /**
         * An unset wound care flag reads as false rather than failing on the null unboxing.
         */
        public Boolean getWoundCareOrder() { return engine.getLW().getWoundCareOrder() != null && engine.getLW().getWoundCareOrder() == 'Y'; }
        /**
         * Always false here.
         */
        public Boolean getSendOrderToPhysician() { return false; }
        public String getOrderText() { return text; }
        public boolean getHasCalendar() { return calendar; }
        /**
         * An unset verbal order flag reads as false.
         */
        public boolean getIsVerbalOrder() { return engine.getLW().getVerbalOrder() != null && engine.getLW().getVerbalOrder() == 'Y'; }
        public HDateTime getVerbalOrderDate() { return engine.getLW().getVerbalOrderDate(); }
        public HDateTime getVerbalOrderTime() { return engine.getLW().getVerbalOrderTime(); }
        public NewOrderDetailWrapper[] getDetails(Boolean needed, Boolean open) { return engine.getDetails(needed, open); }
        public Map<Integer, Object> validateTreatment(int type, NewOrderDetailWrapper[] details) { return engine.validateTreatment(type, details); }
    }

    @Test
    public void aNewOrderWrittenInTheVisitIsSavedWithItsText()
    {
        NewOrderEngine engine = engineForVisit();
        assertEquals(2, engine.getListOfAvailableOrderTypes().size());

        NewOrders order = engine.getLW();
        order.setOrderTypeID(6);
        order.setSendToID(77);
        order.setWoundCareOrder('N');
        engine.initializeVerbalOrder();
        order.setVerbalOrderDate(new HDateTime());
        order.setVerbalOrderTime(new HDateTime());
        // Before anything is saved, the fixed text is the type's default text.
        assertEquals("Skilled nursing to", engine.getFixedText());
        Screen screen = new Screen(engine, "Skilled nursing to teach insulin");
        // Type, recipient, wound care answer, verbal date and time, and text are all present, so
        // the Save validation returns an empty map.
        assertTrue(engine.validateOrder(screen, NewOrderEngine.OrderValidationType.Save).isEmpty());

        // The test opens and commits the transaction around saveNewOrder itself.
        db.beginTransaction();
        engine.saveNewOrder(order, screen);
        db.commitTransaction();

        IQueryResult row = db.execRawQuery("SELECT OrderTypeID, clientepiid, csvid, SendToID, orderid FROM NewOrders");
        assertTrue(row.moveNext());
        assertEquals(6, (int) row.getIntAt(0));
        assertEquals(5001, (int) row.getIntAt(1));
        assertEquals(9001, (int) row.getIntAt(2));
        assertEquals(77, (int) row.getIntAt(3));
        // The generated order id ends with account 42 from setUp.
        assertTrue(row.getStringAt(4).endsWith("42"));
        assertFalse(row.moveNext());
        row.close();

        // A second engine for the same visit loads the saved row, so the order is no longer brand
        // new and its fixed text is the full typed text.
        NewOrderEngine reopened = engineForVisit();
        assertFalse(reopened._newOrder.isBrandNewOrder());
        assertEquals("Skilled nursing to teach insulin", reopened.getFixedText());
        assertEquals(Integer.valueOf(6), reopened.getLW().getOrderTypeID());
    }

    @Test
    public void anOrderIsRefusedForEachMissingOrWrongValue()
    {
        NewOrderEngine engine = engineForVisit();
        Screen screen = new Screen(engine, "  ");
        // With nothing set and blank text, the reasons check reports two keys, 1 and 3.
        Map<Integer, Object> reasons = engine.validateOrder(screen, NewOrderEngine.OrderValidationType.ReasonsAvailablility);
        assertEquals(2, reasons.size());
        assertTrue(reasons.containsKey(1) && reasons.containsKey(3));

        NewOrders order = engine.getLW();
        order.setOrderTypeID(OrderType.EMPRN.ID);
        order.setSendToID(77);
        order.setVerbalOrder('Y');
        // A verbal order dated two days ahead with no time set.
        order.setVerbalOrderDate(new HDateTime().add(Calendar.DATE, 2));
        Map<Integer, Object> errors = engine.validateOrder(screen, NewOrderEngine.OrderValidationType.Save);
        // No wound care answer, blank text, emergent PRN without calendar, verbal order dated ahead without time.
        assertEquals(5, errors.size());
        assertTrue(errors.containsKey(2) && errors.containsKey(8) && errors.containsKey(10) && errors.containsKey(12) && errors.containsKey(13));
        // An emergent PRN order carries no medications, supplies or parameters.
        assertFalse(engine.canHaveMedication());
        assertFalse(engine.canHaveSupplies());
        // Vital sign parameters are reported Not_Available for an emergent PRN order, which is a
        // different answer from not entered.
        assertEquals(NewOrderEngine.ReasonThatReasonIsNotAvailable.Not_Available, engine.availableVSP());

        order.setVerbalOrderDate(null);
        screen.calendar = true;
        order.setWoundCareOrder('Y');
        screen.text = "Visit as needed";
        errors = engine.validateOrder(screen, NewOrderEngine.OrderValidationType.Save);
        assertEquals(2, errors.size());
        // Only keys 11 and 12 remain, because the verbal flag is still Y while the order now has
        // neither a date nor a time.
        assertTrue(errors.containsKey(11) && errors.containsKey(12));
    }

    @Test
    public void suppliesChangedForAnotherOrderLeaveThisOrderWithoutSupplies()
    {
        // A supply row for the same episode but under another order id.
        FakeView.exec(db, "INSERT INTO PatientSupplies (epiid, orderid, SupplyID, transtype) VALUES (5001, 'OTHER', 1, 'A')");
        NewOrderEngine engine = engineForVisit();
        engine.getLW().setOrderTypeID(6);
        // The row under the other order makes supplies count as entered outside this one rather
        // than available.
        assertEquals(NewOrderEngine.ReasonThatReasonIsNotAvailable.Entered_Outside_This_Order, engine.availableSupplies());
        // Type 6 still allows medication.
        assertTrue(engine.canHaveMedication());
        // Level of care is a hospice reason.
        assertFalse(engine.canHaveLevelOfCare(engine.getLW()));
    }

    @Test
    public void aTemplateOrderNeedsEachDetailViewedOneTreatedAndNoBlanksLeft()
    {
        NewOrderEngine engine = engineForVisit();
        NewOrderDetailWrapper viewed = new NewOrderDetailWrapper();
        viewed.setViewed(true);
        viewed.setOrderText("Teach * times a day");
        viewed.setTreat(1);
        NewOrderDetailWrapper unseen = new NewOrderDetailWrapper();
        // The viewed detail is treated and keeps a '*' blank in its text, and the other was never
        // viewed, which gives keys 4 and 6.
        Map<Integer, Object> errors = engine.validateTreatment(6, new NewOrderDetailWrapper[]{viewed, unseen});
        assertEquals(2, errors.size());
        assertTrue(errors.containsKey(4) && errors.containsKey(6));

        viewed.setTreat(0);
        unseen.setViewed(true);
        errors = engine.validateTreatment(6, new NewOrderDetailWrapper[]{viewed, unseen});
        assertEquals(1, errors.size());
        // With both details viewed and none treated, only key 5 is left, so the '*' blank no
        // longer counts once its detail is untreated.
        assertTrue(errors.containsKey(5));
    }
    @Test
    public void aTemplateOrderIsBuiltFromTheVisitsNeedsAndSavedWithTheTreatedOnes()
    {
        // Type 20 uses a template, so its details are built from treatment codes.
        FakeView.exec(db, "INSERT INTO OrderTypes (TypeID, Description, sltid, active, UseTemplate) VALUES (20, 'Add-on Order', 1, 'Y', 'Y')");
        // Code 501 is linked to question 801, which is answered in visit 9001; that answer is what
        // puts 501 in this visit's template list.
        FakeView.exec(db, "INSERT INTO TreatmentCodes (tc_id, TcCode, OrderText, GoalText, Description, active) VALUES (501, 'SN1', 'Teach diabetic care', 'Patient verbalizes diet', 'Diabetes', 'Y')");
        FakeView.exec(db, "INSERT INTO Questions (QuestionID, q_tcid) VALUES (801, 501)");
        FakeView.exec(db, "INSERT INTO FormAnswers (csvid, QuestionId, Answer, FType) VALUES (9001, 801, ' 2', 'N')");
        NewOrderEngine engine = engineForVisit();
        NewOrders order = engine.getLW();
        order.setOrderTypeID(20);
        order.setSendToID(77);
        order.setWoundCareOrder('N');
        assertTrue(engine.usesTemplate());
        Screen screen = new Screen(engine, null);

        // The presenter reaches details through the Screen, which hands them on to the same
        // engine, so its choices change what validateOrder sees.
        NewOrderTemplatePresenter template = new NewOrderTemplatePresenter(state, screen, order.getorderid(), null);
        new FakeView().open(template);
        assertEquals(1, template.getListItemCount(NewOrderTemplatePresenter.LIST_VIEW));
        Object row = template.getListItemData(NewOrderTemplatePresenter.LIST_VIEW, 0);
        assertEquals("Teach diabetic care", FakeView.rowText(row, NewOrderTemplatePresenter.ITEM_ORDER_TEXT));
        // The template row is not treated yet, so key 5 is reported.
        assertTrue("none treated yet", engine.validateOrder(screen, NewOrderEngine.OrderValidationType.Save).containsKey(5));
        // Clicking the row treats it; onSave then clears the key 5 error.
        template.onListItemClick(NewOrderTemplatePresenter.LIST_VIEW, 0, row);
        template.onSave();
        assertTrue(engine.validateOrder(screen, NewOrderEngine.OrderValidationType.Save).isEmpty());

        db.beginTransaction();
        engine.saveNewOrder(order, screen);
        db.commitTransaction();
        // Only code 501 is stored, with treat 1 and the code's goal text.
        IQueryResult detail = db.execRawQuery("SELECT tcid, treat, ordertext, goaltext FROM NewOrderDetail WHERE orderid = '" + order.getorderid() + "'");
        assertTrue(detail.moveNext());
        assertEquals(501, (int) detail.getIntAt(0));
        assertEquals(1, (int) detail.getIntAt(1));
        assertEquals("Patient verbalizes diet", detail.getStringAt(3));
        assertFalse(detail.moveNext());
        detail.close();
    }
    @Test
    public void reasonsEnteredOnTheirScreensAreCarriedByTheSavedOrder()
    {
        FakeView.exec(db, "UPDATE Demographics SET serviceLineType = 2");
        // A supply row with no order id, which counts as entered outside this order until the
        // supply screen saves it under the order.
        FakeView.exec(db, "INSERT INTO PatientSupplies (epiid, SupplyID, QuantityUsed, transtype) VALUES (5001, 3, 2, 'A')");
        // Restarts the visit so the state picks up the new service line.
        FakeView.startVisit(state, 9001);
        NewOrderEngine engine = engineForVisit();
        NewOrders order = engine.getLW();
        order.setOrderTypeID(35);
        order.setSendToID(77);
        order.setWoundCareOrder('N');
        assertTrue(engine.canHaveLevelOfCare(order));
        assertEquals(NewOrderEngine.ReasonThatReasonIsNotAvailable.Entered_Outside_This_Order, engine.availableSupplies());

        LevelOfCarePresenter levelOfCare = new LevelOfCarePresenter(state, order.getorderid());
        new FakeView().open(levelOfCare);
        // The row chosen at position 1 is stored as level of care id 2, as the last lines assert.
        levelOfCare.onDropDownItemSelected(1, LevelOfCarePresenter.LEVEL_SPINNER, "Continuous Home Care", 1);
        levelOfCare.onButtonPressed(LevelOfCarePresenter.SAVE_BUTTON);

        VitalSignsParametersPresenter parameters = new VitalSignsParametersPresenter(state);
        parameters.setOrderID(order.getorderid());
        new FakeView().open(parameters);
        parameters.onTextEditChanged(VitalSignsParametersPresenter.PULSE, "50");
        // PULSE + 1 is the upper pulse field; 110 is read back as the upper pulse.
        parameters.onTextEditChanged(VitalSignsParametersPresenter.PULSE + 1, "110");
        parameters.onButtonPressed(VitalSignsParametersPresenter.SAVE_BUTTON);

        SupplyPresenter supplies = new SupplyPresenter(state);
        supplies.setOrderID(order.getorderid());
        new FakeView().open(supplies);
        assertEquals(1, supplies.getListItemCount(SupplyPresenter.LIST_VIEW));
        // Saving the supply list ties the episode's supply row to this order, which turns
        // availableSupplies to Available.
        supplies.onButtonPressed(SupplyPresenter.SAVE_BUTTON);

        // Re-reads what the three screens stored under this order id before the save.
        engine.updateReasons(order.getorderid());
        assertTrue(engine.hasSupplies());
        assertEquals(NewOrderEngine.ReasonThatReasonIsNotAvailable.Available, engine.availableSupplies());
        db.beginTransaction();
        engine.saveNewOrder(order, new Screen(engine, "Continuous care for pain crisis"));
        db.commitTransaction();
        IQueryResult row = db.execRawQuery("SELECT LevelOfCare, VSParms, Supplies, Meds FROM NewOrders");
        assertTrue(row.moveNext());
        // The flags read 1 for level of care, vital sign parameters and supplies, and 0 for meds,
        // which no screen entered.
        assertEquals(1, (int) row.getIntAt(0));
        assertEquals(1, (int) row.getIntAt(1));
        assertEquals(1, (int) row.getIntAt(2));
        assertEquals(0, (int) row.getIntAt(3));
        row.close();
        assertEquals(Integer.valueOf(2), new PatientLevelOfCareQuery(db).loadLevelOfCareID(order.getorderid()));
        assertEquals(Integer.valueOf(110), new VitalSignParametersQuery(db).loadByVitalSignsEpiid(5001).getPulseUpper());
    }
}
