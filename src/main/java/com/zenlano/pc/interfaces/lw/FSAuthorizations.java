package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

/**
 * This instance represents an FSAuthorizations row in the database.
 * 
 */
public final class FSAuthorizations extends LWBase 
{

    /**
     * Leaves every column null.
     */
    public FSAuthorizations() { }
    
	/**
	 * The parameter order is not the field order: groupPlanName comes fifth, between epiid and
	 * fsHeaderId. The three HDateTime arguments and the three String arguments can each be swapped
	 * without a compile error, so callers must follow this exact order.
	 */
	public FSAuthorizations(    
          String authorizationNumber
		 ,HDateTime dateObtained 
		 ,HDateTime endDate  
		 ,Integer epiid 
         ,String groupPlanName
		 ,Integer fsHeaderId  
         ,Integer fsid
         , String policyNumber
		 ,HDateTime startDate  
        )
    {
        _authorizationnumber = authorizationNumber;
        _dateobtained   = dateObtained;
        _enddate            = endDate;
        // The epiid and fsid columns are stored in _FSA_epiid and _FSA_fsid. They are read and
        // written through getFSA_epiid/setFSA_epiid and getFSA_fsid/setFSA_fsid, not through
        // getepiid or getfsid.
        _FSA_epiid          = epiid;
        _fsheaderid         = fsHeaderId;
        _FSA_fsid           = fsid;
        _policynumber       = policyNumber;
        _startdate          = startDate;
        _groupplanname      = groupPlanName;
    }

    /**
     *  Returns the column 'authorizationnumber' for this instance.
     * 
     * @return  varchar
    */
    public String getauthorizationnumber() { return _authorizationnumber; }

    /**
     *  Sets the column, authorizationnumber.
     * 
     * @param value  This param represents the field varchar.
    */
    public void setauthorizationnumber(String value) 
    {
        _authorizationnumber = value;
        // Like every setter in this class, this assigns first and then calls updateLWState.
        this.updateLWState();
    }

    /**
     *  Returns the column 'dateobtained' for this instance.
     * 
     * @return  datetime
    */
    public HDateTime getdateobtained() { return _dateobtained; }
	
    /**
     *  Sets the column, dateobtained.
     * 
     * @param value  This param represents the field datetime.
    */
    public void setdateobtained(HDateTime value) 
    {
    	_dateobtained = value;
        this.updateLWState();
    }

    /**
     *  Returns the column 'enddate' for this instance.
     * 
     * @return  datetime
    */
    public HDateTime getenddate() { return _enddate; }

    /**
     *  Sets the column, enddate.
     * 
     * @param value  This param represents the field datetime.
    */
    public void setenddate(HDateTime value) 
    {
        _enddate = value;
        this.updateLWState();
    }

    /**
     *  Returns the column 'epiid' for this instance.
     * 
     * @return  int
    */
    public Integer getFSA_epiid() { return _FSA_epiid; }

    /**
     *  Sets the column, epiid.
     * 
     * @param value  This param represents the field int.
    */
    public void setFSA_epiid(Integer value) 
    {
        _FSA_epiid = value;
        this.updateLWState();
    }

    /**
     *  Returns the column 'fsheaderid' for this instance.
     * 
     * @return  int
    */
    public Integer getfsheaderid() { return _fsheaderid; }

    /**
     *  Sets the column, fsheaderid.
     * 
     * @param value  This param represents the field int.
    */
    public void setfsheaderid(Integer value) 
    {
        _fsheaderid = value;
        this.updateLWState();
    }

    /**
     *  Returns the column 'fsid' for this instance.
     * 
     * @return  int
    */
    public Integer getFSA_fsid() { return _FSA_fsid; }

    /**
     *  Sets the column, fsid.
     * 
     * @param value  This param represents the field int.
    */
    public void setFSA_fsid(Integer value) 
    {
        _FSA_fsid = value;
        this.updateLWState();
    }
	
    /**
     *  Returns the column 'policynumber' for this instance.
     * 
     * @return  varchar
    */
    public String getpolicynumber() { return _policynumber; }

    /**
     *  Sets the column, policynumber.
     * 
     * @param value  This param represents the field varchar.
    */
    public void setpolicynumber(String value) 
    {
        _policynumber = value;
        this.updateLWState();
    }
    
    /**
     *  Returns the column 'groupplanname' for this instance.
     * 
     * @return  varchar
    */
    public String getgroupplanname() { return _groupplanname; }

    /**
     *  Sets the column, groupplanname.
     * 
     * @param value  This param represents the field varchar.
    */
    public void setgroupplanname(String value) 
    {
        _groupplanname = value;
        this.updateLWState();
    }


    /**
     *  Returns the column 'startdate' for this instance.
     * 
     * @return  datetime
    */
    public HDateTime getstartdate() { return _startdate; }

    /**
     *  Sets the column, startdate.
     * 
     * @param value  This param represents the field datetime.
    */
    public void setstartdate(HDateTime value) 
    {
        _startdate = value;
        this.updateLWState();
    }

    
    // <editor-fold desc="Private String Storage">

    private String      _authorizationnumber;
    private HDateTime        _dateobtained;
    private HDateTime         _enddate;
    private Integer          _FSA_epiid;
    private Integer          _fsheaderid;
    private Integer          _FSA_fsid;
    private String      _policynumber;
    private String      _groupplanname;
    private HDateTime       _startdate;

    // </editor-fold>
}
