/*
 * Shows the related facility records of the current episode as list view 1, loading them from the
 * database on first use and caching them in _list. Each row is a ListHolder holding the name, a
 * formatted address, phone, fax, contact and type. Add and edit open the facilities editor. Delete
 * asks the user to confirm, marks the stored record deleted, saves it and drops the row from the
 * cache. When an editor child finishes with a Save result, the cache is cleared and reloaded while
 * the adapter is stopped.
 */
package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.android.pc.db.query.RelatedFacilitiesJoinFacilitiesQuery;
import com.zenlano.android.pc.db.query.RelatedFacilitiesQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.business.ListHolder;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.RelatedFacilities;
import com.zenlano.pc.interfaces.lw.RelatedFacilitiesJoinFacilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the Related Facilities container list
 * This presenter has one list (id 1) which contains related facility records
 *
 */
public class FacilitiesListPresenter
        extends DemographicsBaseListPresenter {
    /**
     * Cached query result, where null means not loaded yet. onEdit and onDelete index it directly,
     * so they rely on the list already having been loaded for display.
     */
    protected List<RelatedFacilitiesJoinFacilities> _list = null;

    /**
     * Field ids within a row's ListHolder, and each setText call in getListItemData writes one of
     * them.
     */
    public static final int FACILITIES_ITEM_CONTACT         = 16;
    public static final int FACILITIES_ITEM_NAME            = 11;
    public static final int FACILITIES_ITEM_PHONE           = 14;
    public static final int FACILITIES_ITEM_FAX             = 15;
    public static final int FACILITIES_ITEM_TYPE            = 12;
    public static final int FACILITIES_ITEM_ADDRESS         = 13;

    /**
     * View type passed to every row's ListHolder.
     */
    public static final int FACILITIES_ITEM_VIEW = 10;

    public FacilitiesListPresenter(final PCState pcstate) {
        super(pcstate);
    }

    @Override
    public Object getListItemData(final int listViewId,
                                  final int position) {

        ListHolder lh = null;

        // Loads the cache if needed; a position at or past the end leaves lh null, so the caller
        // gets null rather than an exception.
        populateQueryData();
        if (_list.size() > position) {
            lh = new ListHolder(FacilitiesListPresenter.FACILITIES_ITEM_VIEW);
            RelatedFacilitiesJoinFacilities item = _list.get(position);

            lh.setText(FacilitiesListPresenter.FACILITIES_ITEM_NAME, item.getname());

            // String.format writes a null field as "null", so a missing part is given as "".
            String address = String.format("%s %s, %s %s",
                    Utilities.isNullReturnGivenValue(item.getRF_street(), ""), Utilities.isNullReturnGivenValue(item.getRF_city(), ""),
                    Utilities.isNullReturnGivenValue(item.getRF_state(), ""), Utilities.isNullReturnGivenValue(item.getRF_zip(), ""));

            // With street "1 Main St", a null city, state "TX" and zip "75001" the address reads
            // "1 Main St , TX 75001".
            lh.setText(FacilitiesListPresenter.FACILITIES_ITEM_ADDRESS, address);
            lh.setText(FacilitiesListPresenter.FACILITIES_ITEM_PHONE, item.getphonenumber());
            lh.setText(FacilitiesListPresenter.FACILITIES_ITEM_FAX, item.getRF_fax());
            lh.setText(FacilitiesListPresenter.FACILITIES_ITEM_CONTACT, item.getcontactname());
            lh.setText(FacilitiesListPresenter.FACILITIES_ITEM_TYPE, item.getdescription());

            // Lets this row be picked when the list is in multi-select mode.
            lh.setSelectableInMultiSelectMode(true);

        }
        return lh;
    }

    @Override
    public void childFinished(final IBasePresenter child) {
        // Only a Save result reloads; any other result keeps the cached rows as they are.
        if (child.getResultCode() == BasePresenter.ResultCodes.Save.Code) {
            // The adapter is stopped before the cache is cleared, and restarted only after the
            // reload and the empty check. Setting _list to null makes populateQueryData run the
            // query again.
            _view.stopAdapter(1);
            _list = null;
            populateQueryData();
            checkListEmpty();
            _view.startAdapter(1);
        }
    }

    @Override
    protected void populateQueryData() {
        if (_list == null) {
            RelatedFacilitiesJoinFacilitiesQuery rfq = new RelatedFacilitiesJoinFacilitiesQuery(_db);

            // Rows are filtered by the episode id held in the shared PCState.
            _list = rfq.loadByEpiid(_pcstate.Episode.getEpiID());
        }
    }

    @Override
    public int getListItemCount(final int listView) {
        populateQueryData();
        return _list.size();
    }

    @Override
    protected String getMenuTitle() {
        return "Select an action to perform";
    }

    @Override
    protected List<Integer> getActiveMenuItems() {
        // Builds a new list holding ids 1, 2 and 3 on every call.
        List<Integer> list = new ArrayList<Integer>();
        list.add(1);
        list.add(2);
        list.add(3);
        return list;
    }

    @Override
    protected void onAdd(final int position) {
        // The position is ignored, and the editor is created without a facility.
        FacilitiesEditorPresenter p = new FacilitiesEditorPresenter(_pcstate);
        _view.startView(ViewTypes.FacilitiesEditor, p);
    }

    @Override
    protected void onEdit(final int position) {
        // Position indexes the cached list as it is currently displayed.
        RelatedFacilitiesJoinFacilities facility = _list.get(position);
        if (facility != null) {
            FacilitiesEditorPresenter p = new FacilitiesEditorPresenter(_pcstate, facility);
            _view.startView(ViewTypes.FacilitiesEditor, p);
        }
    }

    @Override
    protected void onDelete(final int position) {
        final RelatedFacilitiesJoinFacilities facility = _list.get(position);
        if (facility != null) {
            onDelete(facility);
        }
    }

    /**
     * Returns true only when the user chose Delete.
     */
    private boolean onDelete(final RelatedFacilitiesJoinFacilities facility) {

        boolean result = false;

        ResourceString[] buttons = new ResourceString[]{
                ResourceString.ACTION_DELETE,
                ResourceString.ACTION_CANCEL};
        Object dialogDelete = _view.showMessageBox("Are you sure you want to delete this facility?", buttons,
                                                   IBaseView.IconType.QUESTION);

        // The dialog answer is compared by reference with ACTION_DELETE. Any other answer leaves
        // the record, the cache and the adapter untouched.
        if (dialogDelete == ResourceString.ACTION_DELETE) {
            _view.startWorkInProgress("Deleting", "Deleting the facility");
            _view.stopAdapter(1);

            // The joined row is not saved itself. The underlying RelatedFacilities record is
            // loaded by its RF id, marked DELETED and saved.
            RelatedFacilitiesQuery rfq = new RelatedFacilitiesQuery(_db);
            RelatedFacilities rf = rfq.loadByID(facility.getRF_id());
            rf.setLWState(LWBase.LWStates.DELETED);
            RelatedFacilitiesQuery.saveLW(_db, rf);

            // The row is removed from the cache only, with no new query run.
            int index = getItemIndex(facility);
            if (index != -1) {
                _list.remove(index);
            }

            checkListEmpty();
            _view.startAdapter(1);
            _view.finishWorkInProgress();
            result = true;
        }

        return result;
    }

    /**
     * Matches by reference, so only the exact instance taken from _list is found. Returns -1 when
     * that instance is absent.
     */
    protected int getItemIndex(final RelatedFacilitiesJoinFacilities facility) {
        int index = 0;
        for (RelatedFacilitiesJoinFacilities item : _list) {
            if (item == facility) {
                return index;
            }
            index++;
        }
        return -1;
    }

    @Override
    protected void setupButtons() {
       // no-op
    }
}
