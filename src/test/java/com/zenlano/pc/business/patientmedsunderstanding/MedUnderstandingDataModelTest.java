package com.zenlano.pc.business.patientmedsunderstanding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.android.pc2_ui.StandInPatient;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientMedsJoinPatientMedUnderstanding;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The patient's understanding of the medications: the latest record of each, and new records saved for the visit. */
@RunWith(RobolectricTestRunner.class)
public class MedUnderstandingDataModelTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInPatient patient;

    @Before
    public void setUp()
    {
        patient = new StandInPatient(folder.getRoot());
        med(77, "Lisinopril");
        med(78, "Aspirin");
        understanding(77, new HDateTime(2026, 3, 1), 'N', 'A', "first");
        understanding(77, new HDateTime(2026, 4, 1), 'Y', 'S', "later");
    }

    @After
    public void tearDown()
    {
        patient.getDb().close();
    }

    private void med(int processId, String name)
    {
        patient.exec("INSERT INTO PatientMeds (PatientID, epiid, ProcessID, MedID, medidsource, medidstatus, medname, Dose) VALUES (3001, 5001, @p, @p, 1, 'A', @n, '10 mg')",
                "@p", processId, "@n", name);
    }

    private void understanding(int processId, HDateTime visitDate, char purpose, char transtype, String notes)
    {
        patient.exec("INSERT INTO PATIENTMEDUNDERSTANDING (csvid, epiid, ProcessID, MedID, purpose, action, sideeffect, transtype, UnderstandingNotes, VisitDate, DateEntered)"
                + " VALUES (8000, 5001, @p, @p, @purpose, 'N', 'N', @t, @notes, @d, @d)",
                "@p", processId, "@purpose", String.valueOf(purpose), "@t", String.valueOf(transtype), "@notes", notes, "@d", visitDate);
    }

    private MedUnderstandingDataModel model()
    {
        return new MedUnderstandingDataModel(PatientMedUnderstandingDataSourceFactory.getInstance(new BaseDataSource(patient.getDb(), null),
                patient.getPcState()), new HDateTime());
    }

    @Test
    public void eachMedicationShowsItsLatestRecordAndANewAnswerIsSavedForTheVisit()
    {
        MedUnderstandingDataModel model = model();
        List<PatientMedsJoinPatientMedUnderstanding> latest = model.getMostRecentMedUnderstanding();
        assertEquals(2, latest.size());
        assertEquals("Aspirin", latest.get(0).getMedicationName());
        assertNull(latest.get(0).getpurpose());
        assertEquals("Lisinopril", latest.get(1).getMedicationName());
        assertEquals(Character.valueOf('Y'), latest.get(1).getpurpose());

        List<PatientMedsJoinPatientMedUnderstanding> edits = model.getTempMostRecentMedUnderstanding();
        edits.get(0).setpurpose('Y');
        model.updateMedUnderstandingCache(edits);
        model.saveMedUnderstanding(model.getMedUnderstandingToSaveForSavedMeds());

        IQueryResult saved = patient.getDb().execQuery(patient.getDb().createQuery(
                "SELECT csvid, purpose, action, transtype FROM PATIENTMEDUNDERSTANDING WHERE ProcessID = 78"));
        saved.moveNext();
        assertEquals(Integer.valueOf(9001), saved.getIntAt("csvid"));
        assertEquals(Character.valueOf('Y'), saved.getCharAt("purpose"));
        assertEquals(Character.valueOf('N'), saved.getCharAt("action"));
        assertEquals(Character.valueOf('A'), saved.getCharAt("transtype"));
        saved.close();
        assertEquals("Aspirin", model().getMostRecentMedUnderstanding().get(0).getMedicationName());
        assertEquals(Character.valueOf('Y'), model().getMostRecentMedUnderstanding().get(0).getpurpose());
    }

    @Test
    public void aSyncedRecordComesWithoutItsNotesAndAPendingOneKeepsThem()
    {
        assertNull(model().getMostRecentMedUnderstanding().get(1).getPMU_UnderstandingNotes());
        understanding(77, new HDateTime(2026, 5, 1), 'Y', 'A', "pending");
        assertEquals("pending", model().getMostRecentMedUnderstanding().get(1).getPMU_UnderstandingNotes());
    }
}
