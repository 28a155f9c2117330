/*
 * Builds the PULSE reading by editing the text that the base class returns. Each of _pulse, _type
 * and _characteristics that is set replaces its own element in that text.
 */
package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.VitalSigns;
import com.zenlano.pc.interfaces.lw.VitalSignReadings;

import java.util.List;

/**
 * The pulse readings: the rate, the pulse type id and the characteristic ids, for example
 * "&lt;reading&gt;&lt;value&gt;72&lt;/value&gt;&lt;typeid&gt;3&lt;/typeid&gt;&lt;charids&gt;&lt;charid&gt;1&lt;/charid&gt;&lt;/charids&gt;&lt;/reading&gt;".
 */
public class VitalSignsPulseHelper extends VitalSignsBaseHelper
{
    public Integer _pulse;
    public Integer _type;
    public List<Integer> _characteristics;

    public VitalSignsPulseHelper(IDatabase db, PCState pcState)
    {
        super(db, pcState, VitalSigns.PULSE.TypeCode);
    }

    public static List<Integer> getCharIds(VitalSignReadings reading)
    {
        return charIds(reading);
    }

    /** The pulse type id of the reading, -1 when it has none. */
    public int getTypeId(VitalSignReadings reading)
    {
        Integer id = toInt(getXmlValue(reading, "typeid"));
        // A typeid that toInt turns into null gives -1, which buildReading never writes back.
        return id == null ? -1 : id;
    }

    @Override
    protected String buildReading(String reading)
    {
        // Unlike the O2 and respiration helpers, this one runs the base class first and then
        // overwrites the result with the set fields.
        reading = super.buildReading(reading);
        if (_pulse != null)
            reading = setXmlValue(reading, "value", _pulse);
        // A negative type, such as the -1 from getTypeId, is skipped, so the old typeid stays.
        if (_type != null && _type >= 0)
            reading = setXmlValue(reading, "typeid", _type);
        if (_characteristics != null)
            reading = setXmlElement(reading, "charids", charIdsXml(_characteristics).replace("<charids>", "").replace("</charids>", ""));
        return reading;
    }
}
