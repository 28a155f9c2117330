/*
 * Represents one recorded GPS fix and adapts it to IGPSLocation. A fix has coordinates, a
 * timestamp, an elapsed time, a type, a message and a stored validity character. Each typed setter
 * assigns its field and then calls updateLWState. The interface's primitive-double setters route
 * through those same setters, so both ways of changing a coordinate go through that hook.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IGPSLocation;

public final class GPSLocations extends LWBase implements IGPSLocation
{
    private Integer _ROWID;
    private Integer _elapsedTime;
    private Integer _id;
    private Double _latitude;
    private Double _longitude;
    private String _msg;
    private HDateTime _timestamp;
    private String _type;
    private Character _valid;
    
    /**
     * The no-argument constructor leaves every field null, so getLatitude and getLongitude report
     * 0 and isValid returns false until coordinates are set.
     */
    public GPSLocations()
    {
        
    }
    
    /**
     * The full constructor assigns the fields directly, without calling updateLWState.
     */
    public GPSLocations(Integer ROWID,Integer elapsedTime,Integer id,Double latitude,Double longitude,String msg,HDateTime timestamp,String type,Character valid)
    {
        this._ROWID = ROWID;
        this._elapsedTime = elapsedTime;
        this._id = id;
        this._latitude = latitude;
        this._longitude = longitude;
        this._msg = msg;
        this._timestamp = timestamp;
        this._type = type;
        this._valid = valid;
    }
    
    public Integer getROWID(){ return _ROWID; }
    public void setROWID(Integer ROWID){ _ROWID = ROWID; updateLWState(); }
    public Integer getelapsedTime(){ return _elapsedTime; }
    public void setelapsedTime(Integer elapsedTime){ _elapsedTime = elapsedTime; updateLWState(); }
    public Integer getid(){ return _id; }
    public void setid(Integer id){ _id = id; updateLWState(); }
    public Double getlatitude(){ return _latitude; }
    public void setlatitude(Double latitude){ _latitude = latitude; updateLWState(); }
    public Double getlongitude(){ return _longitude; }
    public void setlongitude(Double longitude){ _longitude = longitude; updateLWState(); }
    public String getmsg(){ return _msg; }
    public void setmsg(String msg){ _msg = msg; updateLWState(); }
    public HDateTime gettimestamp(){ return _timestamp; }
    public void settimestamp(HDateTime timestamp){ _timestamp = timestamp; updateLWState(); }
    public String gettype(){ return _type; }
    public void settype(String type){ _type = type; updateLWState(); }
    public Character getvalid(){ return _valid; }
    public void setvalid(Character valid){ _valid = valid; updateLWState(); }

    
    /**
     * The double is boxed to a Double and passed to setlatitude, so updateLWState runs just as it
     * does for a direct set.
     */
    @Override
    public void setLatitude(final double latitude)
    {
        setlatitude(latitude);
    }

    @Override
    public void setLongitude(final double longitude)
    {
        setlongitude(longitude);
    }
    
    /**
     * A null latitude reads as 0, so the interface can return a primitive double without failing
     * on unboxing.
     */
    @Override
    public double getLatitude()
    {
        return _latitude != null ? _latitude : 0d;
    }

    @Override
    public double getLongitude()
    {
        return _longitude != null ? _longitude : 0d;
    }

    /**
     * Validity is computed from the coordinates alone and ignores the stored _valid character.
     * Both coordinates must be non-zero, so a null or exactly 0 value on either axis gives false;
     * for example, latitude 0.0 with longitude 12.5 is reported as not valid.
     */
    @Override
    public boolean isValid()
    {
        return getLongitude() != 0d && getLatitude() != 0d;
    }

}
