/*
 * Holds one read-only row that pairs a related facility's name, address and contact details with a
 * Description column. The values are set once by the constructor and read through getters, with no
 * setters and no updateLWState calls.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class RelatedFacilitiesJoinReferringFacilityTypes extends LWBase
{
    private Integer _RF_ROWID;
    private Integer _epiid;
    private String _Facilityname;
    private String _Street;
    private String _City;
    private String _State;
    private String _Zip;
    private String _Phonenumber;
    private String _Fax;
    private String _Contactname;
    private String _Description;

    /**
     * All eleven values are stored as given. After the two leading Integer ids come nine String
     * parameters in a fixed order, so address parts passed out of order still compile.
     */
    public RelatedFacilitiesJoinReferringFacilityTypes(Integer RF_ROWID, Integer epiid, String Facilityname, String Street, String City, String State, String Zip, String Phonenumber, String Fax, String Contactname, String Description)
    {
        _RF_ROWID = RF_ROWID;
        _epiid = epiid;
        _Facilityname = Facilityname;
        _Street = Street;
        _City = City;
        _State = State;
        _Zip = Zip;
        _Phonenumber = Phonenumber;
        _Fax = Fax;
        _Contactname = Contactname;
        _Description = Description;
    }

    public Integer getRF_ROWID() { return _RF_ROWID; }
    public Integer getepiid() { return _epiid; }
    public String getFacilityname() { return _Facilityname; }
    public String getStreet() { return _Street; }
    public String getCity() { return _City; }
    public String getState() { return _State; }
    public String getZip() { return _Zip; }
    public String getPhonenumber() { return _Phonenumber; }
    public String getFax() { return _Fax; }
    public String getContactname() { return _Contactname; }
    public String getDescription() { return _Description; }
}
