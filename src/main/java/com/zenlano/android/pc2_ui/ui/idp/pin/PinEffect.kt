/*
 * Lists the one-time events the PIN fragment reacts to: validation success, login success, four
 * error kinds under the sealed Error interface, and a connection-restored event.
 */
package com.zenlano.android.pc2_ui.ui.idp.pin

/**
One time events of pin fragment
*/
interface PinEffect {

    object PinValidationSuccess : PinEffect

    object LoginSuccess : PinEffect

    sealed interface Error: PinEffect {

        object InvalidPin : Error

        object InvalidPinLastTry : Error

        object Unknown : Error

        object LoginError : Error
    }

    data class InternetConnectionRestored(val isLogin: Boolean ) : PinEffect

}
