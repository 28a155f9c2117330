package com.zenlano.pc.business.vitalsigns;

import com.zenlano.android.pc.db.query.VitalSignParametersQuery;
import com.zenlano.android.pc.db.query.VitalSignReadingHistoryQuery;
import com.zenlano.android.pc.db.query.VitalSignReadingsQuery;
import com.zenlano.android.pc.db.query.VitalSignTypesQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.business.PCState;
import com.zenlano.interfaces.constants.Constants;
import com.zenlano.pc.business.presenters.vitalsigns.VitalSignAlertsPresenter;
import com.zenlano.pc.constants.VitalSigns;
import com.zenlano.pc.interfaces.lw.BPLocations;
import com.zenlano.pc.interfaces.lw.BPPositions;
import com.zenlano.pc.interfaces.lw.TempTypes;
import com.zenlano.pc.interfaces.lw.VitalSignParameters;
import com.zenlano.pc.interfaces.lw.VitalSignReadingHistory;
import com.zenlano.pc.interfaces.lw.VitalSignReadings;
import com.zenlano.pc.interfaces.lw.VitalSignTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads and writes the readings of one vital sign (its type code) for the current visit, and
 * checks them against the episode's parameters. A reading is stored as a small XML text, for
 * example "&lt;reading&gt;&lt;value&gt;98.6&lt;/value&gt;&lt;typeid&gt;1&lt;/typeid&gt;&lt;/reading&gt;".
 * The helpers of the single signs extend this class with their own fields and reading text.
 */
public class VitalSignsBaseHelper
{
    /** The critical level of a vital sign validation (VitalSignValidations.criticallevel). */
    public enum VitalSignValidationLevel
    {
        NONE(0),
        NONCRITICAL(1),
        CRITICAL(2);

        public final int _code;

        VitalSignValidationLevel(int code)
        {
            _code = code;
        }
    }

    protected final IDatabase _db;
    protected final PCState _pcState;
    public String _typeCode;
    public Integer _typeCodeId;
    /** The value to save; null keeps the value of the reading being saved. */
    public Number _value;
    /** The ROWID of the reading last saved, -1 before any save. */
    public int rowID = -1;

    public VitalSignsBaseHelper(IDatabase db, PCState pcState, String typeCode)
    {
        _db = db;
        _pcState = pcState;
        _typeCode = typeCode;
        VitalSigns vs = VitalSigns.getByTypeCode(typeCode);
        _typeCodeId = vs == null ? null : vs.TypeId;
    }

    // --- reading text ---

    /** The text of the first element named tag in the reading, or "" when there is none. */
    public static String getXmlValue(VitalSignReadings reading, String tag)
    {
        return reading == null ? "" : getXmlValue(reading.getreading(), tag);
    }

    protected static String getXmlValue(String reading, String tag)
    {
        if (reading == null || tag == null)
            return "";
        Matcher m = Pattern.compile("<" + Pattern.quote(tag) + ">(.*?)</" + Pattern.quote(tag) + ">", Pattern.DOTALL).matcher(reading);
        if (!m.find())
            return "";
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    /** The reading text with the element named tag set to value (added before the end when missing). */
    public static String setXmlValue(String reading, String tag, Object value)
    {
        String text = value == null ? "" : value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return setXmlElement(reading, tag, text);
    }

    /** As setXmlValue, with inner text that is already XML (such as the charid elements). */
    public static String setXmlElement(String reading, String tag, String innerXml)
    {
        String element = "<" + tag + ">" + innerXml + "</" + tag + ">";
        if (reading == null || !reading.contains("</reading>"))
            return "<reading>" + element + "</reading>";
        Matcher m = Pattern.compile("<" + Pattern.quote(tag) + ">(.*?)</" + Pattern.quote(tag) + ">", Pattern.DOTALL).matcher(reading);
        if (m.find())
            return reading.substring(0, m.start()) + element + reading.substring(m.end());
        return reading.replace("</reading>", element + "</reading>");
    }

    /** The ids in the reading's &lt;charids&gt;&lt;charid&gt;..&lt;/charid&gt;&lt;/charids&gt; element. */
    protected static List<Integer> charIds(VitalSignReadings reading)
    {
        List<Integer> ids = new ArrayList<>();
        Matcher m = Pattern.compile("<charid>\\s*(-?\\d+)\\s*</charid>").matcher(getXmlValue(reading, "charids"));
        while (m.find())
            ids.add(Integer.valueOf(m.group(1)));
        return ids;
    }

    protected static String charIdsXml(List<Integer> ids)
    {
        StringBuilder sb = new StringBuilder("<charids>");
        if (ids != null)
            for (Integer id : ids)
                sb.append("<charid>").append(id).append("</charid>");
        return sb.append("</charids>").toString();
    }

    /** A number as stored: whole numbers without a decimal point. */
    protected static String format(Number value)
    {
        if (value == null)
            return "";
        double d = value.doubleValue();
        if (d == Math.rint(d) && !Double.isInfinite(d))
            return Long.toString((long) d);
        return Double.toString(d);
    }

    /** Body mass index from the height in meters and the weight in kilograms. */
    public static double calculateBMI(Double heightMeters, Double weightKg)
    {
        if (heightMeters == null || weightKg == null || heightMeters <= 0)
            return 0;
        return weightKg / (heightMeters * heightMeters);
    }

    /** The value shown for a reading; the helpers of signs with more parts override it. */
    public String getReadingValue(VitalSignReadings reading)
    {
        return getXmlValue(reading, "value");
    }

    /** The value shown for a row of the reading history. */
    public String getHistoricalReadingValue(VitalSignReadingHistory history, List<VitalSignReadingHistory> allHistory)
    {
        String reading = history.getreading();
        return reading == null ? "" : reading;
    }

    /** The reading text to save, built from the helper's fields over the given text. */
    protected String buildReading(String reading)
    {
        return _value == null ? reading : setXmlValue(reading, "value", format(_value));
    }

    // --- loading ---

    private int csvID()
    {
        return _pcState.Visit.getCsvID();
    }

    private int encounterID()
    {
        return _pcState.Encounter.getEncounterID();
    }

    /** This visit's readings of one vital sign, oldest first. */
    public List<VitalSignReadings> getByVitalSignCode(String vitalSignCode)
    {
        return new VitalSignReadingsQuery(_db).getByCsvAndVitalSignCode(csvID(), encounterID(), vitalSignCode);
    }

    /** All readings of this visit's encounter, for the vital-sign dashboard. */
    public List<VitalSignReadings> getByVitalSignCodeDashboard()
    {
        IQuery query = _db.createQuery(VitalSignReadingsQuery.SelectVitalSignReadings + " WHERE csvid = @csvid AND encounterid = @encounterid ORDER BY vitalsigncode, timeofreading");
        query.addParameter("@csvid", csvID());
        query.addParameter("@encounterid", encounterID());
        return VitalSignReadingsQuery.fillListFromCursor(_db.execQuery(query));
    }

    /** The readings of this visit that were entered through the form runner. */
    public List<VitalSignReadings> getFormRunnerVitalsByCsvID()
    {
        IQuery query = _db.createQuery(VitalSignReadingsQuery.SelectVitalSignReadings + " WHERE csvid = @csvid AND Editsource = @editsource ORDER BY vitalsigncode, timeofreading");
        query.addParameter("@csvid", csvID());
        query.addParameter("@editsource", Constants.VitalEditSource.FORM_RUNNER.ordinal());
        return VitalSignReadingsQuery.fillListFromCursor(_db.execQuery(query));
    }

    /** All readings kept under the visit, whatever their encounter, for the dashboard outside a visit. */
    public List<VitalSignReadings> getByVitalSignCodeOutOfVisitDashboard()
    {
        IQuery query = _db.createQuery(VitalSignReadingsQuery.SelectVitalSignReadings + " WHERE csvid = @csvid ORDER BY vitalsigncode, timeofreading");
        query.addParameter("@csvid", csvID());
        return VitalSignReadingsQuery.fillListFromCursor(_db.execQuery(query));
    }

    /** The latest reading of this helper's sign in the visit, or null. */
    public VitalSignReadings getLatestVitalSignReading()
    {
        VitalSignReadings latest = null;
        for (VitalSignReadings r : getByVitalSignCode(_typeCode))
        {
            if (latest == null || (r.gettimeofreading() != null && latest.gettimeofreading() != null && r.gettimeofreading().compareTo(latest.gettimeofreading()) >= 0))
                latest = r;
        }
        return latest;
    }

    /** The patient's earlier readings of one vital sign type (from the server), newest first. */
    public List<VitalSignReadingHistory> getHistoryByVitalSignCodeId(int typeId)
    {
        IQuery query = _db.createQuery(VitalSignReadingHistoryQuery.SelectVitalSignReadingHistory + " WHERE patientid = @patientid AND typeid = @typeid ORDER BY timeofreading DESC");
        query.addParameter("@patientid", _pcState.Patient.getPatientID());
        query.addParameter("@typeid", typeId);
        return VitalSignReadingHistoryQuery.fillListFromCursor(_db.execQuery(query));
    }

    public List<BPLocations> getBPlocations()
    {
        List<BPLocations> list = new ArrayList<>();
        IQueryResult qr = _db.execQuery(_db.createQuery("SELECT ROWID, BPLocationID, Description, Seq, active FROM BPLocations WHERE active = 'Y' ORDER BY Seq"));
        while (qr.moveNext())
            list.add(unchanged(new BPLocations(qr.getIntAt("ROWID"), qr.getIntAt("BPLocationID"), qr.getStringAt("Description"), qr.getIntAt("Seq"), qr.getCharAt("active"))));
        qr.close();
        return list;
    }

    public List<BPPositions> getBpPositions()
    {
        List<BPPositions> list = new ArrayList<>();
        IQueryResult qr = _db.execQuery(_db.createQuery("SELECT ROWID, BPPosID, Description, Seq, active FROM BPPositions WHERE active = 'Y' ORDER BY Seq"));
        while (qr.moveNext())
            list.add(unchanged(new BPPositions(qr.getIntAt("ROWID"), qr.getIntAt("BPPosID"), qr.getStringAt("Description"), qr.getIntAt("Seq"), qr.getCharAt("active"))));
        qr.close();
        return list;
    }

    public List<TempTypes> getTemperatureTypes()
    {
        List<TempTypes> list = new ArrayList<>();
        IQueryResult qr = _db.execQuery(_db.createQuery("SELECT ROWID, TempTypeID, Description, Seq, active FROM TempTypes WHERE active = 'Y' ORDER BY Seq"));
        while (qr.moveNext())
            list.add(unchanged(new TempTypes(qr.getIntAt("ROWID"), qr.getIntAt("TempTypeID"), qr.getStringAt("Description"), qr.getIntAt("Seq"), qr.getCharAt("active"))));
        qr.close();
        return list;
    }

    protected static <T extends LWBase> T unchanged(T lw)
    {
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    // --- saving ---

    /**
     * Saves the reading under the visit with the given status and time; the helper's fields, when
     * set, give its text. rowID then holds the reading's ROWID.
     */
    public void saveToDb(Integer csvid, Character visitStatus, HDateTime timeOfReading, VitalSignReadings reading)
    {
        reading.setreading(buildReading(reading.getreading()));
        reading.setcsvid(csvid);
        // the edit screens create readings with encounter 0 or -1 until the visit's is known
        if (reading.getencounterid() == null || reading.getencounterid() <= 0)
            reading.setencounterid(encounterID());
        if (reading.getVSRID() == null || reading.getVSRID().isEmpty())
            reading.setVSRID(UUID.randomUUID().toString());
        if (reading.getvitalsigncode() == null)
            reading.setvitalsigncode(_typeCode);
        reading.setvisitstatus(visitStatus);
        reading.settimeofreading(timeOfReading == null ? new HDateTime() : timeOfReading);
        // A reading with a ROWID is stored already (the list hands the edit screen copies of its
        // rows), so it is updated.
        if (reading.getROWID() == null || reading.getROWID() <= 0)
            reading.setLWState(LWBase.LWStates.NEW);
        else if (reading.getLWState() != LWBase.LWStates.DELETED)
            reading.setLWStateForced(LWBase.LWStates.CHANGED);
        VitalSignReadingsQuery.saveLW(_db, reading);
        rowID = reading.getROWID() == null ? -1 : reading.getROWID();
    }

    /** Deletes a reading of the visit. */
    public void doDeleteOldReading(VitalSignReadings reading)
    {
        if (reading == null || reading.getROWID() == null)
            return;
        reading.setLWState(LWBase.LWStates.DELETED);
        VitalSignReadingsQuery.saveLW(_db, reading);
    }

    // --- parameters and alerts ---

    /**
     * The lower and upper limits of this sign: the episode's vital sign parameters where an order
     * set them, else the limits of the vital sign type. Either may be null.
     */
    public Double[] getLimits(VitalSignTypes parms, int epiID)
    {
        return getLimits(parms, epiID, _typeCode);
    }

    private Double[] getLimits(VitalSignTypes parms, int epiID, String code)
    {
        VitalSignParameters vsp = new VitalSignParametersQuery(_db).loadByVitalSignsEpiid(epiID);
        Number[] episode = vsp == null ? null : episodeLimits(vsp, code);
        if (episode != null && (episode[0] != null || episode[1] != null))
            return new Double[] { toDouble(episode[0]), toDouble(episode[1]) };
        return new Double[] { parms == null ? null : parms.getMinReading(), parms == null ? null : parms.getMaxReading() };
    }

    /** The episode's limits of the sign with the given code, or null for a sign without them. */
    static Number[] episodeLimits(VitalSignParameters p, String code)
    {
        VitalSigns vs = VitalSigns.getByTypeCode(code);
        if (vs == null)
            return null;
        switch (vs)
        {
            case TEMP: return new Number[] { p.getTempLower(), p.getTempUpper() };
            case PULSE: return new Number[] { p.getPulseLower(), p.getPulseUpper() };
            case RESPIRATIONS: return new Number[] { p.getRespLower(), p.getRespUpper() };
            case WEIGHT: return new Number[] { p.getWeightLower(), p.getWeightUpper() };
            case WEIGHTKGS: return new Number[] { p.getWeightKGLower(), p.getWeightKGUpper() };
            case GIRTH: return new Number[] { p.getGirthLower(), p.getGirthUpper() };
            case GIRTHCMS: return new Number[] { p.getGirthCMLower(), p.getGirthCMUpper() };
            case O2SAT: return new Number[] { p.getO2SatLower(), p.getO2SatUpper() };
            case PROTH: return new Number[] { p.getPTLevelLower(), p.getPTLevelUpper() };
            case INR: return new Number[] { p.getINRLevelLower(), p.getINRLevelUpper() };
            case PAIN: return new Number[] { p.getPainLower(), p.getPainUpper() };
            case BPSYSTOLIC: case BLOODPRESSURE: return new Number[] { p.getSystolicBPLower(), p.getSystolicBPUpper() };
            case BPDIASTOLIC: return new Number[] { p.getDiastolicBPLower(), p.getDiastolicBPUpper() };
            case PALLIATIVE: return new Number[] { p.getPPSLower(), p.getPPSUpper() };
            case BODYMASSINDEX: return new Number[] { p.getBMILower(), p.getBMIUpper() };
            case KARNOFSKY: return new Number[] { p.getKarnofskyLower(), p.getKarnofskyUpper() };
            case FAST: return new Number[] { p.getFASTLower(), p.getFASTUpper() };
            case NYHA: return new Number[] { p.getNYHALower(), p.getNYHAUpper() };
            case MIDUPPERARM: return new Number[] { p.getMUACLower(), p.getMUACUpper() };
            case ANKLE: return new Number[] { p.getAnkleLower(), p.getAnkleUpper() };
            case THIGH: return new Number[] { p.getThighLower(), p.getThighUpper() };
            case CALF: return new Number[] { p.getCalfLower(), p.getCalfUpper() };
            case INSTEP: return new Number[] { p.getInstepLower(), p.getInstepUpper() };
            case HEADCIRC: return new Number[] { p.getHeadCircumferenceLower(), p.getHeadCircumferenceUpper() };
            default: return null;
        }
    }

    /**
     * A number that the limits are checked against: one part of the reading's value (a blood
     * pressure holds "systolic / diastolic"), or null when there is none or the instrument's
     * maximum was exceeded.
     */
    protected static Double getValuePart(VitalSignReadings reading, int part)
    {
        if (reading.getinstrumentmaxexceeded() != null && reading.getinstrumentmaxexceeded() == 'Y')
            return null;
        String[] parts = getXmlValue(reading, "value").split(" / ");
        return part < parts.length ? toDouble(parts[part]) : null;
    }

    private boolean isBloodPressure()
    {
        return VitalSigns.BPSYSTOLIC.TypeCode.equals(_typeCode);
    }

    /** The diastolic limits: the episode's, else those of the service line's BP DIASTOLIC type. */
    private Double[] getDiastolicLimits(int epiID)
    {
        VitalSignTypes diastolic = new VitalSignTypesQuery(_db).getByServiceLineTypeAndVitalSignCode(
            _pcState.Episode.getServiceLineTypeID(), VitalSigns.BPDIASTOLIC.TypeCode);
        return getLimits(diastolic, epiID, VitalSigns.BPDIASTOLIC.TypeCode);
    }

    private static boolean isWithin(Double value, Double[] limits)
    {
        return value == null || (limits[0] == null || value >= limits[0]) && (limits[1] == null || value <= limits[1]);
    }

    /**
     * True when the reading lies within its limits (a missing limit or value is no breach); the
     * diastolic of a blood pressure is checked against limits of its own.
     */
    public boolean isWithinVSP(VitalSignTypes parms, VitalSignReadings reading, int epiID)
    {
        return isWithin(getValuePart(reading, 0), getLimits(parms, epiID))
            && (!isBloodPressure() || isWithin(getValuePart(reading, 1), getDiastolicLimits(epiID)));
    }

    /** Stores the limits that the reading was checked against on the reading. */
    public void updateWithVSP(VitalSignTypes parms, VitalSignReadings reading, int epiID)
    {
        Double[] limits = getLimits(parms, epiID);
        reading.setvspmin(limits[0]);
        reading.setvspmax(limits[1]);
        save(reading);
    }

    /** Drops the reading's reference to its alert; the caller deletes alerts left without one. */
    public void removeAlertReference(VitalSignReadings reading)
    {
        reading.setalertid(null);
        save(reading);
    }

    /** A new alert for a reading outside its limits (saved once the clinician confirms it). */
    public VitalSignAlertsPresenter.VitalSignAlert getVitalSignAlert(VitalSignReadings reading, VitalSignTypes parms)
    {
        Double[] limits = getLimits(parms, _pcState.Episode.getEpiID());
        String name = parms.getDescription() == null ? reading.getvitalsigncode() : parms.getDescription();
        String lower = limits[0] == null ? "" : format(limits[0]);
        String upper = limits[1] == null ? "" : format(limits[1]);
        if (isBloodPressure())
        {
            Double[] diastolic = getDiastolicLimits(_pcState.Episode.getEpiID());
            lower += " / " + (diastolic[0] == null ? "" : format(diastolic[0]));
            upper += " / " + (diastolic[1] == null ? "" : format(diastolic[1]));
        }
        String message = name + " " + getReadingValue(reading) + " is outside the limits " + lower + " - " + upper;
        return new VitalSignAlertsPresenter.VitalSignAlert(reading, message);
    }

    private void save(VitalSignReadings reading)
    {
        if (reading.getLWState() == LWBase.LWStates.UNCHANGED)
            reading.setLWState(LWBase.LWStates.CHANGED);
        VitalSignReadingsQuery.saveLW(_db, reading);
    }

    // --- conversions ---

    public static Double toDouble(Object value)
    {
        if (value == null)
            return null;
        if (value instanceof Number)
            return ((Number) value).doubleValue();
        try
        {
            String s = value.toString().trim();
            return s.isEmpty() ? null : Double.valueOf(s);
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    public static Integer toInt(Object value)
    {
        Double d = toDouble(value);
        return d == null ? null : (int) Math.round(d);
    }
}
