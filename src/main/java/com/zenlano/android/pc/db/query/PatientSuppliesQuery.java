/*
 * Maps rows of the PatientSupplies table to PatientSupplies objects and writes them back. Loaders
 * append a WHERE clause to the shared SELECT text, bind @-named parameters, and turn the result
 * into objects through fillFromCursor or fillListFromCursor, which mark each object UNCHANGED.
 * saveLW picks an insert, update or delete from the object's state and then resets that state to
 * UNCHANGED, so saving the same object again writes nothing until its state changes. The remaining
 * methods run deletes or updates straight against the table, keyed by episode, process id or order
 * id.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.PatientSupplies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instance methods query through the database given to the constructor, while the static fill and
 * save helpers take their database or result as an argument.
 */
public final class PatientSuppliesQuery extends BaseQuery
{
    public PatientSuppliesQuery(IDatabase db){super(db);}

    private static final String PATIENT_SUPPLIES_TABLE = "PatientSupplies";

    /**
     * Each column is aliased to its own name so fillFromCursor can read it by that name; the
     * trailing space after the PS alias lets callers append a WHERE clause directly.
     */
    public static final String SelectPatientSupplies = "SELECT " +
        "ROWID AS ROWID," +
        "csvid AS csvid," +
        "DCDate AS DCDate," +
        "epiid AS epiid," +
        "NewSupply AS NewSupply," +
        "orderid AS orderid," +
        "ProcessID AS ProcessID," +
        "QuantityDelivered AS QuantityDelivered," +
        "QuantityUsed AS QuantityUsed," +
        "SupplyID AS SupplyID," +
        "SupplyTypeID AS SupplyTypeID," +
        "transtype AS transtype," +
        "UnlistedSupplies AS UnlistedSupplies," +
        "VisitStatus AS VisitStatus," +
        "VoidDate AS VoidDate FROM PatientSupplies as PS ";
    
    /**
     * Reads the row the cursor is already on, so the caller must have moved onto a row first. The
     * argument order must match the PatientSupplies constructor. The object is marked UNCHANGED so
     * a later saveLW writes nothing unless its state is changed.
     */
    public static PatientSupplies fillFromCursor(IQueryResult queryResult)
    {
    	PatientSupplies lw = new PatientSupplies(
    			queryResult.getIntAt("ROWID"),
    			queryResult.getIntAt("csvid"),
    			queryResult.getDateTimeAt("DCDate"),
    			queryResult.getIntAt("epiid"),
    			queryResult.getCharAt("NewSupply"),
    			queryResult.getStringAt("orderid"),
    			queryResult.getIntAt("ProcessID"),
    			queryResult.getIntAt("QuantityDelivered"),
    			queryResult.getIntAt("QuantityUsed"),
    			queryResult.getIntAt("SupplyID"),
    			queryResult.getIntAt("SupplyTypeID"),
    			queryResult.getCharAt("transtype"),
    			queryResult.getStringAt("UnlistedSupplies"),
    			queryResult.getCharAt("VisitStatus"),
    			queryResult.getDateTimeAt("VoidDate"));
		lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }
    
    /**
     * The list is presized to the row count and filled until moveNext reports no more rows. The
     * result is closed here, so callers must not reuse it; an empty result gives an empty list.
     */
    public static List<PatientSupplies> fillListFromCursor(IQueryResult queryResult)
    {
		List<PatientSupplies> ret = new ArrayList<PatientSupplies>(queryResult.getRowCount());
		while(queryResult.moveNext()) { ret.add(fillFromCursor(queryResult)); }
		queryResult.close();
		return ret;
    }

    /**
     * ROWID is left out so the database assigns it; saveLW stores the returned id on the object.
     */
    public static final String InsertPatientSuppliesNew = 
        " INSERT INTO PatientSupplies " +
        "( " +
        "csvid," +
        "DCDate," +
        "epiid," +
        "NewSupply," +
        "orderid," +
        "ProcessID," +
        "QuantityDelivered," +
        "QuantityUsed," +
        "SupplyID," +
        "SupplyTypeID," +
        "transtype," +
        "UnlistedSupplies," +
        "VisitStatus," +
        "VoidDate" +
        ") " +
        "VALUES " +
        "(" +
        "@csvid," +
        "@DCDate," +
        "@epiid," +
        "@NewSupply," +
        "@orderid," +
        "@ProcessID," +
        "@QuantityDelivered," +
        "@QuantityUsed," +
        "@SupplyID," +
        "@SupplyTypeID," +
        "@transtype," +
        "@UnlistedSupplies," +
        "@VisitStatus," +
        "@VoidDate)";
    public static final String UpdatePatientSuppliesNew = 
        " UPDATE PatientSupplies SET " +
        "csvid = @csvid," +
        "DCDate = @DCDate," +
        "epiid = @epiid," +
        "NewSupply = @NewSupply," +
        "orderid = @orderid," +
        "ProcessID = @ProcessID," +
        "QuantityDelivered = @QuantityDelivered," +
        "QuantityUsed = @QuantityUsed," +
        "SupplyID = @SupplyID," +
        "SupplyTypeID = @SupplyTypeID," +
        "transtype = @transtype," +
        "UnlistedSupplies = @UnlistedSupplies," +
        "VisitStatus = @VisitStatus," +
        "VoidDate = @VoidDate" + 
        " WHERE ROWID = @ROWID";

	/**
	 * NEW inserts and stores the new row id, DELETED removes the row by ROWID, and CHANGED updates
	 * every column; any other state matches no case and writes nothing. In every case the state
	 * ends as UNCHANGED, so a deleted object saved a second time is not deleted again.
	 */
	public static void saveLW(IDatabase db, PatientSupplies lw)
	{
		BaseQuery qb = new BaseQuery(db);
		HashMap<String,Object> parms;
		
		switch(lw.getLWState())
		{
		    case NEW:
		        parms = new HashMap<String,Object>();
		        parms.put("@csvid", lw.getcsvid());
		        parms.put("@DCDate", lw.getDCDate());
		        parms.put("@epiid", lw.getepiid());
		        parms.put("@NewSupply", lw.getNewSupply());
		        parms.put("@orderid", lw.getorderid());
		        parms.put("@ProcessID", lw.getProcessID());
		        parms.put("@QuantityDelivered", lw.getQuantityDelivered());
		        parms.put("@QuantityUsed", lw.getQuantityUsed());
		        parms.put("@SupplyID", lw.getSupplyID());
		        parms.put("@SupplyTypeID", lw.getSupplyTypeID());
		        parms.put("@transtype", lw.gettranstype());
		        parms.put("@UnlistedSupplies", lw.getUnlistedSupplies());
		        parms.put("@VisitStatus", lw.getVisitStatus());
		        parms.put("@VoidDate", lw.getVoidDate());
		        // insertRow returns the new row id, narrowed to int here before it is stored on
		        // the object.
		        lw.setROWID((int)qb.insertRow(
		        				InsertPatientSuppliesNew,
								parms));
		        break;
		    case DELETED:
		        qb.deleteRow(lw.getROWID(), PATIENT_SUPPLIES_TABLE);
		        break;
		    case CHANGED:
		        parms = new HashMap<String,Object>();
		        parms.put("@ROWID", lw.getROWID());
		        parms.put("@csvid", lw.getcsvid());
		        parms.put("@DCDate", lw.getDCDate());
		        parms.put("@epiid", lw.getepiid());
		        parms.put("@NewSupply", lw.getNewSupply());
		        parms.put("@orderid", lw.getorderid());
		        parms.put("@ProcessID", lw.getProcessID());
		        parms.put("@QuantityDelivered", lw.getQuantityDelivered());
		        parms.put("@QuantityUsed", lw.getQuantityUsed());
		        parms.put("@SupplyID", lw.getSupplyID());
		        parms.put("@SupplyTypeID", lw.getSupplyTypeID());
		        parms.put("@transtype", lw.gettranstype());
		        parms.put("@UnlistedSupplies", lw.getUnlistedSupplies());
		        parms.put("@VisitStatus", lw.getVisitStatus());
		        parms.put("@VoidDate", lw.getVoidDate());
		        qb.updateRow(
	            		UpdatePatientSuppliesNew,
	            		parms);

		        break;
		}
		lw.setLWState(LWBase.LWStates.UNCHANGED);
	}
	
	/**
	 * Saves each item in list order and only afterwards removes the deleted ones from the caller's
	 * list, because removing inside the for-each would throw ConcurrentModificationException. The
	 * list passed in must therefore be modifiable.
	 */
	public static void saveLWList(IDatabase db, List<PatientSupplies> lws)
	{
		List<PatientSupplies> lwDeleted = new ArrayList<PatientSupplies>();
		for(PatientSupplies lw : lws)
		{ 
			// The state is checked before saveLW runs, because saveLW resets it to UNCHANGED.
			if (lw.getLWState() == LWBase.LWStates.DELETED)
			{
				lwDeleted.add(lw);
			}
			saveLW(db, lw);
		}
		for(int i=0; i < lwDeleted.size(); i++)
		{
			lws.remove(lwDeleted.get(i));
		}
	}
	
	/**
	 * Returns all of the episode's rows, including the supply type 0 rows that the narrower
	 * loaders below pick out.
	 */
	public List<PatientSupplies> loadByEpiid(int epiid)
    {
        IQuery q = _db.createQuery(
	    	SelectPatientSupplies +
           	" where epiid = @epiid"
		);
        q.addParameter("@epiid",epiid);
        return fillListFromCursor(_db.execQuery(q));
    }
	
	public List<PatientSupplies> loadByCsvid(int csvid)
    {
        IQuery q = _db.createQuery(
	    	SelectPatientSupplies +
           	" where csvid = @csvid"
		);
        q.addParameter("@csvid",csvid);
        return fillListFromCursor(_db.execQuery(q));
    }
	
	 /**
	  * execSingleResult gives at most one row; hasRows guards fillFromCursor, and null is returned
	  * when no row has SupplyTypeID 0 with NewSupply 'Y'.
	  */
	 public PatientSupplies loadNoSuppliesNew(int epiID, boolean isUsingNewSupplyForNoSupplyRecord)
	    {
		 IQuery q = _db.createQuery(
	            SelectPatientSupplies +
	            " WHERE (epiid = @epiid) AND (SupplyTypeID = 0) AND (NewSupply = 'Y')");
			 q.addParameter("@epiid", epiID);
			 
	        IQueryResult reader = _db.execSingleResult(q);
	        PatientSupplies nsRecord = null;
	        if (reader.hasRows())
	        {
				nsRecord = fillFromCursor(reader);
	        }
	        
	        reader.close();
	        return nsRecord;
	    }
	 /**
	  * Same lookup as loadNoSuppliesNew but for NewSupply other than 'Y'; under SQL comparison a
	  * row whose NewSupply is NULL matches neither query.
	  */
	 public PatientSupplies loadNoSuppliesNewOldSupply(int epiID, boolean isUsingNewSupplyForNoSupplyRecord)
	    {
			 IQuery q = _db.createQuery(
		            SelectPatientSupplies +
		            " WHERE (epiid = @epiid) AND (SupplyTypeID = 0) AND (NewSupply <> 'Y')");
				 q.addParameter("@epiid", epiID);
				 
		        IQueryResult reader = _db.execSingleResult(q);
		        PatientSupplies nsRecord = null;
		        if (reader.hasRows())
		        {
					nsRecord = fillFromCursor(reader);
		        }
		        
		        reader.close();
		        return nsRecord;
	    }
	 
	 /**
	  * Matches on SupplyID 0 rather than SupplyTypeID, and returns null when the episode has no
	  * such row.
	  */
	 public PatientSupplies loadNoSuppliesOld(int epiID)
	    {
	        IQuery q = _db.createQuery(
		            SelectPatientSupplies +
		            " WHERE (epiid = @epiid) AND (SupplyID = 0)");
				 q.addParameter("@epiid", epiID);
				 
		        IQueryResult reader = _db.execSingleResult(q);
		        PatientSupplies nsRecord = null;
		        if (reader.hasRows())
		        {
					nsRecord = fillFromCursor(reader);
		        }
		        
		        reader.close();
		        return nsRecord;
	        
	    }
	/**
	 * Leaves out the SupplyTypeID 0 rows that loadNoSuppliesNew and loadNoSuppliesNewOldSupply
	 * return.
	 */
	public List<PatientSupplies> loadByEpiidNew(int epiid)
    {
        IQuery q = _db.createQuery(
	    	SelectPatientSupplies +
           	" where (epiid = @epiid) AND (SupplyTypeID <> 0)"
		);
        q.addParameter("@epiid",epiid);
        return fillListFromCursor(_db.execQuery(q));
    }

	/**
	 * Returns only the episode's rows whose SupplyID is -1.
	 */
	public List<PatientSupplies> loadByEpiidUnlisted(int epiid)
    {
        IQuery q = _db.createQuery(
	    	SelectPatientSupplies +
           	" where (epiid = @epiid) AND (SupplyID = -1)"
		);
        q.addParameter("@epiid",epiid);
        return fillListFromCursor(_db.execQuery(q));
    }
    
    /**
     * Removes only the episode's rows whose transtype is 'A'; rows with any other transtype stay.
     */
    private static String DeletePatientSupplies =
        "DELETE FROM PatientSupplies WHERE (epiid = @epiid) AND (transtype = 'A')";
    
    public void deletePatientSuppliesTypeAdd(int epiid)
    {
        IQuery q = _db.createQuery(DeletePatientSupplies);
        q.addParameter("@epiid",epiid);
        _db.execNonQuery(q);
    }
    
    public void deleteBy(int epiid, List<Integer> processids)
    {
        IQuery q = _db.createQuery("DELETE FROM PatientSupplies WHERE (epiid = @epiid) AND (processid IN (@processids))");
        q.addParameter("@epiid",epiid);
        q.addParameter("@processids",processids);
        _db.execNonQuery(q);        
    }

	/**
	 * Undoes an order's pending edits in two steps: rows the order added are deleted, and rows it
	 * marked for deletion are detached from the order by clearing csvid and orderid, then set back
	 * to unchanged. Rows of the order with any other transtype are left as they are.
	 */
	public void revertRecords(final String orderID)
	{
		/*Add Records should be deleted*/
		IQuery q = _db.createQuery("DELETE FROM PatientSupplies WHERE orderid=@orderID AND transtype=@transTypeAdd");
	   	q.addParameter("@orderID", orderID);
	   	q.addParameter("@transTypeAdd",TransactionType.Add.Code);
	   	_db.execNonQuery(q);
		
	   	/*Deleted Records*/
	   	q = _db.createQuery("UPDATE PatientSupplies SET csvid=null, orderid=null, transtype=@transTypeUnchanged WHERE orderid=@orderID AND transtype=@transTypeDelete");
	   	q.addParameter("@orderID", orderID);
	   	q.addParameter("@transTypeDelete",TransactionType.Delete.Code);
	   	q.addParameter("@transTypeUnchanged",TransactionType.Unchanged.Code);
	   	_db.execNonQuery(q);
	}
    
	/**
	 * Deletes the episode's records and restores them from the restore point, if one exists.
	 */
	public void revertRecords(int epiid)
	{
	   	// The episode's rows are deleted before the restore, so the restored rows are not mixed
	   	// with the current ones. The restore point is removed only when restoreTableEpiId reports
	   	// that one existed.
	   	IQuery q = _db.createQuery("DELETE FROM PatientSupplies WHERE epiid = @epiid ");
	   	q.addParameter("@epiid", epiid);
	   	_db.execNonQuery(q);
	   	boolean restoreExists = RestoreTableQuery.restoreTableEpiId(_db, PATIENT_SUPPLIES_TABLE, epiid);

	   	if (restoreExists) RestoreTableQuery.deleteRestorePointEpiId(_db, PATIENT_SUPPLIES_TABLE, epiid);
	}
    
    /**
     * check for any supplies records for the visit that
     * do not correspond to any records in the NewOrders table
     */
    public boolean hasOrphanedSupplies(final int epiID)
    {
        IQueryResult cursor = null;

        try
        {
            IQuery sql = _db.createQuery(
                    "SELECT 1 FROM PatientSupplies PS " +
                            "LEFT JOIN NewOrders NO" +
                            " ON PS.orderid = NO.orderid WHERE PS.epiid=@epiid" +
                            " AND PS.orderid IS NOT NULL AND PS.orderid <> ''" +
                            " AND NO.orderid IS NULL");
            sql.addParameter("@epiid",epiID);

            cursor = _db.execSingleResult(sql);
            return cursor.hasRows();
        }
        finally
        {
            if (cursor != null) cursor.close();
        }
    }
    
}
