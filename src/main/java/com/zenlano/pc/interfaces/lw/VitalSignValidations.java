/*
 * Holds one vital sign validation row as read-only values: the nine constructor arguments become
 * private fields that only getters read, so nothing in the class changes them or calls
 * updateLWState.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;

public final class VitalSignValidations extends LWBase
{
    private Integer _ROWID;
    private Integer _diagid;
    private Integer _ServiceLineTypeID;
    private String _disciplinecode;
    private String _vitalsigncode;
    /**
     * criticallevel is an Integer held as given and may be null.
     */
    private Integer _criticallevel;
    private String _message;
    /**
     * minvalue and maxvalue are nullable Double; unboxing a null one into double throws
     * NullPointerException, so a check against a limit must test for null first.
     */
    private Double _minvalue;
    private Double _maxvalue;

    public VitalSignValidations(Integer ROWID, Integer diagid, Integer ServiceLineTypeID, String disciplinecode, String vitalsigncode, Integer criticallevel, String message, Double minvalue, Double maxvalue)
    {
        _ROWID = ROWID;
        _diagid = diagid;
        _ServiceLineTypeID = ServiceLineTypeID;
        _disciplinecode = disciplinecode;
        _vitalsigncode = vitalsigncode;
        _criticallevel = criticallevel;
        _message = message;
        _minvalue = minvalue;
        _maxvalue = maxvalue;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getdiagid() { return _diagid; }
    public Integer getServiceLineTypeID() { return _ServiceLineTypeID; }
    public String getdisciplinecode() { return _disciplinecode; }
    public String getvitalsigncode() { return _vitalsigncode; }
    public Integer getcriticallevel() { return _criticallevel; }
    public String getmessage() { return _message; }
    public Double getminvalue() { return _minvalue; }
    public Double getmaxvalue() { return _maxvalue; }
}
