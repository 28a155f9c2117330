/*
 * Dagger module that supplies the client calendar's FrequencyStringEditing.Editor. It builds a
 * FrequencyStringEditor from the state, options, visit, episode and new-order engine that the
 * graph injects.
 */
package com.zenlano.pc.clientcalendar.dagger

import com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditing
import com.zenlano.pc.clientcalendar.frequencybasedplotting.FrequencyStringEditor
import com.zenlano.pc.clientcalendar.frequencybasedplotting.INewOrderEngine
import com.zenlano.pc.clientcalendar.frequencybasedplotting.IPCState
import com.zenlano.pc.interfaces.IEpisode
import com.zenlano.pc.interfaces.IScheduledVisit

import dagger.Module
import dagger.Provides

/**
 * The client calendar's frequency string editor, over the current visit and episode.
 */
@Module
class ClientCalendarDaggerModule {

    /**
     * The method has no scope annotation, so Dagger builds a new FrequencyStringEditor for each
     * request.
     */
    @Provides
    fun provideSmartPlottingFrequencyStringEditor(
        pcState: IPCState,
        options: FrequencyStringEditing.Options,
        currentVisit: IScheduledVisit,
        currentEpisode: IEpisode,
        newOrderEngine: INewOrderEngine
    ): FrequencyStringEditing.Editor = FrequencyStringEditor(pcState, options, currentVisit, currentEpisode, newOrderEngine)
}
