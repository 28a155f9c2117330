package com.zenlano.android.pc2_ui

import android.app.Activity
import com.zenlano.business.BasePresenter
import com.zenlano.interfaces.IBasePresenter
import com.zenlano.interfaces.IMVPViewFactory
import com.zenlano.interfaces.SettingsDataSource
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.presenters.PatientListPresenter
import com.zenlano.pc.business.presenters.WorkerDashboardPresenter
import com.zenlano.pc.business.thirdpartyinterfaces.ThirdPartyDeviceIdInterface
import com.zenlano.pc.constants.ViewTypes
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Picks the landing screen from settings: the worker dashboard when it is enabled, otherwise the
 * patient list.
 */
class DashboardLauncher @Inject constructor(
    private val viewFactory: IMVPViewFactory,
    private val settingsDataSource: SettingsDataSource,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
    ) {

    /**
     * Settings reads and presenter construction run on ioDispatcher; only starting the view
     * switches to mainDispatcher.
     */
    suspend fun launch(activity: Activity) = withContext(ioDispatcher) {
        val areWorkerDashboardsEnabled = settingsDataSource.getValueAsBoolean(Settings.ENABLEWORKERDASHBOARD)
        //Third party device tracking
        val hasThirdPartyDeviceTracking = settingsDataSource.getValueAsBoolean(Settings.THIRD_PARTY_DEVICE_TRACKING)
        val presenter = getDashboardPresenter(areWorkerDashboardsEnabled, hasThirdPartyDeviceTracking)
        withContext(mainDispatcher) {
            // The same flag chose the presenter, so the view type and presenter always match.
            val viewType = getViewType(areWorkerDashboardsEnabled)
            viewFactory.startMVPView(viewType, presenter, activity)
        }
    }

    private suspend fun getDashboardPresenter(
        areWorkerDashboardsEnabled: Boolean, hasThirdPartyDeviceTracking: Boolean
    ): IBasePresenter = withContext(ioDispatcher) {
        val presenter = if(areWorkerDashboardsEnabled) WorkerDashboardPresenter(PCState.getCurrentPCState()) else PatientListPresenter(null, PCState.getCurrentPCState())
        // The INI file is written only with third-party device tracking on, and before the view
        // starts.
        if(hasThirdPartyDeviceTracking) {
            writeInterfaceIniFile(presenter)
        }
        presenter
    }

    private fun getViewType(areWorkerDashboardsEnabled: Boolean) = if(areWorkerDashboardsEnabled) ViewTypes.Dashboard else ViewTypes.PatientList

    fun writeInterfaceIniFile(presenter: IBasePresenter) {
        // The cast throws ClassCastException if presenter is not a BasePresenter.
        val thirdPartyDeviceIdInterface = ThirdPartyDeviceIdInterface(currentPCState = PCState.getCurrentPCState(),
            presenter = presenter as BasePresenter)
        thirdPartyDeviceIdInterface.writeInterfaceINIFile()
    }
}
