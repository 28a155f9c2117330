/*
 * One-off UI events the no-internet screen reacts to: toast or close.
 */
package com.zenlano.android.pc2_ui.ui.idp.nointerneterror

sealed interface NoInternetIdpErrorEffect {
    object NoInternetConnectionError : NoInternetIdpErrorEffect
    object InternetConnectionRestored : NoInternetIdpErrorEffect
}
