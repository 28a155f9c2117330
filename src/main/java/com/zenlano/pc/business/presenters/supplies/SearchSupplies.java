/*
 * Loads the active supply vendors and the episode's catalog supplies once, in the constructor,
 * then searches supplies by text for one vendor or for all vendors, keeping the latest hits in a
 * list that callers read back through getSupplyList. The package-private checks look a supply id,
 * supply type id or description up in the cached episode supplies. Each lookup is a linear scan
 * that stops at the first match, and reports whether that entry is present, discontinued, voided
 * or still active. Search text becomes a SQL LIKE pattern, with single quotes doubled before it is
 * placed inside quoted literals.
 */
package com.zenlano.pc.business.presenters.supplies;

import com.zenlano.android.pc.db.query.PatientSuppliesJoinedQuery;
import com.zenlano.android.pc.db.query.SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBaseQuery;
import com.zenlano.android.pc.db.query.SupplyVendorsQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientSuppliesJoined;
import com.zenlano.pc.interfaces.lw.SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase;
import com.zenlano.pc.interfaces.lw.SupplyVendors;

import java.util.ArrayList;
import java.util.List;

public class SearchSupplies {

	IDatabase _db;
	
	private List<SupplyVendors> _vendorList;
	private List<SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase> _supplyList = new ArrayList<SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase>();
	private List<PatientSuppliesJoined> _invalidSupplies = null;
	
	public SearchSupplies(IDatabase db, int epiid){
		_db = db;
		
		// Cache off a vendor list
		_vendorList = new SupplyVendorsQuery(_db).loadActiveSupplyVendors(null,null);		
		// and the episode's supplies, which the checks look a candidate up in
		_invalidSupplies = new PatientSuppliesJoinedQuery(_db).loadCatalogSuppliesByEpiid(epiid);
	}
	
	public List<SupplyVendors> getVendorList(){
		
		return _vendorList;
		
	}
	
	public List<SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase> getSupplyList(){
		
		return _supplyList;
		
	}
	
	public void fillSupplyListForVendor(int vendorID, String searchCondition) {
		
		StringBuffer searchStringBuf = new StringBuffer();
		// A one-character input becomes a prefix match ("a" gives "a%"). Longer input becomes a
		// contains match ("ab" gives "%ab%"). An empty string gives "%%", which matches every
		// description.
		if (searchCondition.length() == 1) {
			searchStringBuf.append(searchCondition);
			searchStringBuf.append("%");
		} else {
			searchStringBuf.append("%");
			searchStringBuf.append(searchCondition);
			searchStringBuf.append("%");
		}
		// Doubling quotes keeps the text inside the SQL string literal, so "o'x" becomes "%o''x%".
		String searchString = searchStringBuf.toString().replace("'", "''");

		// The query keeps only active rows for this vendor id, excludes supply id 0, matches on
		// either description or vendor item number, and sorts by description.
		String whereSql = String.format(" where sv.svid = %d and s.active = 'Y' and s.supplyid <> 0 and (s.description like '%s' or sp.vendoritemnumber like '%s') order by s.description",
				vendorID,searchString,searchString);

		// This replaces _supplyList, whereas fillSupplyListForAllVendors clears and refills the
		// current list.
		_supplyList = SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBaseQuery.loadWhere(_db, whereSql);
	}
	
	/**
	 * This is true only when the supply is on the episode with neither a DC date nor a void date.
	 * An unknown id, or -1, gives false.
	 */
	boolean supplyAlreadyExistsAndActive(int supplyID){
		boolean exists = false;
		
		PatientSuppliesJoined suppInfo = findSupply(supplyID);
		if (suppInfo != null){
			boolean isDCed = (suppInfo.getDCDate() != null) ? true : false;
			boolean isVoided = (suppInfo.getVoidDate() != null) ? true : false;
			exists =  ((!isDCed) && (!isVoided));		
		}
		
		return exists;
	}
	
	public void fillSupplyListForAllVendors(String searchCondition) {
		
		StringBuffer searchStringBuf = new StringBuffer();
		if (searchCondition.length() == 1) {
			searchStringBuf.append(searchCondition);
			searchStringBuf.append("%");
		} else {
			searchStringBuf.append("%");
			searchStringBuf.append(searchCondition);
			searchStringBuf.append("%");
		}
		String searchString = searchStringBuf.toString().replace("'", "''");
		
		// The pattern is already escaped here, and it is built exactly as in
		// fillSupplyListForVendor.
		IQueryResult qr = SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBaseQuery.loadAllVendors(_db, searchString);
		_supplyList.clear();
		while (qr.moveNext()){
			SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase baseItem = new SuppliesJoinSupplyPackagesJoinSupplyVendorsInfoBase();
			// Column 0 is read as the supply id and column 1 as the description. The vendor fields
			// are set to -1 and null because these rows are not tied to a single vendor.
			baseItem.setS_SupplyID(qr.getIntAt(0));
			baseItem.setsvid(-1);
			baseItem.setname(null);
			baseItem.setvendorid(null);
			baseItem.setS_Description(qr.getStringAt(1));
			
			// The list was cleared above, so only rows from this search are kept.
			_supplyList.add(baseItem);
		}
		// The result is closed only after every row has been copied into _supplyList.
		qr.close();
		
	}
	
	private PatientSuppliesJoined findSupply(int supplyID){
		PatientSuppliesJoined returnVal = null;
		
		// An id of -1 means "no supply" and returns null without scanning. If entries share an id,
		// the first one in the list wins.
		if ((_invalidSupplies != null) && (supplyID != -1)){
			int count = _invalidSupplies.size();
			for (int i = 0; i < count; i++){
				PatientSuppliesJoined suppInfo = _invalidSupplies.get(i);
				if (suppInfo.getS_SupplyID().intValue() == supplyID) {
					returnVal = suppInfo;
					break;
				}
			}		
		}
		
		return returnVal;
	}
	
	private PatientSuppliesJoined findSupplyType(int supplyTypeID){
		PatientSuppliesJoined returnVal = null;
		
		if ((_invalidSupplies != null) && (supplyTypeID != -1)){
			int count = _invalidSupplies.size();
			for (int i = 0; i < count; i++){
				PatientSuppliesJoined suppInfo = _invalidSupplies.get(i);
				if (suppInfo.getST_SupplyTypeID().intValue() == supplyTypeID) {
					returnVal = suppInfo;
					break;
				}
			}		
		}
		
		return returnVal;
	}
	
	/**
	 * This returns false when the supply is not on the episode at all, so false does not imply
	 * that the supply is active.
	 */
	boolean isDCedSupply(int supplyID){
		boolean returnVal = false;
		
		PatientSuppliesJoined suppInfo = findSupply(supplyID);
		if (suppInfo != null){
			if (suppInfo.getDCDate() != null)
				returnVal = true;
		}
				
		return returnVal;
	}
	
	boolean isVoidedSupply(int supplyID){
		boolean returnVal = false;
		
		PatientSuppliesJoined suppInfo = findSupply(supplyID);
		if (suppInfo != null){
			if (suppInfo.getVoidDate() != null)
				returnVal = true;
		}
				
		return returnVal;
	}
	
	/**
	 * Only the first entry with this type id is checked, so the dates on later entries of the same
	 * type are ignored.
	 */
	boolean isDCedSupplyType(int supplyTypeID){
		boolean returnVal = false;
		
		PatientSuppliesJoined suppInfo = findSupplyType(supplyTypeID);
		if (suppInfo != null){
			if (suppInfo.getDCDate() != null)
				returnVal = true;
		}
				
		return returnVal;
	}
	
	boolean isVoidedSupplyType(int supplyTypeID){
		boolean returnVal = false;
		
		PatientSuppliesJoined suppInfo = findSupplyType(supplyTypeID);
		if (suppInfo != null){
			if (suppInfo.getVoidDate() != null)
				returnVal = true;
		}
				
		return returnVal;
	}
	
	/**
	 * An empty name is never a match. Otherwise a trimmed, case-insensitive comparison is used, so
	 * " gauze " matches "GAUZE".
	 */
	boolean supplyExistsOnTheOrder(String supplyName){
		
		boolean returnVal = false;
		
		if (supplyName.length() == 0)
			return returnVal;
		
		if (_invalidSupplies != null){
			
			String upperTrimName = supplyName.toUpperCase().trim();
			
			String upperTrimSearch;
			int count = _invalidSupplies.size();
			for (int i = 0; i < count; i++){
				
				PatientSuppliesJoined patSupply = _invalidSupplies.get(i);
				
				upperTrimSearch = patSupply.getS_Description().toUpperCase().trim();
				
				if (upperTrimSearch.equalsIgnoreCase(upperTrimName)) {
					returnVal = true;
					break;
				}
				
			}			
		}
		
		return returnVal;
	}
}
