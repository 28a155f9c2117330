/*
 * An activity that sets no content view and, once created, passes itself to an injected
 * DashboardLauncher inside a coroutine. The companion launch starts it from any Context.
 */
package com.zenlano.android.pc2_ui.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.zenlano.android.pc2_ui.DashboardLauncher

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

import kotlinx.coroutines.launch

class LegacyViewHolderActivity: DaggerAppCompatActivity() {

    @Inject
    lateinit var dashboardLauncher: DashboardLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate has already injected dashboardLauncher, and lifecycleScope cancels this
        // coroutine if the activity is destroyed before it finishes.
        lifecycleScope.launch {
            dashboardLauncher.launch(this@LegacyViewHolderActivity)
        }
    }

    // region Companion
    companion object {

        fun launch(context: Context) {
            context.startActivity(Intent(context, LegacyViewHolderActivity::class.java))
        }
    }

    // endregion
}
