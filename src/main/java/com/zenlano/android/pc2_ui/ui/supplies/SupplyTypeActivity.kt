/*
 * Hosts the supply type navigation layout under a toolbar with an empty title. Its view model
 * comes from the injected factory. Going back saves the supply data through the view model and
 * returns the SUPPLY_TYPE_SEARCH result code. The companion object holds fixed tags and a request
 * code.
 */
package com.zenlano.android.pc2_ui.ui.supplies

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyTypeViewModel
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.pc.constants.PCConstants
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

class SupplyTypeActivity : PCBaseActivity(),  HasSupportFragmentInjector {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>


    /**
     * The delegate is created lazily on first access, which needs viewModelFactory to be injected
     * by then; here the first access is in onBackPressed.
     */
    private val supplyTypeActivityViewModel: SupplyTypeViewModel by viewModels { viewModelFactory }


    override fun onCreate(savedInstanceState: Bundle?) {
        useMaterialToolBar = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supply_type_nav)
        setupToolbar()
    }


    override fun setupToolbar() {
        super.setupToolbar()
        toolBar?.setNavigationOnClickListener {
            onBackPressed()
        }
        toolBar?.setTitle("")
    }

    override fun onBackPressed() {
        // The backup runs before the result is set and the activity is closed.
        supplyTypeActivityViewModel.backupSupplyData()
        val returnIntent = Intent()
        // The result carries only its code, in an empty intent.
        setResult(PCConstants.SUPPLY_TYPE_SEARCH, returnIntent)
        super.onBackPressed()
        finish()
    }

    companion object {
        val SUPPLY_PACKAGES_TAG: String = "SupplyPackages"
        val SUPPLY_TYPE_TAG: String = "SupplyTypes"
        val SUPPLY_TYPE_REQUEST_CODE: Int = 100
        val SUPPLY_ACCESSED_VIA_ORDER_TAG: String = "AccessedViaOrder"
    }

    override fun supportFragmentInjector() = dispatchingAndroidInjector

}
