/*
 * Runs the program from its start under Robolectric through Screens. A patient's visit is started
 * from the patient list and the vital signs item is opened from its checklist. Measures are ticked
 * on the selection screen and values typed on the cards; the list's Done then leads to the alert
 * screen. Every screen after the first is opened from the intent its predecessor started, taken
 * from the Robolectric shadow or through Screens.next, and any intents started before the wanted
 * one are drained. Outcomes are checked in the texts on screen, laid out where needed, and in the
 * current PCState's database.
 */
package com.zenlano.android.pc2_ui.ui.vitalsigns

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zenlano.android.pc.ui.HostPCApplication
import com.zenlano.android.pc.ui.views.VitalSignAlertsView
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodPressureFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsBloodSugarEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeadCircumferenceEditFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeightFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsPulseFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsTemperatureFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsWeightFragment
import com.zenlano.android.ui.base.Screens
import com.zenlano.pc.business.PCState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * From the program's start: the password login, Carla's visit started, then its vital signs from
 * the visit's checklist with the vital sign types, lookups and parameters that
 * the server serves; readings outside the episode's parameters, whose alerts are saved from their
 * screen; and the Blood Sugar card's note.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
@Config(application = HostPCApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VitalSignsFromTheStartTest {
    /**
     * The checklist row text that open and status look for.
     */
    private val item = "Vital Signs & Measures"

    @Before
    fun newProcess() {
        // Each test starts from a process Screens sets up; endProcess ends it after the test.
        Screens.newProcess()
    }

    @After
    fun endProcess() {
        Screens.endProcess()
    }

    @Test
    fun signsEnteredOnCarlasVisitAreListedWithTheirValuesAndTheOutOfRangeOneRaisesItsAlert() {
        // Carla's visit started: its checklist opens the vital signs
        val visit = Screens.startVisit(Screens.patientList(), "Carla")
        val checklist = visit.findViewById<android.widget.ListView>(com.zenlano.android.pc.ui.R.id.list_screen_plain_list)
        // Returns the index of the checklist row whose first text is the vital signs item, or null
        // while it is not listed. Each call builds the row views anew from the adapter, so it sees
        // rows added since the last call.
        val item = { (0 until (checklist.adapter?.count ?: 0)).firstOrNull { i ->
            checklist.adapter.getView(i, null, checklist).findViewById<TextView>(com.zenlano.android.pc.ui.R.id.list_row_six_text1)?.text.toString() == "Vital Signs & Measures" } }
        Screens.idleUntil("Vital Signs listed") { item() != null }
        // the screens started up to the checklist stay in the same queue: passed over, as the click is handled on the business thread
        generateSequence { shadowOf(visit).nextStartedActivity }.count()
        // Clicks the found row with its index as both position and id.
        checklist.performItemClick(checklist.adapter.getView(item()!!, null, checklist), item()!!, item()!!.toLong())
        // After the drain, the next intent the visit started is the vital signs list.
        val list = start(visit) as VitalSignsListActivity

        list.findViewById<View>(R.id.selectMeasuresButton).performClick()
        val selections = start(list)
        // Waits until the measures have loaded, Temperature being one of them.
        Screens.idleUntil("the measures of Carla's service line") { labels(selections).contains("Temperature") }
        // Switching pediatric collection on adds the pediatric measures to the rows.
        selections.findViewById<View>(R.id.switchCollectPeds).performClick()
        // the home health line's measures alone (no hospice scale), the required first, the pediatric one added
        Screens.idleUntil("the pediatric measures") { labels(selections).contains("Head Circ (cm)") }
        assertEquals(listOf("Temperature", "Pulse", "Blood Pressure", "Blood Sugar", "Head Circ (cm)", "Height", "Oxygen Saturation Level (%)",
            "Pain", "Respirations", "Weight"), labels(selections))
        // tick clicks only boxes not yet checked, so a measure ticked twice stays ticked.
        for (sign in listOf("Temperature", "Pulse", "Blood Pressure", "Weight", "Height", "Head Circ (cm)"))
            tick(selections, sign)
        selections.findViewById<View>(R.id.btnNext).performClick()

        val edit = start(selections) as FragmentActivity
        // One card per ticked measure: six.
        Screens.idleUntil("the cards") { edit.supportFragmentManager.fragments.size == 6 }
        card(edit, VitalSignsTemperatureFragment::class.java).apply {
            text(R.id.temperatureEditText, "98.6")
            text(R.id.tempTypeAutoCompleteTextView, "Oral")
        }
        card(edit, VitalSignsPulseFragment::class.java).apply {
            text(R.id.editTextResult, "120")
            text(R.id.pulseTypeAutoCompleteTextView, "Radial")
            pickFirstCharacteristic()
        }
        // Kept in a variable because its two values are entered again after the refused save.
        val bp = card(edit, VitalSignsBloodPressureFragment::class.java)
        // 96 over 152 puts the diastolic above the systolic.
        bp.text(R.id.systolicEditText, "96")
        bp.text(R.id.diastolicEditText, "152")
        bp.text(R.id.locationAutoCompleteTextView, "Left arm")
        bp.text(R.id.positionAutoCompleteTextView, "Sitting")
        card(edit, VitalSignsWeightFragment::class.java).apply {
            findViewById<View>(R.id.lbsChip).performClick()
            text(R.id.editTextResult, "150")
            text(R.id.methodAutoCompleteTextView, "SCALES")
        }
        card(edit, VitalSignsHeightFragment::class.java).apply {
            text(R.id.edittextFeet, "5")
            text(R.id.edittextInches, "10")
        }
        card(edit, VitalSignsHeadCircumferenceEditFragment::class.java).text(R.id.text_input_reference, "14")

        // a diastolic above the systolic is refused: nothing is saved, the screen stays
        edit.findViewById<View>(R.id.save_button).performClick()
        // Runs the save's posted work before checking that nothing was saved.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(edit.isFinishing)
        assertTrue(readings().isEmpty())
        // The refusal shows as an error on the diastolic field's input layout.
        assertFalse(bp.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.diastolicInputLayout).error.isNullOrEmpty())

        // The values put the right way round; this save goes through.
        bp.text(R.id.systolicEditText, "152")
        bp.text(R.id.diastolicEditText, "96")
        edit.findViewById<View>(R.id.save_button).performClick()
        // Back from the cards to the measures, then to the list.
        Screens.finish(edit, selections)
        Screens.finish(selections, list)

        // Lays the list out tall before reading it, so every card's rows are bound.
        val shown = { listed(list.findViewById(R.id.list)) }
        Screens.idleUntil("the readings listed") { shown().containsAll(listOf("Temperature", "Head Circ (cm)", "Height")) }
        // each card: its title, its buttons, the time of the reading (here *), its values
        val listed = shown().joinToString("|").replace(Regex("\\d+/\\d+/\\d{4} +\\d+:\\d+ [AP]M"), "*")
        // Buttons are TextViews too, so Add, Edit and Delete stand between the title and the time.
        // The height shows as feet and inches, and the blood pressure as 152 then 96.
        for (reading in listOf("Temperature|Add|Edit|Delete|*|98.6|Oral", "Pulse|Add|Edit|Delete|*|120|Radial | Regular",
                "Blood Pressure|Add|Edit|Delete|*|152|96", "Weight|Add|Edit|Delete|*|150", "Height|Add|Edit|Delete|*|5 ft 10 in",
                "Head Circ (cm)|Add|Edit|Delete|*|14"))
            // The whole joined text is the failure message, so a missing card shows what was
            // listed instead.
            assertTrue(listed, listed.contains(reading))

        // the pulse is above the episode's parameters (60-100): Done shows its alert
        list.findViewById<View>(R.id.doneViewingButton).performClick()
        // Null until found, then kept, so later rounds of the wait drain no further intents.
        var alert: Intent? = null
        Screens.idleUntil("the alert screen") {
            // the screens that the program started before it stand in the same queue
            if (alert == null)
                // Each nextStartedActivity call removes the intent it returns, so intents before
                // the alerts view are dropped. The sequence stops at the first null.
                alert = generateSequence { shadowOf(list).nextStartedActivity }.firstOrNull { it.component?.className == VitalSignAlertsView::class.java.name }
            alert != null
        }
        // Opened with the alert intent, as the system would open it.
        val alerts = Robolectric.buildActivity(VitalSignAlertsView::class.java, alert).setup().get()
        Screens.idleUntil("the pulse's alert") { texts(alerts.window.decorView).any { it.startsWith("Pulse 120") } }
    }

    @Test
    fun outOfRangeReadingsWithTheBloodPressureAreAlertedSavedOnceAndTheItemIsDone() {
        val visit = Screens.startVisit(Screens.patientList(), "Carla")
        val checklist = visit.findViewById<ListView>(com.zenlano.android.pc.ui.R.id.list_screen_plain_list)
        // Three measures ticked; the triple gives the list, the measures screen and the edit
        // screen.
        val (list, selections, cards) = editScreen(visit, checklist, "Temperature", "Pulse", "Blood Pressure")
        card(cards, VitalSignsTemperatureFragment::class.java).apply {
            // 101.4 is above the temperature's upper limit of 100.4, 118 above the pulse's 100,
            // and 152/96 above 140/90.
            text(R.id.temperatureEditText, "101.4")
            text(R.id.tempTypeAutoCompleteTextView, "Oral")
        }
        card(cards, VitalSignsPulseFragment::class.java).apply {
            text(R.id.editTextResult, "118")
            text(R.id.pulseTypeAutoCompleteTextView, "Radial")
            pickFirstCharacteristic()
        }
        card(cards, VitalSignsBloodPressureFragment::class.java).apply {
            text(R.id.systolicEditText, "152")
            text(R.id.diastolicEditText, "96")
            text(R.id.locationAutoCompleteTextView, "Left arm")
            text(R.id.positionAutoCompleteTextView, "Sitting")
        }
        save(cards, selections, list)

        // Done: the three readings outside the episode's parameters are alerted, the diastolic's limit with the systolic's
        list.findViewById<View>(R.id.doneViewingButton).performClick()
        val alerts = alertScreen(list)
        val shown = { texts(alerts.window.decorView) }
        // Waits for exactly three alert texts, one per out-of-range reading.
        Screens.idleUntil("the alerts") { shown().count { it.contains(" is outside the limits ") } == 3 }
        assertTrue(shown().toString(), shown().containsAll(listOf("Temperature 101.4 is outside the limits 96 - 100.4",
            "Pulse 118 is outside the limits 60 - 100", "Blood pressure 152 / 96 is outside the limits 90 / 60 - 140 / 90")))

        // saved from their screen: the alerts kept, each reading referring to its own; the list finishes, the item is done
        alerts.findViewById<View>(com.zenlano.android.pc.ui.R.id.vital_sign_alerts_save).performClick()
        Screens.finish(alerts, list)
        Screens.finish(list, visit)
        val db = PCState.getCurrentPCState().database
        // Counts alerts matched to this csvid's readings by both alert id and vital sign code.
        // Three means each reading refers to an alert of its own sign.
        assertEquals(3, db.execIntScalar(db.createQuery("SELECT COUNT(*) FROM VitalSignAlerts AS A INNER JOIN VitalSignReadings AS R"
            + " ON R.alertid = A.alertid AND R.vitalsigncode = A.vitalsigncode WHERE R.csvid = 9001")))
        // The checklist row's second text reads Done once the list has finished.
        Screens.idleUntil("the item done") { status(checklist) == "Done" }

        // a second Done raises no alert for the same readings
        val again = open(visit, checklist)
        again.findViewById<View>(R.id.doneViewingButton).performClick()
        Screens.idleUntil("the list finished") { again.isFinishing }
        // Drains every intent the second list started; none may be for the alerts view.
        assertNull(generateSequence { shadowOf(again).nextStartedActivity }.firstOrNull { it.component?.className == VitalSignAlertsView::class.java.name })
        // Still three alert rows in all: none was added for readings already alerted.
        assertEquals(3, db.execIntScalar(db.createQuery("SELECT COUNT(*) FROM VitalSignAlerts")))
    }

    @Test
    fun aLaterPulseAboveTheParametersIsAlertedAfterOneWithinThem() {
        val visit = Screens.startVisit(Screens.patientList(), "Carla")
        val checklist = visit.findViewById<ListView>(com.zenlano.android.pc.ui.R.id.list_screen_plain_list)
        // a pulse within the episode's parameters (60-100)
        val (list, selections, cards) = editScreen(visit, checklist, "Pulse")
        pulse(cards, "80")
        save(cards, selections, list)

        // a later one, added on the pulse's card, above them
        val readings = list.findViewById<View>(R.id.list)
        Screens.idleUntil("the pulse listed") { listed(readings).contains("80") }
        // Add on the pulse card opens an edit screen holding just the pulse card.
        readings.findViewById<View>(R.id.txtVsReadingAddButton).performClick()
        val added = Screens.next(list) as FragmentActivity
        Screens.idleUntil("the pulse's card") { added.supportFragmentManager.fragments.size == 1 }
        pulse(added, "118")
        added.findViewById<View>(R.id.save_button).performClick()
        Screens.finish(added, list)

        // Done: the later pulse is alerted, the first is not
        list.findViewById<View>(R.id.doneViewingButton).performClick()
        val alerts = alertScreen(list)
        val shown = { texts(alerts.window.decorView) }
        Screens.idleUntil("the later pulse's alert") { shown().contains("Pulse 118 is outside the limits 60 - 100") }
        // No alert text for the first pulse, 80 being within 60 to 100.
        assertFalse(shown().toString(), shown().any { it.startsWith("Pulse 80") })
    }

    @Test
    fun theBloodSugarCardsNoteIsSavedWithItsReading() {
        val visit = Screens.startVisit(Screens.patientList(), "Carla")
        val checklist = visit.findViewById<ListView>(com.zenlano.android.pc.ui.R.id.list_screen_plain_list)
        val (list, selections, cards) = editScreen(visit, checklist, "Blood Sugar")
        // The card gets the value 142, the chip_fast chip, then a note typed on a screen of its
        // own.
        val card = card(cards, VitalSignsBloodSugarEditFragment::class.java)
        card.text(R.id.text_input_reference, "142")
        card.findViewById<View>(R.id.chip_fast).performClick()
        card.findViewById<View>(R.id.add_note).performClick()
        // The note screen the card started.
        val note = Screens.next(cards)
        note.findViewById<EditText>(R.id.input_note).setText("Taken before breakfast")
        note.findViewById<View>(R.id.save_button).performClick()
        // Back to the cards; they are then saved and the test returns to the list.
        Screens.finish(note, cards)
        save(cards, selections, list)

        val db = PCState.getCurrentPCState().database
        // Reads the saved reading's XML straight from VitalSignReadings. It must hold both the
        // value and the note in their own elements.
        val reading = db.execStringScalar(db.createQuery("SELECT reading FROM VitalSignReadings WHERE csvid = 9001 AND vitalsigncode = 'BLOOD SUGAR'"))
        assertTrue(reading, reading.contains("<value>142</value>") && reading.contains("<notes>Taken before breakfast</notes>"))
    }

    @Test
    fun aSecondTapOnNextOpensNoSecondEditScreen() {
        val visit = Screens.startVisit(Screens.patientList(), "Carla")
        val checklist = visit.findViewById<ListView>(com.zenlano.android.pc.ui.R.id.list_screen_plain_list)
        // Temperature alone; editScreen has already pressed Next once and opened its edit screen.
        val (_, selections, _) = editScreen(visit, checklist, "Temperature")
        // the edit screen is open: Next again starts no second one
        selections.findViewById<View>(R.id.btnNext).performClick()
        // Runs the second click's posted work before checking that it started nothing for a
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shadowOf(selections).nextStartedActivityForResult)
    }

    /** The vital signs of the visit opened from its checklist, the given measures ticked: the list, the measures and their cards. */
    private fun editScreen(visit: Activity, checklist: ListView, vararg signs: String): Triple<VitalSignsListActivity, Activity, FragmentActivity> {
        val list = open(visit, checklist)
        list.findViewById<View>(R.id.selectMeasuresButton).performClick()
        val selections = Screens.next(list)
        // Waits until every requested measure is listed before ticking any.
        Screens.idleUntil("the measures") { labels(selections).containsAll(signs.toList()) }
        for (sign in signs) tick(selections, sign)
        selections.findViewById<View>(R.id.btnNext).performClick()
        val edit = Screens.next(selections) as FragmentActivity
        // One card per requested measure marks the edit screen as ready.
        Screens.idleUntil("the cards") { edit.supportFragmentManager.fragments.size == signs.size }
        return Triple(list, selections, edit)
    }

    /** Saves the cards; back on the list. */
    private fun save(edit: Activity, selections: Activity, list: Activity) {
        edit.findViewById<View>(R.id.save_button).performClick()
        Screens.finish(edit, selections)
        Screens.finish(selections, list)
    }

    /**
     * Waits for the item's row, drains the intents started so far, taps the row and returns the
     * screen the visit started next. The drain makes Screens.next return the list and not an
     * earlier screen.
     */
    private fun open(visit: Activity, checklist: ListView): VitalSignsListActivity {
        Screens.idleUntil("$item listed") { Screens.position(checklist, com.zenlano.android.pc.ui.R.id.list_row_six_text1, item) >= 0 }
        // the screens started before are passed over, as the click is handled on the business thread
        generateSequence { shadowOf(visit).nextStartedActivity }.count()
        Screens.tap(checklist, com.zenlano.android.pc.ui.R.id.list_row_six_text1, item)
        return Screens.next(visit) as VitalSignsListActivity
    }

    /**
     * Second text of the item's row, built anew from the adapter. The item must be listed, since
     * the position is used without a check.
     */
    private fun status(checklist: ListView): String {
        val i = Screens.position(checklist, com.zenlano.android.pc.ui.R.id.list_row_six_text1, item)
        return Screens.text(checklist.adapter.getView(i, null, checklist), com.zenlano.android.pc.ui.R.id.list_row_six_text2)
    }

    /**
     * Works like the first test's search, but among screens started for a result. Each
     * nextStartedActivityForResult call removes one, so the sequence drains until the alerts
     * view's intent appears or none is left, and the wait retries until the intent appears.
     */
    private fun alertScreen(list: Activity): Activity {
        var alert: android.content.Intent? = null
        Screens.idleUntil("the alert screen") {
            if (alert == null)
                alert = generateSequence { shadowOf(list).nextStartedActivityForResult?.intent }
                    .firstOrNull { it.component?.className == VitalSignAlertsView::class.java.name }
            alert != null
        }
        return Robolectric.buildActivity(VitalSignAlertsView::class.java, alert).setup().get()
    }

    /**
     * The view of the single card of that class; throws if the screen has none or more than one.
     */
    private fun card(edit: FragmentActivity, type: Class<*>) = edit.supportFragmentManager.fragments.single { type.isInstance(it) }.requireView()

    /**
     * The labels of the measure rows, the required rows first and then the others, each group in
     * screen order. The order assertion in the first test depends on this.
     */
    private fun labels(selections: Activity): List<String> =
        listOf(R.id.required_layout, R.id.non_required_layout).flatMap { id ->
            val group = selections.findViewById<ViewGroup>(id)
            (0 until group.childCount).map { group.getChildAt(it).findViewById<TextView>(R.id.label_vital).text.toString() }
        }

    /**
     * Scans both groups and clicks the box of each row with that label that is not checked yet. A
     * checked box is left alone, since a click would untick it.
     */
    private fun tick(selections: Activity, label: String) {
        for (id in listOf(R.id.required_layout, R.id.non_required_layout)) {
            val group = selections.findViewById<ViewGroup>(id)
            for (i in 0 until group.childCount) {
                val row = group.getChildAt(i)
                val box = row.findViewById<CheckBox>(R.id.check_box)
                if (row.findViewById<TextView>(R.id.label_vital).text.toString() == label && !box.isChecked)
                    box.performClick()
            }
        }
    }

    /**
     * Sets the text of an EditText found under the receiver, which in these tests is a card's
     * view.
     */
    private fun View.text(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    /** The pulse card's value, its type and first characteristic. */
    private fun pulse(edit: FragmentActivity, value: String) = card(edit, VitalSignsPulseFragment::class.java).apply {
        text(R.id.editTextResult, value)
        text(R.id.pulseTypeAutoCompleteTextView, "Radial")
        pickFirstCharacteristic()
    }

    /** Picks the pulse card's first characteristic in its dialog; it reaches the card's model once the dialog's messages are handled. */
    private fun View.pickFirstCharacteristic() {
        findViewById<View>(com.zenlano.android.ui.controls.R.id.selectedtext).performClick()
        // Waits until the latest dialog is an AlertDialog that is showing.
        Screens.idleUntil("the characteristics dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Selects the first row by clicking the view built for position 0.
        dialog.listView.performItemClick(dialog.listView.adapter.getView(0, null, dialog.listView), 0, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Collects texts depth-first in child order. Buttons and edit fields are TextViews too, so
     * their texts count; views of any other kind add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the list's rows, laid out on a screen tall enough to show them all. */
    private fun listed(list: View): List<String> {
        // Exactly 1080 by 20000 pixels, because the list lays out every row only when it is tall
        // enough, and texts reads only the children laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return texts(list)
    }

    /**
     * Waits until the screen has started something, without taking it, then takes it; the taken
     * intent is gone from the shadow's queue.
     */
    private fun nextIntent(screen: Activity): Intent {
        Screens.idleUntil("a screen started") { shadowOf(screen).peekNextStartedActivity() != null }
        return shadowOf(screen).nextStartedActivity
    }

    /** The screen that parent started, opened as the system does. */
    private fun start(parent: Activity): Activity {
        val intent = nextIntent(parent)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The entered readings for csvid 9001 and the current encounter; the refused-save check
     * expects none.
     */
    private fun readings() = com.zenlano.android.pc.db.query.VitalSignReadingsQuery(PCState.getCurrentPCState().database)
        .getEnteredVitalSignReadingsOrderedByTypeAndTimestamp(9001, PCState.getCurrentPCState().Encounter.encounterID)
}
