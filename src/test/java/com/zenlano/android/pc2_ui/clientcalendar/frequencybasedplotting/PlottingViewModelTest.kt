package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

import android.os.Bundle
import com.zenlano.android.pc2_ui.PatientHostApplication
import com.zenlano.pc.business.PCState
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
import org.robolectric.RobolectricTestRunner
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

    /**
     * A fresh folder for each test holds the patient's database file.
     */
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

    /**
     * The settings proxy answers "DEMO" to every getValue key, and the credential cache returns a
     * fixed user and agent id.
     */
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
        // Restores the thread's exception handler, then drops the static state and application so
        // the next test starts without them. The database closes last, after nothing refers to it.
        PatientHostApplication.signOut()
        PCState.setCurrentPCState(null)
        BusinessApplication.setApplication(null)
        db.close()
    }

    private fun viewModel(): PlottingViewModel {
        val web = WebServicesModule()
        val http = OkHttpClient()
        // With an empty map, every token method answers false or null.
        val tokens = answering<ITokenDataSource>(emptyMap())
        // The smart plotting and identity services share one HTTP client, the application proxy
        // and the token source.
        val scheduling = BusinessServicesModule().provideSchedulingService(
            web.provideSmartPlottingService(http, app), web.provideIdpService(http, app, tokens), tokens, system)
        // The frequencies are kept per visit: the data source takes the current visit and reads
        // and writes through the scratchpad.
        return PlottingViewModel(pcState, scheduling, FrequencyStringsDataSource(pcState.Visit, ScratchpadQuery(db)))
    }

    /**
     * Returns the latest scratchpad entry of the list kept for visit 9001, or null when there is
     * none.
     */
    private fun persisted(): String? = ScratchpadQuery(db).getLatestVersion("List", "VisitFrequencies:9001")

    @Test
    fun aFrequencyIsKeptAndItsVisitsArePlotted() {
        val editor = viewModel()
        editor.initialize()
        // Initialization completes on posted work, so waitFor idles the main looper until an entry
        // exists, failing after about 10 seconds.
        waitFor { persisted() != null }

        // The frequency editor hands back "SN11 - 2W2".
        val edited = ServiceCodeFrequencies(ServiceCode("SN", "SN11", "Skilled nursing visit", 11),
            listOf(Frequency(2, Every.WEEK, 2)))
        // Passes the edit back in a Bundle, as the frequency editor does, which starts another
        // asynchronous save.
        editor.importEditBundle(Bundle().apply { writeServiceCodeFrequencies(edited) })
        // Waits until the stored entry names the edited service code, not merely until some entry
        // exists.
        waitFor { persisted()?.contains("SN11") == true }

        // A new screen reads the kept frequency back from the database and plots it.
        val plotting = viewModel()
        plotting.initialize()
        // The second view model loads its frequencies from the database only, so equality with the
        // edited value shows the frequency round-trips through storage.
        waitFor { plotting.frequencies.size == 1 }
        assertEquals(edited, plotting.frequencies[0])
        plotting.onPlotVisits()
        // Plotting is finished only when a result exists and the scratchpad entry for the visit
        // has been removed.
        waitFor { plotting.finished.value != null && persisted() == null }

        val visits = Json.decodeFromString<List<PatientCalendar>>(plotting.finished.value!!.getString("ClientCalendarEntries")!!)
        // Frequency(2, WEEK, 2), "2W2", means two visits a week for two weeks, so 2 × 2 = 4
        // calendar entries.
        assertEquals(4, visits.size)
        // Today at midnight is the earliest date allowed, so no plotted visit falls before today.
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
