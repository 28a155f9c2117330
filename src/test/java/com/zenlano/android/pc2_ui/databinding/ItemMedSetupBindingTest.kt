/*
 * Inflates item_med_setup in the app theme and binds a MedSetupModel through the generated
 * binding. It checks the texts shown, which fields and labels are hidden for "N/A" or missing
 * values, when the setup chip shows, and that editing the route view writes back into the model.
 * Each test inflates its own row.
 */
package com.zenlano.android.pc2_ui.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemMedSetupBindingTest {

    /**
     * Builds one fixed medication in which only the setup flag and alternate route vary. The end
     * date and instructions are always null.
     */
    private fun med(setup: Char?, altRoute: String?) = MedSetupModel(
        medName = "Lisinopril", medDescription = "10 mg tablet", medStartDate = "01/02/2026", medEndDate = null,
        medRoute = "By mouth", medAltRoute = altRoute, medReason = "Blood pressure", medInstructions = null,
        visitStatus = null, csvId = 11, pcMedId = 5L, pomId = null, patientId = 7, processId = null,
        transType = null, epiid = 3, isOrder = false, medSetup = setup
    )

    // The row is bound as the binding mapper binds its layout, inflated in the app's theme, as the
    // med setup screen inflates it.
    private fun inflate(): ItemMedSetupBinding {
        // The layout is inflated through a themed context, so theme attributes it uses resolve
        // against AppTheme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        return ItemMedSetupBindingImpl(null, LayoutInflater.from(context).inflate(R.layout.item_med_setup, null, false))
    }

    @Test
    fun aMedSetupRowShowsTheMedicationAndHidesWhatItLacks() {
        val binding = inflate()
        // Setup flag 'Y' with an alternate route of "N/A".
        binding.viewData = med('Y', "N/A")
        binding.executePendingBindings()

        assertEquals("Lisinopril", binding.medSetupTitle.text.toString())
        assertEquals("10 mg tablet", binding.medSetupInstructionsItem.text.toString())
        assertEquals("By mouth", binding.medSetupRouteValue.text.toString())
        assertEquals("01/02/2026", binding.medSetupStartDateValue.text.toString())
        // "N/A" and a missing value both hide the field and its label
        assertEquals(View.GONE, binding.medSetupAltRouteValue.visibility)
        assertEquals(View.GONE, binding.medSetupAltRoute.visibility)
        // The end date and special instructions are null in this model, so both are hidden.
        assertEquals(View.GONE, binding.medSetupEndDateValue.visibility)
        assertEquals(View.GONE, binding.medSetupSpecialInstructionsValue.visibility)
        // With setup flag 'Y', the chip shows even though there is no comment.
        assertEquals(View.VISIBLE, binding.medSetupChip.visibility)
    }

    @Test
    fun theSetupChipShowsForNotSetUpOnlyWithAComment() {
        val binding = inflate()

        // With 'N' and no comment, the chip is hidden, and a real alternate route such as "IV" is
        // shown.
        binding.viewData = med('N', "IV")
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.medSetupChip.visibility)
        assertEquals("IV", binding.medSetupAltRouteValue.text.toString())

        // The same 'N' with a comment set shows the chip.
        binding.viewData = med('N', "IV").apply { medSetupComments = "Patient away" }
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.medSetupChip.visibility)

        // A null setup flag hides the chip.
        binding.viewData = med(null, "IV")
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.medSetupChip.visibility)
    }

    @Test
    fun anEditedRouteGoesBackIntoTheModel() {
        val binding = inflate()
        val model = med('Y', null)
        binding.viewData = model
        binding.executePendingBindings()

        // Setting the view's text alone, with no executePendingBindings call, updates medRoute, so
        // the route field is bound both ways.
        binding.medSetupRouteValue.text = "Sublingual"

        assertEquals("Sublingual", model.medRoute)
    }
}
