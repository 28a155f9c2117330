/*
 * Lists supply packages joined with their supply, their vendor and the package rate in force on a
 * date, mapping each joined row into a SuppliesJoinSPJoinSPDRJoinSVInfo object marked unchanged.
 * Both static lookups share one select text whose rate join refers to @date, so each binds that
 * date besides its own filters. The rows go through fillListFromCursor, which closes the result.
 * Columns that repeat across tables carry a table prefix in their alias, such as S_active and
 * SP_active, so fillFromCursor can tell them apart.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.SuppliesJoinSPJoinSPDRJoinSVInfo;
import java.util.ArrayList;
import java.util.List;

public final class SuppliesJoinSPJoinSPDRJoinSVInfoQuery extends BaseQuery
{
    /**
     * Packages are inner-joined to supplies, so a package without its supply is dropped, while the
     * vendor and rate joins are left joins. The date window sits in the rate join's ON clause, so
     * a package with no rate in force still appears with empty rate columns, and one with several
     * rates in force appears once per rate. A null EffectiveFrom or EffectiveTo leaves that side
     * of the window open.
     */
    public static final String SelectSuppliesJoinSPJoinSPDRJoinSVInfo = "SELECT S.ROWID AS S_ROWID, S.Active AS S_active, S.Description AS S_Description, S.formulary AS formulary, S.SupplyID AS S_SupplyID, S.supplyTypeID AS supplyTypeID, S.vendorid AS vendorid, S.vendoritemnumber AS vendoritemnumber, SP.ROWID AS SP_ROWID, SP.active AS SP_active, SP.AllowAgentToClient AS AllowAgentToClient, SP.AllowBranchToClient AS AllowBranchToClient, SP.AllowVendorToAgent AS AllowVendorToAgent, SP.AllowVendorToBranch AS AllowVendorToBranch, SP.AllowVendorToClient AS AllowVendorToClient, SP.description AS SP_description, SP.parlevel AS parlevel, SP.spdtid AS spdtid, SP.spid AS SP_spid, SP.supplyid AS SP_supplyid, SP.unitsperpackage AS unitsperpackage, SV.ROWID AS SV_ROWID, SV.active AS SV_active, SV.name AS name, SV.svid AS svid, SPDR.ROWID AS SPDR_ROWID, SPDR.active AS SPDR_active, SPDR.charge AS charge, SPDR.cost AS cost, SPDR.EffectiveFrom AS EffectiveFrom, SPDR.EffectiveTo AS EffectiveTo, SPDR.spdrid AS spdrid, SPDR.spid AS SPDR_spid FROM SupplyPackages AS SP INNER JOIN Supplies AS S ON S.SupplyID = SP.supplyid LEFT JOIN SupplyVendors AS SV ON SV.svid = S.vendorid LEFT JOIN SupplyPackageDetailRates AS SPDR ON SPDR.spid = SP.spid AND (SPDR.EffectiveFrom IS NULL OR SPDR.EffectiveFrom <= @date) AND (SPDR.EffectiveTo IS NULL OR SPDR.EffectiveTo >= @date) ";

    public SuppliesJoinSPJoinSPDRJoinSVInfoQuery(IDatabase db)
    {
        super(db);
    }

    public static SuppliesJoinSPJoinSPDRJoinSVInfo fillFromCursor(IQueryResult qr)
    {
        SuppliesJoinSPJoinSPDRJoinSVInfo lw = new SuppliesJoinSPJoinSPDRJoinSVInfo(
            qr.getIntAt("S_ROWID"),
            qr.getCharAt("S_active"),
            qr.getStringAt("S_Description"),
            qr.getCharAt("formulary"),
            qr.getIntAt("S_SupplyID"),
            qr.getIntAt("supplyTypeID"),
            qr.getIntAt("vendorid"),
            qr.getStringAt("vendoritemnumber"),
            qr.getIntAt("SP_ROWID"),
            qr.getCharAt("SP_active"),
            qr.getCharAt("AllowAgentToClient"),
            qr.getCharAt("AllowBranchToClient"),
            qr.getCharAt("AllowVendorToAgent"),
            qr.getCharAt("AllowVendorToBranch"),
            qr.getCharAt("AllowVendorToClient"),
            qr.getStringAt("SP_description"),
            qr.getIntAt("parlevel"),
            qr.getIntAt("spdtid"),
            qr.getIntAt("SP_spid"),
            qr.getIntAt("SP_supplyid"),
            qr.getIntAt("unitsperpackage"),
            qr.getIntAt("SV_ROWID"),
            qr.getCharAt("SV_active"),
            qr.getStringAt("name"),
            qr.getIntAt("svid"),
            qr.getIntAt("SPDR_ROWID"),
            qr.getCharAt("SPDR_active"),
            qr.getDoubleAt("charge"),
            qr.getDoubleAt("cost"),
            qr.getDateTimeAt("EffectiveFrom"),
            qr.getDateTimeAt("EffectiveTo"),
            qr.getIntAt("spdrid"),
            qr.getIntAt("SPDR_spid"));
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    public static List<SuppliesJoinSPJoinSPDRJoinSVInfo> fillListFromCursor(IQueryResult qr)
    {
        List<SuppliesJoinSPJoinSPDRJoinSVInfo> list = new ArrayList<>(qr.getRowCount());
        while (qr.moveNext())
            list.add(fillFromCursor(qr));
        qr.close();
        return list;
    }

    // --- Query functions follow ---

    /** The packages with the given ids, with the rates in force on the date. */
    public static List<SuppliesJoinSPJoinSPDRJoinSVInfo> getPackagesByPackageIDs(List<Integer> packageIds, HDateTime effectiveDate, IDatabase db)
    {
        // A null or empty list returns an empty list without querying, which also avoids an empty
        // IN () clause.
        if (packageIds == null || packageIds.isEmpty())
            return new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        // Ids are written into the SQL as ints, e.g. [3, 7] gives IN (3,7); a null element throws
        // on intValue.
        for (Integer id : packageIds)
            ids.append(ids.length() == 0 ? "" : ",").append(id.intValue());
        IQuery query = db.createQuery(SelectSuppliesJoinSPJoinSPDRJoinSVInfo + " WHERE SP.spid IN (" + ids + ") ORDER BY S.Description, SP.description");
        query.addParameter("@date", effectiveDate);
        return fillListFromCursor(db.execQuery(query));
    }

    /**
     * The active packages that can be delivered to the client (by vendor or branch), with the rates
     * in force on the date; only formulary or wound-care supplies when asked, and only those whose
     * supply, package or item number contains the search text when one is given.
     */
    public static List<SuppliesJoinSPJoinSPDRJoinSVInfo> loadAvailable(IDatabase db, HDateTime effectiveDate, boolean formularyOnly,
                                                                       boolean woundCareOnly, String searchText)
    {
        // IFNULL treats a package with no active value as active, and SV.active IS NULL keeps
        // supplies with no vendor row from the left join; each flag clause stops filtering when
        // its bound value equals 'N'.
        IQuery query = db.createQuery(SelectSuppliesJoinSPJoinSPDRJoinSVInfo
            + " WHERE S.Active = 'Y' AND IFNULL(SP.active, 'Y') = 'Y' AND (SP.AllowVendorToClient = 'Y' OR SP.AllowBranchToClient = 'Y')"
            + " AND (SV.active IS NULL OR SV.active = 'Y') AND (@formularyOnly = 'N' OR S.formulary = 'Y')"
            + " AND (@woundCareOnly = 'N' OR S.woundcare = 'Y')"
            + " AND (@search IS NULL OR S.Description LIKE @search OR SP.description LIKE @search OR S.vendoritemnumber LIKE @search)"
            + " ORDER BY S.Description, SP.description");
        query.addParameter("@date", effectiveDate);
        query.addParameter("@formularyOnly", formularyOnly);
        query.addParameter("@woundCareOnly", woundCareOnly);
        // The search text is trimmed and wrapped in wildcards, so " gauze " becomes "%gauze%";
        // null or blank text binds null, which turns the search clause off.
        query.addParameter("@search", searchText == null || searchText.trim().isEmpty() ? null : "%" + searchText.trim() + "%");
        return fillListFromCursor(db.execQuery(query));
    }
}
