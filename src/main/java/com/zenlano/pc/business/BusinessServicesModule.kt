/*
 * Supplies Dagger bindings for the scheduling service and the Falcon session.
 */
package com.zenlano.pc.business

import com.zenlano.android.communications.IFalconSession
import com.zenlano.android.communications.scheduling.FrequencyBasedPlottingService
import com.zenlano.android.communications.token.IdpService
import com.zenlano.android.pc.datasource.datasource.ITokenDataSource
import com.zenlano.interfaces.ISystemAPI
import com.zenlano.pc.business.clientcalendar.FrequencyBasedSchedulingService
import com.zenlano.pc.business.clientcalendar.SchedulingService
import dagger.Module
import dagger.Provides

@Module
class BusinessServicesModule {

    /**
     * Binds SchedulingService to FrequencyBasedSchedulingService, built from the four dependencies
     * the graph supplies.
     */
    @Provides
    fun provideSchedulingService(
        plottingService: FrequencyBasedPlottingService, authorizationService: IdpService,
        tokenDataSource: ITokenDataSource, systemApi: ISystemAPI) : SchedulingService =
        FrequencyBasedSchedulingService(plottingService, authorizationService, tokenDataSource, systemApi)

    /**
     * Unscoped, so each injection builds a new session from the current ACCOUNT_ID and SERVER_CODE
     * settings; the two middle arguments are null.
     */
    @Provides
    fun providePCFalconSession() : IFalconSession =
        PCFalconSession(Settings.ACCOUNT_ID.valueAsInt, null, null, Settings.SERVER_CODE.value)


}
