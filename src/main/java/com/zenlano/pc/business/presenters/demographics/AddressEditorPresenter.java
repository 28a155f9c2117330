/*
 * Loads the episode's Demographics row once in the constructor, and fills the five text fields
 * from it when the view is created. Each handled edit is trimmed and written straight into that
 * same in-memory row. Save checks that street and city are present, stores the row and closes the
 * screen with the Save result. Any handled edit sets _changed, which decides whether leaving the
 * screen asks to save first.
 */
package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.android.pc.db.query.DemographicsQuery;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.lw.Demographics;

/**
 * Edits the patient's address and phone (the episode's Demographics row) and saves them.
 */
public class AddressEditorPresenter extends PCBasePresenter
{
    public static final int STREET = 1;
    public static final int CITY = 2;
    public static final int STATE = 3;
    public static final int ZIP = 4;
    public static final int PHONE = 5;
    public static final int SAVE_BUTTON = 6;
    public static final int CANCEL_BUTTON = 7;

    private final Demographics _demographics;
    private boolean _changed = false;

    public AddressEditorPresenter(PCState pcstate)
    {
        super(pcstate);
        _demographics = new DemographicsQuery(_db).loadByEpiid(_pcstate.Episode.getEpiID());
        // With no row, the presenter is marked as not initialized and given the reason text;
        // _demographics stays null.
        if (_demographics == null)
        {
            _initialized = false;
            _cantStartReason = "The patient's demographics could not be found.";
        }
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        _view.setText(STREET, _demographics.getaddress());
        _view.setText(CITY, _demographics.getcity());
        _view.setText(STATE, _demographics.getstate());
        _view.setText(ZIP, _demographics.getzip());
        // The phone is shown through formatPhoneNumber but stored through getOnlyDigits (see PHONE
        // below), so the shown and stored forms can differ.
        _view.setText(PHONE, Utilities.formatPhoneNumber(_demographics.getphone()));
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle("Address - " + _pcstate.Patient.getPatientName());
    }

    @Override
    public boolean onTextEditChanged(int viewId, String content)
    {
        // A null content becomes "", and trimming turns whitespace-only input into "", which the
        // street and city check in onSave then rejects.
        String value = content == null ? "" : content.trim();
        switch (viewId)
        {
            case STREET: _demographics.setaddress(value); break;
            case CITY: _demographics.setcity(value); break;
            case STATE: _demographics.setstate(value); break;
            case ZIP: _demographics.setzip(value); break;
            case PHONE: _demographics.setphone(Utilities.getOnlyDigits(value)); break;
            // Ids this editor doesn't own go to the base class and leave _changed untouched.
            default: return super.onTextEditChanged(viewId, content);
        }
        // This is set even when the new value equals the old one.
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
                // Nothing is stored here, but earlier edits have already been written into
                // _demographics.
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
        // Only street and city are required; state, zip and phone may be empty.
        if (Utilities.isNullOrEmpty(_demographics.getaddress()) || Utilities.isNullOrEmpty(_demographics.getcity()))
        {
            _view.showMessageBox("Please enter the street and the city.", IBaseView.IconType.WARNING);
            return;
        }
        DemographicsQuery.saveLW(_db, _demographics);
        setResultCode(ResultCodes.Save);
        closeView();
    }

    @Override
    protected IBasePresenter.CancelQueryBehavior getCancelBehavior()
    {
        // ASK_LEAVE_SAVE_OR_STAY is returned once any field has been edited; otherwise the screen
        // just closes.
        return _changed ? IBasePresenter.CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY : IBasePresenter.CancelQueryBehavior.LEAVE;
    }
}
