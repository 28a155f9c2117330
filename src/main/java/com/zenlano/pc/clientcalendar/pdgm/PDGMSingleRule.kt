/*
 * Scores one answer against a rule, computing mBaseScore as soon as the object is constructed.
 */
package com.zenlano.pc.clientcalendar.pdgm

data class PDGMSingleRule(val rule : PDGMRuleData, val answer : Int) : BasePDGMRule() {


    override fun calcScore() {
        // A matching answer earns the full rule score; otherwise zero. For example, with choice 2
        // and score 5, answer 2 gives 5 and answer 3 gives 0.
        mBaseScore = if (rule.ruleChoice == answer) rule.ruleScore else 0
    }

    init {
        calcScore()
    }
}
