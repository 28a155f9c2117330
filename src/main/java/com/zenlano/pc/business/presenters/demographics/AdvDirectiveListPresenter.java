/*
 * Shows the episode's advance directives in a single list. The directives are loaded on first use
 * and then kept, so the row count, the rows and the empty message all read the same list. The
 * listID argument is never checked, so every list id gets these same rows.
 */
package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.android.pc.db.query.PatientAdvanceDirectivesQuery;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.lw.PatientAdvanceDirectives;

import java.util.List;

/**
 * The advance directives of the patient's episode (list id 1): what each is, where the document
 * is kept and when it was signed.
 */
public class AdvDirectiveListPresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = DemographicsBaseListPresenter.LIST_VIEW;
    public static final int EMPTY_MESSAGE = DemographicsBaseListPresenter.EMPTY_MESSAGE;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_DESCRIPTION = 11;
    public static final int ITEM_LOCATION = 12;
    public static final int ITEM_DATE_SIGNED = 13;

    private List<PatientAdvanceDirectives> _list = null;

    public AdvDirectiveListPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    private List<PatientAdvanceDirectives> list()
    {
        // The query runs only once per presenter, so later database changes show up only in a new
        // presenter.
        if (_list == null)
            _list = new PatientAdvanceDirectivesQuery(_db).loadByEpiid(_pcstate.Episode.getEpiID());
        return _list;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(EMPTY_MESSAGE, "There are no advance directives for this patient.");
        // The empty message is VISIBLE only when there are no directives, and GONE otherwise.
        _view.setVisible(EMPTY_MESSAGE, list().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Advance Directives - " + _pcstate.Patient.getPatientName());
    }

    @Override
    public int getListItemCount(int listID)
    {
        return list().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // A position at or past the end of the list gives null rather than a row.
        if (position >= list().size())
            return null;
        PatientAdvanceDirectives directive = list().get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        lh.setText(ITEM_DESCRIPTION, directive.getDescription());
        lh.setText(ITEM_LOCATION, directive.getLocation());
        HDateTime signed = directive.getDateSigned();
        // A directive with no signed date shows empty text instead of a "Signed" label.
        lh.setText(ITEM_DATE_SIGNED, signed == null ? "" : "Signed " + HDateTime.DateFormat_MDY.format(signed));
        return lh;
    }
}
