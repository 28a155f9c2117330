/*
 * Exercises the Database class over a schema parsed from SchemaText, with each test using its own
 * file under a fresh temporary folder. One test walks a PatientMedsReview row through insert,
 * load, update and delete, with PatientMedsReviewQuery.saveLW choosing the operation from the
 * row's LWState. The other tests check that a NEW row keeps that state, that opening an older file
 * adds what the schema names, and how named query parameters are bound.
 */
package com.zenlano.android.db.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlano.android.core.schema.Schema;
import com.zenlano.android.db.SQLDatabase;
import com.zenlano.android.pc.db.query.PatientMedsReviewQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.SchemaText;
import com.zenlano.pc.interfaces.lw.PatientMedsReview;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Schema schema() throws Exception
    {
        // The schema text is handed to the parser as ASCII and turned into the Schema that
        // Database checks tables and columns against.
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new SchemaText().getSchema(), "ASCII");
        return new Schema(parser);
    }

    private String path() throws Exception
    {
        // Each test's TemporaryFolder is new, so every test starts with no database file.
        return new File(folder.getRoot(), "pc.db3").getAbsolutePath();
    }

    @Test
    public void aRowIsInsertedLoadedChangedAndDeletedThroughItsQueryClass() throws Exception
    {
        IDatabase db = new Database(path(), "secret", schema(), null);
        PatientMedsReviewQuery query = new PatientMedsReviewQuery(db);

        PatientMedsReview review = new PatientMedsReview();
        review.setcsvid(11);
        review.setEpiId(7);
        review.setPatientId(3);
        review.setVisitStatus('P');
        review.setReviewDate(new HDateTime(2024, 0, 15));
        // The row is NEW, so saveLW inserts it and sets its ROWID on the object, which the loaded
        // row must match.
        PatientMedsReviewQuery.saveLW(db, review);

        // Loads by csvid and episode id, and exactly one row is expected.
        List<PatientMedsReview> loaded = query.loadByPatientMedsReviewCsvid(11, 7);
        assertEquals(1, loaded.size());
        PatientMedsReview row = loaded.get(0);
        assertEquals(review.getROWID(), row.getROWID());
        assertEquals(Integer.valueOf(3), row.getPatientId());
        assertEquals(Character.valueOf('P'), row.getVisitStatus());
        assertEquals(new HDateTime(2024, 0, 15).getTime(), row.getReviewDate().getTime());
        // A loaded row starts UNCHANGED. The setter below moves it to CHANGED, which makes the
        // next saveLW update it.
        assertEquals(LWBase.LWStates.UNCHANGED, row.getLWState());

        row.setVisitStatus('A');
        assertEquals(LWBase.LWStates.CHANGED, row.getLWState());
        PatientMedsReviewQuery.saveLW(db, row);
        assertEquals(Character.valueOf('A'), query.loadByPatientMedsReviewCsvid(11, 7).get(0).getVisitStatus());

        // Marking the row DELETED makes the next saveLW remove it, so the load that follows finds
        // nothing.
        row.setLWState(LWBase.LWStates.DELETED);
        PatientMedsReviewQuery.saveLW(db, row);
        assertTrue(query.loadByPatientMedsReviewCsvid(11, 7).isEmpty());
        db.close();
    }

    @Test
    public void aNewRowStaysNewWhenItsFieldsAreSet()
    {
        PatientMedsReview review = new PatientMedsReview();
        review.setcsvid(1);
        assertEquals(LWBase.LWStates.NEW, review.getLWState());
        // Setting CHANGED on a NEW row leaves it NEW, so a row that was never saved is still
        // inserted rather than updated.
        review.setLWState(LWBase.LWStates.CHANGED);
        assertEquals(LWBase.LWStates.NEW, review.getLWState());
    }

    @Test
    public void openingAnOlderFileAddsTheTablesAndColumnsTheSchemaNames() throws Exception
    {
        // An older file, created without the schema, with a table that holds only csvid.
        SQLDatabase older = new SQLDatabase(path(), "", null);
        older.execNonQueryRaw("CREATE TABLE PatientMedsReview (csvid integer)");
        older.close();

        // Opening with the schema adds the missing ReviewDate column to the existing table and
        // creates the absent tables.
        IDatabase db = new Database(path(), "", schema(), null);
        assertTrue(db.columnExists("PatientMedsReview", "ReviewDate"));
        assertTrue(db.tableExists("DBVariables"));
        assertTrue(db.tableExists("Patients1"));
        db.close();
    }

    @Test
    public void parametersAreBoundByNameAndQuotedAtSignsStayText() throws Exception
    {
        IDatabase db = new Database(path(), "", schema(), null);
        IQuery insert = db.createQuery("INSERT INTO DBVariables (variablename, value) VALUES (@name, '@name')");
        // The name matches without the at sign and regardless of case, so NAME binds @name. The
        // quoted '@name' is a literal and is stored as text.
        insert.addParameter("NAME", "first");
        db.execNonQuery(insert);

        IQuery select = db.createQuery("SELECT value FROM DBVariables WHERE variablename = @Name");
        // Here the at sign is given and the case differs from @Name in the SQL, and the parameter
        // still binds.
        select.addParameter("@name", "first");
        assertEquals("@name", db.execStringScalar(select));

        // Adding the same name again makes the later value the one bound, so no row matches.
        select.addParameter("@name", "other");
        // try-with-resources closes the result before the database is closed.
        try (IQueryResult result = db.execQuery(select))
        {
            assertFalse(result.hasRows());
        }
        db.close();
    }
}
