/*
 * Opens NoteActivity through Robolectric with a note type and, optionally, a prior note in its
 * intent, then checks what the activity hands back when it finishes. Saving changed text returns
 * RESULT_OK with the text under NOTE. Saving text identical to the prior note returns
 * RESULT_CANCELED with no result intent, and so does cancelling.
 */
package com.zenlano.android.pc2_ui.ui.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.zenlano.android.pc2_ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Uses a plain Application, so the activity runs without the program's own application class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoteActivityTest {

    /**
     * The NOTE extra is added only for a non-null oldNote, so null means the activity gets no
     * prior note at all.
     */
    private fun open(oldNote: String?): NoteActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NoteActivity::class.java)
                .putExtra(NoteActivity.NOTE_TYPE, "Blood Sugar")
        oldNote?.let { intent.putExtra(NoteActivity.NOTE, it) }
        return Robolectric.buildActivity(NoteActivity::class.java, intent).setup().get()
    }

    @Test
    fun aNoteTypedAndSavedGoesBackToTheCaller() {
        val activity = open(null)
        // The title is the NOTE_TYPE extra followed by " note".
        assertEquals("Blood Sugar note", activity.findViewById<TextView>(R.id.note_title)!!.text.toString())

        activity.findViewById<EditText>(R.id.input_note)!!.setText("taken after lunch")
        activity.findViewById<TextView>(R.id.save_button)!!.performClick()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("taken after lunch", shadowOf(activity).resultIntent.getStringExtra(NoteActivity.NOTE))
    }

    @Test
    fun anUneditedNoteIsNotSavedAndCancelReturnsNothing() {
        val unedited = open("old note")
        assertEquals("old note", unedited.findViewById<EditText>(R.id.input_note)!!.text.toString())
        // The text still equals the NOTE extra, so saving counts as unedited and returns nothing.
        unedited.findViewById<TextView>(R.id.save_button)!!.performClick()
        assertTrue(unedited.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unedited).resultCode)
        assertNull(shadowOf(unedited).resultIntent)

        val cancelled = open(null)
        cancelled.findViewById<EditText>(R.id.input_note)!!.setText("not kept")
        // Typed text is dropped by cancel, so the result is RESULT_CANCELED just as for the
        // unedited save.
        cancelled.findViewById<TextView>(R.id.cancel_button)!!.performClick()
        assertTrue(cancelled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
    }
}
