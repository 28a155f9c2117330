/*
 * Seeds a temporary database with one episode, one visit and one active wound, then drives the
 * wound presenters through a proxy view that delegates to a FakeView. One test picks a zone on the
 * body picture with WoundGuyPresenter and saves a new wound with WoundAddNewPresenter; the other
 * replaces and keeps a wound's order with WoundOrdersViewPresenter. Each test checks its result by
 * reading PatientICCWounds back with column and by asking WoundHelper, whose data must be reloaded
 * after a save before it lists the new wound.
 */
package com.zenlano.pc.business.presenters.wounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.db.query.WoundTypesQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.interfaces.events.ITouchView;
import com.zenlano.interfaces.structs.HPolygon;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;
import com.zenlano.pc.interfaces.lw.wounds.WoundRelatedOrderHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Changing a patient's wounds in a visit: a wound added at a location picked on the body picture,
 * and a wound's order kept or replaced with its care provided template.
 */
@RunWith(RobolectricTestRunner.class)
public class WoundEditingTest
{
    /**
     * Holds each test's database files; the rule removes the folder after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;
    /**
     * Records texts, messages, started children and whether the view closed; its queued answers
     * serve the presenters' questions.
     */
    private final FakeView fake = new FakeView();
    /**
     * Collects every zone the presenter sends through setZones.
     */
    private final List<HPolygon> zones = new ArrayList<>();
    /**
     * What the proxy returns for pickDate; null until a test sets it.
     */
    private HDateTime pickedDate;

    /** The fake view that also picks dates and is a touch canvas. */
    private final IBaseView view = (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(), new Class<?>[] { IBaseView.class, ITouchView.class },
            (proxy, method, args) -> {
                // The proxy's calls are routed by method name only, whatever their parameters.
                switch (method.getName())
                {
                    case "pickDate": return pickedDate;
                    // The zone list is the call's second argument.
                    case "setZones": zones.addAll((List<HPolygon>) args[1]); return null;
                    // The body picture is not drawn or made touchable; these calls do nothing.
                    case "loadImage": case "setTouchable": return null;
                    default:
                        // Any other call goes to the FakeView, and an exception it throws reaches
                        // the presenter as itself rather than wrapped in
                        // InvocationTargetException.
                        try { return method.invoke(fake.view, args); }
                        catch (InvocationTargetException e) { throw e.getCause(); }
                }
            });

    @Before
    public void setUp() throws Exception
    {
        // The static application and StandInApp's remembered resources are reset before each test
        // opens its own database.
        BusinessApplication.setApplication(null);
        StandInApp.forgetResources();
        db = FakeView.openDatabase(folder.getRoot());
        exec("INSERT INTO Demographics (epiid, PatientID, lastname, firstname) VALUES (7, 70, 'Doe', 'Jane')");
        // Visit 100 of episode 7 on service code RN01; the date is bound through the @d name.
        exec("INSERT INTO Patients1 (csvid, epiid, VisitStatus, VisitDate, SvcCode) VALUES (100, 7, 'P', @d, 'RN01')", "@d", new HDateTime(2026, 2, 10));
        // Wound 40 is number 1 at location 12 with type 2 and already has the order 'OLD', so
        // replacing an order asks first.
        exec("INSERT INTO PatientICCWounds (epiid, WoundID, WoundNumber, AnatomicalLocation, WoundTypeID, WoundActive, NewOrderID, OrderDescription)"
                + " VALUES (7, 40, 1, 12, 2, 'Y', 'OLD', 'Old order')");
        // The wound type picked in the add test; AllowFreeText N.
        exec("INSERT INTO WoundTypes (ID, Description, WoundClass, Active, AllowFreeText) VALUES (2, 'PRESSURE ULCER STAGE II', 'P', 'Y', 'N')");
        // The reason with type ADD WOUND, whose id 9 the new wound gets.
        exec("INSERT INTO WoundReasons (ReasonID, Description, WoundReasonType, Active) VALUES (9, 'NEW WOUND', 'ADD WOUND', 'Y')");
        exec("INSERT INTO AnatomicalLocations (LocationID, Description, ShortDescription, Hierarchy, ImageName, Active) VALUES (1, 'Body front', 'Front', '1', 'body_front', 'Y')");
        // Location 12 sits under location 1 in the hierarchy and is the only location with a
        // BoundingBox, which makes it the one zone the body picture offers.
        exec("INSERT INTO AnatomicalLocations (LocationID, Description, Hierarchy, BoundingBox, Active) VALUES (12, 'Sacrum', '1/12', '10,10,40,40', 'Y')");
        state = new PCState(db);
        // Loads the patient, episode and visit of csvid 100 into the state the presenters read.
        state.refreshPatientEpisodeAndVisit(100);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    private void exec(String sql, Object... nameValues)
    {
        FakeView.exec(db, sql, nameValues);
    }

    private String column(String sql)
    {
        // The query result is closed when the method returns.
        try (IQueryResult qr = db.execSingleResultRaw(sql))
        {
            // Returns the first column of the first row, or null when the query finds no row.
            return qr.hasRows() ? qr.getStringAt(0) : null;
        }
    }

    @Test
    public void aWoundAddedAtThePickedLocationGetsTheNextNumberAndIsListed()
    {
        WoundHelper helper = new WoundHelper(db, state);
        WoundGuyPresenter guy = new WoundGuyPresenter(state, helper);
        guy.onCreatedFromView(view, null);
        assertEquals(1, zones.size());
        // The zone's id is the location id 12.
        assertEquals(12, zones.get(0).id);
        // Touching zone 12 picks the location and ends the presenter with Save.
        guy.notifyTouchedZones(List.of(12));
        assertEquals(BasePresenter.ResultCodes.Save.Code, guy.getResultCode());

        WoundAddNewPresenter add = new WoundAddNewPresenter(state, helper, guy.getSelectedLocation());
        add.onCreatedFromView(view, null);
        assertEquals("Sacrum", fake.texts.get(WoundAddNewPresenter.TEXT_LOCATION));

        // Type and onset are needed first.
        fake.closed = false;
        add.onButtonPressed(WoundAddNewPresenter.BUTTON_SAVE);
        assertFalse(fake.closed);
        // Saving without a wound type and onset shows one message and keeps the screen open.
        assertEquals(1, fake.messages.size());

        // Queues the first wound type as the answer to the type choice that BUTTON_TYPE asks.
        fake.answers.add(new WoundTypesQuery(db).loadAll().get(0));
        add.onButtonPressed(WoundAddNewPresenter.BUTTON_TYPE);
        // BUTTON_ONSET gets this date back from the proxy's pickDate.
        pickedDate = new HDateTime(2026, 2, 8);
        add.onButtonPressed(WoundAddNewPresenter.BUTTON_ONSET);
        add.onButtonPressed(WoundAddNewPresenter.BUTTON_SAVE);
        assertTrue(fake.closed);

        // The saved row has WoundID -1 for a new wound, number 2 after the existing 1, the visit's
        // csvid 100, location 12, reason 9 and active Y.
        assertEquals("-1|2|100|12|9|Y", column("SELECT WoundID || '|' || WoundNumber || '|' || csvid || '|' || AnatomicalLocation || '|' || WoundReasonID || '|' || WoundActive"
                + " FROM PatientICCWounds WHERE WoundNumber = 2"));
        // WoundHelper holds what it loaded; without reload the new wound would not be listed.
        helper.reload();
        assertEquals(2, helper.getSummary().size());
        assertEquals("#2 Sacrum - PRESSURE ULCER STAGE II", helper.getWoundDescription(helper.getWoundByID(-1)));
    }

    @Test
    public void aReplacedOrderIsSavedWithItsTemplateAndAKeptOrderIsDocumentedAsNoChange()
    {
        WoundHelper helper = new WoundHelper(db, state);
        PatientICCWounds wound = helper.getWoundByID(40);
        // The order offered is a history entry G1 from another source, not the wound's own OLD
        // order.
        WoundOrdersViewPresenter replace = new WoundOrdersViewPresenter(state, helper, wound,
                new WoundRelatedOrderHistory("G1", "Apply foam dressing daily", "WOUND", new HDateTime(2026, 2, 1)), null);
        replace.onCreatedFromView(view, null);
        assertEquals("Apply foam dressing daily", fake.texts.get(WoundOrdersViewPresenter.ORDER_INSTRUCTIONS_TEXT));

        // The wound has an order: replacing it is confirmed first; cancel leaves it.
        fake.answers.add(ResourceString.ACTION_CANCEL);
        // With the cancel answer the press returns false and no child screen is started.
        assertFalse(replace.onButtonPressed(WoundOrdersViewPresenter.BTN_REPLACE));
        assertTrue(fake.started.isEmpty());

        fake.answers.add(ResourceString.ACTION_REPLACE);
        replace.onButtonPressed(WoundOrdersViewPresenter.BTN_REPLACE);
        // Replace starts a text entry for the care provided template.
        PCTextEntryPresenter template = (PCTextEntryPresenter) fake.lastStarted();
        // The template is driven on a separate FakeView so that its close does not mark this
        // test's view closed.
        new FakeView().open(template);
        template.onTextEditChanged(PCTextEntryPresenter.TEXT_ENTRY, "Cleanse, apply foam");
        template.onButtonPressed(PCTextEntryPresenter.SAVE_BUTTON);
        // Handing the finished template back saves the order and closes the orders view.
        replace.childFinished(template);

        assertTrue(fake.closed);
        // The row now holds order G1, its description, the typed template and NoOrderChange N.
        assertEquals("G1|Apply foam dressing daily|Cleanse, apply foam|N",
                column("SELECT NewOrderID || '|' || OrderDescription || '|' || CareProvidedTemplate || '|' || NoOrderChange FROM PatientICCWounds WHERE WoundID = 40"));
        assertTrue(helper.isCompleteOrders(wound));

        // The wound's own order is offered to keep.
        fake.closed = false;
        // Passing the wound itself as the order offers its current order, which
        // selectedOrderIsAlreadyAssociated reports.
        WoundOrdersViewPresenter keep = new WoundOrdersViewPresenter(state, helper, wound, wound, null);
        keep.onCreatedFromView(view, null);
        assertTrue(keep.selectedOrderIsAlreadyAssociated());
        keep.onButtonPressed(WoundOrdersViewPresenter.BTN_KEEP);
        assertTrue(fake.closed);
        // Keeping the order records NoOrderChange Y on the same row.
        assertEquals("Y", column("SELECT NoOrderChange FROM PatientICCWounds WHERE WoundID = 40"));
    }
}
