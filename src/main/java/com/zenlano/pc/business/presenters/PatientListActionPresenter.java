package com.zenlano.pc.business.presenters;

import com.zenlano.android.pc.db.query.VisitClockQuery;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.EpisodeDatesModel;
import com.zenlano.pc.business.HRecertDataException;
import com.zenlano.pc.business.PCGPS;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.SwiftIntegrationModelFactory;
import com.zenlano.pc.business.VisitClockHelper;
import com.zenlano.pc.business.VisitTools;
import com.zenlano.pc.business.presenters.therapyreassessmentregulation.TherapyReassessmentSelectionPresenter;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentHelper;
import com.zenlano.pc.business.therapyreassessmentregulation.TherapyReassessmentResult;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.constants.VisitClockEvent;
import com.zenlano.pc.constants.VisitStatus;
import com.zenlano.pc.interfaces.lw.Patients1;

import java.util.List;

/**
 * What can be done with the visit picked in the patient list: its patient, service, time, status,
 * episode dates and any therapy reassessment alert (the list has worked it out from the therapy
 * results), with accept (a pending visit), the start of the visit (its checklist; first the
 * therapy reassessment selection when the episode has reassessment results for the visit's
 * discipline) and the patient's client menu. Ends with Save when the visit was changed, so the
 * list reloads.
 */
public class PatientListActionPresenter extends PCBasePresenter
{
    public static final int PATIENT_NAME = 1;
    public static final int VISIT_INFO = 2;
    public static final int VISIT_STATUS = 3;
    public static final int EPISODE_DATES = 4;
    public static final int ALERT_TEXT = 5;
    public static final int ACCEPT_BUTTON = 10;
    public static final int CLIENT_MENU_BUTTON = 11;
    public static final int START_VISIT_BUTTON = 12;

    private final List<Patients1> _dayVisits;
    private final EpisodeDatesModel _episodeDates;
    private final List<TherapyReassessmentResult> _therapyResults;

    public PatientListActionPresenter(PCState pcstate, List<Patients1> dayVisits, PCGPS gps,
                                      List<TherapyReassessmentResult> therapyResults, EpisodeDatesModel episodeDates)
    {
        super(pcstate);
        _dayVisits = dayVisits;
        _episodeDates = episodeDates;
        _therapyResults = therapyResults;
    }

    /**
     * The row of the picked visit among the day's visits; null when it is not there.
     */
    private Patients1 pickedVisit()
    {
        if (_dayVisits == null)
            return null;
        for (Patients1 visit : _dayVisits)
        {
            if (visit.getcsvid() != null && visit.getcsvid() == _pcstate.Visit.getCsvID())
                return visit;
        }
        return null;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        HDateTime date = _pcstate.Visit.getVisitDate();
        Patients1 row = pickedVisit();
        HDateTime start = row == null ? null : row.getstarttime();
        _view.setText(PATIENT_NAME, _pcstate.Patient.getPatientName());
        _view.setText(VISIT_INFO, _pcstate.Visit.getServiceCode()
                + (date == null ? "" : "  " + HDateTime.DateFormat_MDY.format(date))
                + (start == null ? "" : "  " + HDateTime.TimeFormat_HM_AMPM.format(start)));
        VisitStatus status = _pcstate.Visit.getVisitStatus();
        _view.setText(VISIT_STATUS, status == null ? "" : status.Description);
        HDateTime soe = _episodeDates.getStartOfEpisodeDate();
        HDateTime eoe = _episodeDates.getEndOfEpisodeDate();
        _view.setText(EPISODE_DATES, soe == null || eoe == null ? ""
                : "Episode " + HDateTime.DateFormat_MDY.format(soe) + " - " + HDateTime.DateFormat_MDY.format(eoe));
        String alert = row == null ? null : row.TherapyReassessAlertText;
        _view.setText(ALERT_TEXT, alert == null ? "" : alert);
        _view.setVisible(ALERT_TEXT, alert == null || alert.isEmpty() ? IBaseView.VisibilityType.GONE : IBaseView.VisibilityType.VISIBLE);
        _view.setVisible(ACCEPT_BUTTON, status == VisitStatus.Pending ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
        // a visit of a later day is not started yet (the list's future views)
        final boolean startable = status == VisitStatus.Accepted || status == VisitStatus.Paused || status == VisitStatus.Incomplete
                || status == VisitStatus.Late;
        _view.setVisible(START_VISIT_BUTTON, startable && (date == null || date.isSameDayOrBefore(new HDateTime()))
                ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle(_pcstate.Patient.getPatientName());
    }

    @Override
    public boolean onButtonPressed(int id)
    {
        switch (id)
        {
            case ACCEPT_BUTTON:
                accept();
                return true;
            case CLIENT_MENU_BUTTON:
                try
                {
                    _view.startView(ViewTypes.ClientMenu, new ClientMenuPresenter(_pcstate));
                }
                catch (HRecertDataException e)
                {
                    Logger.error(logTag(), e);
                    _view.showMessageBox(e.getMessage(), IBaseView.IconType.WARNING);
                }
                return true;
            case START_VISIT_BUTTON:
                if (TherapyReassessmentHelper.findByDiscipline(_therapyResults, _pcstate.Visit.getDisciplineCode()) != null)
                    _view.startView(ViewTypes.TherapyReassessmentSelection, new TherapyReassessmentSelectionPresenter(_pcstate, _therapyResults));
                else
                    startVisit();
                return true;
            default:
                return super.onButtonPressed(id);
        }
    }

    /** The visit's checklist, with the external wound app as the episode's branch and the visit's date set it. */
    private void startVisit()
    {
        // the visit's clock begins, or resumes after a pause: the clinician is in the visit
        final int csvid = _pcstate.Visit.getCsvID();
        final VisitClockQuery clock = new VisitClockQuery(_db);
        if (!clock.lastEventIsInEvent(csvid))
            VisitClockHelper.insertVisitClockEvent(clock, clock.loadByCsvid(csvid).isEmpty() ? VisitClockEvent.Begin
                    : VisitClockEvent.Resume, csvid, _db, Settings.CAPTUREVISITTIMESECONDS.getValueAsBoolean());
        // a visit left in (the app ended in it) is paused at the next sign-in
        Settings.RECOVERYCCSVID.setValue(String.valueOf(csvid));
        _view.startView(ViewTypes.VisitActions, new VisitActionsPresenter(_pcstate,
                SwiftIntegrationModelFactory.Companion.CreateInstance(_db, _pcstate.Episode, _pcstate.Episode, _pcstate.Visit)));
    }

    /** The therapy reassessment selection saved opens the visit; discarded, the visit stays closed. */
    @Override
    public void childFinished(IBasePresenter child)
    {
        if (child instanceof TherapyReassessmentSelectionPresenter && child.getResultCode() == ResultCodes.Save.Code)
            startVisit();
    }

    /**
     * A pending visit becomes accepted; the list is reloaded when this view closes.
     */
    private void accept()
    {
        if (_pcstate.Visit.getVisitStatus() != VisitStatus.Pending)
            return;
        VisitTools.setVisitStatus(_db, _pcstate.Episode.getEpiID(), _pcstate.Visit.getCsvID(), VisitStatus.Accepted, null, null);
        setResultCode(ResultCodes.Save);
        closeView();
    }
}
