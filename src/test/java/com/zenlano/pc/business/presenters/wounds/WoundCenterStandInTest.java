/*
 * Logs in through LoginModel against StandInApp, runs RenewPresenter until it reports Save, then
 * starts visit 9001 and checks the integumentary center's access rules and the wound that
 * WoundHelper reads from the renewed database. The login's PCState carries that database through
 * every step, so the test waits for the renew before it touches the visit.
 */
package com.zenlano.pc.business.presenters.wounds;

import com.zenlano.pc.business.presenters.FakeView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.RenewPresenter;
import com.zenlano.pc.business.presenters.login.LoginModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Proxy;

/**
 * After the login and renew from the stand-in server, the skilled nursing visit offers the
 * integumentary command center, which lists the patient's wound with its last assessment.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class WoundCenterStandInTest
{
    /**
     * Gives each run a fresh folder for StandInApp's files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theVisitsCenterListsThePatientsWoundWithItsLastAssessment() throws Exception
    {
        // StandInApp is installed into the temporary folder before the login, which goes through
        // its fake IApplicationAPI.
        StandInApp.install(folder.getRoot());
        LoginModel login = new LoginModel(StandInApp.fake(IApplicationAPI.class));
        assertEquals(LoginModel.LoginResult.SUCCESS, login.login("DEMO", "101", "Welcome#2026"));
        PCState state = login.getPCState();
        RenewPresenter renew = new RenewPresenter(state);
        // The proxy view answers false for boolean methods and 0 for int methods; a null there
        // would fail when unboxed to the primitive return type.
        renew.onCreatedFromView((IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(), new Class<?>[] { IBaseView.class },
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null), null);
        // Polls every 100 ms until the renew reports Save: at most 6000 rounds (600 s), but after
        // the first 600 rounds (60 s) it keeps waiting only while StandInApp.sessionRuns() is
        // true.
        for (int i = 0; i < 6000 && renew.getResultCode() != BasePresenter.ResultCodes.Save.Code
                && (i < 600 || StandInApp.sessionRuns()); i++)
            Thread.sleep(100);
        // Fails here when the loop ran out before the renew saved.
        assertEquals(BasePresenter.ResultCodes.Save.Code, renew.getResultCode());
        IDatabase db = state.getDatabase();

        FakeView.startVisit(state, 9001);
        // The visit both offers the new center and requires it.
        assertTrue(IntegumentaryCommandCenterNewPresenter.accessIsAvailableToNewICC(db, state));
        assertTrue(IntegumentaryCommandCenterNewPresenter.accessIsRequiredToNewICC(db, state));

        WoundHelper helper = new WoundHelper(db, state);
        // The renewed episode has exactly one wound in the summary.
        assertEquals(1, helper.getSummary().size());
        WoundSummaryItem item = helper.getSummary().get(0);
        assertEquals("#1 Sacrum - PRESSURE ULCER STAGE II", helper.getWoundDescription(item.getWound()));
        QuestionAndAnswerSet last = item.getLatestQuestionAndAnswerSet();
        // The latest question-and-answer set is looked up by question id: 11 and the measurements
        // question are checked.
        assertEquals("Slough", last.getQuestionAndAnswer(11).getanswer());
        assertEquals("3.5 x 2 x 0.5", last.getQuestionAndAnswer(QuestionAndAnswerSet.MEASUREMENTS_QUESTION_ID).getanswer());
        assertEquals(4, helper.getSummaryQuestions().size());
        // Its orders are there, nothing of this visit is documented yet.
        assertTrue(item.getWound().hasOrderCurrent());
        assertTrue(!helper.isDocumentationComplete(item.getWound()));
    }
}
