/*
 * Base fragment that hosts a workflow: the nav layout is inflated lazily, subclasses set up their
 * steps in initWorkflow before the view is returned, and moving past a workflow's end acts as the
 * activity's back press.
 */
package com.zenlano.android.pc2_ui.controllers.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenlano.android.pc2_ui.ui.base.IBackListener
import com.zenlano.android.ui.controls.databinding.ViewBaseLayoutNavBinding

abstract class WorkflowFragment : Fragment(), IBackListener {
    protected val binding by lazy { ViewBaseLayoutNavBinding.inflate(layoutInflater) }
    abstract fun initWorkflow()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initWorkflow()
        return binding.root
    }

    override fun onBack() {
        requireActivity().onBackPressed()
    }

}
