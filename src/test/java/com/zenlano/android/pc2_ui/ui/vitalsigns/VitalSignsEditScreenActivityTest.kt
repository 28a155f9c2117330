/*
 * Opens the vital-sign list, edit and history screens under Robolectric against a patient database
 * in a temporary folder. Each screen is built from an intent, and the next screen is found among
 * the intents its predecessor started. Readings are first written through VitalSignsRepository;
 * the screens are then driven by clicks and typed text. Outcomes are read back from the database
 * through VitalSignReadingsQuery or from the texts on screen. setUp and tearDown bracket each test
 * with process-wide state: the current PCState, the signed-in database, the edit view model's
 * static selection and the string resources.
 */
package com.zenlano.android.pc2_ui.ui.vitalsigns

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zenlano.android.pc.db.query.VitalSignParametersQuery
import com.zenlano.android.pc.db.query.VitalSignReadingsQuery
import com.zenlano.android.pc.ui.views.VitalSignAlertsView
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.PatientHostApplication
import com.zenlano.android.pc2_ui.PatientHostApplication.texts
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.StandInPatient
import com.zenlano.android.pc2_ui.StandInPatient.Companion.waitFor
import com.zenlano.android.pc2_ui.factory.VitalSignsFragmentFactory
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsHeightFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsWeightFragment
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel
import com.zenlano.business.resources.LibraryResourceString
import com.zenlano.interfaces.HDateTime
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.StandInApp
import com.zenlano.pc.constants.PCConstants
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/**
 * The vital-sign screens of the stand-in's visit in the application as a device makes it, each
 * started with the intent that the screen before it starts.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
@Config(application = PatientHostApplication::class)
class VitalSignsEditScreenActivityTest {
    /**
     * Each test gets a new folder, so the patient's database never carries rows from an earlier
     * test.
     */
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var patient: StandInPatient

    @Before
    fun setUp() {
        patient = StandInPatient(folder.root)
        PCState.setCurrentPCState(patient.pcState)
        PatientHostApplication.signIn(patient.db)
        // currentSelectedEditView is static on the view model. It is reset to a selection of -1
        // before each test so an earlier test's selection cannot steer this one.
        VitalSignsEditScreenViewModel.currentSelectedEditView = VitalSignsEditScreenViewModel.VitalSignEditView(-1, "")
        // Adds a vital sign type row with id 9 and code PT LEVEL, not required, with reading
        // limits 5 and 60.
        patient.exec("INSERT INTO VitalSignTypes (VitalSignTypeId, ServiceLineTypeID, VitalSignCode, Description, DisplayOrder, FieldRequired, MinReading, MaxReading, active) VALUES (9, 0, 'PT LEVEL', 'PT level', 1, 'N', 5, 60, 'Y')")
    }

    /**
     * Undoes setUp: sign out, clear the global PCState, drop the string resources, and close the
     * database last.
     */
    @After
    fun tearDown() {
        PatientHostApplication.signOut()
        PCState.setCurrentPCState(null)
        // The application set the resources of the strings; the tests after this one start without.
        StandInApp.forgetResources()
        LibraryResourceString.setResourcesAPI(null)
        patient.db.close()
    }

    @Test
    fun readingOnTheListIsEditedOnTheEditScreenAndDeletedOnceConfirmed() {
        // One PT reading saved at 9:00, so the list has a card to edit.
        savePtReading("12.5", 9)
        val list = start(VitalSignsListActivity::class.java, Intent().putExtra("requestCode", PCConstants.SUBSEQUENT_WORKFLOW))
        waitFor { "12.5" in texts(list.findViewById(R.id.list)) }

        list.findViewById<View>(R.id.txtVsReadingEditButton).performClick()
        // next takes the intent the list started for the edit, and start opens the edit screen
        // with it as the system would.
        val edit = start(VitalSignsEditScreenActivity::class.java, next(list))
        val field = edit.findViewById<EditText>(R.id.prothrombinTimeEditText)
        // The edit screen loads the saved value into the field before it is changed.
        assertEquals("12.5", field.text.toString())
        field.setText("13")
        edit.findViewById<View>(R.id.save_button).performClick()
        waitFor { edit.isFinishing }
        // Screens built separately by Robolectric do not pass results to each other, so the edit
        // screen's result code is handed to the list here, as the system would on return.
        shadowOf(list).receiveResult(Intent(list, VitalSignsEditScreenActivity::class.java), shadowOf(edit).resultCode, null)
        // Still one reading, now holding the new value: the edit replaced the reading rather than
        // adding a second one.
        assertEquals(listOf("<reading><value>13</value></reading>"), readings().map { it.getreading() })
        waitFor { "13" in texts(list.findViewById(R.id.list)) }

        list.findViewById<View>(R.id.txtVsReadingDeleteButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { readings().isEmpty() }
    }

    @Test
    fun historyButtonOfACardListsThatSignsReadingsNewestFirst() {
        // Two PT readings an hour apart, at 9:00 and 10:00.
        savePtReading("12.5", 9)
        savePtReading("14", 10)
        // Opened directly with the PT sign selected, without going through the list.
        val edit = start(VitalSignsEditScreenActivity::class.java,
            Intent().putIntegerArrayListExtra("SelectedVitalSigns", arrayListOf(VitalSigns.PROTH.TypeId)))

        edit.findViewById<View>(R.id.historyButton).performClick()

        val history = start(VitalSignsHistoryActivity::class.java, next(edit))
        waitFor { texts(history.findViewById(R.id.history_recycler_view)).size > 1 }
        // Only the texts ending in Sec are readings. The later 14 comes before the earlier 12.5.
        assertEquals(listOf("14 Sec", "12.5 Sec"),
            texts(history.findViewById(R.id.history_recycler_view)).filter { it.endsWith("Sec") })
    }

    @Test
    fun pulseHistoryShowsNoNullTypeWhileThePulseTypesLoad() {
        val pulse = VitalSignReadings(VitalSigns.PULSE.TypeCode, patient.pcState.Encounter.encounterID)
        // The reading XML carries a type id besides the value. The history must show the value
        // while the pulse types load, without printing null for the type.
        pulse.setreading("<reading><value>72</value><typeid>1</typeid></reading>")
        pulse.settimeofreading(HDateTime(HDateTime().setTimePartZero(), 9, 0, 0))
        VitalSignsRepository(patient.pcState, patient.db).saveNewVitalSignReadingsToDb(pulse)
        val edit = start(VitalSignsEditScreenActivity::class.java,
            Intent().putIntegerArrayListExtra("SelectedVitalSigns", arrayListOf(VitalSigns.PULSE.TypeId)))

        edit.findViewById<View>(R.id.historyButton).performClick()

        val history = start(VitalSignsHistoryActivity::class.java, next(edit))
        waitFor { "72" in texts(history.findViewById(R.id.history_recycler_view)) }
        assertTrue(texts(history.findViewById(R.id.history_recycler_view)).none { "null" in it })
    }

    @Test
    fun choosingANyhaClassSettlesTheScreen() {
        val edit = start(VitalSignsEditScreenActivity::class.java,
            Intent().putIntegerArrayListExtra("SelectedVitalSigns", arrayListOf(VitalSigns.NYHA.TypeId)))

        // Clicks the NYHA card's second chip.
        edit.findViewById<View>(R.id.chipTwo).performClick()

        val looper = shadowOf(Looper.getMainLooper())
        // Runs at most 100 main-looper tasks one by one. If the click kept posting new work, the
        // looper would not be idle after them and the assertion fails, where idle() could keep
        // running without end.
        repeat(100) { if (!looper.isIdle) looper.runOneTask() }
        assertTrue(looper.isIdle)
    }

    @Test
    fun everySignHasItsCardAndHeightWithWeightGiveTheBMI() {
        // Only signs for which the factory gives a card are selected, so the screen's cards can be
        // matched to them one for one.
        val signs = VitalSigns.values().filter { VitalSignsFragmentFactory.instance.getVitalSignFragmentByType(it, null) != null }
        val edit = start(VitalSignsEditScreenActivity::class.java,
            Intent().putIntegerArrayListExtra("SelectedVitalSigns", ArrayList(signs.map { it.TypeId })))
        val cards = edit.supportFragmentManager.fragments
        // The cards appear in the order of the selected type ids, each of the class the factory
        // gives for its sign.
        assertEquals(signs.map { VitalSignsFragmentFactory.instance.getVitalSignFragmentByType(it, null)!!.javaClass }, cards.map { it.javaClass })
        // Every card has its view created, not only those on screen.
        assertTrue(cards.all { it.view != null })

        val height = cards.single { it is VitalSignsHeightFragment }.requireView()
        // 5 ft 10 in is 70 inches.
        height.findViewById<EditText>(R.id.edittextFeet).setText("5")
        height.findViewById<EditText>(R.id.edittextInches).setText("10")
        val weight = cards.single { it is VitalSignsWeightFragment }.requireView()
        weight.findViewById<View>(R.id.lbsChip).performClick()
        weight.findViewById<EditText>(R.id.editTextResult).setText("150")
        weight.findViewById<EditText>(R.id.methodAutoCompleteTextView).setText("SCALES")
        edit.findViewById<View>(R.id.unableToCollectAll).performClick()
        edit.findViewById<View>(R.id.save_button).performClick()

        waitFor { readings().any { it.getvitalsigncode() == VitalSigns.BODYMASSINDEX.TypeCode } }
        // The BMI reading is made on save from height and weight: 703 × 150 / 70² ≈ 21.5, and the
        // saved reading holds 21.
        assertEquals("<reading><value>21</value></reading>",
            readings().single { it.getvitalsigncode() == VitalSigns.BODYMASSINDEX.TypeCode }.getreading())
    }

    @Test
    fun theListsCloseWithoutActionIsPassedOnByTheEditScreen() {
        // Started as the subsequent workflow with the PT sign, so after saving it goes on to the
        // list.
        val edit = start(VitalSignsEditScreenActivity::class.java, Intent().putExtra("requestCode", PCConstants.SUBSEQUENT_WORKFLOW)
            .putIntegerArrayListExtra("SelectedVitalSigns", arrayListOf(VitalSigns.PROTH.TypeId)))
        edit.findViewById<EditText>(R.id.prothrombinTimeEditText).setText("13")
        edit.findViewById<View>(R.id.save_button).performClick()
        // The intent the edit screen started after saving.
        val list = next(edit)
        assertEquals(VitalSignsListActivity::class.java.name, list.component?.className)

        // the list closed without action: so does the edit screen, for the screens before it
        shadowOf(edit).receiveResult(list, PCConstants.CLOSE_WORKFLOW_NO_ACTION, null)
        assertTrue(edit.isFinishing)
        assertEquals(PCConstants.CLOSE_WORKFLOW_NO_ACTION, shadowOf(edit).resultCode)
    }

    @Test
    fun backFromTheParametersClosesTheListWithoutAction() {
        val list = start(VitalSignsListActivity::class.java, Intent().putExtra("requestCode", PCConstants.SUBSEQUENT_WORKFLOW))
        list.findViewById<View>(R.id.setParameterButton).performClick()
        val parameters = next(list)
        assertEquals(VitalSignParametersActivity::class.java.name, parameters.component?.className)

        // back from the parameters: the list is checked and closes with the parameters' result
        shadowOf(list).receiveResult(parameters, PCConstants.CLOSE_WORKFLOW_NO_ACTION, null)
        waitFor { list.isFinishing }
        assertEquals(PCConstants.CLOSE_WORKFLOW_NO_ACTION, shadowOf(list).resultCode)
    }

    /**
     * Saves a PT reading for the patient's encounter, with the value inside the reading XML and a
     * time at the given hour on the day setTimePartZero returns.
     */
    private fun savePtReading(value: String, hour: Int) {
        val reading = VitalSignReadings(VitalSigns.PROTH.TypeCode, patient.pcState.Encounter.encounterID)
        reading.setreading("<reading><value>$value</value></reading>")
        reading.settimeofreading(HDateTime(HDateTime().setTimePartZero(), hour, 0, 0))
        VitalSignsRepository(patient.pcState, patient.db).saveNewVitalSignReadingsToDb(reading)
    }

    /**
     * Binds the intent to the screen class, so both intents taken from another screen and new bare
     * intents open the wanted screen. It then runs the screen through setup().
     */
    private fun <T : FragmentActivity> start(screen: Class<T>, intent: Intent): T {
        intent.setClass(RuntimeEnvironment.getApplication(), screen)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** The intent with which the screen started the next one. */
    private fun next(screen: Activity): Intent {
        // Waits with peek, which leaves the intent in place.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent it returns, so each call of next takes a
        // different one.
        return shadowOf(screen).nextStartedActivity
    }

    /**
     * The entered readings for csvid 9001 and the patient's encounter, ordered by type and time;
     * every database check here reads through it.
     */
    private fun readings() = VitalSignReadingsQuery(patient.db)
        .getEnteredVitalSignReadingsOrderedByTypeAndTimestamp(9001, patient.pcState.Encounter.encounterID)
}
