/*
 * Holds one patient's demographic row for an episode and presents it as an IAddress so a map can
 * place the patient. Column values come from the long constructor or from setters, each of which
 * calls updateLWState after storing. HighRiskDesc is not a constructor parameter and is set only
 * through its setter. The IAddress methods adapt the lower-case columns: the name joins first and
 * last, null coordinates read as 0, and the search line joins the non-blank address parts.
 */
package com.zenlano.pc.interfaces.lw;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IAddress;

public class Demographics extends LWBase implements IAddress
{
    private Integer _ROWID;
    private Integer _epiid;
    private Integer _patientid;
    private String _FirstName;
    private String _LastName;
    private String _address;
    private String _city;
    private String _state;
    private String _zip;
    /**
     * Returned as the IAddress phone, where Agents and Branches give null.
     */
    private String _phone;
    private Double _latitude;
    private Double _longitude;
    private String _Directions;
    private Character _MedReleaseCode;
    private HDateTime _DateOfReferral;
    private Integer _benefitPeriod;
    private HDateTime _CarePlanStartDate;
    private String _HighRiskDesc;

    /**
     * Leaves every field null for setters to fill.
     */
    public Demographics()
    {
    }

    /**
     * HighRiskDesc is not a parameter, so it stays null until setHighRiskDesc is called.
     */
    public Demographics(Integer ROWID, Integer epiid, Integer patientid, String FirstName, String LastName, String address, String city, String state, String zip, String phone, Double latitude, Double longitude, String Directions, Character MedReleaseCode, HDateTime DateOfReferral, Integer benefitPeriod, HDateTime CarePlanStartDate)
    {
        _ROWID = ROWID;
        _epiid = epiid;
        _patientid = patientid;
        _FirstName = FirstName;
        _LastName = LastName;
        _address = address;
        _city = city;
        _state = state;
        _zip = zip;
        _phone = phone;
        _latitude = latitude;
        _longitude = longitude;
        _Directions = Directions;
        _MedReleaseCode = MedReleaseCode;
        _DateOfReferral = DateOfReferral;
        _benefitPeriod = benefitPeriod;
        _CarePlanStartDate = CarePlanStartDate;
    }

    public Integer getROWID() { return _ROWID; }
    public void setROWID(Integer value) { _ROWID = value; updateLWState(); }
    public Integer getepiid() { return _epiid; }
    public void setepiid(Integer value) { _epiid = value; updateLWState(); }
    public Integer getpatientid() { return _patientid; }
    public void setpatientid(Integer value) { _patientid = value; updateLWState(); }
    public String getFirstName() { return _FirstName; }
    public void setFirstName(String value) { _FirstName = value; updateLWState(); }
    public String getLastName() { return _LastName; }
    public void setLastName(String value) { _LastName = value; updateLWState(); }
    public String getaddress() { return _address; }
    public void setaddress(String value) { _address = value; updateLWState(); }
    public String getcity() { return _city; }
    public void setcity(String value) { _city = value; updateLWState(); }
    public String getstate() { return _state; }
    public void setstate(String value) { _state = value; updateLWState(); }
    public String getzip() { return _zip; }
    public void setzip(String value) { _zip = value; updateLWState(); }
    public String getphone() { return _phone; }
    public void setphone(String value) { _phone = value; updateLWState(); }
    public Double getlatitude() { return _latitude; }
    public void setlatitude(Double value) { _latitude = value; updateLWState(); }
    public Double getlongitude() { return _longitude; }
    public void setlongitude(Double value) { _longitude = value; updateLWState(); }
    public String getDirections() { return _Directions; }
    public void setDirections(String value) { _Directions = value; updateLWState(); }
    public Character getMedReleaseCode() { return _MedReleaseCode; }
    public void setMedReleaseCode(Character value) { _MedReleaseCode = value; updateLWState(); }
    public HDateTime getDateOfReferral() { return _DateOfReferral; }
    public void setDateOfReferral(HDateTime value) { _DateOfReferral = value; updateLWState(); }
    public Integer getbenefitPeriod() { return _benefitPeriod; }
    public void setbenefitPeriod(Integer value) { _benefitPeriod = value; updateLWState(); }
    public HDateTime getCarePlanStartDate() { return _CarePlanStartDate; }
    public void setCarePlanStartDate(HDateTime value) { _CarePlanStartDate = value; updateLWState(); }
    /** Why the patient is high risk (empty or null when not). */
    public String getHighRiskDesc() { return _HighRiskDesc; }
    public void setHighRiskDesc(String value) { _HighRiskDesc = value; updateLWState(); }

    /**
     * A space follows the first name only when it is present: ("Ann", "Lee") gives "Ann Lee",
     * ("Ann", null) gives "Ann " with a trailing space, (null, "Lee") gives "Lee" and both null
     * give "".
     */
    @Override
    public String getName() { return (_FirstName == null ? "" : _FirstName + " ") + (_LastName == null ? "" : _LastName); }
    /**
     * The address column serves as the street for map use.
     */
    @Override
    public String getStreet() { return _address; }
    @Override
    public String getCity() { return _city; }
    @Override
    public String getState() { return _state; }
    @Override
    public String getZip() { return _zip; }
    @Override
    public String getPhone() { return _phone; }
    /**
     * A null coordinate reads as 0, so a row with only an address reports 0 here while isMappable
     * is still true.
     */
    @Override
    public double getLatitude() { return _latitude == null ? 0 : _latitude; }
    @Override
    public double getLongitude() { return _longitude == null ? 0 : _longitude; }

    /** A map can show the patient when the row has coordinates or a street address. */
    @Override
    public boolean isMappable()
    {
        // Either both coordinates or a non-blank address is enough; city, state and zip alone do
        // not make the row mappable.
        return (_latitude != null && _longitude != null) || (_address != null && !_address.trim().isEmpty());
    }

    /** The address as one line, for a map search. */
    @Override
    public String getSearchString()
    {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[] { _address, _city, _state, _zip })
        {
            // Each part is trimmed and a comma goes in only after text is already written: address
            // " 12 Main St ", city null, state "OH", zip "44101" gives "12 Main St, OH, 44101",
            // and all blank parts give "".
            if (part != null && !part.trim().isEmpty())
                sb.append(sb.length() == 0 ? "" : ", ").append(part.trim());
        }
        return sb.toString();
    }
}
