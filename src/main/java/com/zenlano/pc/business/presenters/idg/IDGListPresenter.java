/*
 * Loads the patients that have IDG meetings once, builds the client spinner labels from them, and
 * shows the meeting list of whichever client is selected. A client becomes selected in one of two
 * ways: it is preselected because its episode id matches the current episode, or the user picks it
 * in the spinner. Either way, populateQueryData replaces _list and checkListEmpty switches between
 * the list, empty and no-selection panels. Clicking a row opens an IDGDetailsPresenter, and the
 * list adapter is restarted when that child finishes. _list stays null until a client is chosen,
 * so every list read depends on _curClientSelected having been set first.
 */
package com.zenlano.pc.business.presenters.idg;

import com.zenlano.android.pc.db.query.AgentPatientsQuery;
import com.zenlano.android.pc.db.query.PatientIDGMeetingDetailsQuery;
import com.zenlano.business.ListHolder;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.SwiftIntegrationModel;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.AgentPatients;
import com.zenlano.pc.interfaces.lw.PatientIDGMeetingDetails;

import java.util.ArrayList;
import java.util.List;

public class IDGListPresenter extends PCBasePresenter
{
    /**
     * populateAgentPatientsList runs after super so that _db and _pcstate are already set; field
     * initializers such as _agentPatientsList have also run by then.
     */
    public IDGListPresenter(PCState pcstate, SwiftIntegrationModel swiftIntAgent)
    {
        super(pcstate);
        populateAgentPatientsList();
        mSwiftIntegrationModel = swiftIntAgent;
    }

    protected List<PatientIDGMeetingDetails> _list = null;
    private final List<AgentPatients> _agentPatientsList = new ArrayList<AgentPatients>();
    private final static int NONE_SELECTED = -1;
    private ArrayList<String> _spinnerlist = new ArrayList<String>();
    /**
     * Index into _agentPatientsList and _spinnerlist of the client whose meetings are in _list, or
     * NONE_SELECTED.
     */
    private int _curClientSelected = NONE_SELECTED;
    /**
     * Index that populateSpinner applies on its next call: first the episode match, later whatever
     * the user picked.
     */
    private int _preSelected = NONE_SELECTED;
    private SwiftIntegrationModel mSwiftIntegrationModel;

    /**
     * The isEmpty guard makes the query run only once per presenter instance, so rows are never
     * appended twice.
     */
    private void populateAgentPatientsList()
    {
        if (_agentPatientsList.isEmpty())
        {
            IQueryResult result = new AgentPatientsQuery(_db).loadIDGMeetingPatients();
            if (result.hasRows())
            {
                while(result.moveNext())
                {
                    AgentPatients item = fillIDGFromCursor(result);
                    _agentPatientsList.add(item);
                    // Only the first row whose episode matches the current episode is recorded,
                    // because later matches see _preSelected already set.
                    if ( item.getepiid().intValue() == _pcstate.Episode.getEpiID() && _preSelected == NONE_SELECTED )
                        _preSelected = _agentPatientsList.size() - 1;
                }
            }
            // The result is closed even when it had no rows.
            result.close();
        }
    }

    @Override
    public void onCreated(IBaseView view)
    {
        super.onCreated(view);

        checkListEmpty();
        populateSpinner();

        _view.setTitle("IDG Meetings");
    }

    /**
     * Three outcomes: a client list with no choice shows only the no-selection panel; a chosen
     * client with zero meetings shows only the empty panel; otherwise only the list is shown. With
     * no clients at all, getListItemCount returns 0, so the empty panel appears.
     */
    public void checkListEmpty()
    {
        IBaseView.VisibilityType empty_type = IBaseView.VisibilityType.GONE;
        IBaseView.VisibilityType not_selected_item_type = IBaseView.VisibilityType.GONE;
        IBaseView.VisibilityType list_type = IBaseView.VisibilityType.VISIBLE;

        if (_curClientSelected == NONE_SELECTED && ! _agentPatientsList.isEmpty())
        {
            empty_type = IBaseView.VisibilityType.GONE;
            not_selected_item_type = IBaseView.VisibilityType.VISIBLE;
            list_type = IBaseView.VisibilityType.GONE;
        }
        else if (getListItemCount(IDGMEETING_LIST_VIEW) == 0)
        {
            empty_type = IBaseView.VisibilityType.VISIBLE;
            not_selected_item_type = IBaseView.VisibilityType.GONE;
            list_type = IBaseView.VisibilityType.GONE;
        }
        _view.setVisible(IDGMEETING_LIST_EMPTY, empty_type);
        _view.setVisible(IDGMEETING_LIST_NOSELECTION, not_selected_item_type);
        _view.setVisible(IDGMEETING_LIST_VIEW, list_type);
    }


    /**
     * Each label is the text before the first "-" in the display name plus the description, so
     * "ABC-XYZ" with "Routine" gives "ABC- Routine".
     */
    private void populateSpinner()
    {
        if (_spinnerlist.isEmpty())
        {
            int size = _agentPatientsList.size();
            for( int idx = 0; idx < size; idx++)
            {
                String allName = _agentPatientsList.get(idx).getdisplayname();
                String[] names = allName.split("-");
                String lastName = (names.length > 0)? names[0]:" ";
                _spinnerlist.add(lastName + "- " + _agentPatientsList.get(idx).getdescription());
            }
        }

        // The adapter is stopped while _list is replaced and restarted afterwards, the same steps
        // a spinner pick performs.
        if (_preSelected >= 0)
        {
            _view.stopAdapter(IDGMEETING_LIST_VIEW);
            _curClientSelected  = _preSelected;
            populateQueryData(_curClientSelected);
            checkListEmpty();
            _view.startAdapter(IDGMEETING_LIST_VIEW);
            // Becomes the title passed to the details screen.
            _detailsTitle = _agentPatientsList.get(_preSelected).getdisplayname();
        }

        // With nothing preselected, -1 is passed as the selected index.
        _view.setDropDownListItems(
            IDG_CLIENT_SPINNER,
            _spinnerlist,
            _curClientSelected,
            true);
    }

    /**
     * Returns 0 before any selection because _list is still null then.
     */
    @Override
    public int getListItemCount(int listViewId)
    {
        if (NONE_SELECTED == _curClientSelected)
            return 0;
        return _list.size();
    }

    /**
     * Null details and a null start date become empty strings so each cell gets text.
     */
    @Override
    public Object getListItemData(int listViewId, int position)
    {

        int COLUMNHEADERCOUNT = 2;
        ListHolder retVal = new ListHolder(COLUMNHEADERCOUNT);

        retVal.setText(IDGMEETING_ITEM_DATE, HDateTime.DateFormat_MDY.format(_list.get(position).getscheduledstartdate()));
        retVal.setText(IDGMEETING_ITEM_REASON, _list.get(position).getidgreason());
        retVal.setText(IDGMEETING_ITEM_STATUS, _list.get(position).getDescription());
        String details = _list.get(position).getdetails();
        retVal.setText(IDGMEETING_ITEM_DETAILS, (details == null)?"":details);
        HDateTime  startDate = _list.get(position).getstarteddate();

        retVal.setText(IDGMEETING_ITEM_STARTDATE, (startDate != null)?HDateTime.DateFormat_MDY.format(startDate):"");

        // isIDGMeetingEditable returns true, so every row is selectable in multi-select mode.
        retVal.setSelectableInMultiSelectMode(isIDGMeetingEditable());

        return retVal;

    }

    /**
     * Copies the three columns this presenter reads into a new AgentPatients.
     */
    private static AgentPatients fillIDGFromCursor(IQueryResult cursor)
    {
        AgentPatients retval = new AgentPatients();
        retval.setdisplayname(cursor.getStringAt("displayname"));
        retval.setepiid(cursor.getIntAt("epiid"));
        retval.setdescription(cursor.getStringAt("description"));
        return retval;
    }



    /**
     * Restarts the adapter that launchEditor stopped before opening the details view.
     */
    @Override
    public void childFinished(IBasePresenter child)
    {
        if (child instanceof IDGDetailsPresenter)
        {
            _view.startAdapter(IDGMEETING_LIST_VIEW);
        }
    }

    @Override
    public void onDropDownItemSelected(int position, int dropDownControl, String label, long itemRowId)
    {
        if (dropDownControl == IDG_CLIENT_SPINNER)
        {
            _view.stopAdapter(IDGMEETING_LIST_VIEW);
            _curClientSelected = position;
            // Also stored in _preSelected so the next populateSpinner call keeps this choice
            // instead of reverting to the episode match.
            _preSelected = _curClientSelected;
            populateQueryData(_curClientSelected);
            checkListEmpty();
            _view.startAdapter(IDGMEETING_LIST_VIEW);
            // The spinner label, not the raw display name, is used as the details title here.
            _detailsTitle = label;
        }

        super.onDropDownItemSelected(position, dropDownControl, label, itemRowId);
    }

    @Override
    public void onListItemClick(int listViewId, int listItemIndex, Object clickData)
    {
        launchEditor(_list.get(listItemIndex));
    }

    private void launchEditor(PatientIDGMeetingDetails idgmeeting)
    {
        // The patient episode is refreshed to the meeting's episode before the details presenter
        // is built from _pcstate.
        _pcstate.refreshCurrentPatientEpisode(idgmeeting.getepiid());
        IDGDetailsPresenter idgDetails = new IDGDetailsPresenter(_pcstate, idgmeeting, _detailsTitle,mSwiftIntegrationModel);
        _view.stopAdapter(IDGMEETING_LIST_VIEW);
        _view.startView(ViewTypes.IDGMeetingDetails, idgDetails);
    }

    /**
     * position must be a valid index into _agentPatientsList; the meetings are loaded by that
     * client's episode id.
     */
    public void populateQueryData(int position)
    {
        PatientIDGMeetingDetailsQuery q = new PatientIDGMeetingDetailsQuery(_db);
        this._list = q.loadByPatientIDGMeetingDetailsEpiid(_agentPatientsList.get(position).getepiid());
    }

    private boolean isIDGMeetingEditable()
    {
        return true;
    }

    private String _detailsTitle;
    /**
     * Control and field ids shared with the view; each value from 1 to 10 is used once.
     */
    public static final int IDGMEETING_LIST_VIEW = 1;
    public static final int IDGMEETING_ITEM_VIEW = 2;
    public static final int IDGMEETING_ITEM_DATE = 3;
    public static final int IDGMEETING_ITEM_STATUS = 4;
    public static final int IDGMEETING_ITEM_REASON = 5;
    public static final int IDG_CLIENT_SPINNER = 6;
    public static final int IDGMEETING_ITEM_DETAILS = 7;
    public static final int IDGMEETING_ITEM_STARTDATE = 8;
    public static final int IDGMEETING_LIST_EMPTY = 9;
    public static final int IDGMEETING_LIST_NOSELECTION = 10;
}
