/*
 * Maps the VitalSignReadings table to VitalSignReadings objects and back. Reads go through the
 * SELECT text, whose aliases fillFromCursor looks up by name, and through fillListFromCursor,
 * which consumes and closes the result. Writes go through saveLW, which picks the INSERT, UPDATE
 * or delete from the object's state and then marks it UNCHANGED; saveLWList applies that to a list
 * and drops the deleted entries. The instance queries narrow the select to a visit and encounter,
 * to a vital sign code or to a VSRID.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.VitalSignReadings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VitalSignReadingsQuery extends BaseQuery
{
    public static final String SelectVitalSignReadings = "SELECT ROWID AS ROWID,VSRID AS VSRID,csvid AS csvid,encounterid AS encounterid,vitalsigncode AS vitalsigncode,reading AS reading,timeofreading AS timeofreading,visitstatus AS visitstatus,instrumentmaxexceeded AS instrumentmaxexceeded,alertid AS alertid,vspmin AS vspmin,vspmax AS vspmax,vsdate AS vsdate,vstime AS vstime,Editsource AS Editsource FROM VitalSignReadings AS VSR ";
    /**
     * ROWID is not a column here; the database assigns it, and saveLW stores the returned value
     * back on the object.
     */
    public static final String InsertVitalSignReadings = " INSERT INTO VitalSignReadings (VSRID,csvid,encounterid,vitalsigncode,reading,timeofreading,visitstatus,instrumentmaxexceeded,alertid,vspmin,vspmax,vsdate,vstime,Editsource) VALUES (@VSRID,@csvid,@encounterid,@vitalsigncode,@reading,@timeofreading,@visitstatus,@instrumentmaxexceeded,@alertid,@vspmin,@vspmax,@vsdate,@vstime,@Editsource)";
    public static final String UpdateVitalSignReadings = " UPDATE VitalSignReadings SET VSRID = @VSRID,csvid = @csvid,encounterid = @encounterid,vitalsigncode = @vitalsigncode,reading = @reading,timeofreading = @timeofreading,visitstatus = @visitstatus,instrumentmaxexceeded = @instrumentmaxexceeded,alertid = @alertid,vspmin = @vspmin,vspmax = @vspmax,vsdate = @vsdate,vstime = @vstime,Editsource = @Editsource WHERE ROWID = @ROWID";

    public VitalSignReadingsQuery(IDatabase db)
    {
        super(db);
    }

    public static VitalSignReadings fillFromCursor(IQueryResult qr)
    {
        VitalSignReadings lw = new VitalSignReadings(
            qr.getIntAt("ROWID"),
            qr.getStringAt("VSRID"),
            qr.getIntAt("csvid"),
            qr.getIntAt("encounterid"),
            qr.getStringAt("vitalsigncode"),
            qr.getStringAt("reading"),
            qr.getDateTimeAt("timeofreading"),
            qr.getCharAt("visitstatus"),
            qr.getCharAt("instrumentmaxexceeded"),
            qr.getIntAt("alertid"),
            qr.getDoubleAt("vspmin"),
            qr.getDoubleAt("vspmax"),
            qr.getStringAt("vsdate"),
            qr.getStringAt("vstime"),
            qr.getIntAt("Editsource"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<VitalSignReadings> fillListFromCursor(IQueryResult qr)
    {
        List<VitalSignReadings> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    private static Map<String, Object> parameters(VitalSignReadings lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@VSRID", lw.getVSRID());
        p.put("@csvid", lw.getcsvid());
        p.put("@encounterid", lw.getencounterid());
        p.put("@vitalsigncode", lw.getvitalsigncode());
        p.put("@reading", lw.getreading());
        p.put("@timeofreading", lw.gettimeofreading());
        p.put("@visitstatus", lw.getvisitstatus());
        p.put("@instrumentmaxexceeded", lw.getinstrumentmaxexceeded());
        p.put("@alertid", lw.getalertid());
        p.put("@vspmin", lw.getvspmin());
        p.put("@vspmax", lw.getvspmax());
        p.put("@vsdate", lw.getvsdate());
        p.put("@vstime", lw.getvstime());
        p.put("@Editsource", lw.getEditsource());
        return p;
    }

    public static void saveLW(IDatabase db, VitalSignReadings lw)
    {
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                // The result of insertRow is narrowed to int and kept as the object's ROWID, so a
                // later CHANGED or DELETED save targets the new row.
                lw.setROWID((int) q.insertRow(InsertVitalSignReadings, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdateVitalSignReadings, p);
                break;
            case DELETED:
                // The row is removed, but the object itself stays in memory; saveLWList is what
                // drops it from a list.
                q.deleteRow(lw.getROWID(), "VitalSignReadings");
                break;
            default:
                break;
        }
        // Reached for every state, including DELETED and the unmatched default, so saving the same
        // object a second time does nothing.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<VitalSignReadings> list)
    {
        // Deleted entries are collected before saveLW runs, because saveLW resets their state to
        // UNCHANGED and they could not be picked out afterwards.
        List<VitalSignReadings> deleted = new ArrayList<>();
        for (VitalSignReadings lw : list)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        // Removal happens after the loop, since removing inside the for-each would change the list
        // while it is being iterated.
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    public List<VitalSignReadings> getByCsvAndVitalSignCode(int csvid, int encounterid, String vitalsigncode)
    {
        // Returns the readings of one vital sign in the visit and encounter, oldest first,
        // including rows whose reading is empty.
        IQuery query = _db.createQuery(SelectVitalSignReadings + " WHERE csvid = @csvid AND encounterid = @encounterid AND vitalsigncode = @vitalsigncode ORDER BY timeofreading");
        query.addParameter("@csvid", csvid);
        query.addParameter("@encounterid", encounterid);
        query.addParameter("@vitalsigncode", vitalsigncode);
        return fillListFromCursor(_db.execQuery(query));
    }
    public List<VitalSignReadings> getEnteredVitalSignReadingsOrderedByTypeAndTimestamp(int csvid, int encounterid)
    {
        // Both the NULL test and the empty-string test are needed to skip blank readings. Sorting
        // by code and then by time keeps each vital sign's readings together and in time order.
        IQuery query = _db.createQuery(SelectVitalSignReadings + " WHERE csvid = @csvid AND encounterid = @encounterid AND reading IS NOT NULL AND reading <> '' ORDER BY vitalsigncode, timeofreading");
        query.addParameter("@csvid", csvid);
        query.addParameter("@encounterid", encounterid);
        return fillListFromCursor(_db.execQuery(query));
    }
    public List<VitalSignReadings> loadByVsrid(String vsrid)
    {
        IQuery query = _db.createQuery(SelectVitalSignReadings + " WHERE VSRID = @vsrid");
        query.addParameter("@vsrid", vsrid);
        return fillListFromCursor(_db.execQuery(query));
    }

    /** The codes of the vital signs that have a reading in the visit (or encounter). */
    public String[] getDistinctEnteredVitalSignReadings(int csvid, int encounterid)
    {
        IQuery query = _db.createQuery("SELECT DISTINCT vitalsigncode FROM VitalSignReadings WHERE csvid = @csvid AND encounterid = @encounterid"
            + " AND reading IS NOT NULL AND reading <> '' ORDER BY vitalsigncode");
        query.addParameter("@csvid", csvid);
        query.addParameter("@encounterid", encounterid);
        IQueryResult qr = _db.execQuery(query);
        // The array is sized from the row count and filled in row order, so a query that returns
        // no rows gives an empty array.
        String[] codes = new String[qr.getRowCount()];
        int i = 0;
        while (qr.moveNext())
            codes[i++] = qr.getStringAt(0);
        qr.close();
        return codes;
    }
}
