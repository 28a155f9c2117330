/*
 * Reads wound history rows from the WoundHistories table into WoundHistories objects, either for
 * one wound within an episode or for every wound of one visit. Both loaders append a WHERE and an
 * ORDER BY to the shared select text, bind their ids as parameters and pass the cursor to
 * fillListFromCursor. That method builds each object through fillFromCursor, marks it unchanged
 * and closes the cursor.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.wounds.WoundHistories;
import java.util.ArrayList;
import java.util.List;

public final class WoundHistoriesQuery extends BaseQuery
{
    public static final String SelectWoundHistories = "SELECT ROWID AS ROWID,CareNotProvidedReasonID AS CareNotProvidedReasonID,CareProvidedText AS CareProvidedText,cevid AS cevid,DateAssessed AS DateAssessed,epiid AS epiid,paid AS paid,NotAssessedReasonID AS NotAssessedReasonID,watscore AS watscore,WoundHistoryID AS WoundHistoryID,WoundID AS WoundID,WoundReasonID AS WoundReasonID,GroupID AS GroupID,WoundTypeID AS WoundTypeID,WoundTypeOther AS WoundTypeOther FROM WoundHistories AS WH ";

    public WoundHistoriesQuery(IDatabase db)
    {
        super(db);
    }

    public static WoundHistories fillFromCursor(IQueryResult qr)
    {
        // The arguments follow the WoundHistories constructor's order, and each column name must
        // match an alias in SelectWoundHistories, or the read fails.
        WoundHistories lw = new WoundHistories(
            qr.getIntAt("ROWID"),
            qr.getIntAt("CareNotProvidedReasonID"),
            qr.getStringAt("CareProvidedText"),
            qr.getIntAt("cevid"),
            qr.getDateTimeAt("DateAssessed"),
            qr.getIntAt("epiid"),
            qr.getIntAt("paid"),
            qr.getIntAt("NotAssessedReasonID"),
            qr.getIntAt("watscore"),
            qr.getIntAt("WoundHistoryID"),
            qr.getIntAt("WoundID"),
            qr.getIntAt("WoundReasonID"),
            qr.getIntAt("GroupID"),
            qr.getIntAt("WoundTypeID"),
            qr.getStringAt("WoundTypeOther"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<WoundHistories> fillListFromCursor(IQueryResult qr)
    {
        List<WoundHistories> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        // The cursor is closed only after every row has been read into the list.
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    public List<WoundHistories> loadByWoundHistoriesEpiid(int epiid, int woundId)
    {
        // DESC puts the newest DateAssessed first, so the first element is the latest assessment
        // of that wound in the episode; both epiid and WoundID must match.
        IQuery query = _db.createQuery(SelectWoundHistories + " WHERE epiid = @epiid AND WoundID = @woundId ORDER BY DateAssessed DESC");
        query.addParameter("@epiid", epiid);
        query.addParameter("@woundId", woundId);
        return fillListFromCursor(_db.execQuery(query));
    }
    public List<WoundHistories> loadWoundHistoriesByVisit(int cevid)
    {
        // A single visit can hold histories for several wounds, and ordering by WoundID keeps each
        // wound's rows together.
        IQuery query = _db.createQuery(SelectWoundHistories + " WHERE cevid = @cevid ORDER BY WoundID");
        query.addParameter("@cevid", cevid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
