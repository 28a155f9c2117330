/*
 * Shows one IDG meeting of the current patient and lets the history button open the client menu.
 * onCreated fills the four text fields from the meeting record and from the patient held in the
 * shared PCState. Button ids other than the history button fall through to the base presenter.
 */
package com.zenlano.pc.business.presenters.idg;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.HRecertDataException;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.SwiftIntegrationModel;
import com.zenlano.pc.business.presenters.ClientMenuPresenter;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.PatientIDGMeetingDetails;

/**
 * One IDG meeting of the patient: its date, reason and notes; the history button opens
 * the patient's client menu in IDG mode (the episode's history without switching episodes).
 */
public class IDGDetailsPresenter extends PCBasePresenter
{
    /**
     * View ids that this presenter passes to _view when it sets text and handles buttons; the view
     * must use the same numbers.
     */
    public static final int PATIENT_NAME = 1;
    public static final int MEETING_DATE = 2;
    public static final int MEETING_REASON = 3;
    public static final int MEETING_DESCRIPTION = 4;
    public static final int HISTORY_BUTTON = 5;

    private final PatientIDGMeetingDetails _meeting;
    private final String _title;

    public IDGDetailsPresenter(PCState pcstate, PatientIDGMeetingDetails meeting, String title, SwiftIntegrationModel swiftIntegrationModel)
    {
        super(pcstate);
        _meeting = meeting;
        _title = title;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        // A meeting with no scheduled start date shows an empty date field rather than failing in
        // the formatter.
        HDateTime date = _meeting.getscheduledstartdate();
        _view.setText(PATIENT_NAME, _pcstate.Patient.getPatientName());
        _view.setText(MEETING_DATE, date == null ? "" : HDateTime.DateFormat_MDY.format(date));
        _view.setText(MEETING_REASON, _meeting.getidgreason());
        _view.setText(MEETING_DESCRIPTION, _meeting.getdetails());
    }

    @Override
    public void setDefaultTitle()
    {
        // A null title passed to the constructor falls back to the fixed caption.
        _view.setTitle(_title == null ? "IDG Meeting" : _title);
    }

    @Override
    public boolean onButtonPressed(int viewId)
    {
        if (viewId != HISTORY_BUTTON)
            return super.onButtonPressed(viewId);
        try
        {
            // If building the client menu presenter throws HRecertDataException, no view opens and
            // the user sees a warning message instead.
            _view.startView(ViewTypes.ClientMenu, new ClientMenuPresenter(_pcstate, true));
        }
        catch (HRecertDataException e)
        {
            Logger.error(logTag(), e);
            _view.showMessageBox(e.getMessage(), IBaseView.IconType.WARNING);
        }
        // The history press is reported as handled even when the client menu could not open, so
        // the base presenter never acts on it.
        return true;
    }
}
