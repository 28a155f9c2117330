/*
 * Lists the physicians of the current episode, loaded on first use and then cached. Rows and
 * details come from PhysicianSearchPresenter's row builder and details dialog, so both screens
 * show a physician the same way. The empty message is made visible only when the episode has no
 * physicians.
 */
package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.android.pc.db.query.PhysicianQuery;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.presenters.PhysicianSearchPresenter;
import com.zenlano.pc.interfaces.lw.Physician;

import java.util.List;

/**
 * The physicians of the patient's episode (list id 1), one row each with name, address and
 * phone; a physician picked shows the physician's details.
 */
public class PhysicianListPresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = DemographicsBaseListPresenter.LIST_VIEW;
    public static final int EMPTY_MESSAGE = DemographicsBaseListPresenter.EMPTY_MESSAGE;

    /**
     * Null until first use and never reset, so physicians added later appear only in a new
     * presenter.
     */
    private List<Physician> _list = null;

    public PhysicianListPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    private List<Physician> list()
    {
        if (_list == null)
            _list = new PhysicianQuery(_db).loadByEpiid(_pcstate.Episode.getEpiID());
        return _list;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(EMPTY_MESSAGE, "There are no physicians for this episode.");
        _view.setVisible(EMPTY_MESSAGE, list().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Physicians - " + _pcstate.Patient.getPatientName());
    }

    @Override
    public int getListItemCount(int listID)
    {
        return list().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // Positions past the end give null rather than an out-of-range error.
        return position < list().size() ? PhysicianSearchPresenter.physicianRow(list().get(position)) : null;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        // A tap beyond the loaded rows does nothing.
        if (position >= list().size())
            return;
        PhysicianSearchPresenter.showDetails(_view, list().get(position));
    }
}
