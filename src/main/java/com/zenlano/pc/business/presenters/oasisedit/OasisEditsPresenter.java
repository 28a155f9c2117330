package com.zenlano.pc.business.presenters.oasisedit;

import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IQuery;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.lw.OasisEditsJoinOasisEditResponses;

import java.util.List;

/**
 * The OASIS edits the office sent for one episode, each with its response. Marking them
 * completed saves the episode's edits as completed and closes with Save, so the patient list
 * refreshes.
 */
public class OasisEditsPresenter extends PCBasePresenter
{
    public static final int EDITS_LIST_VIEW = 1;
    public static final int EDIT_ITEM_VIEW = 2;
    public static final int EDIT_TEXT = 3;
    public static final int EDIT_RESPONSE = 4;
    public static final int COMPLETE_BUTTON = 5;

    private final List<OasisEditsJoinOasisEditResponses> _edits;
    private final String _title;

    public OasisEditsPresenter(PCState pcstate, List<OasisEditsJoinOasisEditResponses> edits, String title)
    {
        super(pcstate);
        _edits = edits;
        _title = title;
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setTitle(_title);
    }

    @Override
    public int getListItemCount(int listID)
    {
        return listID == EDITS_LIST_VIEW ? _edits.size() : 0;
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        OasisEditsJoinOasisEditResponses edit = _edits.get(position);
        ListHolder row = new ListHolder(EDIT_ITEM_VIEW);
        row.setText(EDIT_TEXT, edit.getEditText() == null ? "" : edit.getEditText());
        row.setText(EDIT_RESPONSE, edit.getResponse() == null ? "" : edit.getResponse());
        return row;
    }

    @Override
    public boolean onButtonPressed(int id)
    {
        if (id != COMPLETE_BUTTON)
            return false;

        // All rows belong to the one episode the list was loaded for.
        if (!_edits.isEmpty())
        {
            IQuery query = _db.createQuery("UPDATE OasisEdits SET Completed = 1 WHERE epiid = @epiid");
            query.addParameter("@epiid", _edits.get(0).getEpiid());
            _db.execNonQuery(query);
        }
        setResultCode(ResultCodes.Save);
        closeView();
        return true;
    }
}
