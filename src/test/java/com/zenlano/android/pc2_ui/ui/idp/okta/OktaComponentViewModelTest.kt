/*
 * Builds OktaComponentViewModel from its real use cases over a new database, then drives one first
 * sign-in of a worker who has no PIN. The ISettings, the IFalconSession and the application are
 * all made from java.lang.reflect.Proxy handlers. The settings proxy keeps its values in a map,
 * and the session proxy answers that the worker has no PIN and records each PIN sent. The use
 * cases run on Dispatchers.Unconfined while effects are collected on an IO coroutine, so the test
 * polls the main looper until the expected state or effect count appears.
 */
package com.zenlano.android.pc2_ui.ui.idp.okta

import android.os.Looper
import android.util.Xml
import androidx.startup.AppInitializer
import com.okta.authfoundation.client.DeviceTokenInitializer
import com.okta.authfoundationbootstrap.CredentialBootstrap
import com.zenlano.android.communications.FalconMessageResultBase
import com.zenlano.android.communications.IFalconSession
import com.zenlano.android.communications.messages.idp.getpin.DownloadPinResponse
import com.zenlano.android.core.android.ApplicationAPI
import com.zenlano.android.core.android.password.PasswordGenerator
import com.zenlano.android.core.android.password.PasswordGeneratorUtilities
import com.zenlano.android.core.schema.Schema
import com.zenlano.android.db.SQLDatabase
import com.zenlano.android.db.sqlite.Database
import com.zenlano.android.pc.datasource.datasource.OktaTokenDataSource
import com.zenlano.android.pc2_ui.ui.idp.IdpEffect
import com.zenlano.core.HchbToken
import com.zenlano.interfaces.ISettings
import com.zenlano.interfaces.SettingsDataSource
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.ICD
import com.zenlano.pc.business.PCDatabaseFunctions
import com.zenlano.pc.business.SchemaText
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider
import com.zenlano.pc.business.loginidp.model.HchbIdpResult
import com.zenlano.pc.business.loginidp.model.LoginIdpModel
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider
import com.zenlano.pc.business.loginidp.model.ProfileDataWriter
import com.zenlano.pc.business.loginidp.utilities.VisitRecoveryHelper
import com.zenlano.pc.business.presenters.login.PasswordPolicy
import com.zenlano.pc.business.usecase.CheckDatabaseStatusUseCase
import com.zenlano.pc.business.usecase.idp.ChangeAgentPinUseCase
import com.zenlano.pc.business.usecase.idp.ConvertUserUseCase
import com.zenlano.pc.business.usecase.idp.GetPinUseCase
import com.zenlano.pc.business.usecase.idp.LoginUseCase
import com.zenlano.pc.business.usecase.idp.PutPinUseCase
import com.zenlano.pc.business.usecase.idp.RecoverVisitUseCase
import com.zenlano.pc.business.usecase.idp.SwitchUserUseCase
import com.zenlano.pc.business.usecase.idp.VisitRecoveryNeededUseCase
import com.zenlano.pc.business.validation.PinValidator
import com.zenlano.pc.interfaces.IPCApplication
import hostkeystore.AndroidKeyStoreProvider
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.core.crypto.TokenDecoder
import lib.core.crypto.provider.MasterKeyProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The first sign-in of a worker who has no PIN yet: after the identity provider's sign-in the
 * screen asks for a new PIN, which goes to the server, opens the worker's new database, and, the
 * database being empty, leads to its renewal.
 */
@RunWith(RobolectricTestRunner::class)
class OktaComponentViewModelTest {

    /**
     * Holds pc.db3 and icd.db3 for the one test, removed afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Backs the settings proxy; keys join a setting type with the call's first argument.
     */
    private val values = mutableMapOf<String, String?>()
    /**
     * Every PIN passed to the session's putPin, in call order.
     */
    private val pinsSent = mutableListOf<String>()
    /**
     * Assigned inside the test before any fake call returns them; a read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var database: Database
    private lateinit var icd: SQLDatabase
    private lateinit var schema: Schema

    /**
     * Implements ISettings over values. Only calls that carry a SettingType argument read or write
     * a real key. Reads of missing keys give null, 0 or 0L. A boolean is true only for the stored
     * string "1", so a stored "true" would read as false.
     */
    private val settings = Proxy.newProxyInstance(ISettings::class.java.classLoader, arrayOf(ISettings::class.java)) { _, method, args ->
        val type = args?.firstOrNull { it is ISettings.SettingType }
        val key = if (type != null) "$type/${args[0]}" else ""
        when (method.name) {
            "getValue" -> values[key]
            "getValueAsInt" -> values[key]?.toIntOrNull() ?: 0
            "getValueAsLong" -> values[key]?.toLongOrNull() ?: 0L
            "getValueAsBoolean" -> values[key] == "1"
            "setValue" -> { if (type != null) values[key] = args[1] as String?; null }
            else -> null
        }
    } as ISettings

    /** The sync server's PIN calls: the worker has none yet. */
    private val session = Proxy.newProxyInstance(IFalconSession::class.java.classLoader, arrayOf(IFalconSession::class.java)) { _, method, args ->
        when (method.name) {
            "getUserPin" -> DownloadPinResponse("")
            "putPin" -> { pinsSent.add(args!![0] as String); FalconMessageResultBase() }
            else -> null
        }
    } as IFalconSession

    /**
     * Makes any interface answer calls. The four named getters return this test's objects,
     * primitive returns get false, 0 or 0L, and interface returns get a new fake, so chains such
     * as app.system.Storage() keep working; everything else returns null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method: Method, _ ->
            when {
                method.name == "getSettings" -> settings
                method.name == "getDatabase" -> database
                method.name == "getICD" -> icd
                method.name == "getSchema" -> schema
                // Primitive returns must not be null, because a proxy that returns null for a
                // primitive type throws NullPointerException.
                method.returnType == Boolean::class.javaPrimitiveType -> false
                method.returnType == Int::class.javaPrimitiveType -> 0
                method.returnType == Long::class.javaPrimitiveType -> 0L
                // Each call builds a new proxy, so nothing returned this way keeps state between
                // calls.
                method.returnType.isInterface -> fake(method.returnType)
                else -> null
            }
        } as T

    @After
    fun tearDown() = ICD.close()

    /**
     * Drains the main looper every 20 ms until done() holds, so work posted there by the use cases
     * can run. check throws IllegalStateException after 30 seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** An access token as the identity provider issues it, naming the worker. */
    private fun token(): HchbToken {
        // Builds an unpadded base64url JWT-shaped string. Its claims carry the server code, the
        // user name and the worker id that the checks read back; for example, the worker_id of 101
        // becomes the agentID checked at the end.
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"RS256","kid":"k1"}""".toByteArray())
        val claims = encoder.encodeToString("""{"server_code":"DEMO_A","public_user_name":"nurse.one","worker_id":"101"}""".toByteArray())
        // The same string is passed as both the access token and the id token.
        return HchbToken("Bearer", 3600, "$header.$claims.c2ln", "openid", "refresh", "$header.$claims.c2ln")
    }

    @Test
    fun aWorkerWithoutAPinCreatesOneAndIsLoggedIn() {
        // Installed before anything derives a database key.
        AndroidKeyStoreProvider.install()
        val context = RuntimeEnvironment.getApplication()
        val app = fake(IPCApplication::class.java)
        BusinessApplication.setApplication(app)
        val parser = Xml.newPullParser()
        parser.setInput(SchemaText().schema, "ASCII")
        schema = Schema(parser)
        // Assigned before the view model exists, so the fake's getDatabase and getICD return these
        // objects.
        database = Database(File(folder.root, "pc.db3").path, "", schema, app)
        icd = SQLDatabase(File(folder.root, "icd.db3").path, app)
        // Stored as "1", which the settings proxy reads back as true.
        Settings.AGENT_CONVERTED_IDP.setValue("1")
        AppInitializer.getInstance(context).initializeComponent(DeviceTokenInitializer::class.java)
        // The sign-in library is set up once a process, as the application does at its start.
        if (runCatching { CredentialBootstrap.oidcClient }.isFailure) OktaTokenDataSource.initialize(context, ApplicationAPI(context).apply { initialize() })

        // Unconfined runs each use case on the calling thread until it first suspends.
        val dispatcher = Dispatchers.Unconfined
        val generator = PasswordGenerator(PasswordGeneratorUtilities(MasterKeyProvider(), context))
        val profiles = ProfileDataProvider()
        val connectivity = ConnectivityCheckerProvider()
        val getPin = GetPinUseCase(dispatcher, settings, Provider { session })
        // getPin and putPin share the one session proxy and are also handed to
        // ChangeAgentPinUseCase.
        val putPin = PutPinUseCase(settings, Provider { session }, context, dispatcher)
        val recovery = VisitRecoveryHelper(SettingsDataSource())
        val viewModel = OktaComponentViewModel(
            LoginIdpModel(OktaTokenDataSource(), profiles, connectivity, TokenDecoder(), ProfileDataWriter()),
            PinValidator(),
            getPin,
            putPin,
            LoginUseCase(dispatcher, app.system, app, generator, SettingsDataSource(), connectivity),
            ConvertUserUseCase(dispatcher, app.system, generator, app, SettingsDataSource()),
            ChangeAgentPinUseCase(app, putPin, getPin, generator, dispatcher),
            VisitRecoveryNeededUseCase(dispatcher, recovery),
            RecoverVisitUseCase(dispatcher, recovery),
            PasswordPolicy(settings),
            CheckDatabaseStatusUseCase(app),
            SwitchUserUseCase(dispatcher, profiles, SettingsDataSource(), app.system.Storage(), app,
                PCDatabaseFunctions(null, null, app.system, settings)),
            SettingsDataSource(),
            app,
            dispatcher,
        )

        // The screen collects the effects; the steps run on the background and the main threads.
        val effects = CopyOnWriteArrayList<IdpEffect>()
        // Writes come from an IO thread while the test thread reads, hence the
        // CopyOnWriteArrayList; collection starts before the view model is driven, so the effects
        // from the calls below can reach the list.
        val collector = CoroutineScope(Dispatchers.IO).launch { viewModel.effects.collect { effects.add(it) } }

        viewModel.onExtrasValuesRetrieved(isSignIn = true)
        // The token's claims name the worker whose profile is added and selected.
        viewModel.onWebLoginResult(HchbIdpResult.Success(token()))
        // The server has no PIN for the worker, whose profile the token added: the screen asks for one.
        idleUntil { viewModel.createPin.value }
        // Up to this point the only effect is LoginSuccess; the request for a PIN shows through
        // createPin rather than as an effect.
        assertEquals(listOf<IdpEffect>(IdpEffect.LoginSuccess), effects)
        assertEquals("nurse.one", profiles.selectedUserName())
        // The selected server code is expected to be "DEMO", although the token's claim says
        // "DEMO_A".
        assertEquals("DEMO", profiles.selectedServerCode())

        viewModel.onPinChanged("1357")
        viewModel.onConfirmPinChanged("1357")
        // The PIN and its confirmation match, so submit goes on to send the PIN and open the
        // database.
        viewModel.onSubmit()
        // Three effects in order: LoginSuccess, ValidFirstPinSubmitted, then NeedToRenew for the
        // empty database.
        idleUntil { effects.size == 3 }
        assertEquals(IdpEffect.ValidFirstPinSubmitted, effects[1])
        assertEquals(101, (effects[2] as IdpEffect.NeedToRenew).pcState.Agent.agentID)
        // The PIN went to the server exactly once.
        assertEquals(listOf("1357"), pinsSent)
        assertTrue(database.isOpen)
        // Stops the IO collector, so it does not outlive the test.
        collector.cancel()
    }
}
