/*
 * Dagger module that supplies the current patient, episode, agent and visit, and the state object
 * itself. Each provider calls PCState.getCurrentPCState() at the moment it runs. An injected value
 * therefore reflects whatever state is current when the graph resolves it, not when the module was
 * created.
 */
package com.zenlano.pc.business

import com.zenlano.pc.business.services.orders.NewOrderEngine
import com.zenlano.pc.clientcalendar.frequencybasedplotting.INewOrderEngine
import com.zenlano.pc.clientcalendar.frequencybasedplotting.IPCState
import com.zenlano.pc.interfaces.IAgent
import com.zenlano.pc.interfaces.IEpisode
import com.zenlano.pc.interfaces.IPatient
import com.zenlano.pc.interfaces.IScheduledVisit
import dagger.Module
import dagger.Provides

@Module
class PCStateModule {

    @Provides
    fun provideCurrentPatient(): IPatient {
        return PCState.getCurrentPCState().Patient
    }

    @Provides
    fun provideCurrentEpisode(): IEpisode {
        return PCState.getCurrentPCState().Episode
    }

    @Provides
    fun provideLoggedInAgent(): IAgent {
        return PCState.getCurrentPCState().Agent
    }

    @Provides
    fun provideCurrentVisit(): IScheduledVisit {
        return PCState.getCurrentPCState().Visit
    }

    @Provides
    fun providePCState(): IPCState {
        return PCState.getCurrentPCState()
    }

    @Provides
    fun provideNewOrderEngine(): INewOrderEngine {
        // Reuses the current NewOrderEngine when there is one; otherwise it builds a new engine on
        // each call, and this module does not keep it.
        return NewOrderEngine.getCurrentNewOrderEngine() ?: NewOrderEngine()
    }
}
