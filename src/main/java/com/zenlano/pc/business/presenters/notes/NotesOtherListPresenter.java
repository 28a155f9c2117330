/*
 * Shows the other notes of the current episode. They are loaded once through NotesOtherQuery and
 * cached for the presenter's life. Each row carries the date, type, author and text, and a missing
 * value shows as empty text. A click opens a message box titled with the note's type that holds
 * the whole text.
 */
package com.zenlano.pc.business.presenters.notes;

import com.zenlano.android.pc.db.query.NotesOtherQuery;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.lw.NotesOther;

import java.util.List;

/**
 * The other notes of the patient's episode (the notes written outside the visit notes), newest
 * first: a note picked shows its whole text.
 */
public class NotesOtherListPresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int EMPTY_MESSAGE = 2;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_DATE = 11;
    public static final int ITEM_TYPE = 12;
    public static final int ITEM_AUTHOR = 13;
    public static final int ITEM_TEXT = 14;

    /**
     * Null until first read and never reloaded, so a note added elsewhere shows only on a new
     * presenter.
     */
    private List<NotesOther> _notes = null;

    public NotesOtherListPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    private List<NotesOther> notes()
    {
        if (_notes == null)
            _notes = new NotesOtherQuery(_db).loadByEpiid(_pcstate.Episode.getEpiID());
        return _notes;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(EMPTY_MESSAGE, "There are no other notes for this patient.");
        _view.setVisible(EMPTY_MESSAGE, notes().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Notes - " + _pcstate.Patient.getPatientName());
    }

    @Override
    public int getListItemCount(int listID)
    {
        return notes().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // A position past the end gives no row instead of throwing.
        if (position >= notes().size())
            return null;
        NotesOther note = notes().get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        HDateTime time = note.getTimestamp();
        // A note with no timestamp shows an empty date instead of failing the format.
        lh.setText(ITEM_DATE, time == null ? "" : HDateTime.DateFormat_MDY_HM_AMPM.format(time));
        lh.setText(ITEM_TYPE, note.getDescription() == null ? "" : note.getDescription());
        lh.setText(ITEM_AUTHOR, note.getdisplayname() == null ? "" : note.getdisplayname());
        lh.setText(ITEM_TEXT, note.getNoteText() == null ? "" : note.getNoteText());
        return lh;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        // Clicks past the end are ignored, and a note without a type is titled "Note".
        if (position < notes().size())
        {
            NotesOther note = notes().get(position);
            _view.showMessageBox(note.getDescription() == null ? "Note" : note.getDescription(), note.getNoteText(), IBaseView.IconType.INFO);
        }
    }
}
