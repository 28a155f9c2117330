/*
 * Reads and saves RelatedFacilities rows, which link an episode and visit to a facility with their
 * own address and contact fields. Loads add a WHERE clause to the shared SELECT and read rows
 * through fillFromCursor, marking each UNCHANGED. saveLW picks insert, update or delete from the
 * object's state, then marks it UNCHANGED; saveLWList saves a whole list and removes the deleted
 * objects from it afterwards.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.RelatedFacilities;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RelatedFacilitiesQuery extends BaseQuery
{
    /**
     * Columns get an RF_ prefix where the object's getters use that name; the table's own id and
     * its ROWID are both read, as separate columns.
     */
    public static final String SelectRelatedFacilities = "SELECT ROWID AS RF_ROWID,id AS RF_id,csvid AS csvid,epiid AS epiid,faid AS faid,street AS RF_street,city AS RF_city,state AS RF_state,zip AS RF_zip,fax AS RF_fax,phonenumber AS phonenumber,contactname AS contactname,transtype AS transtype,visitstatus AS visitstatus FROM RelatedFacilities AS RF ";
    /**
     * id is written from the object, not generated by this insert; ROWID comes from the database.
     */
    public static final String InsertRelatedFacilities = " INSERT INTO RelatedFacilities (id,csvid,epiid,faid,street,city,state,zip,fax,phonenumber,contactname,transtype,visitstatus) VALUES (@id,@csvid,@epiid,@faid,@street,@city,@state,@zip,@fax,@phonenumber,@contactname,@transtype,@visitstatus)";
    public static final String UpdateRelatedFacilities = " UPDATE RelatedFacilities SET id = @id,csvid = @csvid,epiid = @epiid,faid = @faid,street = @street,city = @city,state = @state,zip = @zip,fax = @fax,phonenumber = @phonenumber,contactname = @contactname,transtype = @transtype,visitstatus = @visitstatus WHERE ROWID = @ROWID";

    public RelatedFacilitiesQuery(IDatabase db)
    {
        super(db);
    }

    public static RelatedFacilities fillFromCursor(IQueryResult qr)
    {
        RelatedFacilities lw = new RelatedFacilities(
            qr.getIntAt("RF_ROWID"),
            qr.getIntAt("RF_id"),
            qr.getIntAt("csvid"),
            qr.getIntAt("epiid"),
            qr.getIntAt("faid"),
            qr.getStringAt("RF_street"),
            qr.getStringAt("RF_city"),
            qr.getStringAt("RF_state"),
            qr.getStringAt("RF_zip"),
            qr.getStringAt("RF_fax"),
            qr.getStringAt("phonenumber"),
            qr.getStringAt("contactname"),
            qr.getCharAt("transtype"),
            qr.getCharAt("visitstatus"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<RelatedFacilities> fillListFromCursor(IQueryResult qr)
    {
        List<RelatedFacilities> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    private static Map<String, Object> parameters(RelatedFacilities lw)
    {
        Map<String, Object> p = new HashMap<>();
        // The object's RF_-prefixed values feed the plain parameter names used by INSERT and
        // UPDATE.
        p.put("@id", lw.getRF_id());
        p.put("@csvid", lw.getcsvid());
        p.put("@epiid", lw.getepiid());
        p.put("@faid", lw.getfaid());
        p.put("@street", lw.getRF_street());
        p.put("@city", lw.getRF_city());
        p.put("@state", lw.getRF_state());
        p.put("@zip", lw.getRF_zip());
        p.put("@fax", lw.getRF_fax());
        p.put("@phonenumber", lw.getphonenumber());
        p.put("@contactname", lw.getcontactname());
        p.put("@transtype", lw.gettranstype());
        p.put("@visitstatus", lw.getvisitstatus());
        return p;
    }

    public static void saveLW(IDatabase db, RelatedFacilities lw)
    {
        BaseQuery q = new BaseQuery(db);
        switch (lw.getLWState())
        {
            case NEW:
                // The returned row id is cast to int and kept as RF_ROWID, which later updates and
                // deletes use as their key.
                lw.setRF_ROWID((int) q.insertRow(InsertRelatedFacilities, parameters(lw)));
                break;
            case CHANGED:
                Map<String, Object> p = parameters(lw);
                // Only the update needs @ROWID, for its WHERE clause.
                p.put("@ROWID", lw.getRF_ROWID());
                q.updateRow(UpdateRelatedFacilities, p);
                break;
            case DELETED:
                q.deleteRow(lw.getRF_ROWID(), "RelatedFacilities");
                break;
            default:
                break;
        }
        // Every branch, including a state not handled, ends with UNCHANGED, so saving again
        // without edits does nothing.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public static void saveLWList(IDatabase db, List<RelatedFacilities> list)
    {
        List<RelatedFacilities> deleted = new ArrayList<>();
        for (RelatedFacilities lw : list)
        {
            // Checked before saveLW, since saveLW resets the state.
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleted.add(lw);
            saveLW(db, lw);
        }
        // Deleted objects leave the list only after the loop, so iteration is not disturbed.
        list.removeAll(deleted);
    }

    // --- Query functions follow ---

    public List<RelatedFacilities> loadByEpiid(int epiid)
    {
        // Rows with transtype 'D', and with a NULL transtype, are left out; no order is set.
        IQuery query = _db.createQuery(SelectRelatedFacilities + " WHERE epiid = @epiid AND transtype <> 'D'");
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(query));
    }
    public RelatedFacilities loadByID(int id)
    {
        // No transtype filter here, so a row marked 'D' still loads; null when no row has the id.
        IQuery query = _db.createQuery(SelectRelatedFacilities + " WHERE id = @id");
        query.addParameter("@id", id);
        IQueryResult qr = _db.execSingleResult(query);
        RelatedFacilities lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }
    public RelatedFacilities loadByRowID(int rowid)
    {
        // Looks up by the database row id rather than the id column; null when absent.
        IQuery query = _db.createQuery(SelectRelatedFacilities + " WHERE ROWID = @rowid");
        query.addParameter("@rowid", rowid);
        IQueryResult qr = _db.execSingleResult(query);
        RelatedFacilities lw = qr.hasRows() ? fillFromCursor(qr) : null;
        qr.close();
        return lw;
    }

    /** Whether the episode has at least one related facility. */
    public boolean atLeastOneExists(int epiid)
    {
        // Uses the same transtype filter as loadByEpiid, so it is true exactly when that load
        // would return rows.
        IQuery query = _db.createQuery("SELECT COUNT(*) FROM RelatedFacilities WHERE epiid = @epiid AND transtype <> 'D'");
        query.addParameter("@epiid", epiid);
        // A null count is treated as false.
        Integer n = _db.execIntScalar(query);
        return n != null && n > 0;
    }
}
