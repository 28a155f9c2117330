/*
 * Drives the medication setup screen by binding a list adapter and a select-all checkbox to a view
 * model shared with the host activity, then reacting to that view model's LiveData. An empty data
 * set shows a blocking dialog that closes the activity, and any other data goes to the adapter.
 * Pressing Next backs up the list before switching to the documentation fragment, whose result
 * triggers a refresh here. Back presses ask the view model whether setup is complete and set the
 * activity result to match before exiting.
 */
package com.zenlano.android.pc2_ui.ui.medications.medsetup

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.adapters.medications.medsetup.AdapterMedSetupList
import com.zenlano.android.pc2_ui.ui.base.MVVMActivity
import com.zenlano.android.pc2_ui.ui.base.PCBaseFragment
import com.zenlano.android.pc2_ui.viewmodels.medications.medsetup.ViewModelMedSetup
import com.zenlano.android.pc2_ui.databinding.MedSetupFragmentBinding
import com.zenlano.pc.constants.PCConstants

class MedSetupFragment: PCBaseFragment<ViewModelMedSetup, MedSetupFragmentBinding>() {
    /**
     * Lazy, so requireActivity and viewModel are read only after the fragment is attached; the
     * adapter receives the view model so its rows can act on it directly.
     */
    private val mListAdapter: AdapterMedSetupList by lazy {
        AdapterMedSetupList(
            requireActivity(),
            viewModel
        )
    }

    // Suppresses the select-all callback while the checkbox is updated from the view model
    private var isUserAction: Boolean = true
    /**
     * Scoped to the host activity, so the instance outlives this fragment's view and is shared
     * with any fragment requesting it the same way.
     */
    override val mViewModel: ViewModelMedSetup by activityViewModels { vmFactory}

    override fun getLayoutRes(): Int {
        return R.layout.med_setup_fragment
    }

    override fun observeViewModel() {
        viewModel.observeData().observe(this) {
            if(it.isEmpty()) {
                showEmptyDialog()
            } else {
                mListAdapter.updateItems(it)
            }
        }
        viewModel.observeAllSelected().observe(this) {
            // Clearing the flag before setting isChecked stops the checked-change listener from
            // calling onSelectAll back into the view model.
            isUserAction = false
            binding.medSetupSelectAll.isChecked = it
            isUserAction = true
        }

        viewModel.loading().observe(this) {
            if(it) {
                // When loading turns true, every row is redrawn and saving is reset with
                // postValue, which applies later on the main thread.
                mListAdapter.notifyDataSetChanged()
                viewModel.saving().postValue(false)
            }
        }
    }
    override fun setupBinding() {
        // Set the toolbar title
        val title = resources.getString(R.string.med_setup_title)
        changeToolbarTitle(title)
        // Only a RESULT of 1 from the documentation step reloads the items and redraws the list.
        setFragmentResultListener("med_setup_documentation") { _, bundle ->
            if(bundle.getInt("RESULT") == 1) {
                mViewModel.refreshItems()
                mListAdapter.notifyDataSetChanged()
            }
        }
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            viewmodel = viewModel
            medsetuplist.adapter = mListAdapter
            medsetuplist.layoutManager = LinearLayoutManager(context)
            medSetupBack.setOnClickListener {
                // This routes through the back-press dispatcher, so the button reaches the
                // completion check registered in onResume.
                activity?.onBackPressed()
            }
            medSetupNext.setOnClickListener {
                viewModel.backupList()
                changeFragment(FragmentMedSetupDoc())
            }
            medSetupSelectAll.setOnCheckedChangeListener { _, isChecked ->
                if(isUserAction) {
                    viewModel.onSelectAll(isChecked)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tied to viewLifecycleOwner, so it is removed when the view is destroyed; while enabled,
        // it handles back presses ahead of the default behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
               val status = mViewModel.checkCompletion()
                processStatus(status)
            }
        })
    }

    private fun showEmptyDialog() {
        val intent = Intent()
        intent.putExtra("BaseView_PresenterTag", -1)
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogMaterialSelect)
            .setCancelable(false)
            .setMessage(this.getString(R.string.med_setup_no_data))
            .setPositiveButton(R.string.dismiss) { _, _ ->
                requireActivity().setResult(PCConstants.CLOSE_WORKFLOW_NO_ACTION, intent)
                // Because the dialog is not cancelable, this button is its only exit, and it
                // finishes the activity with the no-action result.
                requireActivity().finish()
            }.show()
    }
    /**
     * A true status sets CLOSE_WORKFLOW_COMPLETED and false sets CLOSE_WORKFLOW_NO_ACTION; both
     * branches call completed() and then exit(). The cast throws if the host is not an
     * MVVMActivity.
     */
    private fun processStatus(status: Boolean) {
        val intent = Intent()
        intent.putExtra("BaseView_PresenterTag", -1)
        if(status) {
            activity?.setResult(PCConstants.CLOSE_WORKFLOW_COMPLETED, intent)
            mViewModel.markTaskCompleted(true)
            (activity as MVVMActivity).completed()
        } else {
            activity?.setResult(PCConstants.CLOSE_WORKFLOW_NO_ACTION, intent)
            mViewModel.markTaskCompleted(false)
            (activity as MVVMActivity).completed()
        }
        (activity as MVVMActivity).exit()
    }
}
