package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.UnitTestDataWithNulls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class UnitTestDataWithNullsQuery extends BaseQuery {
	/**
	 * ROWID is left out; the database assigns it and saveLW copies it onto the item after the
	 * insert.
	 */
	private static final String InsertUnitTestDataWithNulls = "INSERT INTO UnitTestDataWithNulls ("
		+ "char1,"
		+ "char4,"
		+ "dateCol,"
		+ "datetimeCol,"
		+ "floatCol,"
		+ "intCol,"
		+ "rowNum,"
		+ "testDescription,"
		+ "txt1,"
		+ "txt20,"
		+ "txtMax"
		+ ") VALUES ("
		+ "@char1,"
		+ "@char4,"
		+ "@dateCol,"
		+ "@datetimeCol,"
		+ "@floatCol,"
		+ "@intCol,"
		+ "@rowNum,"
		+ "@testDescription,"
		+ "@txt1,"
		+ "@txt20,"
		+ "@txtMax)";

	private static final String UpdateUnitTestDataWithNulls = "UPDATE UnitTestDataWithNulls SET "
		+ "char1=@char1,"
		+ "char4=@char4,"
		+ "dateCol=@dateCol,"
		+ "datetimeCol=@datetimeCol,"
		+ "floatCol=@floatCol,"
		+ "intCol=@intCol,"
		+ "rowNum=@rowNum,"
		+ "testDescription=@testDescription,"
		+ "txt1=@txt1,"
		+ "txt20=@txt20,"
		+ "txtMax=@txtMax"
		+ " WHERE ROWID=@ROWID";
	
	public UnitTestDataWithNullsQuery(IDatabase db)
	{
		super(db);
	}
	
	public static UnitTestDataWithNulls fillFromCursor(IQueryResult cursor)
	{
		UnitTestDataWithNulls lw = new UnitTestDataWithNulls(
	
				cursor.getLongAt("ROWID"), 				cursor.getCharAt("char1"), 
				cursor.getStringAt("char4"), 				cursor.getDateAt("dateCol"), 
				cursor.getDateTimeAt("datetimeCol"), 				cursor.getDoubleAt("floatCol"), 
				cursor.getIntAt("intCol"), 				cursor.getIntAt("rowNum"), 
				cursor.getStringAt("testDescription"), 				cursor.getCharAt("txt1"), 
				cursor.getStringAt("txt20"), 				cursor.getStringAt("txtMax")				);

		lw.setLWState(LWBase.LWStates.UNCHANGED);
		return lw;
	}
	
	/**
	 * Reads all rows, then closes the cursor.
	 */
	protected static List<UnitTestDataWithNulls> fillListFromCursor(IQueryResult cursor)
	{
		List<UnitTestDataWithNulls> rc = new ArrayList<UnitTestDataWithNulls>(cursor.getRowCount());
		while (cursor.moveNext())
		{
			rc.add(fillFromCursor(cursor));
		}
		cursor.close();

		return rc;
	}
	
	private static HashMap<String, Object> getSchemaFieldsFromLW(UnitTestDataWithNulls lw)
	{
		HashMap<String, Object> p = new HashMap<String, Object>();
		
		p.put("@char1", lw.getChar1());
		p.put("@char4", lw.getChar4());
		p.put("@dateCol", lw.getDateCol());
		p.put("@datetimeCol", lw.getDatetimeCol());
		p.put("@floatCol", lw.getFloatCol());
		p.put("@intCol", lw.getIntCol());
		p.put("@rowNum", lw.getRowNum());
		p.put("@testDescription", lw.getTestDescription());
		p.put("@txt1", lw.getTxt1());
		p.put("@txt20", lw.getTxt20());
		p.put("@txtMax", lw.getTxtMax());
		
		return p;
	}
	
	/**
	 * Saves a single UnitTestDataWithNulls item to the DB based on it's LWState. If it has been deleted
	 * it will be deleted from the DB, if it has changed it will be updated, and if it is a new
	 * item it will be inserted in the DB
	 * 
	 * @param db
	 * @param lwItem
	 */
	public static void saveLW(IDatabase db, UnitTestDataWithNulls lwItem)
	{
		long rowId;

		// After this switch the state is always UNCHANGED, even for DELETED and other states, so a
		// repeated save is a no-op.
		switch (lwItem.getLWState())
		{
			case NEW:
				// Keeping the returned row id lets a later CHANGED or DELETED save find this row.
				rowId = insertRow(db, InsertUnitTestDataWithNulls, getSchemaFieldsFromLW(lwItem));
				lwItem.setROWID(rowId);
				
				break;
			case CHANGED:
				HashMap<String, Object> parameters = getSchemaFieldsFromLW(lwItem);
				parameters.put("@ROWID", lwItem.getROWID());
				updateRow(db, UpdateUnitTestDataWithNulls, parameters);

				break;
			case DELETED:
				deleteRow(db, lwItem.getROWID(), "UnitTestDataWithNulls");
				break;
			default:
				break;	
		}
			
		lwItem.setLWState(LWBase.LWStates.UNCHANGED);	
	}

	/**
	 * Saves a list of UnitTestDataWithNulls to the DB based on the LWState of the items in the list.
	 * Any items that have been deleted in the process will be removed from the list.
	 * 
	 * @param db
	 * @param lwList
	 */
	public static void saveLWList(IDatabase db, List<UnitTestDataWithNulls> lwList)
	{
		List<UnitTestDataWithNulls> deleted = new ArrayList<UnitTestDataWithNulls>();

		for (UnitTestDataWithNulls lw : lwList)
		{
			// The state must be read before saveLW resets it to UNCHANGED. Deleted items are
			// removed only after the loop, because removing during the for-each would break
			// iteration.
			if (lw.getLWState() == LWBase.LWStates.DELETED)
			{
				deleted.add(lw);
			}			
			saveLW(db,lw);
		}

		// Now remove the deleted items from the list
		for (UnitTestDataWithNulls lw : deleted)
		{
			// Removes the first element equal to lw.
			lwList.remove(lw);
		}
	}

	/**
	 * Select all rows from UnitTestDataWithNulls table ordered by rowNum
	 * 
	 * @return cursor that will return rows of type UnitTestDataWithNulls
	 */
	public IQueryResult selectRowsForUpload()
	{
		// The cursor is returned open; closing it is up to the caller.
		return _db.execRawQuery("SELECT * FROM UnitTestDataWithNulls ORDER BY rowNum");
	}
}
