/*
 * Describes a snackbar for SnackbarUtils: its parent view and message, optional phone and tablet
 * anchors, an optional dismiss callback, and an action whose text and listener must be set
 * together.
 */
package com.zenlano.android.pc2_ui.ui.base

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

data class SnackbarConfig (
    @IdRes val coordinatorId: Int,
    @StringRes val textId: Int,
    @IdRes val phoneAnchorId: Int?,
    @IdRes val tabletAnchorId: Int?,
    @StringRes val actionTextId: Int? = null,
    val actionListener: View.OnClickListener? = null,
    val onDismissListener: BaseTransientBottomBar.BaseCallback<Snackbar>? = null
)
