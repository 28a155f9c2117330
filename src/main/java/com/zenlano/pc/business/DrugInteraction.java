package com.zenlano.pc.business;

/**
 * One drug-drug interaction of a drug, named by its interaction code in the drug interaction
 * database. Two drugs interact when both carry the same code.
 */
public class DrugInteraction
{
    private final int _ddiCodex;

    public DrugInteraction(final int ddiCodex)
    {
        _ddiCodex = ddiCodex;
    }

    public int getDDICodex()
    {
        return _ddiCodex;
    }
}
