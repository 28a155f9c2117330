package com.zenlano.pc.business.presenters;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.supplies.SupplyPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import static com.zenlano.pc.business.presenters.SyncRoundTripScreensTest.sync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start to the supplies of Carla's visit: a supply of the catalog found by the
 * search and an unlisted one named on its own screen are added, saved and listed again, by their
 * names, and the item is done; the quantities typed for a supply are saved, the sync sends both
 * supplies, and the next login brings them back by their names.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SupplySearchScreensTest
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

    /** The supply screen's Add: the search screen. */
    private static Activity search(Activity supplies)
    {
        shadowOf(supplies).clickMenuItem(SupplyPresenter.MENU_ADD);
        return Screens.next(supplies);
    }

    @Test
    public void aSupplyOfTheCatalogAndAnUnlistedOneAreAddedToTheVisit() throws Exception
    {
        Activity patients = Screens.patientList();
        Activity action = Screens.visitOfToday(patients, "Carla");
        View start = action.findViewById(R.id.patient_list_action_start);
        Screens.idleUntil("the visit can start", start::isShown);
        start.performClick();
        Activity visit = Screens.next(action);
        ListView checklist = visit.findViewById(R.id.list_screen_plain_list);
        Screens.tap(checklist, R.id.list_row_six_text1, "Supplies Delivered");
        Activity supplies = Screens.next(visit);
        ListView list = supplies.findViewById(R.id.list_screen_list);

        // the catalog's gauze, found by its name among the first vendor's supplies and picked
        Activity catalog = search(supplies);
        Screens.type(catalog, R.id.supply_search_text, "gauze");
        catalog.findViewById(R.id.supply_search_filter).performClick();
        ListView found = catalog.findViewById(R.id.supply_search_list);
        Screens.tap(found, R.id.supply_search_row_name, "Gauze pad");
        catalog.findViewById(R.id.supply_search_ok).performClick();
        Screens.finish(catalog, supplies);
        Screens.idleUntil("the gauze listed", () -> Screens.position(list, R.id.list_row_three_text1, "Gauze pad") >= 0);
        // the server's supply type row of the newer screens is no supply here
        assertEquals(1, list.getAdapter().getCount());

        // a supply the catalog lacks: the search's long press names it on the unlisted item screen
        Activity unlisted = search(supplies);
        ListView none = unlisted.findViewById(R.id.supply_search_list);
        Screens.idleUntil("the search's empty list", () -> Screens.position(none, R.id.supply_search_row_name, "Enter text to filter by") >= 0);
        none.getOnItemLongClickListener().onItemLongClick(none, none.getAdapter().getView(0, null, none), 0, 0);
        Screens.idleUntil("the search's actions", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog actions = ShadowDialog.getLatestDialog();
        ListView choices = ((AlertDialog) actions).getListView();
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        Activity name = Screens.next(unlisted);
        Screens.type(name, R.id.unlisted_item_text, "Foam dressing");
        name.findViewById(R.id.unlisted_item_save).performClick();
        Screens.finish(name, unlisted);
        Screens.finish(unlisted, supplies);
        Screens.idleUntil("the unlisted supply listed", () -> Screens.position(list, R.id.list_row_three_text1, "Foam dressing") >= 0);

        supplies.findViewById(R.id.list_screen_button).performClick();
        Screens.finish(supplies, visit);
        Screens.idleUntil("Supplies Delivered done", () -> "Done".equals(VisitChecklistScreensTest.status(checklist, "Supplies Delivered")));
        Screens.tap(checklist, R.id.list_row_six_text1, "Supplies Delivered");
        Activity again = Screens.next(visit);
        ListView saved = again.findViewById(R.id.list_screen_list);
        Screens.idleUntil("both supplies saved", () -> Screens.position(saved, R.id.list_row_three_text1, "Gauze pad") >= 0
                && Screens.position(saved, R.id.list_row_three_text1, "Foam dressing") >= 0);

        // the gauze picked again is refused: the visit has it already
        Activity twice = search(again);
        Screens.type(twice, R.id.supply_search_text, "gauze");
        twice.findViewById(R.id.supply_search_filter).performClick();
        Screens.tap(twice.findViewById(R.id.supply_search_list), R.id.supply_search_row_name, "Gauze pad");
        twice.findViewById(R.id.supply_search_ok).performClick();
        assertEquals("Gauze pad is already an active, approved supply.", Screens.answer(DialogInterface.BUTTON_POSITIVE));
        twice.findViewById(R.id.supply_search_cancel).performClick();
        Screens.finish(twice, again);
        assertEquals(2, saved.getAdapter().getCount());

        // the gauze's delivered and used quantities typed, saved and shown again
        Screens.tap(saved, R.id.list_row_three_text1, "Gauze pad");
        quantity("4");
        quantity("3");
        Screens.tap(saved, R.id.list_row_three_text1, "Foam dressing");
        quantity("2");
        quantity("1");
        again.findViewById(R.id.list_screen_button).performClick();
        Screens.finish(again, visit);
        Screens.tap(checklist, R.id.list_row_six_text1, "Supplies Delivered");
        Activity last = Screens.next(visit);
        ListView counted = last.findViewById(R.id.list_screen_list);
        Screens.idleUntil("the quantities saved", () -> Screens.position(counted, R.id.list_row_three_text1, "Gauze pad") >= 0);
        assertEquals("4 | 3", quantities(counted, "Gauze pad"));
        assertEquals("2 | 1", quantities(counted, "Foam dressing"));

        // back on the patient list, the sync sends the visit's two supplies as two rows (beside its supply type's)
        for (Activity[] back : new Activity[][] { { last, visit }, { visit, action }, { action, patients } })
        {
            Screens.idleUntil("the screen free", () -> !((BaseView) back[0]).isProcessing());
            back[0].onBackPressed();
            Screens.finish(back[0], back[1]);
        }
        assertTrue(sync(patients).startsWith("Sync successful"));
        assertEquals(2, StandInApp.server().table("PatientSupplies").rows.stream()
                .filter(row -> "9001".equals(row.get("csvid")) && !"1".equals(row.get("SupplyTypeID"))).count());

        // the next login's renew brings both back as they were sent: the NULLs of their rows as NULLs, so by their names
        Activity visitAgain = Screens.startVisit(Screens.patientList(), "Carla");
        ListView checklistAgain = visitAgain.findViewById(R.id.list_screen_plain_list);
        Screens.tap(checklistAgain, R.id.list_row_six_text1, "Supplies Delivered");
        ListView renewed = Screens.next(visitAgain).findViewById(R.id.list_screen_list);
        Screens.idleUntil("both supplies back", () -> Screens.position(renewed, R.id.list_row_three_text1, "Gauze pad") >= 0
                && Screens.position(renewed, R.id.list_row_three_text1, "Foam dressing") >= 0);
        assertEquals("4 | 3", quantities(renewed, "Gauze pad"));
        assertEquals("2 | 1", quantities(renewed, "Foam dressing"));
    }

    @Test
    public void theOnlySupplyFoundIsTakenWithoutATap() throws Exception
    {
        Activity visit = Screens.startVisit(Screens.patientList(), "Carla");
        ListView checklist = visit.findViewById(R.id.list_screen_plain_list);
        Screens.tap(checklist, R.id.list_row_six_text1, "Supplies Delivered");
        Activity supplies = Screens.next(visit);
        ListView list = supplies.findViewById(R.id.list_screen_list);

        // the search finds the gauze alone, and OK takes the row that the list shows selected
        Activity catalog = search(supplies);
        Screens.type(catalog, R.id.supply_search_text, "gauze");
        catalog.findViewById(R.id.supply_search_filter).performClick();
        ListView found = catalog.findViewById(R.id.supply_search_list);
        Screens.idleUntil("the gauze found", () -> Screens.position(found, R.id.supply_search_row_name, "Gauze pad") >= 0);
        catalog.findViewById(R.id.supply_search_ok).performClick();
        Screens.finish(catalog, supplies);
        Screens.idleUntil("the gauze listed", () -> Screens.position(list, R.id.list_row_three_text1, "Gauze pad") >= 0);
    }

    /** The delivered and used quantities that the supply list shows for the supply. */
    private static String quantities(ListView list, String name)
    {
        View row = list.getAdapter().getView(Screens.position(list, R.id.list_row_three_text1, name), null, list);
        return Screens.text(row, R.id.list_row_three_text2) + " | " + Screens.text(row, R.id.list_row_three_text3);
    }

    private Dialog _asked;

    /** Types the quantity into the dialog that asks it, once it shows, and saves it. */
    private void quantity(String value)
    {
        Screens.idleUntil("a quantity asked", () -> ShadowDialog.getLatestDialog() != _asked && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.heditdialog_edittext) != null);
        _asked = ShadowDialog.getLatestDialog();
        ((EditText) _asked.findViewById(R.id.heditdialog_edittext)).setText(value);
        ((AlertDialog) _asked).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
