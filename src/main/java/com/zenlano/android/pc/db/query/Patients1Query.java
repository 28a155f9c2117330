/*
 * Reads and writes visit rows in the Patients1 table through the IDatabase passed to the
 * constructor. Most loaders append a WHERE or ORDER BY clause to the shared SELECT constant, run
 * it, and hand the cursor to fillListFromCursor, which maps each row with fillFromCursor and
 * closes the cursor. The other readers run their own SQL and read columns by position or name into
 * lists, maps, arrays or small value objects. Every update is keyed by csvid, except
 * updateLateVisits, which rewrites statuses across the whole table inside one transaction. The
 * per-day queries truncate the given time to midnight and search a half-open range up to the next
 * midnight.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.constants.CalendarStatus;
import com.zenlano.pc.constants.ServiceLineType;
import com.zenlano.pc.constants.SignerType;
import com.zenlano.pc.constants.TherapyDisciplines;
import com.zenlano.pc.constants.TherapyReassessmentType;
import com.zenlano.pc.constants.VisitFormat;
import com.zenlano.pc.constants.VisitStatus;
import com.zenlano.pc.constants.icdcodes.ICDVersions;
import com.zenlano.pc.interfaces.lw.ClientPatientPrograms;
import com.zenlano.pc.interfaces.lw.InProgressVisitInfo;
import com.zenlano.pc.interfaces.lw.Patients1;
import com.zenlano.pc.interfaces.lw.VisitStatusCount;
import com.zenlano.pc.interfaces.lw.custom.CalendarVisit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields of its own; every method works only through the _db handle, so an instance can
 * be reused for any number of calls on the same database.
 */
@SuppressWarnings("deprecation")
public final class Patients1Query extends BaseQuery  
{
    /**
     * The database handle is passed to BaseQuery, and every method below reaches it as _db.
     */
    public Patients1Query(IDatabase db)
    {
        super(db);
    }

    /**
     * Maps the row the cursor is currently on into a new Patients1, reading each column by the
     * name or alias given in SELECT, so a column renamed or dropped there must change here too.
     * Single-character Y/N style flags are turned into booleans with getCharAsBooleanAt, while
     * others are kept as raw chars. The cursor is not advanced or closed here; callers own both.
     */
    private Patients1 fillFromCursor(final IQueryResult cursor)
    {
        final Patients1 p1 = new Patients1();

        p1.setcsvid(cursor.getIntAt("csvid"));
        // Each setter below takes the column of the same alias in SELECT, for example
        // StartOfEpisodeDate, which SELECT builds with COALESCE, and SCDiscipline, which is the
        // service code's discipline.
        p1.setEarlierBillableVisit(cursor.getCharAt("earlierbillablevisit"));
        p1.setendtime(cursor.getDateTimeAt("endtime"));
        p1.setepiid(cursor.getIntAt("epiid"));
        p1.setEpisodeTimingId(cursor.getIntAt("episodetiming"));
        p1.setnewepiid(cursor.getIntAt("newepiid"));
        p1.setFirstName(cursor.getStringAt("FirstName"));
        p1.setHomePhone(cursor.getStringAt("HomePhone"));
        p1.setLastName(cursor.getStringAt("LastName"));
        p1.setMi(cursor.getCharAt("Mi"));
        p1.setPatientID(cursor.getIntAt("PatientID"));
        p1.setserviceline(cursor.getIntAt("serviceline"));
        p1.setServicelineDesc(cursor.getStringAt("description"));
        p1.setstarttime(cursor.getDateTimeAt("starttime"));
        p1.setSvcCode(cursor.getStringAt("SvcCode"));
        p1.setVisitDate(cursor.getDateTimeAt("VisitDate"));
        p1.setVisitNumber(cursor.getIntAt("VisitNumber"));
        p1.setVisitStatus(cursor.getCharAt("VisitStatus"));
        p1.setTakeGPSatVisitStart(cursor.getCharAsBooleanAt("TakeGPSatVisitStart"));
        p1.setTakeGPSatVisitEnd(cursor.getCharAsBooleanAt("TakeGPSatVisitEnd"));
        p1.setEnableHospiceInpatientEncounter(cursor.getCharAsBooleanAt("EnableHospiceInPatientEncounter"));  
        p1.setPrimaryPhysicianID(cursor.getIntAt("PhysID"));
        p1.setmedReleaseReceived(cursor.getCharAt("medReleaseReceived"));
        p1.setbranchcode(cursor.getStringAt("branchcode"));
        p1.setPayorSourceID(cursor.getIntAt("payorsourceid"));
        p1.setUnableToCollectAllVs(cursor.getCharAsBooleanAt("unabletocollectallvs"));
        p1.setStartOfEpisode(cursor.getDateTimeAt("StartOfEpisodeDate"));
        p1.setEndOfEpisode(cursor.getDateTimeAt("EndOfEpisodeDate"));
        p1.setDiscipline(cursor.getStringAt("SCDiscipline"));
        p1.setIsRural(cursor.getCharAt("DIsRural"));
        p1.setDischargeDate(cursor.getDateTimeAt("DischargeDate"));
        // The unsuffixed EnableTherapyReassessmentReminder column feeds the 2011 setter, and the
        // 2015 column feeds the 2015 setter.
        p1.setEnableTherapyReassessment2011(cursor.getCharAt("EnableTherapyReassessmentReminder"));
        p1.setEnableTherapyReassessment2015(cursor.getCharAt("EnableTherapyReassessmentReminder2015"));
        p1.setDCReasonID(cursor.getIntAt("DCReasonID"));
        p1.setSchemaVersion(cursor.getIntAt("SchemaVersion"));
        p1.setPointcareFormat(cursor.getStringAt("PointCareFormat"));
        p1.setCaregiverSignatureContact(cursor.getStringAt("CaregiverSignatureContact"));
        p1.setConfirmation  (cursor.getCharAsBooleanAt("confirmationReceived"));
        p1.setNotificationSent(cursor.getCharAsBooleanAt("notificationSent"));
        p1.setCaregiverConfirmation(cursor.getCharAsBooleanAt("CaregiverConfirmationReceived"));
        p1.setCaregiverNotificationSent(cursor.getCharAsBooleanAt("CaregiverNotificationSent"));
        p1.setVisitType(cursor.getStringAt("VisitType"));
        p1.setIsBranchVisitRemindersEnabled(cursor.getCharAsBooleanAt("IsBranchVisitRemindersEnabled"));
        p1.setIsPatientOptIn(cursor.getCharAsBooleanAt("reminderoptin"));
        p1.setIsPrimaryCaregiverOptIn(cursor.getCharAsBooleanAt("PrimaryCaregiverOptIn"));
        p1.setBereavementResponseNeeded(cursor.getCharAt("BereavementNeededResponse"));

        return p1;
    }

    /**
     * Sizes the list from the row count, then adds one Patients1 per row by stepping with
     * moveNext. The finally block closes the cursor even when mapping a row throws, so callers
     * never close it themselves; in that case the exception propagates and no list is returned.
     */
    private List<Patients1> fillListFromCursor(final IQueryResult cursor)
    {
        List<Patients1> rval = null;
        try
        {
            rval = new ArrayList<Patients1>(cursor.getRowCount());
            while (cursor.moveNext())
                rval.add(fillFromCursor(cursor));

        }
        finally
        {
            cursor.close();
        }
        return rval;
    }

    /**
     * Returns every visit row of the episode, in whatever order the database yields them; an
     * unknown epiid gives an empty list.
     */
    public List<Patients1> loadByEpiid(int epiid)
    {
        IQuery query = this._db.createQuery(SELECT +
                " WHERE (P1.epiid = @epiid)" 
            );
        query.addParameter("@epiid", epiid);
        return fillListFromCursor(this._db.execQuery(query));
    }

    /**
     * The whole csvid list is bound as one parameter inside IN, and only rows whose service code
     * has exactly the given discipline are kept.
     */
    public List<Patients1> loadBy(List<Integer> csvids, String disciplinecode)
    {
        IQuery query = this._db.createQuery(SELECT +
                " WHERE p1.csvid IN (@csvids) AND SC.discipline = @discipline"
            );
        query.addParameter("@csvids", csvids);
        query.addParameter("@discipline", disciplinecode);
        
        return fillListFromCursor(this._db.execQuery(query));        
    }

    /**
     * Truncates the given time to midnight and adds one day, so a visit date at 14:30 becomes a
     * range from 00:00 that day up to, but not including, 00:00 the next day. Rows with status L,
     * which updateLateVisits assigns to overdue visits, are left out.
     */
    public List<Patients1> loadByVisitDate(final HDateTime visitdate)
    {
        HDateTime minDate = visitdate.setTimePartZero();
        HDateTime maxDate = minDate.add(Calendar.DATE, 1);
        IQuery query = this._db.createQuery(SELECT +
                " WHERE (P1.visitdate >= @minDate) " +
                    "AND (P1.visitdate < @maxDate) " +
                    "AND (P1.VisitStatus <> 'L')"
            );
        query.addParameter("@minDate", minDate);
        query.addParameter("@maxDate", maxDate);
        
        return fillListFromCursor(this._db.execQuery(query));
    }
    
    /**
     * The time is zeroed first, so visits on the given day itself are excluded and only earlier
     * days match; unlike loadByVisitDate there is no status filter, so L rows are returned as
     * well.
     */
    public List<Patients1> loadVisitsPriorToDate(HDateTime date)
    {
        HDateTime minDate = date.setTimePartZero();
        IQuery query = this._db.createQuery(SELECT +
                " WHERE (P1.visitdate < @date)"
            );
        query.addParameter("@date", minDate);
        
        return fillListFromCursor(this._db.execQuery(query));
    }
    
    /**
     * Returns null when no row matches. fillFromCursor is called without moveNext, so it reads the
     * row the single result is already positioned on.
     */
    public Patients1 loadByCsvid(int csvid)
    {
        IQuery query = this._db.createQuery(SELECT +
                " WHERE (P1.csvid = @csvid)"
            );
        query.addParameter("@csvid", csvid);
        
        Patients1 patient = null;
        IQueryResult result = this._db.execSingleResult(query);
        if (result.hasRows())
            patient = this.fillFromCursor(result);
        result.close();
        
        return patient;
    }
    
    /**
     * Counts rows for the visit whose stored bereavement response is the char Y, which
     * saveBereavementDialogSelection writes; any other stored value gives false.
     */
    public boolean getBereavementNeedsResponseByCsvid(int csvid)
    {
        IQuery query = this._db.createQuery("select COUNT(*) from Patients1 WHERE (csvid = @csvid) and BereavementNeededResponse = 'Y'");
        query.addParameter("@csvid", csvid);
        Integer count = this._db.execIntScalar(query);
        
        return count > 0;
    }
    
    /**
     * Update the late visit status for the Patient1 rows as needed
     */
    public void updateLateVisits()
    {
        // Today with the time zeroed, so a visit dated earlier today still counts as today and is
        // not marked late.
        HDateTime today = new HDateTime().setTimePartZero();
        
        Logger.verbose(this.getClass().getSimpleName(), "Updating late visit status");
        try 
        {        
            _db.beginTransaction();
            
            IQuery query = this._db.createQuery("UPDATE Patients1 " +
            		    "SET VisitStatus = 'L' " +
            		    "WHERE (VisitDate < @today) " +
            		        "AND (VisitStatus IN ('P', 'A'))");
            // Binds the value from getTime rather than the HDateTime itself, as both statements
            // here do.
            query.addParameter("@today", today.getTime());
            _db.execNonQuery(query);
            
            IQuery updateLate = this._db.createQuery("UPDATE Patients1 " +
                    "SET VisitStatus = 'P' " +
                    "WHERE (VisitDate >= @today) " +
                        "AND (VisitStatus='L')"
                    );
            updateLate.addParameter("@today", today.getTime());
            _db.execNonQuery(updateLate);

            _db.commitTransaction();
        }
        catch (Exception e)
        {
            _db.rollbackTransaction();
            throw new RuntimeException(e);
        }
        
    }
    
    /**
     * Stores the boolean as the database flag produced by Utilities.boolean2DBFlag in the
     * latevisit column; this is separate from the L status set by updateLateVisits.
     */
    public void updateLateVisitFlag(boolean isLateVisit, int csvid)
    {
        IQuery query = this._db.createQuery("UPDATE patients1 set latevisit=@latevisit where csvid = @csvid");
        query.addParameter("@latevisit", Utilities.boolean2DBFlag(isLateVisit));
        query.addParameter("@csvid", csvid);
        _db.execNonQuery(query);
    }
    
    /**
     * Return all episodes id having physician protocols.
     */
    public List<Integer> loadEpisodesHavePhysicianProtocols()
    {
        IQuery query = this._db.createQuery("SELECT DISTINCT P1.epiid " +
        "FROM Patients1 P1 JOIN PatientPhysicianProtocols PPP ON (P1.epiid = PPP.epiid)");
        IQueryResult result = this._db.execQuery(query);
        List<Integer> patientWithPhysicianProtocols = new ArrayList<Integer>(result.getRowCount());
        while (result.moveNext())
        {
            patientWithPhysicianProtocols.add(result.getIntAt(0));
        }
        result.close();
        return patientWithPhysicianProtocols;
    }
	
	/**
     * return all episodes id having at least on visit alert note
     */
    public List<Integer> loadEpisodesHaveVisitAlerts()
    {
        // The note type id is looked up through NoteTypesQuery on each call and then bound as
        // @typeid, so only notes of that one type count.
        int visitAlertNoteTypeId = new NoteTypesQuery(_db).getPointCareVisitAlertNoteTypeID();
        // DISTINCT yields each episode once, however many of its visits and alert notes match.
        IQuery query = this._db.createQuery("SELECT DISTINCT P1.epiid FROM Patients1 " +
                "P1 JOIN Notes N ON P1.epiid = N.epiid " +
                "JOIN NoteTypes NT ON (N.NoteType = NT.NoteType) " +
                "WHERE (N.NoteType = @typeid)");  
        query.addParameter("@typeid", visitAlertNoteTypeId);
        IQueryResult result = this._db.execQuery(query);
        List<Integer> episodesHaveVisitAlerts = new ArrayList<Integer>(result.getRowCount());
        while (result.moveNext())
        {
        	episodesHaveVisitAlerts.add(result.getIntAt(0));
        }
        result.close();
        return episodesHaveVisitAlerts;
    }

    /**
     * Return all episodes id having facility protocols.
     */
    public List<Integer> loadEpisodesHaveFacilityProtocols()
    {
        IQuery query = this._db.createQuery("SELECT DISTINCT P1.epiid " +
        "FROM Patients1 P1 JOIN PatientFacilityProtocols PFP ON PFP.epiid = P1.epiid");
        IQueryResult result = this._db.execQuery(query);
        List<Integer> patientWithFacilityProtocols = new ArrayList<Integer>(result.getRowCount());
        while (result.moveNext())
        {
            patientWithFacilityProtocols.add(result.getIntAt(0));
        }
        result.close();
        return patientWithFacilityProtocols;
    }
        
    /**
     * Returns one entry per pairing of a program row with a visit row of the same episode, so an
     * episode appears once per visit that matches. A visit matches when its VisitDate is null, or
     * when the program started on or before that date and either has no EffectiveTo or ends on or
     * after it. For example, a program effective from day 1 with no end date matches a visit on
     * day 5, while one ending on day 3 does not.
     */
    public List<ClientPatientPrograms> loadEpisodesHavePatientPrograms()
    {
        IQuery query = this._db.createQuery("SELECT " +
                "   cpp.ROWID," +
                "   cpp.Program," +
                "   cpp.ProgramDescription," +
                "   cpp.EffectiveFrom," +
                "   cpp.EffectiveTo," +
                "   cpp.epiid," +
                "   cpp.PatientProgramID," +
                "   cpp.ProgramID, " +
                "   P1.CsvId " +
                "FROM ClientPatientPrograms CPP JOIN Patients1 P1 ON CPP.epiid = P1.epiid  " +
                "WHERE ( " +
                "    P1.VisitDate is null " +
                "   OR( " +
                "\t\t\tCPP.EffectiveFrom <= P1.VisitDate" +
                "\t\t\tAND(  " +
                "\t\t\t\tCPP.EffectiveTo is null or CPP.EffectiveTo >= P1.VisitDate" +
                "\t\t\t)" +
                "     ))"
        );       
        IQueryResult result = this._db.execQuery(query);
        List<ClientPatientPrograms> patientWithPatientPrograms = new ArrayList<ClientPatientPrograms>(result.getRowCount());
        while (result.moveNext())
        {  
            // Column 0 is the program table's ROWID, read as a long; the other values are read by
            // column name, and the visit's csvid from the joined Patients1 row is passed last.
            patientWithPatientPrograms.add(new ClientPatientPrograms(result.getLongAt(0), result.getStringAt("Program"), result.getStringAt("ProgramDescription"), result.getDateTimeAt("EffectiveFrom"), result.getDateTimeAt("EffectiveTo"), result.getIntAt("epiid"), result.getIntAt("PatientProgramID"), result.getIntAt("ProgramID"),result.getIntAt("CsvID")));
        }
        result.close();
        return patientWithPatientPrograms;
    }
    /**
     * Get DistinctEpiids having ClientSnapshot Care Enabled along with their servicecodes
     */
    public Map<Integer,List<String>> loadEpisodesHaveClientSnapshotsEnabled()
    {
        IQuery query = this._db.createQuery("SELECT DISTINCT P1.epiid, P1.SvcCode FROM Patients1 P1 "
                +"JOIN Demographics D ON P1.epiid = D.epiid "
                +"JOIN Branches B ON B.Code = D.branchcode "
                +"JOIN ServiceCodes SC ON SC.SvcCode = P1.SvcCode "
                +"WHERE B.ClientSnapshotEnabled = 'Y' AND SC.ClientSnapshotEnabled = 'Y'");
        IQueryResult result = this._db.execQuery(query);
        Map <Integer,List<String>> patientWithClientSnapshotEnabled = new HashMap<Integer,List<String>>(result.getRowCount());
        while (result.moveNext())
        {
            int epiid = result.getIntAt(0);
            String svcCode = result.getStringAt(1);
            // The list for an epiid is created the first time that epiid is seen, so later codes
            // for the same episode are appended to it.
            if (!patientWithClientSnapshotEnabled.containsKey(epiid)) patientWithClientSnapshotEnabled.put(epiid, new ArrayList<String>());
            patientWithClientSnapshotEnabled.get(epiid).add(svcCode);
        }
        result.close();
        return patientWithClientSnapshotEnabled;
    }
        
    /**
     * set the completion required flag
     */
    public void setCompletionRequired(int csvid, boolean completionRequired)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 " +
                "SET CompletionRequired = @completionrequired " +
                "WHERE (csvid = @csvid)");
        query.addParameter("@completionrequired", Utilities.boolean2DBFlag(completionRequired));
        query.addParameter("@csvid", csvid);
        
        this._db.execNonQuery(query);
    }
    
    /** The episode timing of the visit, or null. */
    public Integer getEpisodeTiming(int csvid)
    {
        IQuery query = this._db.createQuery("SELECT episodetiming FROM Patients1 WHERE csvid = @csvid");
        query.addParameter("@csvid", csvid);
        return this._db.execIntScalar(query);
    }

    /**
     * Writes the raw timing id for the visit; the value is read back by getEpisodeTiming and
     * mapped by fillFromCursor as EpisodeTimingId.
     */
    public void setEpisodeTiming(int csvid, int episodeTimingId)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 SET episodetiming = @episodetiming WHERE (csvid = @csvid)");
        query.addParameter("@episodetiming", episodeTimingId);
        query.addParameter("@csvid", csvid);
        this._db.execNonQuery(query);
    }

    /**
     * Set the reason code id for the visit
     */
    public void setReasonCodeID(int csvid, int reasonID)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 " +
                "SET ReasonCodeID = @reasoncodeid " +
                "WHERE (csvid = @csvid)");
        query.addParameter("@reasoncodeid", reasonID);
        query.addParameter("@csvid", csvid);
        
        this._db.execNonQuery(query);
    }
    
    /**
     * The time part is dropped before saving, so only the day is stored in ReasonCodeDate;
     * saveDischargeInfo writes the same column without truncating.
     */
    public void setReasonCodeDate(int csvid, HDateTime reasonDate)
    {
        reasonDate = reasonDate.setTimePartZero();
        IQuery query = this._db.createQuery("UPDATE Patients1 " +
                "SET ReasonCodeDate = @date " +
                "WHERE (csvid = @csvid)");
        query.addParameter("@date", reasonDate.getTime());
        query.addParameter("@csvid", csvid);
        
        this._db.execNonQuery(query);
    }
    
    public void setReschedInDays(int csvid, int reschedInDays)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 " +
                "SET ReschedInDays = @days " +
                "WHERE (csvid = @csvid)");
        query.addParameter("@days", reschedInDays);
        query.addParameter("@csvid", csvid);
        
        this._db.execNonQuery(query);
    }
    
    /**
     * Both times must be non-null, because getTime is called on each before the query runs.
     */
    public void setVisitTimes(int csvid, HDateTime starttime, HDateTime endtime)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 " +
                "SET starttime = @starttime, endtime = @endtime " +
                "WHERE (csvid = @csvid)");
        query.addParameter("@starttime", starttime.getTime());
        query.addParameter("@endtime", endtime.getTime());
        query.addParameter("@csvid", csvid);
        
        this._db.execNonQuery(query);
    }
    
    /**
     * The char is stored exactly as given in SetSocDateFlag, with no conversion.
     */
    public void setSocDateFlag(int csvid, char isSetsocDate)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 " +
                "SET SetSocDateFlag = @flag " +
                "WHERE (csvid = @csvid)");
        query.addParameter("@flag", isSetsocDate);
        query.addParameter("@csvid", csvid);
        
        this._db.execNonQuery(query);
    }
    
    /**
     * Unlike most flag setters here, this one uses Utilities.boolean2DBFlagChar, so the Billable
     * column receives that char form of the boolean.
     */
    public void setBillable(int csvid, boolean isBillable)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 "+
                "SET Billable = @billable " +
                "WHERE (csvid = @csvid)");
        query.addParameter("@billable", Utilities.boolean2DBFlagChar(isBillable));
        query.addParameter("@csvid", csvid);
        
        this._db.execNonQuery(query);
    }
    
    /**
     * Set the ICD Version ID for the specified visit
     */
    public void setICDVersionID(int csvid, ICDVersions icdVersion)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 " + 
                "SET ICDCodeVersionID = @icdVersionID " +
                "WHERE (csvid = @csvid)");
        query.addParameter("@icdVersionID", icdVersion.ID);
        query.addParameter("@csvid", csvid);
        
        this._db.execNonQuery(query);
    }
    
    /**
     * The number of pending visits scheduled on the specified date
     */
    public int visitsPendingCount(HDateTime date)
    {
        HDateTime minDate = date.setTimePartZero();
        HDateTime maxDate = minDate.add(Calendar.DATE, 1);
        
        IQuery query = this._db.createQuery("SELECT COUNT(*) FROM Patients1 " +
                "WHERE (VisitStatus = 'P') " +
                    "AND (VisitDate >= @minDate AND VisitDate < @maxDate)");
        query.addParameter("@minDate", minDate);
        query.addParameter("@maxDate", maxDate);
        
        return this._db.execIntScalar(query); 
    }
    
    
    /**
     * All pending visits that are scheduled on the specified date
     */
    public List<Patients1> loadAllPendingVisits(HDateTime date)
    {
        HDateTime minDate = date.setTimePartZero();
        HDateTime maxDate = minDate.add(Calendar.DATE, 1);
        
        IQuery query = this._db.createQuery("SELECT epiid, csvid FROM Patients1 " +
                    "WHERE VisitStatus = 'P' " +
                        "AND VisitDate >= @mindate " +
                        "AND VisitDate < @maxdate");
        query.addParameter("@mindate", minDate);
        query.addParameter("@maxdate", maxDate);
        
        IQueryResult cursor = this._db.execQuery(query);
        List<Patients1> rval = new ArrayList<Patients1>(cursor.getRowCount());
        
        while (cursor.moveNext())
        {
            Patients1 p1 = new Patients1();
            p1.setepiid(cursor.getIntAt(0));
            p1.setcsvid(cursor.getIntAt(1));
            rval.add(p1);
        }
        
        cursor.close();
        
        return rval;
    }
    
   
    /**
     * True when any row has a status other than A, P or L. A failing query is caught and reported
     * as false, so callers cannot tell an error from no unsynced visits.
     */
    public boolean hasUnsyncedVisits()
    {
        try 
        {
            boolean unSyncedVisits;
            IQueryResult result = this._db.execSingleResultRaw("SELECT ROWID " +
            		"FROM Patients1 " +
            		"WHERE visitstatus NOT IN ('A','P','L')");   
            unSyncedVisits = result.hasRows();
            result.close();
            return unSyncedVisits;
        }
        catch (Exception e)
        {
            return false;
        }
    }
    
    /**
     * Reads the count from column 0 of the single result without moving the cursor; any exception
     * is caught and reported as 0.
     */
    public int countUnsyncedVisits()
    {
        try 
        {
            int unSyncedVisits;
            IQueryResult result = this._db.execSingleResultRaw("SELECT COUNT(*) " +
                    "FROM Patients1 " +
                    "WHERE visitstatus NOT IN ('A','P','L')");
            unSyncedVisits = result.getIntAt(0);
            result.close();
            return unSyncedVisits;
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    /**
     * Loads all un-synced visit records.
     */
    public List<Patients1> loadUnSyncedVisits()
    {
        String query = SELECT + " WHERE visitstatus IN ('U','S','C')";

        return fillListFromCursor(this._db.execRawQuery(query));
    }

    /**
     * Sorts by last name, then first name, then PatientID so that patients with the same name stay
     * apart, and then each patient's visits by date ascending.
     */
    public List<Patients1> loadAndOrderByLastName()
    {
        IQuery query = this._db.createQuery(SELECT +
                " ORDER BY D.LastName, D.FirstName, D.PatientID, VisitDate ASC"
            );
        return fillListFromCursor(this._db.execQuery(query));
    }

    /**
     * Get the smallest visit number for any visit: Pending, Accepted, or In Progress
     */
    public int getLowestVisitNumberForPendingAcceptedOrInProgress(int epiid, String currentVisitDiscipline)
    {
        IQuery query = this._db.createQuery("SELECT MIN(VisitNumber) " +
                "FROM Patients1 " +
                "WHERE (epiid = @epiid) " +
                    "AND VisitStatus IN ('P', 'A', 'U', 'S') " +
                    "AND SvcCode IN (SELECT SvcCode FROM ServiceCodes " +
                                        "WHERE Discipline LIKE @disciplineCode " +
                                            "AND PointCareFormat NOT IN ('E', 'R', '3'))");
        query.addParameter("@epiid", epiid);
        query.addParameter("@disciplineCode", currentVisitDiscipline);
        
        Integer minVisitNum = this._db.execIntScalar(query);
        return minVisitNum == null ? -1 : minVisitNum;
    }
    
    /**
     * Counts visits of the episode with any of the eight listed statuses, leaving out visits whose
     * service code has PointCareFormat E, R or 3.
     */
    public int getNumberFinishedVisits(int epiid)
    {     
        IQuery query = this._db.createQuery("SELECT COUNT(*) " + 
                "FROM Patients1 " +
                "WHERE (epiid = @epiid) " +
                    "AND VisitStatus IN ('M','D','R','O','N','C','U','S') " +
                    "AND SvcCode NOT IN (SELECT SvcCode FROM ServiceCodes " +
                        "WHERE PointCareFormat IN ('E','R','3'))");
        
        query.addParameter("@epiid", epiid);
        
        return this._db.execIntScalar(query);
    }
    
    /**
     * Get the earliest visit date for the specified point care visit format
     */
    public HDateTime getVisitDateForVisitType(int epiid, VisitFormat pcformat)
    {
        IQuery query = this._db.createQuery("SELECT p1.VisitDate " +
                "FROM Patients1 AS p1 " + 
                    "JOIN ServiceCodes AS svc ON (svc.SvcCode = p1.SvcCode) " +
                "WHERE (epiid = @epiid) AND (svc.PointCareFormat = @pointcareformat) " +
                "ORDER BY p1.visitdate");
        
        query.addParameter("@epiid", epiid);
        query.addParameter("@pointcareformat", pcformat.Code);
        
        IQueryResult result = this._db.execSingleResult(query);
        HDateTime rval = null;
        if (result.hasRows())
            rval = result.getDateTimeAt(0);
        result.close();
        
        return rval;       
    }
        
    /**
     * All the visits for the specified patient with paused, incomplete, or complete status
     */
    public List<Patients1> getActiveVisitsByPatientId(int patientId)
    {
        String sql = SELECT +
                " WHERE D.PatientID = @patientId " +
                    "AND VisitStatus IN ('"+VisitStatus.Paused.Code+"', '"+VisitStatus.Incomplete.Code+"', '"+VisitStatus.Complete.Code+"')";
        
        IQuery query = this._db.createQuery(sql);
        query.addParameter("@patientId", patientId);
        
        return fillListFromCursor(this._db.execQuery(query));
    }
    
    /**
     * Writes the discharge reason, date, status, condition, ABN answer and time of death in one
     * statement. The discharge date goes into ReasonCodeDate with its full time and must be
     * non-null; a null time of death is stored as NULL.
     */
    public void saveDischargeInfo(int csvid, int dcReasonId, int status, int condition, HDateTime dcDate, String abn, HDateTime datetimeOfDeath)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 " +
            "SET DCReasonID = @dischargereason, ReasonCodeDate = @dischargedate, dcstatus = @dischargestatus, dccondition = @dischargecondition, abnAnswer = @abnanswer, datetimeofdeath = @datetimeofdeath " +
            "WHERE (csvid = @csvid)"); 
        query.addParameter("@dischargereason", dcReasonId);
        query.addParameter("@dischargedate"  , dcDate.getTime());
        query.addParameter("@dischargestatus", status);
        query.addParameter("@dischargecondition", condition);
        query.addParameter("@abnanswer", abn);
        query.addParameter("@datetimeofdeath", datetimeOfDeath == null ? null : datetimeOfDeath.getTime());
        query.addParameter("@csvid", csvid);
        
        this._db.execNonQuery(query);
    }
    
    /**
     * Updates only abnAnswer, leaving the other discharge columns written by saveDischargeInfo
     * unchanged.
     */
    public void saveABNForDeathAtHomeInfo(int csvid, String abnAnswer)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 " +
            "SET abnAnswer = @abnanswer " +
            "WHERE (csvid = @csvid)");  
        query.addParameter("@abnanswer", abnAnswer);
        query.addParameter("@csvid", csvid);
        
        this._db.execNonQuery(query);
    }
    
    /**
     * Stores the caller's total in whole minutes, replacing any earlier value.
     */
    public void saveTotalPatientCareTime(int csvid, int minutes)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 SET TotalCareMinutes = @timeInMinutes WHERE csvid = @csvid");  
        query.addParameter("@timeInMinutes", minutes);
        query.addParameter("@csvid", csvid);
        this._db.execNonQuery(query);
    }
    
    /**
     * The first argument is the csvid of the visit row to update, and the second is what gets
     * written to NewOrderTypeID.
     */
    public void updateOrderTypeCsvid(int currentOrderVisitID, int newOrderTypeCsvid)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 SET NewOrderTypeID = @newOrderType WHERE (csvid = @csvid)");
        query.addParameter("@newOrderType", newOrderTypeCsvid);
        query.addParameter("@csvid",currentOrderVisitID );
        this._db.execNonQuery(query);
    }
    
    /**
     * Passes an empty reason, so saving a client signature clears any caregiver reason stored
     * earlier for the visit.
     */
    public void saveClientSignatureInfo(int csvid)
    {
        saveClientOrCaregiverSignatureInfo(csvid, SignerType.Client.Code, "");
    }
    
    /**
     * Records the caregiver as signer along with the reason the caller gives.
     */
    public void saveCaregiverSignatureInfo(int csvid, String caregiverReason)
    {
        saveClientOrCaregiverSignatureInfo(csvid, SignerType.CareGiver.Code, caregiverReason);
    }

    /**
     * Like the client case, this passes an empty reason, so any earlier caregiver reason is
     * cleared.
     */
    public void savePatientCaregiverVoiceSignatureInfo(int csvid)
    {
        saveClientOrCaregiverSignatureInfo(csvid, SignerType.PATIENT_CAREGIVER_VOICE.Code, "");
    }

    /**
     * Shared by the three public signature savers: it writes the signer type code and the reason
     * together, so each call replaces both columns.
     */
    private void saveClientOrCaregiverSignatureInfo(int csvid, char signer, String caregiverReason) 
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 " +
                "SET signatureby=@signer, caregiverreason=@reason " +
                "WHERE (csvid = @csvid)");
        query.addParameter("@signer", signer);
        query.addParameter("@reason", caregiverReason);
        query.addParameter("@csvid", csvid);
        
        this._db.execNonQuery(query);
    }
        
    /**
     * Stores the selection char as given; getBereavementNeedsResponseByCsvid later treats only Y
     * as needing a response.
     */
    public void saveBereavementDialogSelection(int csvid, char bereavementSelection)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 " +
            "SET BereavementNeededResponse = @BereavementNeededResponse " +
            "WHERE (csvid = @csvid)");
        query.addParameter("@BereavementNeededResponse", bereavementSelection);
        query.addParameter("@csvid", csvid);
        
        this._db.execNonQuery(query);
    }
    
    /**
     * Groups every row by status and pairs each count with its VisitStatus constant. A status char
     * that VisitStatus.getVisitStatus does not recognise returns null and is skipped, so the
     * counts need not add up to the table size.
     */
    public List<VisitStatusCount> loadVisitStatusCount()
    {
        IQueryResult result = this._db.execRawQuery("SELECT visitstatus, COUNT(*) FROM Patients1 GROUP BY visitstatus");
        List<VisitStatusCount> rval = new ArrayList<VisitStatusCount>(result.getRowCount());
        
        // With no rows the empty list is returned at once, after closing the result.
        if (!result.hasRows())
        {
            result.close();
            return rval;
        }
                
        while (result.moveNext())
        {
            if (VisitStatus.getVisitStatus(result.getCharAt(0)) != null)
                rval.add(new VisitStatusCount(VisitStatus.getVisitStatus(result.getCharAt(0))
                        , result.getIntAt(1)));
        }
        
        result.close();
        
        return rval;
    }
    
    /**
     * MIN is an aggregate, so the query yields one row even when no visit has the status; in that
     * case the value read from it is a NULL date.
     */
    public HDateTime loadOldestVisitDate(VisitStatus status)
    {
        IQuery query = this._db.createQuery("SELECT MIN(VisitDate) " +
                "FROM Patients1 " +
                "WHERE VisitStatus=@visitstatus");
        query.addParameter("@visitstatus", status.Code);
        IQueryResult result = this._db.execSingleResult(query);
        
        HDateTime rval = null;
        if (result.hasRows())
            rval = result.getDateTimeAt(0);
            
        result.close();
            
        return rval;
    }

    /**
     * Stores the char as given; fillFromCursor reads the same column back as a boolean.
     */
    public void updateUnableToCollectAllVitalSigns(int csvId, char unableToCollectAllVS)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 SET unabletocollectallvs = @unableToCollectAllVS WHERE (csvid = @csvId)");
        query.addParameter("@csvId", csvId);
        query.addParameter("@unableToCollectAllVS", unableToCollectAllVS);
        this._db.execNonQuery(query);
    }

    /**
     * Runs SELECT with no WHERE clause, so every visit row is returned.
     */
    public List<Patients1> loadAll() 
    { 
        IQuery query = this._db.createQuery(SELECT); 
        return fillListFromCursor(this._db.execQuery(query)); 
    }

    /**
     * Writes the chars Y and N directly instead of going through Utilities.
     */
    public void setMedConsultByPharmacy(boolean medConsultByPharmacy, int csvid)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 SET MedConsultByPharmacy = @flag WHERE (csvid = @csvid)");
        query.addParameter("@flag", medConsultByPharmacy ? 'Y' : 'N');
        query.addParameter("@csvid", csvid);
        
        this._db.execNonQuery(query);  
    }
    
    /**
     * Reads visits with status C, N, U or S, joined to their service code and demographics. Column
     * 2 is a label made from the service code and the name, where a missing name part becomes an
     * empty string, for example "SN-Doe,Jane". Column 3 is the odometer difference endodo minus
     * startodo, and 0 when either reading is missing: 112 minus 100 gives 12. Missing trip fees
     * also become 0.
     */
    public List<InProgressVisitInfo> loadAllInProgressVisitsHavingVisitClock()
    {
        IQuery query = this._db.createQuery("SELECT p1.epiid, " +
        		"p1.csvid, " +
        		"p1.svccode || '-' || IFNULL(D.lastname,'') || ',' || IFNULL(D.firstname,''), " +
        		"ifnull(p1.endodo-p1.startodo,0), " +
                "ifnull(p1.tripfees,0), " +
                "s.productivitypoints, " +
                "s.payable, " +
                "s.svccode, " +
                "s.VisitType , " +
                "s.Description "+
                "FROM Patients1 p1 JOIN SERVICECODES s ON (p1.svccode = s.svccode) " +
                "JOIN Demographics D ON (D.epiid = p1.epiid) " +
                "WHERE p1.VisitStatus IN ('C','N','U','S')");
        
        IQueryResult result = this._db.execQuery(query);
        List<InProgressVisitInfo> rval = new ArrayList<InProgressVisitInfo>(result.getRowCount());
        while (result.moveNext())
        {
        	// Values are passed by position in the order of the SELECT list; payable is read as a
        	// char and converted with Utilities.toBoolean.
        	rval.add(new InProgressVisitInfo(result.getIntAt(0), 
        			result.getIntAt(1), 
        			result.getStringAt(2), 
        			result.getDoubleAt(3), 
        			result.getDoubleAt(4), 
        			result.getDoubleAt(5), 
        			Utilities.toBoolean(result.getCharAt(6)),
        			result.getStringAt(7),
        			result.getStringAt(8),
        			result.getStringAt(9)));
        }
        
        result.close();
        
        return rval;       
    }
    
    /**
     * Changes only the service code of the visit; other columns taken from the service code are
     * looked up by joins when read, so they follow the new code.
     */
    public void updateServiceCode(String servicecode, int csvid)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 SET svccode = @svccode WHERE (csvid = @csvid)");
        query.addParameter("@svccode", servicecode);
        query.addParameter("@csvid", csvid);
        this._db.execNonQuery(query); 
        
    }
    
    /**
     * Load the most recent therapy visit for the given episode and discipline along with its reassessment type.   
     * Note The visit status against the said therapy visit has to be either complete, Unsigned or Signed.
     * @param epiid The episode id
     * @param therapyDiscipline The discipline code
     * @return the calendar visit if exists, otherwise null.
     */
    public CalendarVisit loadTheMostRecentTherapyReassessmentVisit(int epiid, String therapyDiscipline)
    {      
        final String sql = String.format(
                                         "SELECT p1.csvid, p1.SvcCode, p1.VisitDate, p1.TherapyReassessmentType, sc.Discipline, sc.SvcCodeID, sc.visittype, COALESCE(p1.billable, sc.billable) " +
                                         "FROM Patients1 AS p1 " +
                                         "JOIN ServiceCodes AS sc ON (sc.SvcCode = p1.SvcCode) " +
                                         "WHERE (epiid = %d) AND (sc.discipline = @discipline) AND (sc.Billable = 'Y') " +
                                         "AND VisitStatus IN ('C','S','U') AND (TherapyReassessmentType > 0) " +
                                         "ORDER BY csvid DESC", epiid);
        IQuery query = this._db.createQuery(sql);
        query.addParameter("@discipline", therapyDiscipline);
        
        IQueryResult queryResult = this._db.execQuery(query);
        CalendarVisit therapyVisit = null;
        if (queryResult.moveNext())
        {
            // Several constructor arguments are fixed rather than read from the row: the status is
            // InProgress, the resubmit, culture and condition codes are 0, and the point care
            // format is -1.
            therapyVisit = new CalendarVisit(queryResult.getStringAt(4),   //discipline
                                             queryResult.getStringAt(1),   //service code
                                             queryResult.getDateTimeAt(2), //visit date
                                             queryResult.getIntAt(0),      //csvid
                                             CalendarStatus.InProgress,    //status
                                             0,                            //resubmitid
                                             0,                            //culture code
                                             0,                            //condition code
                                             TherapyReassessmentType.findByID(queryResult.getIntAt(3)), //reassessment type 
                                             Utilities.toBoolean(queryResult.getCharAt(7)),
                                             epiid,                        //epiid
                                             queryResult.getStringAt(6),   //visit type
                                             -1                            //pointcareformat
                                             );
            
            
        }
        queryResult.close();
        return therapyVisit;
    }
    
     /**
     * Get the epiids for those episodes which need or needed therapy reassessments readings.
     * @return empty array for none and otherwise the array of epiids.
     */
    public int[] getEpisodeHavingHHTherapyVisitScheduled()
    {
        final String sqlFormat = "SELECT DISTINCT P1.epiid " +
                "FROM Patients1 P1 JOIN ServiceCodes SC ON (SC.SvcCode = P1.SvcCode) " +
                "JOIN ServiceLines SL ON (SL.id = P1.ServiceLine) " +
                "JOIN Demographics D ON D.epiid = P1.epiid " +
                "WHERE (SL.type = @homehealth) " +
                "AND (D.EnableTherapyReassessmentReminder = 'Y') " +
                "AND SC.Discipline IN (%s)";
       
        final String sql = String.format(sqlFormat, 
                                         Utilities.joinToSqlString(TherapyDisciplines.getAllTherapyDisciplineCodes()));
        IQuery query = this._db.createQuery(sql);
        
        query.addParameter("@homehealth", ServiceLineType.HomeHealth.ID);       
        final IQueryResult result = this._db.execQuery(query);
        // The array is sized from the row count and filled in step with moveNext, so each slot
        // matches one distinct epiid.
        final int []epiids = new int[result.getRowCount()];
        int j = 0;
        while (result.moveNext())
        {
            epiids[j++] = result.getIntAt(0);
        }
        result.close();
        return epiids;
    }
    
    /**
     * Same as getEpisodeHavingHHTherapyVisitScheduled, for episodes with the 2015 reassessment reminder enabled.
     */
    public int[] getEpisodeHavingHHTherapyVisitScheduled2015()
    {
        final String sqlFormat = "SELECT DISTINCT P1.epiid " +
                "FROM Patients1 P1 JOIN ServiceCodes SC ON (SC.SvcCode = P1.SvcCode) " +
                "JOIN ServiceLines SL ON (SL.id = P1.ServiceLine) " +
                "JOIN Demographics D ON D.epiid = P1.epiid " +
                "WHERE (SL.type = @homehealth) " +
                "AND (D.EnableTherapyReassessmentReminder2015 = 'Y') " +
                "AND SC.Discipline IN (%s)";
       
        final String sql = String.format(sqlFormat, 
                                         Utilities.joinToSqlString(TherapyDisciplines.getAllTherapyDisciplineCodes()));
        IQuery query = this._db.createQuery(sql);
        
        query.addParameter("@homehealth", ServiceLineType.HomeHealth.ID);       
        final IQueryResult result = this._db.execQuery(query);
        final int []epiids = new int[result.getRowCount()];
        int j = 0;
        while (result.moveNext())
        {
            epiids[j++] = result.getIntAt(0);
        }
        result.close();
        return epiids;
    }
    
    /**
     * Update the therapy reassessment type of the visit
     * @param visitWorkingCsvid
     * @param therapyReassessmentType
     */
    public void updateTherapyReassessmentType(int visitWorkingCsvid, int therapyReassessmentType)
    {
        IQuery query = this._db.createQuery("UPDATE Patients1 SET TherapyReassessmentType = @typeid WHERE (csvid = @csvid) ");
        query.addParameter("@typeid", therapyReassessmentType);
        query.addParameter("@csvid", visitWorkingCsvid);
        this._db.execNonQuery(query); 
    }
    
    /**
     * Updates the SchemaVersion of the visit.
     */
    public void updateSchemaVersion(int csvid, int SchemaVersion){
    	IQuery query = this._db.createQuery("UPDATE Patients1 SET SchemaVersion = @SchemaVersion WHERE (csvid = @csvid) ");
    	query.addParameter("@SchemaVersion", SchemaVersion);
        query.addParameter("@csvid", csvid);
        this._db.execNonQuery(query); 
    }
    
    /**
     * Writes only when the stored version is NULL or 0, so the first real version set stays: a row
     * with 0 becomes 5, while a row with 3 stays 3.
     */
    public void updateSchemaVersionIfNotSet(int csvid, int SchemaVersion) {
    	IQuery query = this._db.createQuery("UPDATE Patients1 SET SchemaVersion = @SchemaVersion WHERE csvid = @csvid AND (SchemaVersion IS NULL OR SchemaVersion = 0) ");
    	query.addParameter("@SchemaVersion", SchemaVersion);
        query.addParameter("@csvid", csvid);
        this._db.execNonQuery(query); 
    }

    /**
     * Stores the contact text as given, which fillFromCursor reads back through the
     * CaregiverSignatureContact alias.
     */
    public void setCaregiverSignatureContact(int csvid, String contactInfo) {
    	IQuery query = this._db.createQuery("UPDATE Patients1 SET CaregiverSignatureContact = @contactInfo WHERE csvid = @csvid ");
    	query.addParameter("@contactInfo", contactInfo);
        query.addParameter("@csvid", csvid);
        this._db.execNonQuery(query); 
    }

    /**
     * Public so that callers can append a WHERE or ORDER BY clause, as most loaders here do.
     * Aliases such as StartOfEpisodeDate and SCDiscipline must match the names fillFromCursor
     * reads. The episode dates prefer the Demographics values and fall back to the visit's own SOC
     * and end date. The service line and service code joins are inner joins, so a visit without a
     * matching row in either is left out. The other joins are outer joins, so their columns come
     * back NULL when nothing matches, and each extra matching row, such as a second primary
     * caregiver contact, adds another result row.
     */
    public static final String SELECT =
                "SELECT P1.csvid," +
                "earlierbillablevisit," +
                "endtime," +
                "P1.epiid," +
                "confirmationreceived," +
                "notificationsent, " +
                "CaregiverConfirmationReceived," +
                "CaregiverNotificationSent, " +
                "C.OptIn as PrimaryCaregiverOptIn, " +
                "P1.episodetiming," +
                "D.newepiid," +
                "D.FirstName, " +
                "D.HomePhone," +
                "D.DischargeDate, " +
                "D.LastName," +
                "D.Mi," +
                "D.PatientID," +
                "D.serviceline, " +
                "SVC.description, " +
                "starttime," +
                "P1.SvcCode," +
                "VisitDate," +
                "VisitNumber," +
                "P1.VisitStatus," +
                "P1.TakeGPSatVisitStart, " +
                "P1.TakeGPSatVisitEnd," +
                "EnableHospiceInpatientEncounter," +
                "P1.PhysID," +
                "medReleaseReceived," +
                "branchcode," +
                "FS.payorsourceid," +
                "P1.unabletocollectallvs," +
                "COALESCE(D.episodestartdate,P1.SOC) AS StartOfEpisodeDate, " +
                "COALESCE(D.episodeenddate,P1.episodeenddate) AS EndOfEpisodeDate, " +                 
                "SC.discipline AS SCDiscipline, " +
                "D.IsRural AS DIsRural, " +
                "D.EnableTherapyReassessmentReminder as EnableTherapyReassessmentReminder, " +
                "D.EnableTherapyReassessmentReminder2015 as EnableTherapyReassessmentReminder2015, "+
                "P1.DCReasonID, " +
                "P1.SchemaVersion AS SchemaVersion, " +
                "SC.PointCareFormat AS PointCareFormat, " +
                "SC.VisitType AS VisitType, " +
                "P1.CaregiverSignatureContact as CaregiverSignatureContact, " +
                "P1.bereavementNeededResponse, " +
                "B.IsPatientVisitRemindersEnabled as IsBranchVisitRemindersEnabled, " +
                "PCI.reminderoptin as reminderoptin " +
                "FROM Patients1 as P1 " +
                    "inner join ServiceLines as SVC on SVC.id = D.serviceline " +
                    "inner join servicecodes as SC on SC.svccode = P1.svccode " +
                    "left outer join AgentsPatients as AP on  " +
                        "P1.[epiid] = AP.[epiid] " +
                    "left outer join Demographics as D on  " +
                        "P1.[epiid] = D.[epiid] " +
                    "left outer join FundingSource as FS on (P1.[epiid] = FS.[epiid] AND FS.[payorsourceorder] = 'P') " +
                    "left outer join Branches B on  " +
                        "branchcode =B.code " +
                    "left outer join PatientContactInfo PCI on PCI.epiid=P1.epiid " +
                    "left outer join Contacts C on p1.epiid = C.epiid and C.PrimaryCaregiver = 'Y'";
                
}
