/*
 * Holds a nullable referralDate and a non-null oasisEpisodeTiming string as data.
 */
package com.zenlano.pc.interfaces.lw

import com.zenlano.interfaces.HDateTime

data class OasisPatientInformation(
    val referralDate: HDateTime?,
    val oasisEpisodeTiming: String
)
