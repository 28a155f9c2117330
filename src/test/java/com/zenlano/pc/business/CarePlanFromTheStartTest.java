package com.zenlano.pc.business;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.presenters.SyncRoundTripScreensTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start: the care plan templates and the patient's care plan come with the login's download (JSON
 * documents of the sync server), so the client menu offers Update Care Plan; a problem picked from the template gets a
 * goal and an intervention on the edit screen and is saved to the patient's care plan, which the next sync sends. The
 * branch's medication kit and the medication setup history come with the same download. A hospice visit's checklist
 * opens the patient's care plan for the visit, and a problem saved there marks its Care Plan item done.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CarePlanFromTheStartTest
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

    /** The row of the list that shows the text in its view of that id, once listed (laid out as a frame does). */
    private static View row(Activity screen, int list, int view, String text)
    {
        View rows = screen.findViewById(list);
        final View[] found = { null };
        Screens.idleUntil(text + " listed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (rows instanceof ListView)
                for (int i = 0; ((ListView) rows).getAdapter() != null && i < ((ListView) rows).getAdapter().getCount(); i++)
                    found[0] = shows(((ListView) rows).getAdapter().getView(i, null, (ListView) rows), view, text, found[0]);
            else
                for (int i = 0; ((RecyclerView) rows).getAdapter() != null && i < ((RecyclerView) rows).getAdapter().getItemCount(); i++)
                {
                    RecyclerView.ViewHolder holder = ((RecyclerView) rows).findViewHolderForAdapterPosition(i);
                    found[0] = shows(holder == null ? null : holder.itemView, view, text, found[0]);
                }
            return found[0] != null;
        });
        return found[0];
    }

    private static View shows(View row, int view, String text, View found)
    {
        TextView shown = row == null ? null : row.findViewById(view);
        return shown != null && text.equals(shown.getText().toString()) ? row : found;
    }

    /** Checks the picker's row of that text and goes on. */
    private static void pick(Activity picker, String text)
    {
        row(picker, R.id.careplan_picker_list, R.id.careplan_picker_row_text, text).findViewById(R.id.careplan_picker_row_check).performClick();
        picker.findViewById(R.id.careplan_picker_next).performClick();
    }

    /** Back on the screen once it is idle (a busy screen ignores Back), back to its parent. */
    /**
     * Adds the template's skin problem on the care plan screen: the picked problem opens on the edit screen, which
     * opens the picker of its goals, then of the goal's interventions; Back saves the problem with its goal and
     * intervention and closes the edit screen.
     */
    private static void addSkinProblem(Activity carePlan)
    {
        carePlan.findViewById(R.id.list_screen_button).performClick();
        Activity problems = Screens.next(carePlan);
        pick(problems, "Impaired skin integrity");
        Screens.finish(problems, carePlan);
        Activity edit = Screens.next(carePlan);
        Activity goals = Screens.next(edit);
        pick(goals, "Wound heals without infection");
        Screens.finish(goals, edit);
        Activity interventions = Screens.next(edit);
        pick(interventions, "Teach wound care to caregiver");
        Screens.finish(interventions, edit);
        back(edit, carePlan);
        row(carePlan, R.id.list_screen_list, R.id.list_row_six_text1, "Impaired skin integrity");
    }

    private static void back(Activity screen, Activity parent)
    {
        Screens.idleUntil("the screen idle", () -> !((BaseView) screen).isProcessing());
        screen.onBackPressed();
        Screens.finish(screen, parent);
    }

    @Test
    public void aProblemPickedFromTheTemplateIsEditedAndSaved() throws Exception
    {
        Activity patients = Screens.patientList();
        Activity menu = Screens.clientMenu(patients, "Edna");
        Activity carePlan = CalendarOrdersCarePlanFromTheStartTest.feature(menu, "Update Care Plan");
        // the server's plan
        row(carePlan, R.id.list_screen_list, R.id.list_row_six_text1, "Acute pain");

        addSkinProblem(carePlan);

        IDatabase db = PCState.getCurrentPCState().getDatabase();
        // the branch's medication kit and the medication setup history came with the same download
        assertEquals("Comfort kit|2", text(db, "SELECT k.mkName || '|' || COUNT(*) FROM MedKit k JOIN MedKitBranches b ON b.mkId = k.mkId"
                + " JOIN MedKitMedication m ON m.mkId = k.mkId WHERE b.branchCode = 'B01'"));
        String history = "SELECT comments || '|' || COUNT(*) FROM PatientMedSetupHistory WHERE patientID = 3001";
        assertEquals("Weekly pill organizer filled|1", text(db, history));
        String saved = "SELECT p.description || '|' || g.description || '|' || i.description || '|' || d.disciplineid || '|' || COUNT(*)"
                + " FROM PatientCarePlanMapping m JOIN PatientCarePlanProblems p ON p.pointCareProblemId = m.pointCareProblemId"
                + " JOIN PatientCarePlanGoals g ON g.pointCareGoalId = m.pointCareGoalId"
                + " JOIN PatientCarePlanInterventions i ON i.pointCareInterventionID = m.pointCareInterventionID"
                + " JOIN PatientCarePlanInterventionDisciplineMapping d ON d.pointCareInterventionId = m.pointCareInterventionID"
                + " WHERE m.patientId = 3003 AND p.problemid = 8";
        assertEquals("Impaired skin integrity|Wound heals without infection|Teach wound care to caregiver|1|1", text(db, saved));

        // the sync sends the plan; the server's plan, which now holds it, leaves the device's as it is
        back(carePlan, menu);
        back(menu, patients);
        assertTrue(SyncRoundTripScreensTest.sync(patients).startsWith("Sync successful"));
        assertEquals("Impaired skin integrity|Wound heals without infection|Teach wound care to caregiver|1|1", text(db, saved));
        // the server's medication setup history takes the place of the one before
        assertEquals("Weekly pill organizer filled|1", text(db, history));
        assertTrue(StandInApp.server().table("PatientCarePlanProblems").rows.stream()
                .anyMatch(row -> "Impaired skin integrity".equals(row.get("description"))));
    }

    @Test
    public void theHospiceVisitsCarePlanItemSavesAProblemAndIsDone() throws Exception
    {
        // Frank's hospice visit started from the patient list: its checklist's Care Plan is his care plan for the visit
        Activity visit = Screens.startVisit(Screens.patientList(), "Frank");
        Screens.tap(visit.findViewById(R.id.list_screen_plain_list), R.id.list_row_six_text1, "Care Plan");
        Activity carePlan = Screens.next(visit);
        // the server's plan
        row(carePlan, R.id.list_screen_list, R.id.list_row_six_text1, "Acute pain");

        addSkinProblem(carePlan);
        back(carePlan, visit);

        Screens.idleUntil("Care Plan done", () -> "Done".equals(((TextView) row(visit, R.id.list_screen_plain_list,
                R.id.list_row_six_text1, "Care Plan").findViewById(R.id.list_row_six_text2)).getText().toString()));
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        assertEquals("Impaired skin integrity", text(db, "SELECT p.description FROM PatientCarePlanMapping m"
                + " JOIN PatientCarePlanProblems p ON p.pointCareProblemId = m.pointCareProblemId WHERE m.patientId = 3004 AND p.problemid = 8"));
    }

    private static String text(IDatabase db, String sql)
    {
        IQueryResult result = db.execQuery(db.createQuery(sql));
        try
        {
            return result.moveNext() ? result.getStringAt(0) : null;
        }
        finally
        {
            result.close();
        }
    }
}
