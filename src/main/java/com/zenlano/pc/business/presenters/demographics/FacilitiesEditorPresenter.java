/*
 * Edits one related-facility row of the episode. A new row starts empty, tied to the episode, and
 * is filled by picking a facility from the drop-down; an existing row is reloaded by its row id
 * and its drop-down is disabled. A pick copies the facility's id, address, phone and fax into the
 * row, and each text edit writes back its trimmed value, with phone and fax reduced to digits.
 * _changed records any edit so that leaving asks first. onSave requires a facility, stamps the
 * visit, sets the transaction type and writes the row.
 */
package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.android.pc.db.query.RelatedFacilitiesQuery;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.RelatedFacilities;
import com.zenlano.pc.interfaces.lw.RelatedFacilitiesJoinFacilities;
import com.zenlano.pc.interfaces.lw.RelatedFacilitiesJoinReferringFacilityTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds or edits one of the episode's related facilities: a new one is picked from the facilities
 * (which fills in its address), then the address, phone, fax and contact can be changed; saving
 * writes the row through {@link RelatedFacilitiesQuery} as an Add or Update transaction.
 */
public class FacilitiesEditorPresenter extends PCBasePresenter
{
    public static final int FACILITY_DROPDOWN = 1;
    public static final int STREET = 2;
    public static final int CITY = 3;
    public static final int STATE = 4;
    public static final int ZIP = 5;
    public static final int PHONE = 6;
    public static final int FAX = 7;
    public static final int CONTACT = 8;
    public static final int SAVE_BUTTON = 9;
    public static final int CANCEL_BUTTON = 10;

    /** A facility that can be related to the episode. */
    static final class Facility
    {
        /**
         * Values of one Facilities row, with the description of its referring facility type in
         * type. loadFacilities fills them, and the search list reuses them for its rows.
         */
        int id;
        String name, street, city, state, zip, phone, fax, type;
    }

    /**
     * The row that the fields edit and onSave writes. It is null when an edited row cannot be
     * found, and the presenter is then marked unable to start.
     */
    private final RelatedFacilities _facility;
    /**
     * True only for the Add constructor. It decides the drop-down's state, the title and the
     * transaction type.
     */
    private final boolean _isNew;
    /**
     * Choices of the drop-down. Only the Add constructor loads them, so for an existing row the
     * list stays empty and drop-down picks are ignored.
     */
    private List<Facility> _facilities = new ArrayList<>();
    /**
     * Set by any drop-down pick or text edit. getCancelBehavior uses it to decide whether to ask
     * before leaving.
     */
    private boolean _changed = false;

    public FacilitiesEditorPresenter(PCState pcstate)
    {
        super(pcstate);
        _isNew = true;
        _facility = new RelatedFacilities();
        // A new row is tied to the current episode before anything else is set on it.
        _facility.setepiid(_pcstate.Episode.getEpiID());
        _facilities = loadFacilities(_db);
    }

    public FacilitiesEditorPresenter(PCState pcstate, RelatedFacilitiesJoinFacilities facility)
    {
        // Both join types reload the row by its row id, so the editor works on a RelatedFacilities
        // row loaded from the database, not on the list's join row.
        this(pcstate, facility.getRF_ROWID());
    }

    public FacilitiesEditorPresenter(PCState pcstate, RelatedFacilitiesJoinReferringFacilityTypes facility)
    {
        this(pcstate, facility.getRF_ROWID());
    }

    private FacilitiesEditorPresenter(PCState pcstate, int rowId)
    {
        super(pcstate);
        _isNew = false;
        _facility = new RelatedFacilitiesQuery(_db).loadByRowID(rowId);
        if (_facility == null)
        {
            _initialized = false;
            _cantStartReason = "The facility could not be found.";
        }
    }

    /** The active facilities with their type, by name. */
    static List<Facility> loadFacilities(IDatabase db)
    {
        List<Facility> list = new ArrayList<>();
        // A facility counts as active when its flag is null or anything but 'N'. The left join
        // keeps facilities without a type, whose type is then null. The try block closes the
        // result even when reading fails.
        try (IQueryResult qr = db.execRawQuery("SELECT F.id AS id, F.name AS name, F.street AS street, F.city AS city,"
                + " F.state AS state, F.zip AS zip, F.telephone AS telephone, F.fax AS fax, RFT.description AS description"
                + " FROM Facilities AS F LEFT JOIN ReferringFacilityTypes AS RFT ON RFT.id = F.rftid"
                + " WHERE F.active IS NULL OR F.active <> 'N' ORDER BY F.name"))
        {
            while (qr.moveNext())
            {
                Facility f = new Facility();
                f.id = qr.getIntAt("id");
                f.name = qr.getStringAt("name");
                f.street = qr.getStringAt("street");
                f.city = qr.getStringAt("city");
                f.state = qr.getStringAt("state");
                f.zip = qr.getStringAt("zip");
                f.phone = qr.getStringAt("telephone");
                f.fax = qr.getStringAt("fax");
                f.type = qr.getStringAt("description");
                list.add(f);
            }
        }
        return list;
    }

    /** The row being edited. */
    public RelatedFacilities getFacility()
    {
        return _facility;
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);
        // The facility itself can only be chosen for a new row; an existing row shows the
        // drop-down disabled.
        if (_isNew)
        {
            List<String> names = new ArrayList<>();
            for (Facility f : _facilities)
                names.add(f.name);
            // -1 preselects nothing, so a new row has no facility until the user picks one.
            _view.setDropDownListItems(FACILITY_DROPDOWN, names, -1, true, "Select a facility");
        }
        else
            _view.setEnabled(FACILITY_DROPDOWN, false);
        showFields();
    }

    @Override
    public void setDefaultTitle()
    {
        _view.setTitle(_isNew ? "Add Facility" : "Edit Facility");
    }

    private void showFields()
    {
        // Refreshes every field from _facility. Phone and fax are kept as digits and are formatted
        // only for display.
        _view.setText(STREET, _facility.getRF_street());
        _view.setText(CITY, _facility.getRF_city());
        _view.setText(STATE, _facility.getRF_state());
        _view.setText(ZIP, _facility.getRF_zip());
        _view.setText(PHONE, Utilities.formatPhoneNumber(_facility.getphonenumber()));
        _view.setText(FAX, Utilities.formatPhoneNumber(_facility.getRF_fax()));
        _view.setText(CONTACT, _facility.getcontactname());
    }

    @Override
    public void onDropDownItemSelected(int position, int spinnerId, String name, long itemId)
    {
        if (spinnerId != FACILITY_DROPDOWN || position < 0 || position >= _facilities.size())
            return;
        Facility f = _facilities.get(position);
        // The picked facility overwrites the row's id, address, phone and fax; the contact name is
        // left as it was.
        _facility.setfaid(f.id);
        _facility.setRF_street(f.street);
        _facility.setRF_city(f.city);
        _facility.setRF_state(f.state);
        _facility.setRF_zip(f.zip);
        _facility.setphonenumber(f.phone);
        _facility.setRF_fax(f.fax);
        _changed = true;
        showFields();
    }

    @Override
    public boolean onTextEditChanged(int viewId, String content)
    {
        // Null text counts as empty, and every value is trimmed before it is stored.
        String value = content == null ? "" : content.trim();
        switch (viewId)
        {
            case STREET: _facility.setRF_street(value); break;
            case CITY: _facility.setRF_city(value); break;
            case STATE: _facility.setRF_state(value); break;
            case ZIP: _facility.setRF_zip(value); break;
            // Phone and fax keep only their digits, e.g. "(555) 123-4567" is stored as 5551234567.
            case PHONE: _facility.setphonenumber(Utilities.getOnlyDigits(value)); break;
            case FAX: _facility.setRF_fax(Utilities.getOnlyDigits(value)); break;
            case CONTACT: _facility.setcontactname(value); break;
            // Other views go to the base class and do not mark the row changed.
            default: return super.onTextEditChanged(viewId, content);
        }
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
        // A row without a facility id, such as a new row with no pick yet, is not saved and the
        // editor stays open.
        if (_facility.getfaid() == null)
        {
            _view.showMessageBox("Please select a facility.", IBaseView.IconType.WARNING);
            return;
        }
        // Stamps the row with the current visit's id and, when the visit has a status, its status
        // code.
        _facility.setcsvid(_pcstate.Visit.getCsvID());
        if (_pcstate.Visit.getVisitStatus() != null)
            _facility.setvisitstatus(_pcstate.Visit.getVisitStatus().Code);
        // A row the server has not yet received stays an Add.
        _facility.settranstype(_isNew || TransactionType.Add.equals(_facility.gettranstype())
                ? TransactionType.Add.Code : TransactionType.Update.Code);
        // The row is written with the type just chosen. For example, a new row or an edited row
        // still marked Add goes as Add, and any other edited row goes as Update.
        RelatedFacilitiesQuery.saveLW(_db, _facility);
        // Save is set before closing so the opener can tell a saved edit from a cancel.
        setResultCode(ResultCodes.Save);
        closeView();
    }

    @Override
    protected IBasePresenter.CancelQueryBehavior getCancelBehavior()
    {
        // An unchanged editor leaves at once; after any edit, leaving asks whether to save, leave
        // or stay.
        return _changed ? IBasePresenter.CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY : IBasePresenter.CancelQueryBehavior.LEAVE;
    }
}
