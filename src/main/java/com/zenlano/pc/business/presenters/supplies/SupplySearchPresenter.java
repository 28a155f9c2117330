/*
 * Runs a supply picker: the user filters supplies by text and vendor, picks one row, or, inside a
 * visit, types an unlisted item. The constructor loads vendors through a SearchSupplies
 * controller, and onCreated fills the vendor drop-down from them. OnFilterButton refills
 * _supplyList from the controller, and the list callbacks build rows from it, with
 * _currentListSelection marking the highlighted row. OK (onSave) or a saved unlisted child stores
 * the chosen ID and description, sets the Save result code and closes the view. The caller can
 * then read the pick through get_newSupplyID and get_newSupplyDescription.
 */
package com.zenlano.pc.business.presenters.supplies;

import com.zenlano.business.BasePresenter;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase;
import com.zenlano.pc.interfaces.lw.SupplyVendors;

import java.util.ArrayList;
import java.util.List;

public class SupplySearchPresenter extends PCBasePresenter
{

    public SupplySearchPresenter(final PCState pcstate)
    {
        super(pcstate);
        // Field initializers run after super(pcstate) returns and before this line, so
        // _supplyController already exists when the vendor list is loaded here.
        cacheReferenceData();
    }

    // View mappings
    public static final int SUPPLY_SEARCH_UNLISTED_BUTTON = 1;
    public static final int SUPPLY_SEARCH_VENDOR_SPINNER = 2;
    public static final int SUPPLY_SEARCH_EDIT = 3;
    public static final int SUPPLY_SEARCH_OK = 13;
    public static final int SUPPLY_SEARCH_CANCEL = 14;
    /**
     * The list id is 50. The row layouts (51 plain, 52 selected) and the text fields inside a row
     * (53 name, 54 vendor item number) are numbered beneath it.
     */
    public static final int SUPPLY_SEARCH_LIST = 50;

        public static final int SUPPLY_SEARCH_LIST_ROW = 51;
        public static final int SUPPLY_SEARCH_LIST_ROW_SELECTED = 52;
            public static final int SUPPLY_SEARCH_LIST_SUPPLY_NAME = 53;
            public static final int SUPPLY_SEARCH_LIST_VENDOR_ITEMNUMBER = 54;
    
    // Private variables
    private static final int ADS_BAD_CSVID = -1;

    /**
     * These hold the final pick. onVerifyComplete fills them from the selected row, or
     * childFinished fills them with the typed text and -1.
     */
    private String _newSupplyDescription = "";
    private int    _newSupplyID          = 0;

    /**
     * Built from the _db and the episode of the _pcstate that the superclass constructor has
     * already set.
     */
    private SearchSupplies _supplyController = new SearchSupplies(_db, _pcstate.Episode.getEpiID());
    /**
     * Stays null until the first non-empty filter, then is re-read from the controller on each
     * filter. Null and empty both make the list show one placeholder row.
     */
    private List<SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase> _supplyList;
    private List<SupplyVendors>       _vendorList;

    /**
     * -1 means no row is selected. A filter resets it, clicks and selections set it, and building
     * rows with results turns -1 into 0.
     */
    private int _currentListSelection = -1;
    /**
     * Text of the single placeholder row shown while there are no results.
     */
    private String DEFAULT_ROW = "Enter text to filter by";

    // reference data management
    private void cacheReferenceData()
    {
        // Loaded once per presenter. The vendor drop-down and the vendor match in OnFilterButton
        // both read this list.
        _vendorList = _supplyController.getVendorList();
    }

    private void populateVendorSpinner()
    {
        List<String> vendors = new ArrayList<String>();
        
        // " ALL " takes index 0 and vendor names follow from index 1. OnFilterButton compares
        // against this exact padded string, so the two must stay identical.
        vendors.add(" ALL ");
        for (SupplyVendors sv : _vendorList)
        {
            vendors.add( sv.getname() );
        }

        // Index 1 is the first vendor name, because " ALL " sits at index 0.
        _view.setDropDownListItems(SUPPLY_SEARCH_VENDOR_SPINNER, vendors, 1, false);
    }

    // presenter overrides



    void OnFilterButton()
    {
        String tempBuff = _view.getEditText(SUPPLY_SEARCH_EDIT);
        String searchText = tempBuff;
        // Clearing the selection lets getListItemData highlight row 0 of the new results instead
        // of a stale position.
        _currentListSelection = -1;
        // With empty text, no query runs: the list is disabled and emptied in place, so
        // getListItemCount falls back to the single placeholder row.
        if(searchText.length() == 0)
        {
            _view.setEnabled(SUPPLY_SEARCH_LIST, false);
            if (_supplyList != null)
            {
                _supplyList.clear();
            }
        }
        else
        {
            // The adapter is stopped while the controller refills and restarted below, only after
            // _supplyList has been re-read.
            _view.stopAdapter(SUPPLY_SEARCH_LIST);
            String vendorName = _view.getDropDownListSelectedText(SUPPLY_SEARCH_VENDOR_SPINNER);
            if( " ALL ".equals(vendorName))
            {
                _supplyController.fillSupplyListForAllVendors(searchText);
            }
            else
            {
                // Vendors are matched by name, ignoring case. The loop does not break, so each
                // vendor whose name matches triggers a fill.
                for(SupplyVendors vendor : _vendorList)
                {
                    if( vendor.getname().equalsIgnoreCase(vendorName))
                    {
                        _supplyController.fillSupplyListForVendor(vendor.getsvid(), searchText);
                    }
                }
            }
            
            _view.setEnabled(SUPPLY_SEARCH_LIST, true);

            // The list is fetched after the fill so the rows reflect the query that just ran.
            _supplyList = _supplyController.getSupplyList();
            _view.startAdapter(SUPPLY_SEARCH_LIST);
        }
    }

    /**
     * Indicates this presenter is used as an out-of-visit feature.
     * <p>Note: an OOV feature is represented by CSVID == -1. Unlisted Supplies
     * cannot be added from outside a visit.</p>
     * @return OOV == true.
     */
    private boolean isAnOutOfVisitFeature() { return _pcstate.Visit.getCsvID() == ADS_BAD_CSVID ? true : false; }

    /**
     * Returns the result count, or 1 when there are no results so the placeholder row still shows.
     * For example, 0 results give 1 row and 7 results give 7.
     */
    @Override
    public int getListItemCount(int nListID) 
    {
        return ( _supplyList != null && _supplyList.size() >= 1)
               ?_supplyList.size()
               :1;
    }

    @Override
    public Object getListItemData(int nListID, int nPosition)
    {
        // The first time rows are built with results and no selection, the selection becomes 0.
        if( _currentListSelection == -1 && _supplyList != null && _supplyList.size() > 0)
        {
            _currentListSelection = 0;
        }
        
        
        ListHolder lh;
        // Only the row at _currentListSelection uses the selected layout. With a
        // selection of 3, row 3 does.
        if( _currentListSelection == nPosition && _supplyList != null)
        {
            lh = new ListHolder(SUPPLY_SEARCH_LIST_ROW_SELECTED);
        }
        else
        {
            lh = new ListHolder(SUPPLY_SEARCH_LIST_ROW);
        }
        
        // With no results, only the placeholder text is set; the vendor item number field is left
        // unset.
        if (_supplyList == null || _supplyList.size() < 1)
        {
            // do default
            lh.setText(SUPPLY_SEARCH_LIST_SUPPLY_NAME, DEFAULT_ROW);
        }
        else
        {
            
            SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase supply = _supplyList.get(nPosition);
            // A null entry in the results yields a null row object instead of a holder.
            if( supply == null )
            {
                lh = null;
            }
            else
            {
                lh.setText(SUPPLY_SEARCH_LIST_SUPPLY_NAME, supply.getS_Description());
                // A null vendor id shows as an empty string rather than "null".
                lh.setText(SUPPLY_SEARCH_LIST_VENDOR_ITEMNUMBER,
                           supply.getvendorid() == null ? "" : supply.getvendorid().toString() );
            }
        }
        return lh;
    }

    /**
     * True when the controller reports the supply as either discontinued or voided; the second
     * check runs only when the first is false.
     */
    public boolean isDCedOrVoided(final int supplyID)
    {
        return (_supplyController.isDCedSupply(supplyID) || _supplyController.isVoidedSupply(supplyID));
    }



    /**
     * Only data is loaded in the constructor; the view-side setup (text limit and vendor
     * drop-down) is done here, after super.onCreated.
     */
    @Override
    public void onCreated(IBaseView baseView)
    {
        super.onCreated(baseView);
        
        // Caps the filter text at 30 characters.
        _view.setMaxLength(SUPPLY_SEARCH_EDIT, 30);
        populateVendorSpinner();
    }

    @Override
    public IBasePresenter.CancelQueryBehavior getCancelBehavior()
    {
        // isDirty is fixed at false, so this always returns LEAVE and cancelling never prompts.
        boolean isDirty = false;
        return isDirty ? IBasePresenter.CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY
                       : IBasePresenter.CancelQueryBehavior.LEAVE;
    }
    
    @Override
    public boolean onCheckedChanged(final int id, final boolean checkedValue)
    { return super.onCheckedChanged(id, checkedValue); }
    
    @Override
    public void onDropDownItemSelected(final int id, final int selectedIndex, final String newValue, final long rowId)
    { super.onDropDownItemSelected(id, selectedIndex, newValue, rowId); }

    @Override
    public void childFinished(IBasePresenter child)
    {                        
        // Any finish of the unlisted item child restarts the adapter that onListItemLongClick
        // stopped, whatever the child's result.
        if(child instanceof UnlistedItemPresenter)
        {
            _view.startAdapter(SUPPLY_SEARCH_LIST);
        }
        // Only a Save result from UnlistedItemPresenter is acted on further; any other child
        // result is ignored.
        if(child.getResultCode() == BasePresenter.ResultCodes.Save.Code &&
           child instanceof UnlistedItemPresenter)
        {
            String newSupply = ((UnlistedItemPresenter)child).getUnlistedItem();
            
            // A name already on the order shows an error and leaves the search open, so the user
            // can choose again.
            if(!_supplyController.supplyExistsOnTheOrder(newSupply))
            {
                set_newSupplyDescription(newSupply);
                // An unlisted item has no supply row, so its ID is -1 alongside the typed
                // description. It is the pick: the search closes with it.
                set_newSupplyID(-1);
                // Setting Save before closing lets the parent tell a real pick from a cancel.
                _resultCode = BasePresenter.ResultCodes.Save.Code;
                _view.close();
            }
            else
            {
                String msg = String.format("The supply name, '%s', already exists.", newSupply);
                _view.showMessageBox(msg, IBaseView.IconType.ERROR);
            }
        }
    }

    public void set_newSupplyID(int nesSupplyID) { this._newSupplyID = nesSupplyID; }
    public int get_newSupplyID() { return _newSupplyID; }

    public void set_newSupplyDescription(String _newSupplyDescription) {this._newSupplyDescription = _newSupplyDescription;}
    public String get_newSupplyDescription() {return _newSupplyDescription;}

    /**
     * Returns true for the three ids handled here. For any other id it returns whatever the
     * superclass returns.
     */
    @Override
    public boolean onButtonPressed(final int id)
    {
        boolean handled = true;
        switch(id)
        {
            // The button with id 1 runs the filter with the current text and vendor.
            case SUPPLY_SEARCH_UNLISTED_BUTTON:
                OnFilterButton();

                break;
            case SUPPLY_SEARCH_OK:
                onSave();
                break;
            case SUPPLY_SEARCH_CANCEL:
                onBackRequested();
                break;
            default:
                handled = super.onButtonPressed(id);
                break;
        }
        
        return handled;
    }

    @Override
    public void onListItemLongClick(int listID, int groupPosition, final Object rowTag, final long rowId)
    {
        // Long-click does nothing outside a visit (CsvID of -1), so unlisted items can only be
        // added within one.
        if (!isAnOutOfVisitFeature())
        {
            final String[] menuItems = { "Add Unlisted Item" };
             
            int selection = _view.showContextMenu("Supply Search",menuItems);
                        
            // Only index 0 opens the unlisted item view; any other value returned by the menu
            // falls through with no action.
            switch (selection)
            {
                case 0: // Unlisted Item
                    // The list adapter stays stopped while the child view is open; childFinished
                    // restarts it when the child finishes.
                    _view.stopAdapter(SUPPLY_SEARCH_LIST);
                    _view.startView(ViewTypes.UnlistedItem, new UnlistedItemPresenter(_pcstate, "", "Supply"));
                    break;
            }
        }
        
        return;
    }

    @Override
    public boolean onListViewSelection(int listViewId, final int listId, long nPosition)
    {
        // Narrows the long position to int. The new value takes effect on the highlight only when
        // rows are rebuilt.
        _currentListSelection = (int)nPosition;
        return true;
    }
    
    @Override
    public void onListItemClick(int listViewId, int nPosition, Object rowTag)
    {
        // Records the clicked row as the pick that onVerifyComplete will read.
        _currentListSelection = nPosition;
        return;
    }

    @Override
    public void onSave()
    {
        // Nothing happens unless a row is selected and valid; onVerifyComplete has already shown
        // the reason otherwise.
        if (onVerifyComplete())
        {
            try
            {
                _view.startWorkInProgress(ResourceString.WORK_INPROGRESS.toString(), "Saving changes");
                _resultCode = BasePresenter.ResultCodes.Save.Code;         
            }
            finally
            {
                // In the finally block, the progress indicator is dismissed even if setting the
                // result throws.
                _view.finishWorkInProgress();;
            }                
            _view.close();
        }
    }

    /**
     * Returns false with a warning when no row is selected or the chosen supply is already active.
     * Otherwise it stores that row's ID and description for the caller. For example, a selection
     * of 2 reads the third result.
     */
    private boolean onVerifyComplete()
    {
        boolean valid;
        
        if( _currentListSelection != -1 )
        {
            SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase supplyInfo = this._supplyList.get(_currentListSelection);

            // A supply that is already active is rejected, so the same supply is not picked twice.
            if (_supplyController.supplyAlreadyExistsAndActive(supplyInfo.getS_SupplyID()))
            {
                String msg = String.format("%s is already an active, approved supply.", supplyInfo.getS_Description());
                _view.showMessageBox(msg, IBaseView.IconType.WARNING);
                valid = false;
            }
            else
            {
                _newSupplyID          = supplyInfo.getS_SupplyID();
                _newSupplyDescription = supplyInfo.getS_Description();
                valid = true;
            }
        }
        else
        {
            _view.showMessageBox("Please select a item from the list", IBaseView.IconType.WARNING);
            valid = false;
        }
        
        return valid;
    }    
}
