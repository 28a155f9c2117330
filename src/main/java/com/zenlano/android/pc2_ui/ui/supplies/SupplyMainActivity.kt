/*
 * Hosts the supplies navigation layout with a toolbar and options menu, and opens other screens by
 * building a presenter from the current PCState and passing it to startMVPView inside a
 * main-thread coroutine. Menu choices and the two public report launchers follow this same path.
 * Results that come back to the activity are passed on to the fragment under the nav host. Going
 * back, whether from the toolbar arrow or the system, returns the launching intent with presenter
 * tag -1 and the CLOSE_WORKFLOW_NO_ACTION result code.
 */
package com.zenlano.android.pc2_ui.ui.supplies

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.android.pc2_ui.viewmodels.supplies.SupplyMainViewModel
import com.zenlano.core.dagger.HasSupportFragmentInjector
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.presenters.ClientMenuPresenter
import com.zenlano.pc.business.presenters.notes.NotesEditorPresenter
import com.zenlano.pc.business.presenters.notes.NotesOtherEditorPresenter
import com.zenlano.pc.business.presenters.reports.DemographicsReportPresenter
import com.zenlano.pc.business.presenters.reports.SuppliesReportPresenter
import com.zenlano.pc.constants.PCConstants
import com.zenlano.pc.constants.ViewTypes
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SupplyMainActivity : PCBaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var mainActivityViewModel: SupplyMainViewModel

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already in place while the base class runs its
        // own creation.
        useMaterialToolBar = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.supply_nav)
        setupToolbar()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // The toolbar is nullable, so the arrow gets a listener only when a toolbar exists, and it
        // then goes through onBackPressed to set the same result as the system back key.
        toolBar?.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // The result reuses the activity's own launching intent, so the caller also gets back any
        // extras it sent.
        intent.putExtra("BaseView_PresenterTag", -1)
        setResult(PCConstants.CLOSE_WORKFLOW_NO_ACTION, intent)
        super.onBackPressed()
    }

    /**
     * Dagger uses this injector for fragments hosted here.
     */
    override fun supportFragmentInjector() = dispatchingAndroidInjector

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Inflated after the base call, so the supply items are added to whatever the base class
        // put in the menu.
        menuInflater.inflate(R.menu.supply_main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_coord_note ->
                GlobalScope.launch(Dispatchers.Main + coroutineExceptionHandler) {
                    val notesHelper = mainActivityViewModel.notesHelper
                    // Inside a visit the plain notes editor is used; otherwise the other-notes
                    // editor gets the extra false flag. Both start with an empty list and share
                    // the view model's notesHelper.
                    val presenter = if(pcState.isInVisit()) {
                        NotesEditorPresenter(PCState.getCurrentPCState(), ArrayList(), notesHelper)
                    }
                    else{
                        NotesOtherEditorPresenter(PCState.getCurrentPCState(),ArrayList(),notesHelper,false)
                    }
                    startMVPView(ViewTypes.NotesEditor, presenter)
                }
            R.id.add_medical_record ->
                GlobalScope.launch(Dispatchers.Main + coroutineExceptionHandler) {
                    val presenter = ClientMenuPresenter(PCState.getCurrentPCState())
                    startMVPView(ViewTypes.ClientMenu, presenter)
                }
        }
        // The base handler is still called for every item, including the two handled above, so the
        // return value comes from the base class.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If no fragment is found under the nav host id, the result is only handled by the base
        // class.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    fun launchPayorSourceReport() {
        GlobalScope.launch(Dispatchers.Main) {
            // Reuses the demographics report view, passing this report link.
            val reportLink = "viewfundsource"
            val reportName = ""
            val presenter = DemographicsReportPresenter(PCState.getCurrentPCState(),reportLink,reportName)
            startMVPView(ViewTypes.DemographicsReport,presenter)
        }
    }

    fun launchHistoryReport() {
        GlobalScope.launch(Dispatchers.Main) {
            val presenter = SuppliesReportPresenter(PCState.getCurrentPCState())
            startMVPView(ViewTypes.SuppliesReport,presenter)
        }
    }
}
