/*
 * Checks how the updated PDGM grouper rules score a period's functional answers and its seven
 * M1033 flags under the rules in force at the period's start date, and how the earlier
 * PDGMGrouperRules score from their own table. The score helper asks PDGMGrouperRulesUpdated for
 * one rule per item, dated by the period start, and adds each to a fresh RuleCounter, which sums
 * the points and lists as triggered the rules that scored above zero. The first test then reads
 * the total against the WOUND grouping's high threshold for the same date.
 */
package com.zenlano.pc.clientcalendar.pdgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlano.interfaces.HDate;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The functional score of a period from its answers, under the rules of the period's date, and the grouping thresholds it is read against. */
public class PDGMFunctionalScoreTest
{
    /**
     * A start date under which the updated rules give points; the second test uses a 2023 date for
     * comparison.
     */
    private static final HDate IN_2024 = HDate.valueOf(2024, 5, 1);

    /**
     * Each answer argument is the single value for its item; m1033 holds seven 0/1 flags, and the
     * test comments count its 1s as hospitalization risks.
     */
    private static RuleCounter score(HDate periodStart, int m1800, int m1810, int m1820, int m1830, int m1840, int m1850, int m1860, int[] m1033)
    {
        // A fresh rules object and counter for each call, so separate calls never share a total.
        PDGMGrouperRulesUpdated rules = new PDGMGrouperRulesUpdated();
        RuleCounter counter = new RuleCounter();
        counter.addRule(rules.getRule(PDGMGrouperRulesUpdated.M1033, periodStart, m1033));
        counter.addRule(rules.getRule(PDGMGrouperRulesUpdated.M1800, periodStart, m1800));
        counter.addRule(rules.getRule(PDGMGrouperRulesUpdated.M1810, periodStart, m1810));
        counter.addRule(rules.getRule(PDGMGrouperRulesUpdated.M1820, periodStart, m1820));
        counter.addRule(rules.getRule(PDGMGrouperRulesUpdated.M1830, periodStart, m1830));
        counter.addRule(rules.getRule(PDGMGrouperRulesUpdated.M1840, periodStart, m1840));
        counter.addRule(rules.getRule(PDGMGrouperRulesUpdated.M1850, periodStart, m1850));
        counter.addRule(rules.getRule(PDGMGrouperRulesUpdated.M1860, periodStart, m1860));
        return counter;
    }

    @Test
    public void aPeriodIsScoredFromItsAnswers()
    {
        RuleCounter counter = score(IN_2024, 2, 3, 3, 5, 2, 1, 4, new int[] { 1, 1, 0, 1, 1, 0, 0 });

        // 3 + 5 + 11 + 14 + 6 + 3 + 20, and 11 for four hospitalization risks
        assertEquals(73, counter.getTotalScore());
        // All eight rules scored above zero, so each one is listed as triggered.
        assertEquals(8, counter.getPDGMTriggeredRules().size());
        ClinicalGrouping wound = new PdgmClinicalGroupingUpdated().getGrouping("WOUND", IN_2024);
        // The 2024 total must reach at least the high threshold of the WOUND grouping for the same
        // date.
        assertTrue(counter.getTotalScore() >= wound.getHigh());
    }

    @Test
    public void answersWithoutARuleScoreNothing()
    {
        // Independent answers, three risks only, and the 0-point bathing answer
        RuleCounter counter = score(IN_2024, 0, 0, 1, 2, 0, 0, 0, new int[] { 1, 1, 1, 0, 0, 0, 0 });
        assertEquals(0, counter.getTotalScore());
        // With every rule at zero points, none is listed as triggered.
        assertTrue(counter.getPDGMTriggeredRules().isEmpty());

        // A period before the rules took effect gets the default score, as does its grouping.
        HDate in2023 = HDate.valueOf(2023, 5, 1);
        // Answers like those that scored 73 in 2024, again with four risks flagged, give 0 under a
        // 2023 start.
        assertEquals(0, score(in2023, 2, 3, 3, 5, 2, 1, 4, new int[] { 1, 1, 1, 1, 0, 0, 0 }).getTotalScore());
        assertEquals(0, new PdgmClinicalGroupingUpdated().getGrouping("WOUND", in2023).getHigh());
    }

    @Test
    public void theEarlierRulesScoreTheirOwnTable()
    {
        // The earlier rules are built directly as inner classes of a PDGMGrouperRules instance and
        // take no date.
        PDGMGrouperRules rules = new PDGMGrouperRules();
        RuleCounter counter = new RuleCounter();
        counter.addRule(rules.new M1033HospRiskRule(new int[] { 1, 1, 1, 0, 0, 0, 0 }));
        counter.addRule(rules.new M1820DressLowerAbilityRule(3));
        counter.addRule(rules.new M1830BathingRule(5));
        // Three risks score nothing here, so the total is dressing lower body at 3 (12 points)
        // plus bathing at 5 (17 points).
        assertEquals(12 + 17, counter.getTotalScore());

        List<String> names = new ArrayList<>();
        for (BasePDGMRule rule : counter.getPDGMTriggeredRules())
            names.add(rule.getClass().getSimpleName());
        // The M1033 rule scored zero and is left out; the two scoring rules appear in the order
        // they were added.
        assertEquals(List.of("M1820DressLowerAbilityRule", "M1830BathingRule"), names);

        // A second M1033 rule, now with four risks, adds 10 points to the earlier 29.
        counter.addRule(rules.new M1033HospRiskRule(new int[] { 1, 1, 1, 1, 0, 0, 0 }));
        assertEquals(10 + 12 + 17, counter.getTotalScore());
    }
}
