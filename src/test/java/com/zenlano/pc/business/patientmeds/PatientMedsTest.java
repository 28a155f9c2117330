/*
 * Builds a patient database for patient 3001 and a small drug interaction database from the FDB
 * schema text, then checks the medications report, the loaded patient's hazardous flag and the
 * drug lookups against them. setUp resets the shared StandInApp maps and installs a new
 * application before any data source is made, so answers and settings cannot carry over between
 * tests. Medications go straight into PatientMeds through addMed, and the drug database reaches
 * the data sources through the "getFDB_DI" entry of StandInApp.ANSWERS.
 */
package com.zenlano.pc.business.patientmeds;

import android.database.Cursor;

import com.zenlano.android.db.sqlite.Database;
import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.android.pc2_ui.StandInPatient;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.BusinessApplication;
import com.zenlano.pc.business.DrugInteraction;
import com.zenlano.pc.business.FDB;
import com.zenlano.pc.business.FDBSchemaText;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.business.presenters.reports.MedicationsReportHelper;
import com.zenlano.pc.interfaces.IPCApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The stand-in's patient 3001 with her medications, and a small drug interaction database:
 * the hazardous drugs warning of the medications report, the loaded patient's hazardous drugs, and the drug database lookups.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientMedsTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInPatient patient;
    private BaseDataSource dataSource;
    private IDatabase di;

    @Before
    public void setUp() throws Exception
    {
        // FDB is used through static calls, so it is closed first and a drug database opened by an
        // earlier test is not reused alongside this test's new one.
        FDB.close();
        // Emptying SETTINGS leaves the hazardous-drug warning off unless a test puts "Y".
        StandInApp.ANSWERS.clear();
        StandInApp.SETTINGS.clear();
        BusinessApplication.setApplication(StandInApp.fake(IPCApplication.class));
        StandInApp.forgetResources();
        patient = new StandInPatient(folder.newFolder("pc"));
        dataSource = new BaseDataSource(patient.getDb(), StandInApp.fake(IApplication.class));
        di = new Database(new File(folder.getRoot(), "di.db3").getPath(), "", null, null);
        di.open();
        di.execRawMultiple(FDBSchemaText.SCHEMA);
        // In these rows each medication chains from RMIID1_MED (101, 201, 301) through a dose form
        // row (12, 22, 32) to a routed medication (11, 21, 31). RDDIMRM0 gives 11 the code 500, 21
        // the codes 500 and 600, and 31 the code 700. Warfarin's last column is 1, which the
        // search test reads back as hazardous.
        di.execRawMultiple(
                "INSERT INTO RMIRMID1 VALUES (11, 'warfarin oral', 'oral', 0, 'Y'), (21, 'aspirin oral', 'oral', 0, 'Y'), (31, 'acetaminophen oral', 'oral', 0, 'Y');\n"
                + "INSERT INTO RMIDFID1 VALUES (12, 11, 'tablet'), (22, 21, 'tablet'), (32, 31, 'tablet');\n"
                + "INSERT INTO RMIID1_MED VALUES (101, 12, 'warfarin 5 mg tablet', '5', 'mg', 0, 9001, 'Anticoagulants', 'Coumadin', 1),"
                + " (201, 22, 'aspirin 81 mg tablet', '81', 'mg', 0, 9002, 'Salicylates', NULL, 0),"
                + " (301, 32, 'acetaminophen 500 mg tablet', '500', 'mg', 0, 9003, 'Analgesics', NULL, 0);\n"
                + "INSERT INTO RDDIMRM0 VALUES (11, 500), (21, 500), (21, 600), (31, 700);\n"
                + "INSERT INTO MED_DOSE_UOM VALUES (101, 'D', 'tablet'), (101, 'S', 'mcg'), (201, 'C', 'chewable');\n");
        // The tests' data sources find the drug database through this entry;
        // withoutTheDrugDatabaseNothingIsFound removes it.
        StandInApp.ANSWERS.put("getFDB_DI", di);
    }

    @After
    public void tearDown()
    {
        // FDB.openDI in customDoseUnitsReplaceTheStandardOnes opens the drug database through FDB,
        // so FDB is closed here as well as in setUp.
        FDB.close();
        di.close();
        patient.getDb().close();
    }

    /**
     * Inserts an order-approved, unconverted medication for patient 3001 in episode 5001. A null
     * dcDate leaves it active, and hazardous is the "Y" or "N" stored in IsHazardous.
     */
    private void addMed(int id, String name, String hazardous, HDateTime dcDate)
    {
        patient.exec("INSERT INTO PatientMeds (PatientMedID, PatientID, epiid, MedID, medname, Dose, Frequency, StartDate, DCDate,"
                        + " orderapproved, Converted, IsHazardous) VALUES (@id, 3001, 5001, 77, @name, '1', 'QD', @start, @dc, 'Y', 'N', @haz)",
                "@id", id, "@name", name, "@start", new HDateTime().add(5, -3), "@dc", dcDate, "@haz", hazardous);
    }

    private String medicationsReport()
    {
        // The report lists only the medications active on the date passed, ordered by name, and
        // the hazardous model reads the same patient's medications through meds.
        PatientMedsBaseDataSource meds = PatientMedsDataSourceFactory.getInstance(dataSource, patient.getPcState());
        HazardousDrugsModel model = new HazardousDrugsModel(new HazardousDrugsDataSource(meds, patient.getPcState().Patient.getPatientID()));
        return MedicationsReportHelper.buildMedicationsReport("Medications", meds.loadActivePatientMedsOrderByMedName(new HDateTime()), model);
    }

    @Test
    public void hazardousMedicationShowsTheWarningInTheReport()
    {
        StandInApp.SETTINGS.put("ENABLE_HAZARDOUS_DRUG_WARNINGS", "Y");
        addMed(7001, "Methotrexate", "Y", null);
        String report = medicationsReport();
        assertTrue(report.contains("Hazardous drugs"));
        assertTrue(report.contains("Methotrexate"));
    }

    @Test
    public void thePatientLoadedHasHazardousDrugsWhileAHazardousMedicationIsActive()
    {
        addMed(7001, "Methotrexate", "Y", null);
        // The episode is refreshed after the insert, so the loaded patient is built from the
        // current PatientMeds rows.
        patient.getPcState().refreshCurrentPatientEpisode(5001);
        assertTrue(patient.getPcState().Patient.hasHazardousDrugs());
    }

    @Test
    public void noWarningWhenTurnedOffOrTheHazardousMedicationIsDiscontinued()
    {
        addMed(7001, "Methotrexate", "Y", null);
        // With the setting still unset, an active hazardous medication does not bring the warning.
        assertFalse(medicationsReport().contains("Hazardous drugs"));

        StandInApp.SETTINGS.put("ENABLE_HAZARDOUS_DRUG_WARNINGS", "Y");
        // Once Methotrexate has a discontinue date it no longer counts as active. With the warning
        // on, only the non-hazardous Aspirin shows, and the section stays out.
        patient.exec("UPDATE PatientMeds SET DCDate = @dc WHERE PatientMedID = 7001", "@dc", new HDateTime().add(5, -1));
        addMed(7002, "Aspirin", "N", null);
        String report = medicationsReport();
        assertFalse(report.contains("Hazardous drugs"));
        assertTrue(report.contains("Aspirin"));
    }

    /**
     * Collects the interaction codes so that two medications' lists can be intersected with
     * retainAll.
     */
    private static List<Integer> codes(List<DrugInteraction> interactions)
    {
        List<Integer> list = new ArrayList<>();
        for (DrugInteraction interaction : interactions)
            list.add(interaction.getDDICodex());
        return list;
    }

    @Test
    public void interactionFoundBetweenTwoMedications()
    {
        FDBMedicationDataSource drugs = FDBMedicationDataSourceFactory.getInstance(dataSource, patient.getPcState());
        List<Integer> warfarin = codes(drugs.getDrugInteractions(101));
        List<Integer> aspirin = codes(drugs.getDrugInteractions(201));
        List<Integer> acetaminophen = codes(drugs.getDrugInteractions(301));
        // Aspirin's [500, 600] kept against warfarin's [500] leaves [500], and acetaminophen's
        // [700] shares none.
        aspirin.retainAll(warfarin);
        assertEquals(List.of(500), aspirin);
        acetaminophen.retainAll(warfarin);
        assertTrue(acetaminophen.isEmpty());
        assertEquals("Anticoagulants", drugs.getMedClassificationByMedId(101));
    }

    @Test
    public void searchMatchesTheStartForQuickSearchAndEveryWordOfTheSearchList()
    {
        EnhancedFDBMedicationDataSource drugs = (EnhancedFDBMedicationDataSource) FDBMedicationDataSourceFactory.getInstance(dataSource, patient.getPcState());
        // A quick search matches only the start of a name, so "warf" finds warfarin and "farin"
        // finds nothing; the full search also matches inside a name.
        assertEquals(1, drugs.findMedication("warf", true).size());
        assertTrue(drugs.findMedication("farin", true).isEmpty());
        assertTrue(drugs.findMedication("farin", false).get(0).getIsHazardous());

        // Every word of the search list must match, so "tablet" together with a term starting "81"
        // fits only aspirin 81 mg tablet, whose _id is 201.
        Cursor cursor = drugs.getFTSCursor(0, "(tablet \"81", null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(201, cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
        cursor.close();
    }

    @Test
    public void customDoseUnitsReplaceTheStandardOnes()
    {
        PatientMedKitsDataSource kits = new PatientMedKitsDataSource(patient.getDb(), StandInApp.fake(IApplication.class), patient.getPcState());
        // Any resource string asked for comes back as "per instructions", and the kits data source
        // adds it after the dose units.
        StandInApp.ANSWERS.put("getResourceString", "per instructions");
        FDB.openDI();
        // Medication 101 gives tablet from its D row, mg from its own strength unit and mcg from
        // its S row, then the resource text. For 201, the C row's chewable comes first.
        List<DoseUOM> standard = kits.getAllDoseUOMs(101);
        assertEquals(List.of("tablet", "mg", "mcg"), names(standard.subList(0, 3)));
        assertEquals("per instructions", standard.get(3).getDoseUOM());
        assertEquals("chewable", kits.getAllDoseUOMs(201).get(0).getDoseUOM());
        assertEquals(List.of("5 mg"), kits.getDrugDosages(11));
    }

    private static List<String> names(List<DoseUOM> uoms)
    {
        List<String> list = new ArrayList<>();
        for (DoseUOM uom : uoms)
            list.add(uom.getDoseUOM());
        return list;
    }

    @Test
    public void withoutTheDrugDatabaseNothingIsFound()
    {
        // With the entry gone no drug database is found, so interactions come back empty and
        // getMedication returns null.
        StandInApp.ANSWERS.remove("getFDB_DI");
        FDBMedicationDataSource drugs = FDBMedicationDataSourceFactory.getInstance(dataSource, patient.getPcState());
        assertTrue(drugs.getDrugInteractions(101).isEmpty());
        assertNull(drugs.getMedication(101));
    }
}
