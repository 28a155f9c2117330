package com.zenlano.pc.business.patientmedsunderstanding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.StandInApp;
import com.zenlano.pc.interfaces.lw.PatientMedsJoinPatientMedUnderstanding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The patient's understanding of the medications: a record the server sent comes without its notes, one pending
 * from the visit keeps them. (The latest record of each medication and a new answer saved for the visit are proved
 * from the program's start by MedUnderstandingFromTheStartTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class MedUnderstandingDataModelTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static MedUnderstandingDataModel model(PCState state)
    {
        return new MedUnderstandingDataModel(PatientMedUnderstandingDataSourceFactory.getInstance(new BaseDataSource(state.getDatabase(), null),
                state), new HDateTime());
    }

    @Test
    public void aSyncedRecordComesWithoutItsNotesAndAPendingOneKeepsThem() throws Exception
    {
        // the seed's Metformin record of the visit two days ago, renewed from the stand-in server with its notes
        PCState state = StandInApp.renewed(folder.getRoot());
        state.refreshPatientEpisodeAndVisit(9001);
        assertEquals("Takes it with breakfast", state.getDatabase().execStringScalar(state.getDatabase().createQuery(
                "SELECT UnderstandingNotes FROM PATIENTMEDUNDERSTANDING WHERE csvid = 9005")));
        MedUnderstandingDataModel model = model(state);
        List<PatientMedsJoinPatientMedUnderstanding> latest = model.getMostRecentMedUnderstanding();
        assertEquals("Metformin", latest.get(1).getMedicationName());
        assertNull(latest.get(1).getPMU_UnderstandingNotes());

        List<PatientMedsJoinPatientMedUnderstanding> edits = model.getTempMostRecentMedUnderstanding();
        edits.get(1).setPMU_UnderstandingNotes("pending");
        model.updateMedUnderstandingCache(edits);
        model.saveMedUnderstanding(model.getMedUnderstandingToSaveForSavedMeds());
        assertEquals("pending", model(state).getMostRecentMedUnderstanding().get(1).getPMU_UnderstandingNotes());
    }
}
