package com.zenlano.pc.business.presenters;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.pc2_ui.ui.base.MVVMActivity;
import com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel;
import com.zenlano.android.pc2_ui.ui.medications.medsetup.FragmentMedSetupDoc;
import com.zenlano.android.pc2_ui.ui.medications.medsetup.MedSetupFragment;
import com.zenlano.android.pc2_ui.viewmodels.medications.medsetup.ViewModelMedSetup;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * From the program's start, Carla's visit started from the patient list: its checklist opens the
 * screen of each item, and an item saved there (Demographics, Medication Setup, Meds Understanding)
 * is marked done on the checklist.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VisitChecklistScreensTest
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

    /** The row of a recycler view at the position, once it is laid out. */
    private static View row(RecyclerView list, int position)
    {
        Screens.idleUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The checklist's status of the item. */
    public static String status(ListView checklist, String name)
    {
        int i = Screens.position(checklist, R.id.list_row_six_text1, name);
        return Screens.text(checklist.getAdapter().getView(i, null, checklist), R.id.list_row_six_text2);
    }

    @Test
    public void theChecklistOpensEachItemsScreenAndMarksTheSavedItemDone() throws Exception
    {
        Activity visit = Screens.startVisit(Screens.patientList(), "Carla");
        ListView checklist = visit.findViewById(R.id.list_screen_plain_list);

        // Demographics: its menu, the address edited from it, and the menu saved
        Screens.tap(checklist, R.id.list_row_six_text1, "Demographics");
        Activity demographics = Screens.next(visit);
        ListView sections = demographics.findViewById(R.id.demographics_menu_list);
        Screens.idleUntil("the address section", () -> Screens.position(sections, R.id.list_row_three_text1, "Address") >= 0);
        int address = Screens.position(sections, R.id.list_row_three_text1, "Address");
        sections.getOnItemLongClickListener().onItemLongClick(sections, sections.getAdapter().getView(address, null, sections), address, address);
        Screens.idleUntil("the section's actions", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog actions = ShadowDialog.getLatestDialog();
        ListView choices = ((AlertDialog) actions).getListView();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        Activity editor = Screens.next(demographics);
        EditText street = editor.findViewById(R.id.address_editor_street);
        Screens.idleUntil("the street shown", () -> "12 Oak Lane".equals(street.getText().toString()));
        // typed, as a user does (a text set by the program is not reported to the presenter)
        street.getText().replace(0, street.length(), "14 Oak Lane");
        editor.findViewById(R.id.address_editor_save).performClick();
        Screens.finish(editor, demographics);
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        assertEquals("14 Oak Lane", db.execStringScalar(db.createQuery("SELECT address FROM Demographics WHERE epiid = 5001")));
        demographics.findViewById(R.id.demographics_menu_save).performClick();
        // the patient has no related facility: a warning, saved all the same
        assertTrue(Screens.answer(DialogInterface.BUTTON_NEGATIVE).contains("related facilities"));
        Screens.finish(demographics, visit);
        Screens.idleUntil("Demographics done", () -> "Done".equals(status(checklist, "Demographics")));

        // (Vital Signs & Measures: VitalSignsFromTheStartTest opens it from this checklist)

        // Medication Setup (the visit's service code and branch set medications up): Lisinopril set up, saved
        Screens.tap(checklist, R.id.list_row_six_text1, "Medication Setup");
        MVVMActivity setup = (MVVMActivity) Screens.next(visit);
        assertTrue(setup.getSupportFragmentManager().findFragmentById(com.zenlano.android.pc2_ui.R.id.mvvm_nav_frag) instanceof MedSetupFragment);
        RecyclerView meds = setup.findViewById(com.zenlano.android.pc2_ui.R.id.medsetuplist);
        row(meds, 0).findViewById(com.zenlano.android.pc2_ui.R.id.itemCheckbox).performClick();
        setup.findViewById(com.zenlano.android.pc2_ui.R.id.medSetupNext).performClick();
        Screens.idleUntil("the documentation", () -> setup.getSupportFragmentManager().findFragmentByTag(FragmentMedSetupDoc.class.getName()) != null
                && setup.getSupportFragmentManager().findFragmentByTag(FragmentMedSetupDoc.class.getName()).getView() != null);
        RecyclerView doc = setup.getSupportFragmentManager().findFragmentByTag(FragmentMedSetupDoc.class.getName())
                .requireView().findViewById(com.zenlano.android.pc2_ui.R.id.parametersLayout);
        row(doc, 0).findViewById(com.zenlano.android.pc2_ui.R.id.radio_setup).performClick();
        // the dates as the date pickers hand them back
        MedSetupModel lisinopril = new ViewModelProvider(setup).get(ViewModelMedSetup.class).observeSelectedItems().getValue().iterator().next();
        lisinopril.setMedSetUpStartDate("12/01/2026");
        lisinopril.setMedSetupEndDate("12/31/2026");
        setup.findViewById(com.zenlano.android.pc2_ui.R.id.med_setup_doc_save).performClick();
        Screens.idleUntil("back on the list", () -> setup.getSupportFragmentManager().getBackStackEntryCount() == 0
                && setup.findViewById(com.zenlano.android.pc2_ui.R.id.medSetupNext) != null);
        setup.getOnBackPressedDispatcher().onBackPressed();
        Screens.finish(setup, visit);
        Screens.idleUntil("Medication Setup done", () -> "Done".equals(status(checklist, "Medication Setup")));

        // Meds Understanding: the list that Interventions/Goals opens, its save marks the item done
        Screens.tap(checklist, R.id.list_row_six_text1, "Meds Understanding");
        Activity understanding = Screens.next(visit);
        CheckBox purpose = understanding.findViewById(R.id.med_understanding_purpose_check);
        Screens.idleUntil("the first medication's answers", () -> purpose.getVisibility() == View.VISIBLE);
        purpose.performClick();
        understanding.findViewById(R.id.med_understanding_save).performClick();
        Screens.finish(understanding, visit);
        Screens.idleUntil("Meds Understanding done", () -> "Done".equals(status(checklist, "Meds Understanding")));

        // New Order: the visit's order
        Screens.tap(checklist, R.id.list_row_six_text1, "New Order");
        Activity order = Screens.next(visit);
        assertTrue(order.findViewById(R.id.new_order_header) != null);
        // right after the login no calendar row is changed, so nothing stands in the way of the order's calendar
        Screens.idleUntil("Add Calendar offered", () -> "Add Calendar".equals(Screens.text(order.getWindow().getDecorView(),
                R.id.new_order_calendar)));
    }
}
