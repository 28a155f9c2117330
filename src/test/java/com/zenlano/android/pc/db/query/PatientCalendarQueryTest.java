/*
 * Inserts PatientCalendar rows for episode 1 and checks PatientCalendarQuery's counts within a
 * January period. It also checks the count of modified rows and a row whose billable flag comes
 * from its service code.
 */
package com.zenlano.android.pc.db.query;

import static org.junit.Assert.assertEquals;

import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Counting an episode's calendar visits within a period, as the calendar validations do. */
@RunWith(RobolectricTestRunner.class)
public class PatientCalendarQueryTest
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
     * Every row is for episode 1. The @ parameters carry the discipline, the billable and
     * transtype characters, and the timestamp.
     */
    private void visit(HDateTime when, String discipline, char billable, char transtype)
    {
        SchemaDatabase.exec(db, "INSERT INTO PatientCalendar (epiid, Discipline, Billable, transtype, TimeStamp) VALUES (1, @d, @b, @t, @ts)",
            "@d", discipline, "@b", billable, "@t", transtype, "@ts", when);
    }

    @Test
    public void visitsOfThePeriodAreCountedWithItsLastDay()
    {
        HDateTime soe = new HDateTime(2024, 0, 1);
        HDateTime eoe = new HDateTime(2024, 0, 31);
        // Of the five rows, the test expects only this one and the 17:30 one on the period's last
        // day to count as billable SN visits. The HHA row is not billable, the row of the next
        // month is past the end, and the 'D' row is left out. Because the end bound has no time,
        // the 17:30 row counting shows the last day is taken whole.
        visit(new HDateTime(new HDateTime(2024, 0, 1), 9, 0, 0), "SN", 'Y', 'S');
        visit(new HDateTime(new HDateTime(2024, 0, 31), 17, 30, 0), "SN", 'Y', 'A');
        visit(new HDateTime(new HDateTime(2024, 0, 15), 10, 0, 0), "HHA", 'N', 'S');
        visit(new HDateTime(new HDateTime(2024, 1, 1), 9, 0, 0), "SN", 'Y', 'S');
        visit(new HDateTime(new HDateTime(2024, 0, 20), 9, 0, 0), "SN", 'Y', 'D');

        PatientCalendarQuery query = new PatientCalendarQuery(db);
        assertEquals(2, query.countBillableVisits(1, soe, eoe));
        assertEquals(2, query.countVisitsByDiscipline(1, "SN", soe, eoe));
        assertEquals(1, query.countVisitsByDiscipline(1, "HHA", soe, eoe));
        // Of the transtypes S, A, S, S and D, only the 'A' and 'D' rows are counted, giving 2.
        assertEquals(2, query.countModifiedRecordsByEpiid(1));
    }

    @Test
    public void aVisitWithoutItsOwnBillableFlagTakesItsServiceCodes()
    {
        // The calendar row below sets no Billable of its own, only scid 4. It is counted because
        // this service code row is billable.
        SchemaDatabase.exec(db, "INSERT INTO ServiceCodes (SCID, Billable) VALUES (4, 'Y')");
        SchemaDatabase.exec(db, "INSERT INTO PatientCalendar (epiid, scid, transtype, TimeStamp) VALUES (1, 4, 'S', @ts)",
            "@ts", new HDateTime(new HDateTime(2024, 0, 10), 9, 0, 0));

        assertEquals(1, new PatientCalendarQuery(db).countBillableVisits(1, new HDateTime(2024, 0, 1), new HDateTime(2024, 0, 31)));
    }
}
