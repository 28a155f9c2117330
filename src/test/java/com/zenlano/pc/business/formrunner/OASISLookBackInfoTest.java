package com.zenlano.pc.business.formrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenlano.android.pc2_ui.StandInPatient;
import com.zenlano.interfaces.HDateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The OASIS look-back of a question: the patient's latest earlier answer, with its text and category. */
@RunWith(RobolectricTestRunner.class)
public class OASISLookBackInfoTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInPatient patient;

    @Before
    public void setUp()
    {
        patient = new StandInPatient(folder.getRoot());
        patient.exec("INSERT INTO Questions (QUESTIONID, Description, aicid, active) VALUES (1800, 'M1800 Grooming', 4, 'Y')");
        patient.exec("INSERT INTO AssessCategories (aicid, Description) VALUES (4, 'ADL/IADLs')");
        patient.exec("INSERT INTO Answers (answerid, description) VALUES (61, 'Able to groom self')");
        patient.exec("INSERT INTO Answers (answerid, description) VALUES (62, 'Needs help')");
        history(3001, 1800, 61, new HDateTime(2026, 1, 5));
        history(3001, 1800, 62, new HDateTime(2026, 6, 5));
        history(3002, 1800, 61, new HDateTime(2026, 9, 5));
    }

    @After
    public void tearDown()
    {
        patient.getDb().close();
    }

    private void history(int patientId, int question, int answer, HDateTime date)
    {
        patient.exec("INSERT INTO OasisHistory (patientid, questionid, answer, AnswerID, assessmentdate) VALUES (@p, @q, @a, @a, @d)",
                "@p", patientId, "@q", question, "@a", answer, "@d", date);
    }

    @Test
    public void theLookBackShowsTheEpisodesPatientsLatestEarlierAnswer()
    {
        OASISLookBackInfo info = OASISLookBackInfo.createLookBackInfo(patient.getDb(), 5001, 1800);
        assertEquals(1800, info.getQuestionID());
        assertEquals("Needs help", info._answerText);
        assertEquals("ADL/IADLs", info._assessmentCategoryDescription);
    }

    @Test
    public void aMappedQuestionLooksBackAtTheQuestionItStandsFor()
    {
        patient.exec("INSERT INTO OasisQuestionMapping (questionid, mappedquestionid) VALUES (1801, 1800)");
        assertEquals("Needs help", OASISLookBackInfo.createLookBackInfo(patient.getDb(), 5001, 1801)._answerText);
    }

    @Test
    public void anUnknownAnswerIsShownAsNoLongerExistingAndNoHistoryGivesNone()
    {
        patient.exec("UPDATE OasisHistory SET answer = 99 WHERE answer = 62");
        assertEquals(OASISLookBackInfo.NO_LONGER_EXISTS, OASISLookBackInfo.createLookBackInfo(patient.getDb(), 5001, 1800)._answerText);
        assertNull(OASISLookBackInfo.createLookBackInfo(patient.getDb(), 5001, 1700));
    }
}
