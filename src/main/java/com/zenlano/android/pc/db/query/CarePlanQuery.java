/*
 * Reads the care plan tasks of an episode from CarePlan and writes edited details and frequency
 * back to their row. loadByEpiid maps each row through fillFromCursor, which marks it UNCHANGED.
 * saveLW writes only objects whose state is CHANGED and then marks them UNCHANGED again.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.CarePlan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The aide care plan: the tasks of an episode with their details and frequency. */
public final class CarePlanQuery extends BaseQuery
{
    public CarePlanQuery(IDatabase db)
    {
        super(db);
    }

    /**
     * Only ROWID has an explicit alias; the other columns are read by their plain names. The
     * trailing space separates the table name from the WHERE that loadByEpiid appends.
     */
    public static final String SelectCarePlan = "SELECT ROWID AS ROWID, cpserviceid, csvid, details, epiid, frequency, VisitStatus, careplanheaderid FROM CarePlan ";

    public static CarePlan fillFromCursor(IQueryResult qr)
    {
        CarePlan lw = new CarePlan(qr.getIntAt("ROWID"), qr.getIntAt("cpserviceid"), qr.getIntAt("csvid"), qr.getStringAt("details"),
                qr.getIntAt("epiid"), qr.getStringAt("frequency"), qr.getCharAt("VisitStatus"), qr.getStringAt("careplanheaderid"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public List<CarePlan> loadByEpiid(int epiid)
    {
        IQuery query = _db.createQuery(SelectCarePlan + "WHERE epiid = @epiid ORDER BY ROWID");
        query.addParameter("@epiid", epiid);
        IQueryResult qr = _db.execQuery(query);
        // This reader collects the rows itself and closes the result when done. No rows gives an
        // empty list.
        List<CarePlan> list = new ArrayList<>();
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    public static final String UpdateCarePlan = "UPDATE CarePlan SET details = @details, frequency = @frequency WHERE ROWID = @ROWID";

    /** Writes a changed task's details and frequency back. */
    public static void saveLW(IDatabase db, CarePlan lw)
    {
        // NEW, DELETED and UNCHANGED objects return here, so this method never inserts or removes
        // a task.
        if (lw.getLWState() != LWBase.LWStates.CHANGED)
            return;
        Map<String, Object> p = new HashMap<>();
        p.put("@details", lw.getdetails());
        p.put("@frequency", lw.getfrequency());
        p.put("@ROWID", lw.getROWID());
        // Only details and frequency are written, to the row matched by ROWID. A BaseQuery is
        // built on the given database because this method is static.
        new BaseQuery(db).updateRow(UpdateCarePlan, p);
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }
}
