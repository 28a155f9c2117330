/*
 * Checks PdgmGrouperAnswersQuery.loadFromCSVId against answers written straight into a newly
 * installed database. setUp adds two visits, 9001 with episode timing 1 and 9002 without. It also
 * adds five questions of form 1 with their types and multiselect flags, and the descriptions of
 * the list answers. Each test writes raw answer strings for one visit and checks what the grouper
 * reads: codes taken from descriptions, truncated numbers, flags for multi-select options,
 * admission sources and the inpatient event date. Visits with no answers, empty answers, or answer
 * ids without a description read as 0, -1, an empty list or null.
 */
package com.zenlano.pc.business.grouper.PDGM;

import com.zenlano.android.db.sqlite.Database;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.clientcalendar.pdgm.PDGMGrouperAnswers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The OASIS answers of a visit as the PDGM grouper reads them: single-select lists coded from
 * their answer's description, multi-select lists as one flag per option, numbers truncated,
 * episode timing from the visit, admission sources and the inpatient event date.
 */
@RunWith(RobolectricTestRunner.class)
public class PdgmGrouperAnswersQueryTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Database db;

    @Before
    public void setUp() throws Exception
    {
        db = StandInApp.install(folder.getRoot());
        db.open("");
        // Only 9001 has an episode timing; 9002 has none, which the second test reads as -1.
        db.execNonQueryRaw("INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode, episodetiming) VALUES (9001, 5001, 'P', 'SN11', 1)");
        db.execNonQueryRaw("INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode) VALUES (9002, 5002, 'P', 'SN11')");
        question(929210, "L", 0);   // M1800 grooming
        question(900214, "L", 0);   // M1820 dressing lower body
        question(900216, "N", 0);   // M1830 bathing, as a number here
        question(921033, "L", 1);   // M1033 hospitalisation risks
        question(900289, "L", 1);   // M1000 admission sources
        possible(929210, 501, "2 - Someone must help");
        possible(900214, 502, "No help needed");
        possible(900289, 601, "3 - Skilled nursing facility");
        possible(900289, 602, "5 - Inpatient rehabilitation");
    }

    private void question(int questionId, String answerType, int multiselect)
    {
        // Every question belongs to form 1; the answer type is "L" for a list or "N" for a number,
        // and multiselect 1 marks a list with several choices.
        db.execNonQueryRaw("INSERT INTO FormQuestions (FormID, QuestionID, AnswerType, Multiselect) VALUES (1, "
                + questionId + ", '" + answerType + "', " + multiselect + ")");
    }

    private void possible(int questionId, int answerId, String description)
    {
        // The answer id must be possible for the question and also have a description, from which
        // the grouper takes its code.
        db.execNonQueryRaw("INSERT INTO PossibleAnswers (FormID, QuestionID, AnswerID, active) VALUES (1, " + questionId + ", " + answerId + ", 'Y')");
        db.execNonQueryRaw("INSERT INTO Answers (answerid, description, active) VALUES (" + answerId + ", '" + description + "', 'Y')");
    }

    private void answer(int csvid, int questionId, String answer)
    {
        // Answers are stored as text: a single answer id, a comma-separated list of ids, a number
        // or a date.
        db.execNonQueryRaw("INSERT INTO FormAnswers (csvid, formid, questionid, answer) VALUES (" + csvid + ", 1, " + questionId + ", '" + answer + "')");
    }

    @Test
    public void answersOfTheVisitAreReadForTheGrouper()
    {
        answer(9001, 929210, "501");
        answer(9001, 900214, "502");
        answer(9001, 900216, "2.7");
        answer(9001, 921033, "921957,921006");
        answer(9001, 900289, "601,602");
        // Question 900290 has no FormQuestions row, yet this text is still read as the inpatient
        // event date.
        answer(9001, 900290, "11/20/2026");
        // another visit's answer is not read
        answer(9002, 900212, "3");

        // Only visit 9001's answers are read; the answer written for 9002 leaves nothing here.
        PDGMGrouperAnswers answers = PdgmGrouperAnswersQuery.loadFromCSVId(db, 9001);

        assertEquals(Integer.valueOf(1), answers.getM0110EpisodeTiming());
        // Sources 601 and 602 come back as "3" and "5", the numbers in front of their
        // descriptions.
        assertEquals(Arrays.asList("3", "5"), answers.getM1000AdmissionSource());
        HDateTime event = answers.getM1005InpatientEventDate();
        assertEquals(2026, event.getYear());
        // The text's month 11 reads back as 10, so months here count from zero.
        assertEquals(10, event.getMonth());
        assertEquals(20, event.getDayOfMonth());

        // "2 - Someone must help" is coded 2 from the number before its dash, "No help needed",
        // with no number, as 0, and the number 2.7 is truncated to 2.
        assertEquals(Integer.valueOf(2), answers.getM1800Grooming());
        assertEquals(Integer.valueOf(0), answers.getM1820CurDressLower());
        assertEquals(Integer.valueOf(2), answers.getM1830CrntBathg());
        // M1810 was never answered for this visit, so it reads as 0.
        assertEquals(Integer.valueOf(0), answers.getM1810CurDressUpper());

        // The two option ids given turn on the falls and more-than-five-medications flags; the
        // other flags stay 0.
        assertEquals(Integer.valueOf(1), answers.getM1033FallsHistory());
        assertEquals(Integer.valueOf(1), answers.getM1033TakingMore5Meds());
        assertEquals(Integer.valueOf(0), answers.getM1033UnintentWeightLoss());
        assertEquals(Integer.valueOf(0), answers.getM1033NoneOfAbove());
    }

    @Test
    public void aVisitWithoutAnswersGivesZerosAndUnknownTiming()
    {
        // A date that cannot be read leaves the event date null rather than failing the load.
        answer(9002, 900290, "not a date");

        PDGMGrouperAnswers answers = PdgmGrouperAnswersQuery.loadFromCSVId(db, 9002);

        // 9002 has no episode timing, so it reads as -1; its source list is empty and its scores
        // are 0.
        assertEquals(Integer.valueOf(-1), answers.getM0110EpisodeTiming());
        assertEquals(Collections.emptyList(), answers.getM1000AdmissionSource());
        assertNull(answers.getM1005InpatientEventDate());
        assertEquals(Integer.valueOf(0), answers.getM1800Grooming());
        assertEquals(Integer.valueOf(0), answers.getM1033FallsHistory());

        // a visit that is not on the device at all
        assertEquals(Integer.valueOf(-1), PdgmGrouperAnswersQuery.loadFromCSVId(db, 9999).getM0110EpisodeTiming());
    }

    @Test
    public void unansweredQuestionsAndUnknownSourcesReadAsZeroOrNothing()
    {
        // Empty answer strings read as 0 for both a list question and a number question.
        answer(9002, 929210, "");
        answer(9002, 900216, "");
        answer(9002, 900289, "601,603");

        PDGMGrouperAnswers answers = PdgmGrouperAnswersQuery.loadFromCSVId(db, 9002);

        assertEquals(Integer.valueOf(0), answers.getM1800Grooming());
        assertEquals(Integer.valueOf(0), answers.getM1830CrntBathg());
        // 603 has no PossibleAnswers or Answers row, so it is dropped and only 601's code "3"
        // remains.
        assertEquals(Arrays.asList("3"), answers.getM1000AdmissionSource());
    }
}
