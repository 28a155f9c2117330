/*
 * Drives the interventions-and-goals screen of visit 9001 through fake views, starting it from the
 * visit checklist as a visit would. Each test gets a fresh database in a temporary folder, renewed
 * by StandInApp. The visit layout's static database field is pointed at that database before the
 * visit is loaded. Tests answer categories through their question rows and branch rows, then check
 * the completion status and the result code. They also check what reached the upload answer table,
 * the local answer table, the completed items, the notes and the medication understanding rows.
 * Some tests edit seed rows with SQL and reload the visit so the state sees the change.
 */
package com.zenlano.pc.business.formrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.db.query.CompletedItemsQuery;
import com.zenlano.android.pc.db.query.FormAnswersLocalQuery;
import com.zenlano.android.pc.db.query.FormAnswersQuery;
import com.zenlano.business.BasePresenter;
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
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The interventions and goals of the stand-in's visit 9001: care category Pain (intervention 51 of
 * form 500, whose "Done" opens the details form 52 and the goal form 600 with goal 61) and Skin
 * (intervention 52 of form 510, whose "Not done" opens the exception codes of form 44).
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class InterventionsAndGoalsPresenterTest
{
    /**
     * A new folder for each test, so no database survives from one test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        // Reset before the visit is built, so no form-runner data held from an earlier test is
        // seen here.
        FormRunnerSingleton.clear();
        state = visitWithCarePlan(folder.getRoot());
        db = state.getDatabase();
    }

    /**
     * Visit 9001 of the stand-in's patient with the care plan above, in a new worker's database that the program
     * renews from the stand-in server (the seed's care plan rows); the visit layout reads this database.
     */
    static PCState visitWithCarePlan(File folder) throws Exception
    {
        PCState state = StandInApp.renewed(folder);
        // The field is static, as the null target of set shows, so it has to be pointed at each
        // test's new database; otherwise the layout keeps the one it was last given, which
        // tearDown has closed.
        Field cached = VisitLayout.class.getDeclaredField("_db");
        cached.setAccessible(true);
        cached.set(null, state.getDatabase());
        // Loads the visit into the state; the state keeps what it loaded, so a test that edits
        // rows afterwards calls this again, as the hospice test does.
        state.refreshPatientEpisodeAndVisit(9001);
        return state;
    }

    private void exec(String sql, Object... nameValues)
    {
        // The trailing arguments are name and value pairs for the SQL's named parameters, such as
        // "@d" followed by its value.
        FakeView.exec(db, sql, nameValues);
    }

    @After
    public void tearDown()
    {
        // Closed after each test, since the next test builds its own database in a new folder.
        db.close();
    }

    /** Opens the screen from the visit's checklist, as the visit does. */
    private InterventionsAndGoalsPresenter openFromChecklist(FakeView view)
    {
        FakeView checklistView = new FakeView();
        // A second view hosts the checklist; the screen under test is whatever the checklist
        // starts when its item is clicked.
        VisitActionsPresenter checklist = new VisitActionsPresenter(state, () -> false);
        checklistView.open(checklist);
        List<VisitLayout.VisitComponent> items = VisitActionsPresenter.getCheckListItems();
        // The item's position is looked up rather than fixed, so a change in the checklist's order
        // does not move the click to another item.
        int position = items.indexOf(VisitLayout.getItem(items, VisitItem.InterventionsAndGoals));
        checklist.onListItemClick(1, position, null);
        // The checklist starts the screen as a child; opening it on the caller's view lets the
        // test read that view's texts, queued prompt answers and closed flag.
        InterventionsAndGoalsPresenter presenter = (InterventionsAndGoalsPresenter) checklistView.lastStarted();
        view.open(presenter);
        return presenter;
    }

    /** Opens the category's container and answers its first question with the positive or negative button. */
    private IGCareCategoryPresenter.QuestionRow answer(IGCareCategoryPresenter category, int button)
    {
        new FakeView().open(category);
        // Pressing the category's name opens its container, which is where its question rows come
        // from; _rows is read only after this.
        category.onButtonPressed(IGCareCategoryPresenter.CATEGORY_NAME);
        IGCareCategoryPresenter.QuestionRow row = category._rows.get(0);
        new FakeView().open(row);
        // The button answers the row, and the row's branch rows follow from that answer, as the
        // tests check through _branchRows.
        row.onButtonPressed(button);
        return row;
    }

    private static List<Integer> questions(List<IFormAnswers> rows)
    {
        List<Integer> ids = new ArrayList<>();
        for (IFormAnswers row : rows)
            ids.add(row.getQuestionID());
        // Sorted, so the comparison does not depend on the order in which the query returns rows.
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void theVisitsCategoriesAreDocumentedAndSavedComplete()
    {
        // the skin check's category has no goal form, as the server may send it: NULL
        exec("UPDATE PatientInterGoalForms SET GoalFormID = NULL WHERE CCID = 8");
        FakeView view = new FakeView();
        InterventionsAndGoalsPresenter presenter = openFromChecklist(view);
        // The indexes 0 and 1 used below rely on Pain coming before Skin in this list.
        assertEquals(2, presenter._careCategoryList.size());
        assertEquals("\u2022 Walk to the mailbox", view.texts.get(InterventionsAndGoalsPresenter.GOAL_CARD_TEXT));

        IGCareCategoryPresenter pain = presenter._careCategoryList.get(0);
        IGCareCategoryPresenter.QuestionRow intervention = answer(pain, IGCareCategoryPresenter.QUESTION_POSITIVE);
        assertEquals("done opens the details and the goal", 2, intervention._branchRows.size());
        // One answered row with two unanswered branches leaves the category partial rather than
        // complete.
        assertEquals(IGCompletionStatus.PARTIAL, pain.getCategoryCompletionStatus());
        // the goal met, and the details that the pain assessment requires typed
        for (PCBasePresenter branch : intervention._branchRows)
        {
            new FakeView().open(branch);
            if (branch instanceof IGCareCategoryPresenter.QuestionRow)
                branch.onButtonPressed(IGCareCategoryPresenter.QUESTION_POSITIVE);
            else
                branch.onTextEditChanged(IGCareCategoryPresenter.DETAILS_TEXT, "Pain 3 of 10");
        }
        assertEquals(IGCompletionStatus.COMPLETE, pain.getCategoryCompletionStatus());

        IGCareCategoryPresenter skin = presenter._careCategoryList.get(1);
        IGCareCategoryPresenter.QuestionRow notDone = answer(skin, IGCareCategoryPresenter.QUESTION_NEGATIVE);
        // Opening the skin container closed the pain one, so only one container is open at a time
        // here.
        assertTrue(pain.isContainerOpen() == false && skin.isContainerOpen());
        // Picking the first exception code of the not-done branch is all the skin category needs
        // to be complete.
        notDone._branchRows.get(0).onTableRowPressed(IGCareCategoryPresenter.QUESTION_BRANCH_CONTAINER, 0, null);
        assertEquals(IGCompletionStatus.COMPLETE, skin.getCategoryCompletionStatus());

        // With every category complete, the complete button saves and closes the screen with the
        // Save code.
        presenter.onButtonPressed(InterventionsAndGoalsPresenter.BTN_COMPLETE);
        assertTrue(view.closed);
        assertEquals(BasePresenter.ResultCodes.Save.Code, presenter.getResultCode());
        // The four intervention answers reached the upload table under type 'I' and the goal's
        // answer under type 'G', and the checklist item is marked done.
        assertEquals(java.util.Arrays.asList(51, 52, 53, 54), questions(new FormAnswersQuery(db).loadBy(9001, 'I', null)));
        assertEquals(java.util.Arrays.asList(61), questions(new FormAnswersQuery(db).loadBy(9001, 'G', null)));
        assertTrue(new CompletedItemsQuery(db).isTaskCompleted(9001, VisitItem.InterventionsAndGoals.Description));
    }

    @Test
    public void anUnfinishedCategoryKeepsTheVisitItemOpenAndItsAnswersForLater()
    {
        InterventionsAndGoalsPresenter presenter = openFromChecklist(new FakeView());
        // Only pain is answered, and its goal and details stay open, so the complete button below
        // cannot save.
        answer(presenter._careCategoryList.get(0), IGCareCategoryPresenter.QUESTION_POSITIVE);
        presenter.onButtonPressed(InterventionsAndGoalsPresenter.BTN_COMPLETE);

        // The screen returns Cancel, nothing reaches the upload table and the item stays open, but
        // the one answer given is kept in the local answer table.
        assertEquals(BasePresenter.ResultCodes.Cancel.Code, presenter.getResultCode());
        assertFalse(new CompletedItemsQuery(db).isTaskCompleted(9001, VisitItem.InterventionsAndGoals.Description));
        assertTrue(new FormAnswersQuery(db).loadBy(9001, 'I', null).isEmpty());
        assertEquals(java.util.Arrays.asList(51), questions(new FormAnswersLocalQuery(db).loadBy(9001, 'I', null)));

        // Cleared so the reopened screen has to rebuild its status from the kept local answers,
        // not from anything held in memory.
        FormRunnerSingleton.clear();
        InterventionsAndGoalsPresenter again = openFromChecklist(new FakeView());
        IGCareCategoryPresenter pain = again._careCategoryList.get(0);
        // Pain comes back partial from its kept answer; skin, never answered, comes back with no
        // status.
        assertEquals(IGCompletionStatus.PARTIAL, pain.getCategoryCompletionStatus());
        assertEquals(IGCompletionStatus.NONE, again._careCategoryList.get(1).getCategoryCompletionStatus());
    }

    @Test
    public void aHospiceVisitShowsThePlanOfCaresInterventionsAndACategoryLeftEmptyClosesAfterThePrompt()
    {
        exec("UPDATE Demographics SET serviceline = 3, serviceLineType = 2");
        exec("INSERT INTO Pathways (PathwayID, scid, ServiceLineID, active) VALUES (40, 11, 3, 'Y')");
        exec("INSERT INTO PatientPlanOfCare (epiid, formid, interventionid, pathwayid, sequence, transtype) VALUES (5001, 500, 51, 40, 2, 'A')");
        // Reloaded so the state sees the edited rows before the screen opens.
        state.refreshPatientEpisodeAndVisit(9001);
        FakeView view = new FakeView();
        // Queued answer for the prompt the screen shows; after OK the screen closes, as the last
        // assertion checks.
        view.answers.add(ResourceString.ACTION_OK);
        InterventionsAndGoalsPresenter presenter = openFromChecklist(view);

        assertFalse(presenter._careCategoryList.get(0).isEmpty());
        assertTrue("the skin check is not in the plan of care", presenter._careCategoryList.get(1).isEmpty());
        assertTrue(view.closed);
    }

    @Test
    public void withNoInterventionsTheVisitGetsAProvidedCareNote()
    {
        // With every row removed the visit has no interventions, so the screen prompts for a
        // provided care note instead.
        exec("DELETE FROM PatientInterGoalForms");
        FakeView view = enterProvidedCareNote("PROVIDED CARE: WOUND DRESSING");
        assertTrue(view.closed);
        assertEquals(1, countRows("SELECT COUNT(*) AS N FROM Notes WHERE csvid = 9001 AND NoteText = 'PROVIDED CARE: WOUND DRESSING'"));

        // the screen opened again edits the visit's note
        enterProvidedCareNote("PROVIDED CARE: WOUND DRESSING AND TEACHING");
        // Still one note for the visit, holding the newer text, so the second entry replaced the
        // first rather than adding a row.
        assertEquals(1, countRows("SELECT COUNT(*) AS N FROM Notes WHERE csvid = 9001"));
        assertEquals(1, countRows("SELECT COUNT(*) AS N FROM Notes WHERE NoteText = 'PROVIDED CARE: WOUND DRESSING AND TEACHING'"));
    }

    /** Opens the screen, chooses to enter a note at its prompt, and saves the text; returns the screen's view. */
    private FakeView enterProvidedCareNote(String text)
    {
        FakeView view = new FakeView();
        // The queued answer picks the note option at the screen's prompt, which starts the text
        // entry read back below.
        view.answers.add(ResourceString.ACTION_ENTER_A_NOTE);
        InterventionsAndGoalsPresenter presenter = openFromChecklist(view);
        PCTextEntryPresenter entry = (PCTextEntryPresenter) view.lastStarted();
        new FakeView().open(entry);
        entry.onTextEditChanged(PCTextEntryPresenter.TEXT_ENTRY, text);
        entry.onButtonPressed(PCTextEntryPresenter.SAVE_BUTTON);
        // The test hands the finished entry back to the screen here; the note counts in the tests
        // depend on this call.
        presenter.childFinished(entry);
        return view;
    }

    @Test
    public void theMenuOpensTheMedicationUnderstandingWhichSavesWhatThePatientUnderstands()
    {
        FakeView view = new FakeView();
        InterventionsAndGoalsPresenter presenter = openFromChecklist(view);
        presenter.onOptionsItemSelected(InterventionsAndGoalsPresenter.MENU_MEDS_UNDERSTANDING);

        // The menu item starts the medication list as the screen's child, which is read back from
        // the screen's view.
        MedUnderstandingListPresenter list = (MedUnderstandingListPresenter) view.lastStarted();
        FakeView listView = new FakeView().open(list);
        // the patient's two medications of the seed
        assertEquals(2, list.getListItemCount(MedUnderstandingListPresenter.LIST_VIEW));
        // Checking purpose and saving writes one row for the visit with purpose 'Y', and the
        // list's view closes.
        list.onCheckedChanged(MedUnderstandingListPresenter.CHECK_PURPOSE, true);
        list.onButtonPressed(MedUnderstandingListPresenter.SAVE_BUTTON);

        assertTrue(listView.closed);
        assertEquals(1, countRows("SELECT COUNT(*) AS N FROM PatientMedUnderstanding WHERE csvid = 9001 AND purpose = 'Y'"));
    }

    private int countRows(String sql)
    {
        // Reads column N of the first row, so the SQL must alias its count as N; the result is
        // closed in finally even when reading fails.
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
