package com.zenlano.pc.clientcalendar.frequencybasedplotting

/**
 * The new-order engine of the current visit, as the frequency editor reads it: the details of
 * the order being written.
 */
interface INewOrderEngine {
    fun getDetails(areFutureInterventionsAndGoalsNeeded: Boolean?, isTransactionAlreadyOpen: Boolean?): Array<out INewOrderDetails?>?
}
