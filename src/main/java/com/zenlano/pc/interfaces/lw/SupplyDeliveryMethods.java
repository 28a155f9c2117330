package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

import java.io.Serializable;

/**
 * This row is Serializable, unlike most of its siblings. Any field added later needs a
 * serializable type, or writing the object will fail.
 */
public final class SupplyDeliveryMethods extends LWBase implements Serializable
{
    /**
     * Char 1
     **/
    private Character _active;

    public Character getactive() { return _active; }

    /**
     * Char 1
     **/
    private Character _AllowBranchToClient;

    public Character getAllowBranchToClient() { return _AllowBranchToClient; }

    /**
     * Char 1
     **/
    private Character _AllowVendorToClient;

    public Character getAllowVendorToClient() { return _AllowVendorToClient; }

    /**
     * String
     **/
    private String _description;
   /**
     * @return the description
     */
    public String getdescription() { return _description; }
    
    /**
    *
    * @param description the description to set
     *              
    */
    public void setdescription(String description) { _description = description; }
    
    /**
     * Integer
     **/
    private Integer _sdmid;
    /**
     * @return the sdmid
     */
    public Integer getsdmid() { return _sdmid; }
    
    /**
     * description, sdmid and shortname can change after construction. These setters assign
     * directly and never call updateLWState, unlike the setters on other rows here.
     */
    public void setsdmid(Integer sdmid) { _sdmid = sdmid; }
    
    
    /**
     * String
     **/
    private String _shortname;
   /**
     * @return the shortname
     */
    public String getshortname() { return _shortname; }
    
    /**
    *
    * @param shortname the shortname to set
     *              
    */
    public void setshortname(String shortname) { _shortname = shortname; }
    
 

    /* Constructor */
    public SupplyDeliveryMethods(Character active,Character AllowBranchToClient,Character AllowVendorToClient,String description,Integer sdmid,String shortname)
    {
        // The three Char 1 flags are stored exactly as passed, and null is accepted for each.
        _active = active;
        _AllowBranchToClient = AllowBranchToClient;
        _AllowVendorToClient = AllowVendorToClient;
        _description = description;
        _sdmid=sdmid;
        _shortname = shortname;
    }

    // The same values under the names that Kotlin callers read as properties.
    public Integer getSdmid() { return getsdmid(); }
    public String getShortname() { return getshortname(); }
    public String getDescription() { return getdescription(); }
}
