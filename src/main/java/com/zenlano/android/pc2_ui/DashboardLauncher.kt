/*
 * Opens the patient list from a coroutine. launch reads the tracking setting on ioDispatcher,
 * getDashboardPresenter builds the presenter and writes the INI file only when tracking is on, and
 * launch then switches to mainDispatcher to start the view.
 */
package com.zenlano.android.pc2_ui

import android.app.Activity
import com.zenlano.business.BasePresenter
import com.zenlano.interfaces.IBasePresenter
import com.zenlano.interfaces.IMVPViewFactory
import com.zenlano.interfaces.SettingsDataSource
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.Settings
import com.zenlano.pc.business.presenters.PatientListPresenter
import com.zenlano.pc.business.thirdpartyinterfaces.ThirdPartyDeviceIdInterface
import com.zenlano.pc.constants.ViewTypes
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Opens the landing screen, the patient list (with third-party device tracking on, after writing its
 * INI file).
 */
class DashboardLauncher @Inject constructor(
    private val viewFactory: IMVPViewFactory,
    private val settingsDataSource: SettingsDataSource,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
    ) {

    /**
     * The caller must be in a coroutine; this returns once the view factory call on the main
     * dispatcher has returned.
     */
    suspend fun launch(activity: Activity) = withContext(ioDispatcher) {
        //Third party device tracking
        val hasThirdPartyDeviceTracking = settingsDataSource.getValueAsBoolean(Settings.THIRD_PARTY_DEVICE_TRACKING)
        val presenter = getDashboardPresenter(hasThirdPartyDeviceTracking)
        // Only the view start runs on mainDispatcher; the setting read and any INI write before it
        // stay on ioDispatcher.
        withContext(mainDispatcher) {
            viewFactory.startMVPView(ViewTypes.PatientList, presenter, activity)
        }
    }

    /** The patient list: the worker dashboard, when enabled, opens from its Agent menu, which handles its close. */
    private suspend fun getDashboardPresenter(hasThirdPartyDeviceTracking: Boolean): IBasePresenter = withContext(ioDispatcher) {
        // Each launch builds a new presenter from the PC state read at this moment.
        val presenter = PatientListPresenter(null, PCState.getCurrentPCState())
        if(hasThirdPartyDeviceTracking) {
            writeInterfaceIniFile(presenter)
        }
        presenter
    }

    fun writeInterfaceIniFile(presenter: IBasePresenter) {
        // The cast throws ClassCastException if the presenter is not a BasePresenter.
        val thirdPartyDeviceIdInterface = ThirdPartyDeviceIdInterface(currentPCState = PCState.getCurrentPCState(),
            presenter = presenter as BasePresenter)
        thirdPartyDeviceIdInterface.writeInterfaceINIFile()
    }
}
