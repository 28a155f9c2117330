package com.zenlano.pc.interfaces;

/**
 * A presenter that stands for an item of the visit: the visit hands it its item and asks whether
 * the item is complete.
 */
public interface IVisitItemPresenter
{
    void setVisitItem(VisitItem visitItem, boolean hasServiceCodeChanged);

    boolean isVisitItemComplete();
}
