/*
 * Shows the history of one vital sign, chosen by the "VitalSignCode" extra. The code sets the
 * header title and is passed to the view model, which is asked to load data. Its sortedHistoryList
 * observation feeds the adapter. A back signal from the view model is routed into onBackPressed,
 * which clears the code.
 */
package com.zenlano.android.pc2_ui.ui.vitalsigns

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.ActivityVitalSignsHistoryBinding
import com.zenlano.android.pc2_ui.model.VitalSignHistoryModel
import com.zenlano.android.pc2_ui.ui.adapters.vitalsigns.VitalSignHistoryAdapter
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.android.pc2_ui.utils.VitalSignsStringUtils
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.VitalSignsHistoryViewModel
import javax.inject.Inject

/**
 * History Activity class for vital signs
 *
 */
class VitalSignsHistoryActivity: PCBaseActivity() {

    @Inject
    lateinit var viewModel: VitalSignsHistoryViewModel

    lateinit var binding: ActivityVitalSignsHistoryBinding
    private lateinit var adapter: VitalSignHistoryAdapter

    /**
     * Each emitted list replaces the adapter's items; a null list is ignored.
     */
    private val dataObserver = Observer<List<VitalSignHistoryModel>> {
        updateData(it)
    }

    private fun updateData(temp: List<VitalSignHistoryModel>?){
        temp?.let {
            adapter.setItems(it)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vital_signs_history)
        binding.viewmodel = viewModel
        // The flag is reset before acting, so a later emission or re-observation does not trigger
        // back navigation twice.
        viewModel.backButtonPrussed.observe(this, Observer { backPssed ->
            if(backPssed){
                viewModel.backButtonPrussed.setValue(false)
                onBackPressed()
            }
        })

        // LiveData delivers only once the activity is started, so the adapter assigned below
        // exists before updateData runs.
        viewModel.sortedHistoryList.observe(this, dataObserver)

        adapter = VitalSignHistoryAdapter()

        binding.historyRecyclerView.adapter = adapter
        binding.historyRecyclerView.layoutManager = LinearLayoutManager(this)

        intent?.let {
            val extras = intent?.extras
            if (extras != null && extras.containsKey("VitalSignCode")) {
                val vitalSignCode = intent?.getStringExtra("VitalSignCode")
                // A missing or empty code leaves the default header and requests no data, so the
                // list stays empty.
                if (!vitalSignCode.isNullOrEmpty()) {

                    binding.historyHeaderTitle.text = VitalSignsStringUtils.getVitalSignTypeDisplayTitle(vitalSignCode)
                    viewModel.setVitalSignCode(vitalSignCode)
                    viewModel.requestHistoryData()
                }
            }
        }


    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Clears the view model's code on the way out.
        viewModel.setVitalSignCode("")
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
