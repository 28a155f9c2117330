package com.zenlano.pc.business.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.core.android.ResourcesAPI;
import com.zenlano.android.pc.datasource.PDGMPeriodsDataSource;
import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.EpisodeDatesModel;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.ResourceString;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.VisitLayout;
import com.zenlano.pc.business.VisitTools;
import com.zenlano.pc.business.presenters.wounds.WoundDocumentPresenter;
import com.zenlano.pc.constants.AssessmentLocation;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.VisitItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The visit started from the patient list opens its checklist, which opens the wound document
 * editor of the visit for the integumentary command center: none when the patient has no wounds,
 * the app's own wound document when it has, and with the external wound app on, that app only
 * when the episode has a wound order.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitActionsPresenterTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        db = StandInApp.install(folder.getRoot());
        db.open();
        Field cached = VisitLayout.class.getDeclaredField("_db");
        cached.setAccessible(true);
        cached.set(null, null);
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, firstname, lastname) VALUES (7, 70, 'Jane', 'Doe')");
        FakeView.exec(db, "INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode, VisitDate) VALUES (100, 7, 'S', 'SN11', @d)", "@d", new HDateTime());
        FakeView.exec(db, "INSERT INTO ServiceCodes (SvcCode, SvcCodeID, Discipline, DisciplineID, PointCareFormat) VALUES ('SN11', 11, 'SN', 1, 'B')");
        FakeView.exec(db, "INSERT INTO AssessCategories (ServiceCode, Location, newintegumentary, Seq) VALUES ('SN11', @l, 'Y', 1)",
                "@l", AssessmentLocation.PHYSICAL_ASSESSMENT.Code);
        state = new PCState(db);
        state.refreshPatientEpisodeAndVisit(100);
    }

    @After
    public void tearDown() throws Exception
    {
        db.close();
        // the texts stay with the application's resources otherwise
        StandInApp.forgetResources();
    }

    @Test
    public void theCenterItemOpensTheVisitsWoundEditor()
    {
        // The visit picked in the patient list is started: its checklist opens.
        PatientListActionPresenter action = new PatientListActionPresenter(state, null, null, null,
                new EpisodeDatesModel(state, new PDGMPeriodsDataSource(new BaseDataSource(db, null))));
        FakeView actionView = new FakeView().open(action);
        action.onButtonPressed(PatientListActionPresenter.START_VISIT_BUTTON);
        assertEquals(ViewTypes.VisitActions, actionView.started.get(0)[0]);
        VisitActionsPresenter visit = (VisitActionsPresenter) actionView.lastStarted();
        FakeView view = new FakeView().open(visit);
        assertTrue(VisitLayout.getItem(VisitActionsPresenter.getCheckListItems(), VisitItem.IntegumentaryCommandCenter) != null);

        // No wound yet: the user is asked, and "no wounds" completes the item with no editor.
        view.answers.add(ResourceString.Wounds_No_Wounds);
        visit.launchWoundDocumentEditor();
        assertTrue(view.started.isEmpty());
        assertTrue(VisitTools.isTaskCompleted(state, VisitItem.IntegumentaryCommandCenter));

        // A wound of the episode: the app's own wound document opens.
        FakeView.exec(db, "INSERT INTO PatientICCWounds (epiid, WoundID, WoundNumber, WoundActive) VALUES (7, 40, 1, 'Y')");
        visit.launchWoundDocumentEditor();
        assertTrue(view.lastStarted() instanceof WoundDocumentPresenter);
        assertEquals(VisitItem.IntegumentaryCommandCenter, visit.getVisitItem());

        // The external wound app is on, but the episode has no wound order: it is refused, with the reason
        // (the application's own resource texts).
        StandInApp.ANSWERS.put("Resources", new ResourcesAPI(RuntimeEnvironment.getApplication()));
        FakeView swiftView = new FakeView();
        VisitActionsPresenter swiftVisit = new VisitActionsPresenter(state, () -> true);
        swiftView.open(swiftVisit);
        swiftVisit.launchWoundDocumentEditor();
        assertTrue(swiftView.started.isEmpty());
        assertEquals(List.of(ResourceString.WOUNDS_EXTERNAL_DOCUMENT_EDITOR_NO_WOUND_ORDER_FOUND.toString()), swiftView.messages);
    }
}
