package com.zenlano.pc.business.loginidp.webauthclient

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.startup.AppInitializer
import com.okta.authfoundation.client.DeviceTokenInitializer
import com.okta.webauthenticationui.ForegroundActivity
import com.okta.webauthenticationui.RedirectActivity
import com.zenlano.android.core.android.ApplicationAPI
import com.zenlano.android.pc.datasource.datasource.OktaTokenDataSource
import com.zenlano.android.pc2_ui.ui.idp.okta.resetOktaDefaults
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
        resetOktaDefaults()
        OktaTokenDataSource.initialize(context, appAPI)
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** What the browser does: shows the page, the worker signs in, and the page redirects. */
    private fun signInInBrowser(authorizeUrl: Uri, username: String, password: String): Uri {
        val url = URL(authorizeUrl.toString() + "&username=" + URLEncoder.encode(username, "UTF-8") +
                "&password=" + URLEncoder.encode(password, "UTF-8"))
        val connection = url.openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        assertEquals(302, connection.responseCode)
        return Uri.parse(connection.getHeaderField("Location"))
    }

    @Test
    fun signingInGivesTheWorkersTokenAndAddsTheirProfile() {
        var result: HchbIdpResult<HchbToken>? = null
        var failure: Throwable? = null
        // The client works from the activity that asks for the sign-in, as the app's sign-in screen does.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val client = OktaWebAuthClient(screen, AuthConfig(appAPI))
        Thread {
            try {
                result = runBlocking { client.login(emptyMap()) }
            } catch (e: Throwable) {
                failure = e
            }
        }.start()

        // The client brings its own screen forward, which opens the browser on the sign-in page.
        idleUntil { result != null || failure != null || shadowOf(screen).peekNextStartedActivity() != null }
        failure?.let { throw it }
        (result as? HchbIdpResult.Error)?.let { throw AssertionError("sign-in failed: ${it.error} ${it.errorDescription}", it.exception) }
        val foreground = Robolectric.buildActivity(ForegroundActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        var browserIntent: Intent? = null
        idleUntil {
            browserIntent = shadowOf(foreground.get()).nextStartedActivity
            browserIntent != null || result != null
        }
        (result as? HchbIdpResult.Error)?.let { throw AssertionError("sign-in failed: ${it.error} ${it.errorDescription}", it.exception) }
        assertEquals(Intent.ACTION_VIEW, browserIntent!!.action)
        foreground.pause()

        // The browser hands the redirect to whichever activity of the app answers it.
        val redirect = Intent(Intent.ACTION_VIEW, signInInBrowser(browserIntent!!.data!!, "nurse.one", "Welcome#2026"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val receiver = context.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name
        assertEquals(RedirectActivity::class.java.name, receiver)
        val redirectActivity = Robolectric.buildActivity(RedirectActivity::class.java, redirect).create().get()
        foreground.newIntent(shadowOf(redirectActivity).nextStartedActivity)

        idleUntil { result != null || failure != null }
        failure?.let { throw it }
        val token = (result as HchbIdpResult.Success<HchbToken>).result
        assertTrue(token.idToken!!.isNotEmpty())

        val profiles = ProfileDataProvider()
        val model = LoginIdpModel(OktaTokenDataSource(), profiles, ConnectivityCheckerProvider(), TokenDecoder(), ProfileDataWriter())
        runBlocking { model.storeToken(token) }
        assertEquals("nurse.one", profiles.selectedUserName())
        assertEquals("DEMO", profiles.selectedServerCode())
        assertEquals("101", profiles.selectedAccountId())
    }
}
