package com.zenlano.android.pc2_ui.viewmodels.idp

import com.zenlano.android.core.android.password.PasswordGenerator
import com.zenlano.android.core.android.password.PasswordGeneratorUtilities
import android.util.Xml
import com.zenlano.android.core.schema.Schema
import com.zenlano.android.db.SQLDatabase
import com.zenlano.android.db.sqlite.Database
import com.zenlano.android.pc2_ui.ui.idp.pin.PinEffect
import com.zenlano.android.pc2_ui.ui.idp.pin.PinState
import com.zenlano.android.pc2_ui.utils.InternetConnectionObserver
import com.zenlano.interfaces.ISettings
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
import hostkeystore.AndroidKeyStoreProvider
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lib.core.crypto.provider.MasterKeyProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The offline PIN unlock: the PIN opens the worker's database, and wrong PINs lock the device out
 * after the allowed tries, after which even the right PIN is refused until the lockout ends.
 */
@RunWith(RobolectricTestRunner::class)
class PinViewModelTest {

    @get:Rule
    val folder = TemporaryFolder()

    /** Settings by scope and name. */
    private val values = mutableMapOf<String, String?>()
    private var locked = true
    private lateinit var database: Database
    private lateinit var icd: SQLDatabase
    private lateinit var schema: Schema
    private lateinit var passwordGenerator: PasswordGenerator

    private val settings = Proxy.newProxyInstance(
        ISettings::class.java.classLoader, arrayOf(ISettings::class.java)
    ) { _, method, args -> settingsAnswer(method, args) } as ISettings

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
            "getDatabase" -> database
            "getICD" -> icd
            "getSchema" -> schema
            "isDatabasePopulated" -> true
            "setLocked" -> { locked = args!![0] as Boolean; null }
            else -> null
        }
    }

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

    @Before
    fun setUp() {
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

        passwordGenerator = PasswordGenerator(PasswordGeneratorUtilities(MasterKeyProvider(), RuntimeEnvironment.getApplication()))
        // The worker's database, keyed by the PIN 2468.
        database.open(passwordGenerator.getPassword("2468", "101"))
        database.close()
    }

    @After
    fun tearDown() = ICD.close()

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

    @Test
    fun theRightPinUnlocksTheDevice() = runBlocking {
        val viewModel = viewModel()
        viewModel.onSubmitClicked("2468")

        assertEquals(PinEffect.PinValidationSuccess, viewModel.effects.first())
        assertFalse(locked)
        assertEquals(true, database.isOpen)
    }

    @Test
    fun theRightPinSignsTheWorkerInOffline() = runBlocking {
        val viewModel = viewModel()
        viewModel.setIsLogin(true)
        viewModel.onSubmitClicked("2468")

        assertEquals(PinEffect.LoginSuccess, viewModel.effects.first())
        assertEquals(101, PCState.getCurrentPCState().Agent.agentID)
        // The database was brought up to the program's schema version on the way.
        assertEquals(schema.schemaVersion.toString(), values["DB/DBVersion"])
    }

    @Test
    fun wrongPinsLockTheDeviceOutAndTheRightPinIsThenRefused() = runBlocking {
        val viewModel = viewModel()

        viewModel.onSubmitClicked("1111")
        assertEquals(PinEffect.Error.InvalidPin, viewModel.effects.first())
        viewModel.onSubmitClicked("1112")
        assertEquals(PinEffect.Error.InvalidPinLastTry, viewModel.effects.first())
        viewModel.onSubmitClicked("1113")
        assertEquals(PinState.OfflineLoginBlocked, viewModel.state.value)

        viewModel.onSubmitClicked("2468")
        assertEquals(PinState.OfflineLoginBlocked, viewModel.state.value)
        assertEquals(false, database.isOpen)
        // A screen opened during the lockout starts blocked.
        assertEquals(PinState.OfflineLoginBlocked, viewModel().state.value)
    }
}
