package com.zenlano.pc.business.loginidp.model

/**
 * The result of validating a PIN.
 * */
@Suppress("ClassName")
sealed interface ValidatePinUseCaseResult {
    object Success : ValidatePinUseCaseResult

    /**
     * Being sealed, a `when` over the result must handle every error case, including Unknown.
     */
    sealed interface Error : ValidatePinUseCaseResult {
        /**
         * The PIN did not match.
         * */
        object InvalidPin : Error

        /**
         * Offline login is blocked.
         * */
        object OfflineLoginBlocked : Error

        /**
         * The PIN did not match on the last allowed attempt.
         * */
        object InvalidPinLastTry : Error

        // Unknown error
        object Unknown : Error
    }
}
