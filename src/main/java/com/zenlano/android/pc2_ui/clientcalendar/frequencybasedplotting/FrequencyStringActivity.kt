/*
 * Screen that edits one service-code frequency and hands it back to the screen that started it.
 * The view model is built from an injected empty editor plus the launching intent's extras, and
 * the layout binds directly to that model. When the model reports a save, the result is written
 * into the extras and returned with RESULT_OK. A separate signal shows a blocking dialog about a
 * required locator selection.
 */
package com.zenlano.android.pc2_ui.clientcalendar.frequencybasedplotting

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.databinding.ActivitySmartPlottingAddFreqBinding
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing
import com.zenlano.pc.clientcalendar.frequencybasedplotting.ServiceCodeFrequencies
import javax.inject.Inject

class FrequencyStringActivity : PCBaseActivity() {
    @Inject
    lateinit var emptyModel: FrequencyStringEditing.Editor

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class sees it while it builds the screen.
        useMaterialToolBar = true
        super.onCreate(savedInstanceState)

        // The factory is used only the first time the model is created; later lookups, including
        // after rotation, reuse the existing instance.
        val model : FrequencyStringViewModel by viewModels { FrequencyStringViewModel.Factory(emptyModel, intent.extras) }

        model.saved.observe(this, ::saved)
        model.noLocator21ForPathways.observe(this) { showNoLocator21Message() }


        DataBindingUtil.setContentView<ActivitySmartPlottingAddFreqBinding>(this, R.layout.activity_smart_plotting_add_freq)
                .also {
                    it.lifecycleOwner = this
                    it.viewmodel = model
                    it.activity = this
                }

        setupToolbar()
    }

    override fun setupToolbar() {
        super.setupToolbar()

        toolBar?.setNavigationOnClickListener{
            onBackPressed()
        }


        toolBar?.title = getString(R.string.smartplotting_add_frequency_titlebar)
    }

    fun saved(result: ServiceCodeFrequencies) {
        (intent.extras ?: Bundle()).also {
                it.writeServiceCodeFrequencies(result)
                intent.putExtras(it)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
    }


    private fun showNoLocator21Message()
    {

        MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialSelect)
            .setCancelable(false)
            .setTitle(getString(R.string.frequencyplotting_selection_required_locator21_title))
            .setMessage(getString(R.string.frequencyplotting_selection_required_locator21_message))
            .setPositiveButton(R.string.ok) { _: DialogInterface, _: Int -> }
            .show()
    }
}
