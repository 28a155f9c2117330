/*
 * Shows the patient outcomes list in a RecyclerView bound to a PatientOutcomesViewModel that is
 * shared with the host activity. Binding, adapter setup and LiveData observers are all wired in
 * onCreateView and scoped to the view lifecycle. When the view model signals that measures should
 * be recalculated, a dialog lets the user either reload them or close the activity.
 */
package com.zenlano.android.pc2_ui.fragments.patientoutcomes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.adapters.patientoutcomes.PatientOutcomesListAdapter
import com.zenlano.android.pc2_ui.databinding.PatientOutcomesFragmentBinding
import com.zenlano.android.pc2_ui.viewmodels.patientoutcomes.PatientOutcomesViewModel
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.core.dagger.Injectable
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

class PatientOutcomesFragment : Fragment(), Injectable, HasSupportFragmentInjector {

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * activityViewModels scopes this view model to the activity, so the activity and its other
     * fragments see the same state.
     */
    private val viewModel: PatientOutcomesViewModel by activityViewModels()

    private lateinit var patientOutcomesDataBindingUtil: PatientOutcomesFragmentBinding
    private lateinit var patientOutcomesList: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        patientOutcomesDataBindingUtil = DataBindingUtil.inflate(
            inflater,
            R.layout.patient_outcomes_fragment,
            container,
            false
        )
        // Setting the lifecycle owner lets LiveData expressions in the layout update while the
        // view is alive.
        patientOutcomesDataBindingUtil.lifecycleOwner = viewLifecycleOwner
        patientOutcomesDataBindingUtil.viewmodel = viewModel
        patientOutcomesList = patientOutcomesDataBindingUtil.patientOutcomesList

        // patientOutcomesList must be assigned above before this call, because
        // initPatientOutcomesList reads it.
        initPatientOutcomesList()
        initObservers()

        return patientOutcomesDataBindingUtil.root
    }

    private fun initPatientOutcomesList() {
        patientOutcomesList.adapter = PatientOutcomesListAdapter(viewModel)
        // Each emission replaces the adapter's whole list and redraws every row, since no finer
        // change notification is sent.
        viewModel.outcomeMeasures.observe(viewLifecycleOwner) {
            (patientOutcomesList.adapter as PatientOutcomesListAdapter).outcomeMeasures = it
            (patientOutcomesList.adapter as PatientOutcomesListAdapter).notifyDataSetChanged()
        }
    }

    private fun initObservers() {
        viewModel.askToRecalculateMeasures.observe(viewLifecycleOwner) {
            // Only true opens the dialog; the false posted after a Yes answer is ignored here.
            if (it) {
                askToRecalculateMeasures()
            }
        }
    }

    private fun askToRecalculateMeasures() {
        // When no activity is attached, the dialog is skipped, since it needs an activity context.
        activity?.let {
            MaterialAlertDialogBuilder(
                it,
                R.style.AlertDialogMaterialSelect
            )
                .setMessage(getString(R.string.patient_outcomes_ask_to_refresh_report))
                .setNegativeButton(R.string.no) { _, _ -> activity?.finish() }
                .setPositiveButton(R.string.yes) { _, _ ->
                    viewModel.askToRecalculateMeasures.postValue(false)
                    // The flag is cleared before reloading so the observer does not ask again.
                    // postValue applies the change later on the main thread.
                    viewModel.loadOutcomeMeasures()
                }
                .show()
        }
    }

    /**
     * Returns the injected DispatchingAndroidInjector, which is used to inject this fragment's
     * child fragments.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = childFragmentInjector
}
