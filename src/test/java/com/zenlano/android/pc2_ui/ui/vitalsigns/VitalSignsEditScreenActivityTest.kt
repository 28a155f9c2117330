package com.zenlano.android.pc2_ui.ui.vitalsigns

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenlano.android.pc.db.query.VitalSignParametersQuery
import com.zenlano.android.pc.db.query.VitalSignReadingsQuery
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.StandInPatient
import com.zenlano.android.pc2_ui.StandInPatient.Companion.answering
import com.zenlano.android.pc2_ui.StandInPatient.Companion.waitFor
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalParametersFragment
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsProthrombinTimeFragment
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.BMIModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHistoryViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsProthrombinTimeViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsSelectionsViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsViewModel
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IMVPViewFactory
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.presenters.vitalsigns.VitalSignAlertsPresenter
import com.zenlano.pc.constants.ViewTypes
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.IPCApplication
import com.zenlano.pc.interfaces.lw.VitalSignReadings
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import java.util.Collections
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.shadows.ShadowDialog

/**
 * The vital-sign screens of the stand-in's visit, each started with the intent that the screen
 * before it starts, from the patient's alert parameters to the list and its alerts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = VitalSignsEditScreenActivityTest.InjectingApplication::class)
class VitalSignsEditScreenActivityTest {

    /** Hands the screens and their cards what the app's injector would. */
    class InjectingApplication : Application(), HasAndroidInjector {
        var injector = AndroidInjector<Any> { }
        override fun androidInjector() = injector
    }

    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var patient: StandInPatient
    /** The legacy screens the vital-sign screens asked for. */
    private val legacyViews = Collections.synchronizedList(ArrayList<Pair<Any?, Any?>>())

    @Before
    fun setUp() {
        patient = StandInPatient(folder.root)
        PCState.setCurrentPCState(patient.pcState)
        BusinessApplication.setApplication(answering<IPCApplication>(mapOf("getDatabase" to patient.db)))
        VitalSignsEditScreenViewModel.currentSelectedEditView = VitalSignsEditScreenViewModel.VitalSignEditView(-1, "")
        patient.exec("INSERT INTO VitalSignTypes (VitalSignTypeId, ServiceLineTypeID, VitalSignCode, Description, DisplayOrder, FieldRequired, MinReading, MaxReading, active) VALUES (9, 0, 'PT LEVEL', 'PT level', 1, 'N', 5, 60, 'Y')")
        val viewFactory = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMVPViewFactory::class.java)) { _, _, args ->
            legacyViews.add(Pair(args[0], args[1]))
        } as IMVPViewFactory
        val repo = { VitalSignsRepository(patient.pcState, patient.db) }
        val viewModels = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                VitalSignsProthrombinTimeViewModel::class.java -> VitalSignsProthrombinTimeViewModel(repo())
                else -> throw IllegalArgumentException(modelClass.name)
            } as T
        }
        val noChildren = DispatchingAndroidInjector_Factory.newInstance<androidx.fragment.app.Fragment>(emptyMap(), emptyMap())
        val cards = mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
            VitalSignsProthrombinTimeFragment::class.java to Provider {
                AndroidInjector.Factory<VitalSignsProthrombinTimeFragment> {
                    AndroidInjector { card ->
                        card.viewModelFactory = viewModels
                        card.childFragmentInjector = noChildren
                    }
                }
            },
            VitalParametersFragment::class.java to Provider {
                AndroidInjector.Factory<VitalParametersFragment> {
                    AndroidInjector { form ->
                        form.ioDispatcher = Dispatchers.Unconfined
                        form.childFragmentInjector = noChildren
                    }
                }
            })
        (RuntimeEnvironment.getApplication() as InjectingApplication).injector = AndroidInjector { screen ->
            screen as PCBaseActivity
            screen.pcState = patient.pcState
            screen.viewFactory = viewFactory
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(screen, DispatchingAndroidInjector_Factory.newInstance(cards, emptyMap()))
            when (screen) {
                is VitalSignParametersActivity -> screen.ioDispatcher = Dispatchers.Unconfined
                is VitalSignsSelectionsActivity -> screen.viewModel = VitalSignsSelectionsViewModel(repo(), Dispatchers.Unconfined)
                is VitalSignsEditScreenActivity -> {
                    screen.viewModelFactory = viewModels
                    val editRepo = repo()
                    screen.viewModel = VitalSignsEditScreenViewModel(editRepo).also { it.bmiModel = BMIModel(editRepo) }
                    screen.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(cards, emptyMap())
                }
                is VitalSignsListActivity -> {
                    val listRepo = repo()
                    screen.bmiModel = BMIModel(listRepo)
                    screen.mainActivityViewModel = VitalSignsViewModel(screen.bmiModel, listRepo)
                    screen.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(cards, emptyMap())
                }
                is VitalSignsHistoryActivity -> screen.viewModel = VitalSignsHistoryViewModel(repo())
            }
        }
    }

    @After
    fun tearDown() {
        PCState.setCurrentPCState(null)
        BusinessApplication.setApplication(null)
        patient.db.close()
    }

    @Test
    fun readingTakenInTheVisitsWorkflowIsSavedListedAndRaisesItsAlert() {
        // A start of care visit: its parameters may be set.
        patient.exec("UPDATE ServiceCodes SET PointCareFormat = 'A'")
        patient.pcState.refreshPatientEpisodeAndVisit(9001)
        // The patient's alert parameters: the workflow then goes on to the choice of signs.
        val parameters = start(VitalSignParametersActivity::class.java, Intent().putExtra("requestCode", 20007))
        val upper = parameters.findViewById<View>(R.id.param_pt).findViewById<View>(R.id.upper_limit)
            .findViewById<EditText>(R.id.text_input_reference)
        assertTrue(upper.isEnabled)
        upper.setText("20")
        parameters.findViewById<View>(R.id.parameters_next_btn).performClick()
        val selections = start(VitalSignsSelectionsActivity::class.java, next(parameters))
        assertEquals(20.0, VitalSignParametersQuery(patient.db).loadByVitalSignsEpiid(5001)!!.PTLevelUpper!!, 0.0)
        (selections.findViewById<ViewGroup>(R.id.non_required_layout).getChildAt(0)
            .findViewById<CheckBox>(R.id.check_box)).performClick()
        selections.findViewById<View>(R.id.btnNext).performClick()

        val edit = start(VitalSignsEditScreenActivity::class.java, next(selections))
        edit.findViewById<EditText>(R.id.prothrombinTimeEditText).setText("35")
        edit.findViewById<TextView>(R.id.save_button).performClick()

        val list = start(VitalSignsListActivity::class.java, next(edit))
        assertEquals(listOf("<reading><value>35</value></reading>"), readings().map { it.getreading() })
        waitFor { texts(list.findViewById(R.id.list)).contains("35") }

        list.findViewById<View>(R.id.doneViewingButton).performClick()
        waitFor { legacyViews.isNotEmpty() }
        assertEquals(ViewTypes.VitalSignAlerts, legacyViews[0].first)
        assertTrue(legacyViews[0].second is VitalSignAlertsPresenter)
        assertTrue(!list.isFinishing)
    }

    @Test
    fun readingOnTheListIsEditedOnTheEditScreenAndDeletedOnceConfirmed() {
        savePtReading("12.5", 9)
        val list = start(VitalSignsListActivity::class.java, Intent().putExtra("requestCode", 20006))
        waitFor { texts(list.findViewById(R.id.list)).contains("12.5") }

        list.findViewById<View>(R.id.txtVsReadingEditButton).performClick()
        val edit = start(VitalSignsEditScreenActivity::class.java, next(list))
        val field = edit.findViewById<EditText>(R.id.prothrombinTimeEditText)
        assertEquals("12.5", field.text.toString())
        field.setText("13")
        edit.findViewById<TextView>(R.id.save_button).performClick()
        waitFor { edit.isFinishing }
        shadowOf(list).receiveResult(Intent(list, VitalSignsEditScreenActivity::class.java), shadowOf(edit).resultCode, null)
        assertEquals(listOf("<reading><value>13</value></reading>"), readings().map { it.getreading() })
        waitFor { texts(list.findViewById(R.id.list)).contains("13") }

        list.findViewById<View>(R.id.txtVsReadingDeleteButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { readings().isEmpty() }
    }

    @Test
    fun historyButtonOfACardListsThatSignsReadingsNewestFirst() {
        savePtReading("12.5", 9)
        savePtReading("14", 10)
        val edit = start(VitalSignsEditScreenActivity::class.java,
            Intent().putIntegerArrayListExtra("SelectedVitalSigns", arrayListOf(VitalSigns.PROTH.TypeId)))

        edit.findViewById<View>(R.id.historyButton).performClick()

        val history = start(VitalSignsHistoryActivity::class.java, next(edit))
        waitFor { texts(history.findViewById(R.id.history_recycler_view)).size > 1 }
        assertEquals(listOf("14 Sec", "12.5 Sec"),
            texts(history.findViewById(R.id.history_recycler_view)).filter { it.endsWith("Sec") })
    }

    private fun savePtReading(value: String, hour: Int) {
        val reading = VitalSignReadings(VitalSigns.PROTH.TypeCode, patient.pcState.Encounter.encounterID)
        reading.setcsvid(9001)
        reading.setreading("<reading><value>$value</value></reading>")
        reading.settimeofreading(HDateTime(HDateTime().setTimePartZero(), hour, 0, 0))
        VitalSignsRepository(patient.pcState, patient.db).saveNewVitalSignReadingsToDb(reading)
    }

    /** Starts the screen as far as the tests need it; resuming asks the running application for its lock. */
    private fun <T : Activity> start(screen: Class<T>, intent: Intent): T {
        intent.setClass(RuntimeEnvironment.getApplication(), screen)
        val activity = Robolectric.buildActivity(screen, intent).create().start().postCreate(null).visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        return activity
    }

    /** The intent with which the screen started the next one. */
    private fun next(screen: Activity): Intent {
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        return shadowOf(screen).nextStartedActivity
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun readings() = VitalSignReadingsQuery(patient.db)
        .getEnteredVitalSignReadingsOrderedByTypeAndTimestamp(9001, patient.pcState.Encounter.encounterID)
}
