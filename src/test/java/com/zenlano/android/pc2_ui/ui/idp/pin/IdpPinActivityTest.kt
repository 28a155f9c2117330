/*
 * Drives the PIN screen and its view model under Robolectric against fakes built with
 * java.lang.reflect.Proxy. The fake application keeps its settings in a map, reports the lock flag
 * and Wi-Fi state through test fields, and keeps its databases in a temporary folder. setUp runs
 * prepare first, then installs an injector that gives the screen a fragment injector and each
 * PinFragment a new PinViewModel from viewModel(). Every model built this way shares the same
 * settings map, password generator and database. Some tests type digits on the real keypad and
 * check whether the screen finishes and the lock flag clears; others call the view model directly
 * and read its first effect.
 */
package com.zenlano.android.pc2_ui.ui.idp.pin

import android.app.Application
import android.util.Xml
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.zenlano.android.core.android.password.PasswordGenerator
import com.zenlano.android.core.android.password.PasswordGeneratorUtilities
import com.zenlano.android.core.schema.Schema
import com.zenlano.android.db.SQLDatabase
import com.zenlano.android.db.sqlite.Database
import com.zenlano.android.pc2_ui.utils.InternetConnectionObserver
import com.zenlano.android.pc2_ui.viewmodels.idp.PinViewModel
import com.zenlano.android.ui.android.R
import com.zenlano.interfaces.ISettings
import com.zenlano.interfaces.ISystemAPI
import com.zenlano.interfaces.SettingsDataSource
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.ICD
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.SchemaText
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider
import com.zenlano.pc.business.loginidp.model.ProfileManagementModel
import com.zenlano.pc.business.presenters.login.AccountManagement
import com.zenlano.pc.business.presenters.login.PasswordPolicy
import com.zenlano.pc.business.usecase.idp.LoginUseCase
import com.zenlano.pc.business.usecase.idp.ValidatePinUseCase
import com.zenlano.pc.interfaces.IPCApplication
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import dagger.android.support.DaggerFragment_MembersInjector
import hostkeystore.AndroidKeyStoreProvider
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lib.core.crypto.provider.MasterKeyProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * The offline PIN screen: the worker's PIN typed on its keypad unlocks the device, and wrong PINs
 * lock the keypad out after the allowed tries, after which even the right PIN is refused until the lockout ends;
 * in the sign-in, the right PIN signs the worker in offline; a PIN screen opened while the device is online
 * offers the online sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdpPinActivityTest.InjectingApplication::class)
class IdpPinActivityTest {

    /** Hands the screen and its PIN pad what the app's injector would. */
    class InjectingApplication : Application(), HasAndroidInjector {
        /**
         * Starts as an injector that does nothing. setUp replaces it before any screen is built,
         * because the screen and its fragment ask the application for it when they are injected.
         */
        var injector = AndroidInjector<Any> { }
        override fun androidInjector() = injector
    }

    /**
     * Each test gets a new folder, so no test reads database files left by another.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /** Settings by scope and name. */
    private val values = mutableMapOf<String, String?>()
    /**
     * Only the fake application's setLocked changes this. It starts true, so a false value shows
     * the screen unlocked the device.
     */
    private var locked = true
    /**
     * The fake network reads this on every isWIFIConnected call. The online test sets it before
     * building the model.
     */
    private var online = false
    /**
     * These four are set in prepare, which setUp runs before any screen or view model needs them.
     */
    private lateinit var database: Database
    private lateinit var icd: SQLDatabase
    private lateinit var schema: Schema
    private lateinit var passwordGenerator: PasswordGenerator

    /**
     * Every ISettings call is routed to settingsAnswer, so setValue and the getters share the
     * values map.
     */
    private val settings = Proxy.newProxyInstance(
        ISettings::class.java.classLoader, arrayOf(ISettings::class.java)
    ) { _, method, args -> settingsAnswer(method, args) } as ISettings

    /**
     * The key is the string form of the first SettingType argument, a slash, then the first
     * argument (the setting's name). A call without a SettingType argument gets the empty key:
     * setValue skips it and no getter finds it. Missing or unparsable values read as 0 or 0L, and
     * a boolean is true only for the stored text 1, so the lockout flag written in prepare reads
     * true. Any other method answers null.
     */
    private fun settingsAnswer(method: Method, args: Array<Any?>?): Any? {
        val type = args?.firstOrNull { it is ISettings.SettingType }
        val key = if (type != null) "$type/${args[0]}" else ""
        return when (method.name) {
            "getValue" -> values[key]
            "getValueAsInt" -> values[key]?.toIntOrNull() ?: 0
            "getValueAsLong" -> values[key]?.toLongOrNull() ?: 0L
            "getValueAsBoolean" -> values[key] == "1"
            "setValue" -> { if (key.isNotEmpty()) values[key] = args!![1] as String?; null }
            else -> null
        }
    }

    /** The running application as these classes reach it: its settings, database, lock and network. */
    private fun application(): IPCApplication = fake(IPCApplication::class.java) { method, args ->
        when (method.name) {
            "getSettings" -> settings
            "getSystem" -> fake(ISystemAPI::class.java) { system, _ ->
                if (system.name == "Network") fake(system.returnType) { network, _ -> if (network.name == "isWIFIConnected") online else null } else null
            }
            "getDatabase" -> database
            "getICD" -> icd
            "getSchema" -> schema
            "isDatabasePopulated" -> true
            "setLocked" -> { locked = args!![0] as Boolean; null }
            else -> null
        }
    }

    /**
     * Builds a proxy of the interface that asks answer first. When answer gives null, the return
     * type decides: false, 0 or 0L for primitive Boolean, Int and Long; a further fake that
     * answers nothing for an interface; null otherwise. A chain of calls through interfaces
     * therefore returns defaults without being stubbed one by one.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>, answer: (Method, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method, args) ?: when {
                method.returnType == Boolean::class.javaPrimitiveType -> false
                method.returnType == Int::class.javaPrimitiveType -> 0
                method.returnType == Long::class.javaPrimitiveType -> 0L
                method.returnType.isInterface -> fake(method.returnType) { _, _ -> null }
                else -> null
            }
        } as T

    /**
     * Sets up the process-wide state. The key store provider is installed first. The fake
     * application is registered with BusinessApplication before the databases are built with it.
     * The schema is parsed before the main database that takes it. The active user with id 101 and
     * the per-account lockout settings (on, three failures allowed, a duration of 20) are in place
     * before any view model reads the policy.
     */
    private fun prepare() {
        AndroidKeyStoreProvider.install()
        val app = application()
        BusinessApplication.setApplication(app)
        val parser = Xml.newPullParser()
        parser.setInput(SchemaText().schema, "ASCII")
        schema = Schema(parser)
        database = Database(File(folder.root, "pc.db3").path, "", schema, app)
        icd = SQLDatabase(File(folder.root, "icd.db3").path, app)
        AccountManagement.setActiveUser("DEMO", "nurse.one", "101")
        val scope = ISettings.SettingType.CONFIGPERACCOUNT
        settings.setValue(ISettings.CPA_LOCKOUT, "1", scope)
        settings.setValue(ISettings.CPA_FAILED_ALLOWED, "3", scope)
        settings.setValue(ISettings.CPA_LOCKOUT_DURATION, "20", scope)

        // The same generator derives the key here and inside the use cases, so the key made from
        // 2468 here matches the one derived when 2468 is typed on the screen.
        passwordGenerator = PasswordGenerator(PasswordGeneratorUtilities(MasterKeyProvider(), RuntimeEnvironment.getApplication()))
        // The worker's database, keyed by the PIN 2468.
        database.open(passwordGenerator.getPassword("2468", "101"))
        // Closed again so the database is shut when a test begins; the lockout test checks it is
        // still shut after a refused PIN.
        database.close()
    }


    /**
     * Builds a new PinViewModel wired as the app wires it, with one PasswordPolicy shared by the
     * model and ValidatePinUseCase. Dispatchers.Unconfined starts each coroutine on the calling
     * thread, so work launched from a click runs at once up to its first suspension. Each call
     * gives a new model, which is how the lockout test checks the state a freshly opened screen
     * starts in.
     */
    private fun viewModel(): PinViewModel {
        val app = BusinessApplication.getApplication()
        val policy = PasswordPolicy(settings)
        val profiles = ProfileDataProvider()
        val connectivity = ConnectivityCheckerProvider()
        val dispatcher = Dispatchers.Unconfined
        return PinViewModel(
            policy,
            ValidatePinUseCase(passwordGenerator, ProfileManagementModel(profiles), app, policy, dispatcher),
            LoginUseCase(dispatcher, app.system, app, passwordGenerator, SettingsDataSource(), connectivity),
            profiles,
            InternetConnectionObserver(connectivity, dispatcher),
            dispatcher,
        )
    }

    /**
     * prepare must run first, because the fragment's injector calls viewModel(), which needs the
     * password generator and the databases. The screen gets a dispatching injector whose map has
     * the single entry for PinFragment. The fragment's own injector has empty maps.
     */
    @Before
    fun setUp() {
        prepare()
        val pad = mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
            PinFragment::class.java to Provider {
                AndroidInjector.Factory<PinFragment> {
                    // Runs whenever a PinFragment is injected, so each one gets a new view model,
                    // including one rebuilt after the screen is recreated.
                    AndroidInjector { fragment ->
                        fragment.viewModel = viewModel()
                        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap()))
                    }
                }
            })
        (RuntimeEnvironment.getApplication() as InjectingApplication).injector = AndroidInjector { screen ->
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(screen as IdpPinActivity, DispatchingAndroidInjector_Factory.newInstance(pad, emptyMap()))
        }
    }

    /**
     * ICD is process-wide; closing it after each test keeps one test's state out of the next.
     */
    @After
    fun tearDown() = ICD.close()

    /**
     * Presses one key per digit, then submit, then runs the main looper's pending work so the
     * screen's reaction is in place before any assertion. Each digit indexes the key list by its
     * distance from '0': '4' minus '0' is 4, so 2468 presses pin_2, pin_4, pin_6 and pin_8. A
     * non-digit would fall outside the list.
     */
    private fun type(screen: IdpPinActivity, pin: String) {
        val keys = listOf(R.id.pin_0, R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4, R.id.pin_5, R.id.pin_6, R.id.pin_7, R.id.pin_8, R.id.pin_9)
        pin.forEach { screen.findViewById<View>(keys[it - '0']).performClick() }
        screen.findViewById<View>(R.id.pin_submit).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * setup() takes the screen through create, start and resume, so its fragment and keypad exist
     * when it returns.
     */
    private fun open() = Robolectric.buildActivity(IdpPinActivity::class.java).setup().get()

    @Test
    fun theWorkersPinTypedOnTheKeypadUnlocksTheDevice() {
        val screen = open()
        type(screen, "2468")

        // Finishing and the cleared lock flag together show that the right PIN closed the screen
        // and unlocked the device through the fake's setLocked.
        assertTrue(screen.isFinishing)
        assertFalse(locked)
    }

    @Test
    fun aTurnedScreenShowsOneKeypadThatStillUnlocks() {
        // recreate() destroys and rebuilds the screen as a configuration change does. Exactly one
        // fragment must remain afterwards: the restored keypad, with no second one beside it.
        val screen = Robolectric.buildActivity(IdpPinActivity::class.java).setup().recreate().get()
        assertEquals(1, screen.supportFragmentManager.fragments.size)
        type(screen, "2468")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun wrongPinsLockTheKeypadOut() {
        val screen = open()
        // The first wrong PIN shows the wrong-PIN text; the second and third reach the three
        // failures allowed in prepare.
        type(screen, "1111")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.offline_wrong_pin_text).visibility)
        type(screen, "1112")
        type(screen, "1113")

        // Blocked after the third failure. From here the right PIN is refused: the screen stays
        // open, the device stays locked and the worker's database is not opened.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.offline_login_blocked_text).visibility)
        type(screen, "2468")
        assertFalse(screen.isFinishing)
        assertTrue(locked)
        assertFalse(database.isOpen)
        // a screen opened during the lockout starts blocked
        assertEquals(PinState.OfflineLoginBlocked, viewModel().state.value)
    }

    @Test
    fun theRightPinSignsTheWorkerInOffline() = runBlocking {
        val viewModel = viewModel()
        // Puts the model on the sign-in path, so the right PIN goes through LoginUseCase and not
        // only the unlock.
        viewModel.setIsLogin(true)
        viewModel.onSubmitClicked("2468")

        // first() suspends until the model emits an effect, then takes that one.
        assertEquals(PinEffect.LoginSuccess, viewModel.effects.first())
        // 101 is the id given to the active user in prepare.
        assertEquals(101, PCState.getCurrentPCState().Agent.agentID)
        // The database was brought up to the program's schema version on the way.
        assertEquals(schema.schemaVersion.toString(), values["DB/DBVersion"])
    }

    @Test
    fun aPinScreenOpenedOnlineOffersTheOnlineSignIn() = runBlocking {
        // Set before the model is built, so the connection observer it starts sees Wi-Fi from its
        // first check.
        online = true
        // A ViewModelStore gives the model a lifecycle; clearing it at the end cancels the work in
        // the model's viewModelScope.
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) = viewModel() as T
        })[PinViewModel::class.java]

        // withTimeout fails the test after 5000 ms instead of letting first() wait for ever if no
        // effect comes.
        assertEquals(PinEffect.InternetConnectionRestored(false), withTimeout(5000) { viewModel.effects.first() })
        store.clear()
    }
}
