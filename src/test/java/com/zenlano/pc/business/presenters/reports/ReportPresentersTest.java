/*
 * Tests the client menu's HTML reports against a database built from the full schema. Setup makes
 * the database in a temporary file, inserts one demographics row and makes that episode current.
 * The show helper hands a presenter a proxy view and captures what it writes to the web view. One
 * test opens all the reports with no other rows and expects the no-information line from each,
 * except Demographics. The other tests insert rows into specific tables and check which ones
 * appear, which are filtered out, and how dates and text are written. Some also call report
 * helpers directly or start a visit first.
 */
package com.zenlano.pc.business.presenters.reports;

import com.zenlano.pc.business.presenters.FakeView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.core.schema.Schema;
import com.zenlano.android.db.sqlite.Database;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.OrientationType;
import com.zenlano.pc.business.ClientSnapshotModel;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.SchemaText;
import com.zenlano.pc.business.VisitAlerts;
import com.zenlano.pc.business.presenters.PCWebBasePresenter;
import com.zenlano.pc.business.presenters.diagnoses.DiagnosisReportHelper;
import com.zenlano.pc.business.presenters.wounds.WoundWATReportPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

/**
 * The client menu's reports, opened for a patient of a database made from the schema: each shows
 * the patient's rows in its HTML, and a patient without rows gets the no-info line.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportPresentersTest
{
    /**
     * The episode and patient ids used by every inserted row, so the reports for this episode find
     * them.
     */
    private static final int EPIID = 7;
    private static final int PATIENTID = 70;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private IDatabase db;
    private PCState state;

    @Before
    public void setUp() throws Exception
    {
        // The schema text is parsed with a pull parser and passed to Database, which builds the
        // tables in a new file inside the temporary folder.
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new SchemaText().getSchema(), "ASCII");
        Database database = new Database(folder.newFile("pc.db3").getPath(), "", new Schema(parser), null);
        // The database is opened before any query is run.
        database.open();
        db = database;
        // HDateTime months count from zero here: (1950, 2, 4) is shown as "3/4/1950" in the
        // demographics test.
        exec("INSERT INTO Demographics (epiid, PatientID, lastname, firstname, DOB, address, city, state, zip) VALUES (@e, @p, 'Doe', 'Jane', @dob, '1 Main St', 'Springfield', 'IL', '62701')",
            "@e", EPIID, "@p", PATIENTID, "@dob", new HDateTime(1950, 2, 4));
        state = new PCState(db);
        state.refreshCurrentPatientEpisode(EPIID);
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    /**
     * Takes pairs of parameter name and value: each even position must be a String name, and the
     * value follows it.
     */
    private void exec(String sql, Object... nameValues)
    {
        IQuery query = db.createQuery(sql);
        for (int i = 0; i < nameValues.length; i += 2)
            query.addParameter((String) nameValues[i], nameValues[i + 1]);
        db.execNonQuery(query);
    }

    /** Opens the report as its view would and gives the HTML it put in the web view. */
    private static String show(PCWebBasePresenter presenter)
    {
        // A one-element array lets the lambda below store the HTML. It stays null if the web view
        // is never written.
        String[] html = new String[1];
        IBaseView view = (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(), new Class<?>[]{IBaseView.class},
            (proxy, method, args) -> {
                // Only setTextHtml calls for the web view's id are kept. Every other view call is
                // answered with FALSE for boolean methods and null otherwise.
                if (method.getName().equals("setTextHtml") && (Integer) args[0] == PCWebBasePresenter.WEB_VIEW_ID)
                    html[0] = (String) args[1];
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });
        // The presenter writes its page while it is being created from the view, so the HTML is
        // captured by the time this returns.
        presenter.onCreatedFromView(view, OrientationType.Portrait);
        return html[0];
    }

    private List<PCWebBasePresenter> allReports()
    {
        // Every report is built on the same state, with the single demographics row of the setup
        // in place.
        return Arrays.asList(new AideCarePlanReportPresenter(state), new AllergiesReportPresenter(state), new CLIALabReportPresenter(state),
            new CalendarReportPresenter(state), new ClientSummaryReportPresenter(state), new ClientWorkersReportPresenter(state),
            new ClinicalInfoReportPresenter(state), new ContactsReportPresenter(state), new CoordinationNotesReportPresenter(state),
            new DemographicsReportPresenter(state), new EncountersReportPresenter(state), new FaceToFaceEncounterReportPresenter(state),
            new HHIntAndGoalsReportPresenter(state), new HealthHistoryReportPresenter(state), new IDGNotesReportPresenter(state),
            new IntGoalsReportPresenter(state), new MedicationHistoryReportPresenter(state), new OCSRiskResultsReportPresenter(state),
            new OrderHistoryReportPresenter(state), new PatientGoalsReportPresenter(state, true), new PhysiciansReportPresenter(state),
            new PressureUlcerStagingHistoryReportPresenter(state), new ProceduresReportPresenter(state), new SuppliesReportPresenter(state),
            new TherapyHistoryReportPresenter(state), new TherapySOAPNotesReportPresenter(state), new VitalSignsHistoryReportPresenter(state),
            new WoundHistoryReportPresenter(state), new WoundWATReportPresenter(state), new VisitInfoPresenter(state),
            new ServiceCodesReportPresenter(state), new TimeTrackerReportPresenter(state), new VisitFormatsReport(state),
            new VaccinationHistoryReportPresenter(state));
    }

    @Test
    public void aPatientWithoutRowsGetsTheNoInfoLineInEveryReport()
    {
        for (PCWebBasePresenter report : allReports())
        {
            String html = show(report);
            // The demographics row itself is there, so its report has rows; all others are empty.
            if (report instanceof DemographicsReportPresenter)
                continue;
            // The failure message carries the report's class and its HTML, so a failing report can
            // be identified.
            assertTrue(report.getClass().getSimpleName() + ": " + html, html.contains("information found for this patient"));
        }
        // Without a risk model row, OCS counts as disabled. After one is inserted in the clinical
        // test it counts as enabled.
        assertFalse(OCSRiskResultsReportPresenter.OCSIsEnabled(state));
    }

    @Test
    public void clinicalReportsShowThePatientsRows()
    {
        exec("INSERT INTO Allergies (AllergyID, Description) VALUES (3, 'Penicillin')");
        // The angle brackets must come out escaped as &lt;rash&gt; in the HTML.
        exec("INSERT INTO PatientAllergies (epiid, AllergyID, Reaction, transtype) VALUES (@e, 3, '<rash>', 'A')", "@e", EPIID);
        // A row with transtype 'D' for the same allergy, which the report must leave out.
        exec("INSERT INTO PatientAllergies (epiid, AllergyID, Reaction, transtype) VALUES (@e, 3, 'deleted one', 'D')", "@e", EPIID);
        exec("INSERT INTO PatientMeds (epiid, medname, Dose, Frequency, transtype) VALUES (@e, 'Lisinopril', '10', 'daily', 'A')", "@e", EPIID);
        // the type is served for each service line type; the reading is named by the episode's
        exec("UPDATE Demographics SET serviceLineType = 2 WHERE epiid = @e", "@e", EPIID);
        exec("INSERT INTO VitalSignTypes (VitalSignTypeId, ServiceLineTypeID, VitalSignCode, Description) VALUES (1, 1, 'FBS', 'Blood sugar')");
        exec("INSERT INTO VitalSignTypes (VitalSignTypeId, ServiceLineTypeID, VitalSignCode, Description) VALUES (1, 2, 'FBS', 'Fasting Blood Sugar')");
        // Month 0 is January, so this reading is dated 1/2/26 in the report.
        exec("INSERT INTO VitalSignReadingHistory (epiid, patientid, typeid, vitalsigncode, reading, timeofreading) VALUES (@e, @p, 1, 'FBS', '104', @t)",
            "@e", EPIID, "@p", PATIENTID, "@t", new HDateTime(2026, 0, 2));
        exec("INSERT INTO PatientRiskModel (epiid, ScoringModel, Score, ScoringLevel) VALUES (@e, 'Falls', 3.5, 'High')", "@e", EPIID);

        String allergies = show(new AllergiesReportPresenter(state));
        assertTrue(allergies, allergies.contains("Penicillin") && allergies.contains("&lt;rash&gt;"));
        assertFalse(allergies.contains("deleted one"));
        assertTrue(show(new MedicationHistoryReportPresenter(state)).contains("Lisinopril"));
        String vitals = show(new VitalSignsHistoryReportPresenter(state));
        // The episode's service line type is 2, so the reading is named "Fasting Blood Sugar"
        // rather than "Blood sugar".
        assertTrue(vitals, vitals.contains("Fasting Blood Sugar") && vitals.contains("104") && vitals.contains("1/2/26"));
        // The reading appears once in the page, so two type rows sharing an id do not duplicate
        // it.
        assertEquals(vitals, vitals.indexOf("104"), vitals.lastIndexOf("104"));
        assertTrue(show(new CLIALabReportPresenter(state)).contains("104"));
        String clinical = show(new ClinicalInfoReportPresenter(state));
        // The clinical report combines allergies and the risk model, and shows the no-information
        // line for the empty diagnosis section.
        assertTrue(clinical, clinical.contains("Penicillin") && clinical.contains("Falls") && clinical.contains("No Diagnoses information"));
        assertTrue(OCSRiskResultsReportPresenter.OCSIsEnabled(state));
    }

    @Test
    public void visitAndContactReportsShowThePatientsRows()
    {
        exec("INSERT INTO ClientContactTypes (TypeID, Description) VALUES (2, 'Daughter')");
        exec("INSERT INTO Contacts (epiid, FirstName, LastName, TypeID, HomePhone, transtype) VALUES (@e, 'Ann', 'Doe', 2, '555-0100', 'A')", "@e", EPIID);
        exec("INSERT INTO ServiceCodes (SCID, SvcCode, Description, Discipline) VALUES (5, 'SN01', 'Skilled Nursing Visit', 'SN')");
        // Month 1 is February, so the calendar shows this entry as 2/3/2026.
        exec("INSERT INTO PATIENTCALENDAR (epiid, csvid, scid, Discipline, TimeStamp, transtype) VALUES (@e, 11, 5, 'SN', @t, 'A')",
            "@e", EPIID, "@t", new HDateTime(2026, 1, 3));
        exec("INSERT INTO Agents (AgentID, FullName) VALUES (5, 'Amy Nurse')");
        exec("INSERT INTO Notes (epiid, csvid, AgentID, NoteType, NoteText, Timestamp, transtype) VALUES (@e, 0, 5, 'X', 'Called the daughter', @t, 'A')",
            "@e", EPIID, "@t", new HDateTime(2026, 1, 4));
        // Marked 'D' and tied to csvid 11, and the notes report must leave it out.
        exec("INSERT INTO Notes (epiid, csvid, AgentID, NoteType, NoteText, Timestamp, transtype) VALUES (@e, 11, 5, 'X', 'Deleted note', @t, 'D')",
            "@e", EPIID, "@t", new HDateTime(2026, 1, 5));

        String contacts = show(new ContactsReportPresenter(state));
        // The contact name is shown last name first, with the type's description and the phone
        // number.
        assertTrue(contacts, contacts.contains("Doe, Ann") && contacts.contains("Daughter") && contacts.contains("555-0100"));
        String calendar = show(new CalendarReportPresenter(state));
        assertTrue(calendar, calendar.contains("2/3/2026") && calendar.contains("Skilled Nursing Visit"));
        exec("INSERT INTO CareCategories (CareID, Description, Seq) VALUES (3, 'Cardiac', 1)");
        exec("INSERT INTO PatientPlanOfCare (epiid, carecategoryid, interventionid, goalid, Description, transtype) VALUES (@e, 3, 5, 0, 'Teach low salt diet', 'A')", "@e", EPIID);
        exec("INSERT INTO PatientPlanOfCare (epiid, carecategoryid, interventionid, goalid, Description, transtype) VALUES (@e, 3, 0, 6, 'Weight stable', 'A')", "@e", EPIID);
        String plan = show(new HHIntAndGoalsReportPresenter(state));
        // The row with an intervention id comes before the Goals heading, and the row with only a
        // goal id comes after it.
        assertTrue(plan, plan.indexOf("Teach low salt diet") < plan.indexOf(">Goals<") && plan.indexOf(">Goals<") < plan.indexOf("Weight stable"));
        assertTrue(show(new PatientGoalsReportPresenter(state, true)).contains("Weight stable"));

        String notes = show(new CoordinationNotesReportPresenter(state));
        // The author's name comes from the Agents table and is followed directly by a cell holding
        // 1.
        assertTrue(notes, notes.contains("Called the daughter") && notes.contains("Amy Nurse</TD><TD class='info'>1</TD>"));
        assertFalse(notes.contains("Deleted note"));
    }

    @Test
    public void demographicsShowTheSectionOfTheLinkOrAll()
    {
        // The section argument limits the page to the address part: the city is there but not the
        // date of birth.
        String address = show(new DemographicsReportPresenter(state, "viewaddress", ""));
        assertTrue(address, address.contains("Springfield") && address.contains("Demographics"));
        assertFalse(address.contains("Date of Birth"));

        String all = show(new DemographicsReportPresenter(state));
        // The constructor without a section shows every part, with the month-2 birth date shown as
        // "3/4/1950" and the empty diagnosis line.
        assertTrue(all, all.contains("Springfield") && all.contains("3/4/1950") && all.contains("No Diagnoses information"));

        DemographicsReportHelper helper = new DemographicsReportHelper(db, state, null);
        // With no religion set on the episode, the helper gives "N/A". After setting ReligionID to
        // 2 it gives that row's description.
        assertEquals("N/A", helper.getPatientReligionForAuxiliaryReporting());
        exec("INSERT INTO Religions (ReligionID, Description) VALUES (2, 'Quaker')");
        exec("UPDATE Demographics SET ReligionID = 2 WHERE epiid = @e", "@e", EPIID);
        assertEquals("Quaker", helper.getPatientReligionForAuxiliaryReporting());

        // A string that cannot be read as a date gives age 0.
        assertEquals(0, DemographicsReportPresenter.calculateAge("not a date"));
        HDateTime today = new HDateTime();
        String tenYearsAgo = HDateTime.DateFormat_MDYYYY.format(new HDateTime(today.getYear() - 10, today.getMonth(), today.getDayOfMonth()));
        // A date exactly ten years before today, on the same month and day, gives 10.
        assertEquals(10, DemographicsReportPresenter.calculateAge(tenYearsAgo));
    }

    @Test
    public void snapshotSectionsShowTheEpisodesAlertsProtocolsAndDiagnoses()
    {
        // Visit csvid 11, dated 2/3/2026, to which the vital sign alert below belongs.
        exec("INSERT INTO Patients1 (csvid, epiid, VisitStatus, VisitDate) VALUES (11, @e, 'S', @t)", "@e", EPIID, "@t", new HDateTime(2026, 1, 3));
        exec("INSERT INTO VitalSignAlerts (csvid, vitalsigncode, reading, message, transtype) VALUES (11, 'TEMP', '103', 'Temperature too high', 'A')");
        exec("INSERT INTO NoteTypes (NoteType, Description) VALUES (9, 'POINTCARE VISIT ALERT')");
        exec("INSERT INTO Notes (epiid, csvid, NoteType, NoteText, Timestamp, transtype) VALUES (@e, 0, 9, 'Dog in the yard', @t, 'A')",
            "@e", EPIID, "@t", new HDateTime(2026, 1, 1));
        exec("INSERT INTO Physician (PhysicianID, FirstName, LastName) VALUES (4, 'Sam', 'Smith')");
        exec("INSERT INTO PatientPhysicianProtocols (epiid, physid, protocolid, protocolname, protocoldetails) VALUES (@e, 4, 1, 'Wound care', 'Daily')", "@e", EPIID);
        exec("INSERT INTO PatientDiagnosis (epiid, Seq, ICDCode, Description, icdversion, transtype) VALUES (@e, 1, 'I10', 'Hypertension', 10, 'A')", "@e", EPIID);
        exec("INSERT INTO PatientDiagnosis (epiid, Seq, ICDCode, Description, icdversion, transtype) VALUES (@e, 2, '401.9', 'Old code', 9, 'A')", "@e", EPIID);

        String alerts = new VitalSignAlertsHistoryReportHelper(db, state).getVitalSignAlertsReport(false);
        // The alert is shown with the date of its visit, taken from the Patients1 row through
        // csvid 11.
        assertTrue(alerts, alerts.contains("Temperature too high") && alerts.contains("2/3/2026"));
        assertTrue(new PointCareVisitAlertPresenter(state).new PointCareVisitAlertHtmlPage().buildVisitAlertReport(false).contains("Dog in the yard"));
        // Built with these arguments, the page lists the protocol name and the physician as
        // "Smith, Sam", but not the protocol's details.
        String protocols = new PhysicianProtocolsReportPresenter.PhysicianProtocolDetailsHtmlPage(db, state, "", false, -1).buildAllPhysicianProtocols(false);
        assertTrue(protocols, protocols.contains("Wound care") && protocols.contains("Smith, Sam") && !protocols.contains("Daily"));
        // With ICD version 10 requested, only the ICD-10 diagnosis is listed, and the version 9
        // row is left out.
        String diagnoses = new DiagnosisReportHelper(db, EPIID, 10, 0).buildDiagnosisHistoryReport();
        assertTrue(diagnoses, diagnoses.contains("Hypertension") && !diagnoses.contains("Old code"));
        assertTrue(new FacilityProtocolsReportPresenter(state, false, true, null).new FacilityProtocolDetailsHtmlPage()
            .buildAllFacilityProtocols(false).contains("No Facility Protocols information"));

        // A protocol of the episode has to be viewed when the snapshot opens in a visit, not outside one.
        exec("INSERT INTO PatientFacilityProtocols (epiid, protocolid, protocolname) VALUES (@e, 2, 'Fall precautions')", "@e", EPIID);
        assertFalse(new ClientSnapshotModel(state).isRequiredToBeViewed(VisitAlerts.AlertTypes.FacilityProtocol));
        // Starts visit csvid 11 on the state, after which the same model requires the protocol to
        // be viewed.
        FakeView.startVisit(state, 11);
        assertTrue(new ClientSnapshotModel(state).isRequiredToBeViewed(VisitAlerts.AlertTypes.FacilityProtocol));
    }

    @Test
    public void vaccinationHistoryShowsTheEpisodesVaccinationsAndCompletesItsVisitItem()
    {
        exec("INSERT INTO VaccineTypes (vactid, vactdesc) VALUES (1, 'Seasonal')");
        exec("INSERT INTO Vaccines (vacid, vacdesc, vactid) VALUES (8, 'Influenza', 1)");
        // Month 9 is October. The row is added for this episode with transtype 'A'.
        exec("INSERT INTO PatientVaccinations (epiid, vacid, dateAdministered, transtype) VALUES (@e, 8, @t, 'A')", "@e", EPIID, "@t", new HDateTime(2025, 9, 1));

        VaccinationHistoryReportPresenter report = new VaccinationHistoryReportPresenter(state);
        // The visit item is not complete before the report is shown and is complete after show, so
        // opening the report completes it.
        assertFalse(report.isVisitItemComplete());
        String html = show(report);
        assertTrue(html, html.contains("Influenza") && html.contains("Seasonal"));
        assertTrue(report.isVisitItemComplete());
    }

    @Test
    public void visitTherapyAndWoundReportsShowTheirRows()
    {
        exec("INSERT INTO ServiceCodes (SCID, SvcCode, Description, Discipline) VALUES (6, 'PT11', 'PT Visit', 'PT')");
        exec("INSERT INTO ServiceCodes (SCID, SvcCode, Description, Discipline) VALUES (7, 'SN11', 'SN Visit', 'SN')");
        exec("INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode, VisitDate, VisitNumber) VALUES (12, @e, 'S', 'PT11', @t, '4')", "@e", EPIID, "@t", new HDateTime(2026, 1, 6));
        // A note for the PT visit's service code 6, while the next note uses the SN code 7.
        exec("INSERT INTO Notes (epiid, csvid, NoteType, NoteText, svcCodeID, Timestamp, transtype) VALUES (@e, 12, 1, 'Gait improving', 6, @t, 'A')",
            "@e", EPIID, "@t", new HDateTime(2026, 1, 6));
        exec("INSERT INTO Notes (epiid, csvid, NoteType, NoteText, svcCodeID, Timestamp, transtype) VALUES (@e, 13, 1, 'Nursing note', 7, @t, 'A')",
            "@e", EPIID, "@t", new HDateTime(2026, 1, 7));
        exec("INSERT INTO PatientICCWounds (epiid, WoundID, WoundNumber, WoundTypeOther, WoundActive) VALUES (@e, 40, 1, 'Pressure injury', 'Y')", "@e", EPIID);
        exec("INSERT INTO WoundHistories (epiid, WoundID, DateAssessed, watscore) VALUES (@e, 40, @t, 17)", "@e", EPIID, "@t", new HDateTime(2026, 1, 1));
        // A second assessment with no WAT score, dated 2/8/2026.
        exec("INSERT INTO WoundHistories (epiid, WoundID, DateAssessed) VALUES (@e, 40, @t)", "@e", EPIID, "@t", new HDateTime(2026, 1, 8));

        String soap = show(new TherapySOAPNotesReportPresenter(state));
        // The SOAP report lists the note for the PT service code and leaves out the SN note.
        assertTrue(soap, soap.contains("Gait improving") && !soap.contains("Nursing note"));
        String wat = show(new WoundWATReportPresenter(state));
        // The WAT report shows the scored assessment (17) and leaves out the unscored one. The
        // staging history below does show that one's date.
        assertTrue(wat, wat.contains("Pressure injury") && wat.contains("17") && !wat.contains("2/8/2026"));
        assertTrue(show(new PressureUlcerStagingHistoryReportPresenter(state)).contains("2/8/2026"));

        // Visit csvid 12 is the PT11 visit, so the visit report shows its description and date.
        FakeView.startVisit(state, 12);
        String visit = show(new VisitInfoPresenter(state));
        assertTrue(visit, visit.contains("PT Visit") && visit.contains("2/6/2026"));
    }
}
