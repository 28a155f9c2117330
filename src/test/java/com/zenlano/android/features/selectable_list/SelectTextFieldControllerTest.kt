/*
 * Checks SelectTextFieldController inside an AppCompatActivity built by Robolectric. After the
 * field observes a SelectableTextViewModel holding three items, a tap on the text input opens a
 * dialog, and its confirm button writes the ticked texts into the field. The theme is set before
 * setup, because setup runs the activity's lifecycle. The view model must keep all items in their
 * order, ticked or not.
 */
package com.zenlano.android.features.selectable_list

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.zenlano.android.pc.ui.R
import com.zenlano.android.ui.recycler.items.SelectableTextItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A selection field: a tap opens the list in a dialog, and confirming it shows the texts ticked
 * and hands the list back to the view model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectTextFieldControllerTest {

    @Test
    fun confirmingTheDialogShowsTheTickedTexts() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val field = SelectTextFieldController(activity)
        val model = SelectableTextViewModel()
        model.updateData(listOf(SelectableTextItem("Walker", true), SelectableTextItem("Cane", false), SelectableTextItem("Bed rail", true)))
        field.observe(activity, model)

        field.binding.textInputReference.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.confirm_button).performClick()
        // Idling the main looper runs the work the click posted, so the field text is read after
        // the update.
        shadowOf(Looper.getMainLooper()).idle()

        // Ticked items are joined with a comma and a space in list order, and the unticked item is
        // left out.
        assertEquals("Walker, Bed rail", field.binding.textInputReference.text.toString())
        assertEquals(listOf("Walker", "Cane", "Bed rail"), model.getData().map { it.string })
    }
}
