/*
 * Stores and reads a visit's triggers in VisitTrigger; each trigger holds a question id, a value
 * and a variable name. Rows load through fillFromCursor by the select constant's aliases. saveLW
 * inserts, updates or deletes one trigger according to its state, then marks it unchanged.
 */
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

public final class VisitTriggerQuery extends BaseQuery
{
    public static final String SelectVisitTrigger = "SELECT ROWID AS ROWID,csvid AS csvid,QuestionID AS QuestionID,"
            + "value AS value,variablename AS variablename,VisitStatus AS VisitStatus FROM VisitTrigger as VT ";
    public static final String InsertVisitTrigger = " INSERT INTO VisitTrigger (csvid,QuestionID,value,variablename,VisitStatus)"
            + " VALUES (@csvid,@QuestionID,@value,@variablename,@VisitStatus)";
    public static final String UpdateVisitTrigger = " UPDATE VisitTrigger SET csvid = @csvid,QuestionID = @QuestionID,"
            + "value = @value,variablename = @variablename,VisitStatus = @VisitStatus WHERE ROWID = @ROWID";

    public VisitTriggerQuery(IDatabase db)
    {
        super(db);
    }

    public static VisitTrigger fillFromCursor(IQueryResult qr)
    {
        // VisitStatus is read as a string here, because that is the type the VisitTrigger
        // constructor takes.
        VisitTrigger obj = new VisitTrigger(qr.getIntAt("ROWID"), qr.getIntAt("csvid"), qr.getIntAt("QuestionID"),
                qr.getStringAt("value"), qr.getStringAt("variablename"), qr.getStringAt("VisitStatus"));
        // Marked unchanged because the object matches its stored row.
        obj.setLWState(LWBase.LWStates.UNCHANGED);
        return obj;
    }

    public static List<VisitTrigger> fillListFromCursor(IQueryResult qr)
    {
        List<VisitTrigger> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    private static HashMap<String, Object> getSchemaFields(VisitTrigger item)
    {
        // The keys must match the @ names in the insert and update statements. ROWID is added only
        // for an update.
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("@csvid", item.getcsvid());
        parameters.put("@QuestionID", item.getQuestionID());
        parameters.put("@value", item.getvalue());
        parameters.put("@variablename", item.getvariablename());
        parameters.put("@VisitStatus", item.getVisitStatus());
        return parameters;
    }

    public static void saveLW(IDatabase db, VisitTrigger item)
    {
        BaseQuery q = new BaseQuery(db);
        switch (item.getLWState())
        {
            case NEW:
                // The row id returned by insertRow is narrowed to int and kept on the item for
                // later updates and deletes.
                item.setROWID((int) q.insertRow(InsertVisitTrigger, getSchemaFields(item)));
                break;
            case CHANGED:
                HashMap<String, Object> parameters = getSchemaFields(item);
                parameters.put("@ROWID", item.getROWID());
                q.updateRow(UpdateVisitTrigger, parameters);
                break;
            case DELETED:
                // Deletes by the stored row id, so the item must have been saved before.
                q.deleteRow(item.getROWID(), "VisitTrigger");
                break;
            default:
                break;
        }
        // The state is reset on every path, including delete, so a second save writes nothing.
        item.setLWState(LWBase.LWStates.UNCHANGED);
    }

    // --- Query functions follow ---

    /**
     * The list can be added to.
     */
    public List<VisitTrigger> loadByVisitTriggerCsvid(int csvid)
    {
        // There is no ORDER BY, so the query does not fix the order of the triggers.
        IQuery q = _db.createQuery(SelectVisitTrigger + " where csvid = @csvid");
        q.addParameter("@csvid", csvid);
        return fillListFromCursor(_db.execQuery(q));
    }
}
