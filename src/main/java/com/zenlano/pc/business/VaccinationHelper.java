/*
 * Holds one episode's vaccination records in memory and writes them to the database. The
 * constructor loads the active vaccine sources and vaccines as lookup lists, and adds the
 * episode's history rows of transaction type 'S' to a list cache. A caller selects one record with
 * loadVaccination, fills it through saveToCache, then persists it with saveRecord.
 * saveAllRecordsToDb repeats the select-and-save step for every cached row, and removeVaccine
 * takes a row out of both the database and the list. The selected record is shared state:
 * saveToCache and saveRecord dereference it, so loadVaccination must be called before either.
 */
package com.zenlano.pc.business;

import com.zenlano.android.pc.db.query.AgentsInfoQuery;
import com.zenlano.android.pc.db.query.PatientVaccinationsJoinVaccinesQuery;
import com.zenlano.android.pc.db.query.PatientVaccinationsQuery;
import com.zenlano.android.pc.db.query.VaccineSourcesQuery;
import com.zenlano.android.pc.db.query.VaccineTypesQuery;
import com.zenlano.android.pc.db.query.VaccinesQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.HDate;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.pc.interfaces.lw.AgentsInfo;
import com.zenlano.pc.interfaces.lw.PatientVaccinationsJoinVaccines;
import com.zenlano.pc.interfaces.lw.VaccineSources;
import com.zenlano.pc.interfaces.lw.VaccineTypes;
import com.zenlano.pc.interfaces.lw.Vaccines;

import java.util.ArrayList;
import java.util.List;

public class VaccinationHelper
{
    private PCState _pcstate;
    private IDatabase _db;
    /**
     * Record currently being edited; null until loadVaccination sets it, and saveAllRecordsToDb
     * leaves it pointing at the last list row.
     */
    private PatientVaccinationsJoinVaccines _cache = null;
    /**
     * Starts empty and is filled by loadHistory; later rows can only be removed through
     * removeVaccine.
     */
    private List<PatientVaccinationsJoinVaccines> _vaccineListCache = new ArrayList<PatientVaccinationsJoinVaccines>();
    private List<Vaccines> _vaccineDictionary;
    private List<VaccineSources> _whoAdministeredDictionary;

    public VaccinationHelper(PCState pcstate, IDatabase db) {
        _db = db;
        _pcstate = pcstate;

        // Runs after both fields are assigned, because the loaders use _db and loadHistory reads
        // the episode from _pcstate.
        loadSources();
        loadVaccines();
        loadHistory();
    }

    private void loadSources() {
        VaccineSourcesQuery vsq = new VaccineSourcesQuery(_db);
        _whoAdministeredDictionary = vsq.loadActive();
    }

    private void loadVaccines() {
        VaccinesQuery vq = new VaccinesQuery(_db);
        _vaccineDictionary = vq.loadActive();
    }

    private void loadHistory() {
        PatientVaccinationsJoinVaccinesQuery pvjvq = new PatientVaccinationsJoinVaccinesQuery(_db);
        _vaccineListCache.addAll(pvjvq.loadByEpiidAndTranstype(_pcstate.Episode.getEpiID(), 'S'));
    }

    public List<VaccineSources> getVaccineSources() {
        return _whoAdministeredDictionary;
    }

    public List<Vaccines> getVaccines() {
        return _vaccineDictionary;
    }

    public List<PatientVaccinationsJoinVaccines> getVaccineListCache() {
        return _vaccineListCache;
    }

    public void loadVaccination(PatientVaccinationsJoinVaccines record) {
        _cache = record;
    }

    /**
     * Save the selected vaccination to the cache
     * Also set who entered it
     */
    public void saveToCache(int vacid, int sourceid, HDate dateAdministered, String comments) {
        //Get the right vaccine type for the newly selected vaccine
        VaccinesQuery vq = new VaccinesQuery(_db);
        // If either the vaccine or its type is not found, the method returns without touching the
        // selected record.
        Vaccines vaccine = vq.loadByVacid(vacid);
        if (vaccine != null) {
            VaccineTypesQuery vtq = new VaccineTypesQuery(_db);
            VaccineTypes vaccineType = vtq.loadByVactid(vaccine.getvactid());
            if (vaccineType != null) {
                _cache.setvacdesc(vaccine.getvacdesc());
                _cache.setvactdesc(vaccineType.getvactdesc());
                _cache.setPV_vacid(vacid);
                _cache.setvacsid(sourceid);
                _cache.setdateAdministered(dateAdministered);
                _cache.setdateEntered(new HDate());
                _cache.setcomments(comments);

                AgentsInfoQuery aiq = new AgentsInfoQuery(_db);
                AgentsInfo agentInfo = aiq.loadAgentID(_pcstate.Agent.getAgentID());
                // When no agent row matches, enteredBy keeps whatever value the record already
                // had.
                if (agentInfo != null) {
                    _cache.setenteredBy(agentInfo.getFullName());
                }
            }
        }
    }

    public void saveRecord() {
        // A positive uniqueid marks a row that already exists, so it is re-stamped with the
        // current episode and visit and written as CHANGED.
        if (_cache.getuniqueid() != null && _cache.getuniqueid() > 0) {
            //Must be a previously pulled up entry
            _cache.setepiid(_pcstate.Episode.getEpiID());
            _cache.setcsvid(_pcstate.Visit.getCsvID());
            _cache.settranstype('A');
            _cache.setLWState(LWBase.LWStates.CHANGED);
            PatientVaccinationsJoinVaccinesQuery.saveLW(_db, _cache);
        } else {
            //Get new / max unique id
            PatientVaccinationsQuery pvq = new PatientVaccinationsQuery(_db);
            // The database supplies a starting id, and a negative result is clamped to 0.
            int uniqueId = pvq.getNewUniqueId();
            if (uniqueId < 0) {
                uniqueId = 0;
            }

            //check cache
            for (PatientVaccinationsJoinVaccines pvjv : _vaccineListCache) {
                if (pvjv.getuniqueid() != null && pvjv.getuniqueid() > uniqueId) {
                    uniqueId = pvjv.getuniqueid();
                }
            }

            uniqueId++;

            //Set episode information
            _cache.setuniqueid(uniqueId);
            _cache.settranstype('A');
            _cache.setepiid(_pcstate.Episode.getEpiID());
            _cache.setcsvid(_pcstate.Visit.getCsvID());
            _cache.setLWState(LWBase.LWStates.NEW);

            PatientVaccinationsJoinVaccinesQuery.saveLW(_db, _cache);
        }

    }

    /**
     * Each row becomes the selected record in turn. Rows with positive ids are saved as changes,
     * and the rest get fresh ids. Because each new id is set on the list element itself, later
     * rows in the same pass get higher ids.
     */
    public void saveAllRecordsToDb() {
        for (PatientVaccinationsJoinVaccines pvjv : _vaccineListCache) {
            loadVaccination(pvjv);
            saveRecord();
        }
    }

    public void removeVaccine(PatientVaccinationsJoinVaccines record) {
        // A row with a null or non-positive id was never saved, so it is only dropped from the
        // list, with no database call.
        if (record.getuniqueid() != null && record.getuniqueid() > 0) {
            //saved entry
            record.setLWState(LWBase.LWStates.DELETED);
            PatientVaccinationsJoinVaccinesQuery.saveLW(_db, record);
        }

        _vaccineListCache.remove(record);
    }
}
