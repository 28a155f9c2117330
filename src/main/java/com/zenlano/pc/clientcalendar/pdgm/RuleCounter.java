package com.zenlano.pc.clientcalendar.pdgm;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the functional scoring rules of one period and adds up their scores.
 */
public class RuleCounter
{
    private final List<BasePDGMRule> mRules = new ArrayList<>();

    public void addRule(BasePDGMRule rule)
    {
        mRules.add(rule);
    }

    public int getTotalScore()
    {
        int total = 0;
        for (BasePDGMRule rule : mRules)
            total += rule.getScore();
        return total;
    }

    /** The rules that scored, in the order they were added. */
    public List<BasePDGMRule> getPDGMTriggeredRules()
    {
        List<BasePDGMRule> triggered = new ArrayList<>();
        for (BasePDGMRule rule : mRules)
            if (rule.isTriggered())
                triggered.add(rule);
        return triggered;
    }
}
