/*
 * Runs the edit screen for one care plan problem: a list of goals in which each goal row holds a
 * child list of its interventions. The view pulls row counts and row contents through
 * getListItemCount and getListItemData, and each row is rebuilt as a ListHolder from mModel's
 * state: the selected goal and intervention, saved documentation, validators and the view mode.
 * User events (row clicks, focus, typing, chips, the split save button, checkboxes and menus)
 * change the selection in mModel, save documentation into mProblemModel through saveProblemSet,
 * and refresh only the rows they affect. Adding goals or interventions opens a multi-select picker
 * whose result returns through childFinished; mPickerModel tells which kind was picked. A back
 * press closes at once when nothing changed, otherwise it validates and saves first.
 */
package com.zenlano.pc.business.careplan;

import com.zenlano.business.ListHolder;
import com.zenlano.business.SplitButtonItem;
import com.zenlano.business.SplitButtonTemplate;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HEditAlertDialogResult;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IPatientCarePlanInterventionDialogSelection;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.SwiftIntegrationModel;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.presenters.reports.PatientCarePlanReportPresenter;
import com.zenlano.pc.constants.PatientCarePlanStatus;
import com.zenlano.pc.constants.PatientCarePlanViewMode;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanGoals;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanInterventions;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventions;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventionsDocumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Uses _view, _pcstate and _resultCode, which this class does not declare and so inherits from
 * PCBasePresenter or its ancestors; every view update below goes through _view.
 */
public class PatientCarePlanEditPresenter extends PCBasePresenter {

    /**
     * Ids for the two list levels. Callbacks switch on these to tell a goal-row event from an
     * intervention-row event, but refresh, focus and validator calls aimed at intervention rows
     * still pass GOALS_RECYCLERVIEW_ID together with a goal position and a child position.
     */
    public static final int GOALS_RECYCLERVIEW_ID = 1;
    public static final int INTERVENTIONS_RECYCLERVIEW_ID = 20;

    /**
     * Ids of the controls inside a goal row. ListHolder setters and the view's per-item calls
     * address controls by these values, and the option-menu handler compares
     * GOAL_ROW_OPTION_MENU_DELETE against the chosen item.
     */
    public static final int GOAL_ROW_CARDVIEW = 2;
    public static final int GOAL_ROW_INTERVENTION_LABEL= 3;
    public static final int GOAL_ROW_BUTTON_ADD_INTERVENTION = 4;
    public static final int GOAL_ROW_TEXTINPUTLAYOUT_GOAL = 5;
    public static final int GOAL_ROW_EDITTEXT_GOAL = 6;
    public static final int GOAL_ROW_OVERFLOW_BUTTON = 7;
    public static final int GOAL_ROW_OPTION_MENU_ID = 8;
    public static final int GOAL_ROW_OPTION_MENU_DELETE = 9;

    /**
     * Screen-level controls outside the list: the empty-list label swapped with the goal list by
     * setupEmptyLabel, and the add-goal button whose enabled state doubles as the stored validity
     * flag in setControlStateBasedOnInterventionValidity.
     */
    public static final int TEXTVIEW_EMPTY_LABEL = 51;
    public static final int ADD_GOAL_BUTTON = 52;

    /**
     * Options-menu ids registered in onMenuSetup and matched in onOptionsItemSelected; ids not
     * matched there go to the superclass.
     */
    private static final int MENU_OPTION_VIEW_CARE_PLAN = 53;
    private static final int MENU_OPTION_DELETE_PROBLEM = 54;





    /**
     * Ids of the controls inside an intervention card. The collapsed, default and edit views are
     * switched against each other by the setVisibilityFor methods, and the two chip ids are also
     * the values written into the chip group and compared in onListItemChipGroupCheckChange to
     * decide whether the intervention was provided.
     */
    public static final int INTERVENTION_ROW_CARDVIEW = 21;
    public static final int INTERVENTION_ROW_TEXTINPUTLAYOUT_INTERVENTION_TEXT= 22;
    public static final int INTERVENTION_ROW_EDITTEXT_INTERVENTION_TEXT = 23;
    public static final int INTERVENTION_ROW_OVERFLOW_BUTTON = 24;
    public static final int INTERVENTION_ROW_OPTION_MENU_ID = 25;
    public static final int INTERVENTION_ROW_OPTION_MENU_DELETE = 26;
    public static final int INTERVENTION_ROW_OPTION_MENU_RESOLVE = 27;
    public static final int INTERVENTION_ROW_OPTION_MENU_EDIT = 28;
    public static final int INTERVENTION_ROW_CHIP_GROUP = 29;
    public static final int INTERVENTION_ROW_CHIP_YES = 30;
    public static final int INTERVENTION_ROW_CHIP_NO = 31;
    public static final int INTERVENTION_ROW_BUTTON_SAVE = 33;
    public static final int INTERVENTION_ROW_EDITTEXT_DETAILS = 34;
    public static final int INTERVENTION_ROW_TEXTINPUTLAYOUT_DETAILS = 35;
    public static final int INTERVENTION_ROW_COLLAPSED_TEXT_VIEW = 36;
    public static final int INTERVENTION_ROW_COLLAPSED_VIEW = 37;
    public static final int INTERVENTION_ROW_DEFAULT_VIEW = 38;
    public static final int INTERVENTION_ROW_EDIT_VIEW = 39;
    public static final int INTERVENTION_ROW_PROVIDED_LABEL = 40;
    public static final int INTERVENTION_ROW_DOCUMENTATION_REQUIRED_LABEL = 41;
    public static final int INTERVENTION_ROW_COLLAPSED_WOUND_RELATED_CARD_TEXT_VIEW = 57;
    public static final int INTERVENTION_ROW_COLLAPSED_WOUND_RELATED_CARD = 56;
    public static final int INTERVENTION_ROW_WOUND_RELATED_CHECKBOX = 55;

    /**
     * Table and column whose schema length caps the text the user may type in the goal resolution
     * dialog.
     */
    private static final String TABLE_NAME_GOAL = "PatientCarePlanGoals";
    private static final String COLUMN_NAME_GOAL_REASON = "statusReason";

    /**
     * Resource color names looked up at bind time to paint the provided label in its normal or its
     * warning color.
     */
    private static final String CHIP_STROKE_COLOR_NORMAL = "TextColorNormal";
    private static final String CHIP_STROKE_COLOR_WARNING = "materialDesignErrorColor";

    /**
     * The edit model holding the problem set, the current and previous selection, validators and
     * documentation; every row binding and event reads or writes it.
     */
    private PatientCarePlanEditModel mModel;
    /**
     * The wider care plan model: it receives the edited problem set on save, removes the problem
     * on delete and supplies the documentation-required setting.
     */
    private PatientCarePlanModel mProblemModel;
    /**
     * True when the problem set had no goals at construction, so onCreated opens the goal picker
     * once; both picker launchers clear it.
     */
    private boolean mLaunchAddOnInitialLoad;
    /**
     * Read once in the constructor and never reassigned; when true, intervention rows without a
     * provided answer can show the required warning.
     */
    private boolean mRequireAllInterventionsToBeAddressed;
    /**
     * InVist lets interventions be selected and documented in place; any other mode keeps cards
     * collapsed, ignores intervention clicks and focus, and offers resolve and edit from the card
     * menu.
     */
    private PatientCarePlanViewMode mViewMode;
    /**
     * Model of the most recently started picker; onMultiSelectFinished reads its picker type, so
     * it is assigned before every startView of a picker.
     */
    private PatientCarePlanMultiSelectPickerModel mPickerModel;
    /**
     * Checked and reset to false in onKeyboardClosed; when true at that moment the selected
     * intervention is cancelled.
     */
    private boolean mHideShouldCancelIntervention = false;
    /**
     * Reports whether Swift integration is active for the current visit, which controls the
     * wound-related card, checkbox and edit-dialog option.
     */
    private SwiftIntegrationModel mSwiftIntegrationModel;

    /**
     * Package-private constructor. The model must already hold a problem set, since its goal list
     * is read here to decide whether to open the goal picker on first load; an empty or null goal
     * list sets that flag.
     */
    PatientCarePlanEditPresenter(PCState pcstate, PatientCarePlanEditModel model,
                                        PatientCarePlanModel problemSetModel,
                                        PatientCarePlanViewMode viewMode,
                                        SwiftIntegrationModel swiftIntegrationModel) {
        super(pcstate);
        mModel = model;
        mProblemModel = problemSetModel;
        mLaunchAddOnInitialLoad = Utilities.isNullOrEmpty(model.getProblemSet().getGoals());
        mViewMode = viewMode;
        mRequireAllInterventionsToBeAddressed = mProblemModel.requireAllInterventionsToBeAddressed();
        mSwiftIntegrationModel = swiftIntegrationModel;
    }

    /**
     * Lifecycle entry once the view exists: after the superclass setup it shows either the goal
     * list or the empty label, then opens the goal picker when the problem started without goals.
     */
    @Override
    protected void onCreated(IBaseView baseView) {
        super.onCreated(baseView);
        setupEmptyLabel();
        if(mLaunchAddOnInitialLoad) {
            launchGoalsPicker();
        }
    }

    /**
     * Shows the goal list when there is at least one goal, otherwise hides it and shows the
     * no-goals text. It runs again after goals are added or deleted so the label follows the
     * current count.
     */
    private void setupEmptyLabel() {
        if(!Utilities.isNullOrEmpty(mModel.getProblemSet().getGoals())) {
            _view.setVisible(GOALS_RECYCLERVIEW_ID, IBaseView.VisibilityType.VISIBLE);
            _view.setVisible(TEXTVIEW_EMPTY_LABEL, IBaseView.VisibilityType.GONE);
        }
        else {
            _view.setVisible(GOALS_RECYCLERVIEW_ID, IBaseView.VisibilityType.GONE);
            _view.setText(TEXTVIEW_EMPTY_LABEL, ResourceString.patient_careplan_no_goals.toString());
            _view.setVisible(TEXTVIEW_EMPTY_LABEL, IBaseView.VisibilityType.VISIBLE);
        }
    }

    /**
     * Clears the first-load flag before opening the picker so it is not opened again. The picker
     * model gets the problem set's goals, the template goals and the problem text, with an empty
     * string where the intervention picker passes the goal text; it is kept in mPickerModel for
     * when the picker finishes.
     */
    private void launchGoalsPicker() {
        mLaunchAddOnInitialLoad = false;
        mPickerModel = new PatientCarePlanMultiSelectPickerModel(
                CarePlanItemType.Goal, mModel.getProblemSet().getGoals(),
                mModel.getTemplateCarePlanGoals(), mModel.getProblemSet().getText(),
                true, "", mProblemModel, mModel);

        _view.startView(ViewTypes.PatientCarePlanMultiSelectPicker,
                new PatientCarePlanMultiSelectPickerPresenter(_pcstate, mPickerModel));
    }

    /**
     * Titles the screen with the problem's text.
     */
    @Override
    public void setDefaultTitle() {
        _view.setTitle(mModel.getProblemSet().getText());
    }

    /**
     * Count of goal rows; the list id is not checked, so any id gets the goal count.
     */
    @Override
    public int getListItemCount(int presenterListViewID) {
        return mModel.getProblemSet().getGoals().size();
    }

    /**
     * Count of intervention rows under the goal at parentPosition, which must be a valid goal
     * index or the list lookup throws.
     */
    @Override
    public int getListItemCount(int presenterListViewID, int parentPosition) {
        return mModel.getProblemSet().getGoals().get(parentPosition).getInterventions().size();
    }

    /**
     * Only the goal list yields row data at this level; every other id returns null.
     */
    @Override
    public Object getListItemData(int presenterListViewID, int position) {

        switch(presenterListViewID) {
            case GOALS_RECYCLERVIEW_ID:
                return getRowData(position);
        }

        return null;
    }

    /**
     * Builds one goal row: card enabled state, goal text with focus and validators, intervention
     * label, add-intervention button and overflow button.
     */
    private ListHolder getRowData(int position){
        ListHolder goalListHolder = new ListHolder(GOAL_ROW_CARDVIEW);
        PatientCarePlanProblemSetGoal goal = mModel.getProblemSet().getGoals().get(position);

        goalListHolder.setEnable(GOAL_ROW_CARDVIEW, mModel.isCardEnabled(goal));
        setupGoalText(goalListHolder, goal);
        setupInterventionLabel(goalListHolder, goal);

        // The add-intervention button is enabled only while the currently selected intervention is
        // valid; setControlStateBasedOnInterventionValidity later flips the same control on the
        // live row without a rebuild.
        goalListHolder.setEnable(GOAL_ROW_BUTTON_ADD_INTERVENTION, mModel.isSelectedInterventionValid());
        goalListHolder.setClickable(GOAL_ROW_BUTTON_ADD_INTERVENTION, true);

        setGoalOverflowButtonVisibility(goalListHolder, goal);

        return goalListHolder;
    }

    /**
     * Focus goes to the goal text only when this goal is selected and no intervention is selected,
     * so a rebuilt goal row does not pull focus away from an intervention being edited.
     */
    private void setupGoalText(ListHolder goalsListHolder, PatientCarePlanProblemSetGoal goal) {
        goalsListHolder.setText(GOAL_ROW_EDITTEXT_GOAL, goal.getText());
        goalsListHolder.setFocus(GOAL_ROW_EDITTEXT_GOAL,
                mModel.isGoalCurrentlySelected(goal) && !mModel.hasSelectedIntervention());
        setupTextValidations(goalsListHolder, goal);
    }

    /**
     * Goal version: the character counter shows only on the selected goal, and the length limit,
     * character filter and validator all come from the model's validator for this goal and the
     * Goal item type.
     */
    private void setupTextValidations(ListHolder goalsListHolder, PatientCarePlanProblemSetGoal goal) {
        PatientCarePlanTextInputValidator goalValidator = mModel.getGoalValidator(goal);
        goalValidator.setEnableCounter(mModel.isGoalCurrentlySelected(goal));
        goalsListHolder.setTextInputMaxLength(GOAL_ROW_EDITTEXT_GOAL, goalValidator.getCharactersMaxLength());
        goalsListHolder.setTextInputFilterWithoutCarriageReturns(GOAL_ROW_EDITTEXT_GOAL, CarePlanItemType.Goal.CharacterFiltersRegex);
        goalsListHolder.setTextInputValidator(GOAL_ROW_TEXTINPUTLAYOUT_GOAL, goalValidator);
    }

    private void setupInterventionLabel(ListHolder goalsListHolder, PatientCarePlanProblemSetGoal goal) {
        goalsListHolder.setText(GOAL_ROW_INTERVENTION_LABEL, mModel.getInterventionLabelForGoal(goal));
    }

    /**
     * Only the intervention list yields child row data; other ids return null.
     */
    @Override
    public Object getListItemData(int presenterListViewID, int position, int childPosition){
        switch(presenterListViewID) {
            case INTERVENTIONS_RECYCLERVIEW_ID:
                return getRowData(position, childPosition);
        }

        return null;
    }

    /**
     * Builds one intervention card in a fixed order: text and validators, wound-related controls,
     * documentation chips and details, the split save button, then the card's view visibility,
     * which depends on the documentation looked up here once and shared by the later steps.
     */
    private ListHolder getRowData(int position, int childPosition){
        ListHolder interventionsListHolder = new ListHolder(INTERVENTION_ROW_CARDVIEW);
        PatientCarePlanProblemSetIntervention intervention =  mModel.getGoal(position).getInterventions().get(childPosition);
        PatientCarePlanInterventionsDocumentation interventionDocumentation = mModel.getInterventionDocumentation(intervention);

        interventionsListHolder.setEnable(INTERVENTION_ROW_CARDVIEW, mModel.isCardEnabled(intervention));

        setupInterventionText(interventionsListHolder, intervention);
        setupInterventionWoundRelated(interventionsListHolder, intervention);
        setInterventionDocumentation(interventionsListHolder, intervention, interventionDocumentation);
        setupInterventionDocumentationButtons(interventionsListHolder, intervention);
        setCardVisibility(interventionsListHolder, intervention, interventionDocumentation);

        interventionsListHolder.hideListMenuItems(INTERVENTION_ROW_CARDVIEW);

        return interventionsListHolder;
    }

    /**
     * The goal overflow button, which carries the delete option, is visible only while the goal is
     * not synced; a synced goal gets no overflow button.
     */
    private void setGoalOverflowButtonVisibility(ListHolder goalsListHolder, PatientCarePlanProblemSetGoal goal) {
        if(!Utilities.toBoolean(goal.getSynced())) {
            goalsListHolder.setVisibility(GOAL_ROW_OVERFLOW_BUTTON, IBaseView.VisibilityType.VISIBLE);
        }
        else {
            goalsListHolder.setVisibility(GOAL_ROW_OVERFLOW_BUTTON, IBaseView.VisibilityType.GONE);
        }
    }

    /**
     * Both the collapsed label and the edit field get the intervention text. For the selected
     * intervention exactly one field gets focus: the text field when it has no documentation yet,
     * the details field when it has.
     */
    private void setupInterventionText(ListHolder interventionsListHolder, PatientCarePlanProblemSetIntervention intervention) {
        setupTextValidations(interventionsListHolder, intervention);
        interventionsListHolder.setText(INTERVENTION_ROW_COLLAPSED_TEXT_VIEW, intervention.getText());
        interventionsListHolder.setText(INTERVENTION_ROW_EDITTEXT_INTERVENTION_TEXT, intervention.getText());
        boolean interventionCurrentlySelected = mModel.isInterventionCurrentlySelected(intervention);
        interventionsListHolder.setFocus(INTERVENTION_ROW_EDITTEXT_INTERVENTION_TEXT,
                interventionCurrentlySelected && !mModel.interventionHasDocumentation(intervention));
        interventionsListHolder.setFocus(INTERVENTION_ROW_EDITTEXT_DETAILS,
                interventionCurrentlySelected && mModel.interventionHasDocumentation(intervention));
    }

    /**
     * The wound-related card shows only when Swift integration is active for this visit and the
     * item is flagged wound-related; the checkbox shows whenever integration is active, and its
     * check state is set from the flag either way.
     */
    private void setupInterventionWoundRelated(ListHolder interventionsListHolder, PatientCarePlanProblemSetIntervention intervention) {
        boolean swiftIntegrationActivatedForCurrentVisit = mSwiftIntegrationModel.isSwiftIntegrationActivatedForCurrentVisit();
        interventionsListHolder.setVisibility(INTERVENTION_ROW_COLLAPSED_WOUND_RELATED_CARD,
                swiftIntegrationActivatedForCurrentVisit && Utilities.toBoolean(intervention.getItem().getWoundRelated()) ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);

        interventionsListHolder.setVisibility(INTERVENTION_ROW_WOUND_RELATED_CHECKBOX,
                swiftIntegrationActivatedForCurrentVisit ? IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
        interventionsListHolder.setCheckState(INTERVENTION_ROW_WOUND_RELATED_CHECKBOX, Utilities.toBoolean(intervention.getItem().getWoundRelated()));
    }

    /**
     * Intervention version, covering two fields: the intervention text and the details (outcome)
     * text each get their own validator's length limit, the Intervention character filter and the
     * validator, with counters on only for the selected intervention.
     */
    private void setupTextValidations(ListHolder interventionsListHolder, PatientCarePlanProblemSetIntervention intervention) {
        boolean interventionCurrentlySelected = mModel.isInterventionCurrentlySelected(intervention);
        PatientCarePlanTextInputValidator interventionValidator = mModel.getInterventionValidator(intervention);
        interventionValidator.setEnableCounter(interventionCurrentlySelected);
        interventionsListHolder.setTextInputMaxLength(INTERVENTION_ROW_EDITTEXT_INTERVENTION_TEXT, interventionValidator.getCharactersMaxLength());
        interventionsListHolder.setTextInputFilterWithoutCarriageReturns(INTERVENTION_ROW_EDITTEXT_INTERVENTION_TEXT, CarePlanItemType.Intervention.CharacterFiltersRegex);
        interventionsListHolder.setTextInputValidator(INTERVENTION_ROW_TEXTINPUTLAYOUT_INTERVENTION_TEXT, interventionValidator);
        PatientCarePlanTextInputValidator interventionOutcomeValidator = mModel.getInterventionOutcomeValidator(intervention);
        interventionOutcomeValidator.setEnableCounter(interventionCurrentlySelected);
        interventionsListHolder.setTextInputMaxLength(INTERVENTION_ROW_EDITTEXT_DETAILS, interventionOutcomeValidator.getCharactersMaxLength());
        interventionsListHolder.setTextInputFilterWithoutCarriageReturns(INTERVENTION_ROW_EDITTEXT_DETAILS, CarePlanItemType.Intervention.CharacterFiltersRegex);
        interventionsListHolder.setTextInputValidator(INTERVENTION_ROW_TEXTINPUTLAYOUT_DETAILS, interventionOutcomeValidator);
    }

    /**
     * With no documentation, or documentation whose provided flag is null, the chips are cleared,
     * details emptied and the required warning may show. Otherwise the chip group is set from the
     * flag, for example false checks CHIP_NO, the details show the model's response text and the
     * warning is hidden.
     */
    private void setInterventionDocumentation(ListHolder listHolder, PatientCarePlanProblemSetIntervention intervention,
                                              PatientCarePlanInterventionsDocumentation interventionDocumentation) {
        if(interventionDocumentation == null || interventionDocumentation.getWasProvided() == null) {
            listHolder.clearChipGroup(INTERVENTION_ROW_CHIP_GROUP);
            listHolder.setText(INTERVENTION_ROW_EDITTEXT_DETAILS, "");
            setupInterventionDocumentationRequiredWarning(listHolder, intervention);
        }
        else {
            listHolder.setChipGroup(INTERVENTION_ROW_CHIP_GROUP, Utilities.toBoolean(interventionDocumentation.getWasProvided()) ? INTERVENTION_ROW_CHIP_YES : INTERVENTION_ROW_CHIP_NO);
            listHolder.setText(INTERVENTION_ROW_EDITTEXT_DETAILS, mModel.getInterventionDocumentationResponse(interventionDocumentation));
            hideInterventionDocumentationRequiredWarning(listHolder);
        }
    }

    /**
     * The warning appears only when every intervention must be addressed and the problem model has
     * been modified: the provided label turns the warning color with a trailing asterisk, both
     * chips are marked in error and the required label is shown.
     */
    private void setupInterventionDocumentationRequiredWarning(ListHolder listHolder, PatientCarePlanProblemSetIntervention intervention) {
        if (mRequireAllInterventionsToBeAddressed && mProblemModel.hasBeenModified()) {
            listHolder.setForegroundColor(INTERVENTION_ROW_PROVIDED_LABEL,
                    BusinessApplication.getApplication().getSystem().Resources().getResourceColor(CHIP_STROKE_COLOR_WARNING));
            listHolder.setText(INTERVENTION_ROW_PROVIDED_LABEL,
                    String.format("%s*", ResourceString.patient_careplan_intervention_provided.toString()));
            listHolder.setChipHasError(INTERVENTION_ROW_CHIP_YES, true);
            listHolder.setChipHasError(INTERVENTION_ROW_CHIP_NO, true);
            listHolder.setVisibility(INTERVENTION_ROW_DOCUMENTATION_REQUIRED_LABEL, IBaseView.VisibilityType.VISIBLE);
        }
        else {
            hideInterventionDocumentationRequiredWarning(listHolder);
        }
    }

    /**
     * When the requirement is off the warning could never have been applied, since it is set only
     * in the constructor and shown only when true, so there is nothing to undo and the row is left
     * as bound.
     */
    private void hideInterventionDocumentationRequiredWarning(ListHolder listHolder) {
        if(!mRequireAllInterventionsToBeAddressed) {
            return;
        }

        listHolder.setForegroundColor(INTERVENTION_ROW_PROVIDED_LABEL,
                BusinessApplication.getApplication().getSystem().Resources().getResourceColor(CHIP_STROKE_COLOR_NORMAL));
        listHolder.setText(INTERVENTION_ROW_PROVIDED_LABEL, ResourceString.patient_careplan_intervention_provided.toString());
        listHolder.setChipHasError(INTERVENTION_ROW_CHIP_YES, false);
        listHolder.setChipHasError(INTERVENTION_ROW_CHIP_NO, false);
        listHolder.setVisibility(INTERVENTION_ROW_DOCUMENTATION_REQUIRED_LABEL, IBaseView.VisibilityType.GONE);
    }

    /**
     * Only the save split button is set up for documentation today.
     */
    private void setupInterventionDocumentationButtons(ListHolder interventionsListHolder, PatientCarePlanProblemSetIntervention intervention){
        setupSaveButton(interventionsListHolder, intervention);
    }

    /**
     * Every card gets a fresh two-item template. A selected item is set only when the intervention
     * has a status that is not in progress; for example a Resolved status preselects Resolve,
     * while no status or InProgress leaves the template's default Done item.
     */
    private void setupSaveButton(ListHolder interventionsListHolder, PatientCarePlanProblemSetIntervention intervention){
        interventionsListHolder.setSplitButtonTemplate(INTERVENTION_ROW_BUTTON_SAVE, getSplitButtonTemplate());
        if(mModel.hasInterventionStatus(intervention)){
            if(!mModel.interventionStatusInProgress(intervention)){
                interventionsListHolder.setSplitButtonTemplateSelectedItem(INTERVENTION_ROW_BUTTON_SAVE, intervention.getItem().getStatus());
            }
        }
        interventionsListHolder.setClickable(INTERVENTION_ROW_BUTTON_SAVE, true);
    }

    /**
     * Done carries the InProgress status id and Resolve the Resolved id; the value the view
     * returns on a split-button click is one of these ids and is mapped back through
     * getPatientCarePlanStatusByID.
     */
    private SplitButtonTemplate getSplitButtonTemplate(){
        //The collection of items. The first item is also used as the default selection.
        List<SplitButtonItem> items = new ArrayList<SplitButtonItem>();

        SplitButtonItem doneItem = new SplitButtonItem(PatientCarePlanStatus.InProgress.ID, ResourceString.PATIENT_CAREPLAN_INTERVENTION_DONE.toString(), null);
        items.add(doneItem);
        items.add(new SplitButtonItem(PatientCarePlanStatus.Resolved.ID, ResourceString.PATIENT_CAREPLAN_INTERVENTION_RESOLVE.toString(), null));

        //Create the template
        return new SplitButtonTemplate(items, doneItem);
    }

    /**
     * InVist picks a card layout from the selection and documentation and sets the overflow
     * button; every other mode shows only the collapsed view and leaves the overflow button as
     * bound.
     */
    private void setCardVisibility(ListHolder interventionListHolder, PatientCarePlanProblemSetIntervention intervention,
                                   PatientCarePlanInterventionsDocumentation interventionDocumentation) {

        if(mViewMode == PatientCarePlanViewMode.InVist) {
            setCardViewVisibilityForInVisitMode(interventionListHolder, intervention, interventionDocumentation);
        }
        else {
            setCardVisibilityForOutOfVisitMode(interventionListHolder);
        }
    }

    private void setCardVisibilityForOutOfVisitMode(ListHolder interventionListHolder) {
        setVisibilityForCollapsedView(interventionListHolder);
    }

    /**
     * The selected intervention shows the edit layout; an unselected one shows the collapsed
     * summary once it has documentation and the default input layout until then.
     */
    private void setCardViewVisibilityForInVisitMode(ListHolder interventionListHolder,
                                                     PatientCarePlanProblemSetIntervention intervention,
                                                     PatientCarePlanInterventionsDocumentation interventionDocumentation) {
        if(mModel.isInterventionCurrentlySelected(intervention)) {
            setVisibilityForEditView(interventionListHolder, interventionDocumentation);
        }
        else {
            if(interventionDocumentation != null) {
                setVisibilityForCollapsedView(interventionListHolder);
            }
            else {
                setVisibilityForDefaultView(interventionListHolder);
            }
        }
        setInterventionCardOverFlowButtonVisibility(interventionListHolder, intervention);
    }

    /**
     * The overflow button is shown when the model allows the card menu for this item inside a
     * visit, and the end padding on the text layout is set only in that branch.
     */
    private void setInterventionCardOverFlowButtonVisibility(ListHolder interventionListHolder, PatientCarePlanProblemSetIntervention intervention) {
        PatientCarePlanInterventions interventionItem = intervention.getItem();

        if(mModel.isInterventionCardOverflowMenuAvailableInsideVisit(interventionItem)){
            interventionListHolder.setVisibility(INTERVENTION_ROW_OVERFLOW_BUTTON, IBaseView.VisibilityType.VISIBLE);
            interventionListHolder.setEndPadding(INTERVENTION_ROW_TEXTINPUTLAYOUT_INTERVENTION_TEXT, 84);
        }
        else{
            interventionListHolder.setVisibility(INTERVENTION_ROW_OVERFLOW_BUTTON, IBaseView.VisibilityType.GONE);
        }
    }

    /**
     * Decides per card which option-menu items are hidden. In InVist resolve and edit are hidden;
     * outside a visit a synced item hides delete; an unsynced item outside a visit hides nothing,
     * leaving the empty array as an empty list.
     */
    @Override
    public List<Integer> getListRowHiddenMenuItems(int parentIndex, int childIndex){
        Integer[] itemsToHide = new Integer[]{};

        PatientCarePlanInterventions interventionItem = mModel.getGoal(parentIndex)
                .getInterventions()
                .get(childIndex)
                .getItem();

        if(mViewMode == PatientCarePlanViewMode.InVist) {
            itemsToHide = new Integer[]{INTERVENTION_ROW_OPTION_MENU_RESOLVE,
                    INTERVENTION_ROW_OPTION_MENU_EDIT};
        }
        else if(Utilities.toBoolean(interventionItem.getSynced())) {
            itemsToHide = new Integer[]{ INTERVENTION_ROW_OPTION_MENU_DELETE };
        }

        return Arrays.asList(itemsToHide);
    }

    /**
     * Edit layout: collapsed view invisible, default view visible, and the documentation panel
     * visible only when documentation exists.
     */
    private void setVisibilityForEditView(ListHolder interventionListHolder,
                                          PatientCarePlanInterventionsDocumentation interventionDocumentation) {
        interventionListHolder.setVisibility(INTERVENTION_ROW_COLLAPSED_VIEW, IBaseView.VisibilityType.INVISIBLE);
        interventionListHolder.setVisibility(INTERVENTION_ROW_DEFAULT_VIEW, IBaseView.VisibilityType.VISIBLE);
        interventionListHolder.setVisibility(INTERVENTION_ROW_EDIT_VIEW, interventionDocumentation != null ?
                IBaseView.VisibilityType.VISIBLE : IBaseView.VisibilityType.GONE);
    }

    /**
     * Collapsed layout shows the summary and hides the default view; the edit view is not set
     * here.
     */
    private void setVisibilityForCollapsedView(ListHolder interventionListHolder) {
        interventionListHolder.setVisibility(INTERVENTION_ROW_COLLAPSED_VIEW, IBaseView.VisibilityType.VISIBLE);
        interventionListHolder.setVisibility(INTERVENTION_ROW_DEFAULT_VIEW, IBaseView.VisibilityType.GONE);
    }

    /**
     * Default layout for an undocumented, unselected card: input view visible, collapsed summary
     * invisible and documentation panel gone.
     */
    private void setVisibilityForDefaultView(ListHolder interventionListHolder) {
        interventionListHolder.setVisibility(INTERVENTION_ROW_DEFAULT_VIEW, IBaseView.VisibilityType.VISIBLE);
        interventionListHolder.setVisibility(INTERVENTION_ROW_COLLAPSED_VIEW, IBaseView.VisibilityType.INVISIBLE);
        interventionListHolder.setVisibility(INTERVENTION_ROW_EDIT_VIEW, IBaseView.VisibilityType.GONE);
    }

    /**
     * Tapping a goal row selects that goal and requests focus for its text; clicks on other lists
     * are ignored.
     */
    @Override
    public void onListItemClick(int listViewId, int position, Object rowTag) {
        switch (listViewId) {
            case GOALS_RECYCLERVIEW_ID:
                PatientCarePlanProblemSetGoal goal = mModel.getGoal(position);
                selectGoalAndClearIntervention(goal, true);
                break;
        }
    }

    /**
     * Does nothing for a null goal or one the model says needs no documentation. Otherwise it asks
     * for a reason limited to the schema column length, with no validator or default text; a
     * cancelled or empty answer leaves the goal unresolved, any other answer resolves the goal and
     * saves.
     */
    private void promptForGoalDocumentationIfRequired(PatientCarePlanProblemSetGoal selectedGoal) {
        if (selectedGoal == null || !mModel.goalRequiresDocumentation(selectedGoal)) {
            return;
        }

        String userInput = getUserDocumentationFromDialog(
                ResourceString.patient_careplan_resolve_goal_dialog_title.toString(),
                ResourceString.patient_careplan_resolve_dialog_edit_text_title.toString(),
                ResourceString.patient_careplan_resolve_goal_dialog_positive_button_text.toString(),
                BusinessApplication.getSchemaTableColumn(TABLE_NAME_GOAL, COLUMN_NAME_GOAL_REASON).getLength(),
                null, null);

        if (Utilities.isNullOrEmpty(userInput)) {
            return;
        }
        saveGoalDocumentation(selectedGoal, userInput);

    }

    /**
     * Shows the blocking edit dialog and returns its text only when the result value is 0; a null
     * or any other result value returns null, which callers treat the same as an empty answer.
     */
    private String getUserDocumentationFromDialog(
            String dialogTitle, String textTitle, String actionButtonText,
            int maxCharactersLength, PatientCarePlanTextInputValidator validator, String defaultText) {
        final String REGEX_ALL_CHARS = "[^\t\n\r\\x00-\\x7F\\xA0-\\xFF]";

        HEditAlertDialogResult result = _view.showEditAlertDialog(dialogTitle, textTitle,
                actionButtonText, REGEX_ALL_CHARS, maxCharactersLength, defaultText, validator);
        Integer selectedResult = result.getResultValue();

        if (selectedResult == null || selectedResult != 0) {

            return null;
        }
        else {

            return result.getResultText();
        }
    }

    /**
     * Selects the goal, then keeps the current intervention when the model reports the same goal
     * as previously selected. Switching to another goal clears the selected intervention and then
     * saves or discards the one left behind; the equality check runs after setSelectedGoal, so it
     * uses whatever the model reports as previous after that call.
     */
    private void selectGoalAndClearIntervention(PatientCarePlanProblemSetGoal goal, boolean requestFocus) {
        onGoalSelected(goal, requestFocus);

        if(mModel.hasPreviouslySelectedGoal() && mModel.getPreviouslySelectedGoal().equals(goal)) {
            return;
        }

        mModel.setSelectedIntervention(null);
        handlePreviouslySelectedIntervention(requestFocus);
    }

    /**
     * Reselecting the same goal stops after updating the model; a different goal turns off the old
     * goal's counter and optionally its focus, then turns on the new goal's counter and optionally
     * focuses it.
     */
    private void onGoalSelected(PatientCarePlanProblemSetGoal goal, boolean requestFocus) {
        mModel.setSelectedGoal(goal);

        if(mModel.hasPreviouslySelectedGoal() && mModel.getPreviouslySelectedGoal().equals(goal)) {
            return;
        }

        handlePreviouslySelectedGoal(requestFocus);
        setupViewForSelectedGoal(goal, requestFocus);
    }

    /**
     * Without a previously selected intervention there is nothing to finish; otherwise its pending
     * documentation is saved or discarded first and then its row is reset, so the refresh draws
     * the saved state.
     */
    private void handlePreviouslySelectedIntervention(boolean clearFocus) {
        if(!mModel.hasPreviouslySelectedIntervention()) {
            return;
        }

        cancelOrSavePreviouslySelectedIntervention();
        setupViewForPreviouslySelectedIntervention(clearFocus);
    }

    /**
     * Acts only on a dirty intervention. An empty response discards its documentation; any text is
     * saved with the intervention's existing status, or InProgress when it has none, and the view
     * is not reset. For example a dirty intervention with text and no status is saved as
     * InProgress.
     */
    private void cancelOrSavePreviouslySelectedIntervention() {
        PatientCarePlanProblemSetIntervention selectedIntervention = mModel.getPreviouslySelectedIntervention();

        if (selectedIntervention == null || !selectedIntervention.isDirty()) {
            return;
        }

        if (Utilities.isNullOrEmpty(mModel.getInterventionDocumentationResponse(mModel.getInterventionDocumentation(selectedIntervention)))) {
            mModel.clearInterventionDocumentation(selectedIntervention);
        } else {

            PatientCarePlanStatus status = mModel.hasInterventionStatus(selectedIntervention) ?
                    PatientCarePlanStatus.getPatientCarePlanStatusByID(selectedIntervention.getItem().getStatus()) :
                    PatientCarePlanStatus.InProgress;

            saveInterventionDocumentationAndPromptForResolution(mModel.getPreviouslySelectedGoal(), selectedIntervention, status, false);
        }
    }

    /**
     * Turns off the old intervention's counters, clears its focus when asked and refreshes its
     * card so it redraws as unselected.
     */
    private void setupViewForPreviouslySelectedIntervention(boolean clearFocus) {
        setupInputValidatorsForIntervention(mModel.getPreviouslySelectedGoal(), mModel.getPreviouslySelectedIntervention(), false);

        if (clearFocus) {
            _view.setListItemViewFocus(GOALS_RECYCLERVIEW_ID, mModel.getPreviouslySelectedGoalPosition(),
                    mModel.getPreviouslySelectedInterventionPosition(), INTERVENTION_ROW_EDITTEXT_INTERVENTION_TEXT, false, false);
        }
        _view.refreshList(GOALS_RECYCLERVIEW_ID, mModel.getPreviouslySelectedGoalPosition(), mModel.getPreviouslySelectedInterventionPosition());
    }

    /**
     * Turns the counters of both intervention validators on or off and pushes them to the live
     * row; positions are looked up from the model so the call reaches the right child row.
     */
    private void setupInputValidatorsForIntervention(PatientCarePlanProblemSetGoal goal, PatientCarePlanProblemSetIntervention previouslySelectedIntervention, boolean enableCounter) {
        PatientCarePlanTextInputValidator interventionValidator = mModel.getInterventionValidator(previouslySelectedIntervention);
        interventionValidator.setEnableCounter(enableCounter);

        PatientCarePlanTextInputValidator interventionOutcomeValidator = mModel.getInterventionOutcomeValidator(previouslySelectedIntervention);
        interventionOutcomeValidator.setEnableCounter(enableCounter);

        int goalPositionInList = mModel.getGoalPosition(goal);
        int interventionPositionInList = mModel.getInterventionPosition(goal, previouslySelectedIntervention);

        _view.setListItemInputValidator(GOALS_RECYCLERVIEW_ID, goalPositionInList, interventionPositionInList, INTERVENTION_ROW_TEXTINPUTLAYOUT_INTERVENTION_TEXT, interventionValidator);
        _view.setListItemInputValidator(GOALS_RECYCLERVIEW_ID, goalPositionInList, interventionPositionInList, INTERVENTION_ROW_TEXTINPUTLAYOUT_DETAILS, interventionOutcomeValidator);
    }

    /**
     * Pushes the goal's validator, with its counter on or off, to the live goal row at its current
     * position.
     */
    private void setupInputValidatorsForGoal(PatientCarePlanProblemSetGoal goal, boolean enableCounter) {
        PatientCarePlanTextInputValidator goalValidator = mModel.getGoalValidator(goal);
        goalValidator.setEnableCounter(enableCounter);
        _view.setListItemInputValidator(GOALS_RECYCLERVIEW_ID, mModel.getGoalPosition(goal), GOAL_ROW_TEXTINPUTLAYOUT_GOAL, goalValidator);
    }

    /**
     * Without a previously selected goal there is nothing to reset.
     */
    private void handlePreviouslySelectedGoal(boolean clearFocus) {
        if(!mModel.hasPreviouslySelectedGoal()) {
            return;
        }

        setupViewForPreviouslySelectedGoal(clearFocus);
    }

    /**
     * Turns off the previous goal's counter and, when asked, clears focus from its text field.
     */
    private void setupViewForPreviouslySelectedGoal(boolean clearFocus) {
        setupInputValidatorsForGoal(mModel.getPreviouslySelectedGoal(), false);

        if(clearFocus) {
            _view.setListItemViewFocus(GOALS_RECYCLERVIEW_ID, mModel.getPreviouslySelectedGoalPosition(), GOAL_ROW_EDITTEXT_GOAL, false);
        }
    }

    /**
     * Turns on the new goal's counter and, when asked, focuses its text field.
     */
    private void setupViewForSelectedGoal(PatientCarePlanProblemSetGoal goal, boolean requestFocus) {
        setupInputValidatorsForGoal(goal, true);
        if(requestFocus) {
            _view.setListItemViewFocus(GOALS_RECYCLERVIEW_ID, mModel.getGoalPosition(goal), GOAL_ROW_EDITTEXT_GOAL, true);
        }
    }

    /**
     * Tapping an intervention card selects it and requests focus; other lists are ignored.
     */
    @Override
    public void onListItemClick(int listViewId, int position, int childPosition, Object rowTag) {
        switch (listViewId) {
            case INTERVENTIONS_RECYCLERVIEW_ID:
                PatientCarePlanProblemSetGoal goal = mModel.getGoal(position);
                PatientCarePlanProblemSetIntervention intervention = goal.getInterventions().get(childPosition);
                selectAndSetupIntervention(goal, intervention, true);
                break;
        }
    }

    /**
     * Ignores the already selected intervention and every intervention outside a visit, so in
     * other modes cards cannot be selected by tap or focus. The chip and checkbox handlers call
     * onInterventionSelected directly and so skip this mode check.
     */
    private void selectAndSetupIntervention(PatientCarePlanProblemSetGoal goal, PatientCarePlanProblemSetIntervention intervention, boolean requestFocus) {
        if(mModel.isInterventionCurrentlySelected(intervention) || mViewMode == PatientCarePlanViewMode.OutOfVisit) {

            return;
        }

        onInterventionSelected(goal, intervention, requestFocus);
        setupViewForSelectedIntervention(goal, intervention, requestFocus);
    }

    /**
     * Selects the parent goal without moving focus, records the new intervention and only then
     * finishes the previously selected one, so that one's pending documentation is saved or
     * discarded before its row is redrawn.
     */
    private void onInterventionSelected(final PatientCarePlanProblemSetGoal goal, PatientCarePlanProblemSetIntervention intervention, boolean clearPreviousInterventionFocus) {
        if(mModel.isInterventionCurrentlySelected(intervention)) {
            return;
        }

        onGoalSelected(goal, false);
        mModel.setSelectedIntervention(intervention);
        handlePreviouslySelectedIntervention(clearPreviousInterventionFocus);
    }

    /**
     * A documented intervention gets a full card refresh, which binds the edit layout through
     * setCardViewVisibilityForInVisitMode; an undocumented one only gets its counters turned on
     * and, when asked, focus on the text field.
     */
    private void setupViewForSelectedIntervention(PatientCarePlanProblemSetGoal goal, PatientCarePlanProblemSetIntervention intervention, boolean requestFocus) {
        int goalPositionInList = mModel.getGoalPosition(goal);
        int interventionPositionInList = mModel.getInterventionPosition(goal, intervention);

        if(mModel.interventionHasDocumentation(intervention)) {
            _view.refreshList(GOALS_RECYCLERVIEW_ID, goalPositionInList, interventionPositionInList);
        }
        else {
            setupInputValidatorsForIntervention(goal, intervention, true);


            if(requestFocus) {
                _view.setListItemViewFocus(GOALS_RECYCLERVIEW_ID, goalPositionInList, interventionPositionInList, INTERVENTION_ROW_EDITTEXT_INTERVENTION_TEXT, true, false);
            }
        }
    }

    /**
     * Only gaining focus in a goal's text field selects that goal, without requesting focus again
     * since the field already has it; losing focus does nothing.
     */
    @Override
    public void onListItemEditTextFocusChange(int recyclerViewPresenterId, int position, Object rowTag, int editTextPresenterId, boolean hasFocus) {
        switch (recyclerViewPresenterId) {
            case GOALS_RECYCLERVIEW_ID:

                if(hasFocus && editTextPresenterId == GOAL_ROW_EDITTEXT_GOAL) {
                    PatientCarePlanProblemSetGoal goal = mModel.getGoal(position);
                    selectGoalAndClearIntervention(goal, false);
                }

                break;
        }
    }

    /**
     * Only gaining focus in an intervention's text field selects it, without requesting focus;
     * outside a visit this is ignored by selectAndSetupIntervention.
     */
    @Override
    public void onListItemEditTextFocusChange(int recyclerViewPresenterId, int position, int childPosition, Object rowTag, int editTextPresenterId, boolean hasFocus) {
        switch (recyclerViewPresenterId) {
            case INTERVENTIONS_RECYCLERVIEW_ID:

                if(hasFocus && editTextPresenterId == INTERVENTION_ROW_EDITTEXT_INTERVENTION_TEXT) {
                    PatientCarePlanProblemSetGoal goal = mModel.getGoal(position);
                    PatientCarePlanProblemSetIntervention intervention = mModel.getIntervention(position, childPosition);
                    selectAndSetupIntervention(goal, intervention, false);
                }

                break;
        }
    }

    /**
     * Goal text edits go to the model on every change and then re-check whether the rest of the
     * screen should be enabled.
     */
    @Override
    public void onListItemEditTextChange(int presenterListViewID, int position, Object rowTag, int editTextPresenterID, String text) {
        switch(presenterListViewID) {
            case GOALS_RECYCLERVIEW_ID:

                if(editTextPresenterID == GOAL_ROW_EDITTEXT_GOAL) {
                    onGoalEditTextChange(mModel.getGoal(position), text);
                }

                break;
        }
    }

    /**
     * Stores the new goal text, then updates enabled states if validity changed.
     */
    private void onGoalEditTextChange(PatientCarePlanProblemSetGoal goal, String text) {
        mModel.updateGoalText(goal, text);
        setControlStateBasedOnInterventionValidity(goal);
    }

    /**
     * Dispatches changes in either the intervention text field or its details field to the
     * matching model update; other fields are ignored.
     */
    @Override
    public void onListItemEditTextChange(int presenterListViewID, int position, int childPosition, Object rowTag, int editTextPresenterID, String text) {
        switch(presenterListViewID) {
            case INTERVENTIONS_RECYCLERVIEW_ID:

                if(editTextPresenterID == INTERVENTION_ROW_EDITTEXT_INTERVENTION_TEXT) {
                    onInterventionEditTextChange(mModel.getGoal(position), mModel.getIntervention(position, childPosition), text);
                }
                else if(editTextPresenterID == INTERVENTION_ROW_EDITTEXT_DETAILS) {
                    onInterventionDetailsEditTextChange(mModel.getGoal(position), mModel.getIntervention(position, childPosition), text);
                }

                break;
        }
    }

    /**
     * Stores the new intervention text, then updates enabled states if validity changed.
     */
    private void onInterventionEditTextChange(PatientCarePlanProblemSetGoal goal, PatientCarePlanProblemSetIntervention intervention, String text) {
        mModel.updateInterventionText(goal, intervention, text);
        setControlStateBasedOnInterventionValidity(goal);
    }

    /**
     * Stores the new response text for the intervention's documentation, then updates enabled
     * states if validity changed.
     */
    private void onInterventionDetailsEditTextChange(PatientCarePlanProblemSetGoal goal, PatientCarePlanProblemSetIntervention intervention, String text) {
        mModel.updateInterventionResponseText(intervention, text);
        setControlStateBasedOnInterventionValidity(goal);
    }

    /**
     * Asks the model for the new validity and compares it with the add-goal button's current
     * enabled state, which serves as the last known value. Only when it flips, for example true to
     * false after the text is cleared, are the add-goal button, this goal's add-intervention
     * button, every other goal card and this goal's unselected intervention cards updated so they
     * rebind their enabled states.
     */
    private void setControlStateBasedOnInterventionValidity(PatientCarePlanProblemSetGoal goal) {
        boolean newButtonState = mModel.setSelectedInterventionIsValid();

        boolean oldButtonState = _view.getEnabled(ADD_GOAL_BUTTON);

        if(newButtonState == oldButtonState) {
            return;
        }

        _view.setEnabled(ADD_GOAL_BUTTON, newButtonState);
        _view.setListItemViewEnable(GOALS_RECYCLERVIEW_ID, mModel.getGoalPosition(goal), GOAL_ROW_BUTTON_ADD_INTERVENTION, newButtonState);
        refreshOtherGoalCards(goal);
        refreshUnselectedInterventionCards(goal);
    }

    /**
     * Refreshes every goal row except the given one, which is skipped by reference so the row
     * being edited is not rebuilt.
     */
    private void refreshOtherGoalCards(PatientCarePlanProblemSetGoal goal) {
        for (PatientCarePlanProblemSetGoal currentGoal : mModel.getProblemSet().getGoals()) {
            if(currentGoal == goal) {
                continue;
            }

            _view.refreshList(GOALS_RECYCLERVIEW_ID, mModel.getGoalPosition(currentGoal));
        }
    }

    /**
     * Refreshes this goal's intervention cards except the selected one, so the card being edited
     * is not rebuilt.
     */
    private void refreshUnselectedInterventionCards(PatientCarePlanProblemSetGoal goal) {
        for (PatientCarePlanProblemSetIntervention intervention : goal.getInterventions()) {
            if(intervention == mModel.getSelectedIntervention()) {
                continue;
            }
            _view.refreshList(GOALS_RECYCLERVIEW_ID, mModel.getGoalPosition(goal), mModel.getInterventionPosition(goal, intervention));
        }
    }

    @Override
    public void onListItemButtonClick(int presenterListViewID, int position, Object rowTag, int buttonID) {
        switch (presenterListViewID) {
            case GOALS_RECYCLERVIEW_ID:
                onButtonPressed(position, buttonID);
                break;
        }
    }

    /**
     * Only the add-intervention button is handled among goal row buttons.
     */
    private void onButtonPressed(int position, int buttonID) {
        if(buttonID == GOAL_ROW_BUTTON_ADD_INTERVENTION ) {
            onAddIntervention(position);
        }
    }

    /**
     * Cancels any intervention being edited before selecting the goal, because addInterventions
     * later adds the picker's result to the model's selected goal.
     */
    private void onAddIntervention(int position) {
        PatientCarePlanProblemSetGoal goal = mModel.getGoal(position);

        cancelSelectedIntervention();
        mModel.setSelectedGoal(goal);

        launchInterventionsPicker(goal);
    }

    /**
     * Without a selected intervention there is nothing to cancel.
     */
    private void cancelSelectedIntervention() {
        if (mModel.hasSelectedIntervention()) {
            cancelInterventionDocumentation(mModel.getSelectedIntervention());
        }
    }

    /**
     * Clears the first-load flag and opens the picker for interventions, passing the goal's
     * current interventions, its template interventions, the problem text and the goal text; the
     * model is kept for when the picker finishes.
     */
    private void launchInterventionsPicker(PatientCarePlanProblemSetGoal goal) {
        mLaunchAddOnInitialLoad = false;
        mPickerModel = new PatientCarePlanMultiSelectPickerModel(
                CarePlanItemType.Intervention, goal.getInterventions(),
                mModel.getTemplateCarePlanInterventions(goal), mModel.getProblemText(),
                true, goal.getText(), mProblemModel, mModel);
        _view.startView(ViewTypes.PatientCarePlanMultiSelectPicker, new PatientCarePlanMultiSelectPickerPresenter(_pcstate, mPickerModel));
    }

    /**
     * Discards unsaved documentation only when the intervention is dirty, but resets the selection
     * and views in both cases.
     */
    private void cancelInterventionDocumentation(PatientCarePlanProblemSetIntervention intervention) {
        if(intervention.isDirty()) {
            mModel.clearInterventionDocumentation(intervention);
        }

        resetInterventionView();
    }

    /**
     * Resets the model's selection, then clears focus and counters on the goal and intervention
     * the model now reports as previously selected.
     */
    private void resetInterventionView() {
        mModel.resetSelectedGoalAndIntervention();
        setupViewForPreviouslySelectedGoal(true);
        setupViewForPreviouslySelectedIntervention(true);
    }

    /**
     * Records whether documentation existed before the update, selects the intervention, which may
     * save or discard another one, sets the provided flag from whether the YES chip was checked,
     * re-checks validity and then reveals the details panel using the earlier flag.
     */
    @Override
    public void onListItemChipGroupCheckChange(int recyclerViewPresenterId, int position, int childPosition, Object rowTag, int chipGroupPresenterId, int chipId) {
        switch (recyclerViewPresenterId) {
            case INTERVENTIONS_RECYCLERVIEW_ID:
                if(chipGroupPresenterId == INTERVENTION_ROW_CHIP_GROUP) {
                    PatientCarePlanProblemSetGoal goal = mModel.getGoal(position);
                    PatientCarePlanProblemSetIntervention intervention = goal.getInterventions().get(childPosition);
                    boolean interventionHasDocumentation = mModel.interventionHasDocumentation(intervention);

                    selectAndUpdateIntervention(goal, intervention, chipId == INTERVENTION_ROW_CHIP_YES);
                    setControlStateBasedOnInterventionValidity(goal);
                    onChipSelected(goal, intervention, interventionHasDocumentation);
                }
                break;
        }
    }

    /**
     * Selection comes first so any previously selected intervention is finished before this one's
     * provided flag is written.
     */
    private void selectAndUpdateIntervention(PatientCarePlanProblemSetGoal goal, PatientCarePlanProblemSetIntervention intervention, boolean wasProvided) {
        onInterventionSelected(goal, intervention, true);
        mModel.updateInterventionWasProvided(intervention, wasProvided);
    }

    /**
     * Reveals the documentation panel only on the first answer, since it is already visible
     * afterwards; then fills the details from the cached documentation, focuses that field and
     * clears any earlier outcome error.
     */
    private void onChipSelected(PatientCarePlanProblemSetGoal goal, PatientCarePlanProblemSetIntervention intervention, boolean hadDocumentationPreviously) {
        int goalPositionInList = mModel.getGoalPosition(goal);
        int interventionPositionInList = mModel.getInterventionPosition(goal, intervention);

        if(!hadDocumentationPreviously) {
            _view.setListItemVisiblity(GOALS_RECYCLERVIEW_ID, goalPositionInList, interventionPositionInList, INTERVENTION_ROW_EDIT_VIEW, IBaseView.VisibilityType.VISIBLE);
        }

        _view.setListItemText(GOALS_RECYCLERVIEW_ID, goalPositionInList, interventionPositionInList, INTERVENTION_ROW_EDITTEXT_DETAILS, mModel.getInterventionDocumentationResponse(intervention.getCachedInterventionDocumentation()));
        _view.setListItemViewFocus(GOALS_RECYCLERVIEW_ID, goalPositionInList, interventionPositionInList, INTERVENTION_ROW_EDITTEXT_DETAILS, true, true);
        mModel.getInterventionOutcomeValidator(intervention).clearError();
    }

    /**
     * Hides the soft keyboard, then saves the card's documentation with the status picked on the
     * split button and resets the selection and views.
     */
    @Override
    public void onListItemSplitButtonClick(int presenterListViewID, int groupPosition, int childPosition, Object rowTag, int buttonID, int selectedValue) {
        switch (presenterListViewID) {
            case INTERVENTIONS_RECYCLERVIEW_ID:
                if(buttonID == INTERVENTION_ROW_BUTTON_SAVE) {
                    _view.hideSIP();
                    PatientCarePlanProblemSetGoal goal = mModel.getGoal(groupPosition);
                    saveInterventionDocumentationAndPromptForResolution(
                            goal,
                            goal.getInterventions().get(childPosition),
                            PatientCarePlanStatus.getPatientCarePlanStatusByID(selectedValue),
                            true);
                }
                break;
        }
    }

    /**
     * The goal documentation prompt runs after the save attempt whether or not the save went
     * through, since saveInterventionDocumentation returns nothing.
     */
    private void saveInterventionDocumentationAndPromptForResolution(PatientCarePlanProblemSetGoal goal,
                                                                     PatientCarePlanProblemSetIntervention intervention,
                                                                     PatientCarePlanStatus interventionStatus,
                                                                     boolean shouldResetView) {
        saveInterventionDocumentation(goal, intervention, interventionStatus, shouldResetView);
        promptForGoalDocumentationIfRequired(goal);
    }

    /**
     * Resolves the goal with the user's reason and saves the whole problem set.
     */
    private void saveGoalDocumentation(PatientCarePlanProblemSetGoal goal, String documentationText) {
        mModel.resolveGoal(goal, documentationText);
        saveProblemSet();
    }

    /**
     * Validates the goal and pushes the goal and every intervention validator to the live rows so
     * errors show, then stops when the intervention reports any errors; only a valid intervention
     * gets its documentation and status set, the problem set saved and, when asked, the view
     * reset.
     */
    private void saveInterventionDocumentation(PatientCarePlanProblemSetGoal goal,
                                               PatientCarePlanProblemSetIntervention intervention,
                                               PatientCarePlanStatus interventionStatus,
                                               boolean shouldResetView) {
        PatientCarePlanTextInputValidator goalValidator = mModel.getGoalValidator(goal);
        mModel.validate(true, goal, goalValidator);

        runGoalAndInterventionValidators(goal, goalValidator);

        // isValid is checked against the goal's whole intervention list; any non-empty result
        // means errors and nothing is saved.
        if (!Utilities.isNullOrEmpty(intervention.isValid(goal.getInterventions()))) {
            return;
        }

        mModel.setInterventionDocumentation(intervention);
        mModel.setInterventionStatus(intervention, interventionStatus);
        saveProblemSet();

        if (shouldResetView) {
            resetInterventionView();
        }
    }

    /**
     * Pushes the goal validator to its row and both validators of each intervention to their rows,
     * looking up positions from the model on each pass.
     */
    private void runGoalAndInterventionValidators(PatientCarePlanProblemSetGoal goal, PatientCarePlanTextInputValidator goalValidator) {
        _view.setListItemInputValidator(GOALS_RECYCLERVIEW_ID, mModel.getGoalPosition(goal), GOAL_ROW_EDITTEXT_GOAL, goalValidator);

        for (PatientCarePlanProblemSetIntervention interv : goal.getInterventions()) {
            _view.setListItemInputValidator(GOALS_RECYCLERVIEW_ID, mModel.getGoalPosition(goal), mModel.getInterventionPosition(goal, interv), INTERVENTION_ROW_EDITTEXT_INTERVENTION_TEXT, mModel.getInterventionValidator(interv));
            _view.setListItemInputValidator(GOALS_RECYCLERVIEW_ID, mModel.getGoalPosition(goal), mModel.getInterventionPosition(goal, interv), INTERVENTION_ROW_EDITTEXT_DETAILS, mModel.getInterventionOutcomeValidator(interv));
        }
    }

    /**
     * Statuses are updated in the edit model before the problem set is handed to the problem
     * model, so the saved copy carries them.
     */
    private void saveProblemSet() {
        mModel.updateStatuses();
        mProblemModel.updateProblemSet(mModel.getProblemSet());
    }

    /**
     * Only the goal delete item is handled from goal row menus.
     */
    @Override
    public void onListItemOptionMenuSelected(int presenterListViewID, int position, Object rowTag, int menuItemPresenterID) {
        switch(presenterListViewID) {
            case GOALS_RECYCLERVIEW_ID:
                if(menuItemPresenterID == GOAL_ROW_OPTION_MENU_DELETE){
                    onDeleteGoal(position);
                }
                break;
        }
    }

    /**
     * The goal is read before the confirmation so the position maps to the row the user chose. The
     * adapter is stopped around removal and restarted before the add-goal button is re-enabled
     * from the new validity and the empty label is updated, which matters when the last goal is
     * removed.
     */
    private void onDeleteGoal(int position) {
        PatientCarePlanProblemSetGoal goal = mModel.getProblemSet().getGoals().get(position);
        if(confirmGoalDeletion()) {
            _view.stopAdapter(GOALS_RECYCLERVIEW_ID);

            mModel.removeGoal(goal);

            boolean addGoalsButtonEnabled = mModel.setSelectedInterventionIsValid();

            _view.startAdapter(GOALS_RECYCLERVIEW_ID);
            _view.setEnabled(ADD_GOAL_BUTTON, addGoalsButtonEnabled);
            _view.showNotification("Goal deleted.");
            setupEmptyLabel();
        }
    }

    /**
     * True only when the user chose Delete; Cancel or closing the box returns false.
     */
    private boolean confirmGoalDeletion() {
        ResourceString selection = _view.showMessageBox(
                ResourceString.patient_careplan_confirmation_removing_goal_title.toString(),
                ResourceString.patient_careplan_confirmation_removing_goal_text.toString(),
                new ResourceString[] { ResourceString.ACTION_DELETE, ResourceString.ACTION_CANCEL },
                IBaseView.IconType.NONE);

        return selection == ResourceString.ACTION_DELETE;
    }

    /**
     * True only when the user chose Delete; Cancel or closing the box returns false.
     */
    private boolean confirmInterventionDeletion() {
        ResourceString selection = _view.showMessageBox(
                ResourceString.patient_careplan_confirmation_removing_intervention_title.toString(),
                ResourceString.patient_careplan_confirmation_removing_intervention_text.toString(),
                new ResourceString[] { ResourceString.ACTION_DELETE, ResourceString.ACTION_CANCEL },
                IBaseView.IconType.NONE);

        return selection == ResourceString.ACTION_DELETE;
    }

    /**
     * Dispatches resolve, delete and edit from an intervention card menu; other items are ignored.
     */
    @Override
    public void onListItemOptionMenuSelected(int presenterListViewID, int position, int childPosition, Object rowTag, int menuItemPresenterID) {
        switch (presenterListViewID) {
            case INTERVENTIONS_RECYCLERVIEW_ID:
                PatientCarePlanProblemSetGoal goal = mModel.getGoal(position);
                PatientCarePlanProblemSetIntervention intervention = goal.getInterventions().get(childPosition);
                switch (menuItemPresenterID) {
                    case INTERVENTION_ROW_OPTION_MENU_RESOLVE:
                        onResolveIntervention(goal, intervention);
                        break;
                    case INTERVENTION_ROW_OPTION_MENU_DELETE:
                        onDeleteIntervention(goal, intervention);
                        break;
                    case INTERVENTION_ROW_OPTION_MENU_EDIT:
                        onEditIntervention(goal, intervention);
                        break;
                }

                break;
        }
    }

    /**
     * Prefills the dialog with the existing response, or none without documentation. A cancelled
     * or empty answer changes nothing; otherwise the response is stored and saved as Resolved
     * without resetting the view, and the goal may then be prompted for.
     */
    private void onResolveIntervention(PatientCarePlanProblemSetGoal goal, PatientCarePlanProblemSetIntervention intervention) {
        PatientCarePlanInterventionsDocumentation docObject = mModel.getInterventionDocumentation(intervention);
        String existingText = docObject != null ? docObject.getResponse() : null;
        String userInput = getInterventionDocumentation(mModel.getInterventionOutcomeValidator(intervention), existingText);

        if (Utilities.isNullOrEmpty(userInput)) {
            return;
        }
        mModel.updateInterventionResponseText(intervention, userInput);
        saveInterventionDocumentationAndPromptForResolution(goal, intervention, PatientCarePlanStatus.Resolved, false);
    }

    /**
     * After confirmation, the goal's child adapter is stopped around the delete and restarted, and
     * validity is re-checked against the model's selected goal rather than the goal of the deleted
     * card.
     */
    private void onDeleteIntervention(PatientCarePlanProblemSetGoal goal, PatientCarePlanProblemSetIntervention intervention) {
        if(confirmInterventionDeletion()) {
            int goalPositionInList = mModel.getGoalPosition(goal);
            _view.stopChildAdapter(GOALS_RECYCLERVIEW_ID, goalPositionInList);

            mModel.deleteIntervention(goal, intervention);

            _view.startChildAdapter(GOALS_RECYCLERVIEW_ID, goalPositionInList);
            _view.showNotification("Intervention deleted.");
            setControlStateBasedOnInterventionValidity(mModel.getSelectedGoal());
        }
    }

    /**
     * Resolution dialog for an intervention: its length limit and validator come from the outcome
     * validator, and the existing response is the default text.
     */
    private String getInterventionDocumentation(PatientCarePlanTextInputValidator validator, String defaultText) {
        return getUserDocumentationFromDialog(
                ResourceString.patient_careplan_resolve_intervention_dialog_title.toString(),
                ResourceString.patient_careplan_resolve_dialog_edit_text_title.toString(),
                ResourceString.PATIENT_CAREPLAN_INTERVENTION_RESOLVE.toString(),
                validator.getCharactersMaxLength(),
                validator, defaultText);
    }

    /**
     * Opens the intervention edit dialog with the text, the wound-related flag and whether Swift
     * integration is active. A cancelled or null result leaves everything unchanged; result 0
     * stores the new text and wound flag and refreshes the card. Positions are read before the
     * dialog, and no save happens here.
     */
    private void onEditIntervention(PatientCarePlanProblemSetGoal goal, PatientCarePlanProblemSetIntervention intervention) {
        int goalPositionInList = mModel.getGoalPosition(goal);
        int interventionPositionInList = mModel.getInterventionPosition(goal, intervention);
        PatientCarePlanTextInputValidator validator = mModel.getInterventionValidator(intervention);
        final String REGEX_ALL_CHARS = "[^\t\n\r\\x00-\\x7F\\xA0-\\xFF]";

        IPatientCarePlanInterventionDialogSelection dialogResult = _view.showPatientCarePlanInterventionEditDialog(
                intervention.getText(),
                Utilities.toBoolean(intervention.getItem().getWoundRelated()),
                mSwiftIntegrationModel.isSwiftIntegrationActivatedForCurrentVisit(),
                ResourceString.patient_careplan_out_of_visit_edit_intervention_title.toString(),
                ResourceString.patient_careplan_resolve_goal_dialog_positive_button_text.toString(),
                REGEX_ALL_CHARS,
                validator.getCharactersMaxLength(),
                validator);

        Integer selectedResult = dialogResult.getResultValue();

        if (selectedResult == null || selectedResult != 0) {

            return;
        }
        else {

            mModel.updateInterventionText(goal, intervention, dialogResult.getResultText());
            mModel.updateInterventionWoundRelated(goal, intervention, dialogResult.getResultWoundRelated());
            _view.refreshList(GOALS_RECYCLERVIEW_ID, goalPositionInList, interventionPositionInList);
        }
    }

    /**
     * The view-care-plan item is always added; the delete-problem item only for a problem the
     * model reports as new.
     */
    @Override
    public void onMenuSetup(){
        _view.setupMenuItem(0,  MENU_OPTION_VIEW_CARE_PLAN, 0, ResourceString.PATIENT_CAREPLAN_VIEW_CARE_PLAN.toString(), 0);

        if(mModel.isNewProblem()) {
            _view.setupMenuItem(0, MENU_OPTION_DELETE_PROBLEM, 1, ResourceString.PATIENT_CAREPLAN_OVERFLOW_DELETE_PROBLEM.toString(), 0);
        }
    }

    /**
     * View care plan builds a report model from this presenter's data source and opens the report
     * view. Delete problem asks first; confirming removes the problem, notifies and closes with
     * Save, while cancelling returns false. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(int itemID) {
        if (itemID == MENU_OPTION_VIEW_CARE_PLAN) {
            PatientCarePlanModel careCpanModel = CarePlanModelFactory.reportModel(_pcstate, this.getDataSource());
            PatientCarePlanReportPresenter presenter = new PatientCarePlanReportPresenter(_pcstate, careCpanModel);
            _view.startView(ViewTypes.PATIENT_CARE_PLAN_REPORT, presenter);

            return true;
        }
        else if(itemID == MENU_OPTION_DELETE_PROBLEM) {
            ResourceString result = _view.showMessageBox(
                "Delete Problem?",
                "Are you sure you want to delete this problem and any associated goals and interventions?",
                new ResourceString[] { ResourceString.ACTION_DELETE, ResourceString.ACTION_CANCEL },
                    IBaseView.IconType.NONE);

            if(result == ResourceString.ACTION_DELETE) {
                mProblemModel.removeProblem(mModel.getProblemSet());
                _view.showNotification("Problem deleted.");
                close(ResultCodes.Save);
            }
            else {
                return false;
            }
        }

        else {
            return super.onOptionsItemSelected(itemID);
        }

        return true;
    }

    /**
     * Cancels any intervention being edited before opening the goal picker.
     */
    private void onAddGoal() {
        cancelSelectedIntervention();
        launchGoalsPicker();
    }

    /**
     * Only multi-select picker results are handled; other children finishing are ignored.
     */
    @Override
    public void childFinished(final IBasePresenter child) {
        if(child instanceof PatientCarePlanMultiSelectPickerPresenter) {
            onMultiSelectFinished((PatientCarePlanMultiSelectPickerPresenter)child);
        }
    }

    /**
     * A cancelled picker adds nothing. The stored picker model's type decides whether the
     * selection is goals or interventions, and for goals the first one is opened for interventions
     * only when the picker closed with Save.
     */
    private void onMultiSelectFinished(PatientCarePlanMultiSelectPickerPresenter child) {
        if(child.getResultCode() == ResultCodes.Cancel.Code) {
            return;
        }

        if(mPickerModel.getPickerType() == CarePlanItemType.Goal) {
            addGoals(child.getSelectedItems(), child.getResultCode() == ResultCodes.Save.Code);
        }
        else if(mPickerModel.getPickerType() == CarePlanItemType.Intervention) {
            addInterventions(child.getSelectedItems());
        }
    }

    /**
     * Adds the picked goals with the adapter stopped, then updates the empty label before checking
     * for errors so the screen matches whatever the model added; on an error message the generic
     * error box shows and no navigation happens.
     */
    private void addGoals(List<CarePlanGoals> newGoals, boolean launchEditForFirstGoal) {
        if(Utilities.isNullOrEmpty(newGoals)) {
            return;
        }

        _view.stopAdapter(GOALS_RECYCLERVIEW_ID);
        String errorMessage = mModel.addGoals(newGoals);

        _view.startAdapter(GOALS_RECYCLERVIEW_ID);
        setupEmptyLabel();

        if(!Utilities.isNullOrEmpty(errorMessage)) {
            showGenericErrorMessageBox();
            return;
        }

        navigateForwardIfNecessary(newGoals, launchEditForFirstGoal);
    }

    /**
     * Runs only when requested and the model allows navigating forward. The first picked goal is
     * found by its text in the problem set, with -1 when absent; for example if it is at index 2
     * that goal is selected and its intervention picker opens.
     */
    private void navigateForwardIfNecessary(List<CarePlanGoals> newGoals, boolean launchEditForFirstGoal) {
        if(!launchEditForFirstGoal || !mModel.isNavigateForward()) {
            return;
        }

        int newGoalPosition = CarePlanUtilities.findByDescription(newGoals.get(0).getText(), mModel.getProblemSet().getGoals(), -1);
        if (newGoalPosition >= 0) {
            PatientCarePlanProblemSetGoal newGoal = mModel.getProblemSet().getGoals().get(newGoalPosition);
            mModel.setSelectedGoal(newGoal);
            launchInterventionsPicker(newGoal);
        }
    }

    /**
     * Adds the picked interventions to the model's selected goal with that goal's child adapter
     * stopped, then updates the goal's intervention label; an error message from the model shows
     * the generic error box.
     */
    private void addInterventions(List<CarePlanInterventions> newInterventions) {
        if(Utilities.isNullOrEmpty(newInterventions)) {
            return;
        }

        PatientCarePlanProblemSetGoal goal = mModel.getSelectedGoal();
        _view.stopChildAdapter(GOALS_RECYCLERVIEW_ID, mModel.getSelectedGoalPosition());
        String errorMessage = mModel.addInterventions(goal, newInterventions);
        _view.startChildAdapter(GOALS_RECYCLERVIEW_ID, mModel.getSelectedGoalPosition());
        _view.setListItemText(GOALS_RECYCLERVIEW_ID, mModel.getSelectedGoalPosition(), GOAL_ROW_INTERVENTION_LABEL, mModel.getInterventionLabelForGoal(goal));

        if(!Utilities.isNullOrEmpty(errorMessage)) {
            showGenericErrorMessageBox();
        }
    }

    /**
     * Back goes through the same path as cancelling.
     */
    @Override
    public void onBackRequested() {
        onCancel();
    }

    /**
     * A clean model closes with Cancel. A dirty model closes with Save only when validation and
     * save succeed; otherwise the screen stays open with the error box shown.
     */
    private void onCancel() {
        if(!mModel.isDirty()) {
            close(ResultCodes.Cancel);
            return;
        }

        if(validateAndSave()) {
            close(ResultCodes.Save);
        }
    }

    /**
     * The result code is stored before the view closes so the parent can read it when this child
     * finishes.
     */
    private void close(ResultCodes resultCode) {
        _resultCode = resultCode.Code;
        _view.close();
    }

    /**
     * An invalid selected intervention blocks the save. Otherwise the selection is reset and any
     * pending intervention saved or discarded before the whole model is validated; joined errors
     * refresh the goal list and show the error box, and only an error-free model is saved.
     */
    private boolean validateAndSave() {
        if(!mModel.isSelectedInterventionValid()) {
            showGenericErrorMessageBox();
            return false;
        }

        mModel.resetSelectedGoalAndIntervention();
        cancelOrSavePreviouslySelectedIntervention();

        String errorMessage = Utilities.join(mModel.validate(true), "\n");

        if(!Utilities.isNullOrEmpty(errorMessage)) {
            _view.refreshList(GOALS_RECYCLERVIEW_ID, -1);
            showGenericErrorMessageBox();
            return false;
        }

        saveProblemSet();
        return true;
    }

    /**
     * The edited problem set, for the parent to read after this screen closes.
     */
    public PatientCarePlanProblemSet getResult() {
        return mModel.getProblemSet();
    }

    /**
     * Cancels the selected intervention only when the flag is set, and always clears the flag
     * afterwards.
     */
    @Override
    public void onKeyboardClosed() {
        if(mHideShouldCancelIntervention) {
            cancelSelectedIntervention();
        }
        mHideShouldCancelIntervention = false;
    }

    /**
     * Handles only the add-goal button; other buttons report not handled.
     */
    @Override
    public boolean onButtonPressed(final int id) {
        if(id == ADD_GOAL_BUTTON) {
            onAddGoal();
            return true;
        }

        return false;
    }

    /**
     * Shows the errors-must-be-resolved text with a single dismiss action.
     */
    private void showGenericErrorMessageBox() {
        _view.showMessageBox(ResourceString.PATIENT_CAREPLAN_ERRORS_MUST_BE_RESOLVED.toString(),
                new ResourceString[] { ResourceString.ACTION_DISMISS }, IBaseView.IconType.NONE);
    }

    /**
     * A wound-related checkbox change selects its intervention, without the view-mode check used
     * for taps, stores the new flag and re-checks validity; every other checkbox is passed to the
     * superclass.
     */
    @Override
    public void onListItemCheckChange(final int presenterListViewID,
            final int groupPosition,
            final int childPosition,
            final Object rowTag,
            final int checkboxId,
            final boolean isChecked) {

        if(checkboxId == INTERVENTION_ROW_WOUND_RELATED_CHECKBOX) {
            PatientCarePlanProblemSetGoal goal = mModel.getGoal(groupPosition);
            PatientCarePlanProblemSetIntervention intervention =  goal.getInterventions().get(childPosition);
            onInterventionSelected(goal, intervention, true);
            mModel.updateInterventionWoundRelated(goal, intervention, isChecked);

            setControlStateBasedOnInterventionValidity(goal);

        }
        else {
            super.onListItemCheckChange(presenterListViewID, groupPosition, childPosition, rowTag, checkboxId, isChecked);
        }
    }
}
