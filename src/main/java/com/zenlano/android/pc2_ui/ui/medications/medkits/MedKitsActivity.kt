/*
 * Hosts the med-kit screens by swapping fragments into one container, putting each swap on the
 * back stack under the fragment's class name. The toolbar follows the fragment being shown. The
 * details screen loses its back arrow and gets its own menu, whose clicks go to a MenuController
 * built on the current PC state. Any other fragment gets the back arrow again and the regular
 * toolbar setup.
 */
package com.zenlano.android.pc2_ui.ui.medications.medkits

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.controllers.MenuController
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.android.pc2_ui.viewmodels.medications.medkits.MedKitsViewModel
import com.zenlano.pc.business.PCState
import javax.inject.Inject

class MedKitsActivity : PCBaseActivity() {

    @Inject lateinit var medKitViewModel: MedKitsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        useMaterialToolBar = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.med_kits_nav)
        setupToolbar()
        setupBackButton()
    }

    fun changeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.med_kits_nav_host_fragment, fragment, fragment.javaClass.name)
            addToBackStack(fragment.javaClass.name)
            commit()
        }
        when (fragment) {
            is MedicationDetailsFragment -> {
                toolBar?.navigationIcon = null
                inflateMenuForDetails()
            }
            else -> {
                toolBar?.navigationIcon = resources.getDrawable(R.drawable.baseline_arrow_back_24)
                setupToolbar()
            }
        }
    }

    private fun inflateMenuForDetails() {
        val activity: PCBaseActivity = this
        val menuController = MenuController(activity, PCState.getCurrentPCState())
        toolBar?.let { toolBar ->
            toolBar.menu.clear()
            toolBar.inflateMenu(R.menu.med_details_menu)
            toolBar.setOnMenuItemClickListener { item ->
                menuController.handleMenuClick(item)
                // Every click is reported as consumed, whatever the controller does with it.
                true
            }
        }
    }
}
