/*
 * Runs the care plan model and its edit, add-problem and picker models against a SQLite database
 * built from the schema text, checking that what the screens' steps change is saved and read back.
 * setUp parses the schema, wraps it in a proxy application that answers only getSchema, and builds
 * the database and the two data sources all models share. saveNewProblem is the common start: one
 * problem with one goal and two interventions, the first documented, saved through the model.
 * Tests then read the plan through a fresh model, so a passing assertion shows the data reached
 * the database rather than staying only in objects in memory.
 */
package com.zenlano.pc.business.careplan;

import com.zenlano.pc.business.StandInApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import com.zenlano.android.core.schema.Schema;
import com.zenlano.android.db.sqlite.Database;
import com.zenlano.android.pc.datasource.CarePlanDataSource;
import com.zenlano.android.pc.datasource.PatientCarePlanDataSource;
import com.zenlano.business.BasePresenter;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.interfaces.IPCApplication;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.SchemaText;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.constants.PatientCarePlanStatus;
import com.zenlano.pc.constants.PatientCarePlanViewMode;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanGoals;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanInterventions;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanProblems;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventionsDocumentation;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A care plan edited the way its screens do it, saved through the model and read back; and its text rules. */
@RunWith(RobolectricTestRunner.class)
public class PatientCarePlanModelTest
{
    /**
     * The session and the add-problem model take the same patient and discipline ids, so problems
     * added through one are found when the other loads.
     */
    private static final int PATIENT = 5, ADMISSION = 50, NURSING = 1;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Database db;
    private PatientCarePlanDataSource dataSource;
    private CarePlanDataSource templates;
    /**
     * One session for every model a test creates, so each fresh model loads the same patient's
     * plan.
     */
    private final HospiceCarePlanEditing.Session session = new HospiceCarePlanEditing.Session(PATIENT, ADMISSION, NURSING, 0);

    @Before
    public void setUp() throws Exception
    {
        // The schema text is read as ASCII by an XML pull parser and turned into the one Schema
        // that both the database and the proxy application give out.
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new SchemaText().getSchema(), "ASCII");
        Schema schema = new Schema(parser);
        // The proxy answers getSchema with the parsed schema and returns null for every other
        // method. Code that asks the application for anything else gets null, and a call whose
        // return type is primitive would throw on that null.
        IPCApplication app = (IPCApplication) Proxy.newProxyInstance(IPCApplication.class.getClassLoader(),
                new Class<?>[] { IPCApplication.class },
                (proxy, method, args) -> method.getName().equals("getSchema") ? schema : null);
        // The proxy becomes the global application, and resource texts cached by an earlier test
        // are dropped so lookups start from it.
        BusinessApplication.setApplication(app);
        StandInApp.forgetResources();
        // Each test gets its own database file in the temporary folder, so saved plans never carry
        // over between tests.
        db = new Database(new File(folder.getRoot(), "pc.db3").getPath(), "", schema, app);
        db.open();
        dataSource = new PatientCarePlanDataSource(db, app);
        templates = new CarePlanDataSource(db);
    }

    @After
    public void tearDown()
    {
        db.close();
        BusinessApplication.setApplication(null);
    }

    /**
     * Tests call this again after saving to read the plan through a model that holds none of the
     * edits in memory.
     */
    private PatientCarePlanModel model()
    {
        return new PatientCarePlanModel(session, dataSource, templates);
    }

    /** Adds problem "Pain", its goal and a documented intervention, and saves them. */
    private PatientCarePlanEditModel saveNewProblem()
    {
        // On a fresh database the add model starts from an empty problem list;
        // validateAllAddedProblems gives an empty string when every added problem passes.
        PatientCarePlanModel model = model();
        PatientCarePlanAddEditProblemModel addModel = new PatientCarePlanAddEditProblemModel(0, PATIENT, NURSING, model.getProblemSets(), templates);
        addModel.addProblem((CarePlanProblems) CarePlanUtilities.newInstance(CarePlanItemType.Problem, "Pain"));
        assertEquals("", addModel.validateAllAddedProblems());

        // The edit model works on the one added problem, with a PCState over the same database.
        PatientCarePlanEditModel edit = new PatientCarePlanEditModel(new PCState(db), addModel.getAddedProblemList().get(0), templates, NURSING);
        // addGoals and addInterventions return an error text, which is empty when the items were
        // accepted.
        assertEquals("", edit.addGoals(Collections.singletonList((CarePlanGoals) CarePlanUtilities.newInstance(CarePlanItemType.Goal, "Pain below 3"))));
        PatientCarePlanProblemSetGoal goal = edit.getGoal(0);
        assertEquals("", edit.addInterventions(goal, Arrays.asList(
                (CarePlanInterventions) CarePlanUtilities.newInstance(CarePlanItemType.Intervention, "Teach breathing"),
                (CarePlanInterventions) CarePlanUtilities.newInstance(CarePlanItemType.Intervention, "Give ice pack"))));
        // Indexes are goal then intervention, so this is the first goal's first intervention,
        // Teach breathing.
        PatientCarePlanProblemSetIntervention intervention = edit.getIntervention(0, 0);
        // The provided flag and response are set first and then recorded as the intervention's
        // documentation; the load test later finds "Done twice" and 'Y' in it.
        edit.updateInterventionWasProvided(intervention, true);
        edit.updateInterventionResponseText(intervention, "Done twice");
        edit.setInterventionDocumentation(intervention);
        // validate returns the list of problems found, which must be empty before statuses are
        // updated and the set handed to the model.
        assertTrue(edit.validate(true).isEmpty());
        // updateStatuses runs before updateProblemSet, so the saved set carries the statuses
        // derived from the edits.
        edit.updateStatuses();
        // Saving goes through the same model that supplied the problem sets, and that model then
        // reports itself modified.
        model.updateProblemSet(edit.getProblemSet());
        assertTrue(model.hasBeenModified());
        return edit;
    }

    @Test
    public void aProblemWithGoalAndDocumentedInterventionIsSavedAndLoadedBack()
    {
        saveNewProblem();

        List<PatientCarePlanProblemSet> problems = model().getProblemSets();
        assertEquals(1, problems.size());
        PatientCarePlanProblemSet problem = problems.get(0);
        assertEquals("Pain", problem.getText());
        PatientCarePlanProblemSetGoal goal = problem.getGoals().get(0);
        assertEquals("Pain below 3", goal.getText());
        assertEquals(2, goal.getInterventions().size());
        PatientCarePlanProblemSetIntervention intervention = goal.getInterventions().get(0);
        assertEquals("Teach breathing", intervention.getText());
        PatientCarePlanInterventionsDocumentation documentation = intervention.getItem().getInterventionDocumentations().get(0);
        assertEquals("Done twice", documentation.getResponse());
        // The provided flag is stored as the character Y.
        assertEquals(Character.valueOf('Y'), documentation.getWasProvided());
        assertFalse(model().isLocked());
    }

    @Test
    public void removedInterventionsGoalsAndProblemsAreGoneAfterSaving()
    {
        saveNewProblem();

        PatientCarePlanModel model = model();
        PatientCarePlanProblemSet problem = model.getProblemSets().get(0);
        PatientCarePlanEditModel edit = new PatientCarePlanEditModel(new PCState(db), problem, templates, NURSING);
        PatientCarePlanProblemSetGoal goal = edit.getGoal(0);
        // Removes the second intervention, Give ice pack, leaving one under the goal.
        edit.deleteIntervention(goal, goal.getInterventions().get(1));
        model.updateProblemSet(edit.getProblemSet());
        // Each removal is saved and checked through a fresh model before the next, so
        // intervention, goal and problem are each shown to be deleted separately.
        assertEquals(1, model().getProblemSets().get(0).getGoals().get(0).getInterventions().size());

        model = model();
        problem = model.getProblemSets().get(0);
        edit = new PatientCarePlanEditModel(new PCState(db), problem, templates, NURSING);
        edit.removeGoal(edit.getGoal(0));
        model.updateProblemSet(edit.getProblemSet());
        List<PatientCarePlanProblemSet> problems = model().getProblemSets();
        assertEquals(1, problems.size());
        assertTrue(problems.get(0).getGoals().isEmpty());

        model = model();
        // removeProblem saves by itself, with no updateProblemSet call after it.
        model.removeProblem(model.getProblemSets().get(0));
        assertTrue(model().getProblemSets().isEmpty());
        // The patient's intervention rows are also gone from the data source, not just absent from
        // the model's view.
        assertTrue(dataSource.loadPatientCarePlanInterventions(PATIENT).isEmpty());
    }

    @Test
    public void theProblemListShowsSavedProblemsAndOpensTheirEditor()
    {
        saveNewProblem();

        // The presenter is opened out of visit on a fake view whose lastStarted gives the screen a
        // click or button started.
        PatientCarePlanPresenter presenter = new PatientCarePlanPresenter(new PCState(db), model(), PatientCarePlanViewMode.OutOfVisit, null);
        FakeView view = new FakeView().open(presenter);
        assertEquals(1, presenter.getListItemCount(PatientCarePlanPresenter.PROBLEMS_RECYCLERVIEW_ID));
        Object row = presenter.getListItemData(PatientCarePlanPresenter.PROBLEMS_RECYCLERVIEW_ID, 0);
        // Each row shows the problem text and its goals text; with a single goal, the goals text
        // is just that goal's text.
        assertEquals("Pain", FakeView.rowText(row, PatientCarePlanPresenter.PROBLEM_ROW_TEXT));
        assertEquals("Pain below 3", FakeView.rowText(row, PatientCarePlanPresenter.PROBLEM_ROW_GOALS_TEXT));

        // A row click starts the edit screen. The add button is handled, so onButtonPressed
        // returns true, and it starts the multi-select picker.
        presenter.onListItemClick(PatientCarePlanPresenter.PROBLEMS_RECYCLERVIEW_ID, 0, null);
        assertTrue(view.lastStarted() instanceof PatientCarePlanEditPresenter);
        assertTrue(presenter.onButtonPressed(PatientCarePlanPresenter.ADD_PROBLEM_BUTTON));
        assertTrue(view.lastStarted() instanceof PatientCarePlanMultiSelectPickerPresenter);

        // a problem typed on the picker and saved at its Back prompt, without going on to its goals, saves the care plan
        PatientCarePlanMultiSelectPickerPresenter<?> picker = (PatientCarePlanMultiSelectPickerPresenter<?>) view.lastStarted();
        // The picker reads the typed text from the view's texts under its problem edit-text id,
        // and ADD_CUSTOM_BUTTON adds it as a custom problem.
        FakeView pickerView = new FakeView().open(picker);
        pickerView.texts.put(PatientCarePlanMultiSelectPickerPresenter.EDITTEXT_PROBLEM, "Fall risk");
        picker.onButtonPressed(PatientCarePlanMultiSelectPickerPresenter.ADD_CUSTOM_BUTTON);
        // The queued answer is what the fake view gives the prompt that Back shows, choosing Save.
        pickerView.answers.add(ResourceString.ACTION_SAVE);
        picker.onBackRequested();
        // childFinished is called by hand, as the view would after the picker closes; the list
        // then holds Pain and Fall risk, and the presenter's result becomes Save.
        presenter.childFinished(picker);
        assertEquals(2, presenter.getListItemCount(PatientCarePlanPresenter.PROBLEMS_RECYCLERVIEW_ID));
        assertEquals(BasePresenter.ResultCodes.Save.Code, presenter.getResultCode());
    }

    @Test
    public void aGoalResolvedAgainAfterAnInterventionReopenedAsksForItsDocumentationAgain()
    {
        // Keeps working on the edit model saveNewProblem left, and saves into a fresh model.
        PatientCarePlanEditModel edit = saveNewProblem();
        PatientCarePlanModel model = model();
        PatientCarePlanProblemSetGoal goal = edit.getGoal(0);
        PatientCarePlanProblemSetIntervention intervention = edit.getIntervention(0, 0);
        // Every intervention of the goal is resolved and statuses are updated before the goal
        // itself is resolved with its reason.
        for (PatientCarePlanProblemSetIntervention each : goal.getInterventions())
            edit.setInterventionStatus(each, PatientCarePlanStatus.Resolved);
        edit.updateStatuses();
        edit.resolveGoal(goal, "Pain at 2");
        edit.updateStatuses();
        model.updateProblemSet(edit.getProblemSet());
        // the intervention reopened takes the goal back in progress and its documentation away, then is resolved again
        edit.setInterventionStatus(intervention, PatientCarePlanStatus.InProgress);
        edit.updateStatuses();
        model.updateProblemSet(edit.getProblemSet());
        edit.setInterventionStatus(intervention, PatientCarePlanStatus.Resolved);
        edit.updateStatuses();

        // Resolving the intervention again does not resolve the goal: it stays in progress and
        // asks for documentation anew, so the first reason, Pain at 2, is not reused.
        assertEquals(Integer.valueOf(PatientCarePlanStatus.InProgress.ID), goal.getItem().getStatus());
        assertTrue(edit.goalRequiresDocumentation(goal));
        edit.resolveGoal(goal, "Pain at 1");
        edit.updateStatuses();
        model.updateProblemSet(edit.getProblemSet());
        PatientCarePlanProblemSetGoal saved = model().getProblemSets().get(0).getGoals().get(0);
        assertEquals(Integer.valueOf(PatientCarePlanStatus.Resolved.ID), saved.getItem().getStatus());
        // The saved goal documentation holds only the second reason.
        assertEquals("Pain at 1", saved.getGoalDocumentation().getStatusReason());
    }

    @Test
    public void textRulesRefuseShortTextAsterisksAndDuplicates()
    {
        // Goal texts are checked against the list of existing goal texts. The cases show that two
        // characters are too short, an asterisk is refused, and a duplicate is caught after
        // trimming and ignoring case.
        PatientCarePlanTextInputValidator goalValidator = CarePlanUtilities.createValidator(CarePlanItemType.Goal, null,
                Collections.singletonList("Pain below 3"));
        assertFalse(goalValidator.validate("ab"));
        assertFalse(goalValidator.validate("Pain * 3"));
        assertFalse(goalValidator.validate(" pain BELOW 3 "));
        assertTrue(goalValidator.validate("Walks alone"));
        // A goal text may be up to 1000 characters.
        assertEquals(1000, goalValidator.getCharactersMaxLength());

        // Outcome texts follow other rules: a lone asterisk passes, while a single blank does not.
        PatientCarePlanTextInputValidator outcomeValidator = CarePlanUtilities.createValidator(CarePlanItemType.InterventionOutcome, null, null);
        assertTrue(outcomeValidator.validate("*"));
        assertFalse(outcomeValidator.validate(" "));

        PatientCarePlanEditModel edit = saveNewProblem();
        PatientCarePlanProblemSetGoal goal = edit.getGoal(0);
        List<PatientCarePlanProblemSetIntervention> interventions = new ArrayList<>(goal.getInterventions());
        // The copied list holds the goal's own intervention objects, so setText changes them, and
        // the edit model's validate below sees the change.
        interventions.get(1).setText("teach BREATHING");
        // isValid checks the text against its siblings; the two interventions differ only in case,
        // so both count as duplicates, hence 2.
        assertFalse(interventions.get(1).isValid(interventions).isEmpty());
        assertEquals(2, CarePlanUtilities.getDuplicates(interventions).size());
        // As with goals, an asterisk and a two-character text are refused.
        interventions.get(1).setText("Ice*");
        assertFalse(interventions.get(1).isValid(interventions).isEmpty());
        interventions.get(1).setText("Ic");
        assertFalse(interventions.get(1).isValid(interventions).isEmpty());
        assertFalse(edit.validate(false).isEmpty());
        interventions.get(1).setText("Ice pack");
        assertTrue(interventions.get(1).isValid(interventions).isEmpty());
    }
}
