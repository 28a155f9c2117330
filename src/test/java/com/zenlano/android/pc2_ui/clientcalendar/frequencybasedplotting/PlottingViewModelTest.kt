package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

import android.os.Bundle
import android.os.Looper
import com.zenlano.android.communications.dagger.WebServicesModule
import com.zenlano.android.core.schema.Schema
import com.zenlano.android.db.sqlite.Database
import com.zenlano.android.pc.clientcalendar.smartplotting.FrequencyStringsDataSource
import com.zenlano.android.pc.db.query.ScratchpadQuery
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.interfaces.HDate
import com.zenlano.interfaces.HDateTime
import com.zenlano.interfaces.IApplicationAPI
import com.zenlano.interfaces.IDatabase
import com.zenlano.interfaces.INetworkAPI
import com.zenlano.interfaces.ISettings
import com.zenlano.interfaces.ISystemAPI
import com.zenlano.interfaces.IUserCredentials
import com.zenlano.interfaces.IdpEnablingRepository
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.BusinessServicesModule
import com.zenlano.pc.interfaces.IPCApplication
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.SchemaText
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.xmlpull.v1.XmlPullParserFactory
import standin.Main
import standin.StandInData
import java.lang.reflect.Proxy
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
    private lateinit var db: IDatabase
    private lateinit var pcState: PCState

    private inline fun <reified T> answering(answers: Map<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers[method.name] ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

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
        val parser = XmlPullParserFactory.newInstance().newPullParser()
        parser.setInput(SchemaText().schema, "ASCII")
        db = Database(folder.newFile("pc.db3").path, "", Schema(parser), null).apply { open() }

        // The stand-in's patient 5001 and visit 9001, with an episode running around today.
        val today = HDateTime().setTimePartZero()
        exec("INSERT INTO Demographics (epiid, PatientID, firstname, lastname, branchcode, episodestartdate, episodeenddate)" +
                " VALUES (5001, 3001, 'Carla', 'Patient', 'B01', @soe, @eoe)",
            "@soe", today.add(5, -10), "@eoe", today.add(5, 50))
        exec("INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode, VisitDate) VALUES (9001, 5001, 'S', 'SN11', @date)", "@date", today)
        exec("INSERT INTO ServiceCodes (SvcCode, SvcCodeID, Discipline, DisciplineID) VALUES ('SN11', 11, 'SN', 1)")
        pcState = PCState(db).apply { refreshPatientEpisodeAndVisit(9001) }
    }

    @After
    fun tearDown() = db.close()

    private fun exec(sql: String, vararg nameValues: Any) {
        val query = db.createQuery(sql)
        for (i in nameValues.indices step 2)
            query.addParameter(nameValues[i] as String, nameValues[i + 1])
        db.execNonQuery(query)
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

    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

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
