/*
 * Three fixed error kinds, each usable wherever the sealed Error type is expected.
 */
package com.zenlano.android.pc2_ui.viewmodels.supplies

enum class RequiredError : Error {
    REPLACE_ASTERISK,
    REMOVE_ASTERISK,
    ENTER_DETAILS,
    ;
}
