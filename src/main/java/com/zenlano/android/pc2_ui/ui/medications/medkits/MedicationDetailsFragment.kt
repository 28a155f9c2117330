/*
 * Runs a medication-details stepper inside MedKitsActivity, with a child MedicationFragment
 * filling the page while this fragment handles the Next/Back buttons, the toolbar and LiveData
 * signals from the view model. Lists passed to newInstance are pushed into the view model only on
 * first creation. Removal requests open a confirmation dialog that calls removeMed. A close signal
 * sets a Save result on the activity and finishes it, while Back sets Cancel. On destroy, the
 * remaining medications are published as a fragment result under MEDICATIONS_DETAILS_STEPPER.
 */
package com.zenlano.android.pc2_ui.ui.medications.medkits

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenlano.android.pc.db.query.model.MedKitDo
import com.zenlano.android.pc.db.query.model.MedKitMedicationDo
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.controllers.MenuController
import com.zenlano.android.pc2_ui.databinding.MedDetailsStepperFragmentBinding
import com.zenlano.android.pc2_ui.ui.base.PCBaseFragment
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedicationDetailsViewModel
import com.zenlano.business.BasePresenter
import com.zenlano.core.dagger.Injectable
import com.zenlano.pc.business.PCState

/**
 * Fragment-result request key; the listener reads the MedicationDetailsResponse stored in the
 * bundle under MEDICATIONS_ACTIVE.
 */
const val MEDICATIONS_DETAILS_STEPPER = "med_details_stepper"
const val MEDICATIONS_ACTIVE = "meds_active"

class MedicationDetailsFragment : PCBaseFragment<MedicationDetailsViewModel, MedDetailsStepperFragmentBinding>(),
    Injectable {

    /**
     * Filled by newInstance as plain fields rather than fragment arguments, so they are empty
     * again whenever the system recreates the fragment.
     */
    private var medList: List<MedKitMedicationDo> = emptyList()
    private var medKitList: List<MedKitDo> = emptyList()

    companion object {
        fun newInstance(
            medList: List<MedKitMedicationDo>,
            medKitList: List<MedKitDo>
        ): MedicationDetailsFragment {
            val fragment = MedicationDetailsFragment()
            fragment.medList = medList
            fragment.medKitList = medKitList
            return fragment
        }
    }

    override val mViewModel: MedicationDetailsViewModel by viewModels { vmFactory }

    override fun getLayoutRes(): Int = R.layout.med_details_stepper_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        initMedFragment()
        // Skipped on recreation so the empty fields cannot overwrite the lists the view model
        // already holds.
        if (savedInstanceState == null) loadData()
        setupBackPress()
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflateMenuForDetails()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun observeViewModel() {
        viewModel.observeRemoval().observe(viewLifecycleOwner) {
            showRemovalDialog(it)
        }
        viewModel.observeIsLastMedication().observe(viewLifecycleOwner) {
            // The button label follows the view model: "Done" on the last medication, "Next"
            // otherwise.
            if (it)
                binding.medDetailsStepperNext.text = getString(R.string.done)
            else
                binding.medDetailsStepperNext.text = getString(R.string.next)
        }
        viewModel.observeUpdateToolBarIcon().observe(viewLifecycleOwner) {
            // Only a true value changes the icon; false leaves whatever icon is already set.
            if (it) {
                (activity as MedKitsActivity).toolBar?.navigationIcon =
                    resources.getDrawable(R.drawable.baseline_arrow_back_24)
            }
        }
        viewModel.observeCloseActivity().observe(viewLifecycleOwner) {
            if (it) {
                // The Save result is set before finish() so the activity returns it to its caller.
                setupActivity(BasePresenter.ResultCodes.Save)
                requireActivity().finish()
            }
        }
    }

    override fun setupBinding() {
        binding.apply {
            lifecycleOwner = this@MedicationDetailsFragment
            viewmodel = viewModel
            medDetailsStepperNext.setOnClickListener {
                viewModel.onNext()
            }
            medDetailsStepperBack.setOnClickListener {
                // Cancel is recorded before onBack; any later close signal replaces it with Save,
                // because setResult keeps only the last call.
                setupActivity(BasePresenter.ResultCodes.Cancel)
                viewModel.onBack()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hand the remaining medications back to the caller; none are left once the last one was removed
        val meds = if (viewModel.mLastMedRemoved) {
            emptyList()
        } else {
            // A null LiveData value yields an empty list, and toList() hands the result bundle its
            // own list rather than the observed one.
            viewModel.observeListView().value?.toList() ?: emptyList()
        }
        setFragmentResult(
            MEDICATIONS_DETAILS_STEPPER,
            bundleOf(MEDICATIONS_ACTIVE to MedicationDetailsResponse(meds))
        )
    }

    private fun initMedFragment() {
        // Runs on every onCreateView, replacing the content of med_details_page with a new
        // MedicationFragment and recording the transaction on the child back stack.
        childFragmentManager.beginTransaction().apply {
            replace(
                R.id.med_details_page,
                MedicationFragment()
            )
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            addToBackStack(null)
            commit()
        }
    }

    private fun inflateMenuForDetails() {
        // The MenuController receives the PCState read at the moment the menu is inflated, and
        // every click is reported as handled.
        val menuController = MenuController(activity as MedKitsActivity, PCState.getCurrentPCState())
        (activity as MedKitsActivity).toolBar?.apply {
            // Clearing first keeps repeated onCreateOptionsMenu calls from stacking duplicate menu
            // items on the activity toolbar.
            menu.clear()
            inflateMenu(R.menu.med_details_menu)
            setOnMenuItemClickListener {
                menuController.handleMenuClick(it)
                true
            }
        }
    }

    private fun loadData() {
        // Med kits are given to the view model before the medication list.
        viewModel.updatePatientMedKit(medKitList)
        viewModel.updatePatientMeds(medList)
    }

    private fun setupActivity(result: BasePresenter.ResultCodes) {
        val data = Intent().apply { putExtra("BaseView_PresenterTag", -1) }
        (requireActivity() as MedKitsActivity).setResult(
            result.Code,
            data
        )
    }

    /**
     * Positive button removes the medication through the view model; the negative button only
     * dismisses the dialog.
     */
    private fun showRemovalDialog(patientMeds: MedKitMedicationDo) {
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.AlertDialogMaterialSelect
        )
            .setMessage(
                getString(
                    R.string.med_details_remove_message_dialog,
                    patientMeds.medDescription
                )
            )
            .setPositiveButton(
                R.string.remove
            ) { _, _ ->
                mViewModel.removeMed(patientMeds)
            }
            .setTitle(
                R.string.med_details_remove_title_dialog
            )
            .setNegativeButton(
                R.string.cancel
            ) { _, _ -> }
            .show()
    }
}
