package com.zenlano.pc.business.formrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.FakeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The OASIS look-back of a question: the patient's latest earlier answer, with its text and category, from the
 * history that the program renews from the stand-in server's seed (Carla's goal 61: Met, then Not met; David's
 * later Met; question 62 stands for 61).
 */
@RunWith(RobolectricTestRunner.class)
public class OASISLookBackInfoTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;

    @Before
    public void setUp() throws Exception
    {
        db = StandInApp.renewed(folder.getRoot()).getDatabase();
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void theLookBackShowsTheEpisodesPatientsLatestEarlierAnswer()
    {
        OASISLookBackInfo info = OASISLookBackInfo.createLookBackInfo(db, 5001, 61);
        assertEquals(61, info.getQuestionID());
        assertEquals("Not met", info._answerText);
        assertEquals("a question with no category has an empty one", "", info._assessmentCategoryDescription);
    }

    @Test
    public void aMappedQuestionLooksBackAtTheQuestionItStandsFor()
    {
        assertEquals("Not met", OASISLookBackInfo.createLookBackInfo(db, 5001, 62)._answerText);
    }

    @Test
    public void anUnknownAnswerIsShownAsNoLongerExistingAndNoHistoryGivesNone()
    {
        // an answer that the agency has since removed: no seed row brings one
        FakeView.exec(db, "UPDATE OasisHistory SET answer = 99 WHERE answer = 4");
        assertEquals(OASISLookBackInfo.NO_LONGER_EXISTS, OASISLookBackInfo.createLookBackInfo(db, 5001, 61)._answerText);
        assertNull(OASISLookBackInfo.createLookBackInfo(db, 5001, 51));
    }
}
