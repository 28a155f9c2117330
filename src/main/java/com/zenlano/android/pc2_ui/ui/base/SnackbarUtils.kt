/*
 * Builds and shows a Material snackbar from a SnackbarConfig in one call. It checks that the
 * action text and listener are both set or both absent, finds the coordinator view, picks an
 * anchor and takes the duration from resources.
 */
package com.zenlano.android.pc2_ui.ui.base

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.zenlano.android.pc2_ui.R

object SnackbarUtils {

    fun displaySnackbar(activity: Activity, snackbarConfig: SnackbarConfig) {
        if (snackbarConfig.actionTextId != null && snackbarConfig.actionListener == null) {
            throw IllegalArgumentException("actionListener required if actionTextId is set!")
        } else if (snackbarConfig.actionListener != null && snackbarConfig.actionTextId == null) {
            throw IllegalArgumentException("actionTextId required if actionListener is set!")
        }

        val coordinatorLayout = activity.findViewById<View>(snackbarConfig.coordinatorId)!!

        // The indefinite length given here is replaced by a resource value just before show().
        val snackbar = Snackbar.make(
            coordinatorLayout,
            snackbarConfig.textId,
            Snackbar.LENGTH_INDEFINITE
        )

        // The tablet anchor is used only when it is set and R.bool.isTabletDevice is true.
        // Otherwise the phone anchor is used, and when that is null no anchor is set.
        val focusId = if (snackbarConfig.tabletAnchorId != null && activity.resources.getBoolean(R.bool.isTabletDevice)) {
            snackbarConfig.tabletAnchorId
        } else {
            snackbarConfig.phoneAnchorId
        }

        focusId?.run { snackbar.setAnchorView(this) }

        snackbarConfig.actionTextId?.let { actionTextId ->
            snackbar.setAction(actionTextId, snackbarConfig.actionListener)
        }

        snackbarConfig.onDismissListener?.let { callback -> snackbar.addCallback(callback) }

        // Snackbars with an action read a separate duration resource from those without one.
        val duration: Int = if (snackbarConfig.actionTextId != null) {
            activity.resources.getInteger(R.integer.snackbar_with_action_duration)
        } else {
            activity.resources.getInteger(R.integer.snackbar_duration)
        }
        snackbar.duration = duration
        snackbar.show()
    }
}
