package com.zenlano.android.pc2_ui.utils

/**
 * Type of the "actions" variable of the vital-signs edit screen layout. The layout's buttons call
 * the activity's handleButtonPressed through android:onClick, so no member is needed here.
 */
interface VitalSignActivityClosingAction
