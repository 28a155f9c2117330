package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.VisitTrigger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VisitTriggerQuery extends BaseQuery
{
    public static final String SelectVisitTrigger = "SELECT ROWID AS ROWID,csvid AS csvid,QuestionID AS QuestionID,variablename AS variablename,value AS value,VisitStatus AS VisitStatus FROM VisitTrigger AS VT ";
    public static final String InsertVisitTrigger = " INSERT INTO VisitTrigger (csvid,QuestionID,variablename,value,VisitStatus) VALUES (@csvid,@QuestionID,@variablename,@value,@VisitStatus)";
    public static final String UpdateVisitTrigger = " UPDATE VisitTrigger SET csvid = @csvid,QuestionID = @QuestionID,variablename = @variablename,value = @value,VisitStatus = @VisitStatus WHERE ROWID = @ROWID";

    public VisitTriggerQuery(IDatabase db)
    {
        super(db);
    }

    public static VisitTrigger fillFromCursor(IQueryResult qr)
    {
        VisitTrigger lw = new VisitTrigger(
            qr.getIntAt("ROWID"),
            qr.getIntAt("csvid"),
            qr.getIntAt("QuestionID"),
            qr.getStringAt("variablename"),
            qr.getStringAt("value"),
            qr.getCharAt("VisitStatus"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<VisitTrigger> fillListFromCursor(IQueryResult qr)
    {
        List<VisitTrigger> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    private static Map<String, Object> parameters(VisitTrigger lw)
    {
        Map<String, Object> p = new HashMap<>();
        p.put("@csvid", lw.getcsvid());
        p.put("@QuestionID", lw.getQuestionID());
        p.put("@variablename", lw.getvariablename());
        p.put("@value", lw.getvalue());
        p.put("@VisitStatus", lw.getVisitStatus());
        return p;
    }

    public static void saveLW(IDatabase db, VisitTrigger lw)
    {
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                lw.setROWID((int) q.insertRow(InsertVisitTrigger, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                p.put("@ROWID", lw.getROWID());
                q.updateRow(UpdateVisitTrigger, p);
                break;
            case DELETED:
                q.deleteRow(lw.getROWID(), "VisitTrigger");
                break;
            default:
                break;
        }
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<VisitTrigger> list)
    {
        List<VisitTrigger> deleted = new ArrayList<>();
        for (VisitTrigger lw : list)
        {
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    public List<VisitTrigger> loadByVisitTriggerCsvid(int csvid)
    {
        IQuery query = _db.createQuery(SelectVisitTrigger + " WHERE csvid = @csvid");
        query.addParameter("@csvid", csvid);
        return fillListFromCursor(_db.execQuery(query));
    }
}
