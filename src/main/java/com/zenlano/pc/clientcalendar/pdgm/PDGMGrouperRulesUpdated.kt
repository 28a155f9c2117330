package com.zenlano.pc.clientcalendar.pdgm

import com.zenlano.interfaces.HDate
import java.util.Calendar

/**
 * PDGM grouping rules, each effective from a start date to an end date.
 * January 1st, 2024 is the start date of the current rules.
 */

class PDGMGrouperRulesUpdated {

    /**
     * Entries without explicit dates get the current period. getRule matches a single answer on
     * name, choice and period start together.
     */
    enum class CurrentRule(val ruleName: String, val ruleChoice: Int, val ruleScore: Int, val effectiveFrom: HDate = PDGM_CURRENT_START, val effectiveTo: HDate = PDGM_CURRENT_END) {
        RULE_M1800_2(M1800, 2, 3),
        RULE_M1800_3(M1800, 3, 3),
        RULE_M1810_2(M1810, 2, 5),
        RULE_M1810_3(M1810, 3, 5),
        RULE_M1820_2(M1820, 2, 3),
        RULE_M1820_3(M1820, 3, 11),
        RULE_M1830_2(M1830, 2, 0),
        RULE_M1830_3(M1830, 3, 7),
        RULE_M1830_4(M1830, 4, 7),
        RULE_M1830_5(M1830, 5, 14),
        RULE_M1830_6(M1830, 6, 14),
        RULE_M1840_2(M1840, 2, 6),
        RULE_M1840_3(M1840, 3, 6),
        RULE_M1840_4(M1840, 4, 6),
        RULE_M1850_1(M1850, 1, 3),
        RULE_M1850_2(M1850, 2, 6),
        RULE_M1850_3(M1850, 3, 6),
        RULE_M1850_4(M1850, 4, 6),
        RULE_M1850_5(M1850, 5, 6),
        RULE_M1860_2(M1860, 2, 6),
        RULE_M1860_3(M1860, 3, 4),
        RULE_M1860_4(M1860, 4, 20),
        RULE_M1860_5(M1860, 5, 20),
        RULE_M1860_6(M1860, 6, 20),
        RULE_M1033_M(M1033, 4, 11),

    }

    /** List of rules, each valid from its effective from date thru its effective to date. */
    private val ruleList = mutableListOf<PDGMRuleData>()

    /**
     * ruleList is filled once per instance, before any getRule call can read it.
     */
    init {
        initGroupingRules()
    }

    /**
     * Creates the list of rules that gets set once during the class init() start.
     */
    private fun initGroupingRules() {
        // ruleList follows the enum declaration order, which decides which rule firstOrNull
        // returns when several match.
        for (rule in CurrentRule.values()) {
            addRule(rule.ruleName, rule.effectiveFrom, rule.effectiveTo, rule.ruleChoice, rule.ruleScore)
        }
    }

    /**
     * Gets a single multiple choice question mapped to a PDGMSingleRule with a score for a period or the default score.
     */
    fun getRule(ruleName: String, periodStartDate: HDate, answer: Int): PDGMSingleRule {
        // An unlisted name or choice, or a period start outside the rule's range, matches nothing
        // here and falls back to the default.
        val rule = ruleList.firstOrNull {
            it.ruleName == ruleName &&
                    it.ruleChoice == answer &&
                    periodStartDate.isBetween(it.ruleEffectiveFrom, it.ruleEffectiveTo)
        }

        // The default carries PDGM_DEFAULT_SCORE and uses the period start as both its from and to
        // date.
        return PDGMSingleRule(rule ?: getDefaultRuleForChoice(ruleName, periodStartDate, answer), answer)
    }

    /**
     * Gets a multi-choice question mapped to a PDGMMultiRule with a score for the period or the default score.
     */
    fun getRule(ruleName: String, periodStartDate: HDate, answers: IntArray): PDGMMultiRule {
        // Choice is not matched here, so for a name with several entries the first declared one is
        // used. For M1800 that is RULE_M1800_2, with choice 2 and score 3.
        val rule = ruleList.firstOrNull {
            it.ruleName == ruleName && periodStartDate.isBetween(it.ruleEffectiveFrom, it.ruleEffectiveTo)
        }

        // The default has choice 0, which any answer count reaches, but its score is still
        // PDGM_DEFAULT_SCORE.
        return PDGMMultiRule(rule ?: getDefaultRuleForChoice(ruleName, periodStartDate), answers)
    }

    /**
     * Helper method to add rules to the list.
     */
    private fun addRule(
        ruleName: String,
        ruleEffectiveFrom: HDate,
        ruleEffectiveTo: HDate,
        ruleChoice: Int,
        ruleScore: Int
    ) {
        ruleList.add(
            PDGMRuleData(
                ruleName = ruleName,
                ruleEffectiveFrom = ruleEffectiveFrom,
                ruleEffectiveTo = ruleEffectiveTo,
                ruleChoice = ruleChoice,
                ruleScore = ruleScore
            )
        )
    }

    /**
     * Returns a default rule with the default score for any answer that doesn't match a rule.
     */
    private fun getDefaultRuleForChoice(
        ruleName: String,
        ruleDate: HDate,
        ruleChoice: Int = 0) = PDGMRuleData(
        ruleName,
        ruleDate,
        ruleDate,
        ruleChoice,
        PDGM_DEFAULT_SCORE
    )

    companion object {

        private const val currentYear = 2024
        private const val startMonth = 0 // January is 0
        private const val startDay = 1

        val PDGM_CURRENT_START = HDate.valueOf(currentYear, startMonth, startDay)
        // One year after the start, minus one day, so the inclusive range covers exactly one year.
        val PDGM_CURRENT_END =
            PDGM_CURRENT_START.add(Calendar.YEAR, 1).add(Calendar.DATE, -1)
        val PDGM_UPCOMING_START = PDGM_CURRENT_START.add(Calendar.YEAR, 1)
        // Shifted from PDGM_CURRENT_END, so the upcoming range also ends the day before the start
        // that follows it.
        val PDGM_UPCOMING_END = PDGM_CURRENT_END.add(Calendar.YEAR, 1)

        const val M1800 = "m1800"
        const val M1810 = "m1810"
        const val M1820 = "m1820"
        const val M1830 = "m1830"
        const val M1840 = "m1840"
        const val M1850 = "m1850"
        const val M1860 = "m1860"
        const val M1033 = "m1033"
        const val PDGM_DEFAULT_SCORE = 0
    }
}
