/*
 * Shows a picker of worker profiles for IdP login and turns the view model's answers into
 * navigation. The view model's profile list fills an autocomplete field, and every edit to that
 * field goes back to the view model as the selected profile name. Button taps go to the view
 * model, which replies with one-off effects: the IdP login activity for adding an account or
 * signing in online, the PIN activity for signing in offline, an error activity or an error
 * dialog. A login result either opens the dashboard or finishes the host activity.
 */
package com.zenlano.android.pc2_ui.ui.idp.profilemanagement

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.ProfileManagementWorkerProfilesScreenBinding
import com.zenlano.android.pc2_ui.ui.LegacyViewHolderActivity
import com.zenlano.android.pc2_ui.ui.idp.LoginIdpActivity
import com.zenlano.android.pc2_ui.ui.idp.WorkerProfilesEffect
import com.zenlano.android.pc2_ui.ui.idp.nointerneterror.NoInternetIdpErrorActivity
import com.zenlano.android.pc2_ui.ui.idp.pin.IdpPinActivity
import com.zenlano.android.pc2_ui.utils.showDialog
import com.zenlano.android.pc2_ui.viewmodels.idp.WorkerProfilesViewModel
import com.zenlano.interfaces.ISettings
import com.zenlano.interfaces.ISystemAPI
import com.zenlano.pc.constants.PCConstants
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.launch

class WorkerProfilesScreenFragment : DaggerFragment() {

    @Inject
    lateinit var viewModel: WorkerProfilesViewModel

    @Inject
    lateinit var systemAPI: ISystemAPI

    @Inject
    lateinit var settings: ISettings

    /**
     * Inflated on first use in onCreateView and then kept, so onViewCreated and both collectors
     * all work on the same views.
     */
    private val binding by lazy {
        ProfileManagementWorkerProfilesScreenBinding.inflate(layoutInflater)
    }

    /**
     * Null until the first profile list arrives; it is never rebuilt after that, so the dropdown
     * keeps the names from that first list.
     */
    private var profilesAdapter: ArrayAdapter<String>? = null

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is started. Both LoginIdpActivity launches share it, and result codes
     * other than the two handled here are ignored.
     */
    private val startLoginIdpForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d(this.javaClass.simpleName, "LoginIdp result received: ${result.resultCode}")
            // 3 opens the dashboard, 2 closes this screen
            when (result.resultCode) {
                PCConstants.LOGIN_IDP_RESULT_SUCCESS -> launchDashboard()
                PCConstants.LOGIN_IDP_RESULT_EXIT -> requireActivity().finish()
            }
        }

    private fun launchDashboard() {
        // Does nothing if the fragment is no longer attached; otherwise it opens the dashboard and
        // closes the host activity after any exit transition.
        activity?.run {
            LegacyViewHolderActivity.launch(this)
            finishAfterTransition()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The collectors start here, before the view exists on screen; the text watcher is added
        // later, in onViewCreated.
        observeState()
        observeEffects()
        setClickListeners()
        return binding.root
    }

    private fun setClickListeners() {
        binding.addAccountButton.setOnClickListener { viewModel.onAddAccountClicked() }
        binding.signInButton.setOnClickListener { viewModel.onSignInClicked() }
    }

    private fun observeState() {
        lifecycleScope.launch {
            // Collection stops when the fragment leaves RESUMED and starts again from the flow on
            // each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.profiles.collect { profiles ->
                    val textInputLayout = binding.autocompleteTextview

                    // Only a blank field is filled, so a name the user picked survives later
                    // emissions. Example: with profiles a (not selected) and b (selected) and an
                    // empty field, the field shows b; if none is selected, it gets an empty
                    // string. The false argument keeps the dropdown from filtering, but the text
                    // watcher still fires, so the view model hears about b.
                    if (textInputLayout.text.isNullOrBlank())
                        textInputLayout.setText(profiles.firstOrNull { it.isSelected }?.userName ?: "", false)

                    if (profilesAdapter == null) {
                        val adapter = ArrayAdapter(
                            requireContext(),
                            R.layout.account_list_item,
                            profiles.map { it.userName },
                        )
                        profilesAdapter = adapter
                        textInputLayout.setAdapter(adapter)
                    }
                }
            }
        }
    }

    private fun observeEffects() {
        lifecycleScope.launch {
            // Effects are collected from CREATED onward, so effects that arrive while the fragment
            // is paused are still acted on.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.effects.collect { effect ->
                    when (effect) {
                        WorkerProfilesEffect.AddAccount -> startAddAccountIdp()
                        WorkerProfilesEffect.UserOnlineSignIn -> onlineSignIn()
                        WorkerProfilesEffect.UserOfflineSignIn -> offlineSignIn()
                        is WorkerProfilesEffect.OfflineDeviceError -> {
                            NoInternetIdpErrorActivity.startActivity(requireContext())
                        }
                        WorkerProfilesEffect.SwitchUserError -> requireContext().showDialog(getString(R.string.error_switch_user))
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.autocompleteTextview.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Passes on every change, whether typed, picked from the dropdown or set by
                // observeState, as the selected profile name.
                viewModel.onSelectedProfileChanged(text.toString())
            }
        })

        // setup Version Number / hidden IDP switcher tap listener
        binding.loginVersion.apply {
            // A missing version shows as empty text. The same view also gets the hidden IdP
            // switcher tap listener, which is given the injected settings.
            text = systemAPI.Application().programVersionWithEnvironment ?: ""
            IdpSwitcherUtility.configureHiddenIdpTapListener(
                view = this,
                settings = settings
            )
        }
    }

    private fun startAddAccountIdp() {
        // Same launcher as online sign-in; only the add-account flag differs.
        LoginIdpActivity.startActivityForResult(
            context = requireContext(),
            resultLauncher = startLoginIdpForResult,
            isAddAccount = true
        )
    }

    private fun onlineSignIn() {
        LoginIdpActivity.startActivityForResult(
            context = requireContext(),
            resultLauncher = startLoginIdpForResult,
            isSignIn = true
        )
    }

    private fun offlineSignIn() {
        IdpPinActivity.startActivity(
            requireContext(),
            Bundle().also {
                // Tells the PIN activity, through its extras bundle, that this is the offline IdP
                // sign-in.
                it.putBoolean("idp_pin_login", true)
            }
        )
    }
}
