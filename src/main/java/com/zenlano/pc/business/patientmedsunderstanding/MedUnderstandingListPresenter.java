/*
 * Edits, one medication at a time, the understanding rows that the data model keeps as its
 * temporary most-recent list. _current is the index of the selected row: it decides which row gets
 * the selected layout and which row the three check boxes read and write. Check changes write 'Y'
 * or 'N' straight into that row, so the list text and the check boxes stay in step. Save hands the
 * whole edited list back to the data model and then closes with a Save result.
 */
package com.zenlano.pc.business.patientmedsunderstanding;

import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.presenters.medications.MedicationsHelper;
import com.zenlano.pc.interfaces.lw.PatientMedsJoinPatientMedUnderstanding;

import java.util.List;

/**
 * The patient's active medications and whether the patient understands each one's purpose, action
 * and side effects (ViewTypes.MedsUnderstanding), opened from a visit screen. A tap picks a
 * medication, its three check boxes change its understanding, and Save enters the changed ones as
 * new understanding records of the visit through the medications helper's understanding model.
 */
public class MedUnderstandingListPresenter extends PCBasePresenter
{
    /**
     * View ids shared with the view: ITEM_* name the row layouts and their text fields, LIST_VIEW
     * the list, CHECK_* the three check boxes, and the others the buttons and their layout.
     */
    public static final int ITEM_MEDICATION = 1;
    public static final int ITEM_PURPOSE = 2;
    public static final int ITEM_ACTION = 3;
    public static final int ITEM_SIDEEFFECT = 4;
    public static final int ITEM_VIEW = 5;
    public static final int ITEM_VIEW_SELECTED = 6;
    public static final int ITEM_DOSE = 7;
    public static final int LIST_VIEW = 8;
    public static final int SAVE_BUTTON = 9;
    public static final int BUTTON_LAYOUT = 10;
    public static final int CANCEL_BUTTON = 11;
    public static final int CHECK_PURPOSE = 12;
    public static final int CHECK_ACTION = 13;
    public static final int CHECK_SIDEEFFECT = 14;

    private final MedUnderstandingDataModel _dataModel;
    /**
     * The rows that check changes edit in place and that Save hands back to the data model.
     */
    private final List<PatientMedsJoinPatientMedUnderstanding> _medUnderstanding;
    /**
     * Index of the selected row, or -1 when the list is empty; the methods that read a row through
     * it check for -1 first.
     */
    private int _current;

    public MedUnderstandingListPresenter(PCState pcstate, MedicationsHelper medicationsHelper)
    {
        super(pcstate);
        _dataModel = medicationsHelper.getMedUnderstandingModel().getDataModel();
        _medUnderstanding = _dataModel.getTempMostRecentMedUnderstanding();
        _current = _medUnderstanding.isEmpty() ? -1 : 0;
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        // Check box visibility is set only here, at creation: with nothing to select, the boxes
        // stay hidden.
        IBaseView.VisibilityType checks = _current < 0 ? IBaseView.VisibilityType.INVISIBLE : IBaseView.VisibilityType.VISIBLE;
        _view.setVisible(CHECK_PURPOSE, checks);
        _view.setVisible(CHECK_ACTION, checks);
        _view.setVisible(CHECK_SIDEEFFECT, checks);
        updateCheckBoxes();
    }

    private void updateCheckBoxes()
    {
        if (_current < 0)
            return;
        PatientMedsJoinPatientMedUnderstanding med = _medUnderstanding.get(_current);
        _view.setCheckButton(CHECK_PURPOSE, isYes(med.getpurpose()));
        _view.setCheckButton(CHECK_ACTION, isYes(med.getaction()));
        _view.setCheckButton(CHECK_SIDEEFFECT, isYes(med.getsideeffect()));
    }

    private static boolean isYes(Character flag)
    {
        // Null and any flag other than 'Y' read as not understood, so a medication with no answer
        // yet shows N and an unchecked box.
        return flag != null && flag == 'Y';
    }

    @Override
    public int getListItemCount(int listID)
    {
        return _medUnderstanding.size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        PatientMedsJoinPatientMedUnderstanding med = _medUnderstanding.get(position);
        // The selected row gets its own layout so the list shows which medication the check boxes
        // edit.
        ListHolder lh = new ListHolder(position == _current ? ITEM_VIEW_SELECTED : ITEM_VIEW);
        lh.setText(ITEM_MEDICATION, med.getMedicationName());
        lh.setText(ITEM_DOSE, med.getDose());
        lh.setText(ITEM_PURPOSE, isYes(med.getpurpose()) ? "Y" : "N");
        lh.setText(ITEM_ACTION, isYes(med.getaction()) ? "Y" : "N");
        lh.setText(ITEM_SIDEEFFECT, isYes(med.getsideeffect()) ? "Y" : "N");
        return lh;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        // The adapter is stopped while the selection and the check boxes change, then started
        // again, so the rows are drawn with the new selection.
        _view.stopAdapter(LIST_VIEW);
        _current = position;
        updateCheckBoxes();
        _view.startAdapter(LIST_VIEW);
    }

    @Override
    public boolean onCheckedChanged(int id, boolean isChecked)
    {
        // With no row selected there is nothing to change; the event still counts as handled.
        if (_current < 0)
            return true;
        PatientMedsJoinPatientMedUnderstanding med = _medUnderstanding.get(_current);
        // Example: unchecking the action box sets the selected row's action flag to 'N', and its
        // list text shows N once the adapter restarts.
        Character flag = isChecked ? 'Y' : 'N';
        _view.stopAdapter(LIST_VIEW);
        if (id == CHECK_PURPOSE)
            med.setpurpose(flag);
        else if (id == CHECK_ACTION)
            med.setaction(flag);
        else if (id == CHECK_SIDEEFFECT)
            med.setsideeffect(flag);
        _view.startAdapter(LIST_VIEW);
        return true;
    }

    @Override
    public boolean onButtonPressed(int id)
    {
        if (id == SAVE_BUTTON)
            onSave();
        else if (id == CANCEL_BUTTON)
            onBackRequested();
        else
            return super.onButtonPressed(id);
        return true;
    }

    @Override
    public void onSave()
    {
        // The cache gets the full edited list first; getMedUnderstandingToSave then picks from
        // that list the rows to write.
        _dataModel.updateMedUnderstandingCache(_medUnderstanding);
        _dataModel.saveMedUnderstanding(_dataModel.getMedUnderstandingToSave(_medUnderstanding));
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
