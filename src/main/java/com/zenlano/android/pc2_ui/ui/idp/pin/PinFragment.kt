/*
 * Shows a four-digit PIN pad and reacts to a PinViewModel. onViewCreated passes the login flag to
 * the view model, then collects its state flow and its one-shot effect flow. State drives the base
 * UI and the loading overlay. Effects drive error dialogs, closing the activity, and launching
 * LoginIdpActivity. Digit and clear taps edit the shared pins array and position cursor. The
 * submit button is enabled only when all LAST_POSITION digits are present, and submit sends the
 * joined string to viewModel.onSubmitClicked.
 */
package com.zenlano.android.pc2_ui.ui.idp.pin

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.ui.LegacyViewHolderActivity
import com.zenlano.android.pc2_ui.ui.idp.LoginIdpActivity
import com.zenlano.android.pc2_ui.utils.LegacyLoadingAnimation
import com.zenlano.android.pc2_ui.utils.LegacyLoadingAnimationImpl
import com.zenlano.android.pc2_ui.utils.hide
import com.zenlano.android.pc2_ui.utils.show
import com.zenlano.android.pc2_ui.utils.showDialog
import com.zenlano.android.pc2_ui.viewmodels.idp.PinViewModel
import com.zenlano.android.ui.android.databinding.TimeoutPinLoginBinding
import com.zenlano.pc.constants.PCConstants

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Fragment that shows the authentication PIN code login view.
 */
class PinFragment : DaggerFragment(), LegacyLoadingAnimation {

    companion object {
        /**
         * Argument key for the login flag read in extractArguments; an absent key reads as false.
         */
        const val IS_LOGIN = "PIN_ARG"
    }

    /**
     * Set only by setupOfflineLoginBlockedUi and never reset here; while true, digit taps are
     * ignored but the clear button still works.
     */
    private var offlineLoginBlocked = false

    @Inject
    lateinit var viewModel: PinViewModel

    private val loadingAnimation = LegacyLoadingAnimationImpl()
    /**
     * Filled in setupUI from the children of pinDigits, so index i is the i-th digit cell that
     * shows "*".
     */
    private val pinArray = ArrayList<TextView>(4)
    /**
     * Index of the last entered digit: -1 when empty, up to LAST_POSITION - 1 when full.
     */
    private var position = -1
    /**
     * Holds the entered digits by index; the pin getter joins them, so empty slots contribute
     * nothing.
     */
    private val pins: Array<String> = arrayOf("", "", "", "")

    /**
     * Registered at construction because the result API requires registration before the fragment
     * is started. Result codes other than the two handled below are ignored.
     */
    private val startLoginIdpForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Log.d(this.javaClass.simpleName, "LoginIdp result received: ${result.resultCode}")
        when (result.resultCode) {
            PCConstants.LOGIN_IDP_RESULT_SUCCESS -> {
                // Launches LegacyViewHolderActivity through onLoginSuccess before the hosting
                // activity is finished.
                onLoginSuccess()
                requireActivity().finish()
            }
            PCConstants.LOGIN_IDP_RESULT_EXIT -> {
                requireActivity().finish()
            }
        }
    }

    /**
     * Inflated once on first access, so every onCreateView call returns the same root view.
     */
    private val viewBinding: TimeoutPinLoginBinding by lazy {
        TimeoutPinLoginBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        extractArguments()
        observeState()
        observeEffects()
    }

    private fun extractArguments() {
        // With no arguments bundle, setIsLogin is never called.
        arguments?.run {
            val isLogin = this.getBoolean(IS_LOGIN)
            viewModel.setIsLogin(isLogin)
        }
    }

    private fun observeState() = lifecycleScope.launch {
        // Collection runs while the lifecycle is at least CREATED and is cancelled when the
        // fragment is destroyed.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.state.collect { state ->
                Log.d(this.javaClass.simpleName, "State changed: $state")

                // Any non-loading state dismisses the overlay before its own UI is applied.
                if (state !is PinState.Loading) {
                    hideLoading()
                }

                when (state) {
                    // Default re-runs setupUI, which re-attaches listeners and refills pinArray.
                    PinState.Default -> { setupUI() }
                    PinState.OfflineLoginBlocked -> { setupOfflineLoginBlockedUi() }
                    PinState.Loading.Default -> {
                        showLoading(requireActivity(), getString(R.string.unlocking_device))
                    }
                    PinState.Loading.LoggingIn -> {
                        showLoading(
                            requireActivity(),
                            getString(R.string.logging_in),
                            getString(R.string.logging_in)
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    @VisibleForTesting
    internal fun setupOfflineLoginBlockedUi() {
        // Blocks entry by disabling submit, wiping any partial PIN, and setting the flag that
        // onDigitButtonClicked checks.
        viewBinding.offlineLoginBlockedText.show()
        disableSubmitButton()
        clearPinInputField()
        this.offlineLoginBlocked = true
    }

    private fun observeEffects() = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.effects.collect { effect ->
                Log.d(this.javaClass.simpleName, "Effect received: $effect")

                // Every effect ends a pending operation, so the overlay is hidden first.
                hideLoading()

                // All Error subtypes first clear the input and mark the cells red; the branches
                // below then add their specific message or dialog.
                if (effect is PinEffect.Error) {
                    handleUiChangesForErrorEffect()
                }

                when (effect) {

                    PinEffect.Error.InvalidPin -> { onInvalidPin() }
                    PinEffect.Error.Unknown -> { onUnknownError() }
                    PinEffect.LoginSuccess -> { onLoginSuccess() }
                    PinEffect.Error.InvalidPinLastTry -> { onInvalidPinLastTry() }
                    PinEffect.Error.LoginError -> { onLoginError() }
                    PinEffect.PinValidationSuccess -> {
                        // Validation without login only needs to close the hosting activity.
                        requireActivity().finish()
                    }
                    is PinEffect.InternetConnectionRestored -> {
                        onInternetConnectionRestored(effect)
                    }
                }
            }
        }
    }

    @VisibleForTesting
    internal fun handleUiChangesForErrorEffect() {
        this.clearPinInputField()
        // The red background stays until the next digit tap resets it in onDigitButtonClicked.
        setPinDigitsBackgroundColor(R.drawable.pin_field_background_error)
    }

    private fun setPinDigitsBackgroundColor(background: Int) {
        viewBinding.pinDigits.children.forEach {
            it.background = ContextCompat.getDrawable(requireContext(), background)
        }
    }

    @VisibleForTesting
    internal fun onInternetConnectionRestored(effect: PinEffect.InternetConnectionRestored) {
        // Launches only when the fragment is added, not hidden, and its view is attached and
        // visible; otherwise the effect is dropped.
        if (this.isVisible) {
            LoginIdpActivity.startActivityForResult(
                requireContext(),
                startLoginIdpForResult,
                isSignIn = effect.isLogin
            )
        }
    }

    @VisibleForTesting
    internal fun onLoginError() {
        requireActivity().showDialog(
            message = getString(R.string.unexpected_error),
        )
    }

    @VisibleForTesting
    internal fun onInvalidPinLastTry() {
        context?.showDialog(
            title = getString(R.string.warning),
            message = getString(R.string.pin_last_try_advice_message),
        )
    }

    @VisibleForTesting
    internal fun onUnknownError() {
        context?.showDialog(
            title = getString(R.string.error),
            message = getString(R.string.unexpected_error),
        )
    }

    @VisibleForTesting
    internal fun onInvalidPin() {
        // Swaps the offline hint for the wrong-PIN hint; the next digit tap swaps them back.
        viewBinding.offlineWrongPinText.show()
        viewBinding.offlineText.hide()
    }

    @VisibleForTesting
    internal fun setupUI() {
        // Adds the digit TextViews to pinArray by index and attaches the click listeners.
        val view = viewBinding

        this.setupClickListeners()

        val count = view.pinDigits.childCount
        for (i in 0 until count) {
            pinArray.add(i, view.pinDigits.getChildAt(i) as TextView)
        }
    }

    private fun setupClickListeners() {
        viewBinding.apply {
            listOf(pin0, pin1, pin2, pin3, pin4, pin5, pin6, pin7, pin8, pin9).forEach { button ->
                button.setOnClickListener {
                    // Any digit tap clears a previous wrong-PIN message, even when offline login
                    // is blocked and the digit itself is ignored.
                    this.offlineWrongPinText.hide()
                    this.offlineText.show()
                    onDigitButtonClicked(button)
                }
            }
            pinSubmit.setOnClickListener {
                viewModel.onSubmitClicked(pin)
            }
            pinClear.setOnClickListener { onClearButtonClicked() }
        }
    }

    private fun onClearButtonClicked() {
        // removeDigit has already moved the cursor back, so the cell to blank is one past it.
        // Example: with three digits, position is 2; after removal it is 1, and pinArray[2] is
        // blanked.
        if (removeDigit()) {
            pinArray[pinPosition + 1].text = ""
        }
    }

    private fun onDigitButtonClicked(buttonClicked: Button) {
        // Ignore if offline login is blocked
        if (offlineLoginBlocked) return

        setPinDigitsBackgroundColor(R.drawable.pin_field_background)
        // addDigit advances the cursor first, so pinPosition is the new digit's index. Example:
        // from -1, the first digit goes to pins[0] and pinArray[0] shows "*".
        if (addDigit(buttonClicked.text.toString())) {
            pinArray[pinPosition].text = "*"
        }
    }

    private fun addDigit(value: String): Boolean {
        // Rejects input once position reaches LAST_POSITION - 1, which means all four slots are
        // filled.
        if (position + 1 >= LAST_POSITION) {
            return false
        }
        pins[++position] = value
        // Example: position 2 becomes 3 after the pre-increment, 3 + 1 equals 4, and submit is
        // enabled.
        if (position + 1 == LAST_POSITION) {
            enableSubmitButton()
        } else {
            disableSubmitButton()
        }
        return true
    }

    private fun removeDigit(): Boolean {
        // Submit is disabled even when nothing is removed, because after any removal the PIN is
        // shorter than LAST_POSITION.
        disableSubmitButton()
        return if (position > -1) {
            // Post-decrement clears the current slot, then moves the cursor back one.
            pins[position--] = ""
            true
        } else {
            false
        }
    }

    private val pin: String
        get() = pins.joinToString(separator = "") { it }

    private val pinPosition: Int
        get() = position

    @VisibleForTesting
    internal fun onLoginSuccess() {
        // Does nothing when the fragment is detached. The new screen is launched before this
        // activity finishes after its transition.
        activity?.let {
            LegacyViewHolderActivity.launch(it)
            it.finishAfterTransition()
        }
    }

    private fun clearPinInputField() {
        // Resets the model, all visible cells, the submit button and the cursor together, so they
        // stay in step.
        pins.forEachIndexed { index, _ -> pins[index] = "" }
        viewBinding.pinDigits.children.forEach { (it as TextView).text = "" }
        disableSubmitButton()
        position = -1
    }

    private fun disableSubmitButton() {
        viewBinding.pinSubmit.apply {
            this.isEnabled = false
            // A grey tint marks the disabled state alongside isEnabled.
            backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.Dark_Disabled))
        }
    }

    private fun enableSubmitButton() {
        viewBinding.pinSubmit.apply {
            this.isEnabled = true
            // A primary-colour tint marks the enabled state.
            backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.Dark_Primary))
        }
    }

    override fun hideLoading() {
        // Delegates to the shared loading animation; observeState and observeEffects call this on
        // most updates.
        loadingAnimation.hideLoading()
    }

    override fun showLoading(activity: Activity, message: String?, title: String?) {
        loadingAnimation.showLoading(activity, message, title)
    }
}

/**
 * Number of PIN digits; it bounds position in addDigit and decides when submit is enabled.
 */
private const val LAST_POSITION = 4
