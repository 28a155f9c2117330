package com.zenlano.pc.clientcalendar.pdgm;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the scoring rules of one grouping (the clinical and functional rules, or the PDGM
 * functional rules of a period) and adds up their scores.
 */
public class RuleCounter
{
    private final List<AbstractRule> mRules = new ArrayList<>();
    private final List<BasePDGMRule> mPDGMRules = new ArrayList<>();

    public void addRule(AbstractRule rule)
    {
        mRules.add(rule);
    }

    public void addRule(BasePDGMRule rule)
    {
        mPDGMRules.add(rule);
    }

    public int getTotalScore()
    {
        int total = 0;
        for (AbstractRule rule : mRules)
            total += rule.getScore();
        for (BasePDGMRule rule : mPDGMRules)
            total += rule.getScore();
        return total;
    }

    /** The rules that fired, in the order they were added. */
    public List<AbstractRule> getTriggeredRules()
    {
        List<AbstractRule> triggered = new ArrayList<>();
        for (AbstractRule rule : mRules)
            if (rule.isTriggered())
                triggered.add(rule);
        return triggered;
    }

    /** The PDGM rules that scored, in the order they were added. */
    public List<BasePDGMRule> getPDGMTriggeredRules()
    {
        List<BasePDGMRule> triggered = new ArrayList<>();
        for (BasePDGMRule rule : mPDGMRules)
            if (rule.isTriggered())
                triggered.add(rule);
        return triggered;
    }
}
