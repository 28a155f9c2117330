/*
 * Lists the episode's coordination notes through a CoordinationNoteDataModel with the None filter.
 * The model is built on first use and dropped whenever a child editor finishes with Save. Clicking
 * a row opens the editor on that note, and the Add Note menu opens it on a new one. Both come back
 * through childFinished, which clears the model between stopping and restarting the list adapter.
 * That way the rows and the empty message are recomputed.
 */
package com.zenlano.pc.business.presenters.notes;

import com.zenlano.business.BasePresenter;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.CoordinationNoteDataModel;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.Notes;

import java.util.List;

/**
 * The coordination notes of the patient's episode, newest first: a note picked opens in the note
 * editor (read-only unless it is the worker's own unsent note), the menu writes a new one, and
 * the list reloads when the editor saves.
 */
public class NotesListPresenter extends PCBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int EMPTY_MESSAGE = 2;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_DATE = 11;
    public static final int ITEM_TYPE = 12;
    public static final int ITEM_AUTHOR = 13;
    public static final int ITEM_TEXT = 14;

    public static final int MENU_ADD = 1;

    /**
     * Null until notes() first runs, and again after a saved edit, which forces a reload.
     */
    private CoordinationNoteDataModel _model = null;

    public NotesListPresenter(PCState pcstate)
    {
        super(pcstate);
    }

    private List<Notes> notes()
    {
        if (_model == null)
            _model = new CoordinationNoteDataModel(_pcstate.Episode.getEpiID(), _db,
                    CoordinationNoteDataModel.CoordinationNoteFilterTypesEnum.None);
        return _model.getNotes();
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(EMPTY_MESSAGE, "There are no notes for this patient.");
        showEmpty();
    }

    private void showEmpty()
    {
        _view.setVisible(EMPTY_MESSAGE, notes().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Coordination Notes - " + _pcstate.Patient.getPatientName());
    }

    @Override
    public void onMenuSetup()
    {
        _view.setupMenuItem(0, MENU_ADD, 0, "Add Note", 0);
    }

    @Override
    public boolean onOptionsItemSelected(int itemId)
    {
        if (itemId != MENU_ADD)
            return super.onOptionsItemSelected(itemId);
        _view.startView(ViewTypes.NotesEditor, new NotesEditorPresenter(_pcstate));
        return true;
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
        Notes note = notes().get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        HDateTime time = note.getTimestamp();
        lh.setText(ITEM_DATE, time == null ? "" : HDateTime.DateFormat_MDY_HM_AMPM.format(time));
        lh.setText(ITEM_TYPE, note.getDescription());
        lh.setText(ITEM_AUTHOR, note.getFullName());
        lh.setText(ITEM_TEXT, note.getNoteText());
        return lh;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        // Clicks past the end of the list are ignored.
        if (position < notes().size())
            _view.startView(ViewTypes.NotesEditor, new NotesEditorPresenter(_pcstate, notes().get(position)));
    }

    @Override
    public void childFinished(IBasePresenter child)
    {
        // A cancelled or unsaved editor leaves the list as it is.
        if (child.getResultCode() != BasePresenter.ResultCodes.Save.Code)
            return;
        // The model is dropped while the adapter is stopped, so the restart reads the notes from a
        // new model.
        _view.stopAdapter(LIST_VIEW);
        _model = null;
        _view.startAdapter(LIST_VIEW);
        // Runs after the restart, so the empty message matches the reloaded notes.
        showEmpty();
    }
}
