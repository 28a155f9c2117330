package com.zenlano.pc.business;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.zenlano.pc.business.presenters.VisitChecklistScreensTest.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start through the password login: the Client Calendar item of Gina's start of care visit (a PDGM
 * episode) shows her visit by its discipline's abbreviation; View All gives the frequency with the payment periods and
 * their LUPA thresholds, which the plotting screen gets too; the plotted visits, each on a day of its own, saved mark
 * the item done.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ClientCalendarFromTheStartTest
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

    /** The texts of the text views in the view tree (buttons included). */
    static List<String> texts(View view, List<String> found)
    {
        if (view instanceof TextView)
            found.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    /** The button of the view tree that shows the text; null when there is none. */
    private static Button button(View view, String text)
    {
        if (view instanceof Button && text.equals(((Button) view).getText().toString()))
            return (Button) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void aPDGMEpisodesCalendarShowsItsVisitsPeriodsAndThresholdsAndItsSaveMarksTheItemDone() throws Exception
    {
        Activity visit = Screens.startVisit(Screens.patientList(), "Gina");
        ListView checklist = visit.findViewById(R.id.list_screen_plain_list);
        Screens.idleUntil("the calendar item", () -> "Required".equals(status(checklist, "Client Calendar")));
        Screens.tap(checklist, R.id.list_row_six_text1, "Client Calendar");
        Activity calendar = Screens.next(visit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the start of care visit of yesterday: its day reads the skilled nursing's abbreviation
        View grid = calendar.findViewById(R.id.Calendar);
        Screens.idleUntil("the visit's day", () -> texts(grid, new ArrayList<>()).contains("S"));
        assertFalse(texts(grid, new ArrayList<>()).toString(), texts(grid, new ArrayList<>()).contains("null"));

        // View All: the frequency, and the episode's two payment periods with their HIPPS codes' LUPA thresholds
        Screens.idleUntil("the View All button", () -> button(grid, "View All") != null);
        button(grid, "View All").performClick();
        HDate start = HDate.valueOf(new HDateTime()).add(Calendar.DAY_OF_MONTH, -1);
        String all = Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(all, all.endsWith("\nPeriod 1: " + HDateTime.DateFormat_MDY.format(start) + " - "
                + HDateTime.DateFormat_MDY.format(start.add(Calendar.DAY_OF_MONTH, 29)) + " - LUPA Threshold: 4"
                + "\nPeriod 2: " + HDateTime.DateFormat_MDY.format(start.add(Calendar.DAY_OF_MONTH, 30)) + " - "
                + HDateTime.DateFormat_MDY.format(start.add(Calendar.DAY_OF_MONTH, 59)) + " - LUPA Threshold: 3"));

        // the plotting screen gets the thresholds; a frequency added there is plotted by the server (five a week for
        // two weeks: some fall on a weekend, which moves them on)
        Activity plotting = CalendarOrdersCarePlanFromTheStartTest.plotWeekly(calendar, "5", "2");
        String lupa = plotting.getIntent().getStringExtra("Lupa");
        assertTrue(lupa, lupa.contains("\"Threshold\":4") && lupa.contains("\"Threshold\":3"));

        // saved on Back, the calendar marks its required item done
        Screens.idleUntil("the calendar idle", () -> !((BaseView) calendar).isProcessing());
        calendar.onBackPressed();
        String question = Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(question, question.contains("Save"));
        Screens.finish(calendar, visit);
        Screens.idleUntil("Client Calendar done", () -> "Done".equals(status(checklist, "Client Calendar")));
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        // each plotted visit on a day of its own
        assertEquals(Integer.valueOf(10), db.execIntScalar(db.createQuery(
                "SELECT COUNT(DISTINCT TimeStamp) FROM PatientCalendar WHERE epiid = 5005 AND Codes = 'SN11' AND transtype = 'A'")));
    }
}
