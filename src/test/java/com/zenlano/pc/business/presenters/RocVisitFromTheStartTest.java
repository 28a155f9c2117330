package com.zenlano.pc.business.presenters;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * From the program's start, David's resumption of care (overdue since yesterday) started from the patient list: its
 * checklist has the ROC Order in place of the New Order, and the ROC Order opens the new order; his physical therapy
 * evaluation (a therapy start of care) starts with its format's items.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RocVisitFromTheStartTest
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

    /** Starts the patient list's first visit of the service code (overdue: no accept first); returns its actions. */
    private static Activity started(String svc) throws Exception
    {
        Activity patients = Screens.patientList();
        ExpandableListView list = patients.findViewById(R.id.patient_list);
        Screens.tapRow(list, Screens.firstRow(list, R.id.icon11_svc, svc));
        Activity action = Screens.next(patients);
        View start = action.findViewById(R.id.patient_list_action_start);
        Screens.idleUntil("the visit to start", start::isShown);
        start.performClick();
        return action;
    }

    @Test
    public void theResumptionOfCaresChecklistListsTheRocOrder() throws Exception
    {
        // overdue, the visit is late: it starts without being accepted
        Activity action = started("SN13");
        Activity visit = Screens.next(action);

        ListView checklist = visit.findViewById(R.id.list_screen_plain_list);
        Screens.tap(checklist, R.id.list_row_six_text1, "ROC Order");
        assertEquals(-1, Screens.position(checklist, R.id.list_row_six_text1, "New Order"));
        Activity order = Screens.next(visit);
        assertNotNull(order.findViewById(R.id.new_order_header));
    }

    @Test
    public void theTherapyEvaluationStartsWithItsFormatsChecklist() throws Exception
    {
        // overdue too; as a therapy visit of David's, it asks for the reassessment type first (saved as it stands)
        Activity action = started("PT10");
        Activity reassessment = Screens.next(action);
        // numbered from his calendar: the evaluation is his first physical therapy visit
        String status = Screens.text(reassessment.getWindow().getDecorView(), R.id.therapy_reassessment_info);
        assertTrue(status, status.startsWith("This is the 1st visit."));
        reassessment.findViewById(R.id.therapy_reassessment_save).performClick();
        Screens.finish(reassessment, action);
        Activity visit = Screens.next(action);

        // the therapy start of care's items: its therapy goals keep their message, its calendar opens
        ListView checklist = visit.findViewById(R.id.list_screen_plain_list);
        Screens.tap(checklist, R.id.list_row_six_text1, "Therapy Goals/Status");
        assertEquals("Therapy Goals/Status is documented from its own screen.", Screens.answer(DialogInterface.BUTTON_POSITIVE));
        Screens.tap(checklist, R.id.list_row_six_text1, "Client Calendar");
        assertNotNull(Screens.next(visit).findViewById(R.id.Calendar));
    }
}
