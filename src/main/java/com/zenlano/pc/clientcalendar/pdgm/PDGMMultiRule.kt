package com.zenlano.pc.clientcalendar.pdgm

/**
 * Calculates a score from the rule and the array of supplied answers. Calculated after init().
 *
 * @param rule : The rules data for this question. Based on the period and question choice.
 * @param answers - Answers to a question that has multiple choices for the given period.
 */
data class PDGMMultiRule(val rule: PDGMRuleData, val answers: IntArray) : BasePDGMRule() {

    init {
        calcScore()
    }

    /**
     * Used to calculate the score for the rule and set the value of the mBaseScore.
     * The rule score applies when the number of answers equal to 1 reaches the rule choice;
     * otherwise the score is 0.
     */
    override fun calcScore() {
        // Example: ruleChoice 2 with answers [1, 0, 1] counts two 1s, so ruleScore applies. With
        // ruleChoice 0 it always applies.
        mBaseScore = if (rule.ruleChoice <= answers.count { it == 1 }) rule.ruleScore else 0
    }
}
