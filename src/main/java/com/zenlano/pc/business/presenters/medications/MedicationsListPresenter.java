/*
 * Lists the patient's active medications, and picking one sets the current medication of the
 * shared MedicationsHelper. meds() loads the list once, at the time of its first call, and count,
 * rows and clicks all reuse that same list, so a position always refers to the same medication.
 */
package com.zenlano.pc.business.presenters.medications;

import com.zenlano.android.pc.db.query.PatientMedsQuery;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCVisitItemBasePresenter;
import com.zenlano.pc.interfaces.lw.PatientMeds;

import java.util.List;

/**
 * The patient's active medications, opened from an order (its send-to physician prescribes);
 * picking one makes it the helper's current medication.
 */
public class MedicationsListPresenter extends PCVisitItemBasePresenter
{
    public static final int LIST_VIEW = 1;
    public static final int EMPTY_MESSAGE = 2;

    public static final int ITEM_VIEW = 10;
    public static final int ITEM_NAME = 11;
    public static final int ITEM_DOSE = 12;

    private final MedicationsHelper _helper;
    private final Integer _sendToPhysicianId;
    private List<PatientMeds> _meds;

    public MedicationsListPresenter(PCState pcstate, MedicationsHelper helper, Integer sendToPhysicianId)
    {
        super(pcstate);
        _helper = helper;
        _sendToPhysicianId = sendToPhysicianId;
    }

    private List<PatientMeds> meds()
    {
        // The query runs only on the first call; medications saved later do not show until a new
        // presenter is made.
        if (_meds == null)
            _meds = new PatientMedsQuery(_db).loadActiveMedsForPatient(_pcstate.Patient.getPatientID(), new HDateTime());
        return _meds;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(EMPTY_MESSAGE, "The patient has no active medications.");
        // The empty message is shown only when the loaded list has no rows.
        _view.setVisible(EMPTY_MESSAGE, meds().isEmpty() ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public int getListItemCount(int listID)
    {
        return meds().size();
    }

    @Override
    public Object getListItemData(int listID, int position)
    {
        // A position past the end gets no row instead of an index error.
        if (position >= meds().size())
            return null;
        PatientMeds med = meds().get(position);
        ListHolder lh = new ListHolder(ITEM_VIEW);
        lh.setText(ITEM_NAME, med.getMedicationName());
        // For example, dose 5, unit "mg" and frequency "BID" give "5 mg, BID". With a null dose
        // the text starts at the unit: "mg, BID".
        lh.setText(ITEM_DOSE, (med.getDose() != null ? med.getDose() + " " : "") + med.getMedicationDoseUOM() + ", " + med.getFrequency());
        return lh;
    }

    @Override
    public void onListItemClick(int listID, int position, Object listItem)
    {
        // A click only records the choice and does not close the view; onSave closes it. An
        // out-of-range position is ignored.
        if (position < meds().size())
            _helper.setCurrentMedication(meds().get(position));
    }

    @Override
    public void onSave()
    {
        // The Save result tells the parent to read the helper's current medication.
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
