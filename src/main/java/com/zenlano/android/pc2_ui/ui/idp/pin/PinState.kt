/*
 * Lists the screen states of the PIN fragment: default, offline login blocked, and two loading
 * variants.
 */
package com.zenlano.android.pc2_ui.ui.idp.pin

/**
 * States of pin fragment
 */
interface PinState {

    object OfflineLoginBlocked : PinState

    sealed interface Loading : PinState {
        object Default : PinState

        object LoggingIn : PinState
    }

    object Default : PinState
}
