/*
 * Shows the episode's physicians as a list and hands the chosen one back to the presenter that
 * opened it. The list is loaded once in the constructor. A click on a row, or a physician picked
 * in a child search screen, goes through select, which stores the physician, sets a Save result
 * and closes the view; the caller then reads getSelectedPhysician.
 */
package com.zenlano.pc.business.neworders;

import com.zenlano.android.pc.db.query.PhysicianQuery;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.presenters.PhysicianSearchPresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.Physician;

import java.util.List;

/**
 * The physicians of the patient's episode, for an order to be sent to: a pick hands the
 * physician back through {@link #getSelectedPhysician()}; the search button looks among all
 * physicians instead.
 */
public class PhysicianListEpisodePresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = 1;
    /**
     * The view ID that onButtonPressed handles itself; the list methods do not check listID.
     */
    public static final int SEARCH_BUTTON = 2;

    private final List<Physician> _list;
    private Physician _selectedPhysician = null;

    public PhysicianListEpisodePresenter(PCState pcstate)
    {
        super(pcstate);
        // Loaded once, so the list shows the episode's physicians as they were when the presenter
        // was made.
        _list = new PhysicianQuery(_db).loadByEpiid(_pcstate.Episode.getEpiID());
    }

    /**
     * True when the episode query found at least one physician.
     */
    public boolean hasEpisodePhysicians()
    {
        return !_list.isEmpty();
    }

    /** The physician picked, or null when the list closed without one. */
    public Physician getSelectedPhysician()
    {
        return _selectedPhysician;
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Episode Physicians");
    }

    @Override
    public int getListItemCount(int listID)
    {
        return _list.size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // A position past the end gives null rather than throwing. Rows are built by the same
        // physicianRow as in the physician search.
        return position < _list.size() ? PhysicianSearchPresenter.physicianRow(_list.get(position)) : null;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        // The same bounds guard as getListItemData; a click outside the list is ignored.
        if (position < _list.size())
            select(_list.get(position));
    }

    @Override
    public boolean onButtonPressed(int viewId)
    {
        // Any other button goes to the base presenter, whose return value says whether it was
        // handled.
        if (viewId != SEARCH_BUTTON)
            return super.onButtonPressed(viewId);
        _view.startView(ViewTypes.PhysicianSearch, new PhysicianSearchPresenter(_pcstate));
        return true;
    }

    @Override
    public void childFinished(IBasePresenter child)
    {
        // A search screen closed without a pick leaves this screen open with nothing selected;
        // only a chosen physician closes it.
        if (child instanceof PhysicianSearchPresenter && ((PhysicianSearchPresenter) child).getSelectedPhysician() != null)
            select(((PhysicianSearchPresenter) child).getSelectedPhysician());
    }

    private void select(Physician physician)
    {
        _selectedPhysician = physician;
        // The Save result is set before closeView, so the parent sees that a physician was chosen.
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
