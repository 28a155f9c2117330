package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.VitalSigns;
import com.zenlano.pc.interfaces.lw.VitalSignReadingHistory;
import com.zenlano.pc.interfaces.lw.VitalSignReadings;

import java.util.List;

/**
 * The blood pressure readings: one BP SYSTOLIC reading holds the systolic and diastolic values as
 * the list and the edit screen read them, and the ids of the location and position, for example
 * "&lt;reading&gt;&lt;value&gt;120 / 80&lt;/value&gt;&lt;location&gt;1&lt;/location&gt;&lt;position&gt;2&lt;/position&gt;&lt;/reading&gt;".
 */
public class VitalSignsBloodPressureHelper extends VitalSignsBaseHelper
{
    public Integer _systolic;
    public Integer _diastolic;
    public Integer _location;
    public Integer _position;
    public Boolean _instrumentMaxExceeded;

    public VitalSignsBloodPressureHelper(IDatabase db, PCState pcState)
    {
        super(db, pcState, VitalSigns.BPSYSTOLIC.TypeCode);
    }

    /** A systolic row of the history pairs with the diastolic row taken at the same time. */
    @Override
    public String getHistoricalReadingValue(VitalSignReadingHistory history, List<VitalSignReadingHistory> allHistory)
    {
        String systolic = super.getHistoricalReadingValue(history, allHistory);
        for (VitalSignReadingHistory other : allHistory)
        {
            if (other.gettypeid() != null && other.gettypeid() == VitalSigns.BPDIASTOLIC.TypeId
                && other.gettimeofreading() != null && history.gettimeofreading() != null
                && other.gettimeofreading().compareTo(history.gettimeofreading()) == 0)
                return systolic + " / " + super.getHistoricalReadingValue(other, allHistory);
        }
        return systolic;
    }

    @Override
    protected String buildReading(String reading)
    {
        reading = super.buildReading(reading);
        if (_systolic != null && _diastolic != null)
            reading = setXmlValue(reading, "value", _systolic + " / " + _diastolic);
        if (Boolean.TRUE.equals(_instrumentMaxExceeded))
            return reading;
        if (_location != null && _location >= 0)
            reading = setXmlValue(reading, "location", _location);
        if (_position != null && _position >= 0)
            reading = setXmlValue(reading, "position", _position);
        return reading;
    }

    @Override
    public void saveToDb(Integer csvid, Character visitStatus, com.zenlano.interfaces.HDateTime timeOfReading, VitalSignReadings reading)
    {
        if (_instrumentMaxExceeded != null)
            reading.setinstrumentmaxexceeded(_instrumentMaxExceeded ? 'Y' : 'N');
        super.saveToDb(csvid, visitStatus, timeOfReading, reading);
    }

}
