/*
 * Shows med kits in a sectioned list and opens the medication details screen for the current
 * selection. observeViewModel needs setupBinding to have run first, because its observer writes to
 * the lateinit adapter that setupBinding creates. The add-details button builds a details fragment
 * from the selected medications and active kits, and hands it to the host activity to display.
 * When the details stepper posts a result under "med_details_stepper", the returned meds update
 * the view model's selection.
 */
package com.zenlano.android.pc2_ui.ui.medications.medkits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.MedKitsFragmentBinding
import com.zenlano.android.pc2_ui.ui.adapters.medications.MedKitsSectionedListAdapter
import com.zenlano.android.pc2_ui.ui.base.PCBaseFragment
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedKitsViewModel
import com.zenlano.core.dagger.Injectable

class MedKitsFragment :
    PCBaseFragment<MedKitsViewModel, MedKitsFragmentBinding>(),
    Injectable {

    override val mViewModel: MedKitsViewModel by viewModels { vmFactory }

    override fun getLayoutRes(): Int = R.layout.med_kits_fragment

    private lateinit var mAdapter: MedKitsSectionedListAdapter

    override fun observeViewModel() {
        // A load is requested on every call, so each recreated view starts a fresh load before it
        // observes the list.
        viewModel.loadMedKits()
        viewModel.getListView().observe(
            viewLifecycleOwner
        ) { list ->
            mAdapter.viewItemLists = list
        }
    }

    override fun setupBinding() {
        val listModel = viewModel.getListModel()
        mAdapter = MedKitsSectionedListAdapter(listModel, viewLifecycleOwner)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.viewmodel = viewModel
        binding.listModel = viewModel.getListModel()
        binding.medList.layoutManager = LinearLayoutManager(binding.medList.context)
        binding.medList.adapter = mAdapter
        binding.medKitsAddDetails.setOnClickListener {
            val newFragment: Fragment = MedicationDetailsFragment.newInstance(
                viewModel.getSelectedMedications(),
                viewModel.getActiveMedKits()
            )
            (requireActivity() as MedKitsActivity).changeFragment(newFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base call's return value is ignored; binding.root is returned below, so the base
        // call must already have inflated the binding.
        super.onCreateView(inflater, container, savedInstanceState)
        setFragmentResultListener("med_details_stepper") { _, bundle ->
            val loadedMeds = bundle.getSerializable("meds_active") as? MedicationDetailsResponse
            loadedMeds?.let {
                viewModel.updateSelected(it.meds)
            }
        }
        setupBackPress()
        return binding.root
    }
}
