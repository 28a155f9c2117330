package com.zenlano.android.pc2_ui.ui.idp

// Result of a PIN download: either the user's PIN or no PIN set up
sealed interface PinDownloadResult {
    /**
     * As a data class, equality compares the pin value.
     */
    data class UserHasPinSetup(val pin: String): PinDownloadResult
    object UserHasNotPinSetup: PinDownloadResult
}
