/*
 * Maps rows of the PatientMedsAdministered table to and from PatientMedsAdministered objects.
 * Loads build a query from one shared SELECT plus a filter and turn the result into objects via
 * fillFromCursor, each marked UNCHANGED. saveLW and saveLWList write objects back according to
 * their LW state: NEW inserts and records the new ROWID, CHANGED updates by ROWID, DELETED removes
 * the row.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientMedsAdministered;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatientMedsAdministeredQuery extends BaseQuery {
    /**
     * Each column is aliased to its own name, so fillFromCursor reads the same names that appear
     * in the table.
     */
    public static final String SelectPatientMedsAdministered = "SELECT ROWID AS ROWID,AltRoute AS AltRoute,ClientResponse AS ClientResponse,csvid AS csvid,date AS date,dose AS dose,EndTime AS EndTime,medid AS medid,SelfAdministered AS SelfAdministered,StartTime AS StartTime FROM PatientMedsAdministered as PMA ";
    public static final String InsertPatientMedsAdministered = " INSERT INTO PatientMedsAdministered ( AltRoute,ClientResponse,csvid,date,dose,EndTime,medid,SelfAdministered,StartTime) VALUES (@AltRoute,@ClientResponse,@csvid,@date,@dose,@EndTime,@medid,@SelfAdministered,@StartTime)";
    public static final String UpdatePatientMedsAdministered = " UPDATE PatientMedsAdministered SET AltRoute = @AltRoute,ClientResponse = @ClientResponse,csvid = @csvid,date = @date,dose = @dose,EndTime = @EndTime,medid = @medid,SelfAdministered = @SelfAdministered,StartTime = @StartTime WHERE ROWID = @ROWID";
    
    public PatientMedsAdministeredQuery(IDatabase db) {
        super(db);
    }
    
    /**
     * Values are passed to the constructor by position, so their order must follow its parameters;
     * date is read as a date while the start and end times are read as strings.
     */
    public static PatientMedsAdministered fillFromCursor(IQueryResult result)
    {
        PatientMedsAdministered lw = new PatientMedsAdministered(
            result.getIntAt("ROWID"),
            result.getStringAt("AltRoute"),
            result.getStringAt("ClientResponse"),
            result.getIntAt("csvid"),
            result.getDateAt("date"),
            result.getStringAt("dose"),
            result.getStringAt("EndTime"),
            result.getIntAt("medid"),
            result.getCharAt("SelfAdministered") ,
            result.getStringAt("StartTime")
            );
        
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }
    
    public static List<PatientMedsAdministered> fillListFromCursor(IQueryResult result)
    {
        // The row count only presizes the list; the loop still advances row by row with moveNext.
        List<PatientMedsAdministered> lwList = new ArrayList<PatientMedsAdministered>(result.getRowCount());
        while(result.moveNext())
            lwList.add(fillFromCursor(result));
        // Closing here means the result cannot be reused by the caller.
        result.close();
        
        return lwList;
    }
    
    /**
     * Save the specified lw onto the DB.
     * 
     * NOTE: The lw State can get changed to UNCHANGED.
     */
    public static void saveLW(IDatabase db, PatientMedsAdministered lw) {
        BaseQuery bq = new BaseQuery(db);
        // UNCHANGED objects match no case, so no SQL runs for them.
        switch(lw.getLWState())
        {
            case NEW:
                HashMap<String,Object> insertMap = new HashMap<String,Object>();
                insertMap.put("@AltRoute", lw.getAltRoute());
                insertMap.put("@ClientResponse", lw.getClientResponse());
                insertMap.put("@csvid", lw.getcsvid());
                insertMap.put("@date", lw.getdate());
                insertMap.put("@dose", lw.getdose());
                insertMap.put("@EndTime", lw.getEndTime());
                insertMap.put("@medid", lw.getmedid());
                insertMap.put("@SelfAdministered", lw.getSelfAdministered());
                insertMap.put("@StartTime", lw.getStartTime());
                // The id returned by insertRow is narrowed to int and kept so later updates and
                // deletes address this row.
                lw.setROWID((int)bq.insertRow(InsertPatientMedsAdministered,insertMap));
                break;
            case CHANGED:
                HashMap<String,Object> updateMap = new HashMap<String,Object>();
                updateMap.put("@ROWID", lw.getROWID());
                updateMap.put("@AltRoute", lw.getAltRoute());
                updateMap.put("@ClientResponse", lw.getClientResponse());
                updateMap.put("@csvid", lw.getcsvid());
                updateMap.put("@date", lw.getdate());
                updateMap.put("@dose", lw.getdose());
                updateMap.put("@EndTime", lw.getEndTime());
                updateMap.put("@medid", lw.getmedid());
                updateMap.put("@SelfAdministered", lw.getSelfAdministered());
                updateMap.put("@StartTime", lw.getStartTime());
                bq.updateRow(UpdatePatientMedsAdministered,updateMap);
                break;
            case DELETED:
                // Deletes by ROWID alone, so an object never saved (ROWID not yet set by an
                // insert) has no matching row to remove.
                bq.deleteRow(lw.getROWID(), "PatientMedsAdministered");
                break;
        }
        
        // Reached after every case, so a deleted object ends up UNCHANGED too.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }
    
    public static void saveLWList(IDatabase db, List<PatientMedsAdministered> lwList) {
        // Deleted objects are removed only after the loop, since removing during the for-each
        // would throw ConcurrentModificationException.
        List<PatientMedsAdministered> deleteList = new ArrayList<PatientMedsAdministered>();
        for(PatientMedsAdministered lw : lwList)
        {
            // Checked before saveLW because saveLW resets the state.
            if (lw.getLWState() == LWBase.LWStates.DELETED)
                deleteList.add(lw);

            saveLW(db, lw);
        }
        
        //Remove the Deleted lws from the List
        for (int i=0;i<deleteList.size();i++)
            lwList.remove(deleteList.get(i));
    }
    
    public List<PatientMedsAdministered> loadByCsvid(
        int csvid)
    {
        IQuery q = _db.createQuery(SelectPatientMedsAdministered + " where csvid = @csvid");
        q.addParameter("@csvid",csvid);
        IQueryResult r = _db.execQuery(q);
        return fillListFromCursor(r);
    }
    
    /**
     * Load the administered med record for csvid and medId, or null if there is none
     */
    public PatientMedsAdministered loadMed(int csvId, int medId)
    {
        // Both ids are bound as parameters; if several rows match, only the single result returned
        // by execSingleResult is used.
        IQuery q = _db.createQuery(SelectPatientMedsAdministered + " where (csvid = @csvid) AND (medid=@medid)");
        q.addParameter("@csvid", csvId);
        q.addParameter("@medid", medId);
        IQueryResult r = _db.execSingleResult(q);
        PatientMedsAdministered result = null;
        // With no matching row the method returns null instead of an object.
        if (r.hasRows())
            result = fillFromCursor(r);
        // Closed whether or not a row was found.
        r.close();
        
        return result;
    }

    public List<PatientMedsAdministered> loadAll()
    {
        // No filter is added, so rows for every csvid are returned.
        IQuery q = _db.createQuery(SelectPatientMedsAdministered);
        IQueryResult r = _db.execQuery(q);
        return fillListFromCursor(r);
    }
    
}
