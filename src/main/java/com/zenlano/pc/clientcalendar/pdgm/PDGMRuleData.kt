/*
 * Holds one scoring rule: a choice value, its score, and an effective date range.
 */
package com.zenlano.pc.clientcalendar.pdgm

import com.zenlano.interfaces.HDate

data class PDGMRuleData(
    val ruleName: String,
    val ruleEffectiveFrom: HDate,
    val ruleEffectiveTo: HDate,
    val ruleChoice: Int,
    val ruleScore: Int
)
