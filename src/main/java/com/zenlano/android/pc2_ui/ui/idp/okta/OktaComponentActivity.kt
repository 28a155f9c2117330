/*
 * Runs a screen where the user sets and confirms a PIN, and can switch it to a single legacy
 * password field. Each edit, focus change and submit is forwarded to the injected
 * OktaComponentViewModel. Observer objects collect the view model's state and effects in
 * lifecycle-scoped coroutines and call back into the internal methods here. The screen finishes
 * only through closeForResult, which sets a result code and a "resultErrorMessage" extra. Callers
 * launch it with the companion's startActivityForResult and read that result.
 */
package com.zenlano.android.pc2_ui.ui.idp.okta

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zenlano.android.core.android.ApplicationAPI
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.OktaComponentBinding
import com.zenlano.android.pc2_ui.ui.idp.IdpEffect
import com.zenlano.android.pc2_ui.ui.idp.IdpEffect.Error
import com.zenlano.android.pc2_ui.utils.LegacyLoadingAnimation
import com.zenlano.android.pc2_ui.utils.LegacyLoadingAnimationImpl
import com.zenlano.android.pc2_ui.utils.hide
import com.zenlano.android.pc2_ui.utils.setEndIconColor
import com.zenlano.android.pc2_ui.utils.show
import com.zenlano.android.pc2_ui.utils.showDialog
import com.zenlano.android.pc2_ui.utils.showKeyboard
import com.zenlano.core.AuthConfig
import com.zenlano.interfaces.IMVPViewFactory
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.loginidp.model.IdpLoginError
import com.zenlano.pc.business.loginidp.webauthclient.OktaWebAuthClient
import com.zenlano.pc.business.presenters.MaintenanceMenuPresenter
import com.zenlano.pc.constants.PCConstants
import com.zenlano.pc.constants.ViewTypes
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The LegacyLoadingAnimation interface is met by passing showLoading and hideLoading to one
 * private LegacyLoadingAnimationImpl.
 */
class OktaComponentActivity : DaggerAppCompatActivity(), LegacyLoadingAnimation {

    @Inject
    lateinit var viewFactory: IMVPViewFactory

    @Inject
    lateinit var viewModel: OktaComponentViewModel

    private val legacyLoadingAnimation = LegacyLoadingAnimationImpl()

    /**
     * Built on first access only, with an ApplicationAPI that is initialized before it is wrapped
     * in AuthConfig. Internal visibility lets other code in the same module use the same client
     * instance.
     */
    internal val oktaWebAuthClient: OktaWebAuthClient by lazy {
        OktaWebAuthClient(
            this,
            AuthConfig(
                ApplicationAPI(this).apply {
                    initialize()
                },
            ),
        )
    }

    /**
     * Inflated on first access, which happens when onCreate passes the root to setContentView.
     */
    internal val viewBinding: OktaComponentBinding by lazy {
        OktaComponentBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(viewBinding.root)

        // The view model is added as a lifecycle observer before the extras are passed to it, so
        // it already follows this activity's lifecycle when it gets the mode flags.
        lifecycle.addObserver(viewModel)
        checkForExtras(intent)

        // observeState runs before setupListeners because it writes the stored PIN texts into the
        // fields. No TextWatcher is attached yet, so those setText calls do not echo back into
        // onPinChanged or onConfirmPinChanged.
        observeState()
        setupListeners()
        observeEffects()
        setupUI()
        setupBackButtonPressedBehaviour()
    }

    /**
     * A missing extra reads as false. A null intent skips the call entirely, so the view model
     * then gets no flags at all.
     */
    private fun checkForExtras(intent: Intent?) {
        intent?.let {
            viewModel.onExtrasValuesRetrieved(
                isResetPin = it.getBooleanExtra("reset_pin_request_code", false),
                isSignIn = it.getBooleanExtra("idp_pin_login", false),
                isAddAccount = it.getBooleanExtra("id_add_account", false),
            )
        }
    }

    private fun setupUI() {
        viewBinding.apply {
            pinTil.setErrorIconDrawable(null)
            pinTil.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            confirmPinTil.setErrorIconDrawable(null)
            confirmPinTil.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        }
    }

    private fun setupListeners() {
        viewBinding.apply {
            pinEditText.apply {
                // Any editor action on the PIN field moves focus to the confirm field. Returning
                // true consumes the action, so the keyboard's default handling does not run.
                setOnEditorActionListener { _, _, _ ->
                    viewBinding.confirmPinEditText.requestFocus()
                    true
                }

                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        viewModel.onPinChanged(s.toString())
                    }
                })

                // On focus change the end icon and helper text are recolored: light blue when
                // focused, secondary font color otherwise. The view model is also told of the
                // change.
                setOnFocusChangeListener { _, hasFocus ->
                    pinTil.setEndIconColorOnFocusChanged(hasFocus)
                    viewBinding.pinTil.setHelperTextColor(
                        ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                resources,
                                if (hasFocus) R.color.pointCare2LightBlue else R.color.fontColorSecondary,
                                null,
                            ),
                        ),
                    )
                    viewModel.onPinFocusChanged(hasFocus)
                }
            }

            confirmPinEditText.apply {
                // Any editor action on the confirm field submits. There is no check of actionId
                // here.
                setOnEditorActionListener { _, _, _ ->
                    viewModel.onSubmit()
                    true
                }

                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        viewModel.onConfirmPinChanged(s.toString())
                    }
                })

                setOnFocusChangeListener { _, hasFocus ->
                    confirmPinTil.setEndIconColorOnFocusChanged(hasFocus)
                    viewModel.onConfirmPinFocusChanged(hasFocus)
                }
            }

            legacyPasswordInput.apply {
                // Only IME_ACTION_DONE submits, and only with a null event (the soft keyboard) or
                // a key-up event. This stops a hardware Enter from firing once on key-down and
                // again on key-up. Every action is still consumed because true is returned.
                setOnEditorActionListener { _, actionId, event ->
                    if (
                        actionId == EditorInfo.IME_ACTION_DONE &&
                        (event == null || event.action == KeyEvent.ACTION_UP)
                    ) {
                        onPasswordEntered()
                    }
                    true
                }

                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        viewModel.onPasswordChanged(s.toString())
                    }
                })
            }

            passwordSubmit.apply {
                setOnClickListener { onPasswordEntered() }
            }
        }
    }

    /**
     * The previous password error is cleared while the converting progress is shown, so an old
     * "incorrect password" message does not stay visible during a retry.
     */
    private fun onPasswordEntered() {
        val (title, message) = getString(R.string.idp_converting) to getString(R.string.idp_converting_message)
        showLoading(this, message, title)
        viewBinding.legacyPasswordTil.error = null
        viewModel.onPasswordEntered()
    }

    private fun observeEffects() {
        // repeatOnLifecycle(CREATED) keeps the effects collection running from creation until
        // destroy and cancels it then. EffectsObserver is called as a function with this activity
        // as its receiver.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                EffectsObserver(this@OktaComponentActivity)()
            }
        }
    }

    private fun observeState() {
        // The fields are seeded once from the view model's current text values before any
        // collectors start.
        viewBinding.pinEditText.setText(viewModel.pinText.value)
        viewBinding.confirmPinEditText.setText(viewModel.confirmPinText.value)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                PinErrorObserver(this@OktaComponentActivity)()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                ConfirmPinErrorObserver(this@OktaComponentActivity)()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                CreatePinObserver(this@OktaComponentActivity)()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each value of needsToEnterPassword goes to a PasswordInputCollector bound to
                // this activity.
                viewModel.needsToEnterPassword.collect(PasswordInputCollector(this@OktaComponentActivity))
            }
        }
    }

    /**
     * A resource id of 0 means no error, so the layout error is cleared. The icon is recolored
     * afterwards because its color depends on whether the error is null. For example, error 0 on a
     * focused field gives null error and a light blue icon.
     */
    internal fun handleErrorChanged(@StringRes error: Int, textInputLayout: TextInputLayout, editText: TextInputEditText) {
        textInputLayout.error = if (error == 0) null else getString(error)
        textInputLayout.setEndIconColorOnFocusChanged(editText.isFocused)
    }

    internal fun launchMaintenanceMenu(pcState: PCState) {
        // The presenter is started as the MaintenanceDatabase view and then kept on the view
        // model.
        val presenter = MaintenanceMenuPresenter(pcState, true, 1)
        viewFactory.startMVPView(
            ViewTypes.MaintenanceDatabase,
            presenter,
            this@OktaComponentActivity,
        )
        viewModel.maintenanceMenuPresenter = presenter
    }

    /**
     * Switches the layout from PIN mode to password mode. It dismisses the loading animation,
     * shows the keyboard, titles the action bar, hides the PIN views and shows the password views.
     * It returns whether the password field accepted focus.
     */
    internal fun showPasswordInput(): Boolean {
        hideLoading()
        showKeyboard()
        title = getString(R.string.idp_enter_password)
        supportActionBar?.show()
        viewBinding.pinTil.hide()
        viewBinding.confirmPinTil.hide()
        viewBinding.pinScreenText.hide()
        viewBinding.passwordScreenText.show()
        viewBinding.legacyPasswordTil.show()
        viewBinding.passwordSubmit.show()
        viewBinding.setIdpRoot.show()
        return viewBinding.legacyPasswordTil.requestFocus()
    }

    /**
     * Confirming the dialog shows a loading animation with the recovering message before asking
     * the view model to recover the visit.
     */
    internal fun onVisitRecoveryNeeded() {
        showDialog(
            message = getString(R.string.visit_recovery_needed),
            positiveButtonText = this.getString(R.string.ok),
            onPositiveButtonClicked = {
                showLoading(this, getString(R.string.recovering_visit))
                viewModel.onRecoverVisit()
            },
        )
    }

    /**
     * Loading is hidden first, so every branch ends the progress display. Most errors finish the
     * screen with a matching result code. DeviceClock finishes only after its dialog is confirmed.
     * ChangeLocalDatabasePin offers a retry through onSubmit or a close. ConvertUser keeps the
     * screen open.
     */
    internal fun handleError(errorEffect: IdpEffect.Error) {
        hideLoading()
        when (errorEffect) {
            Error.Authentication -> {
                closeForResult(PCConstants.OKTA_RESULT_ERROR_AUTHENTICATION)
            }

            Error.DeviceClock -> {
                showDialog(
                    message = getString(R.string.device_clock_error),
                    onPositiveButtonClicked = { closeForResult(PCConstants.OKTA_DEVICE_CLOCK_ERROR) },
                )
            }

            Error.Logout -> {
                closeForResult(PCConstants.OKTA_RESULT_ERROR_LOGOUT)
            }

            is Error.PinDownload -> {
                closeForResult(PCConstants.OKTA_RESULT_ERROR_PIN_DOWNLOAD, errorEffect.message)
            }

            is Error.PinSave -> {
                errorEffect.errorMessage.also { error ->
                    closeForResult(PCConstants.OKTA_RESULT_ERROR_PIN_SAVE, error)
                }
            }

            Error.ChangeLocalDatabasePin -> {
                showDialog(
                    message = getString(R.string.error_changing_password),
                    positiveButtonText = getString(R.string.retry),
                    onPositiveButtonClicked = { viewModel.onSubmit() },
                    showNegativeButton = true,
                    negativeButtonText = getString(R.string.close),
                    onNegativeButtonClicked = { closeForResult(PCConstants.OKTA_RESULT_ERROR_CHANGE_LOCAL_DATABASE_PIN) },
                )
            }

            is Error.ConvertUser -> {
                handleConversionError(errorEffect.errorCode)
            }

            is Error.SwitchUser -> {
                closeForResult(PCConstants.OKTA_RESULT_ERROR_SWITCH_USER, errorEffect.message)
            }

            is Error.FlowCancelled -> {
                closeForResult(PCConstants.OKTA_RESULT_ERROR_FLOW_CANCELLED)
            }
        }
    }

    /**
     * The message defaults to an empty string. onDestroy calls viewModel.onClose again, so onClose
     * runs twice when the screen closes this way.
     */
    internal fun closeForResult(errorResult: Int, message: String? = "") {
        viewModel.onClose()
        setResult(errorResult, Intent().putExtra("resultErrorMessage", message))
        finish()
    }

    /**
     * The code is compared with IdpLoginError ordinals, so it depends on that enum's order. Only
     * PASSWORD_ERROR sets an inline error; any other code leaves the screen unchanged.
     */
    private fun handleConversionError(errorCode: Int) {
        when (errorCode) {
            IdpLoginError.PASSWORD_ERROR.ordinal -> {
                viewBinding.legacyPasswordTil.error =
                    getString(R.string.incorrect_password)
            }
        }
    }

    /**
     * An error color always overrides the focus color. For example, a focused field with an error
     * gets the error color, not light blue.
     */
    private fun TextInputLayout.setEndIconColorOnFocusChanged(hasFocus: Boolean) {
        setEndIconColor(
            if (this.error != null) {
                R.color.materialDesignErrorColor
            } else {
                if (hasFocus) R.color.pointCare2LightBlue else R.color.fontColorSecondary
            },
        )
    }

    /**
     * The callback is always enabled. If both PIN texts are empty, back closes at once with the
     * cancelled result. Otherwise a cancelable discard dialog asks first. Only the PIN texts are
     * checked, even in password mode.
     */
    private fun setupBackButtonPressedBehaviour() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.pinText.value.isEmpty() && viewModel.confirmPinText.value.isEmpty()) {
                        closeForResult(PCConstants.OKTA_RESULT_ERROR_PIN_SETUP_CANCELLED)
                    } else {
                        this@OktaComponentActivity.showDialog(
                            message = getString(R.string.discard_dialog_text),
                            positiveButtonText = getString(R.string.discard),
                            onPositiveButtonClicked = { closeForResult(PCConstants.OKTA_RESULT_ERROR_PIN_SETUP_CANCELLED) },
                            cancelable = true,
                        )
                    }
                }
            },
        )
    }

    /**
     * The loading animation is dismissed and the view model closed whenever the activity is
     * destroyed, whatever the path that led there.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
        viewModel.onClose()
    }

    override fun hideLoading() {
        legacyLoadingAnimation.hideLoading()
    }

    override fun showLoading(
        activity: Activity,
        message: String?,
        title: String?,
    ) {
        legacyLoadingAnimation.showLoading(activity, message, title)
    }

    companion object {
        /**
         * The given extras are copied into the intent and become the flags read by checkForExtras.
         * With the default empty Bundle all three flags read false.
         */
        fun startActivityForResult(
            context: Context,
            resultLauncher: ActivityResultLauncher<Intent>,
            extras: Bundle = Bundle(),
        ) {
            Intent(context, OktaComponentActivity::class.java)
                .also { intent ->
                    intent.putExtras(extras)
                    resultLauncher.launch(intent)
                }
        }
    }
}
