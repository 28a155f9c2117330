package com.zenlano.pc.business.patientmedsunderstanding;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenlano.android.pc.ui.HostPCApplication;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.pc.datasource.PresenterDataSource;
import com.zenlano.android.ui.base.Screens;
import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.patientmeds.FDBMedicationDataSourceFactory;
import com.zenlano.pc.business.patientmeds.HazardousDrugsDataSource;
import com.zenlano.pc.business.patientmeds.HazardousDrugsModel;
import com.zenlano.pc.business.patientmeds.PatientMedKitsDataSource;
import com.zenlano.pc.business.patientmeds.PatientMedsDataSourceFactory;
import com.zenlano.pc.business.presenters.medications.MedicationsHelper;
import com.zenlano.pc.constants.ViewTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * From the program's start to Carla's visit and the medication understanding of her two
 * medications (Metformin's as recorded at an earlier visit): the check boxes follow the selected
 * medication, and what is saved for each is read back when the screen opens again.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
@Config(application = HostPCApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MedUnderstandingFromTheStartTest
{
    @Before
    public void newProcess() throws Exception
    {
        Screens.newProcess();
    }

    @After
    public void endProcess() throws Exception
    {
        Screens.endProcess();
    }

    /** Each row of the list: the medication and its purpose, action and side effect answers. */
    private static List<String> rows(ListView list)
    {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
        {
            View row = adapter.getView(i, null, list);
            rows.add(Screens.text(row, R.id.med_understanding_row_medication) + " " + Screens.text(row, R.id.med_understanding_row_purpose)
                    + Screens.text(row, R.id.med_understanding_row_action) + Screens.text(row, R.id.med_understanding_row_side_effect));
        }
        return rows;
    }

    /** The check boxes as they show: purpose, action, side effect. */
    private static String boxes(Activity screen)
    {
        String shown = "";
        for (int id : new int[] { R.id.med_understanding_purpose_check, R.id.med_understanding_action_check, R.id.med_understanding_side_effect_check })
            shown += ((CheckBox) screen.findViewById(id)).isChecked() ? "Y" : "N";
        return shown;
    }

    private static void shows(Activity screen, String answers)
    {
        Screens.idleUntil("the boxes show " + answers, () -> answers.equals(boxes(screen)));
    }

    private static void select(ListView list, int position)
    {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Opens the medication understanding from the visit's screen as the Interventions/Goals menu
     * opens it (the stand-in serves Carla's visit no care plan yet, so that screen closes at once).
     */
    private static Activity openUnderstanding(Activity visit)
    {
        PCState state = PCState.getCurrentPCState();
        IDatabase db = state.getDatabase();
        IApplication app = BasePresenter.getSystemAPI().RunningApplication();
        PresenterDataSource source = new PresenterDataSource(db, app);
        MedUnderstandingModel understanding = new MedUnderstandingModel(new MedUnderstandingDataModel(
                PatientMedUnderstandingDataSourceFactory.getInstance(source, state), state.Episode.getCurrentDateTimeForHIUBranch()));
        MedicationsHelper helper = new MedicationsHelper(state, db, null, null, FDBMedicationDataSourceFactory.getInstance(source, state),
                PatientMedsDataSourceFactory.getInstance(source, state), understanding,
                new HazardousDrugsModel(new HazardousDrugsDataSource(source, state.Patient.getPatientID())),
                new PatientMedKitsDataSource(db, app, state));
        ((IBaseView) visit).startView(ViewTypes.MedsUnderstanding, new MedUnderstandingListPresenter(state, helper));
        Activity meds = Screens.next(visit);
        ListView list = meds.findViewById(R.id.med_understanding_list);
        Screens.idleUntil("Carla's two medications", () -> rows(list).size() == 2);
        return meds;
    }

    /** The understanding records of the medication (its process id) entered in the visit. */
    private static int records(int processId, int csvid)
    {
        IDatabase db = PCState.getCurrentPCState().getDatabase();
        IQuery query = db.createQuery("SELECT COUNT(*) FROM PATIENTMEDUNDERSTANDING WHERE ProcessID = @p AND csvid = @c");
        query.addParameter("@p", processId);
        query.addParameter("@c", csvid);
        return db.execIntScalar(query);
    }

    @Test
    public void understandingTickedForTwoMedicationsIsReadBackForEach() throws Exception
    {
        Activity visit = Screens.startVisit(Screens.patientList(), "Carla");
        Activity meds = openUnderstanding(visit);
        ListView list = meds.findViewById(R.id.med_understanding_list);
        Screens.idleUntil("the first medication's answers", () -> "NNN".equals(boxes(meds)));
        assertEquals(Arrays.asList("Lisinopril NNN", "Metformin NYN"), rows(list));

        // the first medication is selected: its purpose is understood
        meds.findViewById(R.id.med_understanding_purpose_check).performClick();
        Screens.idleUntil("the purpose understood", () -> rows(list).equals(Arrays.asList("Lisinopril YNN", "Metformin NYN")));
        // the second, only looked at: the boxes show its answers of the earlier visit
        select(list, 1);
        shows(meds, "NYN");
        select(list, 0);
        shows(meds, "YNN");
        meds.findViewById(R.id.med_understanding_save).performClick();
        Screens.finish(meds, visit);
        // nothing is entered for the medication only looked at
        assertEquals(0, records(7102, 9001));

        // the second's side effects are understood too
        Activity again = openUnderstanding(visit);
        ListView saved = again.findViewById(R.id.med_understanding_list);
        assertEquals(Arrays.asList("Lisinopril YNN", "Metformin NYN"), rows(saved));
        shows(again, "YNN");
        select(saved, 1);
        shows(again, "NYN");
        again.findViewById(R.id.med_understanding_side_effect_check).performClick();
        Screens.idleUntil("the side effects understood", () -> rows(saved).equals(Arrays.asList("Lisinopril YNN", "Metformin NYY")));
        again.findViewById(R.id.med_understanding_save).performClick();
        Screens.finish(again, visit);
        // entered in this visit, not in the earlier one whose answers it changes
        assertEquals(1, records(7102, 9001));

        Activity last = openUnderstanding(visit);
        ListView read = last.findViewById(R.id.med_understanding_list);
        assertEquals(Arrays.asList("Lisinopril YNN", "Metformin NYY"), rows(read));
        select(read, 1);
        shows(last, "NYY");
    }
}
