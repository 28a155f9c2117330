/*
 * Reads and writes the RESPIRATIONS reading, which holds a rate and a list of characteristic ids.
 * Callers set _respirations and _characteristics, then buildReading merges them into the stored
 * reading text. loadRespirationCharacteristics supplies the active characteristics in display
 * order.
 */
package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.VitalSigns;
import com.zenlano.pc.interfaces.lw.RespCharacteristics;
import com.zenlano.pc.interfaces.lw.VitalSignReadings;

import java.util.ArrayList;
import java.util.List;

/** The respiration readings: the rate and the ids of the respiration characteristics. */
public class VitalSignsRespirationHelper extends VitalSignsBaseHelper
{
    public Integer _respirations;
    public List<Integer> _characteristics;

    public VitalSignsRespirationHelper(IDatabase db, PCState pcState)
    {
        super(db, pcState, VitalSigns.RESPIRATIONS.TypeCode);
    }

    public static List<Integer> getCharIds(VitalSignReadings reading)
    {
        return charIds(reading);
    }

    public static String constructReading(Integer respirations, List<Integer> characteristicIds)
    {
        // A null rate writes an empty value element rather than the word "null". For example, 18
        // with ids [4] gives <reading><value>18</value>, then charIdsXml([4]), then </reading>.
        return "<reading><value>" + (respirations == null ? "" : respirations) + "</value>" + charIdsXml(characteristicIds) + "</reading>";
    }

    public List<RespCharacteristics> loadRespirationCharacteristics()
    {
        List<RespCharacteristics> list = new ArrayList<>();
        // Only rows with active = 'Y' are read, in Seq order, so the list follows the configured
        // order.
        IQueryResult qr = _db.execQuery(_db.createQuery("SELECT ROWID, RespCharID, Description, Seq, active FROM RespCharacteristics WHERE active = 'Y' ORDER BY Seq"));
        while (qr.moveNext())
            list.add(unchanged(new RespCharacteristics(qr.getIntAt("ROWID"), qr.getIntAt("RespCharID"), qr.getStringAt("Description"), qr.getIntAt("Seq"), qr.getCharAt("active"))));
        qr.close();
        return list;
    }

    @Override
    protected String buildReading(String reading)
    {
        // When neither field is set, the reading goes to the base class as it is.
        if (_respirations == null && _characteristics == null)
            return super.buildReading(reading);
        // Only the rate changed, so just the value element is replaced and the existing
        // characteristic ids stay.
        if (_characteristics == null)
            return super.buildReading(setXmlValue(reading, "value", _respirations));
        // Characteristics changed, so the whole reading is rebuilt; a null _respirations keeps the
        // old value parsed from the text.
        return super.buildReading(constructReading(_respirations != null ? _respirations : toInt(getXmlValue(reading, "value")), _characteristics));
    }
}
