/*
 * Shows profile management screens by collecting effects from an injected view model while the
 * activity is started and adding the matching fragment into the frame container for each one.
 * Effect collection starts only on a fresh launch, not after recreation. A back press finishes the
 * activity and prepares the whole application for shutdown.
 */
package com.zenlano.android.pc2_ui.ui.idp.profilemanagement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.ActivityProfileManagementBinding
import com.zenlano.android.pc2_ui.ui.idp.ProfileManagementEffect
import com.zenlano.android.pc2_ui.viewmodels.idp.ProfileManagementViewModel
import com.zenlano.pc.business.BusinessApplication
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

class ProfileManagementActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModel: ProfileManagementViewModel

    /**
     * Inflated lazily, so the binding is first built in onCreate when setContentView reads it.
     */
    private val binding by lazy {
        ActivityProfileManagementBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // A recreated screen keeps the fragment that the fragment manager restores.
        if (savedInstanceState == null) observeEffects()
    }

    private fun observeEffects() {
        lifecycleScope.launch {
            // STARTED collects only while the activity is started, so effects are not handled
            // while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect { effect ->
                    when (effect) {
                        is ProfileManagementEffect.ShowInitialScreenEffect -> showInitialScreenLayout()
                        is ProfileManagementEffect.ShowWorkerProfilesScreenEffect -> showWorkerProfilesScreenLayout()
                    }
                }
            }
        }
    }

    fun showInitialScreenLayout() {
        val fragment = InitialScreenFragment()
        // The fragment is added, not replaced, so a second effect stacks its fragment over the one
        // already in the container. Each fragment is tagged with its class's simple name, for
        // example "InitialScreenFragment".
        supportFragmentManager.beginTransaction()
            .add(R.id.frameContainer, fragment, fragment::class.simpleName)
            .commit()
    }

    fun showWorkerProfilesScreenLayout() {
        val fragment = WorkerProfilesScreenFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.frameContainer, fragment, fragment::class.simpleName)
            .commit()
    }

    private fun close() {
        finish()
        // This runs right after finish() is requested, while the activity is still being torn
        // down.
        BusinessApplication.getApplication().prepareApplicationForShutdown()
    }

    override fun onBackPressed() {
        // The default back handling runs first, then close() runs on every back press.
        super.onBackPressed()
        close()
    }

    companion object {
        /**
         * Starts the activity with an explicit intent that carries no extras or flags.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, ProfileManagementActivity::class.java)
            context.startActivity(intent)
        }
    }
}
