/*
 * Creates a wound at a picked location, or edits one, for the current visit. The location
 * constructor builds a NEW wound whose ID sits below every ID in the helper's summary and whose
 * number follows the highest one; the edit constructor wraps the given wound and looks up its
 * location. onCreated fills the location and free text fields, showValues refreshes the type and
 * onset buttons after each pick, and save checks the entries, writes the wound in a transaction
 * and closes with result Save. Cancel closes with result Cancel.
 */
package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.android.pc.db.query.PatientICCWoundsQuery;
import com.zenlano.android.pc.db.query.WoundTypesQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.lw.WoundGroups;
import com.zenlano.pc.interfaces.lw.wounds.AnatomicalLocations;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;
import com.zenlano.pc.interfaces.lw.wounds.WoundReasonTypes;
import com.zenlano.pc.interfaces.lw.wounds.WoundReasons;
import com.zenlano.pc.interfaces.lw.wounds.WoundTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a wound at a picked location to the visit (a new wound gets a negative ID and the next
 * number until the server numbers it), or edits a wound added in this visit: its type, onset and
 * free text type.
 */
public class WoundAddNewPresenter extends PCBasePresenter
{
    /**
     * View IDs shared with the view, which passes them back to onButtonPressed and
     * onTextEditChanged.
     */
    public static final int TEXT_LOCATION = 10;
    public static final int BUTTON_TYPE = 11;
    public static final int BUTTON_ONSET = 12;
    public static final int TEXT_TYPE_OTHER = 13;
    public static final int BUTTON_SAVE = 20;
    public static final int BUTTON_CANCEL = 21;

    /**
     * Supplies the summary used for numbering, plus the type lookups and wound reasons used by
     * showValues and save.
     */
    private final WoundHelper _helper;
    private final PatientICCWounds _wound;
    private final AnatomicalLocations _location;

    /** A new wound at the location. */
    public WoundAddNewPresenter(PCState pcstate, WoundHelper helper, AnatomicalLocations location)
    {
        super(pcstate);
        _helper = helper;
        _location = location;
        _wound = new PatientICCWounds();
        // _helper must already be set at this point, because both numbering methods read its
        // summary.
        _wound.setWoundID(nextNewWoundID());
        _wound.setWoundNumber(nextWoundNumber());
        _wound.setepiid(pcstate.Episode.getEpiID());
        _wound.setcsvid(pcstate.Visit.getCsvID());
        _wound.setAnatomicalLocation(location == null ? null : location.getLocationID());
        _wound.setWoundActive(Utilities.boolean2DBFlagChar(true));
        _wound.setDateAssessed(pcstate.Visit.getVisitDate());
        // With no assessment set in effect on the visit's day the group is null, and the wound is
        // saved without a group.
        WoundGroups group = helper.getCurrentWoundGroup();
        _wound.setGroupID(group == null ? null : group.getGroupID());
        // save checks for this NEW state to give the wound its add reason and original values.
        _wound.setLWStateForced(LWBase.LWStates.NEW);
    }

    /** The wound, to edit. */
    public WoundAddNewPresenter(PCState pcstate, WoundHelper helper, PatientICCWounds wound)
    {
        super(pcstate);
        _helper = helper;
        _wound = wound;
        // Null when the wound's location ID is not among the loaded locations; onCreated then
        // shows an empty location.
        _location = helper.getAnatomicalLocation(wound.getAnatomicalLocation());
    }

    /**
     * Starts at -1 and steps one below the smallest ID in the summary, so the result never equals
     * a listed ID. Example: IDs 57, -1 and -3 give min(-1, 56, -2, -4) = -4.
     */
    private int nextNewWoundID()
    {
        int id = -1;
        for (WoundSummaryItem item : _helper.getSummary())
            id = Math.min(id, item.getWound().getWoundID() - 1);
        return id;
    }

    /**
     * The highest wound number plus one; an empty summary gives 1, and numbers 1, 2 and 4 give 5.
     */
    private int nextWoundNumber()
    {
        int number = 0;
        for (WoundSummaryItem item : _helper.getSummary())
            number = Math.max(number, item.getWound().getWoundNumber());
        return number + 1;
    }

    public PatientICCWounds getWound()
    {
        return _wound;
    }

    @Override
    protected void onCreated(IBaseView view)
    {
        _view.setText(TEXT_LOCATION, _location == null ? "" : _location.getDescription());
        _view.setText(TEXT_TYPE_OTHER, _wound.getWoundTypeOther() == null ? "" : _wound.getWoundTypeOther());
        showValues();
    }

    /**
     * Called again after each pick so the buttons show the wound's current type and onset, or
     * their placeholder labels while unset; the free text field is shown only for a type that
     * allows free text.
     */
    private void showValues()
    {
        WoundTypes type = _helper.getWoundType(_wound.getWoundTypeID());
        _view.setText(BUTTON_TYPE, type == null ? "Wound Type" : type.getDescription());
        _view.setText(BUTTON_ONSET, _wound.getOnsetDate() == null ? "Onset Date" : HDateTime.DateFormat_MDYYYY.format(_wound.getOnsetDate()));
        _view.setVisible(TEXT_TYPE_OTHER, (type != null && Utilities.toBoolean(type.getAllowFreeText())) ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    @Override
    public boolean onTextEditChanged(int viewId, String content)
    {
        // Other view IDs return false, so no other edit is claimed as handled.
        if (viewId != TEXT_TYPE_OTHER)
            return false;
        // Empty text is stored as null; save treats null and empty the same.
        _wound.setWoundTypeOther(Utilities.isNullOrEmpty(content) ? null : content);
        return true;
    }

    @Override
    public boolean onButtonPressed(int id)
    {
        switch (id)
        {
            case BUTTON_TYPE:
                List<WoundTypes> types = new ArrayList<WoundTypes>();
                // Reads the types from the database on each press, rather than the helper's cache,
                // and offers only the active ones.
                for (WoundTypes type : new WoundTypesQuery(_db).loadAll())
                {
                    if (Utilities.toBoolean(type.getActive()))
                        types.add(type);
                }
                WoundTypes picked = _view.showContextMenu("Wound Type", types);
                // A null pick, such as a dismissed menu, leaves the type unchanged.
                if (picked != null)
                    _wound.setWoundTypeID(picked.getID());
                showValues();
                return true;
            case BUTTON_ONSET:
                // The picker opens on the wound's onset, or on the visit date when there is none;
                // a null result leaves the onset unchanged.
                HDateTime onset = _view.pickDate(_wound.getOnsetDate() != null ? _wound.getOnsetDate() : _pcstate.Visit.getVisitDate(), null, _pcstate.Visit.getVisitDate());
                if (onset != null)
                    _wound.setOnsetDate(onset);
                showValues();
                return true;
            case BUTTON_SAVE:
                save();
                return true;
            case BUTTON_CANCEL:
                // The result code is set before closing so the caller can tell a cancel from a
                // save.
                setResultCode(BasePresenter.ResultCodes.Cancel);
                closeView();
                return true;
            default:
                return super.onButtonPressed(id);
        }
    }

    /** A wound needs its type (and its free text when the type asks for one) and its onset. */
    private void save()
    {
        // The same lookup as showValues, so a free text type needs its text before the wound can
        // be saved.
        WoundTypes type = _helper.getWoundType(_wound.getWoundTypeID());
        if (type == null || _wound.getOnsetDate() == null
                || (Utilities.toBoolean(type.getAllowFreeText()) && Utilities.isNullOrEmpty(_wound.getWoundTypeOther())))
        {
            _view.showMessageBox("Please enter the wound type and the onset date.");
            return;
        }
        // Only a NEW wound gets the first active AddWound reason, when one exists, and its
        // original type and active flag copied from the current ones; an edited wound keeps its
        // reason and originals.
        if (_wound.getLWState() == LWBase.LWStates.NEW)
        {
            List<WoundReasons> reasons = _helper.getWoundReasons(WoundReasonTypes.AddWound, true);
            if (!reasons.isEmpty())
                _wound.setWoundReasonID(reasons.get(0).getReasonID());
            _wound.setWoundTypeIDOriginal(_wound.getWoundTypeID());
            _wound.setWoundActiveOriginal(_wound.getWoundActive());
        }
        // The wound is written inside a transaction, and the result Save is set before the view
        // closes.
        _db.beginTransaction();
        PatientICCWoundsQuery.saveLW(_db, _wound);
        _db.commitTransaction();
        setResultCode(BasePresenter.ResultCodes.Save);
        closeView();
    }
}
