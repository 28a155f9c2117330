/*
 * Shows the patient outcomes screen and opens an outcome measure report when the view model
 * selects one. The view model is built lazily from the injected model. A selected id starts the
 * report and is then reset to null.
 */
package com.zenlano.android.pc2_ui.activities.patientoutcomes

import android.os.Bundle
import androidx.activity.viewModels
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.model.patientoutcomes.PatientOutcomesModel
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.outcomemeasures.OutcomeMeasuresReportPresenter
import com.zenlano.pc.constants.ViewTypes
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PatientOutcomesActivity: PCBaseActivity(), Injectable {

    @Inject
    lateinit var uninitializedModel: PatientOutcomesModel

    /**
     * Built on first access; if uninitializedModel has not been injected by then, reading it
     * throws UninitializedPropertyAccessException.
     */
    private val viewModel: PatientOutcomesViewModel by viewModels {
        PatientOutcomesViewModel.Factory(uninitializedModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        useMaterialToolBar = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.patient_outcomes_activity)
        setupToolbar()
        initObservers()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolBar?.setNavigationOnClickListener {onBackPressed()}
        toolBar?.title = getString(R.string.patient_outcomes_patient_outcomes)
    }

    private fun initObservers() {
        viewModel.selectedOutcomeMeasuresId.observe(this) {outcomeMeasureId ->
            outcomeMeasureId?.let {
                launchPatientOutcomesMeasureReport(it)
                // Resetting to null stops a later re-observe, such as after a configuration
                // change, from opening the same report again; the null value then skips the let
                // block, so the reset starts no second launch.
                viewModel.setOutcomeMeasureId(null)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Runs whenever the stopped activity comes back, for example from another screen; the view
        // model decides whether to recalculate.
        viewModel.askToRecalculateMeasuresIfNecessary()
    }

    fun launchPatientOutcomesMeasureReport(outcomeMeasureId: Int) {
        // Runs on Dispatchers.Main, so startMVPView is called on the main thread; it is not tied
        // to this activity's lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            // Each call builds a new report presenter from the current PC state, the selected id
            // and the view model's outcome helper.
            startMVPView(ViewTypes.OutcomeMeasuresReport, OutcomeMeasuresReportPresenter(PCState.getCurrentPCState(),
                outcomeMeasureId,
                viewModel.getOutcomeHelper()))
        }
    }
}
