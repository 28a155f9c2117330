/*
 * Sealed marker type for supply errors, implemented here by RequiredError.
 */
package com.zenlano.android.pc2_ui.viewmodels.supplies

sealed interface Error
