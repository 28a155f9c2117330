/*
 * Saves vital sign readings through VitalSignReadingsQuery and loads them back by visit and code.
 * It also lists the codes that have an entered reading, and writes back a changed and then a
 * deleted reading. VitalSignTypesQuery and VitalSignParametersQuery are checked too, each
 * returning null for a key with no row. Every test uses a fresh schema database that is closed
 * afterwards.
 */
package com.zenlano.android.pc.db.query;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.interfaces.lw.VitalSignParameters;
import com.zenlano.pc.interfaces.lw.VitalSignReadings;
import com.zenlano.pc.interfaces.lw.VitalSignTypes;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Vital sign readings, types and parameters, saved and loaded through their query classes. */
@RunWith(RobolectricTestRunner.class)
public class VitalSignReadingsQueryTest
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
     * Each reading is for visit 7 and encounter -1, so the loads below use the same pair. The long
     * becomes the time of reading, and the state NEW makes the save an insert.
     */
    private static VitalSignReadings reading(String code, String xml, long time)
    {
        VitalSignReadings r = new VitalSignReadings();
        r.setcsvid(7);
        r.setencounterid(-1);
        r.setvitalsigncode(code);
        r.setreading(xml);
        r.settimeofreading(new HDateTime(time));
        r.setLWState(LWBase.LWStates.NEW);
        return r;
    }

    @Test
    public void savedReadingsLoadBackByVisitAndCode()
    {
        // PULSE is saved with an empty reading, so it is expected to be left out of the entered
        // codes.
        VitalSignReadingsQuery.saveLW(db, reading("WEIGHT", "<reading><value>150</value></reading>", 2000));
        VitalSignReadingsQuery.saveLW(db, reading("HEIGHT", "<reading><value>70</value></reading>", 1000));
        VitalSignReadingsQuery.saveLW(db, reading("PULSE", "", 3000));

        // HEIGHT was read before WEIGHT and also sorts before it by name, so the array check does
        // not show which order the query uses.
        VitalSignReadingsQuery query = new VitalSignReadingsQuery(db);
        List<VitalSignReadings> weights = query.getByCsvAndVitalSignCode(7, -1, "WEIGHT");
        assertEquals(1, weights.size());
        assertEquals("<reading><value>150</value></reading>", weights.get(0).getreading());
        // A reading loaded from the database comes back UNCHANGED, not NEW.
        assertEquals(LWBase.LWStates.UNCHANGED, weights.get(0).getLWState());

        // A reading with no value is not an entered reading.
        assertArrayEquals(new String[] { "HEIGHT", "WEIGHT" }, query.getDistinctEnteredVitalSignReadings(7, -1));
    }

    @Test
    public void changedAndDeletedReadingsAreWrittenBack()
    {
        VitalSignReadings r = reading("TEMP", "<reading><value>98</value></reading>", 1000);
        VitalSignReadingsQuery.saveLW(db, r);
        // The same object is saved again after its reading changes, and the load below is expected
        // to show the new value.
        r.setreading("<reading><value>99</value></reading>");
        VitalSignReadingsQuery.saveLW(db, r);
        VitalSignReadingsQuery query = new VitalSignReadingsQuery(db);
        assertEquals("<reading><value>99</value></reading>", query.getByCsvAndVitalSignCode(7, -1, "TEMP").get(0).getreading());

        // Marking the object DELETED and saving it removes the row, so the load finds none.
        r.setLWState(LWBase.LWStates.DELETED);
        VitalSignReadingsQuery.saveLW(db, r);
        assertEquals(0, query.getByCsvAndVitalSignCode(7, -1, "TEMP").size());
    }

    @Test
    public void typesAndParametersLoadForTheirKeys()
    {
        SchemaDatabase.exec(db, "INSERT INTO VitalSignTypes (VitalSignTypeId, ServiceLineTypeID, VitalSignCode, DisplayOrder, FieldRequired, active)"
            + " VALUES (@id, 2, 'PULSE', 3, 'Y', 'Y')", "@id", 5);
        VitalSignTypes type = new VitalSignTypesQuery(db).getByServiceLineTypeAndVitalSignCode(2, "PULSE");
        assertEquals(Integer.valueOf(5), type.getVitalSignTypeId());
        assertNull(new VitalSignTypesQuery(db).getByServiceLineTypeAndVitalSignCode(3, "PULSE"));

        // Only the episode, transtype, lower pulse and upper temperature are set; the loaded
        // values come back as Integer and Double.
        VitalSignParameters p = new VitalSignParameters();
        p.setEpiid(11);
        p.setTranstype('A');
        p.setPulseLower(50);
        p.setTempUpper(100.5);
        VitalSignParametersQuery.saveLW(db, p);
        VitalSignParameters loaded = new VitalSignParametersQuery(db).loadByVitalSignsEpiid(11);
        assertEquals(Integer.valueOf(50), loaded.getPulseLower());
        assertEquals(Double.valueOf(100.5), loaded.getTempUpper());
        // Episode 12 has no parameters, so the load returns null.
        assertNull(new VitalSignParametersQuery(db).loadByVitalSignsEpiid(12));
    }
}
