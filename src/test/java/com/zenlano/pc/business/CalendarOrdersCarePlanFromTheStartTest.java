package com.zenlano.pc.business;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting.FrequencyStringViewModel;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.android.ui.controls.HCHBCalendar;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.presenters.NewOrdersOutsideVisitListPresenter;
import com.zenlano.pc.business.presenters.SyncChangesFromTheStartTest;
import com.zenlano.pc.business.presenters.SyncRoundTripScreensTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import standin.StandInData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start through the password login: a new order (client menu, Features), whose medications list
 * each dose with its unit and whose calendar gets visits
 * from a multiple selection and from the plotting screen, saved with the order; the interventions and goals form of a
 * visit's checklist, whose Complete is refused until an intervention's required details are typed. The new order and a
 * second one go up with the new order's visits at the next sync, where each visit gets an id of its own, and come back as
 * the episode's orders of no visit: not sent again, listed once after a new login. A plan of care
 * update order in an accepted visit is made of the answers to the pathway's problem statements (a pain score out of
 * range refused) and goes up with its two details, tied to the visit and its episode. (The care plan's
 * test from the start is CarePlanFromTheStartTest.)
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CalendarOrdersCarePlanFromTheStartTest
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

    /** The group and child position of the row showing name in the group named group, once shown. */
    private static int[] child(ExpandableListView list, String group, String name)
    {
        final int[] found = { -1, -1 };
        Screens.idleUntil(name + " listed", () -> {
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++)
            {
                if (!group.equals(Screens.text(adapter.getGroupView(g, true, null, list), R.id.menu_group_row_name)))
                    continue;
                for (int c = 0; c < adapter.getChildrenCount(g); c++)
                    if (name.equals(Screens.text(adapter.getChildView(g, c, false, null, list), R.id.menu_child_row_name)))
                    {
                        found[0] = g;
                        found[1] = c;
                        return true;
                    }
            }
            return false;
        });
        return found;
    }

    /**
     * The calendar's plotting screen: SN11 the given number of visits a week for the given number of weeks, added on
     * its editor and plotted by the server; back on the calendar. Returns the plotting screen.
     */
    static Activity plotWeekly(Activity calendar, String visits, String weeks)
    {
        View plot = calendar.findViewById(HCHBCalendar.SMART_PLOTTING_BUTTON_ID);
        Screens.idleUntil("the plotting button shown", () -> plot.getVisibility() == View.VISIBLE);
        plot.performClick();
        Activity plotting = Screens.next(calendar);
        plotting.findViewById(com.zenlano.android.pc2_ui.R.id.btnAdd).performClick();
        Activity editor = Screens.next(plotting);
        FrequencyStringViewModel frequency = new ViewModelProvider((ViewModelStoreOwner) editor).get(FrequencyStringViewModel.class);
        Screens.idleUntil("the service codes", () -> !frequency.getServiceCode().getOptions().isEmpty());
        frequency.getServiceCode().setSelection("SN11 - Skilled nursing visit");
        frequency.getItem(0).getVisitCount().setSelection(visits);
        frequency.getItem(0).getTimeSpan().setSelection("Week");
        frequency.getItem(0).getTimeSpanRepeatCount().setSelection(weeks);
        editor.findViewById(com.zenlano.android.pc2_ui.R.id.btnSave).performClick();
        Screens.finish(editor, plotting);
        plotting.findViewById(com.zenlano.android.pc2_ui.R.id.btnPlotVisits).performClick();
        Screens.finish(plotting, calendar);
        return plotting;
    }

    /** Opens the item of the client menu's Features group. */
    public static Activity feature(Activity menu, String item)
    {
        ExpandableListView items = menu.findViewById(R.id.client_menu_list);
        int[] found = child(items, "Features", item);
        items.expandGroup(found[0]);
        View row = items.getExpandableListAdapter().getChildView(found[0], found[1], false, null, items);
        items.performItemClick(row, items.getFlatListPosition(ExpandableListView.getPackedPositionForChild(found[0], found[1])), 0);
        return Screens.next(menu);
    }

    @Test
    public void aNewOrdersCalendarIsPlottedAndTheOrdersSavedReachTheServerAtTheNextSync() throws Exception
    {
        Activity patients = Screens.patientList();
        Activity menu = Screens.clientMenu(patients, "Carla");
        Activity orders = feature(menu, "New Orders");
        shadowOf(orders).clickMenuItem(NewOrdersOutsideVisitListPresenter.MENU_ADD);
        Activity order = Screens.next(orders);

        // an empty order is refused, and the refusal says what is missing
        order.findViewById(R.id.new_order_save).performClick();
        String refusal = Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(refusal, refusal.contains("Choose an order type."));
        assertFalse(order.isFinishing());

        // the server's order types; the add-on order may have a calendar
        orderType(order, "Add-on visits");

        // the physician to send the order to: the episode's physicians first, then the search among the server's
        order.findViewById(R.id.new_order_send_to_search).performClick();
        Activity episodePhysicians = Screens.next(order);
        episodePhysicians.findViewById(R.id.list_screen_button).performClick();
        Activity search = Screens.next(episodePhysicians);
        type(search.findViewById(R.id.search_list_text), "Heal");
        search.findViewById(R.id.search_list_button).performClick();
        ListView found = search.findViewById(R.id.search_list_list);
        Screens.idleUntil("the physician found", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1
                && "Healer, Henry, DO".equals(Screens.text(found.getAdapter().getView(0, null, found), R.id.physician_name)));
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        Screens.finish(search, episodePhysicians);
        Screens.finish(episodePhysicians, order);

        // Add Medications lists the patient's medications, each dose with its unit
        order.findViewById(R.id.new_order_medications).performClick();
        Activity meds = Screens.next(order);
        ListView medRows = meds.findViewById(R.id.list_screen_plain_list);
        Screens.idleUntil("Lisinopril's dose with its unit", () -> Screens.position(medRows, R.id.list_row_three_text2, "10 mg, daily") >= 0);
        meds.onBackPressed();
        Screens.finish(meds, order);
        View calendarButton = order.findViewById(R.id.new_order_calendar);
        Screens.idleUntil("the calendar button enabled", calendarButton::isEnabled);
        calendarButton.performClick();
        Activity calendar = Screens.next(order);

        // a multiple selection: a weekday's heading selects the editable days of that weekday in the month, and the
        // selection gets a visit of the chosen service code on each
        // (the calendar lays out its second month a moment after it opens)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Carla's own visits (today's among them) read the skilled nursing's abbreviation
        Screens.idleUntil("Carla's visits", () -> ClientCalendarFromTheStartTest.texts(calendar.findViewById(R.id.Calendar),
                new ArrayList<>()).contains("S"));
        Button select = calendar.findViewById(HCHBCalendar.ADD_SERVICE_CODES_COMMAND_ID);
        Screens.idleUntil("the multiple selection button", () -> "Start Multiple Select".equals(select.getText().toString()));
        select.performClick();
        Screens.idleUntil("a multiple selection", () -> select.getText().toString().endsWith("(0)"));
        weekday(calendar.getWindow().getDecorView(), "Mon").performClick();
        LocalDate today = LocalDate.now();
        long mondays = today.datesUntil(today.plusDays(14)).filter(d -> d.getMonth() == today.getMonth()
                && d.getDayOfWeek() == DayOfWeek.MONDAY).count();
        Screens.idleUntil("the Mondays selected", () -> select.getText().toString().endsWith("(" + mondays + ")"));
        select.performClick();
        Screens.idleUntil("the service codes to choose", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView codes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int sn11 = -1;
        for (int i = 0; i < codes.getAdapter().getCount(); i++)
            if ("SN11 - Skilled nursing visit".equals(String.valueOf(codes.getAdapter().getItem(i))))
                sn11 = i;
        codes.performItemClick(codes.getAdapter().getView(sn11, null, codes), sn11, sn11);
        Screens.idleUntil("the selection ended", () -> "Start Multiple Select".equals(select.getText().toString()));

        // the plotting screen: a frequency added on its editor is plotted by the server
        plotWeekly(calendar, "2", "2");

        // the plotted visits are on the calendar, which saves them for the order on Back (taken once the calendar
        // is done with the plotted visits: a busy screen ignores Back)
        Screens.idleUntil("the calendar idle", () -> !((com.zenlano.android.ui.base.BaseView) calendar).isProcessing());
        calendar.onBackPressed();
        String question = Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(question, question.contains("Save"));
        Screens.finish(calendar, order);
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        // the order's id begins with its date, today's (MM/dd/yyyy)
        String orderId = String.format("%1$tm/%1$td/%1$tY", LocalDate.now());
        Screens.idleUntil("the order's visits saved", () -> count(db, "SELECT COUNT(*) FROM PatientCalendar WHERE epiid = 5001"
                + " AND Codes = 'SN11' AND orderid LIKE '" + orderId + "%'") == 4 + mondays);

        // the filled order saves with today's date in its id
        save(order, orders, "Skilled nursing twice a week for two weeks");
        // an order of the client menu belongs to no visit (csvid -1); its text is the order's detail
        assertEquals(1, count(db, "SELECT COUNT(*) FROM NewOrders NO JOIN NewOrderDetail NOD ON NOD.orderid = NO.orderid"
                + " WHERE NO.clientepiid = 5001 AND NO.ordertypeid = 20 AND NO.csvid = -1 AND NO.orderid LIKE '" + orderId + "%'"
                + " AND NOD.ordertext LIKE '%Skilled nursing twice a week for two weeks%'"));

        // a second order, to the episode's physician, is kept on the device until the next sync, which sends both with
        // the first's visits
        shadowOf(orders).clickMenuItem(NewOrdersOutsideVisitListPresenter.MENU_ADD);
        Activity second = Screens.next(orders);
        orderType(second, "Physician order");
        episodePhysician(second);
        save(second, orders, "Recheck the blood pressure weekly");
        SyncChangesFromTheStartTest.back(orders, menu);
        SyncChangesFromTheStartTest.back(menu, patients);
        assertEquals(2, count(db, "SELECT COUNT(*) FROM NewOrders WHERE clientepiid = 5001 AND csvid = -1"));
        assertTrue(SyncRoundTripScreensTest.sync(patients).startsWith("Sync successful"));
        // the server keeps them as the episode's orders, of no visit, with their details tied to the episode
        StandInData server = StandInApp.server();
        assertEquals(2, server.table("NewOrders").rows.stream().filter(o -> "5001".equals(o.get("clientepiid"))
                && o.get("csvid") == null).count());
        assertEquals(2, server.table("NewOrderDetail").rows.stream().filter(d -> d.get("csvid") == null && "5001".equals(d.get("epiid"))
                && (d.get("ordertext").contains("twice a week") || d.get("ordertext").contains("blood pressure"))).count());
        assertEquals(4 + mondays, server.table("PATIENTCALENDAR").rows.stream().filter(c -> "SN11".equals(c.get("Codes"))
                && String.valueOf(c.get("orderid")).startsWith(orderId)).count());
        // each added visit has an id of its own, which no visit and no other calendar row had
        List<String> added = server.table("PATIENTCALENDAR").rows.stream().filter(c -> String.valueOf(c.get("orderid"))
                .startsWith(orderId)).map(c -> c.get("ScheduledCsvid")).collect(Collectors.toList());
        assertEquals(added.size(), server.table("PATIENTCALENDAR").rows.stream().filter(c -> added.contains(c.get("ScheduledCsvid"))).count());
        assertTrue(server.table("Patients1").rows.stream().noneMatch(v -> added.contains(v.get("csvid"))));
        // the server gives the orders back so: the device holds nothing to send again at the next sync, and after a new
        // login its list of orders written outside a visit shows each once
        assertEquals(0, count(db, "SELECT COUNT(*) FROM NewOrders WHERE csvid = -1"));
        Activity listed = feature(Screens.clientMenu(Screens.patientList(), "Carla"), "New Orders");
        ListView rows = listed.findViewById(R.id.list_screen_plain_list);
        Screens.idleUntil("the orders listed", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
    }

    @Test
    public void aPlanOfCareUpdateOrderTakesTheProblemStatementsOfThePathwayAndReachesTheServer() throws Exception
    {
        // Carla's visit of this afternoon, accepted on the device (the next sync sends its rows), started
        Activity patients = Screens.patientList();
        ExpandableListView list = patients.findViewById(R.id.patient_list);
        int[] afternoon = Screens.firstRow(list, R.id.icon11_name, "Carla");
        do
            afternoon[1]++;
        while (!String.valueOf(Screens.text(list.getExpandableListAdapter().getChildView(afternoon[0], afternoon[1], false, null, list),
                R.id.icon11_name)).contains("Carla"));
        Screens.tapRow(list, afternoon);
        Activity action = Screens.next(patients);
        Screens.idleUntil("the accept button", () -> action.findViewById(R.id.patient_list_action_accept).isShown());
        action.findViewById(R.id.patient_list_action_accept).performClick();
        Screens.finish(action, patients);
        Screens.tapRow(list, afternoon);
        Activity accepted = Screens.next(patients);
        View start = accepted.findViewById(R.id.patient_list_action_start);
        Screens.idleUntil("the start button", () -> start.getVisibility() == View.VISIBLE);
        start.performClick();
        Activity visit = Screens.next(accepted);
        Screens.tap(visit.findViewById(R.id.list_screen_plain_list), R.id.list_row_six_text1, "New Order");
        Activity order = Screens.next(visit);
        orderType(order, "Plan of care update");
        assertTrue(Screens.answer(DialogInterface.BUTTON_POSITIVE).contains("Update the plan of care?"));

        // the problem statements of Carla's pathway: both needs answered, then a pain score the form checks
        Activity form = Screens.next(order);
        ViewFlipper questions = form.findViewById(R.id.frq_questionflipper);
        need(form, statement(questions, "Alteration in comfort: pain"));
        need(form, statement(questions, "Risk of impaired skin integrity"));
        EditText score = statement(questions, "Pain score today (0 to 10)").getChildAt(0).findViewById(android.R.id.text1);
        type(score, "12");
        next(form);
        Screens.idleUntil("the score refused", () -> "Please enter a number from 0 to 10.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        type(score, "6");
        next(form);
        Screens.finish(form, order);

        // the order's details are the needs' treatment codes, each viewed and treated
        Screens.idleUntil("the details button", () -> order.findViewById(R.id.new_order_template).isShown());
        order.findViewById(R.id.new_order_template).performClick();
        Activity details = Screens.next(order);
        ListView rows = details.findViewById(R.id.list_screen_plain_list);
        Screens.tap(rows, R.id.list_row_six_text1, "SN-PAIN");
        Screens.tap(rows, R.id.list_row_six_text1, "SN-SKIN");
        Screens.idleUntil("both treated", () -> "YES".equals(Screens.text(rows.getAdapter().getView(0, null, rows), R.id.list_row_six_text4))
                && "YES".equals(Screens.text(rows.getAdapter().getView(1, null, rows), R.id.list_row_six_text4)));
        details.onBackPressed();
        Screens.finish(details, order);
        episodePhysician(order);
        Spinner woundCare = order.findViewById(R.id.new_order_wound_care);
        woundCare.setSelection(position(woundCare, "NO"));
        order.findViewById(R.id.new_order_save).performClick();
        Screens.finish(order, visit);
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        assertEquals(1, count(db, "SELECT COUNT(*) FROM NewOrders WHERE csvid = 9008 AND OrderTypeID = 2"));
        assertEquals(2, count(db, "SELECT COUNT(*) FROM NewOrderDetail WHERE csvid = 9008 AND tcid IN (71, 72)"));

        // the accepted visit's order goes up at the next sync with both its details
        SyncChangesFromTheStartTest.back(visit, accepted);
        SyncChangesFromTheStartTest.back(accepted, patients);
        assertTrue(SyncRoundTripScreensTest.sync(patients).startsWith("Sync successful"));
        // with the visit's status, tied to the order's episode
        assertEquals(2, StandInApp.server().table("NewOrderDetail").rows.stream().filter(d -> "9008".equals(d.get("csvid"))
                && "A".equals(d.get("visitstatus")) && "5001".equals(d.get("epiid"))
                && (d.get("ordertext").startsWith("SN to assess pain") || d.get("ordertext").startsWith("SN to assess the skin"))).count());
    }

    /** The answer rows of the form's question that shows text, once it is the question shown. */
    private static ViewGroup statement(ViewFlipper questions, String text)
    {
        Screens.idleUntil(text + " shown", () -> questions.getCurrentView() != null
                && text.equals(Screens.text(questions.getCurrentView(), R.id.frq_question)));
        return questions.getCurrentView().findViewById(R.id.frq_answerholder);
    }

    /** The statement's need answered (its first answer, shown checked), then Next. */
    private static void need(Activity form, ViewGroup answers)
    {
        CheckedTextView need = answers.getChildAt(0).findViewById(android.R.id.text1);
        need.performClick();
        Screens.idleUntil("the need checked", need::isChecked);
        next(form);
    }

    /** Next on the form, once it is free. */
    private static void next(Activity form)
    {
        Screens.idleUntil("the form free", () -> !((com.zenlano.android.ui.base.BaseView) form).isProcessing());
        form.findViewById(R.id.btnNext).performClick();
    }

    /** The order's text typed, not a wound care order nor a verbal one, saved: back on the list of orders. */
    private static void save(Activity order, Activity orders, String text)
    {
        type(order.findViewById(R.id.new_order_text), text);
        Spinner woundCare = order.findViewById(R.id.new_order_wound_care);
        woundCare.setSelection(position(woundCare, "NO"));
        CheckBox verbal = order.findViewById(R.id.new_order_verbal);
        Screens.idleUntil("a verbal order by default", verbal::isChecked);
        verbal.performClick();
        order.findViewById(R.id.new_order_save).performClick();
        Screens.finish(order, orders);
    }

    @Test
    public void theInterventionsAndGoalsFormOpensFromTheVisitsChecklistAndTakesAnswers() throws Exception
    {
        Activity visit = Screens.startVisit(Screens.patientList(), "Carla");
        ListView checklist = visit.findViewById(R.id.list_screen_plain_list);
        final int[] item = { -1 };
        Screens.idleUntil("the interventions and goals item", () -> {
            for (int i = 0; checklist.getAdapter() != null && i < checklist.getAdapter().getCount(); i++)
                if ("Interventions/Goals".equals(Screens.text(checklist.getAdapter().getView(i, null, checklist), R.id.list_row_six_text1)))
                    item[0] = i;
            return item[0] >= 0;
        });
        checklist.performItemClick(checklist.getAdapter().getView(item[0], null, checklist), item[0], item[0]);
        Activity form = Screens.next(visit);

        // the visit's care categories, a category's intervention answered, and the goal that the answer opens
        ViewGroup categories = form.findViewById(R.id.ig_container);
        Screens.idleUntil("the care categories", () -> categories.getChildCount() == 2);
        View pain = categories.getChildAt(0);
        assertEquals("Pain", Screens.text(pain, R.id.visititem_name));
        pain.findViewById(R.id.visititem_name).performClick();
        ViewGroup interventions = pain.findViewById(R.id.visititem_container);
        Screens.idleUntil("the pain intervention", () -> interventions.getChildCount() == 1);
        View question = interventions.getChildAt(0);
        assertEquals("Assess pain", Screens.text(question, R.id.igquestion_text));
        question.findViewById(R.id.igquestion_btnPositive).performClick();
        ViewGroup goals = question.findViewById(R.id.igquestion_goals_container);
        Screens.idleUntil("the goal of the intervention", () -> goals.getChildCount() == 1);
        assertEquals("Pain below 4", Screens.text(goals.getChildAt(0), R.id.igquestion_text));
        goals.getChildAt(0).findViewById(R.id.igquestion_btnPositive).performClick();

        // the intervention's details are required: Complete without them leaves the item to do and saves no answer
        ViewGroup branches = question.findViewById(R.id.igquestion_exceptioncodes_container);
        Screens.idleUntil("the details of the intervention", () -> branches.getChildCount() == 1);
        assertEquals("Details *", Screens.text(branches.getChildAt(0), R.id.igdetails_details_label));
        View skin = categories.getChildAt(1);
        skin.findViewById(R.id.visititem_name).performClick();
        ViewGroup skinChecks = skin.findViewById(R.id.visititem_container);
        Screens.idleUntil("the skin intervention", () -> skinChecks.getChildCount() == 1);
        skinChecks.getChildAt(0).findViewById(R.id.igquestion_btnPositive).performClick();
        form.findViewById(R.id.ig_complete).performClick();
        Screens.finish(form, visit);
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        assertEquals(0, count(db, "SELECT COUNT(*) FROM FormAnswers WHERE csvid = 9001"));
        assertFalse("Done".equals(Screens.text(checklist.getAdapter().getView(item[0], null, checklist), R.id.list_row_six_text2)));

        // opened again with the answers given so far, the details typed complete the form: the answers are saved
        checklist.performItemClick(checklist.getAdapter().getView(item[0], null, checklist), item[0], item[0]);
        Activity again = Screens.next(visit);
        ViewGroup categoriesAgain = again.findViewById(R.id.ig_container);
        Screens.idleUntil("the care categories again", () -> categoriesAgain.getChildCount() == 2);
        categoriesAgain.getChildAt(0).findViewById(R.id.visititem_name).performClick();
        Screens.idleUntil("the details row again", () -> again.findViewById(R.id.igdetails_btnAdd) != null);
        again.findViewById(R.id.igdetails_btnAdd).performClick();
        Screens.type(again, R.id.igdetails_details_text, "Pain 3 of 10");
        again.findViewById(R.id.ig_complete).performClick();
        Screens.finish(again, visit);
        Screens.idleUntil("the item done", () -> "Done".equals(Screens.text(checklist.getAdapter().getView(item[0], null, checklist),
                R.id.list_row_six_text2)));
        assertEquals(1, count(db, "SELECT COUNT(*) FROM FormAnswers WHERE csvid = 9001 AND questionid = 53 AND formid = 52"));
        assertEquals(3, count(db, "SELECT COUNT(*) FROM FormAnswers WHERE csvid = 9001 AND questionid IN (51, 52, 61)"));
    }

    /** Types the text into the box, as a user does (a text set by the program is not reported to the presenter). */
    private static void type(EditText box, String text)
    {
        box.getText().replace(0, box.length(), text);
    }

    /** The heading of the weekday of that name in the calendar's view tree. */
    private static View weekday(View view, String name)
    {
        if (view instanceof TextView && view.getTag() instanceof Integer && name.equals(((TextView) view).getText().toString()))
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            View found = weekday(((ViewGroup) view).getChildAt(i), name);
            if (found != null)
                return found;
        }
        return null;
    }

    private static int count(IDatabase db, String sql)
    {
        IQueryResult result = db.execQuery(db.createQuery(sql));
        try
        {
            return result.moveNext() ? result.getIntAt(0) : 0;
        }
        finally
        {
            result.close();
        }
    }

    /** The order's type of the server's, picked once they are listed. */
    private static void orderType(Activity order, String name)
    {
        Spinner types = order.findViewById(R.id.new_order_type);
        Screens.idleUntil("the order types", () -> types.getAdapter() != null && types.getAdapter().getCount() > 1);
        types.setSelection(position(types, name));
    }

    /** The order's Send To: the episode's first physician picked. */
    private static void episodePhysician(Activity order)
    {
        order.findViewById(R.id.new_order_send_to_search).performClick();
        Activity physicians = Screens.next(order);
        ListView episodes = physicians.findViewById(R.id.list_screen_list);
        Screens.idleUntil("the episode's physician", () -> episodes.getAdapter() != null && episodes.getAdapter().getCount() > 0);
        episodes.performItemClick(episodes.getAdapter().getView(0, null, episodes), 0, 0);
        Screens.finish(physicians, order);
    }

    private static int position(Spinner spinner, String text)
    {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++)
            if (text.equals(String.valueOf(spinner.getAdapter().getItem(i))))
                return i;
        throw new AssertionError(text + " is not a choice");
    }
}
