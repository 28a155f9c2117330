package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;

import java.util.Arrays;
import java.util.List;

/**
 * The circumference readings (mid upper arm, ankle, calf, thigh, instep): the measurement and the
 * side it was taken on, kept as a 1-based location id.
 */
public class VitalSignLocationHelper extends VitalSignsBaseHelper
{
    /** The sides a circumference is measured on; location id 1 is the first. */
    private static final List<String> LOCATIONS = Arrays.asList("LEFT", "RIGHT");

    public Integer _location;
    public Double _measurement;

    public VitalSignLocationHelper(IDatabase db, PCState pcState, String typeCode)
    {
        super(db, pcState, typeCode);
    }

    public List<String> loadVitalSignLocations()
    {
        return LOCATIONS;
    }

    @Override
    protected String buildReading(String reading)
    {
        reading = super.buildReading(reading);
        if (_measurement != null)
            reading = setXmlValue(reading, "value", format(_measurement));
        if (_location != null && _location > 0)
            reading = setXmlValue(reading, "locationid", _location);
        return reading;
    }
}
