/*
 * Checks the bereavement risk assessment list against a small database. setUp stores one patient,
 * two weighted questions, two risk levels and two dated assessments of two answers each. Only
 * after that does it build the PCState and load episode 7 into it. open wires a data source,
 * helper and presenter over that same database and state, so each test varies only the contact id.
 * Results are read back through FakeView, which records the texts and messages the presenter
 * shows.
 */
package com.zenlano.pc.business.presenters.bereavement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.datasource.AssessCategoriesDataSource;
import com.zenlano.android.pc.datasource.bereavement.BereavementRiskAssessmentPatientDataSource;
import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.bereavement.BereavementHelper;
import com.zenlano.pc.business.formrunner.AssessCategoriesModel;
import com.zenlano.pc.business.presenters.FakeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bereavement risk assessments of the patient's contact, as the client menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class BereavementRiskAssessmentListPresenterTest
{
    /**
     * Each test gets a new folder for its database file, so no rows carry over from one test to
     * the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        db = FakeView.openDatabase(folder.getRoot());
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, lastname, firstname) VALUES (7, 70, 'Doe', 'Ann')");
        FakeView.exec(db, "INSERT INTO BereavementRiskAssessmentQuestions (brqId, brqQuestion, brqWeight, brqActive) VALUES (1, 'Lives alone', 3, 'Y')");
        FakeView.exec(db, "INSERT INTO BereavementRiskAssessmentQuestions (brqId, brqQuestion, brqWeight, brqActive) VALUES (2, 'Prior losses', 2, 'Y')");
        FakeView.exec(db, "INSERT INTO BereavementRiskLevels (brlId, brlDescription, brlQualifyScore, brlActive) VALUES (1, 'Low', 0, 'Y')");
        FakeView.exec(db, "INSERT INTO BereavementRiskLevels (brlId, brlDescription, brlQualifyScore, brlActive) VALUES (2, 'High', 4, 'Y')");
        // Assessment 100 answers yes only to the weight-3 question, so its expected score is 3.
        // Assessment 101 answers yes to both, 3 + 2 = 5, which reaches the High level's qualifying
        // score of 4. Its date is the later one, which is why it is expected as the first row.
        answer(100, 1, 'Y', 3, new HDateTime(2020, 1, 5));
        answer(100, 2, 'N', 2, new HDateTime(2020, 1, 5));
        answer(101, 1, 'Y', 3, new HDateTime(2020, 3, 5));
        answer(101, 2, 'Y', 2, new HDateTime(2020, 3, 5));
        // The rows must exist before the state is built and episode 7 is refreshed, because the
        // presenter reads the current patient through this state.
        state = new PCState(db);
        state.refreshCurrentPatientEpisode(7);
    }

    /**
     * Stores one answer row under bcId 5 and patient 70, the PatientID of episode 7. The answer
     * char is passed as a one-letter string.
     */
    private void answer(int assessmentId, int questionId, char answer, int weight, HDateTime date) throws Exception
    {
        FakeView.exec(db, "INSERT INTO BereavementRiskAssessmentHistory (bcId, patientId, bcrAssessmentId, bcrdQuestionId, bcrdAnswer, bcrdWeight,"
                        + " bcrAssessedBy, bcrAssessmentDiscipline, bcrAssessmentDate, bcrActive) VALUES (5, 70, @id, @q, @a, @w, 'Smith', 'MSW', @d, 'Y')",
                "@id", assessmentId, "@q", questionId, "@a", String.valueOf(answer), "@w", weight, "@d", date);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    /**
     * A null contactId is the case expected to list both stored assessments; any other id selects
     * by contact.
     */
    private BereavementRiskAssessmentListPresenter open(Integer contactId)
    {
        BaseDataSource base = new BaseDataSource(db, null);
        AssessCategoriesModel categories = new AssessCategoriesModel(new AssessCategoriesDataSource(base));
        BereavementRiskAssessmentPatientDataSource dataSource = new BereavementRiskAssessmentPatientDataSource(base, contactId, 70, "Doe, Ann");
        return new BereavementRiskAssessmentListPresenter(state, new BereavementHelper(dataSource, categories, state), 0, "Doe, Ann", categories);
    }

    @Test
    public void theContactsAssessmentsAreListedNewestFirstWithScoreAndRiskLevel()
    {
        BereavementRiskAssessmentListPresenter list = open(null);
        FakeView view = new FakeView().open(list);
        int id = BereavementRiskAssessmentListPresenter.LIST_VIEW;
        assertEquals(2, list.getListItemCount(id));
        // Row 0 has score 5, which is at least the High level's 4. Row 1 has score 3, which falls
        // between Low's 0 and High's 4.
        assertEquals("Risk level: High (score 5)", FakeView.rowText(list.getListItemData(id, 0), BereavementRiskAssessmentListPresenter.ITEM_RISK_LEVEL));
        assertEquals("Risk level: Low (score 3)", FakeView.rowText(list.getListItemData(id, 1), BereavementRiskAssessmentListPresenter.ITEM_RISK_LEVEL));
        assertEquals("Smith", FakeView.rowText(list.getListItemData(id, 1), BereavementRiskAssessmentListPresenter.ITEM_ASSESSED_BY));

        // Clicking row 1, the older assessment, shows its answers in a message, and its 'N' answer
        // must read as No. The last message is taken because the view keeps every message shown so
        // far.
        list.onListItemClick(id, 1, null);
        String shown = view.messages.get(view.messages.size() - 1);
        assertTrue(shown, shown.contains("Lives alone: Yes") && shown.contains("Prior losses: No"));
    }

    @Test
    public void aContactWithoutAssessmentsShowsTheEmptyMessage()
    {
        // All answers were stored under bcId 5, so contact 6 has none: the list is empty and the
        // empty message is set instead.
        BereavementRiskAssessmentListPresenter list = open(6);
        FakeView view = new FakeView().open(list);
        assertEquals(0, list.getListItemCount(BereavementRiskAssessmentListPresenter.LIST_VIEW));
        assertTrue(view.texts.get(BereavementRiskAssessmentListPresenter.EMPTY_MESSAGE).startsWith("There are no"));
    }
}
