/*
 * Shows and edits the face-to-face record that the helper holds for the episode. On creation it
 * copies the record's encounter date into _encounterDate and its comment into the text box. When
 * the helper is read only, it disables both fields and hides Save. The date button opens a picker.
 * Save writes the trimmed comment, the picked date and the current visit's id and status back to
 * the helper's record, saves it, and closes.
 */
package com.zenlano.pc.business.presenters;

import com.zenlano.android.pc.db.query.PatientFaceToFaceHomeHealthQuery;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.facetoface.FaceToFaceHomeHealthHelper;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.PatientFaceToFaceHomeHealth;

/**
 * The face-to-face encounter of a home health episode: the date the physician saw the patient and
 * the comment that documents it (required). Read only outside a start of care visit.
 */
public class FaceToFaceEncounterHomeHealthPresenter extends PCBasePresenter
{
    public static final int ENCOUNTER_DATE = 1;
    public static final int COMMENTS = 2;
    public static final int SAVE_BUTTON = 3;
    public static final int CANCEL_BUTTON = 4;

    private final FaceToFaceHomeHealthHelper _helper;
    /**
     * The date picked on this screen, written to the record only on Save; Cancel leaves the
     * record's date as it was.
     */
    private HDateTime _encounterDate;

    public FaceToFaceEncounterHomeHealthPresenter(PCState pcstate, FaceToFaceHomeHealthHelper helper)
    {
        super(pcstate);
        _helper = helper;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        PatientFaceToFaceHomeHealth data = _helper.getData(false);
        _encounterDate = data.getEncounterDate();
        showDate();
        _view.setText(COMMENTS, data.getcomments() == null ? "" : data.getcomments());
        // Read only is decided by the helper: the date and comment are still shown, but they
        // cannot be changed and Save is hidden.
        boolean editable = !_helper._isReadOnly;
        _view.setEnabled(ENCOUNTER_DATE, editable);
        _view.setEnabled(COMMENTS, editable);
        _view.setVisible(SAVE_BUTTON, editable ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Face-to-Face - " + _pcstate.Patient.getPatientName());
    }

    private void showDate()
    {
        // With no date yet, the button shows a prompt instead of a date.
        _view.setText(ENCOUNTER_DATE, _encounterDate == null ? "Encounter date" : HDateTime.DateFormat_MDYYYY.format(_encounterDate));
    }

    @Override
    public boolean onButtonPressed(int id)
    {
        switch (id)
        {
            case ENCOUNTER_DATE:
                HDateTime picked = _view.pickDate(_encounterDate == null ? new HDateTime() : _encounterDate, null, new HDateTime());
                // A null result from the picker leaves the chosen date unchanged.
                if (picked != null)
                {
                    _encounterDate = picked;
                    showDate();
                }
                return true;
            case SAVE_BUTTON:
                save();
                return true;
            case CANCEL_BUTTON:
                setResultCode(ResultCodes.Cancel);
                closeView();
                return true;
            default:
                return super.onButtonPressed(id);
        }
    }

    private void save()
    {
        String comments = _view.getEditText(COMMENTS);
        // A comment made only of spaces counts as empty: the warning shows, nothing is saved, and
        // the screen stays open.
        if (Utilities.isNullOrEmpty(comments) || comments.trim().isEmpty())
        {
            _view.showMessageBox(ResourceString.Face_To_Face_Comments_Asterisk.toString(), IBaseView.IconType.WARNING);
            return;
        }
        PatientFaceToFaceHomeHealth data = _helper.getData(false);
        data.setcomments(comments.trim());
        data.setEncounterDate(_encounterDate);
        data.setDateEntered(new HDateTime());
        data.setcsvid(_pcstate.Visit.getCsvID());
        // A record with no row id has not been stored yet, so it is sent as an Add; one with a row
        // id is sent as an Update.
        data.settranstype(data.getROWID() == null ? TransactionType.Add.Code : TransactionType.Update.Code);
        data.setVisitStatus(_pcstate.Visit.getVisitStatus().Code);
        PatientFaceToFaceHomeHealthQuery.saveLW(_db, data);
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
