/*
 * Runs the screen where a user picks supply packages to add to a supply requisition and merges the
 * picks into the requisition list it was given. The constructor loads the supply filters and, when
 * ordered supply types exist, the packages that match them; these packages fill the list view
 * through getListItemCount and getListItemData. Tapping a row opens a
 * SupplyRequisitionAddEditPresenter, and when that child finishes with Save, childFinished records
 * the delivery method and quantity in _addDetailList and keeps the package info in
 * _pendingPackageInfoList. On save, saveCache turns those pending entries into SupplyRequisition
 * parents and PatientSupplyOrderDetails children in _supplyRequisitionList, then save() is called
 * and the screen closes. Refreshing the filters replaces the package list and can merge pending
 * entries first.
 */
package com.zenlano.pc.business.presenters.supplies;

import com.zenlano.business.BasePresenter;
import com.zenlano.business.DataEntrySectionHelper;
import com.zenlano.business.ListHolder;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.structs.PickerItem;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.SupplyFilter;
import com.zenlano.pc.business.SupplyHelper;
import com.zenlano.pc.business.SupplyRequisitionDetail;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.constants.VisitStatus;
import com.zenlano.pc.interfaces.lw.PatientSupplyOrderDetails;
import com.zenlano.pc.interfaces.lw.SuppliesJoinSPJoinSPDRJoinSVInfo;
import com.zenlano.pc.interfaces.lw.SupplyRequisition;

import java.util.ArrayList;
import java.util.List;

public class SupplyRequisitionListAddPresenter
    extends SupplyRequisitionBasePresenter {
  
  /**
   * View ids used for list row fields, the filter section and the list view itself; menu item ids
   * are handled separately through onOptionsItemSelected.
   */
  public static final int COSTPERPKG_TEXTVIEW       = 21;

  public static final int FORMULARY_TEXTVIEW        = 22;

  public static final int PAR_TEXTVIEW              = 23;

  public static final int REQUISITIONADD_LISTVIEW_ROW_LAYOUT = 24;

  public static final int REQUISITIONADD_LISTVIEW   = 25;
  public static final int UNITSPERPKG_TEXTVIEW      = 20;
  public static final int PKGDESC_TEXTVIEW          = 19;
  public static final int VENDOR_TEXTVIEW           = 18;
  public static final int ITEMNUMBER_TEXTVIEW       = 17;
  public static final int DELMETHOD_TEXTVIEW        = 16;
  public static final int COST_TEXTVIEW             = 15;
  public static final int UNITS_TEXTVIEW            = 14;
  public static final int REQUISITION_QTY_TEXTVIEW  = 13;
  public static final int REQUISITION_QTY_SECTION   = 12;
  public static final int SUPPLYNAME_TEXTVIEW       = 11;
  public static final int SUPPLY_FILTER_REFRESH_BUTTON = 9;
  public static final int SUPPLY_FILTER_FORMULARY_CHECKBOX = 8;
  public static final int SUPPLY_FILTER_SEARCH_EDITTEXT = 7;
  public static final int SUPPLY_FILTER_VENDOR_EDITTEXT = 6;
  public static final int SUPPLY_FILTER_SUPPLY_EDITTEXT = 5;
  public static final int SUPPLY_FILTER_SECTION     = 4;
  public static final int SUPPLY_FILTER_SECTIONBAR_ICON = 3;
  public static final int SUPPLY_FILTER_SECTIONBAR_TEXT = 2;
  public static final int SUPPLY_FILTER_SECTIONBAR  = 1;

  /**
   * Menu item ids passed to setupMenuItem and received back in onOptionsItemSelected.
   */
  public static final int OPT_MENU_ITEM_SAVE        = 1;
  public static final int OPT_MENU_ITEM_DISCARD     = 2;
  
  protected SupplyFilter _filters;
  protected SupplyHelper _helper;
  /**
   * Pending entries the user has added on this screen, not yet merged into _supplyRequisitionList;
   * each is keyed by its package id and vendor id pair.
   */
  protected List<SupplyRequisitionDetail> _addDetailList;
  protected DataEntrySectionHelper _sectionHelper;
  /**
   * Packages matching the current filters; list positions index into this list and it is replaced
   * on every refresh.
   */
  protected List<SuppliesJoinSPJoinSPDRJoinSVInfo> _availableSupplyPackageList;
  /**
   * Set only when a child edit screen returns Save; drives isValid and the cancel prompt.
   */
  protected boolean _isDirty;
  /**
   * Package info for each new pending entry, kept so saveCache can still build records after a
   * refresh drops that package from _availableSupplyPackageList; cleared together with
   * _addDetailList.
   */
  private List<SuppliesJoinSPJoinSPDRJoinSVInfo> _pendingPackageInfoList = new ArrayList<SuppliesJoinSPJoinSPDRJoinSVInfo>();

  /**
   * Starts clean with no pending entries; commonConstruction decides whether the screen can start.
   */
  SupplyRequisitionListAddPresenter(PCState pcstate,
                                    List<SupplyRequisition> currentRequisitionList) {
    super(pcstate);
    _isDirty = false;
    _addDetailList = new ArrayList<SupplyRequisitionDetail>();
    commonConstruction(currentRequisitionList);
  }
  
  @Override
  public void onCreated(IBaseView view) {
    super.onCreated(view);
    
    // Search text is capped at 30 characters.
    _view.setMaxLength(SUPPLY_FILTER_SEARCH_EDITTEXT, 30);
    
    setUpOptionMenu();
    _sectionHelper.setPresenterWithView(this);
    // The filter bar title shows the number of matching packages, for example the label followed
    // by " (12)" when 12 packages are loaded.
    _view.setText(SUPPLY_FILTER_SECTIONBAR_TEXT, 
                  ResourceString.Supply_Filters.toString() + String.format(" (%d)", _availableSupplyPackageList.size()));
    _view.setText(SUPPLY_FILTER_SUPPLY_EDITTEXT, _filters.getSelectedSupplyTypesAsDisplayString());
    _view.setText(SUPPLY_FILTER_VENDOR_EDITTEXT, _filters.getSelectedVendorsAsDisplayString());
    _view.setCheckButton(SUPPLY_FILTER_FORMULARY_CHECKBOX, _filters.FormularyOnly);
  }

  protected void setUpOptionMenu() {
    _view.setupMenuItem(0,  OPT_MENU_ITEM_SAVE,    0, ResourceString.ACTION_SAVE.toString(), -1);
    _view.setupMenuItem(0,  OPT_MENU_ITEM_DISCARD, 0, ResourceString.ACTION_DISCARD.toString(), -1);
  }
  
  /**
   * Builds the filters from the database and either marks the screen as unable to start or sets up
   * the helper, the collapsible filter section and the first package load.
   */
  protected void commonConstruction(List<SupplyRequisition> currentRequisitionList) {
    _supplyRequisitionList = currentRequisitionList;
    
    _filters = new SupplyFilter(_db, _pcstate);
    
    // Without ordered supply types the screen records a reason and leaves _helper, _sectionHelper
    // and _availableSupplyPackageList unset.
    if (!_filters.hasOrderedSupplyTypes()) {
      _initialized = false;
      _cantStartReason = ResourceString.SupplyRequisition_SuppliesMustBeOrdered.toString();
    }
    else {
      _helper = new SupplyHelper(_pcstate, _db);
      _sectionHelper = new DataEntrySectionHelper(1050, 1051);
      _sectionHelper.addSection(SUPPLY_FILTER_SECTIONBAR, SUPPLY_FILTER_SECTIONBAR_ICON,SUPPLY_FILTER_SECTION, true);
      loadAvailablePackages(_filters);
    }
  }
  
  /**
   * Replaces the whole list the view reads from, so callers stop the list adapter around it as
   * onClickRefreshFilter does.
   */
  protected void loadAvailablePackages(SupplyFilter filters) {
    _availableSupplyPackageList = _helper.getAvailableSupplyPackagesForRequisition(filters);
  }
  
  /**
   * Saving needs at least one package returned from the edit screen with Save; otherwise the user
   * is told to add a package and nothing is saved.
   */
  protected boolean isValid() {
    
    if (!_isDirty) {
      _view.showNotification(ResourceString.SupplyRequisitionListAdd_addpackage.toString());
      return false;
    }
    
    return true;
  }

  public boolean hasDataChanged() {
    return _isDirty;
  }
  
  protected void close(BasePresenter.ResultCodes result) {
    _resultCode = result.Code;
    _view.close();
  }
  
  @Override
  protected IBasePresenter.CancelQueryBehavior getCancelBehavior() {
    // Leaving asks whether to save only when a package has been added; otherwise the screen just
    // closes.
    return hasDataChanged() ? IBasePresenter.CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY : IBasePresenter.CancelQueryBehavior.LEAVE;
  }
  
  @Override
  public void onSave() {
    // saveCache must run before save() so the merged records are in _supplyRequisitionList; the
    // screen closes with the Save result only when save() returns true, and by then the pending
    // lists have already been cleared.
    if (isValid()) {
      saveCache();
      
      if (save()) {
        close(BasePresenter.ResultCodes.Save);
      }
    }
  }
  
  @Override
  public boolean onOptionsItemSelected(int itemID) {
    // Both menu actions end with false whatever the item is.
    switch (itemID) {
      case OPT_MENU_ITEM_SAVE:
        onSave();
        break;
        
      case OPT_MENU_ITEM_DISCARD:
        onBackRequested();
        break;
    }
    
    return false;
  }
  
  @Override
  public boolean onButtonPressed(int id) {
    // Ids not listed here are ignored and the method still returns false.
    switch (id) {
      case SUPPLY_FILTER_SECTIONBAR:
        _sectionHelper.toggleSection(SUPPLY_FILTER_SECTIONBAR);
        break;
        
      case SUPPLY_FILTER_REFRESH_BUTTON:
        onClickRefreshFilter();
        break;
        
      case SUPPLY_FILTER_VENDOR_EDITTEXT:
        onClickVendorFilter();
        break;
        
      case SUPPLY_FILTER_SUPPLY_EDITTEXT:
        onClickSupplyFilter();
        break;
    }
    
    return false;
  }
  
  @Override
  public boolean onCheckedChanged(int id, boolean isChecked) {
    switch (id) {
      case SUPPLY_FILTER_FORMULARY_CHECKBOX:
        // Only the filter flag changes here; the package list stays as it is until the refresh
        // button is pressed.
        _filters.FormularyOnly = isChecked;
        break;
    }
    
    return false;
  }
  
  /**
   * Lets the user pick several supply types and shows the result in the supply filter field.
   */
  protected void onClickSupplyFilter() {
    List<PickerItem> selectedItems = 
        _view.selectFromMultipleList(ResourceString.Supplies.toString(),
                                     ResourceString.Supply_Filters_selectsupplies.toString(),
                                     _filters.getSupplyTypeAsPickerItems(), 
                                     true);
    
    // A cancelled or empty pick keeps the earlier selection, but the field text is rewritten
    // either way.
    if (selectedItems != null && selectedItems.size() > 0)
      _filters.setSelectedSupplyTypes(selectedItems);
    
    _view.setText(SUPPLY_FILTER_SUPPLY_EDITTEXT, _filters.getSelectedSupplyTypesAsDisplayString());
  }

  protected String getTotalUnitsText(int totalUnits, SuppliesJoinSPJoinSPDRJoinSVInfo pkgInfo) {
    // Total units are units per package times the number of packages, for example 10 per package
    // and 3 packages give "30"; "?" is shown when units per package is unknown.
    return pkgInfo.getunitsperpackage() == null ? "?" : String.valueOf(pkgInfo.getunitsperpackage() * totalUnits);
  }
  
  protected String getTotalCostText(int totalUnits, SuppliesJoinSPJoinSPDRJoinSVInfo pkgInfo) {
    // Total cost is the package cost times the number of packages passed through
    // Utilities.roundTo2Decimal, for example 4.5 and 3 give 13.5; "?" is shown when the cost is
    // unknown.
    return pkgInfo.getcost() == null ? "?" : String.valueOf(Utilities.roundTo2Decimal(pkgInfo.getcost() * totalUnits));
  }
  
  /**
   * Same flow as onClickSupplyFilter, for vendors.
   */
  protected void onClickVendorFilter() {
    List<PickerItem> selectedItems = 
        _view.selectFromMultipleList(ResourceString.Vendors.toString(),
                                     ResourceString.Supply_Filters_selectvendors.toString(),
                                     _filters.getSupplyVendorAsPickerItems(), 
                                     true);
    
    if (selectedItems != null && selectedItems.size() > 0)
      _filters.setSelectedVendors(selectedItems);
    
    _view.setText(SUPPLY_FILTER_VENDOR_EDITTEXT, _filters.getSelectedVendorsAsDisplayString());
  }
  
  protected void onClickRefreshFilter() {
    // The adapter is stopped first so the list view does not read packages while pending entries
    // are merged and the list is replaced.
    _view.stopAdapter(REQUISITIONADD_LISTVIEW);
    
    if (_addDetailList.size() > 0) {
      if (ResourceString.ACTION_YES ==
          _view.showMessageBox(ResourceString.Supply_Filters_savechanges.toString(),
                               new ResourceString[] { ResourceString.ACTION_YES, ResourceString.ACTION_NO },
                               IBaseView.IconType.QUESTION)) {
        // Pending entries are merged before the package list is replaced. Answering No leaves
        // them pending, and saveCache then finds their packages in the info kept when they were
        // added.
        saveCache();
      }
    }

    // Search text is read from the field only at refresh time, not as the user types.
    _filters.SearchText = _view.getEditText(SUPPLY_FILTER_SEARCH_EDITTEXT);
    
    // The finally block restarts the adapter and ends the progress display even if loading throws.
    try {
      _view.startWorkInProgress("Refreshing Data");
      _view.stopAdapter(REQUISITIONADD_LISTVIEW);
      loadAvailablePackages(_filters);
    }
    finally {
      _view.startAdapter(REQUISITIONADD_LISTVIEW);
      _view.finishWorkInProgress();
    }
    
    // The title count is updated to the new list size, as in onCreated.
    _view.setText(SUPPLY_FILTER_SECTIONBAR_TEXT, 
                  ResourceString.Supply_Filters.toString() + String.format(" (%d)", _availableSupplyPackageList.size()));
    
    // The filter section is toggled after each refresh, so its open or closed state flips.
    _sectionHelper.toggleSection(SUPPLY_FILTER_SECTIONBAR);
    
    _view.startAdapter(REQUISITIONADD_LISTVIEW);
  }
  
  /**
   * Returns the first pending entry whose package id and vendor id both match the package, or null
   * when none does; an empty list gives null.
   */
  public static SupplyRequisitionDetail findPackage(List<SupplyRequisitionDetail> listToSearch,
                                                    SuppliesJoinSPJoinSPDRJoinSVInfo pkg) {
    for (SupplyRequisitionDetail detail : listToSearch) {
      if (detail.SpID == pkg.getSP_spid() && detail.VendorID == pkg.getvendorid())
        return detail;
    }
    
    return null;
  }
  
  /**
   * Looks only in the current filtered list, so a package dropped by a refresh gives null here.
   */
  protected SuppliesJoinSPJoinSPDRJoinSVInfo getPackageInfo(int spid, int vendorid) {
    return findPackageInfo(_availableSupplyPackageList, spid, vendorid);
  }

  /**
   * Linear search on the package id and vendor id pair; returns null when nothing matches.
   */
  private static SuppliesJoinSPJoinSPDRJoinSVInfo findPackageInfo(List<SuppliesJoinSPJoinSPDRJoinSVInfo> packages, int spid, int vendorid) {
    for (SuppliesJoinSPJoinSPDRJoinSVInfo pkg : packages) {
      if (pkg.getSP_spid() == spid && pkg.getvendorid() == vendorid)
        return pkg;
    }
    
    return null;
  }

  /**
   * Merges every pending entry in _addDetailList into _supplyRequisitionList, then clears the
   * pending list so a second call adds nothing twice. Package data is looked up in the current
   * _availableSupplyPackageList, or else in the package info kept when the entry was added.
   */
  protected void saveCache() {
    // If a patiensupplyorderdetail exists in the transaction table, 
    // update it, otherwise, create a new patientsupplyorder and attach the
    // detail list.
    
    PatientSupplyOrderDetails existingDetails = null;
    SupplyRequisition existingParent = null;

    // The order date keeps the day and drops the time of day.
    HDate now = new HDate().setTimePartZero();
    // Ordered-by text is the agent's full name, a comma and space, then the discipline code.
    String orderedByName = _pcstate.Agent.getFullName() + ", " + _pcstate.Agent.getDisciplineCode();

    // New parents take the status of the current visit, or the Complete code when there is no
    // visit or the visit has no status.
    Character visitstatus;
    if (_pcstate.isInVisit() && _pcstate.Visit.getVisitStatus() != null)
      visitstatus = _pcstate.Visit.getVisitStatus().Code;
    else
      visitstatus = VisitStatus.Complete.Code;
    
    // Create the PatientSupplyOrder and its details in the cache
    for (SupplyRequisitionDetail detail : _addDetailList) {
      // Falls back to the info stored when the entry was added, which covers packages removed from
      // the list by a refresh.
      SuppliesJoinSPJoinSPDRJoinSVInfo pkgInfo = getPackageInfo(detail.SpID, detail.VendorID);
      if (pkgInfo == null)
        pkgInfo = findPackageInfo(_pendingPackageInfoList, detail.SpID, detail.VendorID);
      // Reset for each entry so a child found for an earlier entry is never reused.
      existingDetails = null;
      
      // Look for a record in the cache for the DetailList.
      existingParent = SupplyHelper.findParentBy(_supplyRequisitionList,
                                                 detail.DeliveryMethod.getsdmid(),
                                                 detail.VendorID);
      
      if (existingParent != null) {
        existingDetails = SupplyHelper.findChild(existingParent, detail.SpID);
      }
      
      // The quantity replaces the old one rather than adding to it, for example an existing 2 and
      // a new 5 leave 5.
      if (existingDetails != null) {
        // just update quantity
        existingDetails.setquantity(detail.Quantity);
      }
      else {
        // Add a new detail record to parent
        if (existingParent != null) {
          // The new child takes its visit id, episode id, order id and visit status from the
          // parent it joins, and the rest from the package info.
          PatientSupplyOrderDetails newdetail = new PatientSupplyOrderDetails(null,
              existingParent.getcsvid(),
              existingParent.getepiid(), 
              pkgInfo.getSP_spid(),
              detail.Quantity,
              existingParent.getsoid(),
              null,
              TransactionType.Add.Code,
              existingParent.getVisitStatus(),
              pkgInfo.getSP_active(),
              pkgInfo.getAllowAgentToClient(),
              pkgInfo.getAllowBranchToClient(),
              pkgInfo.getAllowVendorToAgent(),
              pkgInfo.getAllowVendorToBranch(),
              pkgInfo.getAllowVendorToClient(),
              pkgInfo.getSP_description(),
              pkgInfo.getparlevel(),
              pkgInfo.getspdtid(),
              pkgInfo.getSP_spid(),
              pkgInfo.getSP_supplyid(),
              pkgInfo.getunitsperpackage(),
              pkgInfo.getS_active(),
              pkgInfo.getS_Description(),
              pkgInfo.getformulary(),
              pkgInfo.getsupplyTypeID(),
              pkgInfo.getvendorid(),
              pkgInfo.getvendoritemnumber(),
              null,
              null,
              pkgInfo.getSPDR_active(),
              pkgInfo.getcharge(),
              pkgInfo.getcost(),
              pkgInfo.getEffectiveFrom(),
              pkgInfo.getEffectiveTo(),
              pkgInfo.getspdrid());
            
          // Marked NEW so later saving treats it as a record to insert.
          newdetail.setLWState(LWBase.LWStates.NEW);
          existingParent.DetailsList.add(newdetail);
        }
        else {
          // Add the parent and its new child
          SupplyRequisition parent =
                new SupplyRequisition(null,
                                      null,
                                      _pcstate.isInVisit() ? _pcstate.Visit.getCsvID() : null,
                                      detail.DeliveryMethod.getsdmid(),
                                      _pcstate.Episode.getEpiID(),
                                      now,
                                      _pcstate.Agent.getAgentID(),
                                      orderedByName,
                                      _pcstate.Episode.getMedRecord(),
                                      null,
                                      getNextSoId(),
                                      TransactionType.Add.Code,
                                      pkgInfo.getvendorid(),
                                      visitstatus,
                                      pkgInfo.getSV_active(),
                                      pkgInfo.getname(),
                                      detail.DeliveryMethod.getactive(),
                                      detail.DeliveryMethod.getAllowBranchToClient(),
                                      detail.DeliveryMethod.getAllowVendorToClient(),
                                      detail.DeliveryMethod.getdescription(),
                                      detail.DeliveryMethod.getshortname());
          
          parent.setLWState(LWBase.LWStates.NEW);
          
          PatientSupplyOrderDetails newdetail = new PatientSupplyOrderDetails(null,
                                      parent.getcsvid(),
                                      parent.getepiid(), 
                                      pkgInfo.getSP_spid(),
                                      detail.Quantity,
                                      parent.getsoid(),
                                      null,
                                      TransactionType.Add.Code,
                                      parent.getVisitStatus(),
                                      pkgInfo.getSP_active(),
                                      pkgInfo.getAllowAgentToClient(),
                                      pkgInfo.getAllowBranchToClient(),
                                      pkgInfo.getAllowVendorToAgent(),
                                      pkgInfo.getAllowVendorToBranch(),
                                      pkgInfo.getAllowVendorToClient(),
                                      pkgInfo.getSP_description(),
                                      pkgInfo.getparlevel(),
                                      pkgInfo.getspdtid(),
                                      pkgInfo.getSP_spid(),
                                      pkgInfo.getSP_supplyid(),
                                      pkgInfo.getunitsperpackage(),
                                      pkgInfo.getS_active(),
                                      pkgInfo.getS_Description(),
                                      pkgInfo.getformulary(),
                                      pkgInfo.getsupplyTypeID(),
                                      pkgInfo.getvendorid(),
                                      pkgInfo.getvendoritemnumber(),
                                      null,
                                      null,
                                      pkgInfo.getSPDR_active(),
                                      pkgInfo.getcharge(),
                                      pkgInfo.getcost(),
                                      pkgInfo.getEffectiveFrom(),
                                      pkgInfo.getEffectiveTo(),
                                      pkgInfo.getspdrid());
          
          newdetail.setLWState(LWBase.LWStates.NEW);
          parent.DetailsList.add(newdetail);
                                      
          // Added at once, so a later entry in the same loop with the same delivery method and
          // vendor finds this parent; for two entries with vendor 7 and method 3, the first
          // creates the parent and the second adds a second child to it.
          _supplyRequisitionList.add(parent);
        }
      }
    }

    // Clearing both lists keeps a second call, such as a refresh merge followed by save, from
    // adding the same entries twice.
    _addDetailList.clear();
    _pendingPackageInfoList.clear();
  }
  
  protected void onClickPackageRow(int position) {
    // The position indexes the current filtered list, which getListItemCount also sizes.
    SuppliesJoinSPJoinSPDRJoinSVInfo pkgInfo = _availableSupplyPackageList.get(position);
    
    SupplyRequisitionDetail detail = findPackage(_addDetailList, pkgInfo);
    
    // A package already added opens with its delivery method and quantity;
    // otherwise the edit screen starts with no selected delivery method.
    if (detail != null) {
      _view.startView(ViewTypes.SupplyRequisitionEdit,
          new SupplyRequisitionAddEditPresenter(_pcstate,
                                              _supplyRequisitionList,
                                              pkgInfo,
                                              detail.DeliveryMethod.getsdmid(),
                                              detail.Quantity,
                                              false));
    }
    else {
      _view.startView(ViewTypes.SupplyRequisitionEdit,
                      new SupplyRequisitionAddEditPresenter(_pcstate,
                                                            _supplyRequisitionList,
                                                            pkgInfo));
    }
  }
  
  /**
   * Only a Save result from the add/edit child changes anything; other results leave the pending
   * entries untouched.
   */
  @Override
  public void childFinished(IBasePresenter child) {
    if (child.getResultCode() == BasePresenter.ResultCodes.Save.Code) {
      if (child instanceof SupplyRequisitionAddEditPresenter) {
        _isDirty = true;
        // The adapter is stopped while the pending entries change so the list is not redrawn
        // halfway through.
        _view.stopAdapter(REQUISITIONADD_LISTVIEW);
        saveOnAddEdit((SupplyRequisitionAddEditPresenter)child);
        _view.startAdapter(REQUISITIONADD_LISTVIEW);
      }
    }
  }

  protected void saveOnAddEdit(SupplyRequisitionAddEditPresenter child) {
    addExceptionNoteIfNeeded(child);
    
    // A package is matched to a pending entry by package id and vendor id, so saving the same
    // package again updates the entry instead of adding a second one.
    SupplyRequisitionDetail detail = findPackage(_addDetailList, child.getPackageInfo());
    
    // If the package exists, just update, else create a new cache entry.
    if (detail != null) {
      // Both quantity and delivery method are replaced by the child's results.
      detail.Quantity = child.getResultQuantity();
      detail.DeliveryMethod = child.getResultDelMethod();
    }
    else {
      SupplyRequisitionDetail newdetail = new
           SupplyRequisitionDetail(child.getResultDelMethod(),
                                     child.getPackageInfo().getvendorid(),
                                     child.getPackageInfo().getSP_spid(),
                                     child.getResultQuantity());
      
      _addDetailList.add(newdetail);
      // Package info is stored only for new entries; updates reuse the info stored the first time.
      _pendingPackageInfoList.add(child.getPackageInfo());
    }
  }
  
  @Override
  public Object getListItemData(int listViewId, int position) {
    SuppliesJoinSPJoinSPDRJoinSVInfo pkg = _availableSupplyPackageList.get(position);
    SupplyRequisitionDetail detail = findPackage(_addDetailList, pkg);
    
    ListHolder lview = new ListHolder(REQUISITIONADD_LISTVIEW_ROW_LAYOUT);
    
    lview.setText(SUPPLYNAME_TEXTVIEW, pkg.getS_Description());
    
    // The quantity section is hidden for packages not yet added, so only added packages show
    // totals.
    if (detail == null) {
      lview.setVisibility(REQUISITION_QTY_SECTION, IBaseView.VisibilityType.GONE);
    }
    else {
      lview.setVisibility(REQUISITION_QTY_SECTION, IBaseView.VisibilityType.VISIBLE);
      lview.setText(REQUISITION_QTY_TEXTVIEW, String.valueOf(detail.Quantity));
      lview.setText(UNITS_TEXTVIEW, getTotalUnitsText(detail.Quantity, pkg));
      lview.setText(COST_TEXTVIEW, getTotalCostText(detail.Quantity, pkg));
      lview.setText(DELMETHOD_TEXTVIEW, detail.DeliveryMethod.getshortname());
    }
    
    lview.setText(ITEMNUMBER_TEXTVIEW, pkg.getvendoritemnumber());
    lview.setText(VENDOR_TEXTVIEW, pkg.getname());
    // Missing package values show as empty text here, while the totals above show "?".
    lview.setText(PKGDESC_TEXTVIEW, 
                  pkg.getSP_description() != null ? pkg.getSP_description() : ""); 
    lview.setText(UNITSPERPKG_TEXTVIEW, pkg.getunitsperpackage() == null ? "" : pkg.getunitsperpackage().toString());
    lview.setText(COSTPERPKG_TEXTVIEW, pkg.getcost() == null ? "" : pkg.getcost().toString());
    lview.setText(FORMULARY_TEXTVIEW, pkg.getformulary() != null ? pkg.getformulary().toString() : "");
    lview.setText(PAR_TEXTVIEW, pkg.getparlevel() == null ? "" : pkg.getparlevel().toString());
    
    return lview;
  }
  
  @Override
  public void onListItemClick(int listViewId, int position, Object tag) {
    onClickPackageRow(position);
  }

  @Override
  public int getListItemCount(int listViewId) {
    // The row count follows the filtered package list, so it changes after each refresh.
    return _availableSupplyPackageList.size();
  }
}
