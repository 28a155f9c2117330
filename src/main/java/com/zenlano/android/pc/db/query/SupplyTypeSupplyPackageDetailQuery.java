/*
 * Finds supply packages under active supply types for a search and turns each joined row into a
 * SupplyTypeSupplyPackageDetail. getBySearchText appends search, exclusion and category filters to
 * one shared SELECT, binds the effective date and search parameters, runs the query and passes the
 * cursor to fillListFromCursor. That method calls fillFromCursor for each row, so the column
 * aliases in the SELECT must match the names the mapper reads.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.SuppliesJoinSPJoinSPDRJoinSVInfo;
import com.zenlano.pc.interfaces.lw.SupplyTypeSupplyPackageDetail;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public final class SupplyTypeSupplyPackageDetailQuery extends BaseQuery {
	/**
	 * Each join is a left join, so a supply type with no active supply, or a supply with no
	 * client-deliverable package, still gives a row with nulls in the missing columns. The keyword
	 * joins can repeat a supply once per keyword, and because no keyword column is selected,
	 * DISTINCT folds those repeats back into one row. A rate row joins only when the bound date
	 * falls inside its window, and a null bound counts as open.
	 */
	private static final String SelectSupplyTypeJoinSPJoinSPDRJoinSVInfo = "SELECT DISTINCT " 
		+ " S.ROWID AS SROWID,"+ "ST" + ".active AS STactive,S.Description AS SDescription,"
		+ "S.formulary AS formulary, woundcare AS woundcare, S.SupplyID AS SSupplyID,"
		+ "ST" + ".supplyTypeID AS supplyTypeID,"+ "S.vendorid AS vendorid,"+ "S.vendoritemnumber AS vendoritemnumber,"
		+ "SP" + ".ROWID AS SPROWID,SP" + ".active AS SPactive,AllowAgentToClient AS AllowAgentToClient,"
		+ "AllowBranchToClient AS AllowBranchToClient,"+ "AllowVendorToAgent AS AllowVendorToAgent,"
		+ "AllowVendorToBranch AS AllowVendorToBranch,"+ "AllowVendorToClient AS AllowVendorToClient,"
		+ "SP" + ".description AS SPdescription,"+ "parlevel AS parlevel,"+ "spdtid AS spdtid,"
		+ "SP" + ".spid AS SPspid,SP" + ".supplyid AS SPsupplyid,"+ "unitsperpackage AS unitsperpackage,"
		+ "SV" + ".ROWID AS SVROWID,SV" + ".active AS SVactive,"+ "name AS name,"+ "svid AS svid,"
		+ "SPDR" + ".ROWID AS SPDRROWID,SPDR" + ".active AS SPDRactive,"+ "charge AS charge,"
		+ "cost AS cost,"+ "EffectiveFrom AS EffectiveFrom,"+ "EffectiveTo AS EffectiveTo,"
		+ "spdrid AS spdrid,SPDR" + ".spid AS SPDRspid,"+ " ST" + ".Description AS STDescription "
		+ " FROM SupplyTypes as ST "
		+ "  left join Supplies S on ST" + ".SupplyTypeID = S.supplyTypeID AND S.Active = 'Y'"
		+ "\tleft join SupplyPackages as SP on "
			+ " S.[SupplyID] = SP.[supplyid] AND (SP.AllowVendorToClient = 'Y' OR SP.AllowBranchToClient = 'Y') left join SupplyVendors as SV on " 
			+ " S.[vendorid] = SV.[svid] "
			+ " left join SupplyKeywordMapping as skm on S.[SupplyID] = skm.SupplyID "
			+ " left join SupplyKeywords sk on skm.KeywordID = sk.KeywordID  "
			+ " left join SupplyPackageDetailRates as SPDR on " 
			+ " SP.[spid] = SPDR.[spid] " 
			+ " AND (SPDR.EffectiveFrom IS NULL OR SPDR.EffectiveFrom <= @date1) AND (SPDR.EffectiveTo IS NULL OR SPDR.EffectiveTo >= @date2) ";
	
	public SupplyTypeSupplyPackageDetailQuery(IDatabase db)
	{
		super(db);
	}
	
	/**
	 * Builds the inner join info from the supply, package, vendor and rate columns, then wraps it
	 * with the type's description and active flag. The result is marked UNCHANGED, so saving it
	 * later writes nothing until it is edited.
	 */
	public static SupplyTypeSupplyPackageDetail fillFromCursor(IQueryResult cursor)
	{
		SupplyTypeSupplyPackageDetail lw = new SupplyTypeSupplyPackageDetail(

				new SuppliesJoinSPJoinSPDRJoinSVInfo(
	
				cursor.getIntAt("SROWID"), 				cursor.getCharAt("STactive"), 
				cursor.getStringAt("SDescription"), 				cursor.getCharAt("formulary"), 
				cursor.getIntAt("SSupplyID"), 
				cursor.getIntAt("supplyTypeID"), 				cursor.getIntAt("vendorid"), 
				cursor.getStringAt("vendoritemnumber"), 				cursor.getIntAt("SPROWID"), 
				cursor.getCharAt("SPactive"), 				cursor.getCharAt("AllowAgentToClient"), 
				cursor.getCharAt("AllowBranchToClient"), 				cursor.getCharAt("AllowVendorToAgent"), 
				cursor.getCharAt("AllowVendorToBranch"), 				cursor.getCharAt("AllowVendorToClient"), 
				cursor.getStringAt("SPdescription"), 				cursor.getIntAt("parlevel"), 
				cursor.getIntAt("spdtid"), 				cursor.getIntAt("SPspid"), 
				cursor.getIntAt("SPsupplyid"), 				cursor.getIntAt("unitsperpackage"), 
				cursor.getIntAt("SVROWID"), 				cursor.getCharAt("SVactive"), 
				cursor.getStringAt("name"), 				cursor.getIntAt("svid"), 
				cursor.getIntAt("SPDRROWID"), 				cursor.getCharAt("SPDRactive"), 
				cursor.getDoubleAt("charge"), 				cursor.getDoubleAt("cost"), 
				cursor.getDateTimeAt("EffectiveFrom"), 				cursor.getDateTimeAt("EffectiveTo"), 
				cursor.getIntAt("spdrid"), 				cursor.getIntAt("SPDRspid")),
				
				cursor.getStringAt("STDescription"), 				cursor.getCharAt("STactive")				);

		lw.setLWState(LWBase.LWStates.UNCHANGED);
		return lw;
	}
	
	/**
	 * Reads from the cursor's current position to its end and then closes it, so the caller must
	 * not use the cursor afterwards. The list is sized from the row count.
	 */
	public static List<SupplyTypeSupplyPackageDetail> fillListFromCursor(IQueryResult cursor)
	{
		List<SupplyTypeSupplyPackageDetail> rc = new ArrayList<SupplyTypeSupplyPackageDetail>(cursor.getRowCount());
		while (cursor.moveNext())
		{
			rc.add(fillFromCursor(cursor));
		}
		cursor.close();

		return rc;
	}
	
	/**
	 * Provides list of supply packages by one item search filter
	 * @param searchText - what user is looking for
	 * @param excludedVendorIds - to be filtered out because of not being mapped to visit
	 * @param excludedSupplyPackageIds - supply packages filtered out because of not being mapped to visit
	 * @param inVisit - whether we are in the visit or in the flowsheet
	 * @param accessedViaOrder - whether we access the supply packages via order - that's more when there is supplier id given
	 */
	public List<SupplyTypeSupplyPackageDetail> getBySearchText(String searchText, List<Integer> excludedVendorIds, List<Integer> excludedSupplyPackageIds, HDateTime effectiveDateForPkgRate, List<Integer> categoriesIds, boolean inVisit, boolean subsequentVisit, boolean accessedViaOrder)
	{
		// Both date parameters come from this value, so it is checked before any SQL is built.
		if (effectiveDateForPkgRate == null) {
			throw new InvalidParameterException("Effective Date for package rate can't be null.");	
		}
	
		String searchTextFilter = SupplyTypesJoinSuppliesQuery.getSearchFilter(searchText);
		StringBuilder whereClause = new StringBuilder();
		// The ids are joined into the SQL text rather than bound as parameters. The IS NULL arm
		// keeps rows with no supply, or with no vendor, which NOT IN alone would drop.
		if (excludedVendorIds != null && !excludedVendorIds.isEmpty()) {
			whereClause.append(String.format(" AND (S.vendorid IS NULL OR S.vendorid NOT IN (%s)) ", Utilities.join(excludedVendorIds)));
		}
		// Same pattern for packages, so types and supplies with no package stay in the result.
		if (excludedSupplyPackageIds != null && !excludedSupplyPackageIds.isEmpty()) {
			whereClause.append(String.format(" AND (SP.spid IS NULL OR SP.spid NOT IN (%s)) ", Utilities.join(excludedSupplyPackageIds)));
		}

		// In each form, the first %s is the search filter and the second is the exclusion clause.
		// For example, with inVisit true and subsequentVisit false, the third form is used even
		// when categoriesIds is non-empty. categoriesIds must not be null, because isEmpty is
		// called on it in every case.
		String sqlString;

		// Outside a first visit and not via an order, filter by the given categories (none match when the list is empty)
		sqlString = !categoriesIds.isEmpty() && (!inVisit || subsequentVisit) && !accessedViaOrder ?
			String.format(
					  SelectSupplyTypeJoinSPJoinSPDRJoinSVInfo
					+ " WHERE ST" + ".active = 'Y' AND (sv.active IS NULL OR sv.active='Y') %s %s"
					+ " and ST.supplyTypeID IN (@categoriesIds)"
					+ " ORDER BY ST" + ".Description, S.Description",
					searchTextFilter,
					whereClause
					)
			:
			categoriesIds.isEmpty() && (!inVisit || subsequentVisit) && !accessedViaOrder ?
				String.format(
						  SelectSupplyTypeJoinSPJoinSPDRJoinSVInfo
						+ " WHERE ST" + ".active = 'Y' AND (sv.active IS NULL OR sv.active='Y') %s %s"
						+ " and ST.supplyTypeID IN (0) "
						+ " ORDER BY ST" + ".Description, S.Description",
						searchTextFilter,
						whereClause
						)

				:

						// No category filter in a first visit or when accessed via an order
			String.format(
					  SelectSupplyTypeJoinSPJoinSPDRJoinSVInfo
					+ " WHERE ST" + ".active = 'Y' AND (sv.active IS NULL OR sv.active='Y') %s %s"
					+ " ORDER BY ST" + ".Description, S.Description",
					searchTextFilter,
					whereClause
					);

		IQuery query = _db.createQuery(sqlString);
		// The same instant fills both bounds, so a rate is kept when its EffectiveFrom is at or
		// before it and its EffectiveTo is at or after it.
		query.addParameter("@date1", effectiveDateForPkgRate.getTime());
		query.addParameter("@date2", effectiveDateForPkgRate.getTime());
		// Bound only when the list is non-empty. The first SQL form is the one that names this
		// parameter.
		if (!categoriesIds.isEmpty()) {
			query.addParameter("@categoriesIds", categoriesIds);
		}
		// Binds whatever placeholders the search filter from getSearchFilter added, so it must use
		// the same searchText.
		SupplyTypesJoinSuppliesQuery.addSearchParameter(query, searchText);
		// Rows come back ordered by type description and then by supply description, and the
		// cursor is closed once they are read.
		return fillListFromCursor(_db.execQuery(query));
	}
}
