package com.zenlano.pc.clientcalendar.frequencybasedplotting

/**
 * One treatment code of a new order: its id and whether it is treated.
 */
interface INewOrderDetails {
    val tcid: Int?
    val treat: Int
}
