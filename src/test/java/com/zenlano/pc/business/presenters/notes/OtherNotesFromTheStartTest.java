/*
 * Tests the whole app from process start, with notes written from a patient's supply screen. The
 * note helper adds each note through the supply screen's menu and the note editor, and the first
 * save is refused while the text is empty. The Notes feature then lists both notes newest first,
 * with type, author and today's date, and a row click shows the full text. Two syncs must leave
 * each note on the server exactly once. After a new login the notes are listed once, and another
 * patient's Notes shows the empty message.
 */
package com.zenlano.pc.business.presenters.notes;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.StandInApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import static com.zenlano.pc.business.CalendarOrdersCarePlanFromTheStartTest.feature;
import static com.zenlano.pc.business.presenters.SyncChangesFromTheStartTest.back;
import static com.zenlano.pc.business.presenters.SyncRoundTripScreensTest.sync;
import static com.zenlano.pc.business.presenters.wounds.WoundsAndSuppliesFromTheStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start, the notes written outside a visit on Carla's supply screen (the client menu's
 * Supplies/DME): an empty one refused, two listed in her Features > Notes newest first, sent once by the sync and
 * listed once after a new login; another patient's Notes lists none.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OtherNotesFromTheStartTest
{
    /**
     * Written first, so it is listed second and sent first.
     */
    private static final String FIRST = "Called the supplier about the dressing delivery";
    private static final String SECOND = "Gauze to be left with the neighbour";

    /**
     * Each test runs in a process that Screens starts here and ends after the test.
     */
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

    @Test
    public void notesWrittenOnTheSupplyScreenAreListedInNotesAndSentOnce() throws Exception
    {
        // Screens are reached in the order a user would take: patient list, then client menu, then
        // feature.
        Activity patients = Screens.patientList();
        Activity menu = Screens.clientMenu(patients, "Patient, Carla");
        Activity supplies = feature(menu, "Supplies/DME");
        // Notes are added only after the supply screen has loaded its supply types.
        Screens.idleUntil("the ordered supply type", () -> texts(supplies.getWindow().getDecorView()).contains("Wound care"));
        note(supplies, FIRST);
        note(supplies, SECOND);
        // the supply screen still lists its types, and Back leaves it
        assertTrue(texts(supplies.getWindow().getDecorView()).contains("Wound care"));
        supplies.onBackPressed();
        Screens.finish(supplies, menu);

        Activity notes = feature(menu, "Notes");
        ListView list = notes.findViewById(R.id.list_screen_plain_list);
        Screens.idleUntil("the two notes", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // SECOND was written after FIRST and is listed above it.
        assertEquals(List.of(SECOND, FIRST), rows(list, R.id.list_row_six_text4));
        assertEquals(List.of("Coordination", "Coordination"), rows(list, R.id.list_row_six_text2));
        assertEquals(List.of("Ann Example", "Ann Example"), rows(list, R.id.list_row_six_text3));
        // The first column starts with the part before the first space of the current date-time
        // formatted the same way. For example, a value of "3/4/26 8:30 AM" gives "3/4/26", so the
        // note carries today's date.
        assertTrue(rows(list, R.id.list_row_six_text1).get(0).startsWith(HDateTime.DateFormat_MDY_HM_AMPM.format(new HDateTime()).split(" ")[0]));
        // Row 1 is the older note, FIRST. Clicking it opens a dialog whose message is the note's
        // text.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(FIRST, Screens.answer(DialogInterface.BUTTON_POSITIVE));
        // Each screen is left with Back, so the list screen is active again before the sync.
        back(notes, menu);
        back(menu, patients);

        // the sync sends each note once, a second sync none
        assertTrue(sync(patients).startsWith("Sync successful"));
        assertTrue(sync(patients).startsWith("Sync successful"));
        // Two syncs ran, yet the server holds FIRST and SECOND once each for epiid 5001, in the
        // order they were written, so the second sync sent neither again.
        assertEquals(List.of(FIRST, SECOND), StandInApp.server().table("NotesOther").rows.stream()
                .filter(row -> "5001".equals(row.get("epiid"))).map(row -> row.get("NoteText")).toList());

        // after a new login each is listed once; David's Notes lists none
        patients = Screens.patientList();
        notes = feature(Screens.clientMenu(patients, "Patient, Carla"), "Notes");
        ListView again = notes.findViewById(R.id.list_screen_plain_list);
        // Waits until the freshly loaded list has rows, then checks that there are two rather than
        // four.
        Screens.idleUntil("the notes", () -> again.getAdapter() != null && again.getAdapter().getCount() > 0);
        assertEquals(List.of(SECOND, FIRST), rows(again, R.id.list_row_six_text4));
        // A patient with no other notes.
        notes = feature(Screens.clientMenu(patients, "Person, David"), "Notes");
        TextView empty = notes.findViewById(R.id.list_screen_plain_empty);
        Screens.idleUntil("the empty message", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("There are no other notes for this patient.", empty.getText().toString());
    }

    /** The supply screen's menu adds a coordination note of the text, refused while it is empty. */
    private static void note(Activity supplies, String text)
    {
        // This menu id comes from a different resource class than the note editor's views.
        shadowOf(supplies).clickMenuItem(com.zenlano.android.pc2_ui.R.id.add_coord_note);
        Activity note = Screens.next(supplies);
        Spinner noteType = note.findViewById(R.id.note_editor_type);
        // The adapter must hold more than two entries before position 2 can be chosen. That
        // position gives the type the list later shows as "Coordination".
        Screens.idleUntil("the note types", () -> noteType.getAdapter() != null && noteType.getAdapter().getCount() > 2);
        noteType.setSelection(2);
        note.findViewById(R.id.note_editor_save).performClick();
        // With a type but empty text, Save is refused with a dialog. Pressing its positive button
        // returns the message and closes it.
        assertEquals("Please select a note type and enter the note.", Screens.answer(DialogInterface.BUTTON_POSITIVE));
        Screens.type(note, R.id.note_editor_text, text);
        note.findViewById(R.id.note_editor_save).performClick();
        // The second Save has text, so the editor closes and the supply screen is active again.
        Screens.finish(note, supplies);
    }

    /**
     * Builds each row's view from the adapter, in adapter order, and collects the text of the view
     * with the given id.
     */
    private static List<String> rows(ListView list, int id)
    {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            texts.add(Screens.text(list.getAdapter().getView(i, null, list), id));
        return texts;
    }
}
