package com.zenlano.android.pc2_ui.ui.vitalsigns

import android.app.Application
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenlano.android.pc.db.query.VitalSignReadingsQuery
import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.StandInPatient
import com.zenlano.android.pc2_ui.StandInPatient.Companion.answering
import com.zenlano.android.pc2_ui.StandInPatient.Companion.waitFor
import com.zenlano.android.pc2_ui.fragments.vitalsigns.VitalSignsProthrombinTimeFragment
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.BMIModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsEditScreenViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsProthrombinTimeViewModel
import com.zenlano.interfaces.IMVPViewFactory
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.PCState
import com.zenlano.pc.constants.VitalSigns
import com.zenlano.pc.interfaces.IPCApplication
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * The vital-sign edit screen for the stand-in's visit: a reading typed into its card is saved
 * for the visit and the screen goes on to the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = VitalSignsEditScreenActivityTest.InjectingApplication::class)
class VitalSignsEditScreenActivityTest {

    /** Hands the screen and its cards what the app's injector would. */
    class InjectingApplication : Application(), HasAndroidInjector {
        var injector = AndroidInjector<Any> { }
        override fun androidInjector() = injector
    }

    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var patient: StandInPatient
    private lateinit var repo: VitalSignsRepository

    @Before
    fun setUp() {
        patient = StandInPatient(folder.root)
        PCState.setCurrentPCState(patient.pcState)
        BusinessApplication.setApplication(answering<IPCApplication>(mapOf("getDatabase" to patient.db)))
        patient.exec("INSERT INTO VitalSignTypes (VitalSignTypeId, ServiceLineTypeID, VitalSignCode, Description, DisplayOrder, FieldRequired, MinReading, MaxReading, active) VALUES (9, 0, 'PT LEVEL', 'PT level', 1, 'N', 5, 60, 'Y')")
        repo = VitalSignsRepository(patient.pcState, patient.db)
        val viewModels = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                VitalSignsProthrombinTimeViewModel::class.java -> VitalSignsProthrombinTimeViewModel(repo)
                else -> throw IllegalArgumentException(modelClass.name)
            } as T
        }
        val cards = mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
            VitalSignsProthrombinTimeFragment::class.java to Provider {
                AndroidInjector.Factory<VitalSignsProthrombinTimeFragment> {
                    AndroidInjector { card ->
                        card.viewModelFactory = viewModels
                        card.childFragmentInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
                    }
                }
            })
        (RuntimeEnvironment.getApplication() as InjectingApplication).injector = AndroidInjector { screen ->
            screen as VitalSignsEditScreenActivity
            screen.pcState = patient.pcState
            screen.viewFactory = answering<IMVPViewFactory>(emptyMap())
            screen.viewModelFactory = viewModels
            screen.viewModel = VitalSignsEditScreenViewModel(repo).also { it.bmiModel = BMIModel(repo) }
            val injector: DispatchingAndroidInjector<Any> = DispatchingAndroidInjector_Factory.newInstance(cards, emptyMap())
            screen.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(cards, emptyMap())
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(screen, injector)
        }
    }

    @After
    fun tearDown() {
        PCState.setCurrentPCState(null)
        BusinessApplication.setApplication(null)
        patient.db.close()
    }

    @Test
    fun readingTypedIntoItsCardIsSavedForTheVisit() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VitalSignsEditScreenActivity::class.java)
            .putIntegerArrayListExtra("SelectedVitalSigns", arrayListOf(VitalSigns.PROTH.TypeId))
        val screen = Robolectric.buildActivity(VitalSignsEditScreenActivity::class.java, intent).create().start().postCreate(null).visible().get()
        // The screen is not resumed: resuming asks the running application for its lock.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        screen.findViewById<EditText>(R.id.prothrombinTimeEditText).setText("12.5")
        screen.findViewById<TextView>(R.id.save_button).performClick()

        waitFor { shadowOf(screen).nextStartedActivity != null }
        val readings = VitalSignReadingsQuery(patient.db).getEnteredVitalSignReadingsOrderedByTypeAndTimestamp(9001, patient.pcState.Encounter.encounterID)
        assertEquals(1, readings.size)
        assertEquals("<reading><value>12.5</value></reading>", readings[0].getreading())
    }
}
