/*
 * Reads and writes the oxygen saturation reading of the O2SAT vital sign, which holds a percentage
 * and a list of characteristic ids. Callers set _O2Sats and _characteristicIDs, then buildReading
 * merges them into the stored reading text. loadO2SatsCharacteristics supplies the active
 * characteristics in display order.
 */
package com.zenlano.pc.business.vitalsigns;

import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;
import com.zenlano.pc.constants.VitalSigns;
import com.zenlano.pc.interfaces.lw.O2SatCharacteristics;
import com.zenlano.pc.interfaces.lw.VitalSignReadings;

import java.util.ArrayList;
import java.util.List;

/** The oxygen saturation readings: the percentage and the ids of the O2 sat characteristics. */
public class VitalSignsO2SatsHelper extends VitalSignsBaseHelper
{
    public Double _O2Sats;
    public List<Integer> _characteristicIDs;

    public VitalSignsO2SatsHelper(IDatabase db, PCState pcState)
    {
        super(db, pcState, VitalSigns.O2SAT.TypeCode);
    }

    public static List<Integer> getCharIds(VitalSignReadings reading)
    {
        return charIds(reading);
    }

    public static String constructReading(Double o2Sats, List<Integer> characteristicIds)
    {
        return "<reading><value>" + format(o2Sats) + "</value>" + charIdsXml(characteristicIds) + "</reading>";
    }

    public List<O2SatCharacteristics> loadO2SatsCharacteristics()
    {
        List<O2SatCharacteristics> list = new ArrayList<>();
        // Only rows with active = 'Y' are read, in Seq order, so the list follows the configured
        // order.
        IQueryResult qr = _db.execQuery(_db.createQuery("SELECT ROWID, O2SatCharID, Description, Seq, active FROM O2SatCharacteristics WHERE active = 'Y' ORDER BY Seq"));
        while (qr.moveNext())
            list.add(unchanged(new O2SatCharacteristics(qr.getIntAt("ROWID"), qr.getIntAt("O2SatCharID"), qr.getStringAt("Description"), qr.getIntAt("Seq"), qr.getCharAt("active"))));
        qr.close();
        return list;
    }

    @Override
    protected String buildReading(String reading)
    {
        // When neither field is set, the reading text passes to the base class as it is.
        if (_O2Sats == null && _characteristicIDs == null)
            return super.buildReading(reading);
        // Only the percentage changed, so just the value element is replaced and the existing
        // characteristic ids stay.
        if (_characteristicIDs == null)
            return super.buildReading(setXmlValue(reading, "value", format(_O2Sats)));
        // Characteristics changed, so the whole reading is rebuilt; a null _O2Sats keeps the old
        // value read from the text.
        return super.buildReading(constructReading(_O2Sats != null ? _O2Sats : toDouble(getXmlValue(reading, "value")), _characteristicIDs));
    }
}
