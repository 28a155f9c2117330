/*
 * Reads complainant type rows and turns each one into a ComplaintantType marked unchanged. Callers
 * can load only the active types or all of them, or take the raw cursor for active rows and pass
 * it to fillListFromCursor, which drains it and then closes it.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.ComplaintantType;

import java.util.ArrayList;
import java.util.List;

public final class ComplaintantTypeQuery extends BaseQuery
{
	public static final String SelectComplainantType = 
		"SELECT ROWID AS ROWID," + 
		"active AS active," +
		"Description AS Description," +
		"TypeID AS TypeID " +
		"FROM ComplaintantType as CT ";
	
	public ComplaintantTypeQuery(IDatabase db) { super(db); }
	
	/**
	 * The active flag is read as a single character, the same value the 'Y' filters compare
	 * against.
	 */
	public static ComplaintantType fillFromCursor(IQueryResult result) 
	{
		ComplaintantType aComplaintantType = new ComplaintantType(result.getIntAt("ROWID"),
		  result.getCharAt("active"),
		  result.getStringAt("Description"),
		  result.getIntAt("TypeID"));
		aComplaintantType.setLWState(LWBase.LWStates.UNCHANGED);
		return aComplaintantType;
	}
	
	/**
	 * Returns an open cursor over the active rows and does not close it; the caller owns it and
	 * must iterate and close it.
	 */
	public static IQueryResult loadQuery(IDatabase db) {
	String where = " WHERE active = 'Y' ";
	return db.execRawQuery(SelectComplainantType + where);
	}
	
	/**
	 * Presizes the list from the row count, reads every row, then closes the cursor.
	 */
	public static List<ComplaintantType> fillListFromCursor(IQueryResult result) 
	{
	List<ComplaintantType> listComplainantType = new ArrayList<ComplaintantType>(result.getRowCount());
	while(result.moveNext()) {
		listComplainantType.add(fillFromCursor(result));
	}
	result.close();
	return listComplainantType;	
	}
	
	/**
	 * Applies the same 'Y' filter as loadQuery but consumes and closes the cursor itself.
	 */
	public static List<ComplaintantType> loadActive(IDatabase db) {
		String where = " WHERE active = 'Y' ";
		IQuery query = db.createQuery(SelectComplainantType + where);    	
		return fillListFromCursor(db.execQuery(query));
    }
	
	/**
	 * With no WHERE clause, both active and inactive types are returned.
	 */
	public static List<ComplaintantType> loadAll(IDatabase db) {
		IQuery query = db.createQuery(SelectComplainantType );    	
		return fillListFromCursor(db.execQuery(query));
}
    
}
