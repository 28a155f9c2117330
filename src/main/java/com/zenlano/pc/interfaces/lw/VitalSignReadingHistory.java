/*
 * Keeps one past vital sign reading as fixed values: the constructor takes all sixteen fields and
 * the class offers getters only, with no setters and no updateLWState call. Nine fields, from uom
 * to visitVitalReadingID, can be read through two getters each, one lowercase-led and one
 * camel-cased, and both getters of a pair return the same field.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

public final class VitalSignReadingHistory extends LWBase
{
    private Integer _ROWID;
    private Integer _epiid;
    private Integer _patientid;
    private Integer _typeid;
    private String _vitalsigncode;
    /**
     * The reading is kept as text, so comparing it with a numeric limit means parsing it first;
     * this class does no parsing.
     */
    private String _reading;
    private HDateTime _timeofreading;
    private String _uom;
    /**
     * bpLocation, bpPosition, pulseType, tempType, bloodSugarType and weightMethod are Integer
     * values held as given; each may be null.
     */
    private Integer _bpLocation;
    private Integer _bpPosition;
    private Integer _pulseType;
    private Integer _tempType;
    private Integer _bloodSugarType;
    private Integer _weightMethod;
    private Integer _clientVitalReadingID;
    private Integer _visitVitalReadingID;

    public VitalSignReadingHistory(Integer ROWID, Integer epiid, Integer patientid, Integer typeid, String vitalsigncode, String reading, HDateTime timeofreading, String uom, Integer bpLocation, Integer bpPosition, Integer pulseType, Integer tempType, Integer bloodSugarType, Integer weightMethod, Integer clientVitalReadingID, Integer visitVitalReadingID)
    {
        _ROWID = ROWID;
        _epiid = epiid;
        _patientid = patientid;
        _typeid = typeid;
        _vitalsigncode = vitalsigncode;
        _reading = reading;
        // The HDateTime passed in is stored as that same reference and gettimeofreading returns
        // it, with no copy made here.
        _timeofreading = timeofreading;
        _uom = uom;
        _bpLocation = bpLocation;
        _bpPosition = bpPosition;
        _pulseType = pulseType;
        _tempType = tempType;
        _bloodSugarType = bloodSugarType;
        _weightMethod = weightMethod;
        _clientVitalReadingID = clientVitalReadingID;
        _visitVitalReadingID = visitVitalReadingID;
    }

    public Integer getROWID() { return _ROWID; }
    public Integer getepiid() { return _epiid; }
    public Integer getpatientid() { return _patientid; }
    public Integer gettypeid() { return _typeid; }
    public String getvitalsigncode() { return _vitalsigncode; }
    public String getreading() { return _reading; }
    public HDateTime gettimeofreading() { return _timeofreading; }
    public String getuom() { return _uom; }
    public Integer getbpLocation() { return _bpLocation; }
    public Integer getbpPosition() { return _bpPosition; }
    public Integer getpulseType() { return _pulseType; }
    public Integer gettempType() { return _tempType; }
    public Integer getbloodSugarType() { return _bloodSugarType; }
    public Integer getweightMethod() { return _weightMethod; }
    public Integer getclientVitalReadingID() { return _clientVitalReadingID; }
    public Integer getvisitVitalReadingID() { return _visitVitalReadingID; }

    /**
     * These getters repeat the lowercase-led ones field for field, for example getuom() and
     * getUom() both return _uom; adding or renaming a field means changing both getters for it
     * together.
     */
    public String getUom() { return _uom; }
    public Integer getBpLocation() { return _bpLocation; }
    public Integer getBpPosition() { return _bpPosition; }
    public Integer getPulseType() { return _pulseType; }
    public Integer getTempType() { return _tempType; }
    public Integer getBloodSugarType() { return _bloodSugarType; }
    public Integer getWeightMethod() { return _weightMethod; }
    public Integer getClientVitalReadingID() { return _clientVitalReadingID; }
    public Integer getVisitVitalReadingID() { return _visitVitalReadingID; }
}
