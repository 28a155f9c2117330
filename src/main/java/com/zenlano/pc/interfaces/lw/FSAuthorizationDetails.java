/*
 * Holds one read-only authorization detail row under the header given by fsheaderid. It carries
 * discipline and service codes, authorized and used visit counts, and a start and an end date, all
 * set by the constructor. No remaining count or date check is computed here; each value comes back
 * as stored.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public final class FSAuthorizationDetails extends LWBase
{
    private Integer _ROWID;
    private Integer _fsheaderid;
    private String _disciplinecode;
    private String _servicecode;
    private Integer _authorizedvisits;
    private Integer _usedvisits;
    private HDateTime _startdate;
    private HDateTime _enddate;

    public FSAuthorizationDetails(Integer ROWID, Integer fsheaderid, String disciplinecode, String servicecode, Integer authorizedvisits, Integer usedvisits, HDateTime startdate, HDateTime enddate)
    {
        _ROWID = ROWID;
        _fsheaderid = fsheaderid;
        _disciplinecode = disciplinecode;
        _servicecode = servicecode;
        _authorizedvisits = authorizedvisits;
        _usedvisits = usedvisits;
        _startdate = startdate;
        _enddate = enddate;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getfsheaderid() { return _fsheaderid; }
    public String getdisciplinecode() { return _disciplinecode; }
    public String getservicecode() { return _servicecode; }
    /**
     * A boxed Integer, so it can be null, and unboxing a null one for arithmetic throws a
     * NullPointerException.
     */
    public Integer getauthorizedvisits() { return _authorizedvisits; }
    public Integer getusedvisits() { return _usedvisits; }
    public HDateTime getstartdate() { return _startdate; }
    public HDateTime getenddate() { return _enddate; }
}
