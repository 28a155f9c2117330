/*
 * Reads the branching rows of one wound question group from the WoundGroupBranching table into
 * WoundGroupBranching objects. loadAllForGroup appends a group filter and a seq ordering to the
 * shared select text and runs it on the database held by the base class. It passes the result to
 * fillListFromCursor, which reads each row through fillFromCursor and then closes the cursor.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.WoundGroupBranching;
import java.util.ArrayList;
import java.util.List;

public final class WoundGroupBranchingQuery extends BaseQuery
{
    /**
     * Ends with a space so callers can append WHERE or ORDER BY text directly; each alias matches
     * a name that fillFromCursor reads.
     */
    public static final String SelectWoundGroupBranching = "SELECT ROWID AS ROWID,GroupID AS GroupID,QuestionID AS QuestionID,BranchingAnswer AS BranchingAnswer,seq AS seq FROM WoundGroupBranching AS WGB ";

    public WoundGroupBranchingQuery(IDatabase db)
    {
        super(db);
    }

    public static WoundGroupBranching fillFromCursor(IQueryResult qr)
    {
        WoundGroupBranching lw = new WoundGroupBranching(
            qr.getIntAt("ROWID"),
            qr.getIntAt("GroupID"),
            qr.getIntAt("QuestionID"),
            qr.getIntAt("BranchingAnswer"),
            qr.getIntAt("seq"));
        // Marked UNCHANGED because the object matches its stored row as soon as it is built.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<WoundGroupBranching> fillListFromCursor(IQueryResult qr)
    {
        // The row count only presizes the list; the loop consumes the cursor and closes it, so the
        // passed result cannot be read again.
        List<WoundGroupBranching> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<WoundGroupBranching> loadAllForGroup(int groupid)
    {
        // The group id goes in as a parameter, and rows come back in seq order; a group with no
        // rows yields an empty list.
        IQuery query = _db.createQuery(SelectWoundGroupBranching + " WHERE GroupID = @groupid ORDER BY seq");
        query.addParameter("@groupid", groupid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
