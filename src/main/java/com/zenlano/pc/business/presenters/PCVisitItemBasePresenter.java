package com.zenlano.pc.business.presenters;

import com.zenlano.android.pc.db.query.CompletedItemsQuery;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.interfaces.VisitItem;

/**
 * The base of a presenter that documents one item of the visit's checklist. Whether the item is
 * complete is kept per visit in CompletedItems.
 */
public abstract class PCVisitItemBasePresenter extends PCBasePresenter
{
    private VisitItem _visitItem;
    private boolean _visitItemComplete;

    public PCVisitItemBasePresenter(PCState pcstate)
    {
        super(pcstate);
    }

    /** The checklist item this presenter documents, handed in by whoever starts it. */
    public void setVisitItem(VisitItem visitItem)
    {
        _visitItem = visitItem;
    }

    public VisitItem getVisitItem()
    {
        return _visitItem;
    }

    public void setVisitItemComplete(boolean complete)
    {
        _visitItemComplete = complete;
        if (_visitItem != null && _db != null && _pcstate != null && _pcstate.Visit.isValid())
            new CompletedItemsQuery(_db).markTaskCompleted(_pcstate.Visit.getCsvID(), _visitItem.Description, complete);
    }

    public boolean isVisitItemComplete()
    {
        if (_visitItem != null && _db != null && _pcstate != null && _pcstate.Visit.isValid())
            return new CompletedItemsQuery(_db).isTaskCompleted(_pcstate.Visit.getCsvID(), _visitItem.Description);
        return _visitItemComplete;
    }
}
