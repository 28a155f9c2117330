/*
 * Builds a visit's wound-documentation screen from the summary that WoundHelper supplies. It draws
 * zones for the affected top-level body regions on a touch canvas, with a drop-down to switch
 * regions, and fills a table with one row per wound giving its description, onset date, last visit
 * date and answers to the summary questions. refreshScreen is the central redraw: it calls
 * showSummaryWoundGuy, showControls, showWounds and showInfo in that order, and all four share
 * _currentParent, _activeOnly and _detailsView. Summary mode adds rows straight to the table.
 * Details mode groups rows by detail image and gives each group a nested picture presenter. Back
 * navigation sets the visit item's result and completion from the wounds' documentation state.
 */
package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.business.BasePresenter;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.OrientationType;
import com.zenlano.interfaces.events.ITouchView;
import com.zenlano.interfaces.structs.HPolygon;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.VisitLayout;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.presenters.PCVisitItemBasePresenter;
import com.zenlano.pc.business.presenters.VisitActionsPresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.ISwiftFeatureManager;
import com.zenlano.pc.interfaces.VisitItem;
import com.zenlano.pc.interfaces.lw.WoundQuestions;
import com.zenlano.pc.interfaces.lw.wounds.AnatomicalLocations;
import com.zenlano.pc.interfaces.lw.wounds.IWound;
import com.zenlano.pc.interfaces.lw.wounds.IWoundQuestionAndAnswer;
import com.zenlano.pc.interfaces.lw.wounds.PatientICCWounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WoundDocumentPresenter extends PCVisitItemBasePresenter {

    /**
     * View ids for the text cells; TEXT_COLUMN1 to TEXT_COLUMN10 give a table row at most ten
     * columns, which getColumnID maps from indexes 0 to 9.
     */
    public static final int TEXT_WOUND_NAME         = 30;
    public static final int TEXT_COLUMN1            = 31;
    public static final int TEXT_COLUMN2            = 32;
    public static final int TEXT_COLUMN3            = 33;
    public static final int TEXT_COLUMN4            = 34;
    public static final int TEXT_COLUMN5            = 35;
    public static final int TEXT_COLUMN6            = 36;
    public static final int TEXT_COLUMN7            = 37;
    public static final int TEXT_COLUMN8            = 38;
    public static final int TEXT_COLUMN9            = 39;
    public static final int TEXT_COLUMN10           = 40;

    public static final int DROP_DOWN_SELECT_VIEW   = 11;
    public static final int LEFT_LAYOUT_ID          = 15;
    public static final int DROP_DOWN_SELECT_LAYOUT = 16;
    public static final int MENU_SHOW_HIDE_INACTIVE = 100;

    /**
     * Colours are 0xRRGGBB values passed to setTextColor: BLUE marks complete documentation, RED
     * incomplete with completion required, ORANGE any other active wound, BLACK inactive wounds or
     * a screen outside a visit.
     */
    private static final int RED = 0xFF0000;
    private static final int BLACK = 0x00;
    private static final int BLUE = 0x0000FF;
    private static final int ORANGE = 0xFFAA44;

    public static final int CANVAS                  = 10;
    public static final int PICTURE_TABLE_ID        = 5;
    public static final int TABLE_ID                = 1;

    public static final int ROW_PICTURE_LAYOUT_ID   = 4;
    public static final int ROW_LAYOUT_TITLE_ID     = 13;
    public static final int ROW_COLUMN_LAYOUT_ID    = 2;
    public static final int ROW_WOUND_LAYOUT_ID     = 3;
    public static final int ROW_DIVIDER             = 6;
    public static final int ROW_CANVAS              = 50;

    public static final int BUTTON_ADD_WOUND        = 12;
    public static final int BUTTON_SHOW_DETAILS     = 14;

    /**
     * Checklist item whose Required flag markICCRequired sets.
     */
    public static final VisitItem VISIT_ITEM = VisitItem.IntegumentaryCommandCenter;

    /**
     * When true, inactive wounds are skipped both when building canvas zones and when building
     * table rows.
     */
    boolean                _activeOnly;
    List<WoundSummaryItem> _woundSummaryList;
    /**
     * Header captions that showInfo stores through createRowTitle before any row is created; the
     * summary helper and the picture presenters read them later.
     */
    List<String>           _titleList;

    WoundHelper     _helper;
    WoundState      _currentAction;

    /**
     * Read-only mode hides the add button, opens a report instead of wound actions, and closes on
     * back without any completion checks.
     */
    boolean         _readyOnly;
    /**
     * Switches the table between the flat summary and rows grouped by detail image, and hides the
     * left canvas panel while set.
     */
    boolean         _detailsView;
    ITouchView      _woundGuyView;
    ISwiftFeatureManager _swiftFeatureManager;
    IWoundClicked   _woundClicked;
    List<WoundQuestions> _listQuestion;
    /**
     * Top-level location whose image is on the canvas; it stays null until showWounds picks the
     * first usable wound's region.
     */
    AnatomicalLocations _currentParent=null;
    /**
     * Distinct top-level regions that have shown wounds; its indexes match the drop-down positions
     * passed to onDropDownItemSelected.
     */
    List<AnatomicalLocations> _topParentList = new ArrayList<AnatomicalLocations>();

    public WoundDocumentPresenter(final PCState pcState, final WoundHelper helper, final ISwiftFeatureManager swiftFeatureManager)
    {
        super(pcState);
        _activeOnly = true;
        _detailsView = false;
        _readyOnly = false;

        init(helper, swiftFeatureManager);
    }

    /**
     * Builds its own WoundHelper between beginTransaction and commitTransaction on the presenter's
     * database, so the helper's setup runs inside one transaction.
     */
    public WoundDocumentPresenter(final PCState pcState, boolean readOnly, final ISwiftFeatureManager swiftFeatureManager)
    {
        super( pcState );

        _activeOnly = true;
        _detailsView = false;

        _readyOnly = readOnly;
        _db.beginTransaction();

        init(new WoundHelper(_db, _pcstate), swiftFeatureManager);

        _db.commitTransaction();
    }

    /**
     * Loads the summary questions once; each one becomes an extra table column after
     * Location/Type, Onset and Visit.
     */
    private void init(final WoundHelper helper, final ISwiftFeatureManager swiftFeatureManager)
    {
        _helper = helper;
        _swiftFeatureManager = swiftFeatureManager;
        _listQuestion = helper.getSummaryQuestions();

        // With no active wounds but some inactive ones, the screen starts by showing inactive
        // wounds, so it is not empty on open.
        if( _helper.hasActiveWounds()==false && _helper.hasInactiveWounds()==true)
            _activeOnly = false;

        _currentAction = WoundState.AddNewWound;
    }

    @Override
    protected void onCreated(final IBaseView view, final OrientationType orientationType)
    {
        // The view must implement ITouchView; the cast throws otherwise.
        _woundGuyView = (ITouchView)view;

        refreshScreen();
    }

    @Override
    public void onMenuSetup()
    {
        _view.setupMenuItem(MENU_SHOW_HIDE_INACTIVE, MENU_SHOW_HIDE_INACTIVE, 0, getInactiveMenuTitle(), 0, isInactiveMenuEnabled()); // Top level menu item
    }

    private boolean isInactiveMenuEnabled()
    {
        // Enabled while inactive wounds exist, or while they are being shown, so the user can
        // always hide them again.
        return _helper.hasInactiveWounds() || !_activeOnly;
    }

    private String getInactiveMenuTitle()
    {
        return _activeOnly ? "Show Inactive Wounds" : "Hide Inactive Wounds";
    }

    @Override
    public boolean onOptionsItemSelected(int itemId)
    {
        switch(itemId)
        {
            case MENU_SHOW_HIDE_INACTIVE:

                _activeOnly = !_activeOnly;
                refreshScreen();
                return true;

            default:
                return super.onOptionsItemSelected( itemId );
        }
    }

    public void setReadyOnly( boolean readOnly){ _readyOnly = readOnly; }

    /**
     * Reloads the helper's data inside a transaction, then redraws everything from the fresh data.
     */
    public void reloadAllTheThings()
    {
        _db.beginTransaction();

        _helper.reload();

        _db.commitTransaction();

        refreshScreen();
    }

    public void refreshScreen()
    {
        // showSummaryWoundGuy sets the left panel's visibility first; showWounds may then hide it
        // again for an empty list and may change _currentParent before showInfo filters rows by
        // it.
        showSummaryWoundGuy();
        showControls();
        showWounds();
        showInfo();

        // The menu is updated after the redraw because the toggle may just have flipped
        // _activeOnly.
        _view.setEnableMenuItem(MENU_SHOW_HIDE_INACTIVE, isInactiveMenuEnabled()); // Top level menu item
        _view.changeMenuItemText(MENU_SHOW_HIDE_INACTIVE, getInactiveMenuTitle());
    }

    @Override
    public void onDropDownItemSelected(int position, int id, String myTitle, long myTag)
    {
        // position indexes _topParentList, which showWounds filled in the same order as the
        // drop-down entries.
        AnatomicalLocations parent = _topParentList.get(position);
        setCurrentParent(parent);
        refreshScreen();
    }

    /**
     * Reloads the canvas image at once; callers still need refreshScreen for zones and rows.
     */
    public void setCurrentParent( AnatomicalLocations parent)
    {
        _currentParent = parent;
        showSummaryWoundGuy();
    }

    public void showSummaryWoundGuy()
    {
        // If we are in details mode, hide summary wound guy
        _view.setVisible(LEFT_LAYOUT_ID, (_detailsView==true)? IBaseView.VisibilityType.GONE : IBaseView.VisibilityType.VISIBLE);
        // The image is loaded only in summary mode and once a region exists; the canvas is set
        // untouchable because it only displays zones.
        if( _detailsView == false && _currentParent !=null )
        {
            _woundGuyView.setTouchable(CANVAS, false);
            _woundGuyView.loadImage(CANVAS, _currentParent.getImageName(), 100);
        }
    }

    public void showWounds()
    {
        // Fetches a fresh summary on every call; the list includes inactive wounds, which the loop
        // filters.
        _woundSummaryList = _helper.getSummary();

        // An empty summary hides the left panel and returns early, leaving the previous zones and
        // drop-down as they were.
        if( _woundSummaryList.isEmpty())
        {
            _view.setVisible(LEFT_LAYOUT_ID, IBaseView.VisibilityType.GONE);
            return;
        }

        _topParentList.clear();
        // Provide data for the wound guy (show just the top-level views that are affected)
        HPolyStruct structPoly = new HPolyStruct();
        // Root of _currentParent's hierarchy, fixed at the first wound that passes the filters;
        // only wounds with this same root get a zone on the canvas.
        Integer topLevelToUse = null;
        for( WoundSummaryItem item : _woundSummaryList)
        {
            PatientICCWounds wound = item.getWound();
            if( _activeOnly && !wound.isWoundActive() ) continue;

            Integer aloc = wound.getAnatomicalLocation();

            AnatomicalLocations location = _helper.getAnatomicalLocation(aloc);
            List<Integer> hierarchyList = location.getHierarchyList();

            // A location with no hierarchy contributes neither a zone nor a drop-down entry.
            if( hierarchyList.isEmpty()) continue;

            Integer toplvl = hierarchyList.get(0);
            AnatomicalLocations parent = _helper.getAnatomicalLocationByHierarchy(toplvl);
            // The first usable wound decides the initial region; if its top-level location can't
            // be resolved, that wound is skipped with a warning and the next one is tried.
            if( _currentParent == null ){
                if( parent==null )
                {
                    Logger.warning(logTag(), "Unable to find top view: "+toplvl);
                    continue;
                }
                setCurrentParent(parent);
            }

            if( topLevelToUse == null )
                topLevelToUse= _currentParent.getHierarchyList().get(0);

            // Regions are kept in the order their first wound appears in the summary, without
            // duplicates.
            if( parent!=null && _topParentList.contains(parent)==false)
                _topParentList.add(parent);

            // Example: if the current region's root is 2, a wound whose toplvl is 2 adds a zone,
            // while one whose toplvl is 5 only adds region 5 to the drop-down; equals compares the
            // Integer values.
            if( topLevelToUse.equals(toplvl) )
            {
                final HPolygon poly = WoundGuyPresenter.parseBoundingBoxForTopLevel(location);
                if( poly!=null)
                    poly.setShowCenterX(true);
                // Labels are off here, so the overview canvas shows zones without wound numbers.
                structPoly.add(poly, wound.getWoundNumberDisplayed(), false);
            }
        }
        _woundGuyView.setZones(CANVAS, structPoly.getPolyList());

        // If the current region no longer has shown wounds, for instance after switching to
        // active-only, the first collected region becomes current and showWounds runs again; the
        // second call rebuilds the same list from the same data, finds the new region in it and
        // builds the drop-down.
        if( _currentParent != null && _topParentList.contains(_currentParent))
        {
            // Create dropdown
            List<String> dropList = new ArrayList<String>();
            int selected=0;

            for(int i=0; i<_topParentList.size();i++)
            {
                AnatomicalLocations parent = _topParentList.get(i);
                dropList.add(parent.getShortDescription());
                // Compared by reference; if no entry is the same object, the first entry stays
                // selected.
                if( parent == _currentParent ) selected=i;
            }

            if( !dropList.isEmpty()) {
                _view.setDropDownListItems( DROP_DOWN_SELECT_VIEW, dropList, selected, true);
            }
        }
        else {
            if( !_topParentList.isEmpty() ) {
                setCurrentParent( _topParentList.get(0) );
                showWounds();
            }
        }
    }

    public void showInfo()
    {
        _woundSummaryList = _helper.getSummary();
        // All rows are removed first, so each call rebuilds the table from scratch.
        _view.removeTableRows( TABLE_ID );

        if( _woundSummaryList.isEmpty())
        {
            // The placeholder row has a null item, so pressing it returns false from
            // showWoundActions and opens nothing.
            RowWoundPresenter rowPresenter = new RowWoundPresenter(null, "No wounds", BLACK);
            _view.addTableRow( TABLE_ID, ROW_WOUND_LAYOUT_ID, false, null, ViewTypes.WoundGuyReportRowWound, rowPresenter );
        }
        else
        {
            // Picks the row strategy for the current mode; the details helper buffers rows until
            // done().
            RowWoundHelperBase helper = getRowWoundHelper();

            // Header is three fixed captions plus one per question; a data row has the
            // description, then onset, visit and one answer per question, so with seven questions
            // both reach ten cells, the most getColumnID can map.
            List<String> rowList = new ArrayList<String>();
            rowList.add("Location/Type");
            rowList.add("Onset");
            rowList.add("Visit");
            for( WoundQuestions question: _listQuestion){
                rowList.add(question.getquestionshorttext());
            }
            createRowTitle(rowList);
            // The list is reused as a buffer; createRowTitle and setColumns copy it, so clearing
            // it here leaves their copies intact.
            rowList.clear();

            for( int i=0; i<_woundSummaryList.size();i++)
            {
                final WoundSummaryItem item = _woundSummaryList.get(i);
                boolean active = item.getWound().isWoundActive();
                if( _activeOnly && !active ) continue;

                // The summary helper shows every region; details mode keeps only wounds under the
                // current region.
                if( !helper.showAllWoundLocations() && !item.hasParent(_currentParent)) continue;

                int color = BLACK;
                // Example: an active wound during a visit with complete documentation shows BLUE;
                // if incomplete, RED when completion is required, otherwise ORANGE.
                if( active && _pcstate.isInVisit())
                {
                    color = _helper.isDocumentationComplete(item.getWound()) ? BLUE : item.isCompletionRequired() ? RED : ORANGE;
                }

                HDateTime harrdlwoundonsetdate = item.getWound().getOnsetDate();
                rowList.add( (harrdlwoundonsetdate != null) ? HDateTime.DateFormat_MDY.format( harrdlwoundonsetdate) : "");

                // The latest question-and-answer set supplies both the description and the visit
                // date; without one, the description comes from the wound and its latest history.
                final QuestionAndAnswerSet qas = item.getLatestQuestionAndAnswerSet();
                final String description = (qas != null) ? _helper.getWoundDescription(qas) : _helper.getWoundDescription(item.getWound(), item.getLatestWoundHistory(), false);

                RowWoundInfo info = new RowWoundInfo(item, color, description);
                HDateTime hDateVisitOn = (qas != null)? qas.getDate() : null;
                rowList.add((hDateVisitOn !=null) ? HDateTime.DateFormat_MDY.format( hDateVisitOn) : "");

                List<IWoundQuestionAndAnswer> listAnswer = (qas!=null)?qas.getQuestionAndAnswerList():null;

                // Each question is matched to the first answer with the same id; a question with a
                // null id is matched against 0.
                for( WoundQuestions question: _listQuestion) {
                    int value = (question.getQuestionID() != null) ? question.getQuestionID():0;
                    boolean found = false;
                    if(listAnswer!=null){
                        for( IWoundQuestionAndAnswer answer : listAnswer){
                            if( answer.getQuestionID() == value ) {
                                rowList.add(answer.getanswer());
                                found = true;
                                break;
                            }
                        }
                    }

                    if( found ) continue;

                    // && binds tighter than ||, so "NA" is shown when the set has any answers or
                    // the wound can't be changed. Example: a changeable wound whose set answers
                    // other questions shows "NA", while a changeable wound with no answer set
                    // shows a blank.
                    if(listAnswer!=null && listAnswer.size() >0 || item.getWound().canBeChanged() == false)
                        rowList.add("NA");
                    else
                        rowList.add("");
                }

                info.setColumns(rowList);
                helper.createRow( info );
                rowList.clear();
            }

            // Lets the details helper emit its grouped rows; the summary helper's done() does
            // nothing.
            helper.done();
        }
    }

    /**
     * Copies the list because showInfo clears its buffer right after.
     */
    public void createRowTitle(List<String>titleRow ){
        _titleList = new ArrayList<String>( titleRow );
    }

    @Override
    public void childFinished( IBasePresenter child )
    {
        // A saved location pick opens the add-new screen for that location; a saved new wound
        // reloads all data; a finished actions screen only redraws, whatever its result. Other
        // results are ignored.
        if( child instanceof WoundGuyPresenter && child.getResultCode() == BasePresenter.ResultCodes.Save.Code)
        {
            AnatomicalLocations anatomicalLocations = ((WoundGuyPresenter)child).getSelectedLocation();

            WoundAddNewPresenter presenter = new WoundAddNewPresenter(_pcstate, _helper, anatomicalLocations);

            _view.startView( ViewTypes.WoundAddNew, presenter );

        }
        else if( child instanceof WoundAddNewPresenter && child.getResultCode() == BasePresenter.ResultCodes.Save.Code) {

            reloadAllTheThings();

        }
        else if( child instanceof WoundActionsPresenter) {
            // reload the screen
            refreshScreen();
        }
    }

    @Override
    public boolean onButtonPressed( int id )
    {
        // Returns true for every id, including ones not handled here.
        switch( id )
        {
            case BUTTON_ADD_WOUND:
                addNewWound();
                break;

            case BUTTON_SHOW_DETAILS:
                _detailsView =!_detailsView;
                refreshScreen();
                return true;
        }

        return true;
    }

    public void showControls()
    {
        if( _helper.hasWounds() )
        {
            _view.setVisible(BUTTON_SHOW_DETAILS, IBaseView.VisibilityType.VISIBLE);
            _view.setVisible(DROP_DOWN_SELECT_LAYOUT, IBaseView.VisibilityType.VISIBLE);

            _view.setText(BUTTON_SHOW_DETAILS,  _detailsView ? "Summary" : "Details");
        }
        else
        {
            // Hide
            _view.setVisible(BUTTON_SHOW_DETAILS, IBaseView.VisibilityType.GONE);
            _view.setVisible(DROP_DOWN_SELECT_LAYOUT, IBaseView.VisibilityType.GONE);
        }

        // Only hides the add button; nothing here shows it again, so its visibility otherwise
        // comes from the layout.
        if( _readyOnly )
            _view.setVisible( BUTTON_ADD_WOUND, IBaseView.VisibilityType.GONE );
    }

    public RowWoundHelperBase getRowWoundHelper()
    {
        // A new helper on each call, because the details helper accumulates rows and the summary
        // helper tracks whether its header was added.
        return _detailsView ? new RowWoundHelperDetails() : new RowWoundHelperSummary();
    }

    private void addNewWound()
    {
        WoundGuyPresenter presenter = new WoundGuyPresenter(_pcstate, _helper);
        _view.startView(ViewTypes.WoundGuy, presenter);
    }

    @Override
    public void onBackRequested()
    {
        // ready only?
        if( _readyOnly )
            closeView();
        else {
            // Do we have any completion required wounds?
            final List<WoundSummaryItem> woundlist = _helper.getSummary();
            // No wounds at all: the result is Cancel and the visit item is left incomplete.
            if( woundlist.isEmpty() ) {
                setResultCode(BasePresenter.ResultCodes.Cancel);
                setVisitItemComplete(false);
                closeView();
            } else {
                boolean completeRequired = false;
                for( WoundSummaryItem item : woundlist ) {
                    if( item.isCompletionRequired()) {
                        completeRequired = true;
                        // The first wound that requires completion but lacks complete
                        // documentation prompts the user and ends the method; choosing Cancel
                        // keeps the view open.
                        if( !_helper.isDocumentationComplete(item.getWound()) ) {
                            // Documentation incomplete and completion required.
                            final VisitLayout.VisitComponent activityItem = VisitLayout.getItem( VisitActionsPresenter.getCheckListItems(), VisitItem.IntegumentaryCommandCenter );

                            if( activityItem!=null ) activityItem.Required = true;
                            final ResourceString cancel = ResourceString.ACTION_CANCEL;
                            final ResourceString exit = ResourceString.ACTION_EXIT;
                            final ResourceString[] actions = { cancel, exit };

                            final ResourceString result = _view.showMessageBox("Exit",
                                                                            "Wound documentation is not complete. Are you sure you want to exit?",
                                                                            actions,
                                                                            IBaseView.IconType.QUESTION );

                            if( result == exit ) {
                                closeView();
                                setResultCode(BasePresenter.ResultCodes.Cancel);
                                setVisitItemComplete(false);
                                markICCRequired( true );
                            }
                            return;
                        }
                    }
                }

                // All required wound documentation is complete
                setResultCode(BasePresenter.ResultCodes.Save);
                setVisitItemComplete(true);
                markICCRequired( completeRequired );
                closeView();
            }
        }
    }

    /**
     * Sets the Required flag on this screen's checklist item; nothing happens when the item isn't
     * in the checklist.
     */
    public void markICCRequired( boolean required )
    {
        final VisitLayout.VisitComponent activityItem = VisitLayout.getItem( VisitActionsPresenter.getCheckListItems(), VISIT_ITEM );

        if( activityItem!=null ) activityItem.Required = required;
    }

    /**
     * Returns false for a null item, so a placeholder or title row press opens nothing; read-only
     * mode opens the wound's report, otherwise its actions screen.
     */
    private boolean showWoundActions(WoundSummaryItem item)
    {
        if( item!=null) {

            IWound wound = item.getWound();

            if( _readyOnly )
            {
                WoundRecordReportPresenter presenter = new WoundRecordReportPresenter(_pcstate, _helper, (PatientICCWounds)wound);
                _view.startView( ViewTypes.WoundRecordReport, presenter );
            }
            else
                showWoundActions(wound);

            return true;
        }

        return false;
    }

    private void showWoundActions(IWound wound)
    {
        WoundActionsPresenter presenter = new WoundActionsPresenter(_pcstate, _helper, (PatientICCWounds) wound, _swiftFeatureManager);
        _view.startView( ViewTypes.WoundActions, presenter );
    }

    /**
     * Pairs a button string with the state that follows; the one-argument constructor makes a
     * state its own next state.
     */
    enum WoundState
    {
        AddNewWound(ResourceString.Wounds_Add_New_Wound),
        Indicate(ResourceString.Wounds_Indicate_Presence),
        NoWound(ResourceString.Wounds_No_Wounds),
        WoundsPresent(ResourceString.Wounds_Wounds_Present, AddNewWound);

        public final ResourceString Button;
        public final WoundState NextState;

        WoundState(ResourceString button)
        {
            this.Button = button;
            this.NextState = this;
        }

        WoundState(ResourceString button, WoundState nextState)
        {
            this.Button = button;
            this.NextState = nextState;
        }

        /**
         * Linear search comparing button strings by reference; returns null when no state uses the
         * given button.
         */
        public static WoundState getNextWoundState(ResourceString buttonClicked)
        {
            for( WoundState mode : WoundState.values())
            {
                if( mode.Button == buttonClicked ) return mode.NextState;
            }

            return null;
        }
    }

    // Each number and the other numbers that can be displayed along with it
    enum DisplayedRestage
    {
        /**
         * Example: Ulcer5 lists 6, 7, 2 and 3 as numbers that can be shown with 5, while Ulcer7
         * lists none.
         */
        Ulcer1(1, 4,5,6,7,2,3), Ulcer2(2,4,5,6,7,3), Ulcer3(3,4,5,6,7,2), Ulcer4(4,5,6,7,2,3),
        Ulcer5(5,6,7,2,3), Ulcer6(6,7,2,3), Ulcer7(7);

        public final int Number;
        public final int[] CanDisplay;

        DisplayedRestage(int num, int... canDisplay)
        {
            Number = num;
            CanDisplay = canDisplay;
        }

        /**
         * Returns null for any number not listed among the constants.
         */
        public static DisplayedRestage getRestagedUlcersToDisplay(int anatomicalLocationNumber)
        {
            for( DisplayedRestage location : DisplayedRestage.values() )
            {
                if( location.Number == anatomicalLocationNumber )
                   return location;
            }

            return null;
        }
    }

    /**
     * Merges polygons by id, keeping the first instance in insertion order; a later polygon with
     * the same id only adds its wound number to the first one's labels.
     */
    class HPolyStruct
    {
        Map<Integer, HPolygon> _polyMap = new HashMap<Integer, HPolygon>();
        List<HPolygon> _polyList = new ArrayList<HPolygon>();

        public void add(HPolygon polyNew, int woundNumber, boolean showLabel) {
            if( polyNew == null ) return;
            HPolygon poly = _polyMap.get(polyNew.id);
            if( poly == null ) {
                _polyList.add(polyNew);
                _polyMap.put(polyNew.id, polyNew);
                poly = polyNew;
            }
            // Example: after labels 1, 2 and 3 the label is their join; adding a fourth makes it
            // "M".
            if( showLabel){
                poly.addLabel(woundNumber);
                if( poly.labels.size()<4)
                    poly.setLabel( Utilities.join(poly.labels));
                else
                    poly.setLabel( "M");
            }
        }

        public List<HPolygon> getPolyList() { return _polyList; }
    }

    /**
     * Carries one table row: the summary item, its text colour in _style, its description and the
     * remaining column texts.
     */
    public class RowWoundInfo
    {
        WoundSummaryItem _item;
        int _style;
        String _description;
        List<String> _columns;

        public RowWoundInfo(WoundSummaryItem item, int color, String description) {
            _item = item;
            _style = color;
            _description = description;
        }

        public void setColumns( List<String> columnList ){
            // Copies the list because showInfo clears its buffer after each row.
            _columns = new ArrayList<String>( columnList );
        }

        public WoundSummaryItem getItem() {return _item;}
        public List<String> getColumns(){ return _columns; }
    }

    /**
     * Row-building strategy: showInfo asks showAllWoundLocations to filter, calls createRow for
     * each kept wound, then done() once.
     */
    public abstract class RowWoundHelperBase
    {
        public abstract void createRow(RowWoundInfo info);
        public abstract boolean showAllWoundLocations();
        public void done() {}
    }

    public class RowWoundHelperDetails extends RowWoundHelperBase
    {
        List<RowWoundInfo> _woundInfoList = new ArrayList<RowWoundInfo>();

        @Override
        public boolean showAllWoundLocations() { return false; }

        @Override
        public void createRow(RowWoundInfo info) { _woundInfoList.add(info); }

        @Override
        public void done()
        {
            // LinkedHashMap keeps groups in the order of their first wound; wounds with a null
            // detail image share one null-keyed group.
            Map<AnatomicalLocations, List<RowWoundInfo>> buckets = new LinkedHashMap<AnatomicalLocations, List<RowWoundInfo>>();
            // Sort into buckets (by detail image)
            for( RowWoundInfo info : _woundInfoList )
            {
                PatientICCWounds wound = info.getItem().getWound();
                AnatomicalLocations aloc = _helper.getAnatomicalLocationDetailImage(wound.getAnatomicalLocation());
                List<RowWoundInfo> list = buckets.get(aloc);
                if( list == null )
                {
                    list = new ArrayList<RowWoundInfo>();
                    buckets.put(aloc, list);
                }
                list.add(info);
            }

            // Table 1 is the same table as TABLE_ID; each group becomes one picture row followed
            // by a divider row.
            _view.stretchTableRowColumns(1, false);
            for( Map.Entry<AnatomicalLocations, List<RowWoundInfo>> entry : buckets.entrySet())
            {
                RowPicturePresenter presenterPict = new RowPicturePresenter(entry.getValue());
                _view.addTableRow( 1, ROW_PICTURE_LAYOUT_ID, false, null, ViewTypes.WoundGuyReportRowDetailPicture, presenterPict);
                _view.addTableRow(1, ROW_DIVIDER, false, null, null, null);
            }
        }
    }

    /**
     * Draws one group's detail image with labelled wound zones, then a nested table with a header
     * row and one row per wound of the group.
     */
    public class RowPicturePresenter extends PCBasePresenter
    {
        List<RowWoundInfo> _woundInfoList;

        RowPicturePresenter(List<RowWoundInfo> woundInfoList)
        {
            _woundInfoList = woundInfoList;
        }

        @Override
        protected void onCreated(IBaseView view)
        {
            // The image comes from the first wound with a detail image; zones are set only if an
            // image was loaded.
            boolean imageSet = false;
            ((ITouchView)_view).setTouchable(ROW_CANVAS, false);
            HPolyStruct structPoly = new HPolyStruct();
            for( RowWoundInfo info : _woundInfoList )
            {
                PatientICCWounds wound = info.getItem().getWound();
                AnatomicalLocations aloc = _helper.getAnatomicalLocation(wound.getAnatomicalLocation());
                if( !imageSet )
                {
                    AnatomicalLocations detailImage = _helper.getAnatomicalLocationDetailImage(wound.getAnatomicalLocation());
                    if( detailImage!=null) {
                        ((ITouchView) _view).loadImage(ROW_CANVAS, detailImage.getImageName(), 100);
                        imageSet = true;
                    }
                }

                // Uses the detail bounding box rather than the top-level one, since this canvas
                // shows the detail image.
                HPolygon poly = WoundGuyPresenter.parseBoundingBox(aloc);
                if( poly!=null)
                    poly.setShowCenterX(true);
                // Labels are on here, so each zone shows the wound numbers it covers.
                structPoly.add(poly, wound.getWoundNumberDisplayed(),true);
            }

            if( imageSet )
                ((ITouchView)_view).setZones(ROW_CANVAS, structPoly.getPolyList());


            // Add title row for table
            RowColumnPresenter presenter = new RowColumnPresenter(_titleList);
            _view.addTableRow( PICTURE_TABLE_ID, ROW_LAYOUT_TITLE_ID, false, null, ViewTypes.WoundGuyReportRowColumns, presenter );

            for( RowWoundInfo info : _woundInfoList ){
                RowColumnPresenter column = new RowColumnPresenter(info);
                _view.addTableRow( PICTURE_TABLE_ID, ROW_COLUMN_LAYOUT_ID, true, null, ViewTypes.WoundGuyReportRowColumns, column );
            }

            _view.stretchTableRowColumns( PICTURE_TABLE_ID, true );
        }

    }


    public class RowWoundHelperSummary extends RowWoundHelperBase
    {
        /**
         * Adds the header row once, before the first data row, so no header appears when every
         * wound was filtered out.
         */
        boolean _init=false;

        @Override
        public boolean showAllWoundLocations() { return true; }

        @Override
        public void createRow(RowWoundInfo info)
        {
            if( !_init )
            {
                _init = true;
                _view.stretchTableRowColumns(TABLE_ID, true);
                RowColumnPresenter presenter = new RowColumnPresenter(_titleList);
                _view.addTableRow( TABLE_ID, ROW_LAYOUT_TITLE_ID, false, null, ViewTypes.WoundGuyReportRowColumns, presenter );
            }

            RowColumnPresenter column = new RowColumnPresenter(info);
            _view.addTableRow( TABLE_ID, ROW_COLUMN_LAYOUT_ID, true, null, ViewTypes.WoundGuyReportRowColumns, column );

        }
    }

    /**
     * Works in two modes: with a title list it writes header captions; with a RowWoundInfo it
     * writes one wound's cells and handles presses.
     */
    public class RowColumnPresenter extends PCBasePresenter
    {
        RowWoundInfo _info;
        List<String> _titleList;
        WoundSummaryItem _item;

        RowColumnPresenter(List<String>titleList)
        {
            _titleList = titleList;
        }

        RowColumnPresenter(RowWoundInfo info)
        {
            _info = info;
            _item = info.getItem();
        }

        @Override
        protected void onCreated(IBaseView view)
        {
            if( _titleList!=null)
            {
                // Header caption j goes to column j, so "Location/Type" lands in TEXT_COLUMN1.
                int j=0;
                for( String column : _titleList )
                {
                    int id = getColumnID( j );
                    _view.setText( id, column);
                    _view.setVisible(id, IBaseView.VisibilityType.VISIBLE);
                    j++;
                }
            }
            else {
                // The coloured description takes the first cell; the stored columns shift right by
                // one, so onset lands in TEXT_COLUMN2.
                int j = 0;
                _view.setText(getColumnID(j), _info._description);
                _view.setTextColor(getColumnID(j), _info._style);
                _view.setVisible(getColumnID(j), IBaseView.VisibilityType.VISIBLE);
                String column;
                for (int i = 0; i < (_info.getColumns().size()); ++i) {
                    column = _info.getColumns().get(i);
                    j = i + 1;
                    int id = getColumnID(j);
                    _view.setText(id, column);
                    _view.setVisible(id, IBaseView.VisibilityType.VISIBLE);
                }
            }
        }

        @Override
        public boolean onTableRowPressed(int tableID, int rowID, Object rowTag)
        {
            return showWoundActions( _item );
        }

        /**
         * Maps indexes 0 to 9 to TEXT_COLUMN1 through TEXT_COLUMN10; any other index logs an error
         * and returns 0.
         */
        private int getColumnID(int col)
        {
            switch( col )
            {
                case 0: return TEXT_COLUMN1;
                case 1: return TEXT_COLUMN2;
                case 2: return TEXT_COLUMN3;
                case 3: return TEXT_COLUMN4;
                case 4: return TEXT_COLUMN5;
                case 5: return TEXT_COLUMN6;
                case 6: return TEXT_COLUMN7;
                case 7: return TEXT_COLUMN8;
                case 8: return TEXT_COLUMN9;
                case 9: return TEXT_COLUMN10;
                default: Logger.error(logTag(), "Cannot write to row column "+col); return 0;
            }
        }

    }

    /**
     * Single-text row, used here for the "No wounds" placeholder in the chosen colour.
     */
    public class RowWoundPresenter extends PCBasePresenter
    {
        WoundSummaryItem _item;
        String _text;
        int    _color;

        public RowWoundPresenter(WoundSummaryItem item, String text, int color)
        {
            _item = item;
            _text = text;
            _color = color;
        }

        @Override
        protected void onCreated(IBaseView view)
        {
            _view.setText( TEXT_WOUND_NAME, _text);
            _view.setTextColor(TEXT_WOUND_NAME, _color);
        }

        @Override
        public boolean onTableRowPressed(int tableID, int rowID, Object rowTag)
        {
            return showWoundActions( _item );
        }
    }
}
