package com.zenlano.android.pc.db.query;

import com.zenlano.android.core.schema.Schema;
import com.zenlano.android.db.sqlite.Database;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.pc.business.SchemaText;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;

/**
 * Opens a database built from the program's schema, the way PCApplication builds it, for the
 * query tests; and binds rows into it with named parameters.
 */
final class SchemaDatabase
{
    private SchemaDatabase() { }

    static IDatabase open(File dir) throws Exception
    {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new SchemaText().getSchema(), "ASCII");
        Database db = new Database(new File(dir, "pc.db3").getPath(), "", new Schema(parser), null);
        db.open();
        return db;
    }

    /** Runs the SQL with its @ parameters bound from name, value pairs. */
    static void exec(IDatabase db, String sql, Object... nameValues)
    {
        IQuery query = db.createQuery(sql);
        for (int i = 0; i < nameValues.length; i += 2)
            query.addParameter((String) nameValues[i], nameValues[i + 1]);
        db.execNonQuery(query);
    }
}
