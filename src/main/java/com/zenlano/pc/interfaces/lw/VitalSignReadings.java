/*
 * Holds one vital sign reading that can change after construction: an empty constructor, one for a
 * new reading of a code in an encounter, and a full one taking all fifteen stored fields; each
 * column setter writes its field and then calls updateLWState. A display order field sits beside
 * the columns and its setter does not call updateLWState.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;

import java.io.Serializable;

/** Serializable: the vital-sign screens hand readings to each other in intent extras. */
public class VitalSignReadings extends LWBase implements Serializable
{
    private Integer _ROWID;
    private String _VSRID;
    private Integer _csvid;
    private Integer _encounterid;
    private String _vitalsigncode;
    private String _reading;
    /**
     * Serializing a reading also serializes this HDateTime, so a non-null value needs a
     * serializable type or writing fails with NotSerializableException.
     */
    private HDateTime _timeofreading;
    private Character _visitstatus;
    private Character _instrumentmaxexceeded;
    private Integer _alertid;
    private Double _vspmin;
    private Double _vspmax;
    private String _vsdate;
    private String _vstime;
    /**
     * With no serialVersionUID declared, Java computes one from the class's shape, so adding or
     * removing members changes it and an instance serialized before such a change no longer
     * deserializes.
     */
    private Integer _Editsource;

    /**
     * Every field, ROWID included, stays null here; unlike the two-argument constructor ROWID is
     * not -1, so a test of ROWID against -1 is false for rows built this way.
     */
    public VitalSignReadings()
    {
    }

    /** A new reading of the vital sign in the encounter; its ROWID is -1 until it is saved. */
    public VitalSignReadings(String vitalsigncode, Integer encounterid)
    {
        // Only ROWID, vitalsigncode and encounterid are set; csvid, reading, timeofreading and the
        // rest stay null until their setters run, and no updateLWState call happens here.
        _ROWID = -1;
        _vitalsigncode = vitalsigncode;
        _encounterid = encounterid;
    }

    /**
     * Copies each argument into its field without calling updateLWState, which only the setters
     * do.
     */
    public VitalSignReadings(Integer ROWID, String VSRID, Integer csvid, Integer encounterid, String vitalsigncode, String reading, HDateTime timeofreading, Character visitstatus, Character instrumentmaxexceeded, Integer alertid, Double vspmin, Double vspmax, String vsdate, String vstime, Integer Editsource)
    {
        _ROWID = ROWID;
        _VSRID = VSRID;
        _csvid = csvid;
        _encounterid = encounterid;
        _vitalsigncode = vitalsigncode;
        _reading = reading;
        _timeofreading = timeofreading;
        _visitstatus = visitstatus;
        _instrumentmaxexceeded = instrumentmaxexceeded;
        _alertid = alertid;
        _vspmin = vspmin;
        _vspmax = vspmax;
        _vsdate = vsdate;
        _vstime = vstime;
        _Editsource = Editsource;
    }

    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public String getVSRID() { return _VSRID; }
    public void setVSRID(String value) { _VSRID = value; updateLWState(); }
    public Integer getcsvid() { return _csvid; }
    public void setcsvid(Integer value) { _csvid = value; updateLWState(); }
    public Integer getencounterid() { return _encounterid; }
    public void setencounterid(Integer value) { _encounterid = value; updateLWState(); }
    public String getvitalsigncode() { return _vitalsigncode; }
    public void setvitalsigncode(String value) { _vitalsigncode = value; updateLWState(); }
    /**
     * reading is a String while vspmin and vspmax are Double, so checking a reading against them
     * means parsing it first, and a non-numeric reading has no value to compare.
     */
    public String getreading() { return _reading; }
    public void setreading(String value) { _reading = value; updateLWState(); }
    public HDateTime gettimeofreading() { return _timeofreading; }
    public void settimeofreading(HDateTime value) { _timeofreading = value; updateLWState(); }
    public Character getvisitstatus() { return _visitstatus; }
    public void setvisitstatus(Character value) { _visitstatus = value; updateLWState(); }
    public Character getinstrumentmaxexceeded() { return _instrumentmaxexceeded; }
    public void setinstrumentmaxexceeded(Character value) { _instrumentmaxexceeded = value; updateLWState(); }
    public Integer getalertid() { return _alertid; }
    public void setalertid(Integer value) { _alertid = value; updateLWState(); }
    public Double getvspmin() { return _vspmin; }
    public void setvspmin(Double value) { _vspmin = value; updateLWState(); }
    public Double getvspmax() { return _vspmax; }
    public void setvspmax(Double value) { _vspmax = value; updateLWState(); }
    public String getvsdate() { return _vsdate; }
    public void setvsdate(String value) { _vsdate = value; updateLWState(); }
    public String getvstime() { return _vstime; }
    public void setvstime(String value) { _vstime = value; updateLWState(); }
    public Integer getEditsource() { return _Editsource; }
    public void setEditsource(Integer value) { _Editsource = value; updateLWState(); }

    /** Not a column: where the reading's type stands in the display, set from its VitalSignTypes. */
    private Integer _displayOrder;

    /**
     * The field is not transient, so it is serialized with the columns even though it is not one;
     * setDisplayOrder skips updateLWState, unlike the column setters above.
     */
    public Integer getDisplayOrder() { return _displayOrder; }
    public void setDisplayOrder(Integer displayOrder) { _displayOrder = displayOrder; }
}
