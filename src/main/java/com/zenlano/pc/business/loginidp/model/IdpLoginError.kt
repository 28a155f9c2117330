/*
 * Login error kinds kept as plain constants, with no data or behaviour attached.
 */
package com.zenlano.pc.business.loginidp.model

enum class IdpLoginError(){
    NONE,
    PASSWORD_ERROR,
    NEED_TO_RENEW,
    CLOCK_INCORRECT,
}
