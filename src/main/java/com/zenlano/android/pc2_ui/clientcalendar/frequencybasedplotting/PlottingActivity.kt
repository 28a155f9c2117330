/*
 * Runs the frequency plotting screen. It reads a Lupa from the launching intent's extras, passes
 * it to the injected PlottingViewModel and binds the layout. Each LiveData event from the view
 * model then becomes a dialog, a snackbar, a launch of FrequencyStringActivity, or the end of the
 * screen. Edits go out through an activity-result registration and come back as a bundle the view
 * model imports. The screen closes with RESULT_OK and the view model's bundle, or with
 * PCConstants.CLOSE_WORKFLOW_NO_ACTION when the user goes back.
 */
package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.ActivitySmartPlottingMainBinding
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.android.pc2_ui.ui.base.SnackbarConfig
import com.zenlano.android.pc2_ui.ui.base.SnackbarUtils
import com.zenlano.business.scheduling.Lupa
import com.zenlano.pc.constants.PCConstants

import javax.inject.Inject

class PlottingActivity : PCBaseActivity() {

    @Inject
    lateinit var viewModel: PlottingViewModel

    private lateinit var binding: ActivitySmartPlottingMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already set while the base class's
        // onCreate runs.
        useMaterialToolBar = true
        super.onCreate(savedInstanceState)

        // Stays null when the intent has no extras or readLupa never calls back, and initialize
        // then receives null.
        var lupa: Lupa? = null
        intent.extras?.let {
            it.readLupa { lupa = it }
        }

        // Runs before the binding gets the view model, so the layout first binds to an initialized
        // model.
        viewModel.initialize(lupa)

        with(
            DataBindingUtil.setContentView<ActivitySmartPlottingMainBinding>(
                this, R.layout.activity_smart_plotting_main
            )
        ) {
            binding = this

            // A lifecycle owner is needed for LiveData used in layout expressions to refresh the
            // views.
            this.lifecycleOwner = this@PlottingActivity
            this.viewmodel = viewModel
            this.activity = this@PlottingActivity

            with(viewModel) {
                // Each observed value is the retry callback, which only the positive button
                // invokes.
                networkUnavailable.observe(this@PlottingActivity) {
                    showNetworkOfflineMessage(it)
                }

                serviceUnavailable.observe(this@PlottingActivity) {
                    showServiceUnavailableMessage(it)
                }

                editRequested.observe(this@PlottingActivity) {
                    launchAddEditFrequencyActivity(it)
                }

                allDisciplinesHaveAFrequency.observe(this@PlottingActivity) {
                    showAllDisciplinesHaveAFrequency()
                }

                deleteFrequencyDialog.observe(this@PlottingActivity) {
                    showDeleteFrequencyDialog(it)
                }

                noVisitFrequenciesListed.observe(this@PlottingActivity) {
                    showNoVisitFrequenciesListed()
                }

                finished.observe(this@PlottingActivity) {
                    finish(it)
                }
            }
        }

        setupToolbar()
    }

    /**
     * Not cancelable, so the dialog closes only through Cancel, which does nothing, or Retry.
     */
    private fun showNetworkOfflineMessage(retry: () -> Unit) {
        MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialSelect)
            .setCancelable(false)
            .setTitle(getString(R.string.smartplotting_service_unavailable_title))
            .setMessage(getString(R.string.no_internet_connection_message))
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setPositiveButton(R.string.retry) { _, _ -> retry() }
            .show()
    }

    private fun showServiceUnavailableMessage(retry: () -> Unit) {
        MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialSelect)
            .setCancelable(false)
            .setTitle(getString(R.string.smartplotting_service_unavailable_title))
            .setMessage(getString(R.string.smartplotting_service_unavailable_message))
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setPositiveButton(R.string.retry) { _, _ -> retry() }
            .show()
    }

    private fun showAllDisciplinesHaveAFrequency() {
        SnackbarUtils.displaySnackbar(this, SnackbarConfig(
            R.id.smartplotting_coordinator,
            R.string.frequencyplotting_all_disiciplines_have_a_frequency,
            R.id.btnAdd,
            R.id.smartPlottingBottomNavBar
        ))
    }

    private fun showNoVisitFrequenciesListed() {
        SnackbarUtils.displaySnackbar(this, SnackbarConfig(
            R.id.smartplotting_coordinator,
            R.string.frequencyplotting_no_visit_frequencies_listed,
            R.id.btnAdd,
            R.id.smartPlottingBottomNavBar
        ))
    }

    /**
     * A null bundle is ignored and nothing is launched.
     */
    private fun launchAddEditFrequencyActivity(parameters: Bundle?) {
        parameters?.let {
            Intent(this, FrequencyStringActivity::class.java).apply {
                putExtras(parameters)
                frequencyEditorRegistration.launch(this)
            }
        }
    }

    /**
     * The index must be valid for viewModel.frequencies, because the lookup runs before the dialog
     * is shown; deletion happens only on the positive button.
     */
    fun showDeleteFrequencyDialog(index: Int) {
        MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialSelect)
            .setMessage(getString(
                R.string.freqplotting_delete_dialog,
                viewModel.frequencies[index].toString()
                )
            )
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setPositiveButton(R.string.freqplotting_delete) { _, _ ->
                viewModel.deleteFrequency(index)
            }
            .show()
    }

    /**
     * Registered in a property initializer, which runs at construction, before the activity
     * starts, as registerForActivityResult requires.
     */
    private val frequencyEditorRegistration = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Cancelled results and results without extras leave the view model unchanged.
        if (it?.resultCode == RESULT_OK) {
            it.data?.extras?.let {
                viewModel.importEditBundle(it)
            }
        }
    }

    /**
     * With a null bundle the activity stays open; otherwise the launching intent is returned with
     * its original extras plus the new ones.
     */
    private fun finish(parameters: Bundle?) {
        parameters?.let {
            intent.putExtras(it)

            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // Toolbar navigation goes through onBackPressed so it returns the same result code as the
        // back key.
        toolBar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // The intent keeps its original extras plus -1 under this key, and super.onBackPressed
        // then closes the screen with the no-action result.
        intent.putExtra("BaseView_PresenterTag", -1)
        setResult(PCConstants.CLOSE_WORKFLOW_NO_ACTION, intent)
        super.onBackPressed()
    }
}
