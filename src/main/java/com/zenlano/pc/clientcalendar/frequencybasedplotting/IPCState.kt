package com.zenlano.pc.clientcalendar.frequencybasedplotting

/**
 * What frequency plotting reads of the current state.
 */
interface IPCState {
    val isVisitTransitionedFromPathwaysToCarePlan: Boolean
}
