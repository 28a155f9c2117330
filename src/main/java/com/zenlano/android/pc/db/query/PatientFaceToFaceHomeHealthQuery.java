/*
 * Maps rows of the PatientFaceToFaceHomeHealth table to PatientFaceToFaceHomeHealth objects and
 * writes their changes back. Each load adds a WHERE clause to the shared SELECT, binds the key as
 * a named parameter, and passes the result to fillListFromCursor, which builds each object with
 * fillFromCursor and then closes the result. Loaded objects start in the UNCHANGED state. Callers
 * then mark them NEW, CHANGED or DELETED, and saveLW or saveLWList picks the insert, update or
 * delete from that state and resets it to UNCHANGED.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientFaceToFaceHomeHealth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PatientFaceToFaceHomeHealthQuery extends BaseQuery {

/**
 * The physician's FirstName and LastName come from a left outer join on PhysicianOfficeId, so a
 * record with no matching Physician row is still returned. Some columns are qualified with the
 * PFTFHH alias to take the face-to-face table's value. Each column is aliased to the exact name
 * fillFromCursor reads.
 */
public static final String SelectPatientFaceToFaceHomeHealth = 
                    "SELECT DISTINCT(PFTFHH.ROWID) AS ROWID," +
                    "comments AS comments," +
                    "CompletedAndSignedOnPaper AS CompletedAndSignedOnPaper," +
                    "csvid AS csvid," +
                    "PFTFHH.DateEntered AS DateEntered," +
                    "EncounterDate AS EncounterDate," +
                    "epiid AS epiid," +
                    "LastUpdated AS LastUpdated," +
                    "PFTFHH.patientid AS patientid," +
                    "PhysicianOfficeId AS PhysicianOfficeId," +
                    "processid AS processid," +
                    "transtype AS transtype," +
                    "VisitStatus AS VisitStatus," +
                    "PFTFHH.WorkerId AS WorkerId," +
                    " P.FirstName AS FirstName," +
                    " P.LastName AS LastName" +
                    " FROM PatientFaceToFaceHomeHealth as PFTFHH" +
                    " LEFT OUTER JOIN Physician as P ON P.PhysicianID = PFTFHH.PhysicianOfficeId ";    
    
	public PatientFaceToFaceHomeHealthQuery(final IDatabase db)
	{
		super(db);
	}
	
    /**
     * Reads the current row only, so the caller must already have moved the cursor onto a row.
     * Arguments are passed by position, so their order must match the constructor's parameters,
     * and each name must match an alias in SelectPatientFaceToFaceHomeHealth.
     */
    public static PatientFaceToFaceHomeHealth fillFromCursor(final IQueryResult resultSet)
    {
          PatientFaceToFaceHomeHealth result = new PatientFaceToFaceHomeHealth(
            resultSet.getIntAt("ROWID"),
            resultSet.getStringAt("comments"),
            resultSet.getCharAt("CompletedAndSignedOnPaper"),
            resultSet.getIntAt("csvid"),
            resultSet.getDateTimeAt("DateEntered"),
            resultSet.getDateTimeAt("EncounterDate"),
            resultSet.getIntAt("epiid"),
            resultSet.getDateTimeAt("LastUpdated"),
            resultSet.getIntAt("patientid"),
            resultSet.getIntAt("PhysicianOfficeId"),
            resultSet.getIntAt("processid"),
            resultSet.getCharAt("transtype"),
            resultSet.getCharAt("VisitStatus"),
            resultSet.getIntAt("WorkerId"),
            resultSet.getStringAt("FirstName"),
            resultSet.getStringAt("LastName"));
          
          // Marks the new object as matching the database, so saveLW does nothing for it until a
          // caller changes the state.
          result.setLWState(LWBase.LWStates.UNCHANGED);
            
          return result;
    }

	public static List<PatientFaceToFaceHomeHealth> fillListFromCursor(final IQueryResult resultSet)
	{
		// The row count only presizes the list; the moveNext loop below decides how many items are
		// added.
		ArrayList<PatientFaceToFaceHomeHealth> list = new ArrayList<PatientFaceToFaceHomeHealth>(resultSet.getRowCount());
		// moveNext is called before the first read, so the cursor starts before the first row and
		// an empty result gives an empty list.
		while(resultSet.moveNext())
			list.add(fillFromCursor(resultSet));
		
		// The result set is closed here, so the caller gets a detached list and must not read from
		// resultSet again.
		resultSet.close();
		
		return list;
	}
    
    public static final String InsertPatientFaceToFaceHomeHealth = " INSERT INTO PatientFaceToFaceHomeHealth ("   +
             " comments,CompletedAndSignedOnPaper,csvid,DateEntered,EncounterDate,epiid,LastUpdated,patientid,PhysicianOfficeId,processid,transtype,VisitStatus,WorkerId) "   +
             "VALUES (@comments,@CompletedAndSignedOnPaper,@csvid,@DateEntered,@EncounterDate,@epiid,@LastUpdated,@patientid,@PhysicianOfficeId,@processid,@transtype,@VisitStatus,@WorkerId)"  ;

    /**
     * Writes all thirteen editable columns at once, keyed by ROWID, so the object must hold a
     * ROWID from an earlier load or insert.
     */
    public static final String UpdatePatientFaceToFaceHomeHealth = " UPDATE PatientFaceToFaceHomeHealth SET "   +
             "comments = @comments,CompletedAndSignedOnPaper = @CompletedAndSignedOnPaper,csvid = @csvid,DateEntered = @DateEntered,EncounterDate = @EncounterDate,epiid = @epiid,LastUpdated = @LastUpdated,patientid = @patientid,PhysicianOfficeId = @PhysicianOfficeId,processid = @processid,transtype = @transtype,VisitStatus = @VisitStatus,WorkerId = @WorkerId "   +
             "WHERE ROWID = @ROWID";

    /**
     * Persists one object according to its LW state and leaves it UNCHANGED afterward, even after
     * a delete, so a second call does nothing.
     */
    public static void saveLW(final IDatabase db, final PatientFaceToFaceHomeHealth saveThis)
    {
           BaseQuery query = new BaseQuery(db);
               switch(saveThis.getLWState())
               {
               case UNCHANGED:
                   // Nothing to do
                   break;
               case NEW:
                   HashMap<String,Object> insertParameters = new HashMap<String,Object>();

                   insertParameters.put("@comments",saveThis.getcomments());
                   insertParameters.put("@CompletedAndSignedOnPaper",saveThis.getCompletedAndSignedOnPaper());
                   insertParameters.put("@csvid",saveThis.getcsvid());
                   insertParameters.put("@DateEntered",saveThis.getDateEntered());
                   insertParameters.put("@EncounterDate",saveThis.getEncounterDate());
                   insertParameters.put("@epiid",saveThis.getepiid());
                   insertParameters.put("@LastUpdated",saveThis.getLastUpdated());
                   insertParameters.put("@patientid",saveThis.getpatientid());
                   insertParameters.put("@PhysicianOfficeId",saveThis.getPhysicianOfficeId());
                   insertParameters.put("@processid",saveThis.getprocessid());
                   insertParameters.put("@transtype",saveThis.gettranstype());
                   insertParameters.put("@VisitStatus",saveThis.getVisitStatus());
                   insertParameters.put("@WorkerId",saveThis.getWorkerId());
                   
                   // insertRow returns the new row's id, which is stored back so that a later
                   // CHANGED or DELETED save targets the inserted row.
                   saveThis.setROWID((int)query.insertRow(InsertPatientFaceToFaceHomeHealth,insertParameters));
                   
                   break;
               case CHANGED:
                   HashMap<String,Object> updateParameters = new HashMap<String,Object>();

                   // ROWID is needed here only for the WHERE clause; the insert map omits it.
                   updateParameters.put("@ROWID",saveThis.getROWID());
                   updateParameters.put("@comments",saveThis.getcomments());
                   updateParameters.put("@CompletedAndSignedOnPaper",saveThis.getCompletedAndSignedOnPaper());
                   updateParameters.put("@csvid",saveThis.getcsvid());
                   updateParameters.put("@DateEntered",saveThis.getDateEntered());
                   updateParameters.put("@EncounterDate",saveThis.getEncounterDate());
                   updateParameters.put("@epiid",saveThis.getepiid());
                   updateParameters.put("@LastUpdated",saveThis.getLastUpdated());
                   updateParameters.put("@patientid",saveThis.getpatientid());
                   updateParameters.put("@PhysicianOfficeId",saveThis.getPhysicianOfficeId());
                   updateParameters.put("@processid",saveThis.getprocessid());
                   updateParameters.put("@transtype",saveThis.gettranstype());
                   updateParameters.put("@VisitStatus",saveThis.getVisitStatus());
                   updateParameters.put("@WorkerId",saveThis.getWorkerId());
                   
                   query.updateRow(UpdatePatientFaceToFaceHomeHealth, updateParameters);
                   break;
               case DELETED:
                   // Removes the row by ROWID from this table only. The object itself stays in
                   // memory, and saveLWList takes it out of the list.
                   query.deleteRow(saveThis.getROWID(),"PatientFaceToFaceHomeHealth");
                   break;
               }
           
           // Runs for all four states, so a deleted object also ends up UNCHANGED.
           saveThis.setLWState(LWBase.LWStates.UNCHANGED);
       }
       // At the end of this method all the objects in the LW List will be either unchanged or removed from the list
       // (for deleted items)
       public static void saveLWList(final IDatabase db, final List<PatientFaceToFaceHomeHealth> itemsToSave)
       {
           // Deleted items are collected before saveLW runs on them, because saveLW resets their
           // state to UNCHANGED and they could no longer be told apart afterward.
           List<PatientFaceToFaceHomeHealth> itemsToDelete = new ArrayList<PatientFaceToFaceHomeHealth>();
           for(final PatientFaceToFaceHomeHealth item : itemsToSave)
           {
               if (item.getLWState() == LWBase.LWStates.DELETED)
               {
                   itemsToDelete.add(item);
               }
               saveLW(db, item); 
           }

           // Removal waits until the save loop has finished, because changing itemsToSave during
           // its own for-each would break the iteration.
           for (int i = 0; i <itemsToDelete.size(); i++)
           {
               itemsToSave.remove(itemsToDelete.get(i));
           }
       }


	
	public List<PatientFaceToFaceHomeHealth> loadByPatientFaceToFaceHomeHealthEpiid(int epiid)
	{
	      IQuery query = _db.createQuery(
        SelectPatientFaceToFaceHomeHealth
         + " where epiid = @epiid"		);
query.addParameter("@epiid", epiid);

	    IQueryResult resultSet = _db.execQuery(query);
	    
	    return fillListFromCursor(resultSet);
	}
	public List<PatientFaceToFaceHomeHealth> loadByPatientFaceToFaceHomeHealthCsvid(int csvid)
	{
	      IQuery query = _db.createQuery(
        SelectPatientFaceToFaceHomeHealth
         + " where csvid = @csvid"		);
query.addParameter("@csvid", csvid);

	    IQueryResult resultSet = _db.execQuery(query);
	    
	    return fillListFromCursor(resultSet);
	}
}
