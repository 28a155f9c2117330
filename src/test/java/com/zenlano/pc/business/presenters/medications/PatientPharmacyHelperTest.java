/*
 * Tests PatientPharmacyHelper's decision to show the pharmacy reminder, reading actions inserted
 * straight into a database in a temporary folder. Each step inserts a later action for patient 10
 * and asks again, so the newest action decides the answer.
 */
package com.zenlano.pc.business.presenters.medications;

import com.zenlano.android.pc.datasource.PatientPharmacyActionDataSource;
import com.zenlano.android.pc.db.BaseDataSource;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.pc.constants.VisitFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The pharmacy reminder on a patient's visit in the list: only while the patient's latest answer
 * to the pharmacy's offer is open (none yet, or "not now"), and not once it was answered in the
 * visit.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientPharmacyHelperTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;
    private PatientPharmacyHelper helper;

    @Before
    public void setUp() throws Exception
    {
        db = FakeView.openDatabase(folder.getRoot());
        helper = new PatientPharmacyHelper(new PatientPharmacyActionDataSource(new BaseDataSource(db, null)));
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    /**
     * Inserts one pharmacy action. csvid is the visit it was entered in, which is matched against
     * the second argument of shouldDisplayNudge, and the pharmacy is always 1.
     */
    private void action(int patientId, int csvid, int status, String entered)
    {
        FakeView.exec(db, "INSERT INTO PatientPharmacyAction (patientid, csvid, statusid, pharmacyid, DateEntered)"
                + " VALUES (@p, @c, @s, 1, @d)", "@p", patientId, "@c", csvid, "@s", status, "@d", entered);
    }

    @Test
    public void theReminderShowsWhileTheOfferIsOpen()
    {
        assertFalse("no offer", helper.shouldDisplayNudge(10, 100, VisitFormat.SUBSEQUENT));

        action(10, 90, 0, "2026-11-01 10:00:00");
        assertTrue("offered, not answered", helper.shouldDisplayNudge(10, 100, VisitFormat.SUBSEQUENT));

        action(10, 95, 3, "2026-11-20 10:00:00");
        assertFalse("enrolled", helper.shouldDisplayNudge(10, 100, VisitFormat.SUBSEQUENT));

        // Status 4, now the newest action, reopens the offer after status 3 closed it; for visit
        // 99, where it was entered, the reminder still stays hidden.
        action(10, 99, 4, "2026-12-01 10:00:00");
        assertTrue("not now", helper.shouldDisplayNudge(10, 100, VisitFormat.SUBSEQUENT));
        assertFalse("asked in this visit", helper.shouldDisplayNudge(10, 99, VisitFormat.SUBSEQUENT));
        // Patient 20 has no actions, so patient 10's actions do not count for it.
        assertFalse("another patient", helper.shouldDisplayNudge(20, 200, VisitFormat.SUBSEQUENT));
    }
}
