package com.zenlano.pc.clientcalendar.pdgm;

/**
 * Base of the functional scoring rules: a rule works out its score from its answers in calcScore
 * (called from its constructor) and counts as triggered when the score is above zero.
 */
public abstract class BasePDGMRule
{
    protected int mBaseScore = 0;

    protected abstract void calcScore();

    public int getScore()
    {
        return mBaseScore;
    }

    public boolean isTriggered()
    {
        return mBaseScore > 0;
    }
}
