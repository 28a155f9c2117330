/*
 * Presenter for a supply-package filter screen that keeps a SupplyFilters object, which the vendor
 * spinner, supply spinner, formulary checkbox and search text update as the user changes them.
 * Construction builds the drop-down strings, and onCreated pushes them into the view along with
 * the current filter values. OK sets the Save result code and closes the view; Cancel goes back.
 * Callers read the chosen filters through getSupplyFilters.
 */
package com.zenlano.pc.business.presenters.supplies;

import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.interfaces.lw.PatientSuppliesDeliveredUsed;
import com.zenlano.pc.interfaces.lw.SupplyFilters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SupplyPackageFiltersPresenter extends PCBasePresenter {

	private static final int ALL_FILTER_ID = 0;
	private static final String ALL_FILTER_DESC = "ALL";

	// View ids
	public final static int VENDOR_SPINNER = 0;
	public final static int SUPPLY_SPINNER = 1;
	public final static int FORMULARY_CHECKBOX = 2;
	public final static int SEARCHTEXT_EDIT = 3;
	
	public final static int SUPPLY_PACKAGES_BUTTON_LAYOUT = 12;
	public final static int SUPPLY_PACKAGES_OK = 13;
	public final static int SUPPLY_PACKAGES_CANCEL = 14;
	
	private int _curVendorSel = -1, _curSupplySel = -1;
	private SupplyFilters _supplyFilters;

	private HashMap<Integer, String> _supplyMap = new HashMap<Integer, String>();
	private HashMap<Integer, String> _vendorMap = new HashMap<Integer, String>();
	
	//Strings
	private List<String> _vendorStrings;
	private List<String> _supplyStrings;

	/**
	 * This constructor ignores supply and starts with default (empty) filters.
	 */
	public SupplyPackageFiltersPresenter(final PCState state,
			final PatientSuppliesDeliveredUsed supply) {
		super(state);
		
		_supplyFilters = new SupplyFilters();
		cacheReferenceData();
	}

	public SupplyPackageFiltersPresenter(final PCState state,
			final String supplyTypeDescFilter, final String supplyVendorDescFilter, final String searchText) {
		super(state);
		
		_supplyFilters = new SupplyFilters();
		// Formulary-only is on only when the setting is exactly "Y". A null setting or any other
		// value leaves it off.
		String formularyString = Settings.DEFAULTTOFORMULARYONLYINSUPPLYREQUISITIONS.getValue();
		if (formularyString != null) {
			_supplyFilters.set_formularyOnly("Y".equals(formularyString));
		} else {
			_supplyFilters.set_formularyOnly(false);
		}
		_supplyFilters.set_searchText(searchText);
		_supplyFilters.set_supplyTypeDesc(supplyTypeDescFilter);
		_supplyFilters.set_vendorDesc(supplyVendorDescFilter);

		cacheReferenceData();
	}

	private void cacheReferenceData() {

		buildVendorList();
		
		buildSupplyList();
	}

	/**
	 * Joins the list's values with commas.
	 */
	String getCommaDelimitedString(List<Integer> list) {
		// For example, [3, 7, 9] gives "3,7,9", and an empty list gives an empty string.
		int count = 0;
		StringBuffer inClause = new StringBuffer();
		for (Integer i : list) {
			if (count > 0)
				inClause.append(",");

			inClause.append(i.toString());
			count++;
		}
		return inClause.toString();
	}

	private void buildVendorList() {
		
		_vendorStrings = new ArrayList<String>(_vendorMap.values());
		// "ALL" is inserted at index ALL_FILTER_ID (0), ahead of the map values, and selected, so
		// the spinner opens on it.
		_vendorStrings.add(ALL_FILTER_ID,ALL_FILTER_DESC);	
	
		_curVendorSel = ALL_FILTER_ID;
		
		
	}
	
	private void buildSupplyList() {
		_supplyStrings = new ArrayList<String>(_supplyMap.values());
		_supplyStrings.add(ALL_FILTER_ID,ALL_FILTER_DESC);	
	
		_curSupplySel = ALL_FILTER_ID;
	}

	public SupplyFilters getSupplyFilters() {
		return _supplyFilters;
	}
	
	/**
	 * This needs _view, so it runs from onCreated only after super.onCreated has attached the
	 * view.
	 */
	private void populateGUI() {

		_view.setDropDownListItems(VENDOR_SPINNER,
		_vendorStrings,_curVendorSel, true);
		
		_view.setDropDownListItems(SUPPLY_SPINNER,
		_supplyStrings, _curSupplySel, true);
		
		_view.setCheckButton(FORMULARY_CHECKBOX, _supplyFilters.get_formularyOnly());
		_view.setText(SEARCHTEXT_EDIT, _supplyFilters.get_searchText());
	}

	@Override
	public void onCreated(IBaseView baseView) {
		super.onCreated(baseView);	
				
		// The 30-character limit is set before populateGUI writes the saved search text.
		_view.setMaxLength(SEARCHTEXT_EDIT, 30);
		
		populateGUI();
	}

	@Override
	public IBasePresenter.CancelQueryBehavior getCancelBehavior() {
		// isDirty is always false, so cancel always leaves without asking.
		boolean isDirty = false;
		return isDirty ? IBasePresenter.CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY
				: IBasePresenter.CancelQueryBehavior.LEAVE;
	}

	@Override
	public boolean onCheckedChanged(int id, boolean checked) {
		
		switch (id)
		{
		case FORMULARY_CHECKBOX:
			_supplyFilters.set_formularyOnly(checked);
			break;
		}

		return true;
	}
	
	@Override
	public boolean onTextEditChanged(int id, String value) {
		
		switch (id)
		{
		case SEARCHTEXT_EDIT:
			_supplyFilters.set_searchText(value);
			break;
		}

		return false;
	}

	@Override
	public void onDropDownItemSelected(int position, int id, String label,
			long data) {

		switch (id) {
		case VENDOR_SPINNER:
			// The description comes from the view's selected text rather than the label argument.
			// The id comes from the item's data, narrowed to int.
			_supplyFilters.set_vendorDesc(_view.getDropDownListSelectedText(id));
			_supplyFilters.set_vendorId((int) data);
			break;
		case SUPPLY_SPINNER:
			_supplyFilters.set_supplyTypeDesc(_view
					.getDropDownListSelectedText(id));
			_supplyFilters.set_supplyTypeId((int) data);
			break;
		}

		super.onDropDownItemSelected(position, id, label, data);
	}

	@Override
	public boolean onButtonPressed(int buttonId) {

		switch (buttonId) {
		case SUPPLY_PACKAGES_CANCEL:
			onBackRequested();
			break;
		case SUPPLY_PACKAGES_OK:
			onSave();
			break;
		default:
			// Unknown buttons go to the base presenter, whose return value is passed back.
			return super.onButtonPressed(buttonId);
		}
		return true;
	}

	@Override
	public boolean onListViewSelection( int listViewId, int dialogMode, long selectedId) {
		return true;
	}

	/**
	 * Sets the save result code and closes the view.
	 */
	@Override
	public void onSave() {

		// onVerifyComplete always returns true, so this guard never stops the save.
		if (!onVerifyComplete()) {
			return;
		}

		// finally dismisses the progress indicator even if setting the result throws. The view is
		// closed only after that.
		try {
			_view.startWorkInProgress(ResourceString.WORK_INPROGRESS
					.toString(), "Saving changes");
			
			_resultCode = BasePresenter.ResultCodes.Save.Code;
		} finally {
			_view.finishWorkInProgress();
		}
		_view.close();
	}

	private boolean onVerifyComplete() {
			
		return true;
	}
	
}
