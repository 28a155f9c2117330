/*
 * Builds NoInternetIdpErrorViewModel over a real ConnectivityCheckerProvider whose application is
 * a reflective proxy, so the only input that changes is the wifiConnected field. The test fires
 * two retries in order, the first with Wi-Fi off and the second after switching it on, and checks
 * each by the first effect it emits.
 */
package com.zenlano.android.pc2_ui.viewmodels.idp

import com.zenlano.android.pc2_ui.ui.idp.nointerneterror.NoInternetIdpErrorEffect
import com.zenlano.android.pc2_ui.utils.InternetConnectionObserver
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.loginidp.model.ConnectivityCheckerProvider
import com.zenlano.pc.interfaces.IPCApplication
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The no-internet screen's retry: it tells the worker the network is still down, and closes the
 * screen once the device is connected again.
 */
@RunWith(RobolectricTestRunner::class)
class NoInternetIdpErrorViewModelTest {

    /**
     * Read on every isWIFIConnected call, so setting it between retries changes the next check
     * without rebuilding anything.
     */
    private var wifiConnected = false

    /** The running application as the connectivity check reaches it: its system's network state. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method: Method, _ ->
            when {
                method.name == "isWIFIConnected" -> wifiConnected
                // Matched after the name case, so isWIFIConnected is not answered false along with
                // the other Boolean queries.
                method.returnType == Boolean::class.javaPrimitiveType -> false
                // Interface results get a new proxy from the same handler, so a getter chain of
                // any depth still reaches isWIFIConnected.
                method.returnType.isInterface -> fake(method.returnType)
                else -> null
            }
        } as T

    @Test
    fun retryReportsTheNetworkStillDownThenRestored() = runBlocking {
        BusinessApplication.setApplication(fake(IPCApplication::class.java))
        val connectivity = ConnectivityCheckerProvider()
        // One checker instance feeds both the observer and the view model, and Unconfined starts
        // their coroutines in the calling thread.
        val viewModel = NoInternetIdpErrorViewModel(
            InternetConnectionObserver(connectivity, Dispatchers.Unconfined), connectivity, Dispatchers.Unconfined
        )

        viewModel.onRetryClicked()
        // first() waits for one effect and takes only that one; with Wi-Fi off it is
        // NoInternetConnectionError.
        assertEquals(NoInternetIdpErrorEffect.NoInternetConnectionError, viewModel.effects.first())

        wifiConnected = true
        viewModel.onRetryClicked()
        assertEquals(NoInternetIdpErrorEffect.InternetConnectionRestored, viewModel.effects.first())
    }
}
