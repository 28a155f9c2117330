/*
 * Checks VisitAlerts and the alerts a visit opens with, using rows written straight into a
 * database that StandInApp installs. Physician protocols are looked up by episode. A client
 * snapshot needs both the visit's service code and the episode's branch to have
 * ClientSnapshotEnabled set to Y. getNonEpisodicAlert accepts only some alert types. A PCState
 * then starts visits through FakeView, which shows how an alert added to one visit affects
 * ClientSnapshotModel and the next visit.
 */
package com.zenlano.pc.business;

import com.zenlano.pc.business.presenters.FakeView;
import com.zenlano.android.db.sqlite.Database;
import com.zenlano.core.UnsupportedValueException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The patient list's alert marks: a protocol belongs to its episode, the client snapshot only to
 * the visits of the service codes and branches that have it on, and a visit opens with the
 * episode's alerts.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitAlertsTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void alertsBelongToTheirEpisodeAndServiceCode() throws Exception
    {
        Database db = StandInApp.install(folder.getRoot());
        // install returns the database unopened, so it must be opened before any insert.
        db.open("");
        db.execNonQueryRaw("INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode) VALUES (9001, 5001, 'P', 'SN11')");
        db.execNonQueryRaw("INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode) VALUES (9002, 5002, 'P', 'PT11')");
        // A second visit of episode 5002 with SN11, so that service code appears under both
        // episodes.
        db.execNonQueryRaw("INSERT INTO Patients1 (csvid, epiid, VisitStatus, svccode) VALUES (9003, 5002, 'P', 'SN11')");
        db.execNonQueryRaw("INSERT INTO PatientPhysicianProtocols (epiid, physid, protocolid) VALUES (5001, 1, 1)");
        db.execNonQueryRaw("INSERT INTO Demographics (epiid, PatientID, branchcode) VALUES (5001, 3001, 'B02')");
        db.execNonQueryRaw("INSERT INTO Demographics (epiid, PatientID, branchcode) VALUES (5002, 3002, 'B01')");
        // Episode 5001's branch B02 has no Branches row, so it never has the snapshot on.
        db.execNonQueryRaw("INSERT INTO Branches (CODE, ClientSnapshotEnabled) VALUES ('B01', 'Y')");
        db.execNonQueryRaw("INSERT INTO ServiceCodes (SvcCode, ClientSnapshotEnabled) VALUES ('SN11', 'Y')");
        db.execNonQueryRaw("INSERT INTO ServiceCodes (SvcCode, ClientSnapshotEnabled) VALUES ('PT11', 'N')");

        VisitAlerts alerts = new VisitAlerts(db);
        assertTrue(alerts.hasPhysicianProtocol(5001));
        assertFalse(alerts.hasPhysicianProtocol(5002));
        assertNotNull(alerts.getAlert(5001, VisitAlerts.AlertTypes.PhysicianProtocol));
        assertNull(alerts.getAlert(5002, VisitAlerts.AlertTypes.PhysicianProtocol));

        // Episode 5002 is in B01, which has the snapshot on, so the answer depends only on the
        // service code's flag: Y for SN11, N for PT11.
        assertTrue(alerts.hasClientSnapshot(5002, "SN11"));
        assertFalse(alerts.hasClientSnapshot(5002, "PT11"));
        // This is null even though SN11 has the snapshot on, because episode 5001's branch does
        // not.
        assertNull(alerts.getAlert(5001, "SN11", VisitAlerts.AlertTypes.ClientSnapshot));
        // PatientProgram is accepted as a non-episodic type and gives null when there is nothing
        // to find; VisitAlert is refused with UnsupportedValueException.
        assertNull(alerts.getNonEpisodicAlert(5001, 9001, VisitAlerts.AlertTypes.PatientProgram));
        try
        {
            alerts.getNonEpisodicAlert(5001, 9001, VisitAlerts.AlertTypes.VisitAlert);
            fail("a visit alert belongs to the episode");
        }
        catch (UnsupportedValueException expected)
        {
        }

        PCState state = new PCState(db);
        FakeView.startVisit(state, 9001);
        // An alert added to the started visit is what makes ClientSnapshotModel require the
        // physician protocol to be viewed.
        state.Visit.addAlert(alerts.getAlert(5001, VisitAlerts.AlertTypes.PhysicianProtocol));
        assertTrue(new ClientSnapshotModel(state).isRequiredToBeViewed(VisitAlerts.AlertTypes.PhysicianProtocol));
        // Starting another visit replaces state.Visit, so the alert added to visit 9001 does not
        // carry over.
        FakeView.startVisit(state, 9002);
        assertTrue(state.Visit.getAlerts().isEmpty());
    }
}
