package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.Patients1Query;
import com.zenlano.core.UnsupportedValueException;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.interfaces.lw.ClientPatientPrograms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The alerts that the patient list marks and a visit carries: visit alerts, physician and
 * facility protocols and the client snapshot of an episode, and the patient programs of a visit.
 * They are read from the database by loadAlerts (or on first use).
 */
public class VisitAlerts
{
    public enum AlertTypes
    {
        VisitAlert,
        PhysicianProtocol,
        FacilityProtocol,
        ClientSnapshot,
        PatientProgram
    }

    /** An alert of an episode. */
    public static class Alert
    {
        private final AlertTypes _type;
        private final int _epiid;

        public Alert(AlertTypes type, int epiid)
        {
            _type = type;
            _epiid = epiid;
        }

        public AlertTypes getType() { return _type; }
        public int getEpiid() { return _epiid; }
    }

    /** An alert of one visit (not of the whole episode): the patient programs in force on its date. */
    public static class NonEpisodicAlert extends Alert
    {
        private final int _csvid;
        private final List<ClientPatientPrograms> _programs;

        public NonEpisodicAlert(AlertTypes type, int epiid, int csvid, List<ClientPatientPrograms> programs)
        {
            super(type, epiid);
            _csvid = csvid;
            _programs = programs;
        }

        public int getCsvid() { return _csvid; }
        public List<ClientPatientPrograms> getPrograms() { return _programs; }
    }

    private final IDatabase _db;
    private boolean _loaded;
    private final Set<Integer> _visitAlerts = new HashSet<>();
    private final Set<Integer> _physicianProtocols = new HashSet<>();
    private final Set<Integer> _facilityProtocols = new HashSet<>();
    private final Map<Integer, List<String>> _clientSnapshots = new HashMap<>();
    private final List<ClientPatientPrograms> _patientPrograms = new ArrayList<>();

    public VisitAlerts(IDatabase db)
    {
        _db = db;
    }

    /** Reads the alerts of all episodes again. */
    public void loadAlerts()
    {
        final Patients1Query query = new Patients1Query(_db);
        _visitAlerts.clear();
        _visitAlerts.addAll(query.loadEpisodesHaveVisitAlerts());
        _physicianProtocols.clear();
        _physicianProtocols.addAll(query.loadEpisodesHavePhysicianProtocols());
        _facilityProtocols.clear();
        _facilityProtocols.addAll(query.loadEpisodesHaveFacilityProtocols());
        _clientSnapshots.clear();
        _clientSnapshots.putAll(query.loadEpisodesHaveClientSnapshotsEnabled());
        _patientPrograms.clear();
        _patientPrograms.addAll(query.loadEpisodesHavePatientPrograms());
        _loaded = true;
    }

    private void loadIfNeeded()
    {
        if (!_loaded)
            loadAlerts();
    }

    public boolean hasVisitAlert(int epiid)
    {
        loadIfNeeded();
        return _visitAlerts.contains(epiid);
    }

    public boolean hasPhysicianProtocol(int epiid)
    {
        loadIfNeeded();
        return _physicianProtocols.contains(epiid);
    }

    public boolean hasFacilityProtocol(int epiid)
    {
        loadIfNeeded();
        return _facilityProtocols.contains(epiid);
    }

    /** The episode's client snapshot is on for the service code (with a null code: for any). */
    public boolean hasClientSnapshot(int epiid, String serviceCode)
    {
        loadIfNeeded();
        final List<String> codes = _clientSnapshots.get(epiid);
        return codes != null && (serviceCode == null || codes.contains(serviceCode));
    }

    public boolean hasPatientPrograms(int csvid, int epiid)
    {
        return !programsOf(csvid, epiid).isEmpty();
    }

    private List<ClientPatientPrograms> programsOf(int csvid, int epiid)
    {
        loadIfNeeded();
        final List<ClientPatientPrograms> programs = new ArrayList<>();
        for (ClientPatientPrograms program : _patientPrograms)
            if (Integer.valueOf(epiid).equals(program.getEpisodeID()) && Integer.valueOf(csvid).equals(program.getCsvID()))
                programs.add(program);
        return programs;
    }

    /** The episode's alert of the type, or null when it has none. */
    public Alert getAlert(int epiid, AlertTypes type)
    {
        return getAlert(epiid, null, type);
    }

    /** The episode's alert of the type for a visit of the service code, or null. */
    public Alert getAlert(int epiid, String serviceCode, AlertTypes type)
    {
        final boolean has;
        switch (type)
        {
            case VisitAlert: has = hasVisitAlert(epiid); break;
            case PhysicianProtocol: has = hasPhysicianProtocol(epiid); break;
            case FacilityProtocol: has = hasFacilityProtocol(epiid); break;
            case ClientSnapshot: has = hasClientSnapshot(epiid, serviceCode); break;
            default: throw new UnsupportedValueException(type);
        }
        return has ? new Alert(type, epiid) : null;
    }

    /** The visit's alert of a type that belongs to single visits, or null when it has none. */
    public NonEpisodicAlert getNonEpisodicAlert(int epiid, int csvid, AlertTypes type)
    {
        if (type != AlertTypes.PatientProgram)
            throw new UnsupportedValueException(type);
        final List<ClientPatientPrograms> programs = programsOf(csvid, epiid);
        return programs.isEmpty() ? null : new NonEpisodicAlert(type, epiid, csvid, Collections.unmodifiableList(programs));
    }
}
