/*
 * Edits the hospice level of care tied to one order. onCreated loads the order's saved level id
 * and start date, uses the current time when there is no date, and fills the drop-down and the
 * date control. Picking a level or a date changes only _levelId and _startDate. onSave, reached
 * from the save button, deletes the order's level rows and inserts a single new one before closing
 * with a Save result.
 */
package com.zenlano.pc.business.presenters.visit;

import com.zenlano.android.pc.db.query.PatientLevelOfCareQuery;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCVisitItemBasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The hospice level of care that an order sets, from a start date: save replaces the order's
 * level of care.
 */
public class LevelOfCarePresenter extends PCVisitItemBasePresenter
{
    public static final int LEVEL_SPINNER = 1;
    public static final int START_DATE = 2;
    public static final int SAVE_BUTTON = 40;

    /** The hospice levels of care, by their id (position + 1). */
    public static final List<String> LEVELS = Arrays.asList(
            "Routine Home Care", "Continuous Home Care", "Inpatient Respite Care", "General Inpatient Care");

    private final String _orderId;
    /**
     * Null until a level is loaded or picked; onSave refuses to save while it is null.
     */
    private Integer _levelId;
    private HDateTime _startDate;

    public LevelOfCarePresenter(PCState pcstate, String orderId)
    {
        super(pcstate);
        _orderId = orderId;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        PatientLevelOfCareQuery query = new PatientLevelOfCareQuery(_db);
        _levelId = query.loadLevelOfCareID(_orderId);
        _startDate = query.loadStartDate(_orderId);
        if (_startDate == null)
            _startDate = new HDateTime();
        // A saved level id of 1 selects position 0; with no saved level, -1 is passed so nothing
        // is selected.
        _view.setDropDownListItems(LEVEL_SPINNER, new ArrayList<>(LEVELS), _levelId == null ? -1 : _levelId - 1, true);
        _view.setDateTime(START_DATE, _startDate);
    }

    @Override
    public void onDropDownItemSelected(int position, int controlID, String newSelectedValue, long newSelectedIndex)
    {
        // Position 2 becomes level id 3, "Inpatient Respite Care"; a negative position leaves the
        // level unchanged.
        if (controlID == LEVEL_SPINNER && position >= 0)
            _levelId = position + 1;
    }

    @Override
    public boolean onDateTimePressed(int controlID, boolean isTime)
    {
        if (controlID != START_DATE)
            return super.onDateTimePressed(controlID, isTime);
        // A cancelled picker returns null, and the date already shown is kept.
        HDateTime picked = _view.pickDate(_startDate, null, null);
        if (picked != null)
        {
            _startDate = picked;
            _view.setDateTime(START_DATE, picked);
        }
        return true;
    }

    @Override
    public boolean onButtonPressed(int controlID)
    {
        if (controlID != SAVE_BUTTON)
            return super.onButtonPressed(controlID);
        onSave();
        return false;
    }

    /** A level must be chosen; the order's earlier level is replaced. */
    @Override
    public void onSave()
    {
        if (_levelId == null)
        {
            _view.showMessageBox("Select a level of care.");
            return;
        }
        PatientLevelOfCareQuery query = new PatientLevelOfCareQuery(_db);
        // Deleting before inserting leaves the order with exactly one level row, the new one.
        query.deleteByOrderId(_orderId);
        query.insert(_orderId, _pcstate.Episode.getEpiID(), _levelId, _startDate);
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
