/*
 * Edits the single note held in _note, which is either a new Notes object or the one passed in.
 * The dropdown and the text field write straight into _note and set _changed, which makes leaving
 * ask whether to save. Read-only is fixed at construction, and a new note is always editable.
 * onSave checks the input, fills the episode, visit and agent fields on a new note, and stamps the
 * time. It then writes through NotesQuery and closes with Save.
 */
package com.zenlano.pc.business.presenters.notes;

import com.zenlano.android.pc.db.query.NoteTypesQuery;
import com.zenlano.android.pc.db.query.NotesQuery;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.NoteTypes;
import com.zenlano.pc.interfaces.lw.Notes;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a coordination note of the patient's episode, or changes one: the note type and the
 * text. Only the worker's own note that the server has not received yet can be changed; any
 * other note is shown read-only. Saving writes the note through {@link NotesQuery}.
 */
public class NotesEditorPresenter extends PCBasePresenter
{
    public static final int NOTE_TYPE = 1;
    public static final int NOTE_TEXT = 2;
    public static final int SAVE_BUTTON = 3;
    public static final int CANCEL_BUTTON = 4;

    private final Notes _note;
    private final boolean _isNew;
    private final boolean _readOnly;
    private final List<NoteTypes> _noteTypes;
    private boolean _changed = false;
    /**
     * The caller's list, which a new note joins after saving. It is null when the caller gave
     * none, and then nothing is appended.
     */
    private List<Notes> _notes;

    /** A new note, which joins the caller's notes once saved. */
    public NotesEditorPresenter(PCState pcstate, List<Notes> notes, com.zenlano.pc.business.NotesHelper notesHelper)
    {
        // The chained constructor sets every final field; _notes is the only extra here.
        this(pcstate);
        _notes = notes;
    }

    /** A new note. */
    public NotesEditorPresenter(PCState pcstate)
    {
        super(pcstate);
        _isNew = true;
        _readOnly = false;
        _note = new Notes();
        _noteTypes = new NoteTypesQuery(_db).loadAllActive();
    }

    /** An existing note. */
    public NotesEditorPresenter(PCState pcstate, Notes note)
    {
        super(pcstate);
        _isNew = false;
        _note = note;
        // Editing is allowed only for a note still marked as an Add whose author is the signed-in
        // agent. A null author makes the note read-only.
        _readOnly = !TransactionType.Add.equals(note.gettranstype())
                || note.getN_AgentID() == null || note.getN_AgentID() != _pcstate.Agent.getAgentID();
        _noteTypes = new NoteTypesQuery(_db).loadAllActive();
    }

    public Notes getNote()
    {
        return _note;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        List<String> names = new ArrayList<>();
        int selected = -1;
        for (int i = 0; i < _noteTypes.size(); i++)
        {
            names.add(_noteTypes.get(i).getDescription());
            // Preselects the type the note already has. When none matches, the selection stays -1
            // and the prompt shows.
            if (_noteTypes.get(i).getNoteType() != null && _noteTypes.get(i).getNoteType().equals(_note.getN_NoteType()))
                selected = i;
        }
        _view.setDropDownListItems(NOTE_TYPE, names, selected, true, "Select a note type");
        _view.setText(NOTE_TEXT, _note.getNoteText());
        if (_readOnly)
        {
            _view.setEnabled(NOTE_TYPE, false);
            _view.setEnabled(NOTE_TEXT, false);
            // Hiding Save leaves Cancel as the way out; onSave also refuses to write a read-only
            // note.
            _view.setVisible(SAVE_BUTTON, IBaseView.VisibilityType.GONE);
        }
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle(_isNew ? "New Note" : _readOnly ? "Note" : "Edit Note");
    }

    @Override
    public void onDropDownItemSelected(int position, int spinnerId, String name, long itemId)
    {
        // Ignored on read-only notes and for positions outside the type list.
        if (spinnerId != NOTE_TYPE || _readOnly || position < 0 || position >= _noteTypes.size())
            return;
        _note.setN_NoteType(_noteTypes.get(position).getNoteType());
        _changed = true;
    }

    @Override
    public boolean onTextEditChanged(int viewId, String content)
    {
        // Other fields, and any field of a read-only note, go to the base class unchanged.
        if (viewId != NOTE_TEXT || _readOnly)
            return super.onTextEditChanged(viewId, content);
        _note.setNoteText(content);
        _changed = true;
        return true;
    }

    @Override
    public boolean onButtonPressed(int viewId)
    {
        switch (viewId)
        {
            case SAVE_BUTTON:
                onSave();
                return true;
            case CANCEL_BUTTON:
                setResultCode(ResultCodes.Cancel);
                closeView();
                return true;
            default:
                return super.onButtonPressed(viewId);
        }
    }

    @Override
    public void onSave()
    {
        // A read-only note closes without saving and without setting a result code.
        if (_readOnly)
        {
            closeView();
            return;
        }
        // Text of only blanks counts as empty, so "   " is refused, as is a missing type.
        if (_note.getN_NoteType() == null || Utilities.isNullOrEmpty(_note.getNoteText()) || _note.getNoteText().trim().isEmpty())
        {
            _view.showMessageBox("Please select a note type and enter the note.", IBaseView.IconType.WARNING);
            return;
        }
        // Trimmed before it is stored, so leading and trailing blanks are not kept.
        _note.setNoteText(_note.getNoteText().trim());
        if (_isNew)
        {
            _note.setN_epiid(_pcstate.Episode.getEpiID());
            // A new note needs a visit in the state: its csvid and status are copied onto the
            // note.
            _note.setcsvid(_pcstate.Visit.getCsvID());
            _note.setN_AgentID(_pcstate.Agent.getAgentID());
            _note.setWorkerID(_pcstate.Agent.getAgentID());
            if (_pcstate.Visit.getVisitStatus() != null)
                _note.setVisitStatus(_pcstate.Visit.getVisitStatus().Code);
            _note.settranstype(TransactionType.Add.Code);
            _note.setLWStateForced(LWBase.LWStates.NEW);
        }
        // Every save, new or edited, refreshes the timestamp.
        _note.setTimestamp(new HDateTime());
        NotesQuery.saveLW(_db, _note);
        if (_notes != null && _isNew)
            _notes.add(_note);
        setResultCode(ResultCodes.Save);
        closeView();
    }

    @Override
    protected IBasePresenter.CancelQueryBehavior getCancelBehavior()
    {
        // Asks before leaving only after a type pick or a text change; an untouched note closes at
        // once.
        return _changed ? IBasePresenter.CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY : IBasePresenter.CancelQueryBehavior.LEAVE;
    }
}
