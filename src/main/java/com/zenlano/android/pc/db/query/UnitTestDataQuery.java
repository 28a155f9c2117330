package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.UnitTestData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class UnitTestDataQuery extends BaseQuery {
	/**
	 * ROWID is not inserted; the database assigns it and saveLW stores it back on the item.
	 */
	private static final String InsertUnitTestData = "INSERT INTO UnitTestData ("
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

	/**
	 * Rewrites every column of the row chosen by ROWID, so the item must already carry its
	 * database row id.
	 */
	private static final String UpdateUnitTestData = "UPDATE UnitTestData SET "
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
	
	public UnitTestDataQuery(IDatabase db)
	{
		super(db);
	}
	
	public static UnitTestData fillFromCursor(IQueryResult cursor)
	{
		UnitTestData lw = new UnitTestData(
	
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
	 * Closes the cursor after reading every row.
	 */
	protected static List<UnitTestData> fillListFromCursor(IQueryResult cursor)
	{
		List<UnitTestData> rc = new ArrayList<UnitTestData>(cursor.getRowCount());
		while (cursor.moveNext())
		{
			rc.add(fillFromCursor(cursor));
		}
		cursor.close();

		return rc;
	}
	
	private static HashMap<String, Object> getSchemaFieldsFromLW(UnitTestData lw)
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
	 * Saves a single UnitTestData item to the DB based on it's LWState. If it has been deleted
	 * it will be deleted from the DB, if it has changed it will be updated, and if it is a new
	 * item it will be inserted in the DB
	 * 
	 * @param db
	 * @param lwItem
	 */
	public static void saveLW(IDatabase db, UnitTestData lwItem)
	{
		long rowId;

		// Every state, including DELETED and unknown ones, ends as UNCHANGED below, so saving the
		// same item twice writes once.
		switch (lwItem.getLWState())
		{
			case NEW:
				// The new row id is stored so later updates and deletes target this row.
				rowId = insertRow(db, InsertUnitTestData, getSchemaFieldsFromLW(lwItem));
				lwItem.setROWID(rowId);
				
				break;
			case CHANGED:
				HashMap<String, Object> parameters = getSchemaFieldsFromLW(lwItem);
				parameters.put("@ROWID", lwItem.getROWID());
				updateRow(db, UpdateUnitTestData, parameters);

				break;
			case DELETED:
				deleteRow(db, lwItem.getROWID(), "UnitTestData");
				break;
			default:
				break;	
		}
			
		lwItem.setLWState(LWBase.LWStates.UNCHANGED);	
	}

	/**
	 * Saves a list of UnitTestData to the DB based on the LWState of the items in the list.
	 * Any items that have been deleted in the process will be removed from the list.
	 * 
	 * @param db
	 * @param lwList
	 */
	public static void saveLWList(IDatabase db, List<UnitTestData> lwList)
	{
		List<UnitTestData> deleted = new ArrayList<UnitTestData>();

		for (UnitTestData lw : lwList)
		{
			// The state is checked before saveLW because saveLW resets it to UNCHANGED. Removal
			// waits for the second loop, since removing inside this for-each would break its
			// iterator.
			if (lw.getLWState() == LWBase.LWStates.DELETED)
			{
				deleted.add(lw);
			}			
			saveLW(db,lw);
		}

		// Now remove the deleted items from the list
		for (UnitTestData lw : deleted)
		{
			// Removes the first element equal to lw.
			lwList.remove(lw);
		}
	}

	/**
	 * Select all rows from UnitTestData table ordered by rowNum
	 * 
	 * @return cursor that will return rows of type UnitTestData
	 */
	public IQueryResult selectRowsForUpload()
	{
		// Returns an open cursor that the caller must close.
		return _db.execRawQuery("SELECT * FROM UnitTestData ORDER BY rowNum");
	}
}
