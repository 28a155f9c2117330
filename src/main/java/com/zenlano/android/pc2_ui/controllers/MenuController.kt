/*
 * Maps options-menu clicks to screens: each known item id gets a presenter built on the shared
 * PCState, and the view is started on the activity through launchView.
 */
package com.zenlano.android.pc2_ui.controllers

import android.view.MenuItem
import com.zenlano.android.pc2_ui.R
import com.zenlano.android.pc2_ui.ui.base.PCBaseActivity
import com.zenlano.interfaces.IBasePresenter
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.presenters.ClientMenuPresenter
import com.zenlano.pc.business.presenters.reports.AllergiesReportPresenter
import com.zenlano.pc.constants.ViewTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MenuController(private val mPcBaseActivity: PCBaseActivity,
                     internal val mPCState: PCState) {

    fun handleMenuClick(menuItem: MenuItem) {
        // Presenter construction runs in a background coroutine, and item ids other than the two
        // below do nothing.
        GlobalScope.launch {
            when (menuItem.itemId) {
                R.id.allergies -> launchView(ViewTypes.AllergiesReport,
                                             AllergiesReportPresenter(mPCState))
                R.id.add_medical_record -> launchView(ViewTypes.ClientMenu,
                                                      ClientMenuPresenter(mPCState))
            }
        }
    }

    /**
     * Runs on Dispatchers.Main, so startMVPView is called on the main thread, and is skipped
     * once the activity is finishing.
     */
    internal fun launchView(viewTypes: ViewTypes, presenter: IBasePresenter) {
        // Switching to the main dispatcher lets handleMenuClick call this from its background
        // coroutine, and the finishing check avoids starting a view on a closing activity.
        GlobalScope.launch(Dispatchers.Main) {
            if (!mPcBaseActivity.isFinishing) mPcBaseActivity.startMVPView(viewTypes, presenter)
        }
    }
}
