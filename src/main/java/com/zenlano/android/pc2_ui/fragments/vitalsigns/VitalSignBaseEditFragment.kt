/*
 * Abstract base for fragments that edit one vital sign inside a shared card layout. onCreateView
 * inflates the card with data binding and ties it to the view lifecycle. It then calls
 * loadDetailsLayout so that a subclass can fill in its own details. Helpers open the history
 * screen for a code, send field validation to the host activity, and restore saved view data from
 * the fragment arguments.
 */
package com.zenlano.android.pc2_ui.fragments.vitalsigns

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.VitalSignsEditBaseCardBinding
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsEditScreenActivity
import com.zenlano.android.pc2_ui.ui.vitalsigns.VitalSignsHistoryActivity
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsBaseViewModel
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.viewdata.ViewDataVitalSign

import dagger.android.support.DaggerFragment

/**
 * Base Vital Sign edit fragment
 */

abstract class VitalSignBaseEditFragment : DaggerFragment() {

    lateinit var binding: VitalSignsEditBaseCardBinding

    abstract fun getRowId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.vital_signs_edit_base_card, container, false)
        // Using the view lifecycle means bound observers stop when the view is destroyed, even if
        // the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        // Called after binding is assigned, so subclasses can use binding here.
        loadDetailsLayout()

        return binding.root
    }

    abstract fun loadDetailsLayout()

    fun showHistory(vitalSignCode: String) {
        val intent =
            Intent(activity as Context, VitalSignsHistoryActivity::class.java)
        // The history activity receives the code under the "VitalSignCode" key.
        intent.putExtra("VitalSignCode", vitalSignCode)
        startActivity(intent)
    }

    /**
     * Validation passes by default when the host is not a VitalSignsEditScreenActivity.
     */
    fun validateFocusedViewData() : Boolean {
        if(activity is VitalSignsEditScreenActivity){
            return (activity as VitalSignsEditScreenActivity).validateFocusedView()
        }
        return true
    }

    fun restoreViewData(viewModel: VitalSignsBaseViewModel){
        // Does nothing when there are no arguments or the key is missing. A stored value of
        // another type throws ClassCastException.
        arguments?.getSerializable("vitalSignsTempKey")?.let {
            viewModel.restoreViewData(it as ViewDataVitalSign)
        }
    }
}
