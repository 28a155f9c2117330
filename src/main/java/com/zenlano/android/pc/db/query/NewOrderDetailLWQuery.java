/*
 * Maps NewOrderDetail rows to NewOrderDetailLW objects and writes changes back. Reads use
 * SelectNewOrderDetailLW, which joins TreatmentCodes to add TcCode, and then fillListFromCursor
 * and fillFromCursor build the objects. saveLW chooses insert, update or delete from the object's
 * LW state and then marks it UNCHANGED. saveLWList applies this to a list and drops the deleted
 * entries. deleteByOrderID removes rows by order id without going through any objects.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.NewOrderDetailLW;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Queries the NewOrderDetail table
 * 
 */
public final class NewOrderDetailLWQuery extends BaseQuery
{
    public NewOrderDetailLWQuery(IDatabase db)
    {
        super(db);
    }

    /**
     * fillFromCursor reads the NOD-prefixed aliases, not the raw column names. The LEFT OUTER join
     * keeps detail rows that have no matching treatment code, and TcCode is then NULL.
     */
    public final static String SelectNewOrderDetailLW    = "SELECT " +
            "NOD.ROWID AS NODROWID," + 
            "csvid AS csvid," +
            "NOD.goaltext AS NODgoaltext," +
            "orderid AS orderid," +
            "NOD.OrderText AS NODOrderText," +
            "TcId AS TcId," +
            "Treat AS Treat," +
            "VisitStatus AS VisitStatus," +
            "TcCode AS TcCode, " +
            "NOD.WoundRelated as WoundRelated " +
            
	    		"FROM NewOrderDetail as NOD " + 
    			"LEFT OUTER join TreatmentCodes as TC on  TcId = tc_id" ;

    /**
     * The @ names must match the keys saveLW puts in its parameter map. ROWID is not inserted; the
     * new row id comes back from insertRow.
     */
    public final static String InsertNewOrderDetailLW    = " INSERT INTO NewOrderDetail ( csvid,goaltext,orderid,OrderText,TcId,Treat,VisitStatus,WoundRelated)" +
				" VALUES (@csvid,@NOD_goaltext,@orderid,@NOD_OrderText,@TcId,@Treat,@VisitStatus,@WoundRelated)";
	
	public final static String UpdateNewOrderDetailLW    = " UPDATE NewOrderDetail SET csvid = @csvid,goaltext = @NOD_goaltext,orderid = @orderid,OrderText = @NOD_OrderText,TcId = @TcId,Treat = @Treat,VisitStatus = @VisitStatus, WoundRelated = @WoundRelated WHERE ROWID = @NOD_ROWID";
	
    /**
     * Helper to fill an LW from the current cursor position
     * 
     * @param cursor
     * @return LW populated from the data set
     */
    public static NewOrderDetailLW fillFromCursor(IQueryResult cursor)
    {
        // WoundRelated is read as a boolean, and saveLW writes it back as 'Y' or 'N'.
        final NewOrderDetailLW lw = new NewOrderDetailLW(
                cursor.getIntAt("NODROWID"), // 0
                cursor.getIntAt("csvid"), // 1
                cursor.getStringAt("NODgoaltext"), // 2
                cursor.getStringAt("orderid"), // 3
                cursor.getStringAt("NODOrderText"), // 4
                cursor.getIntAt("TcId"), // 5
                cursor.getIntAt("Treat"), // 6
                cursor.getCharAt("VisitStatus"), // 7
                cursor.getStringAt("TcCode"), // 8
                cursor.getCharAsBooleanAt("WoundRelated")); // 9


        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    /**
     * Create a list from the dataset
     * 
     * @param cursor
     * @return List of LW
     */
    public static List<NewOrderDetailLW> fillListFromCursor(IQueryResult cursor)
    {
        // The row count serves only as the list's starting capacity; the cursor is closed after
        // the last row.
        final int count = cursor.getRowCount();
        List<NewOrderDetailLW> list = new ArrayList<NewOrderDetailLW>(count);

        while (cursor.moveNext())
            list.add(fillFromCursor(cursor));

        cursor.close();
        return list;
    }

    public static void saveLW(IDatabase db, NewOrderDetailLW lw)
    {
        final BaseQuery q = new BaseQuery(db);
        // Any state other than NEW, CHANGED or DELETED matches no case, so nothing is written.
        switch (lw.getLWState())
        {
        	case NEW:
            {
                final HashMap<String, Object> parameters = new HashMap<String, Object>();
                parameters.put("@csvid", lw.getcsvid());
                parameters.put("@NOD_goaltext", lw.getNOD_goaltext());
                parameters.put("@orderid", lw.getorderid());
                parameters.put("@NOD_OrderText", lw.getNOD_OrderText());
                parameters.put("@TcId", lw.getTcId());
                parameters.put("@Treat", lw.getTreat());
                parameters.put("@VisitStatus", lw.getVisitStatus());
                parameters.put("@WoundRelated", (lw.getWoundRelated())?'Y':'N');
                // insertRow returns a long, which is narrowed to int. Storing it lets later
                // CHANGED or DELETED saves find the row.
                int rowid = (int)q.insertRow(InsertNewOrderDetailLW, parameters);
                lw.setNOD_ROWID(rowid);
                break;
            }
            case CHANGED:
            {
                final HashMap<String, Object> parameters = new HashMap<String, Object>();
                parameters.put("@NOD_ROWID", lw.getNOD_ROWID());
                parameters.put("@csvid", lw.getcsvid());
                parameters.put("@NOD_goaltext", lw.getNOD_goaltext());
                parameters.put("@orderid", lw.getorderid());
                parameters.put("@NOD_OrderText", lw.getNOD_OrderText());
                parameters.put("@TcId", lw.getTcId());
                parameters.put("@Treat", lw.getTreat());
                parameters.put("@VisitStatus", lw.getVisitStatus());
                parameters.put("@WoundRelated", (lw.getWoundRelated())?'Y':'N');
                q.updateRow(UpdateNewOrderDetailLW, parameters);
                break;
            }
            case DELETED:
            {
            	// The delete targets the stored row id, so an object that was never inserted has
            	// no row to remove.
            	q.deleteRow(lw.getNOD_ROWID(), "NewOrderDetail");
            	break;
            }
        }

        // This runs for every state, including after a delete.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
    }
    
    public static void saveLWList(IDatabase db, List<NewOrderDetailLW> lwList)
    {
    	List<NewOrderDetailLW> temp = new ArrayList<NewOrderDetailLW>();
    	//save all
    	for(NewOrderDetailLW lw:lwList)
    	{
    		// The state is checked before saveLW because saveLW resets it to UNCHANGED. Deleted
    		// items are gathered separately, since removing from lwList during the for-each would
    		// throw ConcurrentModificationException.
    		if(lw.getLWState() == LWBase.LWStates.DELETED)
    			temp.add(lw);
    		
    		NewOrderDetailLWQuery.saveLW(db, lw);
    	}
    	//remove deleted records
    	for(int i=0;i<temp.size();i++)
    	{
    			// remove(Object) matches by equals and takes out the first matching entry for each
    			// deleted item.
    			lwList.remove(temp.get(i));
    	}
    }
    
	public List<NewOrderDetailLW> loadByNewOrderDetailLWCsvid(int csvid)
	{
		final IQuery cmd = _db.createQuery(SelectNewOrderDetailLW + " where csvid = @csvid");
		cmd.addParameter("@csvid", csvid);
		return fillListFromCursor(_db.execQuery(cmd));
	}
	
	public List<NewOrderDetailLW> loadByNewOrderDetailLWOrderID(String orderid)
	{
		final IQuery cmd = _db.createQuery(SelectNewOrderDetailLW + " where orderid = @orderid");
		cmd.addParameter("@orderid", orderid);
		return fillListFromCursor(_db.execQuery(cmd));
	}
	
	public  void deleteByOrderID(String orderId)
	{
		// The rows are deleted directly in the database, so NewOrderDetailLW objects loaded
		// earlier keep their states and row ids.
		final IQuery cmd = _db.createQuery("DELETE FROM NewOrderDetail where orderid = @orderid");
	    cmd.addParameter("@orderid", orderId);
	    _db.execNonQuery(cmd);
	}
	
}
