/*
 * Tracks, for each visit (csvid) and item name, whether the item has been marked completed,
 * storing the state in CompletedItems as 'Y' or 'N'. isTaskCompleted reads the flag, and
 * markTaskCompleted sets it, creating the row on first use.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class CompletedItemsQuery extends BaseQuery
{

    public CompletedItemsQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** Whether the visit's item (a visit menu entry, by its description) is marked completed. */
    public boolean isTaskCompleted(int csvid, String itemName)
    {
        IQuery query = _db.createQuery("SELECT completed FROM CompletedItems WHERE csvid = @csvid AND itemname = @itemname");
        query.addParameter("@csvid", csvid);
        query.addParameter("@itemname", itemName);
        IQueryResult qr = _db.execSingleResult(query);
        // No row, or any value other than 'Y', reads as not completed.
        boolean completed = qr.hasRows() && Character.valueOf('Y').equals(qr.getCharAt(0));
        qr.close();
        return completed;
    }

    /** Marks the visit's item completed or not, adding its row the first time. */
    public void markTaskCompleted(int csvid, String itemName, boolean completed)
    {
        // Updating first and then inserting only where no row exists acts as an upsert. An
        // existing row is changed in place, and a missing one is added once by the INSERT ...
        // SELECT ... WHERE NOT EXISTS.
        IQuery update = _db.createQuery("UPDATE CompletedItems SET completed = @completed WHERE csvid = @csvid AND itemname = @itemname");
        update.addParameter("@completed", completed ? "Y" : "N");
        update.addParameter("@csvid", csvid);
        update.addParameter("@itemname", itemName);
        _db.execNonQuery(update);
        IQuery insert = _db.createQuery("INSERT INTO CompletedItems (csvid, itemname, completed) SELECT @csvid, @itemname, @completed"
            + " WHERE NOT EXISTS (SELECT 1 FROM CompletedItems WHERE csvid = @csvid AND itemname = @itemname)");
        insert.addParameter("@completed", completed ? "Y" : "N");
        insert.addParameter("@csvid", csvid);
        insert.addParameter("@itemname", itemName);
        _db.execNonQuery(insert);
    }
}
