/*
 * Seeds two requisitions for episode 5, visit 9, each with one detail row. Order 0 has no process
 * id and transtype 'A'; order 1 carries process id 88 and transtype 'S', and its detail carries
 * the same id. The test marks both deleted, saves them, and checks what stays in the tables.
 */
package com.zenlano.android.pc.db.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.SupplyRequisition;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Deleting supply requisitions: one never sent goes, one the server holds stays marked deleted. */
@RunWith(RobolectricTestRunner.class)
public class PatientSupplyOrdersQueryTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private IDatabase db;

    @Before
    public void setUp() throws Exception
    {
        db = SchemaDatabase.open(folder.getRoot());
        SchemaDatabase.exec(db, "INSERT INTO PatientSupplyOrders (epiid, csvid, soid, processid, transtype, deliverymethodid, vendorid, orderdate)"
                + " VALUES (5, 9, 0, NULL, 'A', 1, 7, 0), (5, 9, 1, 88, 'S', 1, 7, 0)");
        SchemaDatabase.exec(db, "INSERT INTO patientsupplyorderdetails (epiid, csvid, soid, packageid, quantity, transtype, supplyordersprocessid)"
                + " VALUES (5, 9, 0, 201, 2, 'A', NULL), (5, 9, 1, 202, 3, 'S', 88)");
    }

    @After
    public void tearDown()
    {
        db.close();
    }

    @Test
    public void deletedRequisitionsLeaveTheListButTheSentOneIsKeptForTheServer()
    {
        PatientSupplyOrdersQuery query = new PatientSupplyOrdersQuery(db);
        List<SupplyRequisition> all = query.loadByEpiid(5, new HDateTime());
        assertEquals(2, all.size());
        // Only one of the two orders is expected to count as current in the visit.
        assertEquals(1, query.loadSupplyRequsitionsCurrentInVisit(5, 9, new HDateTime()).size());
        for (SupplyRequisition requisition : all)
            requisition.setLWState(LWBase.LWStates.DELETED);

        PatientSupplyOrdersQuery.save(db, all);

        assertTrue(query.loadByEpiid(5, new HDateTime()).isEmpty());
        // The cross join yields one row for each pair of a remaining order and a remaining detail.
        // Exactly one row, with both transtypes 'D', shows that one order and one detail stay
        // marked deleted, and the final moveNext check rules out any more.
        IQueryResult kept = db.execQuery(db.createQuery("SELECT O.transtype, D.transtype FROM PatientSupplyOrders AS O, patientsupplyorderdetails AS D"));
        assertTrue(kept.moveNext());
        assertEquals("D", kept.getStringAt(0));
        assertEquals("D", kept.getStringAt(1));
        assertFalse(kept.moveNext());
        // Releases the query result once the checks are done.
        kept.close();
    }
}
