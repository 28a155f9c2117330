/*
 * Base class for Dagger-injected fragments that inflate a data-binding layout and work with a
 * PCBaseViewModel. onCreateView inflates the layout from getLayoutRes and stores the binding. It
 * then subscribes to the view model's dialog and toast streams and calls the subclass's
 * observeViewModel and setupBinding. Dialog events become Material alert dialogs, and toast events
 * become snackbars on the binding root. Back navigation goes through the view model, which decides
 * when the activity goes back.
 */
package com.zenlano.android.pc2_ui.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.ui.base.data.DialogInfo
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject

abstract class PCBaseFragment<T : PCBaseViewModel, B : ViewBinding> : DaggerFragment() {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    /**
     * Set only in onCreateView; reading binding earlier throws, because the property is lateinit.
     */
    private lateinit var mDataBindingUtil: B

    abstract val mViewModel: T

    abstract fun observeViewModel()

    abstract fun setupBinding()

    abstract fun getLayoutRes(): Int

    val viewModel: T
        get() = mViewModel

    val binding: B
        get() = mDataBindingUtil

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        // The cast assumes B is the generated binding class for getLayoutRes; a mismatch throws
        // here.
        mDataBindingUtil = binding as B
        // All three steps run before the view is returned, so mViewModel must already work
        // inside onCreateView.
        observeBaseData()
        observeViewModel()
        setupBinding()
        return mDataBindingUtil.root
    }

    protected fun changeFragment(fragment: Fragment) {
        (requireActivity() as MVVMActivity).changeFragment(fragment)
    }

    protected fun changeToolbarTitle(title: String) {
        (requireActivity() as MVVMActivity).changeToolbarTitle(title)
    }

    /**
     * System back and the toolbar navigation icon both call viewModel.onBack. The activity's
     * onBack runs only when the view model then emits BACK_PRESSED, and other states are ignored.
     * Because it uses viewLifecycleOwner, call it once the view exists, and the activity must be a
     * PCBaseActivity.
     */
    protected fun setupBackPress() {
        activity?.run {
            // The callback is bound to the fragment view's lifecycle.
            onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBack()
                }
            })
        }

        (requireActivity() as PCBaseActivity).toolBar?.run {
            setNavigationOnClickListener {
                viewModel.onBack()
            }
        }

        viewModel.observeViewState().observe(viewLifecycleOwner) {
            when (it) {
                PCBaseViewModel.ViewState.BACK_PRESSED -> {
                    (requireActivity() as PCBaseActivity).onBack()
                }
            }
        }
    }

    private fun observeBaseData() {
        // These observers use the fragment view as lifecycle owner, so they stay active as long as
        // the fragment view.
        viewModel.observeDialog().observe(viewLifecycleOwner) {
            showDialog(it)
        }

        viewModel.observeToast().observe(viewLifecycleOwner) {
            showToast(it)
        }
    }

    private fun showDialog(dialogInfo: DialogInfo) {
        activity?.run {
            // Pressing either button closes the dialog; only the positive one calls the listener.
            MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialSelect)
                .setTitle(dialogInfo.title)
                .setMessage(dialogInfo.text)
                .setNegativeButton(dialogInfo.negativeButtonText) { dialog, _ -> }
                .setPositiveButton(dialogInfo.positiveButtonText) { dialog, _ ->
                    run {
                        dialogInfo.listener.onPositiveClicked()
                    }
                }
                // Show the dialog
                .show()
        }
    }

    private fun showToast(message: Int) {
        // The int is a string resource id, shown briefly in a snackbar anchored to the binding
        // root.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }
}
