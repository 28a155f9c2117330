package com.zenlano.pc.business.presenters.medications;

import com.zenlano.android.pc.db.query.MedFinRespQuery;
import com.zenlano.android.pc.db.query.PatientMedUnderstandingQuery;
import com.zenlano.android.pc.db.query.PatientMedsQuery;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.FDB;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.patientmeds.FDBMedicationDataSource;
import com.zenlano.pc.business.patientmeds.HazardousDrugsModel;
import com.zenlano.pc.business.patientmeds.MonographRecord;
import com.zenlano.pc.business.patientmeds.PatientMedKitsDataSource;
import com.zenlano.pc.business.patientmeds.PatientMedsBaseDataSource;
import com.zenlano.pc.business.patientmedsunderstanding.MedUnderstandingModel;
import com.zenlano.pc.business.services.orders.NewOrderInfo;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.MedFinancialResponsibility;
import com.zenlano.pc.interfaces.lw.PatientMedUnderstanding;
import com.zenlano.pc.interfaces.lw.PatientMeds;
import com.zenlano.pc.interfaces.lw.PatientMedsJoinPatientMedUnderstanding;
import com.zenlano.pc.interfaces.lw.PatientPharmacyAction;

import java.util.List;

/**
 * Holds the medication being added or edited for the patient, with its understanding row, and
 * saves both when the add/edit screen finishes. The last helper made is the one the med kit
 * screens work with.
 */
public class MedicationsHelper
{
    private static MedicationsHelper _helper;

    private final PCState _pcstate;
    private final IDatabase _db;
    private final NewOrderInfo _newOrderInfo;
    private final PatientPharmacyAction _patientPharmacyAction;
    private final FDBMedicationDataSource _fdbMedicationDataSource;
    private final PatientMedsBaseDataSource _patientMedsDataSource;
    private final MedUnderstandingModel _medUnderstandingModel;
    private final HazardousDrugsModel _hazardousDrugsModel;
    private final PatientMedKitsDataSource _patientMedKitsDataSource;

    private PatientMeds _currentMedication;
    private PatientMedsJoinPatientMedUnderstanding _currentMedUnderstanding;
    /** The medication that the current one replaces while it is converted to a drug database one. */
    private PatientMeds _medicationToConvert;

    public MedicationsHelper(PCState pcstate, IDatabase db, NewOrderInfo newOrderInfo,
                             PatientPharmacyAction patientPharmacyAction,
                             FDBMedicationDataSource fdbMedicationDataSource,
                             PatientMedsBaseDataSource patientMedsDataSource,
                             MedUnderstandingModel medUnderstandingModel,
                             HazardousDrugsModel hazardousDrugsModel,
                             PatientMedKitsDataSource patientMedKitsDataSource)
    {
        _pcstate = pcstate;
        _db = db;
        _newOrderInfo = newOrderInfo;
        _patientPharmacyAction = patientPharmacyAction;
        _fdbMedicationDataSource = fdbMedicationDataSource;
        _patientMedsDataSource = patientMedsDataSource;
        _medUnderstandingModel = medUnderstandingModel;
        _hazardousDrugsModel = hazardousDrugsModel;
        _patientMedKitsDataSource = patientMedKitsDataSource;
        _helper = this;
    }

    public MedUnderstandingModel getMedUnderstandingModel()
    {
        return _medUnderstandingModel;
    }

    public static MedicationsHelper getHelper()
    {
        return _helper;
    }

    public PatientMeds getCurrentMedication()
    {
        return _currentMedication;
    }

    public void setCurrentMedication(PatientMeds medication)
    {
        _currentMedication = medication;
    }

    public PatientMedsJoinPatientMedUnderstanding getCurrentMedUnderstanding()
    {
        return _currentMedUnderstanding;
    }

    public void setCurrentMedUnderstanding(PatientMedsJoinPatientMedUnderstanding medUnderstanding)
    {
        _currentMedUnderstanding = medUnderstanding;
    }

    public boolean isConversionInProgress()
    {
        return _medicationToConvert != null;
    }

    /**
     * A new medication of the current episode, patient and visit, on the order the helper was
     * made for (none outside an order).
     */
    public PatientMeds getNewPatientMed()
    {
        PatientMeds med = new PatientMeds();
        med.setEpiID(_pcstate.Episode.getEpiID());
        med.setPatientID(_pcstate.Patient.getPatientID());
        if (_pcstate.isInVisit())
        {
            med.setCsvID(_pcstate.Visit.getCsvID());
            med.setVisitStatus(_pcstate.Visit.getVisitStatus() == null ? null : _pcstate.Visit.getVisitStatus().Code);
        }
        if (_newOrderInfo != null)
        {
            med.setOrderID(_newOrderInfo.getOrderId());
            med.setOrderDate(_newOrderInfo.getOrderDate());
        }
        med.setTransType(TransactionType.Add.Code);
        return med;
    }

    public PatientMedsJoinPatientMedUnderstanding getNewMedUnderstanding()
    {
        return new PatientMedsJoinPatientMedUnderstanding();
    }

    /**
     * Fills what the screens leave to the helper before the current medication is saved: the
     * strength it was chosen with, and no end time without an end date.
     */
    public void prepareCurrentMedicationForSave(String medicationStrength)
    {
        if (_currentMedication == null)
            return;
        if (Utilities.isNullOrEmpty(_currentMedication.getMedicationStrength()))
            _currentMedication.setMedicationStrength(medicationStrength);
        if (_currentMedication.getEndDate() == null)
            _currentMedication.setEndTime(null);
        if (_currentMedication.getEndDate() != null && _currentMedication.getEndTime() != null)
            _currentMedication.setEndDateTime(_currentMedication.getEndTime());
        else
            _currentMedication.setEndDateTime(_currentMedication.getEndDate());
    }

    /**
     * Saves the current medication and its understanding when the add/edit screen is done; a
     * conversion also marks the medication it replaces as converted.
     */
    public void onChildMedicationsAddEditPresenterFinished(MedicationsActions action)
    {
        if (_currentMedication == null)
            return;
        if (action == MedicationsActions.FDBConvert && _medicationToConvert != null)
        {
            _medicationToConvert.setConverted('Y');
            PatientMedsQuery.saveLW(_db, _medicationToConvert);
            _medicationToConvert = null;
        }
        PatientMedsQuery.saveLW(_db, _currentMedication);
        if (_currentMedUnderstanding != null)
            PatientMedUnderstandingQuery.saveLW(_db, toUnderstandingRow(_currentMedication, _currentMedUnderstanding));
        _currentMedication = null;
        _currentMedUnderstanding = null;
    }

    private static PatientMedUnderstanding toUnderstandingRow(PatientMeds med, PatientMedsJoinPatientMedUnderstanding understanding)
    {
        PatientMedUnderstanding row = new PatientMedUnderstanding();
        row.setcsvid(med.getCsvID());
        row.setepiid(med.getEpiID());
        row.setVisitStatus(med.getVisitStatus());
        row.setorderid(med.getOrderID());
        row.setMedID(med.getMedicationID());
        row.setmedidsource(med.getMedIDSource());
        row.setmedidstatus(med.getMedIDStatus());
        row.setpurpose(understanding.getpurpose());
        row.setaction(understanding.getaction());
        row.setsideeffect(understanding.getsideeffect());
        row.settranstype(TransactionType.Add.Code);
        row.setUnderstandingNotes(understanding.getPMU_UnderstandingNotes());
        return row;
    }

    /** True when the drug database and its education monographs can be read. */
    public boolean isFDBAvailableForPEM()
    {
        return _fdbMedicationDataSource != null && FDB.getDIDB() != null;
    }

    /**
     * The medication's education monograph as a page of HTML, one paragraph a line of the
     * monograph.
     */
    public String buildEducationMonographForPresenter(int medicationId)
    {
        StringBuilder html = new StringBuilder();
        List<MonographRecord> records = _fdbMedicationDataSource.getEducationMonograph(medicationId);
        for (MonographRecord record : records)
            html.append("<P>").append(Utilities.htmlSafe(record.Text)).append("</P>");
        return html.toString();
    }

    /** True when the financial responsibility of this id needs a reason; false for none. */
    public boolean isFinancialResponsibilityReasonRequired(Integer financialResponsibilityId)
    {
        if (financialResponsibilityId == null)
            return false;
        for (MedFinancialResponsibility responsibility : MedFinRespQuery.getAll(_db))
            if (financialResponsibilityId.equals(responsibility.getId()))
                return Utilities.toBoolean(responsibility.getReasonRequired());
        return false;
    }
}
