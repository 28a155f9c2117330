/*
 * Checks which visit items VisitLayout hands back for one scheduled hospice start-of-care visit,
 * both by visit group and by visit format. setUp installs a database, clears VisitLayout's static
 * _db field by reflection, and seeds one episode, one visit and its service code. It then loads
 * them into the PCState that every test passes to VisitLayout.getVisitActions. The items helper
 * reduces the returned components to their VisitItem values so each test can ask with contains.
 */
package com.zenlano.pc.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.interfaces.VisitItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The items a visit shows for its visit type, as the visit screen asks for them by group. */
@RunWith(RobolectricTestRunner.class)
public class VisitLayoutTest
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
        // The static _db field outlives each test, and tearDown closes every test's database;
        // nulling it keeps VisitLayout from using a database from an earlier test.
        Field cached = VisitLayout.class.getDeclaredField("_db");
        cached.setAccessible(true);
        cached.set(null, null);
        // The three rows are linked by key: the visit points at episode 6001 through epiid, and at
        // the HSOC service code through svccode.
        FakeView.exec(db, "INSERT INTO Demographics (epiid, PatientID, firstname, lastname, serviceLineType, icdVersionID) VALUES (6001, 3101, 'Hal', 'Hospice', 2, 10)");
        FakeView.exec(db, "INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode, VisitDate) VALUES (9101, 6001, 'S', 'HSOC', @date)", "@date", new HDateTime());
        FakeView.exec(db, "INSERT INTO ServiceCodes (SvcCode, SvcCodeID, Discipline, DisciplineID, PointCareFormat) VALUES ('HSOC', 21, 'RN', 1, 'W')");
        state = new PCState(db);
        // Reads the patient, episode and visit for csvid 9101 into the state, so this must come
        // after the three inserts.
        state.refreshPatientEpisodeAndVisit(9101);
    }

    @After
    public void tearDown() throws Exception
    {
        db.close();
        // Leaves no application or cached resource texts behind for the next test class.
        BusinessApplication.setApplication(null);
        StandInApp.forgetResources();
    }

    /**
     * Keeps the order getVisitActions gives and adds every component, so any duplicate stays in
     * the list.
     */
    private List<VisitItem> items(VisitLayout.VisitGroup group)
    {
        List<VisitItem> items = new ArrayList<>();
        for (VisitLayout.VisitComponent component : VisitLayout.getVisitActions(state, group))
            items.add(component.VisitItem);
        return items;
    }

    @Test
    public void aHospiceStartOfCareListsItsItemsByGroup()
    {
        List<VisitItem> visit = items(VisitLayout.VisitGroup.VISIT);
        assertTrue(visit.contains(VisitItem.Diagnoses));
        assertTrue(visit.contains(VisitItem.PatientCalendarEdit));
        assertFalse("a PRN item", visit.contains(VisitItem.MedErrors));
        assertTrue(items(VisitLayout.VisitGroup.PRN).contains(VisitItem.MedErrors));
        assertTrue(items(VisitLayout.VisitGroup.HISTORY).contains(VisitItem.WoundHistory));
    }

    @Test
    public void prnAllotmentAndClaimCodesShowOnlyWhereTheEpisodeHasThem()
    {
        assertFalse(items(VisitLayout.VisitGroup.VISIT).contains(VisitItem.PRNAllotment));
        assertFalse(items(VisitLayout.VisitGroup.VISIT).contains(VisitItem.ClaimCodes));

        // The same state is used before and after these writes without a refresh, so
        // getVisitActions reads the setting and the funding source row when called. It does not
        // use values captured when the state was loaded.
        StandInApp.SETTINGS.put("ENABLE_PRN_FREQUENCY_CALC_FOR_HOSPICE", "Y");
        FakeView.exec(db, "INSERT INTO FundingSource (epiid, fsid, useadditionalclaimcodes) VALUES (6001, 1, 'Y')");
        List<VisitItem> visit = items(VisitLayout.VisitGroup.VISIT);
        assertTrue(visit.contains(VisitItem.PRNAllotment));
        assertTrue(visit.contains(VisitItem.ClaimCodes));
    }

    @Test
    public void aTherapyVisitWithoutSuppliesListsItsSignatureFormsOnce()
    {
        int forms = 0;
        // This overload takes a visit format instead of a group; counting rather than contains
        // catches a layout that lists SignatureForms more than once.
        for (VisitLayout.VisitComponent component : VisitLayout.getVisitActions(state, VisitFormat.THERAPY_SUBSEQUENT_NO_SUPPLIES))
            if (component.VisitItem == VisitItem.SignatureForms)
                forms++;
        assertEquals(1, forms);
    }
}
