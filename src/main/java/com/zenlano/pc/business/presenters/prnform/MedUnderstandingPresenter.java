/*
 * Loads the episode's medication-understanding rows once at construction and shows them as a list.
 * The row at _curIndex is drawn with the selected layout, and its three Y/N flags are mirrored in
 * checkboxes. Checkbox changes write 'Y' or 'N' straight into the selected in-memory row. The
 * cancel query and onSave both scan the list for dirty rows. Save writes each dirty row as a
 * PatientMedUnderstanding record inside one database transaction, then marks the visit item
 * complete and closes the view.
 */
package com.zenlano.pc.business.presenters.prnform;

import com.zenlano.android.pc.db.query.PatientMedUnderstandingQuery;
import com.zenlano.android.pc.db.query.PatientMedsJoinPatientUnderstandingQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.business.ListHolder;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.presenters.PCVisitItemBasePresenter;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.constants.VisitStatus;
import com.zenlano.pc.interfaces.lw.PatientMedUnderstanding;
import com.zenlano.pc.interfaces.lw.PatientMedsJoinPatientUnderstanding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Medication understanding presenter
 * 
 */

public class MedUnderstandingPresenter extends PCVisitItemBasePresenter {

	/**
	 * Widget ids passed to the view's setVisible, setEnabled, setCheckButton and adapter calls,
	 * and matched in onButtonPressed and onCheckedChanged.
	 */
	public static final int MED_UNDERSTANDING_LIST                     = 8;
	public static final int MED_UNDERSTANDING_BUTTON_LAYOUT            = 10;
	public static final int MED_UNDERSTANDING_CANCEL                   = 11;
	public static final int MED_UNDERSTANDING_CHECK_PURPOSE            = 12;
	public static final int MED_UNDERSTANDING_CHECK_ACTION             = 13;
	public static final int MED_UNDERSTANDING_CHECK_SIDEEFFECT         = 14;
	public static final int MED_UNDERSTANDING_SAVE                     = 9;

	// rows text ids
	public static final int MED_UNDERSTANDING_LIST_ROW                 = 5;
	/**
	 * Row layout ids chosen by getListItemData: 6 for the row at _curIndex and 5 for every other
	 * row.
	 */
	public static final int MED_UNDERSTANDING_LIST_ROW_SELECTED        = 6;
	
	/**
	 * Text slots inside a list row, filled by getListItemData.
	 */
	public static final int MED_UNDERSTANDING_LIST_MEDICATION                      = 1;
	public static final int MED_UNDERSTANDING_LIST_PURPOSE             = 2;
	public static final int MED_UNDERSTANDING_LIST_ACTION              = 3;
	public static final int MED_UNDERSTANDING_LIST_SIDEEFFECT          = 4;
	public static final int MED_UNDERSTANDING_LIST_DOSE				   = 7;

	// private data items used for lookup population
	private List<PatientMedsJoinPatientUnderstanding> _medUnderstandingList;
	private PatientMedsJoinPatientUnderstanding _curMedUnderstanding = null;
	
	/**
	 * Position of the selected row; -1 means no row is selected, and onCheckedChanged then ignores
	 * checkbox changes.
	 */
	private int _curIndex = -1;

	/**
	 * Creates an MedUnderstanding presenter for a specific episode
	 * 
	 * @param pcstate
	 */
	public MedUnderstandingPresenter(PCState pcstate) {

		super(pcstate);

		// Runs before the view exists, so the list is already loaded when onCreated and the list
		// adapter callbacks ask for it.
		cacheReferenceData();  // build the reference table collections
	}


	/**
	 * Load the data items needed for display.
	 */
	private void cacheReferenceData() {
		final PatientMedsJoinPatientUnderstandingQuery puq = new PatientMedsJoinPatientUnderstandingQuery(_db);

		_medUnderstandingList = puq.loadByPatientMedsJoinPatientUnderstandingEpiidJoin(_pcstate.Episode.getEpiID());
		
		if (_medUnderstandingList != null && _medUnderstandingList.size() > 0) {
			// _curIndex stays -1 when the query returns null or no rows.
			_curIndex = 0;
		}
	}

	/**
	 * With no medications, hides the three checkboxes so no flags can be edited.
	 */
	private void populateList() {
		if (_medUnderstandingList == null || _medUnderstandingList.size() <= 0) {
			HashMap<String, String> tempMap = new HashMap<String, String>();
			ArrayList<HashMap<String, String>> tempList = new ArrayList<HashMap<String, String>>(1);
			tempMap.put("Medication", "No medications to display");
			tempList.add(tempMap);

			_view.setVisible(MED_UNDERSTANDING_CHECK_PURPOSE, IBaseView.VisibilityType.INVISIBLE);
			_view.setVisible(MED_UNDERSTANDING_CHECK_ACTION, IBaseView.VisibilityType.INVISIBLE);
			_view.setVisible(MED_UNDERSTANDING_CHECK_SIDEEFFECT, IBaseView.VisibilityType.INVISIBLE);
		}
	}
	
	/**
	 * Return the # of listitems in the listadapter
	 */
	@Override
	public int getListItemCount(int listViewId) {
		return _medUnderstandingList.size();
	}

	/**
	 * Transfer the Lookup object into a displayable form
	 */
	@Override
	public Object getListItemData(int listViewId, int position) {
		ListHolder lh = null;
		// For example, with _curIndex 0, position 0 uses layout 6 and positions 1, 2 and so on use
		// layout 5.
		if (position == _curIndex){
			lh = new ListHolder(MED_UNDERSTANDING_LIST_ROW_SELECTED);
		}
		else{
			lh = new ListHolder(MED_UNDERSTANDING_LIST_ROW);
		}
		PatientMedsJoinPatientUnderstanding item = _medUnderstandingList.get(position);

		lh.setText(MED_UNDERSTANDING_LIST_MEDICATION, item.getmedname());
		lh.setText(MED_UNDERSTANDING_LIST_DOSE, item.getDose());
		
		// A flag that was never set shows as "N" in the row.
		lh.setText(MED_UNDERSTANDING_LIST_ACTION, getYNValue(item.getaction()));
		lh.setText(MED_UNDERSTANDING_LIST_SIDEEFFECT, getYNValue(item.getsideeffect()));
		lh.setText(MED_UNDERSTANDING_LIST_PURPOSE, getYNValue(item.getpurpose()));
		
		lh.setSelectableInMultiSelectMode(true);

		return lh;
	}
	
	private String getYNValue(Character val) {
		// For example, 'Y' gives "Y" and null gives "N".
		return val != null ? String.valueOf(val) : "N";
	}

	@Override
	public void onCreated(IBaseView baseView) {
		super.onCreated(baseView);	
		
		populateList();
		// Enabled even when the list is empty; in that case populateList has already hidden them.
		SetCheckBoxesEnabled(true);
		
		// Selects the first row and loads its flags into the checkboxes.
		if (_medUnderstandingList != null && _medUnderstandingList.size() > 0) {
			_curIndex = 0;
			_curMedUnderstanding = _medUnderstandingList.get(0);
			updateCheckBoxes();
		}
	}


	/**
	 * Query the presenter for any cancel requests
	 */
	@Override
	public IBasePresenter.CancelQueryBehavior getCancelBehavior() {

		boolean isDirty = false;

		// check the checkboxes to see if data has been changed.
		for (PatientMedsJoinPatientUnderstanding med : _medUnderstandingList) {
			// One dirty row is enough to offer save-or-stay; otherwise the screen is left without
			// asking.
			if (med.isDirty()) {
				isDirty = true;
				break;
			}
		}

		return isDirty ? IBasePresenter.CancelQueryBehavior.ASK_LEAVE_SAVE_OR_STAY : IBasePresenter.CancelQueryBehavior.LEAVE;
	}

	/**
	 * Options menu selection entry point
	 */
	@Override
	public boolean onOptionsItemSelected(int itemID) {
		// Consumes every menu selection without acting on it.
		return true;
	}

	/**
	 * Handle dropdown presses
	 */
	@Override
	public void onDropDownItemSelected(int position, int id, String label, long dataid) {
		super.onDropDownItemSelected(position, id, label, dataid);
	}


	/**
	 * Handle button & hyperlink presses
	 */
	@Override
	public boolean onButtonPressed(int id) {
		boolean result = true;

		switch (id) {
		case MED_UNDERSTANDING_SAVE:
			onSave();
			break;
		case MED_UNDERSTANDING_CANCEL:
			onBackRequested(); // cancel
			break;

		default:
			result = super.onButtonPressed(id);
		}

		return result;
	}
	
	/**
	 * Does nothing while no row is selected, leaving the checkboxes as they were.
	 */
	private void updateCheckBoxes(){
		if (_curMedUnderstanding != null) {
		
			_view.setCheckButton(MED_UNDERSTANDING_CHECK_PURPOSE, getChecked(_curMedUnderstanding.getpurpose()));
			_view.setCheckButton(MED_UNDERSTANDING_CHECK_ACTION, getChecked(_curMedUnderstanding.getaction()));
			_view.setCheckButton(MED_UNDERSTANDING_CHECK_SIDEEFFECT, getChecked(_curMedUnderstanding.getsideeffect()));
		}
	}
	
	@Override
	public void onListItemClick(int listViewId, int position, Object rowTag) {
		// The adapter is stopped while the selection moves and restarted afterwards, so the rows
		// are redrawn with the selected layout at the new position.
		_view.stopAdapter(MED_UNDERSTANDING_LIST);
		
		_curIndex= position;
		_curMedUnderstanding = _medUnderstandingList.get(position);
		SetCheckBoxesEnabled(true);
		updateCheckBoxes();

		_view.startAdapter(MED_UNDERSTANDING_LIST);
		
		super.onListItemClick(listViewId, position, rowTag);
	}

	private boolean getChecked(Character check) {
		// Only 'Y' counts as checked; 'N', null or any other character leaves the box unchecked.
		return check != null ? check == 'Y' : false;
	}
	
	@Override
	public boolean onCheckedChanged(int id, boolean isChecked) {
		// Changes arriving before any row is selected are ignored, but the event is still reported
		// as handled.
		if(_curIndex >= 0)
		{
			_view.stopAdapter(MED_UNDERSTANDING_LIST);
			switch (id) {
				case MED_UNDERSTANDING_CHECK_PURPOSE:		
					// The new value goes straight into the list row, so the row text shows it once
					// the adapter restarts.
					_medUnderstandingList.get(_curIndex).setpurpose(isChecked ? 'Y' : 'N');			
					break;
				case MED_UNDERSTANDING_CHECK_ACTION:			
					_medUnderstandingList.get(_curIndex).setaction(isChecked ? 'Y' : 'N');
					break;
				case MED_UNDERSTANDING_CHECK_SIDEEFFECT:
					_medUnderstandingList.get(_curIndex).setsideeffect(isChecked ? 'Y' : 'N');
					break;
				// Unknown ids change nothing; the adapter is still restarted.
				default:
			}
			
			_view.startAdapter(MED_UNDERSTANDING_LIST);
		}
		
		return true;
	}
	
	
	private void SetCheckBoxesEnabled(boolean enabled)
	{
		_view.setEnabled(MED_UNDERSTANDING_CHECK_PURPOSE,enabled);
		_view.setEnabled(MED_UNDERSTANDING_CHECK_ACTION,enabled);
		_view.setEnabled(MED_UNDERSTANDING_CHECK_SIDEEFFECT,enabled);
	}


	/**
	 * Handles save event
	 */
	@Override
	public void onSave() {
		// onVerifyComplete always returns true, so saving always proceeds.
		if (onVerifyComplete())
		{
			try
			{
				_view.startWorkInProgress(ResourceString.WORK_INPROGRESS.toString(),"Saving changes");
	
				try
				{
					// Every dirty row is written inside one transaction, so a failure on any row
					// discards all of them.
					_db.beginTransaction();
	
					final boolean isInVisit = _pcstate.isInVisit();
	
					// as the visit item, save each visit record based on status
					for (PatientMedsJoinPatientUnderstanding med : _medUnderstandingList) {
						if (med.isDirty())
						{
							PatientMedUnderstanding medUnderstanding = new PatientMedUnderstanding();
							
							// Outside a visit, the record gets csvid -1 and the Complete visit
							// status.
							medUnderstanding.setcsvid(isInVisit ? _pcstate.Visit.getCsvID() : -1);
							medUnderstanding.setepiid(_pcstate.Episode.getEpiID());
							medUnderstanding.setVisitStatus(isInVisit ? _pcstate.Visit.getVisitStatus().Code : VisitStatus.Complete.Code); // if we're in a
																								// visit, use the
																								// visit status,
																								// otherwise use
																								// complete
							medUnderstanding.setorderid(med.getPMU_orderid());
							medUnderstanding.setProcessID(med.getPM_ProcessID());
							medUnderstanding.setMedID(med.getPMU_MedID());
							medUnderstanding.setmedidsource(med.getPMU_medidsource());
							medUnderstanding.setmedidstatus(med.getPMU_medidstatus());							
														
							medUnderstanding.setpurpose(med.getpurpose());
							medUnderstanding.setaction(med.getaction());
							medUnderstanding.setsideeffect(med.getsideeffect());
							medUnderstanding.setROWID(med.getPMU_ROWID());
							// The transaction type is derived from the row's existing transtype
							// rather than set to a fixed value.
							medUnderstanding.settranstype(TransactionType.evalTranstypeForUpdate(med.getPMU_transtype()).Code);
							// The state is forced to CHANGED regardless of the new object's own
							// state before it is passed to saveLW.
							medUnderstanding.setLWStateForced(LWBase.LWStates.CHANGED); // must set
												
							PatientMedUnderstandingQuery.saveLW(_db, medUnderstanding);
						}
					}
	
					_db.commitTransaction();
				}
				catch (Exception e)
				{
					// On failure the method returns after rollback: the finally block still ends
					// the progress indicator, but the result code is not set, the item is not
					// marked complete and the view stays open.
					_db.rollbackTransaction();
					return;
				}
	
				// Reached only after a successful commit.
				_resultCode = BasePresenter.ResultCodes.Save.Code;
				setVisitItemComplete(true);
				
			}
			finally
			{
				_view.finishWorkInProgress();
			}
			// Runs only on the success path, after the progress indicator has been dismissed.
			_view.close();
		}
	}

	// Perform any verification of the items.
	// Returns true if complete, otherwise false
	private boolean onVerifyComplete() {
		// No checks are made; the item is always reported complete.
		boolean isComplete = true;

		return isComplete;
	}
}
