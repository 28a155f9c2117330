/*
 * Loads rows joining supplies with their types, packages and package vendors into
 * SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase objects, and also looks up active supplies
 * by description. fillFromCursor and fillListFromCursor map a cursor whose columns carry the
 * aliases of the inner-join select. loadWhere runs the left-join SelectBase with a tail supplied
 * by the caller and fills only a few fields, by column position. Each object produced is marked
 * UNCHANGED.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase;

import java.util.ArrayList;
import java.util.List;

public class SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBaseQuery extends BaseQuery
{

    public SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBaseQuery(IDatabase db)
    {
        super(db);
    }

    /**
     * The left joins keep supplies that have no type, package or vendor, and those rows come back
     * with null package and vendor columns. The trailing space lets a clause be appended directly.
     */
    public static final String SelectBase = "SELECT S.[Description],S.[SupplyID],SP.[vendoritemnumber],SV.[name],SV.[svid],S.[SupplyTypeID],ST.[description],SP.[spid],SP.[description],SP.[unitsperpackage],SP.[parlevel],SP.[formulary],SP.[vendorid] FROM Supplies as S   LEFT JOIN SupplyTypes as ST ON (ST.SupplyTypeID = S.SupplyTypeID) LEFT OUTER JOIN SupplyPackages as SP ON S.supplyid = SP.supplyid   LEFT OUTER JOIN SupplyVendors as SV ON sv.svid = sp.vendorid " ;
    //The big select
    public static final String SelectSuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase = "SELECT S.Description AS SDescription,SP.formulary AS formulary,S.SupplyID AS SSupplyID,S.supplyTypeID AS SsupplyTypeID,SP.vendorid AS vendorid,SP.description AS SPdescription,parlevel AS parlevel,spdtid AS spdtid,spid AS spid,SP.supplyid AS SPsupplyid,unitsperpackage AS unitsperpackage,name AS name,svid AS svid,ST.Description AS STDescription FROM Supplies as S  inner join SupplyPackages as SP on  S.[SupplyID] = SP.[supplyid] inner join SupplyTypes as ST on  S.[supplyTypeID] = ST.[SupplyTypeID] inner join SupplyVendors as SV on  SP.[vendorid] = SV.[svid]";




    //The lw mapping
    public static SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase fillFromCursor(IQueryResult result)
    {

        SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase lw = new SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase(
                    result.getStringAt("SDescription"),
                    result.getCharAt("formulary"),
                    result.getIntAt("SSupplyID"),
                    result.getIntAt("SsupplyTypeID"),
                    result.getIntAt("vendorid"),
                    result.getStringAt("SPdescription"),
                    result.getIntAt("parlevel"),
                    result.getIntAt("spdtid"),
                    result.getIntAt("spid"),
                    result.getIntAt("SPsupplyid"),
                    result.getIntAt("unitsperpackage"),
                    result.getStringAt("name"),
                    result.getIntAt("svid"),
                    result.getStringAt("STDescription")
        );
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    //The lw mapping as a list
    public static List<SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase> fillListFromCursor(IQueryResult result)
    {

        // The whole cursor is consumed and then closed, and an empty result gives an empty list.
        List<SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase> lwList = new ArrayList<SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase>(result.getRowCount());
        while (result.moveNext())
        {
            lwList.add(fillFromCursor(result));
        }
        result.close();

        return lwList;
    }

    //Load from where
    public static List<SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase> loadWhere(IDatabase db, String whereSql)
    {
        // whereSql is appended to SelectBase exactly as given, so it must carry its own WHERE
        // keyword and any ORDER BY.
        IQuery q = db.createQuery(SelectBase + whereSql);
        IQueryResult qr = db.execQuery(q);
        // SelectBase's columns keep their tables' names, not the aliases that fillFromCursor
        // reads: the supply and its package's vendor are read by position
        List<SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase> lwList = new ArrayList<SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase>();
        while (qr.moveNext())
        {
            SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase lw = new SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase();
            // Positions follow SelectBase's column list: 0 is S.Description, 1 S.SupplyID, 3
            // SV.name, 4 SV.svid and 12 SP.vendorid. Columns 2 and 5 to 11 are selected but not
            // read.
            lw.setS_Description(qr.getStringAt(0));
            lw.setS_SupplyID(qr.getIntAt(1));
            lw.setname(qr.getStringAt(3));
            lw.setsvid(qr.getIntAt(4));
            lw.setvendorid(qr.getIntAt(12));
            lw.setLWState(LWBase.LWStates.UNCHANGED);
            lwList.add(lw);
        }
        qr.close();
        return lwList;
    }
    
    public static final String SelectAllVendors = "select supplies.SupplyID, supplies.description " +
    		"from supplies " +
    		"where supplies.supplyid <> 0 and supplies.active = 'y' and supplies.description like @inclause " +
    		"order by supplies.description";
    public static IQueryResult loadAllVendors(IDatabase db, String inClause)
    {
    	IQuery q = db.createQuery(SelectAllVendors);
    	q.addParameter("@inclause", inClause);
    	// The result is returned still open and unmapped. Unlike with the fill methods here,
    	// closing it is left to the caller.
    	return db.execQuery(q);
    }

}
