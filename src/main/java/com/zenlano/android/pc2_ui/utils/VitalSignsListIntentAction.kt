/*
 * Wraps a single integer action code for the vital-signs list.
 */
package com.zenlano.android.pc2_ui.utils

data class VitalSignsListIntentAction(val action: Int)
