/*
 * Builds the text of a blood sugar reading. buildReading first lets the base write _value. It then
 * overwrites the value element with _bloodSugar and sets the type and notes elements, each only
 * when that field is non-null.
 */
package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.VitalSigns;

/** The blood sugar readings: value, the type (fasting or random) and a note. */
public class VitalSignsBloodSugarHelper extends VitalSignsBaseHelper
{
    public Integer _bloodSugar;
    public String _type;
    public String _notes;

    public VitalSignsBloodSugarHelper(IDatabase db, PCState pcState)
    {
        super(db, pcState, VitalSigns.BLOODSUGAR.TypeCode);
    }

    @Override
    protected String buildReading(String reading)
    {
        // The base runs first, so _bloodSugar wins over _value when both are set. A null field
        // leaves that element as it was in the text.
        reading = super.buildReading(reading);
        if (_bloodSugar != null)
            reading = setXmlValue(reading, "value", _bloodSugar);
        if (_type != null)
            reading = setXmlValue(reading, "type", _type);
        if (_notes != null)
            reading = setXmlValue(reading, "notes", _notes);
        return reading;
    }
}
