/*
 * Runs the interventions-and-goals step of a visit, where answers are grouped into one
 * IGCareCategoryPresenter per care category. The constructor does all loading in one database
 * transaction: it builds a FormRunnerHelper with a question loader and answer saver, loads the
 * saved answers, builds the category presenters and caches client-summary history and plan-of-care
 * goals. onCreated either adds one row per category or, when a category is empty or none has
 * content, asks for a coordination note. Every save goes through onSave, which reads the shared
 * shouldComplete flag to decide completion, moves answers between the upload and temp tables, and
 * then closes the view.
 */
package com.zenlano.pc.business.formrunner;

import com.zenlano.android.pc.db.query.ClientSummaryQuery;
import com.zenlano.android.pc.db.query.CompletedItemsQuery;
import com.zenlano.android.pc.db.query.NoteTypesQuery;
import com.zenlano.android.pc.db.query.NotesQuery;
import com.zenlano.android.pc.db.query.PatientInterGoalFormsJoinCareCategoriesQuery;
import com.zenlano.android.pc.db.query.PatientInterGoalFormsQuery;
import com.zenlano.android.pc.db.query.PatientPlanOfCareQuery;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.HRecertDataException;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.PCTextEntryValidations;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.VisitLayout;
import com.zenlano.pc.business.formrunner.delegates.ILoadFormRunnerQuestions;
import com.zenlano.pc.business.formrunner.delegates.ISaveFormRunnerAnswers;
import com.zenlano.pc.business.formrunner.delegates.LoadAnswersForm;
import com.zenlano.pc.business.formrunner.delegates.LoadQuestionsGoalsAndInterventionsHospice;
import com.zenlano.pc.business.formrunner.delegates.LoadQuestionsInterventionsAndGoals;
import com.zenlano.pc.business.formrunner.delegates.SaveAnswersForm;
import com.zenlano.pc.business.patientmeds.FDBMedicationDataSource;
import com.zenlano.pc.business.patientmeds.FDBMedicationDataSourceFactory;
import com.zenlano.pc.business.patientmeds.HazardousDrugsDataSource;
import com.zenlano.pc.business.patientmeds.HazardousDrugsModel;
import com.zenlano.pc.business.patientmeds.PatientMedKitsDataSource;
import com.zenlano.pc.business.patientmeds.PatientMedsBaseDataSource;
import com.zenlano.pc.business.patientmeds.PatientMedsDataSourceFactory;
import com.zenlano.pc.business.patientmedsunderstanding.MedUnderstandingDataModel;
import com.zenlano.pc.business.patientmedsunderstanding.MedUnderstandingListPresenter;
import com.zenlano.pc.business.patientmedsunderstanding.MedUnderstandingModel;
import com.zenlano.pc.business.patientmedsunderstanding.PatientMedUnderstandingBaseDataSource;
import com.zenlano.pc.business.patientmedsunderstanding.PatientMedUnderstandingDataSourceFactory;
import com.zenlano.pc.business.presenters.ClientMenuPresenter;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;
import com.zenlano.pc.business.presenters.PCVisitItemBasePresenter;
import com.zenlano.pc.business.presenters.TeachingGuidesPresenter;
import com.zenlano.pc.business.presenters.medications.MedicationsHelper;
import com.zenlano.pc.business.vitalsigns.vitalsignsutilities.VitalSignsUtil;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.VisitItem;
import com.zenlano.pc.interfaces.formrunner.FormRunnerQuestionType;
import com.zenlano.pc.interfaces.formrunner.FormType;
import com.zenlano.pc.interfaces.formrunner.IFormQuestion;
import com.zenlano.pc.interfaces.formrunner.ILoadFormRunnerAnswers;
import com.zenlano.pc.interfaces.lw.ClientSummary;
import com.zenlano.pc.interfaces.lw.FormQuestionsJoinQuestions;
import com.zenlano.pc.interfaces.lw.IntGoalLW;
import com.zenlano.pc.interfaces.lw.Notes;
import com.zenlano.pc.interfaces.lw.PatientInterGoalForms;
import com.zenlano.pc.interfaces.lw.PatientPlanOfCare;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements IFormRunnerPresenter so the helper can call back here to ask whether a question is
 * required and which FormType it belongs to.
 */
public class InterventionsAndGoalsPresenter extends PCVisitItemBasePresenter implements IFormRunnerPresenter {
    /**
     * One helper holds the displayed questions for every care category. It is package-private and
     * read directly by getOrCreateTopLevelQuestion.
     */
    FormRunnerHelper _helper;
    /**
     * One presenter per care-category row returned for the visit, in query order. Validation,
     * completion checks and container collapsing all iterate this list.
     */
    List<IGCareCategoryPresenter> _careCategoryList;
    /**
     * Becomes true once any category presenter is non-empty. Drives the instructional text and
     * whether handleNoCategories prompts for a note.
     */
    private boolean _hasInterventionsOrGoals = false;
    /**
     * Limits the invalid-intervention prompt and handleNoCategories to the first onCreated call,
     * so a recreated view does not prompt again.
     */
    private boolean _first = true;
    /**
     * Lazily filled by canDoGoals. Null means the visit format has not been read yet.
     */
    private Boolean _canDoGoals = null;

    /**
     * Narrative note loaded when note entry is presented. Null means none exists yet, so one is
     * built when the entered text is saved.
     */
    private Notes _InterventionsAndGoalsNarrativeNote = null;
    /**
     * Service code written into a new note only when the state is not in a visit.
     */
    private Integer _serviceCodeID = -1;
    /**
     * When true, completion needs every question and category done. When false, a minimum is
     * enough (see isMinimumRequirementCompleted).
     */
    private boolean _isRequiredInGPathwayType = false;

    /**
     * Passed to each category presenter.
     */
    private boolean _isHospiceVisitType;
    private final boolean _isTeachingGuideAvailable;
    private final boolean _hasVitalSigns;
    /**
     * Menu item ids, matched in onOptionsItemSelected.
     */
    protected static final int MENUITEM_CLIENT_MENU = 12345;
    public static final int MENUITEM_EDUCATION = 12346;
    public static final int MENU_VITALSIGNS = 12347;
    public static final int MENU_MEDS_UNDERSTANDING = 12348;

    /**
     * Decides whether the next save tries to mark the item complete. The buttons, a cancelled note
     * entry and handleNoCategories each set it before onSave reads it.
     */
    private boolean shouldComplete = true;
    /**
     * Set by validateInterventions when a category is empty. While set, isComplete reports true.
     */
    private boolean mInvalidInterventionEncountered = false;
    /**
     * Set once the note entry view is started. It keeps onCreated from closing the view underneath
     * that entry.
     */
    private boolean mCoordinationNotePresented = false;

    /**
     * Label and starting text for the provided-care note entry. The template is used when no
     * narrative note exists for the visit.
     */
    public static final String PROVIDED_CARE_LABEL = "PROVIDED CARE NARRATIVE";
    public static final String PROVIDED_CARE_TEMPLATE = "Provided Care: ";

    /**
     * Binding enumerations
     */
    public static final int BTN_COMPLETE = 30;
    public static final int BTN_INCOMPLETE = 31;
    public static final int INSTRUCTIONAL_TEXT = 32;

    /**
     * Form ids used as binding values.
     */
    public static final int FORM_EXCEPTION_INTERVENTIONS = 44;

    public static final int FORM_EXCEPTION_GOALS = 45;

    /**
     * Questions in this form are intervention detail text. Their requirement is taken from their
     * parent question.
     */
    public static final int FORM_DETAILS_INTERVENTIONS = 52;

    /**
     * Screen binding ids. SCREEN_CONTAINER receives one table row per care category.
     */
    public static final int SCREEN_SCROLLVIEW = 10;
    public static final int SCREEN_LAYOUT = 1;
    public static final int SCREEN_CONTAINER = 20;

    /**
     * Hidden while the no-interventions message is shown.
     */
    public static final int SCREEN_CONTAINER_SAVECANCEL = 21;

    /** The goal card (home health only): the patient's goals of the episode's plan of care. */
    public static final int GOAL_CARD = 1500020;
    /**
     * Receives the bulleted goal list built by populatePatientGoalCard.
     */
    public static final int GOAL_CARD_TEXT = 1500021;
    /**
     * Filled in the constructor from the episode's plan of care, skipping goals with a null
     * description.
     */
    private final List<String> _patientGoalCardCache = new ArrayList<String>();

    /**
     * Searched first by getClientSummaryInterventionsProvided for the latest visit that contains a
     * goal question.
     */
    private List<ClientSummary> _clientSummaryHHIntGoalsCache = null;
    /**
     * Fallback list for getClientSummaryInterventionsProvided, matched on interventions-provided
     * text.
     */
    private List<ClientSummary> _clientSummaryVisitNotes = null;
    /**
     * One-shot receiver of childFinished, registered by presentCoordinationNoteEntry.
     */
    PCBasePresenter _callback;

    /**
     * Constructor - load data from DB into objects
     *
     * @param pcstate - the current PC state
     */
    public InterventionsAndGoalsPresenter(PCState pcstate) {
        super(pcstate);

        //Without partial completion enabled, interventions and goals are always required
        _isRequiredInGPathwayType =
                Settings.ENABLE_ING_PARTIAL_COMPLETE.getValueAsBoolean() ?
                        _pcstate.Visit.getVisitFormat().isRequiredInterventionsAndGoalsFormat() : true;
        // Passed to every category presenter built below.
        _isHospiceVisitType = _pcstate.Visit.getVisitFormat().isHospiceVisitFormat();

        // Every query and helper setup in the constructor runs inside this transaction, which is
        // committed at the end of the constructor.
        _db.beginTransaction();

        // Read once here. Later only enables or disables the education menu item.
        _isTeachingGuideAvailable = TeachingGuidesPresenter.teachingGuidesArePresent();
        _hasVitalSigns = VisitLayout.hasItem(_pcstate, VisitItem.VitalSigns);

        // Create the Helper and attach its question loader and answer saver
        this._helper = new FormRunnerHelper(this, _db, pcstate, FormType.INTERVENTIONS,
                0,
                "Interventions", null);

        // The loader and saver receive this._helper, so the helper has to exist before they are
        // created. They must also be attached before answers and questions are loaded.
        this._helper.setQuestionLoader(this.createLoadFormRunnerQuestions());
        this._helper.setAnswerSaver(this.createSaveFormRunnerAnswers());

        // Load all the saved answers
        FormRunnerSingleton.getAllAnsweredMap(_pcstate).loadAllSavedQuestionsFromDB(this.createLoadFormRunnerAnswers());

        // Care-category rows for the visit's csv id. Each row becomes one category presenter
        // below.
        PatientInterGoalFormsJoinCareCategoriesQuery pcc =
                new PatientInterGoalFormsJoinCareCategoriesQuery(_db);
        List<IntGoalLW> ccList =
                pcc.loadInterventionsDistinctCareCategories(_pcstate.Visit.getCsvID());

        ClientSummaryQuery clsq = new ClientSummaryQuery(_db);
        // Intervention and goal history for the episode, kept for
        // getClientSummaryInterventionsProvided.
        _clientSummaryHHIntGoalsCache = clsq.loadIntervsGoalsHistory(
                _pcstate.Episode.getEpiID(),
                1);
        _clientSummaryVisitNotes = clsq.loadByClientSummaryEpiid(_pcstate.Episode.getEpiID());

        _careCategoryList = new ArrayList<IGCareCategoryPresenter>();
        // The OR accumulates over categories. For example, [empty, non-empty] leaves the flag
        // true, and a single empty category leaves it false.
        for (IntGoalLW ccRow : ccList) {
            IGCareCategoryPresenter p = new IGCareCategoryPresenter(this, ccRow, _isRequiredInGPathwayType, _isHospiceVisitType);
            _hasInterventionsOrGoals = _hasInterventionsOrGoals || !p.isEmpty();
            _careCategoryList.add(p);
        }

        // The result chooses which table-to-table move the save methods make, so it is computed
        // once all loading is done.
        _helper.calculateIfAllQuestionsInUploadTable();
        Logger.info("FormRunner", _helper.areAllQuestionsInUploadTable() ?
                "Questions are in Upload Table" : "Questions are in Local Table");
        // Loaded here inside the transaction. onCreated only renders the cache.
        loadPatientGoalCardCache();

        _db.commitTransaction();
    }


    /**
     * App Events
     */
    @Override
    public boolean onButtonPressed(int buttonCode) {
        // Both buttons save and close. They differ only in whether the save tries to mark the item
        // complete. Returning false lets the caller handle any other code.
        switch (buttonCode) {
            case BTN_COMPLETE:
                shouldComplete = true;
                onSave();
                return true;
            case BTN_INCOMPLETE:
                shouldComplete = false;
                onSave();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onBackRequested() {
        // Going back is handled as an Incomplete save, so answers are saved without marking the
        // item complete.
        onButtonPressed(BTN_INCOMPLETE);
    }

    @Override
    protected void onCreated(IBaseView view) {
        // On the first creation, an empty category triggers the note prompt. If the user picks OK
        // instead of entering a note, the view closes at once. The early return also skips the
        // goal card and instructional text. On a later creation the else branch runs even with an
        // empty category, adding the rows.
        if (!validateInterventions() && _first) {
            _first = false;
            handleInvalidIntervention();
            if (!mCoordinationNotePresented) {
                closeView();
            }
            return;
        } else {
            // For each CARECATEGORY, create a new container table row
            for (IGCareCategoryPresenter p : _careCategoryList)
                _view.addTableRow(SCREEN_CONTAINER, 100, false, null, ViewTypes.FormRunnerIGsCareCategory, p);

            // handleNoCategories runs only on the first creation, after the rows are added.
            if (_first) {
                _first = false;

                handleNoCategories();
            }

        }

        //Outside home health, hide the goal container...
        if (_pcstate.Episode.getServiceLineTypeID() != ServiceLineType.HomeHealth.ID) {
            // Goal card shown only for home health episodes. populatePatientGoalCard below may
            // still hide it when there are no goals.
            _view.setVisible(GOAL_CARD, IBaseView.VisibilityType.GONE);
        }

        // Always sets the text. Visibility is only ever turned off here, never turned back on.
        populatePatientGoalCard();
        displayInstructionalText();
    }

    /**
     * Creates a new {@link ILoadFormRunnerQuestions}
     */
    protected ILoadFormRunnerQuestions createLoadFormRunnerQuestions() {
        // Hospice service lines get the hospice loader, which also takes the PC state. All other
        // lines use the standard interventions-and-goals loader.
        if (_pcstate.Episode.isHospiceServiceLine()) {
            return new LoadQuestionsGoalsAndInterventionsHospice(_db, _pcstate, this._helper);
        } else {
            return new LoadQuestionsInterventionsAndGoals(_db, this._helper);
        }
    }

    /**
     * Creates a new {@link ILoadFormRunnerAnswers}
     */
    protected ILoadFormRunnerAnswers createLoadFormRunnerAnswers() {
        // Saved answers are looked up by the visit's csv id and the patient id.
        return new LoadAnswersForm(_db, _pcstate.Visit.getCsvID(), null, _pcstate.Patient.getPatientID());
    }

    /**
     * Creates a new {@link ISaveFormRunnerAnswers}
     */
    protected ISaveFormRunnerAnswers createSaveFormRunnerAnswers() {
        return new SaveAnswersForm(_db, _helper);
    }

    private void loadPatientGoalCardCache() {
        // Cleared first so a repeated load does not duplicate goals.
        _patientGoalCardCache.clear();
        for (PatientPlanOfCare goal : new PatientPlanOfCareQuery(_db).loadGoalsByEpiid(_pcstate.Episode.getEpiID()))
            if (goal.getDescription() != null)
                _patientGoalCardCache.add(goal.getDescription());
    }

    private void populatePatientGoalCard() {
        // Goals become bullet lines joined by newlines with no trailing newline. For example,
        // ["Walk", "Eat"] gives "• Walk\n• Eat".
        StringBuilder text = new StringBuilder();
        for (String goal : _patientGoalCardCache)
            text.append(text.length() == 0 ? "" : "\n").append("\u2022 ").append(goal);
        _view.setText(GOAL_CARD_TEXT, text.toString());
        if (_patientGoalCardCache.isEmpty())
            _view.setVisible(GOAL_CARD, IBaseView.VisibilityType.GONE);
    }

    private void displayInstructionalText() {
        // Shown only in the optional pathway when at least one category has content. The required
        // pathway has nothing extra to explain.
        _view.setVisible(INSTRUCTIONAL_TEXT,
                _hasInterventionsOrGoals && !_isRequiredInGPathwayType
                        ? IBaseView.VisibilityType.VISIBLE
                        : IBaseView.VisibilityType.GONE);
    }

    @Override
    public void onMenuSetup() {
        // Base menu items are set up first, then this screen's items are added.
        super.onMenuSetup();

        _view.setupMenuItem(0, MENUITEM_CLIENT_MENU, 0,
                ResourceString.MED_RECORDS_COMMAND.toString(), 3002);

        // The last argument passes whether teaching guides are present.
        _view.setupMenuItem(0, MENUITEM_EDUCATION, 2,
                ResourceString.FR_ActionEducation.toString(), 0,
                _isTeachingGuideAvailable);

        // Added only when the visit layout includes vital signs.
        if (_hasVitalSigns) {
            _view.setupMenuItem(0, MENU_VITALSIGNS, 4,
                    ResourceString.ACTION_VITALSIGNS.toString(), 0);
        }

        _view.setupMenuItem(0, MENU_MEDS_UNDERSTANDING, 5,
                ResourceString.MED_UNDERSTANDING_MENU_OPTION.toString(), 0);
    }

    @Override
    public void onSave() {
        // The two paths differ only in which negative-goal flags are updated. Both end with the
        // view closed.
        if (_isRequiredInGPathwayType) {
            saveDataRequiredInG();
        } else {
            saveDataOptionalInG();
        }
        closeView();
    }

    @Override
    public boolean onOptionsItemSelected(int menuItemId) {
        switch (menuItemId) {
            case MENUITEM_CLIENT_MENU:
                try {
                    _view.startView(ViewTypes.ClientMenu, new ClientMenuPresenter(_pcstate));
                } catch (HRecertDataException e) {
                    // The checked exception from building the client menu presenter is rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
                return true;
            case MENUITEM_EDUCATION:
                onShowEducationInformation();
                return true;
            case MENU_VITALSIGNS:
                onVitalSigns();
                return true;
            case MENU_MEDS_UNDERSTANDING:
                onMedsUnderstanding();
                return true;
            default:
                return super.onOptionsItemSelected(menuItemId);
        }
    }

    private void onVitalSigns() {
        // Any failure while launching vital signs is shown to the user as an error message.
        try {
            VitalSignsUtil vsUtil = new VitalSignsUtil();
            vsUtil.launchNewUIModuleFromVSLegacyPresenters(_db, _pcstate, _view);
        } catch (Exception e) {
            _view.showMessageBox(e.getMessage(), IBaseView.IconType.ERROR);
        }
    }

    private void onMedsUnderstanding() {
        try {
            // All data sources come from the same getDataSource() and PC state. They are combined
            // into a MedicationsHelper for the understanding list. Any exception shows a generic
            // error and is logged.
            FDBMedicationDataSource fdbMedicationsDataSource = FDBMedicationDataSourceFactory.getInstance(getDataSource(), _pcstate);
            PatientMedsBaseDataSource patientMedsDataSource = PatientMedsDataSourceFactory.getInstance(getDataSource(), _pcstate);
            PatientMedUnderstandingBaseDataSource understandingDataSource = PatientMedUnderstandingDataSourceFactory.getInstance(getDataSource(), _pcstate);
            MedUnderstandingDataModel medUnderstandingDataModel = new MedUnderstandingDataModel(understandingDataSource, _pcstate.Episode.getCurrentDateTimeForHIUBranch());
            PatientMedKitsDataSource mPatientMedKitsDataSource = new PatientMedKitsDataSource(getDataSource().getDB(), getApplication(), _pcstate);
            MedUnderstandingModel medUnderstandingModel = new MedUnderstandingModel(medUnderstandingDataModel);
            HazardousDrugsModel hazardousDrugsModel = new HazardousDrugsModel(new HazardousDrugsDataSource(getDataSource(), _pcstate.Patient.getPatientID()));
            final MedicationsHelper mMedicationsHelper = new MedicationsHelper(_pcstate, _db, null, null,
                    fdbMedicationsDataSource, patientMedsDataSource, medUnderstandingModel,
                    hazardousDrugsModel, mPatientMedKitsDataSource);

            _view.startView(ViewTypes.MedsUnderstanding, new MedUnderstandingListPresenter(_pcstate, mMedicationsHelper));
        } catch (Exception ex) {
            _view.showMessageBox("There was a problem opening Medication Understanding", IBaseView.IconType.ERROR);
            Logger.errorThrowInDebug(this.getClass().getSimpleName(), ex);
        }
    }

    private void onShowEducationInformation() {
        _view.startView(ViewTypes.TeachingGuides, new TeachingGuidesPresenter(_pcstate));
    }

    private boolean validateInterventions() {
        // Reset on every call so a later valid pass clears an earlier invalid result.
        mInvalidInterventionEncountered = false;

        // Returns false at the first empty category. An empty category list counts as valid.
        if (!_careCategoryList.isEmpty()) {
            for (IGCareCategoryPresenter p : _careCategoryList) {
                if (p.isEmpty()) {
                    mInvalidInterventionEncountered = true;
                    return false;
                }
            }
        }
        return true;
    }

    private void handleInvalidIntervention() {
        // Note entry starts only when the user picks Enter a Note. OK leaves the caller to close
        // the view.
        if (showCoordinationNoteMessage() == ResourceString.ACTION_ENTER_A_NOTE) {
            presentCoordinationNoteEntry();
        }
    }

    @Override
    public void childFinished(IBasePresenter baseCallerPresenter) {
        // Pass the finished child on to the registered callback, only once

        if (_callback != null) {
            PCBasePresenter temp = _callback;
            _callback = null;
            temp.childFinished(baseCallerPresenter);
        }
    }

    public void setChildFinishedCallback(PCBasePresenter callback) {
        _callback = callback;
    }

    /**
     * Forces the update of the completion status of a category
     */
    protected void updateCompletionForAllCareCategories() {
        // Every category checkbox is refreshed first, and then the queued answers are written.
        for (IGCareCategoryPresenter p : _careCategoryList)
            p.updateUICompletionCheckBox();

        // Save the pending question/answer pairs
        _helper.saveQuestionsInQueue();
    }

    /**
     * Returns true if the question needs an answer, false otherwise
     */
    @Override
    public boolean isQuestionRequired(DisplayedQuestion q) {
        // Text questions are required only when their intervention needs detail text. All other
        // question types are always required.
        if (q.getType() == FormRunnerQuestionType.TEXT) {

            return isInterventionDetailsRequired(q);
        } else {
            return true;
        }
    }

    public boolean isInterventionDetailsRequired(DisplayedQuestion q) {

        // A detail question takes its requirement from its parent. A null parent, or a question
        // whose row is not a FormQuestionsJoinQuestions, gives false.
        if (q.getFormID() == InterventionsAndGoalsPresenter.FORM_DETAILS_INTERVENTIONS) {
            q = q.getParent();
        }

        if (q != null) {
            IFormQuestion fq = q.getLW();

            if (fq != null && fq instanceof FormQuestionsJoinQuestions) {
                FormQuestionsJoinQuestions fqJoin = (FormQuestionsJoinQuestions) fq;
                return fqJoin.isInterventionsDetailTextRequired();
            }
        }
        return false;
    }

    private boolean isAllCompleted() {
        // Each question is checked against its own required flag, and then every category must be
        // COMPLETE. Only the first failure is logged before returning false.
        for (int i = 0; i < _helper.getQuestionListSize(); i++) {
            DisplayedQuestion q = _helper.getQuestion(i);
            if (!q.isAnswered(isQuestionRequired(q))) {
                Logger.info(logTag(), "Question not complete: " + q.toString());
                return false;
            }
        }
        for (IGCareCategoryPresenter cc : _careCategoryList) {
            if (cc.getCategoryCompletionStatus() != IGCompletionStatus.COMPLETE) {
                Logger.info(logTag(), "Care Category not complete: ");

                return false;
            }
        }

        return true;
    }

    private boolean isComplete() {
        // No categories, or an empty category found during validation, counts as complete.
        // Otherwise the pathway decides. For example, in the optional pathway, statuses [COMPLETE,
        // PARTIAL] give false.
        return _careCategoryList.isEmpty() || mInvalidInterventionEncountered
                ? true
                : _isRequiredInGPathwayType ? isAllCompleted() : isMinimumRequirementCompleted();
    }

    private boolean isMinimumRequirementCompleted() {
        // Any PARTIAL category fails. Otherwise at least one COMPLETE category is needed.
        // [COMPLETE, other] passes, and a list with neither PARTIAL nor COMPLETE fails.
        if (hasStatus(IGCompletionStatus.PARTIAL)) {
            return false;
        }

        if (hasStatus(IGCompletionStatus.COMPLETE)) {
            return true;
        }

        return false;
    }

    private boolean hasStatus(IGCompletionStatus status) {
        // True if any category currently has the given status.
        for (IGCareCategoryPresenter cc : _careCategoryList)
            if (cc.getCategoryCompletionStatus() == status)
                return true;
        return false;
    }

    public void saveDataRequiredInG() {
        // Queued answers are flushed before completion is decided and rows are moved. All of it is
        // inside one transaction.
        _db.beginTransaction();

        _helper.saveQuestionsInQueue();

        if (shouldComplete) {

            boolean isComplete = isComplete();
            setVisitItemComplete(isComplete);

            if (isComplete) {
                // The result code tells the caller whether the item ended complete (Save) or not
                // (Cancel).
                _resultCode = ResultCodes.Save.Code;

                // Update the negative goal flags for this visit
                PatientInterGoalFormsJoinCareCategoriesQuery query = new PatientInterGoalFormsJoinCareCategoriesQuery(_db);
                // Negative goal flags are updated only when the item ends complete.
                query.updateNegativeGoalFlags(_pcstate.Visit.getCsvID());
            } else {
                _resultCode = ResultCodes.Cancel.Code;
            }

            // If all the questions belong in the upload table:
            if (_helper.areAllQuestionsInUploadTable()) {
                if (isComplete)
                    _helper.saveFromUploadTableToUploadTable();
                else
                    _helper.saveFromUploadTableToTempTable();
            }
            // Else then the questions belong in the local db:
            else {
                if (isComplete)
                    _helper.saveFromTempTableToUploadTable();
            }
        } else {
            // Incomplete button: the item is marked not complete and the result code is left
            // unchanged.
            setVisitItemComplete(shouldComplete);
        }

        _db.commitTransaction();

    }

    public void saveDataOptionalInG() {
        // Same steps as saveDataRequiredInG except that, on completion, the optional negative-goal
        // flags are updated instead.
        _db.beginTransaction();

        // Save the pending question/answer pairs
        _helper.saveQuestionsInQueue();

        if (shouldComplete) {

            boolean isComplete = isComplete();
            setVisitItemComplete(isComplete);

            if (isComplete) {
                _resultCode = ResultCodes.Save.Code;

                // Update the negative optional goal flags for this visit
                PatientInterGoalFormsJoinCareCategoriesQuery query = new PatientInterGoalFormsJoinCareCategoriesQuery(_db);
                query.updateNegativeOptionalGoalFlags(_pcstate.Visit.getCsvID());
            } else {
                _resultCode = ResultCodes.Cancel.Code;
            }

            // If all the questions belong in the upload table:
            if (_helper.areAllQuestionsInUploadTable()) {
                if (isComplete)
                    _helper.saveFromUploadTableToUploadTable();
                else
                    _helper.saveFromUploadTableToTempTable();
            }
            // Else then the questions belong in the local db:
            else {
                if (isComplete)
                    _helper.saveFromTempTableToUploadTable();
            }
        } else {
            setVisitItemComplete(shouldComplete);
        }

        _db.commitTransaction();
    }

    public void handleNoCategories() {
        // Acts only when no category has any content. Choosing a note opens note entry. Choosing
        // OK saves at once, and the save closes the view.
        if (!_hasInterventionsOrGoals) {
            if (showCoordinationNoteMessage() == ResourceString.ACTION_ENTER_A_NOTE) {
                presentCoordinationNoteEntry();
            } else {
                shouldComplete = false;

                // Keep the completion state already recorded for this visit item
                CompletedItemsQuery cmQuery = new CompletedItemsQuery(this._db);
                // On OK, completion follows what CompletedItemsQuery reports for this visit's
                // interventions-and-goals item.
                shouldComplete = cmQuery.isTaskCompleted(_pcstate.Visit.getCsvID(), VisitItem.InterventionsAndGoals.Description);
                onSave();
            }
        }
    }

    private ResourceString showCoordinationNoteMessage() {
        // The save/cancel container is hidden before the warning. The caller compares the returned
        // choice with ACTION_ENTER_A_NOTE.
        _view.setVisible(SCREEN_CONTAINER_SAVECANCEL, IBaseView.VisibilityType.GONE);
        return _view.showMessageBox(ResourceString.FR_NoInterventions.toString()
                , new ResourceString[]{ResourceString.ACTION_ENTER_A_NOTE, ResourceString.ACTION_OK}
                , IBaseView.IconType.WARNING);
    }

    private void presentCoordinationNoteEntry() {
        // Set before the view starts, so onCreated knows not to close the screen under the note
        // entry.
        mCoordinationNotePresented = true;
        // The anonymous callback receives the note entry's result through childFinished and
        // forwards it to childFinishedNarrativeNote.
        setChildFinishedCallback(new PCBasePresenter() {
            @Override
            public void childFinished(IBasePresenter presenter) {
                // A Cancel result code from the note entry turns off completion for the save that
                // follows.
                if (presenter.getResultCode() == PCBasePresenter.ResultCodes.Cancel.Code) {
                    // This must run before childFinishedNarrativeNote, because that method calls
                    // onSave, which reads shouldComplete.
                    InterventionsAndGoalsPresenter.this.shouldComplete = false;
                }

                childFinishedNarrativeNote(presenter);
            }
        });

        NotesQuery query = new NotesQuery(_db);
        // An existing narrative note for this episode, agent and visit is reused, and its text
        // becomes the starting text.
        _InterventionsAndGoalsNarrativeNote = query.loadInterventionsAndGoalsNarrativeNoteInVisit(_pcstate.Episode.getEpiID(),
                _pcstate.Agent.getAgentID(), _pcstate.Visit.getCsvID());
        String text = _InterventionsAndGoalsNarrativeNote == null ? PROVIDED_CARE_TEMPLATE : _InterventionsAndGoalsNarrativeNote.getNoteText();

        // The starting text is uppercased and trimmed. The validator is built from that same text,
        // is marked required, and enforces a change from it.
        text = text.toUpperCase().trim();
        PCTextEntryValidations validations = new PCTextEntryValidations(text);
        validations.setIsRequired(true);
        validations.setEnforceChange(true);
        PCTextEntryPresenter presenter = new PCTextEntryPresenter(_pcstate, PROVIDED_CARE_LABEL, 7900, text);
        presenter.setValidator(validations);

        _view.startView(ViewTypes.PCTextEntry, presenter);
    }

    /**
     * Returns the FormType for the question provided, falling back to the nearest parent that has
     * one, and finally to the helper's FormType.
     */
    @Override
    public FormType getFType(DisplayedQuestion q) {
        // When a question has no FormType, the nearest ancestor that has one is used. For example,
        // null, null, then GOALS gives GOALS. With no match, the error is logged and the helper's
        // FormType is returned.
        FormType ft = q.getLW().getFormType();
        if (ft == null) {
            DisplayedQuestion parent = q.getParent();
            while (parent != null) {
                ft = parent.getLW().getFormType();
                if (ft != null)
                    return ft;
                parent = parent.getParent();
            }

            Logger.error(logTag(), "Could not find ftype for: " + q);
            return _helper.getFormType();
        }
        return ft;
    }

    public void collapseOtherContainers(IGCareCategoryPresenter requestingPresenter) {
        // Only the requesting category's container stays open. Every other open container is
        // closed.
        for (IGCareCategoryPresenter p : _careCategoryList) {
            if (p != requestingPresenter && p.isContainerOpen())
                p.closeContainer();
        }
    }


    /*
     * Loads the top-level intervention and goal questions for a care category
     */
    protected List<DisplayedQuestion> loadForms(int careCategoryID) {
        // Each row gives an intervention form id and an optional goal form id, with null read as
        // 0.
        PatientInterGoalFormsQuery query = new PatientInterGoalFormsQuery(_db);
        List<PatientInterGoalForms> list = query.loadInterFormsCsvidCcid(_pcstate.Visit.getCsvID(),
                careCategoryID);

        List<DisplayedQuestion> results = new ArrayList<DisplayedQuestion>();

        // For each form id, load it into the list
        for (PatientInterGoalForms pigfLW : list) {
            List<DisplayedQuestion> items;

            int intFormID = pigfLW.getInterFormID();
            int goalsFormID = pigfLW.getGoalFormID() == null ? 0 : pigfLW.getGoalFormID();

            //Special case: Interventions & Goals
            if (intFormID > 0) {
                // Load the intervention question and link its goals form to answer 2
                items = getOrCreateTopLevelQuestion(intFormID, FormType.INTERVENTIONS);
                if (items != null && !items.isEmpty()) {

                    for (DisplayedQuestion item : items) {
                        if (!results.contains(item)) {
                            results.add(item);
                        }

                        if (canDoGoals()) {
                            DisplayedAnswer da = item.findAnswer(2);
                            if (da != null) {
                                da.addNextFormIDs(goalsFormID);
                            }
                        }
                    }
                }
            }
            //Only goals
            else if (canDoGoals()) {
                //get the goals branch
                items = getOrCreateTopLevelQuestion(goalsFormID, FormType.GOALS);
                if (items != null && !items.isEmpty()) {
                    for (DisplayedQuestion item : items) {
                        if (!results.contains(item)) {
                            results.add(item);
                        }
                    }
                }
            }
        }
        return results;

    }

    /*
     * Returns the questions already loaded for the form, or creates them
     */
    protected List<DisplayedQuestion> getOrCreateTopLevelQuestion(int formID, FormType formType) {
        // Questions already created for the form id are reused. Otherwise new ones are created
        // with parent id -1 when the helper holds no questions and -2 when it already holds some.
        List<DisplayedQuestion> items = new ArrayList<DisplayedQuestion>();
        for (DisplayedQuestion item : _helper._allDisplayedQuestions) {
            if (item.getFormID() == formID) {
                items.add(item);
            }
        }
        if (!items.isEmpty()) {
            return items;
        }
        int parentId;
        if (_helper.getSizeOfAllQuestions() > 0) {
            parentId = 2;
        } else {
            parentId = 1;
        }

        return _helper.createQuestionsForFormReturnNewQuestions(null, formID, -parentId);
    }

    public boolean canDoGoals() {
        // Computed once from the visit format. Formats flagged as interventions-without-goals give
        // false.
        if (_canDoGoals == null) {
            _canDoGoals = !_pcstate.Visit.getVisitFormat().isInterventionsNoGoalsVisitFormat();
        }
        return _canDoGoals;
    }

    public void createChildrenFormBranchesRecursively(DisplayedQuestion dq) {
        // Branches are created for this question before its children, depth first through every
        // descendant.
        this._helper.createBranches(dq);

        for (DisplayedQuestion childDq : dq.getChildren())
            createChildrenFormBranchesRecursively(childDq);
    }

    public ClientSummary getClientSummaryInterventionsProvided(int goalInterfaceId, String interventionProvidedValue) {
        ClientSummary csVsi = null;
        // loop for the previous visit with the matching goal_interfaceid and max.Date
        for (Iterator<ClientSummary> iter = _clientSummaryHHIntGoalsCache.iterator(); iter.hasNext(); ) {
            ClientSummary cs = iter.next();
            if (cs.containsQuestion(goalInterfaceId)) {
                if (cs.getvisitdate() != null) {
                    if (csVsi == null) {
                        csVsi = cs;
                    } else { // csVsi is not null so pick the max.date
                        if (cs.getvisitdate().after(csVsi.getvisitdate())) {
                            csVsi = cs;
                        }
                    }
                }
            }
        }
        if (csVsi != null) {
            return csVsi;
        }

        // if no previous visit matched the goal_interfaceid,
        // then loop for the previous visit with the matching
        // interventionsprovided and max.Date
        for (Iterator<ClientSummary> iter = _clientSummaryVisitNotes.iterator(); iter.hasNext(); ) {
            ClientSummary cs = iter.next();
            if (cs.getinterventionsprovided() != null) {
                if (cs.getinterventionsprovided().contains(interventionProvidedValue)) {
                    if (cs.getvisitdate() != null) {
                        if (csVsi == null) {
                            csVsi = cs;
                        } else { // csVsi is not null so pick the max.date
                            if (cs.getvisitdate().after(csVsi.getvisitdate())) {
                                csVsi = cs;
                            }
                        }
                    }
                }
            }
        }
        return csVsi;
    }

    public void saveQuestionAfterNextIsDisplayed(DisplayedQuestion q) {
        this._helper.saveQuestionAfterNextIsDisplayed(q);
    }

    public void hideKeyboard() {
        _view.hideSIP();
    }

    public PCState getPCState() {
        return _pcstate;
    }

    public void childFinishedNarrativeNote(IBasePresenter presenter) {
        // Only text-entry results are handled. A Save result creates or updates the narrative
        // note, stores it and sets this presenter's result to Save. Either branch then calls
        // onSave, which closes the view.
        if (presenter instanceof PCTextEntryPresenter) {
            if (presenter.getResultCode() == PCBasePresenter.ResultCodes.Save.Code) {
                // got the note text, make up a Notes record
                String returnedText = ((PCTextEntryPresenter) presenter).getResult();

                if (_InterventionsAndGoalsNarrativeNote == null) {
                    _InterventionsAndGoalsNarrativeNote = createNewInterventionsAndGoalsNarrativeNote(returnedText);
                } else {
                    _InterventionsAndGoalsNarrativeNote.setNoteText(returnedText);
                }
                NotesQuery.saveLW(_db, _InterventionsAndGoalsNarrativeNote);
                setResultCode(PCBasePresenter.ResultCodes.Save);
                onSave();
            } else {
                Logger.info(logTag(), "PCTextEntry cancelled");
                onSave();
            }
        }
    }


    /**
     * The note type id is looked up by the description NARRATIVE. Visit status is the current
     * visit's status when in a visit, otherwise Complete.
     */
    private Notes createNewInterventionsAndGoalsNarrativeNote(String returnedText) {
        Notes n = new Notes();
        NoteTypesQuery ntq = new NoteTypesQuery(_db);
        int noteTypeId = ntq.loadByNoteTypeDescription("NARRATIVE").getNoteType();
        n.setN_AgentID(_pcstate.Agent.getAgentID());
        n.setcsvid(_pcstate.Visit.getCsvID());
        n.setN_epiid(_pcstate.Episode.getEpiID());
        n.setinactivateddatetime(null);
        n.setisAutoGenerated('N');
        n.setNoteText(returnedText);
        n.setN_NoteType(noteTypeId);
        n.setProcessID(-1);
        n.settag("InterventionsAndGoalsNarrativeNote");
        n.setTimestamp(new HDateTime());
        n.settranstype(TransactionType.Add.Code);
        n.setVisitStatus(_pcstate.isInVisit() ? _pcstate.Visit.getVisitStatus().Code
                : com.zenlano.pc.constants.VisitStatus.Complete.Code);
        n.setWorkerID(_pcstate.Agent.getAgentID());
        // Outside a visit the field value is used, which stays -1 since nothing in this class
        // changes it.
        n.setServiceCodeID(_pcstate.isInVisit() ? _pcstate.Visit.getServiceCodeID() : _serviceCodeID);
        n.setIsGeneratedInFormRunner('N');
        n.setHasBeenEdited('Y');
        n.setQuestionID(-1);
        return n;
    }

    @Override
    public void conflictMoveToPrevious(DisplayedQuestion currentQuestion) {
        //Intentionally do nothing - This is not a supported action on this display
    }

    @Override
    public void viewMovePrevious(DisplayedQuestion currentQuestion) {
        //Intentionally do nothing - This is not a supported action on this display
    }

    @Override
    public void questionUnbranched(DisplayedQuestion frq) {
        //Intentionally do nothing - This is not a supported action on this display
    }

    /**
     * Backward navigation and ignoring critical conflicts are both reported as unsupported,
     * matching the no-op handlers above.
     */
    @Override
    public boolean supportsConflictMoveToPrevious() {
        return false;
    }

    @Override
    public boolean supportsIgnoringCriticalConflicts() {
        return false;
    }
}
