/*
 * Backs the screen where one medication given during the current visit is recorded. The
 * constructor loads the saved record for this visit and medication, or builds a new one with
 * default values, and loads the active responses, the alternate routes and the dose strengths.
 * onCreated then copies that record into the view's controls. The drop-down, check-box and
 * date/time callbacks write each user choice back into the same in-memory record, and only the
 * Save button stores it and closes the view. The constructor must run its loads before onCreated,
 * because the populate methods walk those lists and read the record.
 */
package com.zenlano.pc.business.presenters.visitinfo;

import com.zenlano.android.pc.db.query.ClientMedicationResponsesQuery;
import com.zenlano.android.pc.db.query.MedAlternateRoutesQuery;
import com.zenlano.android.pc.db.query.PatientMedsAdministeredQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.DrugInfo;
import com.zenlano.pc.business.FDB;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.lw.ClientMedicationResponses;
import com.zenlano.pc.interfaces.lw.MedAlternateRoutes;
import com.zenlano.pc.interfaces.lw.PatientMedsAdministered;

import java.util.ArrayList;
import java.util.List;

public class MedAdminResponsePresenter  extends PCBasePresenter
{

    /*
     * controls
     */
    public static final int MAR_SAVE = 10;
    public static final int MAR_CANCEL = 11;
    public static final int MAR_DRUG_NAME = 12;
    public static final int MAR_DATE_TEXT = 13;
    public static final int MAR_DATE_BUTTON = 14;
    public static final int MAR_START_TEXT = 15;
    public static final int MAR_START_BUTTON = 16;
    public static final int MAR_STOP_TEXT = 17;
    public static final int MAR_STOP_BUTTON = 18;
    public static final int MAR_DOSE = 19;
    public static final int MAR_ALT_ROUTE = 20;
    public static final int MAR_RESPONSE = 21;
    public static final int MAR_SELF_ADMIN = 22;

    /**
     * The record being edited. Callbacks change only this object; nothing reaches the database
     * until saveRecord runs.
     */
    private PatientMedsAdministered _pma = null;
    private List<ClientMedicationResponses> _medResponseList = null;
    private List<MedAlternateRoutes> _alternateRoutes = null;
    /**
     * Holds dose descriptions in "strength uom" form. The constructor fills it once, and the same
     * list object is handed to the dose drop-down.
     */
    private List<String> _doses = new ArrayList<String>();

    public MedAdminResponsePresenter(PCState pcState, int medId)
    {
        // The loaders below use _db and _pcstate, which are inherited from the base presenter, so
        // the base constructor has to run first.
        super(pcState);
        loadPatientMedsAdministered(medId);
        loadMedicationResponses();
        loadAlternateRoutes();
        
        // Reads the med id from _pma, so it has to run after loadPatientMedsAdministered; _pma is
        // never null here because that method creates a record when none is found.
        loadDoses(_pma.getmedid());
    }

    private void loadDoses(int medid)
    {
        // Opens the drug-info database on demand and tries once more. If it is still null, _doses
        // stays empty and the dose drop-down shows no items.
        IDatabase db = FDB.getDIDB();
        if (db == null)
        {
            FDB.openDI();
            db = FDB.getDIDB();
        }
        
        if (db != null)
        {
            //fetch the available strengths of the medication as "strength uom" descriptions
            IQuery q = db.createQuery("SELECT DISTINCT rm.med_strength, rm.med_strength_uom FROM RMIID1_MED rm JOIN RMIDFID1 r ON (rm.routed_dosage_form_med_id = r.routed_dosage_form_med_id) WHERE (r.routed_med_id = @medid) ORDER BY med_strength");
            q.addParameter("@medid",medid);
            IQueryResult qr = db.execQuery(q);
            
            if (qr != null)
            {
                // Each row becomes one trimmed description. For example, strength "10 " and unit "
                // mg" give "10 mg". A stored dose has to equal this exact text to be preselected
                // later.
                while (qr.moveNext())
                {
                    String strength = qr.getStringAt(0);
                    String uom = qr.getStringAt(1);
                    strength =  strength.trim();
                    uom = uom.trim();
                    String desc = String.format("%s %s",strength,uom);
                    _doses.add(desc);
                    
                }
                // Closed only after every row has been read, because the loop reads the result as
                // it advances.
                qr.close();
            }
        }
    }

    private void loadPatientMedsAdministered(int medid)
    {
        //get the patient med administered object
        PatientMedsAdministeredQuery pmaq = new PatientMedsAdministeredQuery(_db);
        // Looks up the record by the current visit's csv ID together with the medication ID.
        _pma = pmaq.loadMed(_pcstate.Visit.getCsvID(),medid); 
        // When nothing is saved yet, a NEW record is made with empty route, response and dose,
        // today's date, and the current time as both start and end, formatted as H:M AM/PM. The
        // populate methods call equals on those strings, so empty text keeps them from being null.
        if (_pma == null)
        {
            _pma = new PatientMedsAdministered();
            _pma.setLWState(LWBase.LWStates.NEW);
            _pma.setmedid(medid);
            _pma.setcsvid(_pcstate.Visit.getCsvID());
            _pma.setClientResponse("");
            _pma.setAltRoute("");
            _pma.setdose("");
            HDate now = new HDate();
            String nowString = HDate.TimeFormat_HM_AMPM.format(now);
            _pma.setdate(now);
            _pma.setStartTime(nowString);
            _pma.setEndTime(nowString);
            _pma.setSelfAdministered('N');
        }
    }

    private void loadAlternateRoutes()
    {
        _alternateRoutes = MedAlternateRoutesQuery.loadAll(_db);
    }

    private void loadMedicationResponses()
    {
        _medResponseList = ClientMedicationResponsesQuery.loadAllActive(_db);
    }
    
    @Override
    public void onCreated(IBaseView baseView)
    {
        // The base call runs before this method uses _view.
        super.onCreated(baseView);
        //set the drug name
        _view.setText(MAR_DRUG_NAME, DrugInfo.getDrugName(_db,_pma.getmedid(), 1));
        _view.setText(MAR_DATE_TEXT,HDate.DateFormat_MDY.format(_pma.getdate()));
        // Times are stored as formatted text and shown as they are; a null time leaves the control
        // unchanged.
        if (_pma.getStartTime() != null)_view.setText(MAR_START_TEXT,_pma.getStartTime());
        if (_pma.getEndTime() != null)_view.setText(MAR_STOP_TEXT,_pma.getEndTime());
        boolean selfAdmin = false;
        // The value is a Character, so this null check comes before comparing with 'Y'. Any value
        // other than 'Y' leaves the box unchecked.
        if (_pma.getSelfAdministered() != null)
        {
            if (_pma.getSelfAdministered() == 'Y')
                selfAdmin = true;
        }
        _view.setCheckButton(MAR_SELF_ADMIN, selfAdmin);
        populateAlternateRoutes();
        populateResponseList();
        populateDoses(_pma.getmedid());
    }
    
    private void populateAlternateRoutes()
    {
        // Builds the description list and preselects the index whose description equals the stored
        // route. The selection stays -1 when nothing matches, as with a new record's "". If
        // several descriptions match, the last one wins.
        List<String> list = new ArrayList<String>(_alternateRoutes.size());
        int currentSelection = -1;
        int index = 0;
        for (MedAlternateRoutes item : _alternateRoutes)
        {
            list.add(item.getDescription());
            if (_pma.getAltRoute().equals(item.getDescription())) currentSelection = index;
            ++index;
        }
        _view.setDropDownListItems(MAR_ALT_ROUTE, list, currentSelection, true);
    }
    
    private void populateResponseList()
    {
        // Uses the same matching as the routes, against the stored client response text.
        List<String> list = new ArrayList<String>(_medResponseList.size());
        int currentSelection = -1;
        int index = 0;
        for (ClientMedicationResponses item : _medResponseList)
        {
            list.add(item.getDescription());
            if (_pma.getClientResponse().equals(item.getDescription())) currentSelection = index;
            ++index;
        }
        _view.setDropDownListItems(MAR_RESPONSE, list, currentSelection, true);
    }

    private void populateDoses(int medid)
    {
        //set the drop down list 
        int currentSelection = -1;
        int index = 0;
        // Matches the stored dose against the "strength uom" strings built in loadDoses.
        String dose = _pma.getdose();
        for (String item: _doses)
        {
            if (dose.equals(item)) currentSelection = index;
            ++index;
        }
        _view.setDropDownListItems(MAR_DOSE, _doses, currentSelection, true);
    }

    @Override
    public boolean onButtonPressed(int id)
    {
        // Returns true for the buttons handled here; any other ID gets the base presenter's
        // answer.
        boolean ret = true;
        switch (id)
        {
            case MAR_SAVE:
                // Only when verify passes are the record saved, the Save result code set and the
                // view closed, in that order.
                if (verify())
                {
                    saveRecord();
                    _resultCode = BasePresenter.ResultCodes.Save.Code;
                    _view.close();
                }
                break;
            case MAR_CANCEL:
                // Closes without saving, so changes held in _pma are dropped.
                _resultCode = BasePresenter.ResultCodes.Cancel.Code;
                _view.close();
                break;
            default:
                ret = super.onButtonPressed(id);
        }
        return ret;
    }

    private void saveRecord()
    {
        // Writes _pma; a record created in loadPatientMedsAdministered still has the NEW state.
        PatientMedsAdministeredQuery.saveLW(_db, _pma);
    }

    private boolean verify()
    {
        boolean ret = true;
        
        return ret;
    }

    @Override
    public void onDropDownItemSelected(int position,int id, String label, long dataId)
    {
        switch (id)
        {
            case MAR_DOSE:
                _pma.setdose(label);
                break;
            case MAR_ALT_ROUTE:
                _pma.setAltRoute(label);
                break;
            case MAR_RESPONSE:
                _pma.setClientResponse(label);
                break;
            default:
                super.onDropDownItemSelected(position,id, label, dataId);
        }
    }
    
    @Override
    public boolean onCheckedChanged(int id, boolean isChecked)
    {
        boolean ret = true;
        switch (id)
        {
            case MAR_SELF_ADMIN:
                // Stores 'Y' or 'N', the same values onCreated reads to set the check box.
                _pma.setSelfAdministered(isChecked ? 'Y' : 'N');
                break;
            default:
                ret = super.onCheckedChanged(id, isChecked);
        }
        return ret;
    }
    
    @Override
    public boolean onDateTimePressed(int id, boolean timeWasPressed)
    {
        boolean ret = true;
        switch (id)
        {
            case MAR_DATE_BUTTON:
            {
                // The picker starts at the record's date; a null result leaves both the record and
                // the text unchanged.
                HDate setDate = getDate(_pma.getdate());
                if (setDate != null)
                {  
                    _pma.setdate(setDate);
                    _view.setText(MAR_DATE_TEXT, HDate.DateFormat_MDY.format(setDate));
                }
                break;
            }
            case MAR_START_BUTTON:
            {
                // Parses the stored time text back into milliseconds to seed the picker; if
                // parsing gives null, getTime starts at the current time. The chosen time is
                // formatted once and used for both the view text and the record.
                Long tempStart = HDate.parse(_pma.getStartTime());
                HDate startTime = getTime(tempStart == null ? null : new HDate(tempStart));
                if (startTime != null)
                {
                    String time = HDate.TimeFormat_HM_AMPM.format(startTime);
                    _view.setText(MAR_START_TEXT,time);
                    _pma.setStartTime(time);
                }
                break;
            }
            case MAR_STOP_BUTTON:
            {
                // Works the same way as the start button, on the end time.
                Long tempStop = HDate.parse( _pma.getEndTime());
                HDate stopTime = getTime(tempStop == null ? null : new HDate(tempStop));
                if (stopTime != null)
                {
                    String time = HDate.TimeFormat_HM_AMPM.format(stopTime);
                    _view.setText(MAR_STOP_TEXT,time);
                    _pma.setEndTime(time);
                }
                break;
            }
            default:
                ret = super.onDateTimePressed(id, timeWasPressed);
        }
        return ret;
    }
    /**
     * Uses the current date when no default is given. It turns the picked HDateTime into an HDate
     * through its millisecond value and returns null when the picker returns null.
     */
    private HDate getDate(HDate defaultDate)
    {
        if (defaultDate == null)
            defaultDate = new HDate();

        HDateTime picked = _view.pickDate(defaultDate, null, null);
        HDate hDate = picked == null ? null : new HDate(picked.getTime());

        return hDate;
    }
    /**
     * Works like getDate, but uses the view's time picker.
     */
    private HDate getTime(HDate defaultDate)
    {
        if (defaultDate == null)
            defaultDate = new HDate();

        HDateTime picked = _view.pickTime(defaultDate, null, null);
        HDate hDate = picked == null ? null : new HDate(picked.getTime());

        return hDate;
    }
}
