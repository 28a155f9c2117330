package com.zenlano.pc.business.careplan;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.android.pc.datasource.PresenterDataSource;
import com.zenlano.android.pc.framework.ViewFactory;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.pc2_ui.PatientHostApplication;
import com.zenlano.android.pc2_ui.StandInPatient;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.core.presenter.PresenterEngine;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.SwiftIntegrationModelFactory;
import com.zenlano.pc.interfaces.NoVisitContext;
import com.zenlano.pc.constants.PatientCarePlanViewMode;
import com.zenlano.pc.constants.ViewTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The care plan of the stand-in's patient on its screens, opened as the client menu opens them: a
 * problem picked from the discipline's template in the picker comes back to the care plan, which
 * saves it and opens it on the edit screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PatientHostApplication.class)
public class PatientCarePlanScreensTest
{
    private static final int NURSING = 1;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInPatient patient;
    private PatientHostApplication host;

    @Before
    public void setUp() throws Exception
    {
        StandInApp.forgetResources();
        host = (PatientHostApplication) RuntimeEnvironment.getApplication();
        BusinessApplication.setApplication(host);
        patient = new StandInPatient(folder.getRoot());
        patient.exec("INSERT INTO ClientAdmissions (admissionId, patientId, epiid) VALUES (50, 3001, 5001)");
        PatientHostApplication.signIn(patient.getDb());
        PCState.setCurrentPCState(patient.getPcState());
    }

    @After
    public void tearDown()
    {
        PatientHostApplication.signOut();
        PCState.setCurrentPCState(null);
        BusinessApplication.setApplication(null);
        patient.getDb().close();
    }

    /** The nursing care plan as the client menu builds it. */
    private PatientCarePlanModel model()
    {
        return CarePlanModelFactory.outsideVisitModel(patient.getPcState(), new PresenterDataSource(patient.getDb(), host), NURSING);
    }

    /** Opens the care plan screen from a parent screen, as the client menu does. */
    private Activity carePlanScreen()
    {
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        PCState state = patient.getPcState();
        ViewFactory.startView(ViewTypes.PatientCarePlan, new PatientCarePlanPresenter(state, model(), PatientCarePlanViewMode.OutOfVisit,
                SwiftIntegrationModelFactory.Companion.CreateInstance(patient.getDb(), state.Episode, state.Episode, new NoVisitContext())), parent);
        return Screens.next(parent);
    }

    /** The view of the row at position of a RecyclerView, once the list shows its rows (laid out as a frame does). */
    private static <T extends View> T inRow(Activity screen, int list, int position, int view)
    {
        RecyclerView rows = screen.findViewById(list);
        Screens.idleUntil("row " + position, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rows.findViewHolderForAdapterPosition(position) != null
                    && rows.findViewHolderForAdapterPosition(position).itemView.findViewById(view) != null;
        });
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    @Test
    public void aProblemPickedFromTheTemplateIsSavedToTheCarePlan()
    {
        patient.exec("INSERT INTO Disciplines (dsc_id, Code, Description, active) VALUES (1, 'SN', 'Skilled nursing', 'Y')");
        patient.exec("INSERT INTO CarePlanProblems (problemid, setid, description, sortorder) VALUES (7, 1, 'Acute pain', 1)");
        patient.exec("INSERT INTO CarePlanMapping (problemid, interventionid) VALUES (7, 70)");
        patient.exec("INSERT INTO CarePlanInterventionDisciplineMapping (interventionid, dsc_id) VALUES (70, 1)");
        Activity carePlan = carePlanScreen();

        carePlan.findViewById(R.id.list_screen_button).performClick();
        Activity picker = Screens.next(carePlan);
        TextView template = inRow(picker, R.id.careplan_picker_list, 0, R.id.careplan_picker_row_text);
        assertEquals("Acute pain", template.getText().toString());
        ((View) inRow(picker, R.id.careplan_picker_list, 0, R.id.careplan_picker_row_check)).performClick();
        // next: the pick goes back to the care plan, which saves it and opens it for its goals
        picker.findViewById(R.id.careplan_picker_next).performClick();
        Screens.finish(picker, carePlan);

        Activity edit = Screens.next(carePlan);
        assertEquals(PatientCarePlanEditPresenter.class, PresenterEngine.getPresenter(edit.getIntent().getIntExtra(BaseView.BASE_VIEW_PRESENTER_TAG, 0)).getClass());
        List<PatientCarePlanProblemSet> saved = model().getProblemSets();
        assertEquals(1, saved.size());
        assertEquals("Acute pain", saved.get(0).getText());
    }
}
