package com.zenlano.pc.interfaces

import com.zenlano.interfaces.HDate
import com.zenlano.interfaces.HDateTime

/**
 * The episode of care that the current patient is in.
 */
interface IEpisode {
    val epiID: Int
    val serviceLineTypeID: Int
    val serviceLineID: Int
    /** Start of episode. */
    val SOE: HDateTime?
    val hchbStartDate: HDate?
    /** End of episode. */
    val EOE: HDateTime?
}
