/*
 * Shows the initial profile screen with an add-account button and the program version. The button
 * launches LoginIdpActivity in add-account mode through a result launcher. The result code decides
 * whether the host activity simply finishes or first opens the dashboard. The version label also
 * carries the hidden IDP tap gesture, which uses the injected settings, so listeners are attached
 * in onViewCreated after injection.
 */
package com.zenlano.android.pc2_ui.ui.idp.profilemanagement

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zenlano.android.pc2_ui.databinding.ProfileManagementInitialScreenBinding
import com.zenlano.android.pc2_ui.ui.LegacyViewHolderActivity
import com.zenlano.android.pc2_ui.ui.idp.LoginIdpActivity
import com.zenlano.interfaces.IMVPViewFactory
import com.zenlano.interfaces.ISettings
import com.zenlano.interfaces.ISystemAPI
import com.zenlano.pc.constants.PCConstants
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class InitialScreenFragment : DaggerFragment() {

    @Inject
    lateinit var settings: ISettings

    @Inject
    lateinit var viewFactory: IMVPViewFactory

    @Inject
    lateinit var systemAPI: ISystemAPI

    private val binding by lazy { ProfileManagementInitialScreenBinding.inflate(layoutInflater) }

    /**
     * The launcher is registered in the property initializer because registration must happen
     * before the fragment is created. Result codes other than the two handled leave this screen in
     * place.
     */
    private val startLoginIdpForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            Log.d(javaClass.simpleName, "LoginIdp result received: ${activityResult.resultCode}")

            when (activityResult.resultCode) {
                // Login failed
                PCConstants.LOGIN_IDP_RESULT_EXIT -> {
                    requireActivity().finish()
                }
                // Login succeeded
                PCConstants.LOGIN_IDP_RESULT_SUCCESS -> {
                    launchDashboard()
                    requireActivity().finish()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()

        setupVersion()
    }

    private fun setListeners() {
        binding.addAccountButton.setOnClickListener {
            startLoginIdp()
        }

        IdpSwitcherUtility.configureHiddenIdpTapListener(
            binding.loginVersion,
            settings,
        )
    }

    private fun startLoginIdp() {
        LoginIdpActivity.startActivityForResult(
            requireContext(),
            startLoginIdpForResult,
            isAddAccount = true
        )
    }

    private fun launchDashboard() {
        // The safe call does nothing when the fragment is no longer attached to an activity.
        activity?.run {
            LegacyViewHolderActivity.launch(this)
            finishAfterTransition()
        }
    }

    private fun setupVersion() {
        // A null version becomes an empty string, so the label is shown blank rather than showing
        // "null".
        val pointCareVersion = systemAPI.Application().programVersionWithEnvironment ?: ""
        binding.loginVersion.text = pointCareVersion
    }
}
