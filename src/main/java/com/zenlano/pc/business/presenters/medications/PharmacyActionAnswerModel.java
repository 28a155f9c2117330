/*
 * Supplies the patient's action for one pharmacy. The first call loads the latest recorded action
 * from the actions data source and caches it. When nothing is recorded, it builds a new, unsaved
 * action from the values given to the constructor. Callers therefore always get an action back,
 * and the same object on every later call.
 */
package com.zenlano.pc.business.presenters.medications;

import com.zenlano.android.pc.datasource.PatientPharmacyActionDataSource;
import com.zenlano.android.pc.datasource.PharmacyAnswersDataSource;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.Pharmacy;
import com.zenlano.pc.interfaces.lw.PatientPharmacyAction;

/**
 * The patient's answer to a pharmacy's offer: the latest one recorded, or a new one for the
 * patient's episode (and visit, inside a visit) when there is none.
 */
public class PharmacyActionAnswerModel
{
    private final PatientPharmacyActionDataSource _actions;
    private final PharmacyAnswersDataSource _answers;
    private final int _patientId;
    private final int _epiid;
    private final Pharmacy _pharmacy;
    private final boolean _inVisit;
    private final PCState.Visit _visit;
    private final String _comments;
    private final HDateTime _dateEntered;
    /**
     * Cache for getPatientPharmacyAction. It is null only until the first call, which always
     * leaves it set.
     */
    private PatientPharmacyAction _action;

    public PharmacyActionAnswerModel(PatientPharmacyActionDataSource actions, PharmacyAnswersDataSource answers, int patientId, int epiid,
                                     Pharmacy pharmacy, boolean inVisit, PCState.Visit visit, String comments, HDateTime dateEntered)
    {
        _actions = actions;
        _answers = answers;
        _patientId = patientId;
        _epiid = epiid;
        _pharmacy = pharmacy;
        _inVisit = inVisit;
        _visit = visit;
        _comments = comments;
        _dateEntered = dateEntered;
    }

    public PatientPharmacyAction getPatientPharmacyAction()
    {
        // Only the first call queries. Later calls return the cached action, whether it was loaded
        // or built here.
        if (_action == null)
            _action = _actions.loadLatestAction(_patientId, _pharmacy.ID);
        if (_action == null)
        {
            _action = new PatientPharmacyAction();
            _action.setPatientID(_patientId);
            _action.setEpiid(_epiid);
            _action.set_pharmacyid(_pharmacy.ID);
            _action.setComments(_comments);
            _action.setDateEntered(_dateEntered);
            // _visit is read only inside a visit, so it may be null when _inVisit is false. In
            // that case the csvid stays unset.
            if (_inVisit)
                _action.setCsvid(_visit.getCsvID());
        }
        return _action;
    }
}
