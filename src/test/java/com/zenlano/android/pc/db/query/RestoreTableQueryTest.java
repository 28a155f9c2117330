/*
 * Seeds PatientSupplies rows and takes a restore point of episode 1's rows with RestoreTableQuery.
 * It then changes both episodes, restores, and deletes the restore point. A second test checks
 * that without a restore point each call reports false and no row changes.
 */
package com.zenlano.android.pc.db.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.interfaces.IDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The restore point an order takes of a table's rows, and bringing them back when it is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class RestoreTableQueryTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;

    @Before
    public void setUp() throws Exception
    {
        db = SchemaDatabase.open(folder.getRoot());
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    /**
     * Counts an episode's rows through PatientSuppliesQuery, the same load the application uses.
     */
    private int supplies(int epiid)
    {
        return new PatientSuppliesQuery(db).loadByEpiid(epiid).size();
    }

    @Test
    public void restoreBringsBackTheSavedRowsOfTheEpisodeOnly() throws Exception
    {
        // Two rows go in for episode 1 and one for episode 2, all with transtype 'U'.
        for (int epiid : new int[] { 1, 1, 2 })
            SchemaDatabase.exec(db, "INSERT INTO PatientSupplies (epiid, SupplyID, SupplyTypeID, transtype) VALUES (@epiid, 3, 4, 'U')", "@epiid", epiid);
        RestoreTableQuery.saveTableEpiid(db, "PatientSupplies", 1, new SavePointTableDataHandler(db));
        assertTrue(RestoreTableQuery.restorePointExistsForEpisodeAndTable(db, "PatientSupplies", 1));
        assertFalse(RestoreTableQuery.restorePointExistsForEpisodeAndTable(db, "PatientSupplies", 2));

        // After the restore point, episode 1 gains a row and episode 2 loses its row.
        SchemaDatabase.exec(db, "INSERT INTO PatientSupplies (epiid, SupplyID, SupplyTypeID, transtype) VALUES (1, 5, 4, 'A')");
        SchemaDatabase.exec(db, "DELETE FROM PatientSupplies WHERE epiid = 2");
        assertTrue(RestoreTableQuery.restoreTableEpiId(db, "PatientSupplies", 1));
        // Episode 1 is back to the two saved rows, and the row added later is gone. Episode 2
        // stays at 0, so the restore touches only the saved episode.
        assertEquals(2, supplies(1));
        assertEquals(0, supplies(2));

        // Deleting reports true while a restore point exists; afterwards the point is gone.
        assertTrue(RestoreTableQuery.deleteRestorePointEpiId(db, "PatientSupplies", 1));
        assertFalse(RestoreTableQuery.restorePointExistsForEpisodeAndTable(db, "PatientSupplies", 1));
    }

    @Test
    public void withoutARestorePointNothingIsTouched()
    {
        SchemaDatabase.exec(db, "INSERT INTO PatientSupplies (epiid, SupplyID, SupplyTypeID, transtype) VALUES (1, 3, 4, 'A')");
        // With no restore point, both calls report false and the one inserted row stays.
        assertFalse(RestoreTableQuery.restoreTableEpiId(db, "PatientSupplies", 1));
        assertFalse(RestoreTableQuery.deleteRestorePointEpiId(db, "PatientSupplies", 1));
        assertEquals(1, supplies(1));
    }
}
