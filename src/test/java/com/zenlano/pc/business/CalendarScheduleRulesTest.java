/*
 * Checks how CalendarScheduleRules turns one skilled nursing visit's stored rows into minimum and
 * maximum visit counts. Each test builds a PCState for visit 9001 on a per-test database, then
 * reads the limits and lists after calculateAllRules. The first test traces a full case through
 * the diagnosis severity, plan-of-care intervention, functional score and treatment code rows. The
 * second test shows that missing assessment parts make the calculation fail, and that its error
 * message names each missing part.
 */
package com.zenlano.pc.business;

import com.zenlano.android.db.sqlite.Database;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The visit limits that the calendar of an SN visit is validated against: from the severity of
 * the treated diagnoses and the interventions of the plan of care, from the functional score,
 * and the add-on disciplines and aide service codes of the treatment codes.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarScheduleRulesTest
{
    /**
     * JUnit gives each test a new temporary folder, so each database starts from the setUp rows
     * alone.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Database db;

    @Before
    public void setUp() throws Exception
    {
        // StandInApp installs the database under that folder, and it must be opened before any
        // rows are inserted.
        db = StandInApp.install(folder.getRoot());
        db.open("");
        // Episode 5001 spans the visit's date, so the visit that PCState loads lies inside its
        // episode.
        db.execNonQueryRaw("INSERT INTO Demographics (epiid, PatientID, serviceLineType, episodestartdate, episodeenddate)"
                + " VALUES (5001, 3001, 1, '2026-11-01 00:00:00', '2026-12-30 00:00:00')");
        db.execNonQueryRaw("INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode, VisitDate) VALUES (9001, 5001, 'P', 'SN11', '2026-12-17 09:00:00')");
        // One SN code plus an active and an inactive HHA code, so the aide code list can show that
        // only the active one is picked.
        db.execNonQueryRaw("INSERT INTO ServiceCodes (SvcCode, Discipline, PointCareFormat, active) VALUES ('SN11', 'SN', 'B', 'Y')");
        db.execNonQueryRaw("INSERT INTO ServiceCodes (SvcCode, Discipline, PointCareFormat, active) VALUES ('HHA11', 'HHA', 'O', 'Y')");
        db.execNonQueryRaw("INSERT INTO ServiceCodes (SvcCode, Discipline, PointCareFormat, active) VALUES ('HHA99', 'HHA', 'O', 'N')");
    }

    /**
     * Loads the patient, episode and visit for the csvid into a new PCState, which
     * CalendarScheduleRules needs alongside the database.
     */
    private PCState visit(int csvid)
    {
        PCState state = new PCState(db);
        state.refreshPatientEpisodeAndVisit(csvid);
        return state;
    }

    @Test
    public void limitsOfAnSNVisitComeFromSeverityInterventionsAndFunctionalScore()
    {
        // Severities 2 and 4 average 3; the V code is left out of the average.
        db.execNonQueryRaw("INSERT INTO PatientDiagnosis (epiid, Seq, ICDCode, Severity, Treat, Approved, transtype) VALUES (5001, 10, 'I10', 2, 1, 'Y', 'S')");
        db.execNonQueryRaw("INSERT INTO PatientDiagnosis (epiid, Seq, ICDCode, Severity, Treat, Approved, transtype) VALUES (5001, 20, 'I50.9', 4, 1, 'Y', 'S')");
        // Untreated diagnosis: its severity must not lower the average.
        db.execNonQueryRaw("INSERT INTO PatientDiagnosis (epiid, Seq, ICDCode, Severity, Treat, Approved, transtype) VALUES (5001, 30, 'J44.9', 0, 0, 'Y', 'S')");
        db.execNonQueryRaw("INSERT INTO PatientDiagnosis (epiid, Seq, ICDCode, Severity, Treat, Approved, transtype) VALUES (5001, 40, 'V58.61', 1, 1, 'Y', 'S')");
        // The average of 3 falls in the second band, giving 4 interventions per visit and 2 added
        // visits.
        db.execNonQueryRaw("INSERT INTO SeverityLevel (Discipline, MinScore, MaxScore, IntPerVisit, AddVisits, active) VALUES ('SN', 0, 2.5, 2, 1, 'Y')");
        db.execNonQueryRaw("INSERT INTO SeverityLevel (Discipline, MinScore, MaxScore, IntPerVisit, AddVisits, active) VALUES ('SN', 2.5, 5, 4, 2, 'Y')");
        // Ten distinct interventions of the visit's SN pathway (one repeated).
        db.execNonQueryRaw("INSERT INTO PatientPathways (csvid, epiid, PathwayID, discipline, transtype) VALUES (9001, 5001, 1, 'SN', 'A')");
        for (int intervention = 1; intervention <= 10; intervention++)
            db.execNonQueryRaw("INSERT INTO PatientPlanOfCare (epiid, pathwayid, interventionid) VALUES (5001, 1, " + intervention + ")");
        // A repeat of intervention 3, so the distinct count stays at 10, not 11.
        db.execNonQueryRaw("INSERT INTO PatientPlanOfCare (epiid, pathwayid, interventionid) VALUES (5001, 1, 3)");
        // The two F-type answer scores add up to the functional score, 12 + 18 = 30.
        db.execNonQueryRaw("INSERT INTO FormAnswers (csvid, formid, questionid, answer, FType, score) VALUES (9001, 1, 1, 1, 'F', 12)");
        db.execNonQueryRaw("INSERT INTO FormAnswers (csvid, formid, questionid, answer, FType, score) VALUES (9001, 1, 2, 1, 'F', 18)");
        // A score of 30 is past the first band's maximum of 29, so the 30–60 band's 3 and 8 apply.
        db.execNonQueryRaw("INSERT INTO FunctionalLevel (minScore, maxScore, minVisits, maxVisits, active) VALUES (0, 29, 2, 4, 'Y')");
        db.execNonQueryRaw("INSERT INTO FunctionalLevel (minScore, maxScore, minVisits, maxVisits, active) VALUES (30, 60, 3, 8, 'Y')");
        // Only code 1 gives an add-on: code 2's add-on is SN, the visit's own discipline, and code
        // 3 is untreated.
        db.execNonQueryRaw("INSERT INTO PatientTreatmentCodes (csvid, epiid, tc_id, Treat, AddOn, Discipline, transtype) VALUES (9001, 5001, 1, 1, 'PT', 'SN', 'S')");
        db.execNonQueryRaw("INSERT INTO PatientTreatmentCodes (csvid, epiid, tc_id, Treat, AddOn, Discipline, transtype) VALUES (9001, 5001, 2, 1, 'SN', 'HHA', 'S')");
        db.execNonQueryRaw("INSERT INTO PatientTreatmentCodes (csvid, epiid, tc_id, Treat, AddOn, Discipline, transtype) VALUES (9001, 5001, 3, 0, 'OT', 'SN', 'S')");

        CalendarScheduleRules rules = new CalendarScheduleRules(db, visit(9001));
        assertTrue(rules.calculateAllRules());

        assertEquals(3.0, rules.getAvgSeverityLevel(), 0.001);
        assertEquals(10, rules.getDistinctInterventionsCount());
        // ceil(10 / 4) + the SOC visit, and 2 more allowed
        assertEquals(4, rules.getSeverityMinVisits());
        // The minimum of 4 plus the band's 2 added visits.
        assertEquals(6, rules.getSeverityMaxVisits());
        assertEquals(30, rules.getFunctionalScore());
        assertEquals(3, rules.getFunctionalMinVisits());
        assertEquals(8, rules.getFunctionalMaxVisits());
        // the visit's own discipline and untreated codes are no add-ons; only active aide codes
        assertEquals(Collections.singletonList("PT"), rules.getAddOnDisciplines());
        // HHA99 is inactive, so only HHA11 is listed.
        assertEquals(Arrays.asList("HHA11"), rules.getHHAServiceCodes());
    }

    @Test
    public void aVisitWithoutItsAssessmentCannotBeValidatedAndSaysWhatIsMissing()
    {
        // No diagnosis, treatment code or functional answer rows exist for this visit yet.
        CalendarScheduleRules rules = new CalendarScheduleRules(db, visit(9001));
        assertFalse(rules.calculateAllRules());
        String message = rules.getErrorMessage();
        assertTrue(message, message.contains("Complete Diagnoses/Procedures"));
        assertTrue(message, message.contains("Complete Locator 21"));
        assertTrue(message, message.contains("Complete Physical Assessment"));
        // A failed calculation leaves the severity minimum at the invalid marker.
        assertEquals(CalendarScheduleRules.INVALID_VISIT_NUMBER, rules.getSeverityMinVisits());

        // Treatment codes that are not treated still count as a complete Locator 21, which then
        // asks for a selected order instead.
        db.execNonQueryRaw("INSERT INTO PatientTreatmentCodes (csvid, epiid, tc_id, Treat, AddOn, Discipline, transtype) VALUES (9001, 5001, 3, 0, 'OT', 'SN', 'S')");
        db.execNonQueryRaw("INSERT INTO PatientDiagnosis (epiid, Seq, ICDCode, Severity, Treat, Approved, transtype) VALUES (5001, 10, 'V58.61', 0, 1, 'Y', 'S')");
        // A new PCState and rules object are built so that the rows just inserted are read.
        rules = new CalendarScheduleRules(db, visit(9001));
        assertFalse(rules.calculateAllRules());
        // only E and V codes are treated: no severity limit
        assertEquals(CalendarScheduleRules.VISIT_NUMBER_UNLIMITED, rules.getSeverityMaxVisits());
        assertFalse(rules.getErrorMessage().contains("Complete Diagnoses/Procedures"));
        assertTrue(rules.getErrorMessage().contains("Complete Physical Assessment"));
        assertTrue(rules.getAddOnDisciplines().isEmpty());
    }
}
