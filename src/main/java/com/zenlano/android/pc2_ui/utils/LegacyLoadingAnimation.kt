package com.zenlano.android.pc2_ui.utils

import android.app.Activity

/**
 * The null defaults live here; implementations get null and pick the default text themselves.
 */
interface LegacyLoadingAnimation {
    /**
     * Show a loading indicator
     *
     * @param activity which will be presented over
     * @param message body text to show. If null the default loading message is shown
     * @param title text to show. If null the default loading title is shown
     */
    fun showLoading(
        activity: Activity,
        message: String? = null,
        title: String? = null
    )

    /**
     * Hide the loading indicator
     */
    fun hideLoading()
}
