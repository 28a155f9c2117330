package com.zenlano.android.pc.framework

import android.content.Intent
import com.zenlano.interfaces.IBaseView.IActivityCallback

/**
 * Store any communication callbacks passed to launchMVVMActivity, keyed by the class name of the
 * Intent's target component.
 */
internal object CallbackMap {
    /**
     * Entries are keyed by target class name. A second launch of the same Activity class replaces
     * the earlier callback.
     */
    private val callbacks = HashMap<String, IActivityCallback>()

    /**
     * Intents with no component all share this one fallback key.
     */
    private fun key(intent: Intent) = intent.component?.className ?: "Uninitialized Intent"

    /**
     * Fetching leaves the entry in place, so the callback stays until another launch of that class
     * replaces it.
     */
    fun fetchCallback(intent: Intent): IActivityCallback? {
        synchronized(callbacks) {
            return callbacks[key(intent)]
        }
    }

    fun putCallback(intent: Intent, callback: IActivityCallback) {
        synchronized(callbacks) {
            callbacks[key(intent)] = callback
        }
    }

}
