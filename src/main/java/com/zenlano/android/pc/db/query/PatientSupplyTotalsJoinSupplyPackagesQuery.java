/*
 * Reads an episode's supply totals into PatientSupplyTotalsJoinSupplyPackages objects, either
 * joined with supply, package and order data or as plain totals, and also lists supply type
 * descriptions. Each loader appends a WHERE clause to a shared SELECT text, binds the episode id,
 * and hands the result to a helper that reads it and closes it. The joined query is read through
 * fillListFromCursor and fillFromCursor, while loadPatientSupplyTotals reads the plain totals
 * itself and sets only three fields.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientSupplyTotalsJoinSupplyPackages;

import java.util.ArrayList;
import java.util.List;

public final class PatientSupplyTotalsJoinSupplyPackagesQuery extends BaseQuery
{
    public PatientSupplyTotalsJoinSupplyPackagesQuery(IDatabase db)
    {
        super(db);
    }
    
    /**
     * These aliases differ from the ones fillFromCursor reads (there is no PSTROWID, PSTsupplyid
     * or quantity), so loadPatientSupplyTotals reads this query by hand.
     */
    public static final String SELECT_PATIENT_SUPPLY_TOTALS =
        "SELECT " +
        "epiid AS epiid," +
        "isFromCarStock AS isFromCarStock," +
        "quantitydelivered AS quantitydelivered," +
        "quantityordered AS quantityordered," +
        "quantityused AS quantityused," +
        "supplyid AS supplyid FROM PatientSupplyTotals AS PST ";

    /**
     * The PST, S and SP prefixes on the aliases keep apart columns that share a name across
     * tables, such as ROWID, active, description and supplyid; fillFromCursor reads by these
     * aliases. Totals join to supplies and packages on supply id, and to orders and their details
     * on the episode.
     */
    public static final String SELECT_PATIENT_SUPPLY_TOTALS_JOIN_SUPPLY_PACKAGES =
    	"SELECT " +
          "PST.ROWID AS PSTROWID," +
            "PST.epiid AS epiid," +
            "isFromCarStock AS isFromCarStock," +
            "quantitydelivered AS quantitydelivered," +
            "quantity AS quantity," +
            "quantityused AS quantityused," +
            "PST.supplyid AS PSTsupplyid," +
            
            "S.ROWID AS SROWID," +
            "S.active AS Sactive," +
            "S.Description AS SDescription," +
            "formulary AS formulary," +
            "S.SupplyID AS SSupplyID," +
            "supplyTypeID AS supplyTypeID," +
            "S.vendorid AS vendorid," +
            "vendoritemnumber AS vendoritemnumber," +
            
            "SP.ROWID AS SPROWID," +
            "SP.active AS SPactive," +
            "AllowAgentToClient AS AllowAgentToClient," +
            "AllowBranchToClient AS AllowBranchToClient," +
            "AllowVendorToAgent AS AllowVendorToAgent," +
            "AllowVendorToBranch AS AllowVendorToBranch," +
            "AllowVendorToClient AS AllowVendorToClient," +
            "SP.description AS SPdescription," +
            "parlevel AS parlevel," +
            "spdtid AS spdtid," +
            "spid AS spid," +
            "SP.supplyid AS SPsupplyid," +
            "unitsperpackage AS unitsperpackage " +
          ",orderdate AS orderdate"+
         " FROM PatientSupplyTotals AS PST " +
         " inner join Supplies AS S ON  PST.[supplyid] = S.[SupplyID]"+ 
         " inner join SupplyPackages AS SP ON  S.[SupplyID] = SP.[supplyid]"+
         " and SP.spid=psod.packageid"+
         " inner join PatientSupplyOrders AS PSO ON PST.[epiid]= PSO.[epiid]"+
         " inner join patientsupplyorderdetails AS PSOD ON PSO.processid=psod.supplyordersprocessid ";
        

    
    /**
     * Reads the row the cursor is already on; the argument order must match the constructor. The
     * object is marked UNCHANGED, as in the other query classes.
     */
    public static PatientSupplyTotalsJoinSupplyPackages fillFromCursor(IQueryResult queryResult)
    {
    	PatientSupplyTotalsJoinSupplyPackages lw = new PatientSupplyTotalsJoinSupplyPackages(
    			queryResult.getIntAt("PSTROWID"),
    			queryResult.getIntAt("epiid"),
    			queryResult.getCharAt("isFromCarStock"),
    			queryResult.getIntAt("quantitydelivered"),
    			queryResult.getIntAt("quantity"),
    			queryResult.getIntAt("quantityused"),
    			queryResult.getIntAt("PSTsupplyid"),
    			queryResult.getIntAt("SROWID"),
    			queryResult.getCharAt("Sactive"),
    			queryResult.getStringAt("SDescription"),
    			queryResult.getCharAt("formulary"),
    			queryResult.getIntAt("SSupplyID"),
    			queryResult.getIntAt("supplyTypeID"),
    			queryResult.getIntAt("vendorid"),
    			queryResult.getStringAt("vendoritemnumber"),
    			queryResult.getIntAt("SPROWID"),
    			queryResult.getCharAt("SPactive"),
    			queryResult.getCharAt("AllowAgentToClient"),
    			queryResult.getCharAt("AllowBranchToClient"),
    			queryResult.getCharAt("AllowVendorToAgent"),
    			queryResult.getCharAt("AllowVendorToBranch"),
    			queryResult.getCharAt("AllowVendorToClient"),
    			queryResult.getStringAt("SPdescription"),
    			queryResult.getIntAt("parlevel"),
    			queryResult.getIntAt("spdtid"),
    			queryResult.getIntAt("spid"),
    			queryResult.getIntAt("SPsupplyid"),
    			queryResult.getIntAt("unitsperpackage"),
    			queryResult.getDateTimeAt("orderdate"));

		lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }
    
    /**
     * Presizes the list to the row count, reads each row, and closes the result before returning,
     * so callers must not reuse it.
     */
    public static List<PatientSupplyTotalsJoinSupplyPackages> fillListFromCursor(IQueryResult queryResult)
    {
		List<PatientSupplyTotalsJoinSupplyPackages> ret = new ArrayList<PatientSupplyTotalsJoinSupplyPackages>(queryResult.getRowCount());
		while(queryResult.moveNext()) 
		{ 
			ret.add(fillFromCursor(queryResult)); 
		}
		queryResult.close();

		return ret;
    }
    
    /**
     * Reads column 0 of each row as a string, for single-column queries such as SELECT_DME, and
     * closes the result afterwards.
     */
    public static List<String> fillStringListFromCursor(IQueryResult queryResult)
    {
		List<String> ret = new ArrayList<String>(queryResult.getRowCount());
		while(queryResult.moveNext()) 
		{ 
			ret.add(queryResult.getStringAt(0)); 
		}
		queryResult.close();

		return ret;
    }

    
    /**
     * Totals are joined to every order detail of the episode, so one supply can appear once for
     * each matching detail row.
     */
    public List<PatientSupplyTotalsJoinSupplyPackages> loadByPatientSupplyTotalsJoinSupplyPackagesEpiid(int epiId)
    {
        // Most recent orders first
    	IQuery q = _db.createQuery(
    		SELECT_PATIENT_SUPPLY_TOTALS_JOIN_SUPPLY_PACKAGES +
            " WHERE PST.epiid = @epiId ORDER BY PSO.orderdate DESC"
		);
    	q.addParameter("@epiId",epiId);
       
    	return fillListFromCursor(_db.execQuery(q));
    }
    
    /**
     * Gives one description per PatientSupplies row, so duplicate descriptions are kept.
     */
    public static final String SELECT_DME =
        "SELECT st.Description FROM PatientSupplies ps " + 
        "JOIN SupplyTypes st ON st.SupplyTypeID = ps.SupplyTypeID ";

    /**
     * Descriptions come back sorted alphabetically, and an episode with no rows gives an empty
     * list.
     */
    public List<String> loadDME(int epiId)
    {
    	IQuery q = _db.createQuery(
    		SELECT_DME +
            " WHERE epiId = @epiId ORDER BY st.Description"
		);
        q.addParameter("@epiId",epiId);
       
        return fillStringListFromCursor(_db.execQuery(q));
    }
    

    

    
    /**
     * Sets only supply id, quantity delivered and quantity ordered on each object; its other
     * fields keep whatever the no-argument constructor gives. The result is closed before
     * returning, and an empty result gives an empty list.
     */
    public List<PatientSupplyTotalsJoinSupplyPackages> loadPatientSupplyTotals(int epiid)
    {
    	List<PatientSupplyTotalsJoinSupplyPackages> ret;
    	PatientSupplyTotalsJoinSupplyPackages lw;
    	IQueryResult reader;
    	
		IQuery q = _db.createQuery(
	    	SELECT_PATIENT_SUPPLY_TOTALS +
            " WHERE epiid = @epiid"
		);
			 	
		q.addParameter("@epiid",epiid);
        reader = _db.execQuery(q);
        ret = new ArrayList<PatientSupplyTotalsJoinSupplyPackages>(reader.getRowCount());
        while(reader.moveNext())
        {
            lw = new PatientSupplyTotalsJoinSupplyPackages();
        		lw.setPST_supplyid(reader.getIntAt("supplyid"));
                lw.setquantitydelivered(reader.getIntAt("quantitydelivered"));
                lw.setquantityordered( reader.getIntAt("quantityordered"));
        		ret.add(lw);
        }
        reader.close();

        return ret;
    }
}
