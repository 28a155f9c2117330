/*
 * Each test opens a schema database and wraps it in PatientCarePlanDataSource. plan() builds a
 * plan with one problem, goal and intervention, tied by the codes P1, G1 and I1 through one
 * mapping, with documentation for VISIT. The tests save the plan and load it back per discipline,
 * for all disciplines, and per order; they also delete a goal and check how documentation is
 * matched to a visit.
 */
package com.zenlano.android.pc.db.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.pc.datasource.PatientCarePlanDataSource;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlan;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanGoals;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanGoalsDocumentation;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventions;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanInterventionsDocumentation;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanMapping;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanProblems;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A patient's care plan saved through its data source and loaded back per discipline and visit. */
@RunWith(RobolectricTestRunner.class)
public class PatientCarePlanQueriesTest
{
    /**
     * Distinct numbers keep the patient, admission, visit and discipline keys from matching each
     * other by chance; the last test reuses PATIENT as a visit number on purpose.
     */
    private static final int PATIENT = 5, ADMISSION = 50, VISIT = 9, NURSING = 1, THERAPY = 2;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PatientCarePlanDataSource dataSource;

    @Before
    public void setUp() throws Exception
    {
        db = SchemaDatabase.open(folder.getRoot());
        // Every method of this proxy returns null. Calling one with a primitive return type
        // through it would throw NullPointerException, so the data source must not need such
        // values for these calls.
        IApplication app = (IApplication) Proxy.newProxyInstance(IApplication.class.getClassLoader(),
                new Class<?>[] { IApplication.class }, (proxy, method, args) -> null);
        dataSource = new PatientCarePlanDataSource(db, app);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    /**
     * Forces the NEW state and returns the same object, so entities can be built and marked
     * inline.
     */
    private static <T extends LWBase> T asNew(T lw)
    {
        lw.setLWStateForced(LWBase.LWStates.NEW);
        return lw;
    }

    /**
     * The mapping links problem P1, goal G1 and intervention I1 for the patient and admission. The
     * intervention lists only NURSING, and both documentations point at VISIT. The outer lists are
     * fresh ArrayLists so tests can change them; the intervention's documentation list is an
     * immutable singleton.
     */
    private PatientCarePlan plan()
    {
        PatientCarePlanMapping mapping = asNew(new PatientCarePlanMapping(null, "G1", "I1", PATIENT, "P1", ADMISSION, 'A', 7));
        PatientCarePlanProblems problem = asNew(new PatientCarePlanProblems(null, 11, "P1", 3, "Pain", new HDateTime(), 'A', null, 0, 'N'));
        PatientCarePlanGoals goal = asNew(new PatientCarePlanGoals(null, 12, "G1", 3, "Pain below 3", new HDateTime(), 'A', null, null, 0));
        goal.setGoalDocumentation(asNew(new PatientCarePlanGoalsDocumentation(null, 4, new HDateTime(), VISIT, "G1", "met", 'A')));
        PatientCarePlanInterventions intervention = asNew(new PatientCarePlanInterventions(null, 13, "I1", 3, "Teach breathing",
                new HDateTime(), 'A', null, new ArrayList<>(Collections.singletonList(NURSING)), 0, 'N', null));
        intervention.setInterventionDocumentations(Collections.singletonList(asNew(new PatientCarePlanInterventionsDocumentation(
                null, 4, new HDateTime(), VISIT, "done", NURSING, "I1", 'Y', 'A'))));
        return new PatientCarePlan(PATIENT, ADMISSION, new ArrayList<>(Collections.singletonList(mapping)),
                new ArrayList<>(Collections.singletonList(problem)), new ArrayList<>(Collections.singletonList(goal)),
                new ArrayList<>(Collections.singletonList(intervention)), 1);
    }

    @Test
    public void aSavedPlanLoadsBackWithTheVisitsDocumentation()
    {
        dataSource.savePatientCarePlan(VISIT, plan(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());

        // The load for NURSING is expected to bring back the goal's documentation and the
        // intervention's documentation for VISIT.
        PatientCarePlan loaded = dataSource.loadAndBuildPatientCarePlan(PATIENT, NURSING, VISIT, ADMISSION);
        assertEquals("Pain", loaded.getProblems().get(0).getDescription());
        PatientCarePlanGoals goal = loaded.getGoals().get(0);
        assertEquals("Pain below 3", goal.getDescription());
        assertEquals("met", goal.getGoalDocumentation().getStatusReason());
        PatientCarePlanInterventions intervention = loaded.getInterventions().get(0);
        assertEquals(Collections.singletonList(NURSING), intervention.getDisciplines());
        assertEquals("done", intervention.getInterventionDocumentations().get(0).getResponse());
        assertTrue(dataSource.wasSingleInterventionProvidedPerVisit(VISIT));
        // VISIT + 1 has no intervention documentation, so it is expected to report false.
        assertFalse(dataSource.wasSingleInterventionProvidedPerVisit(VISIT + 1));
        assertTrue(dataSource.doesPatientCarePlanDataExistForPatientIdAndDisciplineId(PATIENT, NURSING));
        // Of NURSING and THERAPY, only NURSING is expected back, because the one intervention
        // lists only nursing.
        assertEquals(Collections.singletonList(NURSING),
                dataSource.getValidDisciplineIdsForPatientInterventions(PATIENT, Arrays.asList(NURSING, THERAPY)));
    }

    @Test
    public void anotherDisciplineSeesNoInterventionAndADeletedGoalIsGone()
    {
        dataSource.savePatientCarePlan(VISIT, plan(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        // The intervention lists only NURSING, so a THERAPY load is expected to show none.
        assertTrue(dataSource.loadAndBuildPatientCarePlan(PATIENT, THERAPY, VISIT, ADMISSION).getInterventions().isEmpty());

        PatientCarePlan loaded = dataSource.loadAndBuildPatientCarePlanAllDisciplines(PATIENT, VISIT, ADMISSION);
        List<PatientCarePlanGoals> goals = loaded.getGoals();
        // Only the goal is marked DELETED before the loaded plan is saved again, and the next load
        // is expected to have no goals.
        goals.get(0).setLWStateForced(LWBase.LWStates.DELETED);
        dataSource.savePatientCarePlan(VISIT, loaded, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        assertTrue(dataSource.loadAndBuildPatientCarePlanAllDisciplines(PATIENT, VISIT, ADMISSION).getGoals().isEmpty());
    }

    @Test
    public void thePatientsInterventionsOfAnOrderCarryNoVisitsDocumentation()
    {
        // the visit documented is numbered as the patient is: a load by patient, outside any visit, attaches none of it
        PatientCarePlan plan = plan();
        PatientCarePlanInterventions intervention = plan.getInterventions().get(0);
        // The order guid lets the intervention be loaded by order below.
        intervention.setOrderGuid("ORDER-1");
        intervention.getInterventionDocumentations().get(0).setCsvId(PATIENT);
        dataSource.savePatientCarePlan(PATIENT, plan, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());

        List<PatientCarePlanInterventions> ofOrder = dataSource.loadPatientCarePlanInterventions(PATIENT, "ORDER-1");
        assertEquals("Teach breathing", ofOrder.get(0).getDescription());
        // The documentation row exists with csvid 5, yet neither load by order nor load by patient
        // is expected to attach it.
        assertTrue(ofOrder.get(0).getInterventionDocumentations().isEmpty());
        assertTrue(dataSource.loadPatientCarePlanInterventions(PATIENT).get(0).getInterventionDocumentations().isEmpty());
    }
}
