/*
 * Holds search settings as plain mutable fields with no change tracking and no LWBase parent, so
 * setters only assign and getters only read.
 */
package com.zenlano.pc.interfaces.lw;

public class SupplyFilters
{
    // Private instance variables
    private int _supplyTypeId;
    private String _supplyTypeDesc;
    /**
     * The two ids are primitive ints and the flag a boolean, so an unset filter reads as 0 or
     * false and cannot be told apart from one set to 0 or false; the String fields read as null
     * instead.
     */
    private int    _vendorId;
    private String _vendorDesc;
    private boolean _formularyOnly;
    private String  _searchText;

    // Properties
    
    public void set_supplyTypeId(int _supplyTypeId) {
        this._supplyTypeId = _supplyTypeId;
    }
    
    public int get_supplyTypeId() {
        return _supplyTypeId;
    }
    
    public void set_supplyTypeDesc(String _supplyTypeDesc) {
        this._supplyTypeDesc = _supplyTypeDesc;
    }
    public String get_supplyTypeDesc() {
        return _supplyTypeDesc;
    }

    public void set_vendorId(int _vendorId) {
        this._vendorId = _vendorId;
    }
    public int get_vendorId() {
        return _vendorId;
    }

    public void set_vendorDesc(String _vendorDesc) {
        this._vendorDesc = _vendorDesc;
    }
    public String get_vendorDesc() {
        return _vendorDesc;
    }

    public void set_formularyOnly(boolean _formularyOnly) {
        this._formularyOnly = _formularyOnly;
    }
    public boolean get_formularyOnly() {
        return _formularyOnly;
    }
    
    public void set_searchText(String _searchText) {
        this._searchText = _searchText;
    }
    public String get_searchText() {
        return _searchText;
    }  
    
}
