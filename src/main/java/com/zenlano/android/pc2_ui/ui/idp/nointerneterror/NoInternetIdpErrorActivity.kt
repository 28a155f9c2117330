/*
 * Shows a full-screen error with a retry button when the IDP login has no connection. Retry taps
 * go to the injected view model, and the effects it emits either close this screen once the
 * connection is back or show a toast while it is still missing.
 */
package com.zenlano.android.pc2_ui.ui.idp.nointerneterror

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.ActivityNoInternetIdpErrorBinding
import com.zenlano.android.pc2_ui.utils.showToast
import com.zenlano.android.pc2_ui.viewmodels.idp.NoInternetIdpErrorViewModel
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * An activity shown when the IDP login has no internet connection, offering the user a retry button.
 */
class NoInternetIdpErrorActivity : DaggerAppCompatActivity() {
    @Inject
    lateinit var viewModel: NoInternetIdpErrorViewModel

    /**
     * Inflated lazily on first access, which happens in setContentView, so the binding exists
     * before any click listener is set.
     */
    private val viewBinding by lazy { ActivityNoInternetIdpErrorBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clears the window title so no label appears above the error content.
        title = ""

        setContentView(viewBinding.root)
        setClickListeners()
        observeEffects()
    }

    private fun observeEffects() {
        lifecycleScope.launch {
            // Collects while the activity is at least CREATED, so effects are still handled when
            // it is stopped, and collection is cancelled on destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.effects.collect {
                    when (it) {
                        NoInternetIdpErrorEffect.InternetConnectionRestored -> finish()
                        NoInternetIdpErrorEffect.NoInternetConnectionError -> showNoInternetConnectionToast()
                    }
                }
            }
        }
    }

    private fun showNoInternetConnectionToast() {
        showToast(getString(R.string.no_internet_connection_message))
    }

    private fun setClickListeners() {
        viewBinding.retryButton.setOnClickListener { viewModel.onRetryClicked() }
    }

    companion object {
        /**
         * Lets Java callers write NoInternetIdpErrorActivity.startActivity(context); the intent
         * carries no flags or extras.
         */
        @JvmStatic
        fun startActivity(context: Context) =
            context.startActivity(Intent(context, NoInternetIdpErrorActivity::class.java))
    }
}
