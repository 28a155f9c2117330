/*
 * Shows the medication setup documentation list in a RecyclerView backed by an activity-scoped
 * view model, and hands the outcome back through a fragment result keyed by
 * MED_SETUP_DOCUMENTATION before popping the back stack. Saving sends the selected items with
 * RESULT 1. Confirming the discard dialog restores the view model and sends the data list with
 * RESULT 0. Back presses go through a callback re-registered on each resume: with changes made
 * they open the discard dialog, otherwise they restore and pop.
 */
package com.zenlano.android.pc2_ui.ui.medications.medsetup

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.adapters.medications.medsetup.AdapterMedSetup
import com.zenlano.android.pc2_ui.databinding.FragmentMedSetupDocBinding
import com.zenlano.android.pc2_ui.ui.base.PCBaseFragment
import com.zenlano.android.pc2_ui.viewmodels.medications.medsetup.ViewModelMedSetup

class FragmentMedSetupDoc : PCBaseFragment<ViewModelMedSetup, FragmentMedSetupDocBinding>() {

    /**
     * Scoped to the host activity, so this state outlives the fragment once it is popped.
     */
    override val mViewModel: ViewModelMedSetup by activityViewModels { vmFactory }

    private var changesMade = false

    private var backCallback: OnBackPressedCallback? = null

    // Set when the user confirms the discard dialog
    private var isUserAction = false

    override fun getLayoutRes(): Int = R.layout.fragment_med_setup_doc

    override fun observeViewModel() {
        // A LiveData observer gets the current value when it registers, so a leftover true would
        // send the result and pop at once.
        viewModel.saving().value = false

        viewModel.observeData().observe(this) {
            val adapter = binding.parametersLayout.adapter as AdapterMedSetup
            // The adapter shows the selected items rather than the emitted data, so data changes
            // only trigger a refresh.
            adapter.viewItemLists = viewModel.observeSelectedItems().value.orEmpty().toList()
        }

        viewModel.saving().observe(this) {
            if (it) {
                mViewModel.clearSelected(true)
                setFragmentResult(
                    MED_SETUP_DOCUMENTATION, bundleOf(
                        MED_SETUP_DOCUMENTATION to
                                viewModel.observeSelectedItems().value.orEmpty().toList(),
                        "RESULT" to 1
                    )
                )
                requireActivity().supportFragmentManager.popBackStack()
            }
        }

        viewModel.isValid().observe(this) {
            if (!it) {
                binding.parametersLayout.adapter?.notifyDataSetChanged()
            }
        }

        viewModel.observeDismissed().observe(this) {
            // Requiring isUserAction means a dismissed value that is already true when observing
            // starts cannot close the screen without confirmation.
            if (it && isUserAction) {
                viewModel.restore()
                binding.parametersLayout.adapter?.notifyDataSetChanged()
                // Cleared so that later dismissed emissions are ignored until the user confirms
                // again.
                isUserAction = false
                setFragmentResult(
                    MED_SETUP_DOCUMENTATION, bundleOf(
                        MED_SETUP_DOCUMENTATION to
                                viewModel.observeData().value.orEmpty().toList(),
                        "RESULT" to 0
                    )
                )
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Drops the callback from the previous resume so that handlers don't pile up.
        backCallback?.remove()
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.changesMade().value == true) {
                    setupDismissDialog()
                } else {
                    mViewModel.restore()
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
        }
        backCallback = callback
        // Bound to viewLifecycleOwner, so the callback is also removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun setupBinding() = with(binding) {
        parametersLayout.apply {
            adapter = AdapterMedSetup(requireActivity(), requireActivity().supportFragmentManager) {
                // Every adapter edit writes its flag into changesMade, which the back handler
                // reads to choose between the dialog and a plain pop.
                viewModel.changesMade().postValue(it)
            }
            layoutManager = LinearLayoutManager(this@FragmentMedSetupDoc.context)
        }

        medSetupDocBack.setOnClickListener {
            // Routes the on-screen button through the dispatcher, so it reaches the same back
            // callback.
            requireActivity().onBackPressed()
        }

        medSetupDocSave.setOnClickListener {
            // The result is handled by the saving() observer, not here.
            viewModel.save()
        }
    }

    private fun setupDismissDialog() {
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogMaterialSelect)
            .setCancelable(false)
            .setMessage(getString(R.string.discard_dialog_text))
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.discard) { _, _ ->
                isUserAction = true
                // Fires the observeDismissed observer; isUserAction is set first so that observer
                // acts on this emission.
                viewModel.observeDismissed().postValue(true)
            }
            .show()
    }
}
