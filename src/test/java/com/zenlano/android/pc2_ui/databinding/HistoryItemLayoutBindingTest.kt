/*
 * Inflates history_item_layout, binds it through the generated binding class, and reads the row's
 * text views in child order: time, reading, then method. Binding a second model to the same
 * binding replaces every text, as a recycled row must.
 */
package com.zenlano.android.pc2_ui.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.model.VitalSignHistoryModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryItemLayoutBindingTest {

    /**
     * Every direct child of the row is cast to TextView, so this helper fails on a layout whose
     * row holds any other view.
     */
    private fun rowTexts(root: ViewGroup) = (0 until root.childCount).map { (root.getChildAt(it) as TextView).text.toString() }

    @Test
    fun aHistoryRowShowsItsReadingAndARecycledRowShowsTheNextOne() {
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.history_item_layout, null, false) as ViewGroup
        val binding = HistoryItemLayoutBindingImpl(null, root)

        // The untyped setVariable path with the generated BR id binds the first model; the typed
        // setter below binds the second.
        binding.setVariable(com.zenlano.android.pc2_ui.BR.model, VitalSignHistoryModel("98.6", "Oral", "1/2/2026 10:15 AM"))
        binding.executePendingBindings()
        assertEquals(listOf("1/2/2026 10:15 AM", "98.6", "Oral"), rowTexts(root))

        binding.model = VitalSignHistoryModel("99.1", "Axillary", "1/3/2026 8:00 AM")
        binding.executePendingBindings()
        assertEquals(listOf("1/3/2026 8:00 AM", "99.1", "Axillary"), rowTexts(root))
    }
}
