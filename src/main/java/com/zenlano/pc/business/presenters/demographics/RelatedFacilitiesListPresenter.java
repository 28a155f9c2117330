/*
 * Lists the facilities related to the current episode, loaded from a join of related facilities
 * with referring facility types, and turns each row into a ListHolder for the view. The cached
 * _list is filled on first use by populateQueryData and reset to null to force a reload after an
 * editor child saves. Add and edit open FacilitiesEditorPresenter. Delete asks for confirmation,
 * marks the stored row for deletion and removes it from the cache, with adapter 1 stopped while
 * the list changes.
 */
package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.android.pc.db.query.RelatedFacilitiesJoinReferringFacilityTypesQuery;
import com.zenlano.android.pc.db.query.RelatedFacilitiesQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.business.ListHolder;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.RelatedFacilities;
import com.zenlano.pc.interfaces.lw.RelatedFacilitiesJoinReferringFacilityTypes;

import java.util.ArrayList;
import java.util.List;

public class RelatedFacilitiesListPresenter extends DemographicsBaseListPresenter {

    /**
     * Cached rows, null until first loaded; positions match list indexes in the view.
     */
    protected List<RelatedFacilitiesJoinReferringFacilityTypes> _list = null;


    public final static int FACILITIES_ITEM_VIEW = 10;
    public final static int FACILITIES_ITEM_NAME = 11;
    public final static int FACILITIES_ITEM_TYPE = 12;
    public final static int FACILITIES_ITEM_ADDRESS = 13;
    public final static int FACILITIES_ITEM_PHONE = 14;
    public final static int FACILITIES_ITEM_FAX = 15;
    public final static int FACILITIES_ITEM_CONTACT = 16;

    /**
     * Prefixed only to non-empty formatted numbers, so a missing number shows as blank text.
     */
    private final static String LABEL_PHONE = "Phone: ";
    private final static String LABEL_FAX = "Fax: ";

    public RelatedFacilitiesListPresenter(PCState pcstate) {
        super(pcstate);
    }


    /**
     * Get the UI entity by index in the list
     */
    @Override
    public Object getListItemData(int listId, int index){
        // Loads the list on demand; an index at or past the end returns null.
        populateQueryData();
        if (_list.size() > index) {
            ListHolder item = new ListHolder(FACILITIES_ITEM_VIEW);
            RelatedFacilitiesJoinReferringFacilityTypes facility = _list.get(index);
            item.setText(FACILITIES_ITEM_NAME, facility.getFacilityname());

            // Removes hyphens from the zip, so "12345-6789" becomes "123456789". Null address
            // parts become empty strings, giving for example "1 Main St Springfield, IL 62701".
            String zip = facility.getZip() != null ? facility.getZip().replace("-","") : "";
            item.setText(FACILITIES_ITEM_ADDRESS, String.format("%s %s, %s %s", Utilities.isNullReturnGivenValue(facility.getStreet(), ""), Utilities.isNullReturnGivenValue(facility.getCity(), ""), Utilities.isNullReturnGivenValue(facility.getState(), ""), zip));

            // Phone and fax are shown or hidden together. If only one exists, both rows are
            // visible and the other row is blank.
            if (Utilities.isNullOrEmpty(facility.getPhonenumber()) && Utilities.isNullOrEmpty(facility.getFax())){
                item.setVisibility(FACILITIES_ITEM_PHONE, IBaseView.VisibilityType.GONE);
                item.setVisibility(FACILITIES_ITEM_FAX, IBaseView.VisibilityType.GONE);
            } else {
                item.setVisibility(FACILITIES_ITEM_PHONE, IBaseView.VisibilityType.VISIBLE);
                item.setVisibility(FACILITIES_ITEM_FAX, IBaseView.VisibilityType.VISIBLE);
            }

            String phoneNumber = Utilities.formatPhoneNumber(facility.getPhonenumber());
            if (!Utilities.isNullOrEmpty(phoneNumber))
                phoneNumber = LABEL_PHONE + phoneNumber;
            item.setText(FACILITIES_ITEM_PHONE, phoneNumber);

            String fax = Utilities.formatPhoneNumber(facility.getFax());
            if (!Utilities.isNullOrEmpty(fax))
                fax = LABEL_FAX + fax;
            item.setText(FACILITIES_ITEM_FAX, fax);

            item.setText(FACILITIES_ITEM_CONTACT, facility.getContactname());
            item.setText(FACILITIES_ITEM_TYPE, facility.getDescription());
            item.setSelectableInMultiSelectMode(true);

            return item;
        }
        return null;
    }



    @Override
    public void childFinished(IBasePresenter child)
    {
        // Only a Save result triggers a reload; other child results leave the list as it is.
        int childResultCode = child.getResultCode();
        //If we saved something we need to refresh the grid
        if (childResultCode == BasePresenter.ResultCodes.Save.Code)
        {
            // The adapter is stopped while _list is replaced, then restarted after the new data
            // and empty-state check are in place.
            _view.stopAdapter(1);

            _list = null;
            populateQueryData();
            checkListEmpty();

            _view.startAdapter(1);
        }
    }

    /**
     * Load lists and other data
     */
    @Override
    protected void populateQueryData()
    {
        // Queries only when the cache is null, so repeated count and item calls reuse the same
        // rows.
        if (_list == null){
            RelatedFacilitiesJoinReferringFacilityTypesQuery query = new RelatedFacilitiesJoinReferringFacilityTypesQuery(_db);
            _list = query.loadByRelatedFacilitiesJoinReferringFacilityTypesEpiid(_pcstate.Episode.getEpiID());
        }
    }

    /**
     * Return the list item count
     */
    @Override
    public int getListItemCount(int listId){
        populateQueryData();
        return _list.size();
    }


    /**
     * Setup the buttons for the list
     */
    @Override
    protected void setupButtons()
    {
        //Not in use
    }

    @Override
    protected String getMenuTitle()
    {
        return "Select an action to perform";
    }

    @Override
    protected List<Integer> getActiveMenuItems()
    {
        // Add, edit and delete menu options
        List<Integer> list = new ArrayList<Integer>();
        list.add(1);
        list.add(2);
        list.add(3);

        return list;
    }

    @Override
    protected void onAdd(int index)
    {
        FacilitiesEditorPresenter editor = new FacilitiesEditorPresenter(_pcstate);
        _view.startView(ViewTypes.FacilitiesEditor, editor);
    }

    @Override
    protected void onEdit(int index)
    {
        // The index refers to the cached list, so it must match the view's current positions.
        RelatedFacilitiesJoinReferringFacilityTypes facility = _list.get(index);
        if (facility != null) {
            FacilitiesEditorPresenter editor = new FacilitiesEditorPresenter(_pcstate, facility);
            _view.startView(ViewTypes.FacilitiesEditor, editor);
        }
    }

    @Override
    protected void onDelete(int index)
    {
        RelatedFacilitiesJoinReferringFacilityTypes facility = _list.get(index);
        if (facility != null)
        {
            onDelete(facility);
        }
    }

    /**
     * Returns true only when the user confirms and the delete runs.
     */
    private boolean onDelete(RelatedFacilitiesJoinReferringFacilityTypes facility)
    {
        boolean result = false;
        ResourceString[] options = { ResourceString.ACTION_DELETE, ResourceString.ACTION_CANCEL };
        ResourceString select = _view.showMessageBox("Are you sure you want to delete this facility?",  options, IBaseView.IconType.QUESTION);
        if (select == ResourceString.ACTION_DELETE)
        {
            _view.startWorkInProgress("Deleting", "Deleting the facility");

            _view.stopAdapter(1);
            RelatedFacilitiesQuery query = new RelatedFacilitiesQuery(_db);
            RelatedFacilities facilityToDelete = query.loadByRowID(facility.getRF_ROWID());
            // A row still carrying the Add transaction type gets the DELETED LW state. Any other
            // row becomes a Delete transaction tagged with the current visit's csvid. Either way
            // the row is then saved.
            if (facilityToDelete.gettranstype().charValue() == TransactionType.Add.Code){
                facilityToDelete.setLWState(LWBase.LWStates.DELETED);
            } else {
                facilityToDelete.settranstype(TransactionType.Delete.Code);
                facilityToDelete.setcsvid(_pcstate.Visit.getCsvID());
            }
            RelatedFacilitiesQuery.saveLW(_db, facilityToDelete);

            //Remove item from list
            int index = getItemIndex(facility);
            if (index != -1)
                _list.remove(index);

            //Update the visibility of list
	        checkListEmpty();

            result = true;
            _view.startAdapter(1);
            _view.finishWorkInProgress();
        }
        return result;
    }

    /**
     * Compares references with == rather than equals, and returns -1 when the object is not in the
     * cache.
     */
    protected int getItemIndex(RelatedFacilitiesJoinReferringFacilityTypes facility)
    {
        int i = 0;
        for (RelatedFacilitiesJoinReferringFacilityTypes loopItem : _list)
        {
            if (loopItem == facility) return i;
            ++i;
        }
        return -1;
    }
}
