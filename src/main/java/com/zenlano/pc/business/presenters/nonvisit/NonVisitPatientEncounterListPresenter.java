/*
 * Lists the encounters of the current episode. They are loaded once through PatientEncountersQuery
 * on first use and kept for the presenter's life. onCreated sets the empty-message text and shows
 * it only when the list has no rows. The list adapter then asks for the count and for each row,
 * built as a ListHolder holding the type, start and end texts.
 */
package com.zenlano.pc.business.presenters.nonvisit;

import com.zenlano.android.pc.db.query.PatientEncountersQuery;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.lw.PatientEncounters;

import java.util.List;

/**
 * The encounters of the patient's episode that were recorded outside a visit, oldest first:
 * one row each with its type, start and end.
 */
public class NonVisitPatientEncounterListPresenter extends PCBasePresenter
{
    /**
     * View ids the screen binds to: the list, and the message shown when it has no rows. The
     * ITEM_* ids address the parts of each row.
     */
    public static final int LIST_VIEW = 1;
    public static final int EMPTY_MESSAGE = 2;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_TYPE = 11;
    public static final int ITEM_START = 12;
    public static final int ITEM_END = 13;

    /**
     * Loaded lazily by list(). Null means not loaded yet; once loaded it is never reloaded.
     */
    private List<PatientEncounters> _list = null;

    public NonVisitPatientEncounterListPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    private List<PatientEncounters> list()
    {
        if (_list == null)
            _list = new PatientEncountersQuery(_db).loadByPatientEncountersEpiid(_pcstate.Episode.getEpiID());
        return _list;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(EMPTY_MESSAGE, "There are no encounters for this patient.");
        _view.setVisible(EMPTY_MESSAGE, list().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Encounters - " + _pcstate.Patient.getPatientName());
    }

    @Override
    public int getListItemCount(int listID)
    {
        return list().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // A position past the end gives no row instead of throwing.
        if (position >= list().size())
            return null;
        PatientEncounters encounter = list().get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        // A null type still shows the prefix, giving "Encounter type " with nothing after it.
        lh.setText(ITEM_TYPE, "Encounter type " + (encounter.getencountertype() == null ? "" : encounter.getencountertype()));
        lh.setText(ITEM_START, format(encounter.getstarttime()));
        lh.setText(ITEM_END, format(encounter.getendtime()));
        return lh;
    }

    private static String format(HDateTime time)
    {
        // A missing start or end time shows as an empty cell rather than failing the format.
        return time == null ? "" : HDateTime.DateFormat_MDY_HM_AMPM.format(time);
    }
}
