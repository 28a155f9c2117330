package com.zenlano.pc.business.formrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.db.query.CompletedItemsQuery;
import com.zenlano.android.pc.db.query.FormAnswersLocalQuery;
import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.VisitLayout;
import com.zenlano.pc.business.patientmedsunderstanding.MedUnderstandingListPresenter;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.business.presenters.PCBasePresenter;
import com.zenlano.pc.business.presenters.PCTextEntryPresenter;
import com.zenlano.pc.business.presenters.VisitActionsPresenter;
import com.zenlano.pc.interfaces.VisitItem;
import com.zenlano.pc.interfaces.lw.IFormAnswers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The interventions and goals of the stand-in's visit 9001: care category Pain (intervention 51 of
 * form 500, whose "Done" opens the details form 52 and the goal form 600 with goal 61) and Skin
 * (intervention 52 of form 510, whose "Not done" opens the exception codes of form 44).
 */
@RunWith(RobolectricTestRunner.class)
public class InterventionsAndGoalsPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        FormRunnerSingleton.clear();
        db = StandInApp.install(folder.getRoot());
        db.open();
        state = visitWithCarePlan(db);
    }

    /**
     * Visit 9001 of the stand-in's patient with the care plan above; the visit layout reads this
     * database.
     */
    static PCState visitWithCarePlan(IDatabase db) throws Exception
    {
        Field cached = VisitLayout.class.getDeclaredField("_db");
        cached.setAccessible(true);
        cached.set(null, db);
        HDateTime today = new HDateTime().setTimePartZero();
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, firstname, lastname, branchcode, episodestartdate, episodeenddate)"
                + " VALUES (5001, 3001, 'Carla', 'Patient', 'B01', @soe, @eoe)", "@soe", today.add(5, -10), "@eoe", today.add(5, 50));
        FakeView.exec(db, "INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode, VisitDate) VALUES (9001, 5001, 'S', 'SN11', @date)", "@date", today);
        FakeView.exec(db, "INSERT INTO ServiceCodes (SvcCode, SvcCodeID, Discipline, DisciplineID, PointCareFormat) VALUES ('SN11', 11, 'SN', 1, 'B')");
        FakeView.exec(db, "INSERT INTO CareCategories (CareID, Description, Seq) VALUES (7, 'Pain', 1), (8, 'Skin', 2)");
        FakeView.exec(db, "INSERT INTO PatientInterGoalForms (csvid, CCID, InterFormID, GoalFormID, UseGoal) VALUES (9001, 7, 500, 600, 'Y'), (9001, 8, 510, 0, 'N')");
        FakeView.exec(db, "INSERT INTO Questions (QUESTIONID, Description) VALUES (51, 'Assess pain'), (52, 'Check skin'), (53, 'Details'), (54, 'Reason'), (61, 'Pain below 4')");
        FakeView.exec(db, "INSERT INTO FormQuestions (FormID, QuestionID, AnswerType, Seq) VALUES (500, 51, 'L', 1), (510, 52, 'L', 1), (52, 53, 'T', 1),"
                + " (44, 54, 'EXCEPTION_CODES', 1), (600, 61, 'L', 1)");
        FakeView.exec(db, "INSERT INTO Answers (answerid, description) VALUES (1, 'Not done'), (2, 'Done'), (3, 'Met'), (4, 'Not met'), (5, 'Patient refused')");
        FakeView.exec(db, "INSERT INTO PossibleAnswers (FormID, QuestionID, AnswerID, NextFormIDs, AnswerSeq) VALUES (500, 51, 2, '52', 1), (500, 51, 1, '44', 2),"
                + " (510, 52, 2, '52', 1), (510, 52, 1, '44', 2), (44, 54, 5, NULL, 1), (600, 61, 3, NULL, 1), (600, 61, 4, NULL, 2)");
        FakeView.exec(db, "INSERT INTO PatientPlanOfCare (epiid, goalid, Description, sequence, transtype) VALUES (5001, 61, 'Walk to the mailbox', 1, 'A')");
        PCState state = new PCState(db);
        state.refreshPatientEpisodeAndVisit(9001);
        return state;
    }

    private void exec(String sql, Object... nameValues)
    {
        FakeView.exec(db, sql, nameValues);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    /** Opens the screen from the visit's checklist, as the visit does. */
    private InterventionsAndGoalsPresenter openFromChecklist(FakeView view)
    {
        FakeView checklistView = new FakeView();
        VisitActionsPresenter checklist = new VisitActionsPresenter(state, () -> false);
        checklistView.open(checklist);
        List<VisitLayout.VisitComponent> items = VisitActionsPresenter.getCheckListItems();
        int position = items.indexOf(VisitLayout.getItem(items, VisitItem.InterventionsAndGoals));
        checklist.onListItemClick(1, position, null);
        InterventionsAndGoalsPresenter presenter = (InterventionsAndGoalsPresenter) checklistView.lastStarted();
        view.open(presenter);
        return presenter;
    }

    /** Opens the category's container and answers its first question with the positive or negative button. */
    private IGCareCategoryPresenter.QuestionRow answer(IGCareCategoryPresenter category, int button)
    {
        new FakeView().open(category);
        category.onButtonPressed(IGCareCategoryPresenter.CATEGORY_NAME);
        IGCareCategoryPresenter.QuestionRow row = category._rows.get(0);
        new FakeView().open(row);
        row.onButtonPressed(button);
        return row;
    }

    private static List<Integer> questions(List<IFormAnswers> rows)
    {
        List<Integer> ids = new ArrayList<>();
        for (IFormAnswers row : rows)
            ids.add(row.getQuestionID());
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void theVisitsCategoriesAreDocumentedAndSavedComplete()
    {
        FakeView view = new FakeView();
        InterventionsAndGoalsPresenter presenter = openFromChecklist(view);
        assertEquals(2, presenter._careCategoryList.size());
        assertEquals("\u2022 Walk to the mailbox", view.texts.get(InterventionsAndGoalsPresenter.GOAL_CARD_TEXT));

        IGCareCategoryPresenter pain = presenter._careCategoryList.get(0);
        IGCareCategoryPresenter.QuestionRow intervention = answer(pain, IGCareCategoryPresenter.QUESTION_POSITIVE);
        assertEquals("done opens the details and the goal", 2, intervention._branchRows.size());
        assertEquals(IGCompletionStatus.PARTIAL, pain.getCategoryCompletionStatus());
        for (PCBasePresenter branch : intervention._branchRows)
            if (branch instanceof IGCareCategoryPresenter.QuestionRow)
            {
                new FakeView().open(branch);
                branch.onButtonPressed(IGCareCategoryPresenter.QUESTION_POSITIVE);
            }
        assertEquals(IGCompletionStatus.COMPLETE, pain.getCategoryCompletionStatus());

        IGCareCategoryPresenter skin = presenter._careCategoryList.get(1);
        IGCareCategoryPresenter.QuestionRow notDone = answer(skin, IGCareCategoryPresenter.QUESTION_NEGATIVE);
        assertTrue(pain.isContainerOpen() == false && skin.isContainerOpen());
        notDone._branchRows.get(0).onTableRowPressed(IGCareCategoryPresenter.QUESTION_BRANCH_CONTAINER, 0, null);
        assertEquals(IGCompletionStatus.COMPLETE, skin.getCategoryCompletionStatus());

        presenter.onButtonPressed(InterventionsAndGoalsPresenter.BTN_COMPLETE);
        assertTrue(view.closed);
        assertEquals(BasePresenter.ResultCodes.Save.Code, presenter.getResultCode());
        assertEquals(java.util.Arrays.asList(51, 52, 54), questions(new FormAnswersQuery(db).loadBy(9001, 'I', null)));
        assertEquals(java.util.Arrays.asList(61), questions(new FormAnswersQuery(db).loadBy(9001, 'G', null)));
        assertTrue(new CompletedItemsQuery(db).isTaskCompleted(9001, VisitItem.InterventionsAndGoals.Description));
    }

    @Test
    public void anUnfinishedCategoryKeepsTheVisitItemOpenAndItsAnswersForLater()
    {
        InterventionsAndGoalsPresenter presenter = openFromChecklist(new FakeView());
        answer(presenter._careCategoryList.get(0), IGCareCategoryPresenter.QUESTION_POSITIVE);
        presenter.onButtonPressed(InterventionsAndGoalsPresenter.BTN_COMPLETE);

        assertEquals(BasePresenter.ResultCodes.Cancel.Code, presenter.getResultCode());
        assertFalse(new CompletedItemsQuery(db).isTaskCompleted(9001, VisitItem.InterventionsAndGoals.Description));
        assertTrue(new FormAnswersQuery(db).loadBy(9001, 'I', null).isEmpty());
        assertEquals(java.util.Arrays.asList(51), questions(new FormAnswersLocalQuery(db).loadBy(9001, 'I', null)));

        FormRunnerSingleton.clear();
        InterventionsAndGoalsPresenter again = openFromChecklist(new FakeView());
        IGCareCategoryPresenter pain = again._careCategoryList.get(0);
        assertEquals(IGCompletionStatus.PARTIAL, pain.getCategoryCompletionStatus());
        assertEquals(IGCompletionStatus.NONE, again._careCategoryList.get(1).getCategoryCompletionStatus());
    }

    @Test
    public void aHospiceVisitShowsThePlanOfCaresInterventionsAndACategoryLeftEmptyClosesAfterThePrompt()
    {
        exec("UPDATE Demographics SET serviceline = 3, serviceLineType = 2");
        exec("INSERT INTO Pathways (PathwayID, scid, ServiceLineID, active) VALUES (40, 11, 3, 'Y')");
        exec("INSERT INTO PatientPlanOfCare (epiid, formid, interventionid, pathwayid, sequence, transtype) VALUES (5001, 500, 51, 40, 2, 'A')");
        state.refreshPatientEpisodeAndVisit(9001);
        FakeView view = new FakeView();
        view.answers.add(ResourceString.ACTION_OK);
        InterventionsAndGoalsPresenter presenter = openFromChecklist(view);

        assertFalse(presenter._careCategoryList.get(0).isEmpty());
        assertTrue("the skin check is not in the plan of care", presenter._careCategoryList.get(1).isEmpty());
        assertTrue(view.closed);
    }

    @Test
    public void withNoInterventionsTheVisitGetsAProvidedCareNote()
    {
        exec("DELETE FROM PatientInterGoalForms");
        exec("INSERT INTO NoteTypes (NoteType, Description) VALUES (4, 'NARRATIVE')");
        FakeView view = new FakeView();
        view.answers.add(ResourceString.ACTION_ENTER_A_NOTE);
        InterventionsAndGoalsPresenter presenter = openFromChecklist(view);

        PCTextEntryPresenter entry = (PCTextEntryPresenter) view.lastStarted();
        new FakeView().open(entry);
        entry.onTextEditChanged(PCTextEntryPresenter.TEXT_ENTRY, "PROVIDED CARE: WOUND DRESSING");
        entry.onButtonPressed(PCTextEntryPresenter.SAVE_BUTTON);
        presenter.childFinished(entry);

        assertTrue(view.closed);
        assertEquals(1, countRows("SELECT COUNT(*) AS N FROM Notes WHERE csvid = 9001 AND NoteText = 'PROVIDED CARE: WOUND DRESSING'"));
    }

    @Test
    public void theMenuOpensTheMedicationUnderstandingWhichSavesWhatThePatientUnderstands()
    {
        exec("INSERT INTO PatientMeds (epiid, PatientID, csvid, medname, Dose, ProcessID) VALUES (5001, 3001, 9001, 'Aspirin', '81 mg', 1)");
        FakeView view = new FakeView();
        InterventionsAndGoalsPresenter presenter = openFromChecklist(view);
        presenter.onOptionsItemSelected(InterventionsAndGoalsPresenter.MENU_MEDS_UNDERSTANDING);

        MedUnderstandingListPresenter list = (MedUnderstandingListPresenter) view.lastStarted();
        FakeView listView = new FakeView().open(list);
        assertEquals(1, list.getListItemCount(MedUnderstandingListPresenter.LIST_VIEW));
        list.onCheckedChanged(MedUnderstandingListPresenter.CHECK_PURPOSE, true);
        list.onButtonPressed(MedUnderstandingListPresenter.SAVE_BUTTON);

        assertTrue(listView.closed);
        assertEquals(1, countRows("SELECT COUNT(*) AS N FROM PatientMedUnderstanding WHERE csvid = 9001 AND purpose = 'Y'"));
    }

    private int countRows(String sql)
    {
        com.zenlano.interfaces.IQueryResult result = db.execQuery(db.createQuery(sql));
        try
        {
            result.moveNext();
            return result.getIntAt("N");
        }
        finally
        {
            result.close();
        }
    }
}
