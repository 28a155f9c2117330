/*
 * Checks PatientSuppliesJoinedQuery's "no supplies" record, activated, loaded and deleted per
 * episode, and SupplyDeliveryMethodsQuery's choice of delivery methods by package flags. A fresh
 * schema database is opened in a temporary folder for each test and closed afterwards.
 */
package com.zenlano.android.pc.db.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.interfaces.lw.PatientSuppliesJoined;
import com.zenlano.pc.interfaces.lw.SupplyDeliveryMethods;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The patient's "no supplies" record and the delivery methods a supply package allows. */
@RunWith(RobolectricTestRunner.class)
public class PatientSuppliesJoinedQueryTest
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

    @Test
    public void theNoSuppliesRecordIsKeptOncePerEpisode()
    {
        // Activating twice for episode 1 with different order ids is expected to leave a single
        // row carrying the second id, as the asserts on order-2 and on a supply count of 1 check.
        PatientSuppliesJoinedQuery.activateNoSuppliesRecord(db, 1, 9, 'A', 'P', "order-1");
        PatientSuppliesJoinedQuery.activateNoSuppliesRecord(db, 1, 9, 'A', 'P', "order-2");

        PatientSuppliesJoined record = new PatientSuppliesJoinedQuery(db).runLoadNoSuppliesNew(1, true);
        assertNotNull(record);
        assertEquals("order-2", record.getorderid());
        assertEquals(1, new PatientSuppliesQuery(db).loadByEpiid(1).size());
        // Episode 2 never had the record, so the load returns null.
        assertNull(new PatientSuppliesJoinedQuery(db).runLoadNoSuppliesNew(2, true));

        PatientSuppliesJoinedQuery.deletePatientSuppliesNewSupply(db, 1, true);
        assertNull(new PatientSuppliesJoinedQuery(db).runLoadNoSuppliesNew(1, true));
    }

    @Test
    public void deliveryMethodsFollowThePackageFlagsAndKeepTheChosenOne()
    {
        SchemaDatabase.exec(db, "INSERT INTO SupplyDeliveryMethods (sdmid, description, active, AllowBranchToClient, AllowVendorToClient) VALUES (1, 'Vendor ships', 'Y', 'N', 'Y')");
        SchemaDatabase.exec(db, "INSERT INTO SupplyDeliveryMethods (sdmid, description, active, AllowBranchToClient, AllowVendorToClient) VALUES (2, 'Branch delivers', 'Y', 'Y', 'N')");

        SupplyDeliveryMethodsQuery query = new SupplyDeliveryMethodsQuery(db);
        // With these arguments the test expects only method 1, the one that allows vendor to
        // client but not branch to client.
        List<SupplyDeliveryMethods> vendorOnly = query.loadBy(true, false, null);
        assertEquals(1, vendorOnly.size());
        assertEquals(Integer.valueOf(1), vendorOnly.get(0).getsdmid());
        // Passing method 2 as the chosen one adds it although its flags do not match, giving 2.
        assertEquals(2, query.loadBy(true, false, 2).size());
    }
}
