package com.zenlano.android.pc2_ui.ui.idp

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.RestrictionsManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.FirebaseApp
import com.okta.webauthenticationui.ForegroundActivity
import com.okta.webauthenticationui.RedirectActivity
import com.zenlano.android.core.android.ManagedConfigurationsHelper
import com.zenlano.android.core.android.TimeoutService
import com.zenlano.android.core.android.password.PasswordGenerator
import com.zenlano.android.core.android.password.PasswordGeneratorUtilities
import com.zenlano.android.db.sqlite.Database
import com.zenlano.android.pc.ui.HostPCApplication
import com.zenlano.android.pc.ui.PCApplication
import com.zenlano.android.pc.ui.PCStartup
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.ui.LegacyViewHolderActivity
import com.zenlano.android.pc2_ui.ui.idp.nointerneterror.NoInternetIdpErrorActivity
import com.zenlano.android.pc2_ui.ui.idp.okta.OktaComponentActivity
import com.zenlano.android.pc2_ui.ui.idp.pin.IdpPinActivity
import com.zenlano.android.pc2_ui.ui.idp.profilemanagement.ProfileManagementActivity
import com.zenlano.android.ui.base.BaseView
import com.zenlano.android.ui.base.Screens
import com.zenlano.business.DatabaseFunctions
import com.zenlano.core.LoginIdpNavigator
import com.zenlano.core.presenter.PresenterEngine
import com.zenlano.interfaces.IStorageAPI
import com.zenlano.pc.business.PCDatabaseFunctions
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.StandInApp
import com.zenlano.pc.business.presenters.MaintenanceMenuPresenter
import com.zenlano.pc.business.presenters.PatientListPresenter
import com.zenlano.pc.business.presenters.RenewPresenter
import com.zenlano.pc.business.presenters.login.AccountManagement
import com.zenlano.android.pc.datasource.datasource.OktaTokenDataSource
import java.io.File
import kotlinx.coroutines.runBlocking
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import lib.core.crypto.provider.MasterKeyProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/**
 * The identity-provider login from the program's start (PCStartup, in the application as a device
 * makes it): a new worker's first sign-in through the provider's page, another worker's offline
 * sign-in with their PIN, and the no-internet screen.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
@Config(application = HostPCApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class IdpFromTheStartTest {

    private val app get() = RuntimeEnvironment.getApplication() as PCApplication

    @Before
    fun setUp() {
        // a new process: the resource texts are looked up in this application, not a former test's
        StandInApp.forgetResources()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.POST_NOTIFICATIONS)
        StandInApp.server()
        // the device's managed configuration, as its management console sets it
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(
            Bundle().apply { putString("device_api_key", "DEMO-DEVICE-KEY-0001"); putString("server_code", "DEMO") })
        ManagedConfigurationsHelper().loadManagedConfigurations(app)
        // The screen-timeout service binds as on a device.
        val timeout = Intent(app, TimeoutService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(timeout.component,
            Robolectric.buildService(TimeoutService::class.java, timeout).create().get().onBind(timeout))
        Settings.GLOBAL_ENABLED_IDP.setValue("Y")
        // a new process: the start's flag and the open screens of a former test are gone
        PCStartup::class.java.getDeclaredField("_needsToLaunchLoginScreen").apply { isAccessible = true }.set(null, true)
        PresenterEngine.getHashMap().clear()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The next screen of the given class that the app started (the app keeps one list of them). */
    private fun started(type: Class<*>): Intent {
        var found: Intent? = null
        idleUntil {
            val intent = shadowOf(app).nextStartedActivity
            if (intent?.component?.className == type.name) found = intent
            found != null
        }
        return found!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

    /** Launches the program as the launcher does; returns the profile screen that it opens. */
    private fun startTheProgram(): ProfileManagementActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, PCStartup::class.java.name)
        Robolectric.buildActivity(PCStartup::class.java, launcher).setup()
        return open<ProfileManagementActivity>(started(ProfileManagementActivity::class.java)).get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The next legacy screen that the app started, of a presenter of the given class. */
    private fun screenOf(presenter: Class<*>): Intent {
        var intent: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.takeIf { presenter.isInstance(presenterOf(it)) }?.also { intent = it } != null }
        return intent!!
    }

    /** The legacy screen that the program opens after the sign-in (the patient list). */
    private fun landingScreen(): Intent {
        open<LegacyViewHolderActivity>(started(LegacyViewHolderActivity::class.java))
        return screenOf(PatientListPresenter::class.java)
    }

    private fun presenterOf(screen: Intent) = PresenterEngine.getPresenter(screen.getIntExtra(BaseView.BASE_VIEW_PRESENTER_TAG, 0))

    /** The browser: it loads the provider's page (with the form's fields), and hands the page's redirect to the app; returns the page. */
    private fun throughTheBrowser(form: String = ""): String {
        val foreground = Robolectric.buildActivity(ForegroundActivity::class.java, started(ForegroundActivity::class.java)).setup()
        var page: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { page = it } != null }
        foreground.pause()
        val connection = URL(page!!.data.toString() + form).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(connection.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE)
        foreground.newIntent(shadowOf(Robolectric.buildActivity(RedirectActivity::class.java, redirect).create().get()).nextStartedActivity)
        return page!!.data.toString()
    }

    /** The worker signs in on the provider's page. */
    private fun signInThroughTheBrowser(username: String, password: String) =
        throughTheBrowser("&username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"))

    private fun dialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    private fun offline() =
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    private fun online() = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))

    /**
     * A new worker's first start: they sign in through the provider's page, create a PIN (which
     * goes to the server), and have their empty database renewed; returns the screen reached.
     */
    private fun aNewWorkerSignsIn(username: String = "nurse.one", id: Int = 101, password: String = "Welcome#2026"): Intent {
        StandInApp.server().findUser(id).pin = null
        val profiles = startTheProgram()
        profiles.findViewById<View>(R.id.add_account_button).performClick()
        val login = Screens.next(profiles)
        var request: ShadowActivity.IntentForResult? = null
        idleUntil { shadowOf(login).nextStartedActivityForResult?.also { request = it } != null }
        val okta = Robolectric.buildActivity(OktaComponentActivity::class.java, request!!.intent).setup()
        val oktaScreen = okta.get()

        signInThroughTheBrowser(username, password)
        idleUntil { oktaScreen.viewBinding.setIdpRoot.visibility == View.VISIBLE }
        oktaScreen.findViewById<EditText>(R.id.pin_edit_text).setText("1357")
        oktaScreen.findViewById<EditText>(R.id.confirm_pin_edit_text).apply { setText("1357") }.onEditorAction(0)
        idleUntil { dialog()?.findViewById<TextView>(android.R.id.message)?.text == oktaScreen.getString(R.string.need_to_renew) }
        assertEquals("1357", StandInApp.server().findUser(id).pin)

        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val maintenance = open<Activity>(screenOf(MaintenanceMenuPresenter::class.java)).get()
        val renew = open<Activity>(screenOf(RenewPresenter::class.java)).get()
        val close = renew.findViewById<Button>(com.zenlano.android.pc.ui.R.id.session_action)
        Screens.idleUntil("the renew ended") { close.text.toString() == "Close" }
        close.performClick()
        Screens.finish(renew, maintenance)
        // the renew's screens close; the sign-in screen comes back and ends the sign-in
        okta.pause().stop()
        Screens.finish(maintenance, oktaScreen)
        okta.restart().resume()
        Screens.finish(oktaScreen, login)
        Screens.finish(login, profiles)
        return landingScreen()
    }

    @Test
    fun aNewWorkerSignsInThroughTheProviderCreatesAPinAndReachesThePatientList() {
        StandInApp.server().jsonRequests.clear()
        aNewWorkerSignsIn()
        // the sign-in asks the server for the push set-up; its `{}` holds no keys, so push stays off
        assertTrue(StandInApp.server().jsonRequests.contains("FirebaseConfiguration"))
        assertTrue(FirebaseApp.getApps(app).isEmpty())
    }

    @Test
    fun aWorkerOfTheProvidersBranchKeepsTheProviderSignInAfterTheRenew() {
        aNewWorkerSignsIn("nurse.six", 106, "Sixth#2026")
        assertTrue(Settings.GLOBAL_ENABLED_IDP.getValueAsBoolean())
    }

    @Test
    fun signingInAgainFirstEndsTheFormerSessionAtTheProvider() {
        aNewWorkerSignsIn()
        // the sign-in screen, as the program opens it when the worker's token can no longer be refreshed
        LoginIdpNavigator(app).goToLoginIdp()
        open<LoginIdpActivity>(started(LoginIdpActivity::class.java))
        open<OktaComponentActivity>(started(OktaComponentActivity::class.java))

        // the stored sign-in is ended at the provider and forgotten, then the sign-in page opens
        assertTrue(throughTheBrowser().contains("/v1/logout"))
        started(ForegroundActivity::class.java)
        assertNull(runBlocking { OktaTokenDataSource().getToken() })
    }

    @Test
    fun theProfileScreenLeftAndOpenedAgainShowsItsLayout() {
        startTheProgram().onBackPressed()
        // the launcher opens the program again in the same process
        PCStartup::class.java.getDeclaredField("_needsToLaunchLoginScreen").apply { isAccessible = true }.set(null, true)
        assertNotNull(startTheProgram().findViewById<View>(R.id.add_account_button))
    }

    /** The patient list that the program landed on, opened; the screens started before it are dropped from the started list. */
    private fun patientList(list: Intent): Activity =
        open<Activity>(list).get().also { while (shadowOf(it).nextStartedActivityForResult != null) continue }

    @Test
    fun aVisitLeftOpenIsPausedAtTheNextSignIn() {
        Screens.startVisit(patientList(aNewWorkerSignsIn("nurse.six", 106, "Sixth#2026")), "Carla")

        // the app ends in the visit; at its next start nurse.six signs in through the provider
        PCStartup::class.java.getDeclaredField("_needsToLaunchLoginScreen").apply { isAccessible = true }.set(null, true)
        val profiles = startTheProgram()
        profiles.findViewById<AutoCompleteTextView>(R.id.autocomplete_textview).setText("nurse.six", false)
        profiles.findViewById<View>(R.id.sign_in_button).performClick()
        val login = open<LoginIdpActivity>(started(LoginIdpActivity::class.java)).get()
        val okta = open<OktaComponentActivity>(started(OktaComponentActivity::class.java)).get()
        throughTheBrowser()
        signInThroughTheBrowser("nurse.six", "Sixth#2026")
        idleUntil { dialog()?.findViewById<TextView>(android.R.id.message)?.text == okta.getString(R.string.visit_recovery_needed) }
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.finish(okta, login)
        Screens.finish(login, profiles)

        val visit = Screens.visitOfToday(patientList(landingScreen()), "Carla")
        Screens.idleUntil("the visit paused") {
            Screens.text(visit.window.decorView, com.zenlano.android.pc.ui.R.id.patient_list_action_status) == "Paused"
        }
    }

    private fun backupOf(id: Int) = DatabaseFunctions.getDBStore(
        app.system.Storage().getRecommendedStorageLocationFor(IStorageAPI.DataType.MAINDATABASEBACKUP),
        PCDatabaseFunctions.getInplaceBackupFilename("DEMO", id))

    /** The database key of a worker's PIN. */
    private fun key(pin: String, id: Int) = PasswordGenerator(PasswordGeneratorUtilities(MasterKeyProvider(), app)).getPassword(pin, id.toString())

    /**
     * Two workers of the provider's branch on the device, each one's database keyed by their PIN: nurse.six used it
     * last (PIN 1357); nurse.five's database (PIN 2468) waits in its backup.
     */
    private fun twoWorkersOnTheDevice() {
        for ((name, id) in listOf("nurse.five" to 105, "nurse.six" to 106)) {
            AccountManagement.setActiveUser("DEMO", name, id)
            Settings.AGENT_CONVERTED_IDP.setValue("true")
        }
        Settings.LAST_USERNAME.setValue("nurse.six")
        Settings.LAST_SERVER.setValue("DEMO")
        Settings.LAST_ACCOUNTID.setValue("106")
        Database(app.databasePath, "", app.schema, app).apply { open(key("1357", 106)); close() }
        File(backupOf(105)).parentFile!!.mkdirs()
        Database(backupOf(105), "", app.schema, app).apply { open(key("2468", 105)); close() }
    }

    /** Offline, nurse.five is chosen on the profile screen and signs in with their PIN; returns the screen reached. */
    private fun nurseFiveSignsInOffline(): Intent {
        twoWorkersOnTheDevice()
        offline()
        val profiles = startTheProgram()
        profiles.findViewById<AutoCompleteTextView>(R.id.autocomplete_textview).setText("nurse.five", false)
        profiles.findViewById<View>(R.id.sign_in_button).performClick()

        val pin = open<IdpPinActivity>(started(IdpPinActivity::class.java)).get()
        for (key in listOf(R.id.pin_2, R.id.pin_4, R.id.pin_6, R.id.pin_8, R.id.pin_submit))
            pin.findViewById<View>(key).performClick()
        return landingScreen()
    }

    @Test
    fun anotherWorkerOfTheDeviceSignsInOfflineWithTheirPinAndEachDatabaseKeepsItsKey() {
        nurseFiveSignsInOffline()
        // nurse.five's database is in place and open; nurse.six's waits in its backup, still opened by their PIN
        assertTrue(app.database.isOpen)
        assertTrue(Database(backupOf(106), "", app.schema, app).apply { open(key("1357", 106)) }.isOpen)
    }

    @Test
    fun aSignedInWorkerResetsTheirPinFromThePatientList() {
        val list = aNewWorkerSignsIn()
        open<Activity>(list)
        (presenterOf(list) as PatientListPresenter).onOptionsItemSelected(PatientListPresenter.OPT_MENU_ITEM_AGENT_RESET_PIN)
        open<LoginIdpActivity>(started(LoginIdpActivity::class.java))
        val okta = open<OktaComponentActivity>(started(OktaComponentActivity::class.java)).get()

        // No browser: the screen asks for the new PIN at once; the server and the database take it.
        idleUntil { okta.viewBinding.setIdpRoot.visibility == View.VISIBLE }
        okta.findViewById<EditText>(R.id.pin_edit_text).setText("2580")
        okta.findViewById<EditText>(R.id.confirm_pin_edit_text).apply { setText("2580") }.onEditorAction(0)
        idleUntil { okta.isFinishing }
        assertEquals(8, shadowOf(okta).resultCode)
        assertEquals("2580", StandInApp.server().findUser(101).pin)
        val password = PasswordGenerator(PasswordGeneratorUtilities(MasterKeyProvider(), app)).getPassword("2580", "101")
        app.database.close()
        assertTrue(Database(app.databasePath, "", app.schema, app).apply { open(password) }.isOpen)
    }

    @Test
    fun addingAnAccountOfflineShowsTheNoInternetScreenUntilTheNetworkIsBack() {
        twoWorkersOnTheDevice()
        offline()
        val profiles = startTheProgram()
        profiles.findViewById<View>(R.id.add_account_button).performClick()

        val screen = open<NoInternetIdpErrorActivity>(started(NoInternetIdpErrorActivity::class.java)).get()
        screen.findViewById<View>(R.id.retry_button).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.no_internet_connection_message) }
        online()
        screen.findViewById<View>(R.id.retry_button).performClick()
        idleUntil { screen.isFinishing }
    }
}
