package com.zenlano.pc.interfaces;

/**
 * Sets the visit item (view state) that the visit shows next.
 */
public interface ISettableVisitItem
{
    public void setVisitItem(VisitItem visitItem);
}
