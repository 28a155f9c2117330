package com.zenlano.pc.business.loginidp.webauthclient

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.startup.AppInitializer
import com.okta.authfoundation.client.DeviceTokenInitializer
import com.okta.authfoundationbootstrap.CredentialBootstrap
import com.okta.webauthenticationui.ForegroundActivity
import com.okta.webauthenticationui.RedirectActivity
import com.zenlano.android.core.android.ApplicationAPI
import com.zenlano.android.pc.datasource.datasource.OktaTokenDataSource
import com.zenlano.core.AuthConfig
import com.zenlano.core.HchbToken
import com.zenlano.interfaces.ISettings
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider
import com.zenlano.pc.business.loginidp.model.HchbIdpResult
import com.zenlano.pc.business.loginidp.model.LoginIdpModel
import com.zenlano.pc.business.loginidp.model.ProfileDataProvider
import com.zenlano.pc.business.loginidp.model.ProfileDataWriter
import com.zenlano.pc.interfaces.IPCApplication
import hostkeystore.AndroidKeyStoreProvider
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import lib.core.crypto.TokenDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import standin.Main
import standin.StandInData

/**
 * Sign-in through the identity provider: the app's web client opens the provider's page in the
 * browser (here the stand-in sign-in service that the app's configuration names), the worker signs
 * in, the browser hands the redirect back to the app, the client trades the code for tokens, and
 * the stored token adds the worker's profile.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class OktaWebAuthClientTest {

    companion object {
        private var serverStarted = false
    }

    private val context = RuntimeEnvironment.getApplication()
    private val values = mutableMapOf<String, String?>()
    private lateinit var appAPI: ApplicationAPI

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        val settings = Proxy.newProxyInstance(ISettings::class.java.classLoader, arrayOf(ISettings::class.java)) { _, method, args ->
            val type = args?.firstOrNull { it is ISettings.SettingType }
            val key = if (type != null) "$type/${args[0]}" else ""
            when (method.name) {
                "getValue" -> values[key]
                "getValueAsInt" -> values[key]?.toIntOrNull() ?: 0
                "setValue" -> { if (type != null) values[key] = args[1] as String?; null }
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as ISettings
        BusinessApplication.setApplication(Proxy.newProxyInstance(IPCApplication::class.java.classLoader, arrayOf(IPCApplication::class.java)) { _, method, _ ->
            if (method.name == "getSettings") settings else null
        } as IPCApplication)

        appAPI = ApplicationAPI(context).apply { initialize() }
        if (!serverStarted) {
            // The stand-in answers under the issuer that the app's configuration names.
            System.setProperty("standin.idp.issuer", appAPI.getIDPNewServiceHost())
            val host = URL(appAPI.getIDPNewServiceHost()).host
            Main.start(StandInData.load(Paths.get("stubs/standin/seed-data.txt")), 0, host).useFromThisJvm()
            serverStarted = true
        }
        // On a device the start-up provider runs the sign-in library's initializer before the app.
        AppInitializer.getInstance(context).initializeComponent(DeviceTokenInitializer::class.java)
        // The sign-in library is set up once a process, as the application does at its start.
        if (runCatching { CredentialBootstrap.oidcClient }.isFailure) OktaTokenDataSource.initialize(context, appAPI)
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Runs a call of the web client that goes through the browser: the client brings its own
     * screen forward, which opens the browser on the provider's page; the browser loads [page] and
     * hands the page's redirect to whichever activity of the app answers it.
     */
    private fun <T> throughBrowser(call: suspend (OktaWebAuthClient) -> HchbIdpResult<T>, page: (Uri) -> URL): HchbIdpResult<T> {
        var result: HchbIdpResult<T>? = null
        var failure: Throwable? = null
        // The client works from the activity that asks for it, as the app's sign-in screen does.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val client = OktaWebAuthClient(screen, AuthConfig(appAPI))
        Thread {
            try {
                result = runBlocking { call(client) }
            } catch (e: Throwable) {
                failure = e
            }
        }.start()

        idleUntil { result != null || failure != null || shadowOf(screen).peekNextStartedActivity() != null }
        failure?.let { throw it }
        result?.let { return it }
        val foreground = Robolectric.buildActivity(ForegroundActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        var browserIntent: Intent? = null
        idleUntil {
            browserIntent = shadowOf(foreground.get()).nextStartedActivity
            browserIntent != null || result != null
        }
        result?.let { return it }
        assertEquals(Intent.ACTION_VIEW, browserIntent!!.action)
        foreground.pause()

        val connection = page(browserIntent!!.data!!).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(connection.getHeaderField("Location")))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(RedirectActivity::class.java.name, context.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name)
        val redirectActivity = Robolectric.buildActivity(RedirectActivity::class.java, redirect).create().get()
        foreground.newIntent(shadowOf(redirectActivity).nextStartedActivity)

        idleUntil { result != null || failure != null }
        failure?.let { throw it }
        return result!!
    }

    /** The sign-in page, on which the worker enters their user name and password. */
    private fun signInPage(username: String, password: String): (Uri) -> URL = { page ->
        URL(page.toString() + "&username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"))
    }

    private fun signIn(model: LoginIdpModel): HchbToken {
        val result = throughBrowser({ it.login(emptyMap()) }, signInPage("nurse.one", "Welcome#2026"))
        (result as? HchbIdpResult.Error)?.let { throw AssertionError("sign-in failed: ${it.error} ${it.errorDescription}", it.exception) }
        val token = (result as HchbIdpResult.Success<HchbToken>).result
        runBlocking { model.storeToken(token) }
        return token
    }

    private val profiles = ProfileDataProvider()
    private val model by lazy { LoginIdpModel(OktaTokenDataSource(), profiles, ConnectivityCheckerProvider(), TokenDecoder(), ProfileDataWriter()) }

    @Test
    fun signingInGivesTheWorkersTokenAndAddsTheirProfile() {
        val token = signIn(model)

        assertTrue(token.idToken!!.isNotEmpty())
        assertEquals(token.accessToken, runBlocking { model.getAccessToken() })
        assertEquals("nurse.one", profiles.selectedUserName())
        assertEquals("DEMO", profiles.selectedServerCode())
        assertEquals("101", profiles.selectedAccountId())
    }

    @Test
    fun signingOutEndsTheBrowserSessionAndForgetsTheTokens() {
        val token = signIn(model)

        val result = throughBrowser({ it.logout(token.idToken) }) { page -> URL(page.toString()) }
        assertTrue(result is HchbIdpResult.Success)
        runBlocking { model.revokeAllTokens() }
        assertNull(runBlocking { model.getToken() })
    }
}
