package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zenlano.android.pc.framework.MVVMViewRegistry
import com.zenlano.android.pc2_ui.PatientHostApplication
import com.zenlano.android.pc2_ui.R
import com.zenlano.interfaces.MVVMViewType
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.StandInApp
import com.zenlano.android.communications.dagger.WebServicesModule
import com.zenlano.android.pc2_ui.StandInPatient
import com.zenlano.android.pc2_ui.StandInPatient.Companion.answering
import com.zenlano.android.pc2_ui.StandInPatient.Companion.waitFor
import com.zenlano.android.pc.clientcalendar.smartplotting.FrequencyStringsDataSource
import com.zenlano.android.pc.db.query.ScratchpadQuery
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.interfaces.HDate
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IApplicationAPI
import com.zenlano.interfaces.INetworkAPI
import com.zenlano.interfaces.ISettings
import com.zenlano.interfaces.ISystemAPI
import com.zenlano.interfaces.IUserCredentials
import com.zenlano.interfaces.IdpEnablingRepository
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.BusinessServicesModule
import com.zenlano.pc.interfaces.IPCApplication
import com.zenlano.pc.clientcalendar.frequencybasedplotting.Every
import com.zenlano.pc.clientcalendar.frequencybasedplotting.Frequency
import com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCode
import com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCodeFrequencies
import com.zenlano.pc.interfaces.lw.PatientCalendar
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import standin.Main
import standin.StandInData
import java.nio.file.Paths

/**
 * Frequency-based plotting of the stand-in's patient: a visit frequency is added and kept in the
 * database, then the visits are plotted by the stand-in plotter.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class PlottingViewModelTest {

    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var patient: StandInPatient
    private val db get() = patient.db
    private val pcState get() = patient.pcState

    private val system: ISystemAPI = answering(mapOf(
        "Application" to answering<IApplicationAPI>(mapOf(
            "getApimDomain" to "gateway.zenlano.local",
            "getIDPServiceHostURL" to "https://idp.zenlano.local/connect/token",
            "getTokenEnvironment" to "-local")),
        "Network" to answering<INetworkAPI>(mapOf("areNetworksAvailable" to true)),
        "IdpEnabledCheckerAPI" to answering<IdpEnablingRepository>(mapOf("isAgentDatabaseConvertedToIdp" to false))))

    private val app: IPCApplication = answering(mapOf(
        "getSystem" to system,
        "getUserCredentialCache" to answering<IUserCredentials>(mapOf(
            "getUsername" to "nurse.one", "getAgentID" to 101, "getLoginPassword" to "Welcome#2026")),
        "getSettings" to answering<ISettings>(mapOf("getValue" to "DEMO"))))

    @Before
    fun setUp() {
        Main.start(StandInData.load(Paths.get("stubs/standin/seed-data.txt")), 0, "gateway.zenlano.local", "idp.zenlano.local")
            .useFromThisJvm()
        BusinessApplication.setApplication(app)
        patient = StandInPatient(folder.root)
    }

    @After
    fun tearDown() {
        PatientHostApplication.signOut()
        PCState.setCurrentPCState(null)
        BusinessApplication.setApplication(null)
        db.close()
    }

    @Test
    @Config(application = PatientHostApplication::class)
    fun aFrequencyAddedOnTheScreensIsPlotted() {
        StandInApp.forgetResources()
        val host = RuntimeEnvironment.getApplication() as PatientHostApplication
        BusinessApplication.setApplication(host)
        // The user as the login leaves it.
        host.setUserCredentialCache(answering<IUserCredentials>(mapOf(
            "getUsername" to "nurse.one", "getAgentID" to 101, "getLoginPassword" to "Welcome#2026")))
        // A home health episode, the skilled nursing service code of its service line, and its discipline.
        patient.exec("UPDATE Demographics SET serviceLineType = 1")
        patient.exec("UPDATE ServiceCodes SET SCID = 11, active = 'Y', Description = 'Skilled nursing visit'")
        patient.exec("INSERT INTO Disciplines (dsc_id, Code, Description, active) VALUES (1, 'SN', 'Skilled nursing', 'Y')")
        patient.exec("INSERT INTO ServiceCodesServiceLines (SCID, ServiceLineID) VALUES (11, 0)")
        pcState.refreshPatientEpisodeAndVisit(9001)
        PatientHostApplication.signIn(db)
        PCState.setCurrentPCState(pcState)
        val intent = Intent(host, MVVMViewRegistry.getMVVMActivity(MVVMViewType.SMART_PLOTTING))
        val screen = Robolectric.buildActivity(PlottingActivity::class.java, intent).setup().get()
        waitFor { persisted() != null }

        // Add opens the frequency editor, where "SN11 - 2W2" is chosen and saved.
        screen.findViewById<View>(R.id.btnAdd).performClick()
        waitFor { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val started = shadowOf(screen).nextStartedActivityForResult
        val editorScreen = Robolectric.buildActivity(FrequencyStringActivity::class.java, started.intent).setup().get()
        val editor = ViewModelProvider(editorScreen)[FrequencyStringViewModel::class.java]
        waitFor { editor.serviceCode.options.isNotEmpty() }
        editor.serviceCode.selection = "SN11 - Skilled nursing visit"
        with(editor.getItem(0)) {
            visitCount.selection = "2"
            timeSpan.selection = "Week"
            timeSpanRepeatCount.selection = "2"
        }
        editorScreen.findViewById<View>(R.id.btnSave).performClick()
        waitFor { editorScreen.isFinishing }
        shadowOf(screen).receiveResult(started.intent, shadowOf(editorScreen).resultCode, shadowOf(editorScreen).resultIntent)
        waitFor { persisted()?.contains("SN11") == true }

        screen.findViewById<View>(R.id.btnPlotVisits).performClick()
        waitFor { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val visits = Json.decodeFromString<List<PatientCalendar>>(shadowOf(screen).resultIntent.getStringExtra("ClientCalendarEntries")!!)
        assertEquals(listOf("SN11", "SN11", "SN11", "SN11"), visits.map { it.Codes })
    }

    private fun viewModel(): PlottingViewModel {
        val web = WebServicesModule()
        val http = OkHttpClient()
        val tokens = answering<ITokenDataSource>(emptyMap())
        val scheduling = BusinessServicesModule().provideSchedulingService(
            web.provideSmartPlottingService(http, app), web.provideIdpService(http, app, tokens), tokens, system)
        return PlottingViewModel(pcState, scheduling, FrequencyStringsDataSource(pcState.Visit, ScratchpadQuery(db)))
    }

    private fun persisted(): String? = ScratchpadQuery(db).getLatestVersion("List", "VisitFrequencies:9001")

    @Test
    fun aFrequencyIsKeptAndItsVisitsArePlotted() {
        val editor = viewModel()
        editor.initialize()
        waitFor { persisted() != null }

        // The frequency editor hands back "SN11 - 2W2".
        val edited = ServiceCodeFrequencies(ServiceCode("SN", "SN11", "Skilled nursing visit", 11),
            listOf(Frequency(2, Every.WEEK, 2)))
        editor.importEditBundle(Bundle().apply { writeServiceCodeFrequencies(edited) })
        waitFor { persisted()?.contains("SN11") == true }

        // A new screen reads the kept frequency back from the database and plots it.
        val plotting = viewModel()
        plotting.initialize()
        waitFor { plotting.frequencies.size == 1 }
        assertEquals(edited, plotting.frequencies[0])
        plotting.onPlotVisits()
        waitFor { plotting.finished.value != null && persisted() == null }

        val visits = Json.decodeFromString<List<PatientCalendar>>(plotting.finished.value!!.getString("ClientCalendarEntries")!!)
        assertEquals(4, visits.size)
        val first = HDate.valueOf(HDateTime().setTimePartZero())
        visits.forEach {
            assertEquals("SN11", it.Codes)
            assertEquals(5001, it.epiid)
            assertEquals(9001, it.csvid)
            assertTrue(!HDate.valueOf(it.TimeStamp).before(first))
        }
        assertNull(persisted())
    }
}
