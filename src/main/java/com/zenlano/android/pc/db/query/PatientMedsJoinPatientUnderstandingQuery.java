/*
 * Reads and writes patient medication rows, each paired with the medication-understanding row that
 * shares its MedID, ProcessID, medidsource and medidstatus. The loaders build SQL from one of two
 * SELECT strings, bind an episode or csvid parameter and run it through the IDatabase given to the
 * constructor. fillFromCursor then turns each cursor row into a
 * PatientMedsJoinPatientUnderstanding, and its column aliases must match those SELECT strings.
 * Saving goes the other way: saveLW reads the record's LW state, inserts, updates or deletes only
 * the PatientMeds side, then marks the record UNCHANGED. revertRecords undoes an episode's added
 * notes, medications and understanding rows in a fixed order, and its last steps depend on the
 * restore succeeding.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.constants.TransactionType;
import com.zenlano.pc.interfaces.lw.PatientMedsJoinPatientUnderstanding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instance loaders query through the _db inherited from BaseQuery, while the fill and save helpers
 * are static and take the cursor or database as an argument, so they work without an instance.
 */
public class PatientMedsJoinPatientUnderstandingQuery extends BaseQuery {

    /**
     * The database passed here is the one that every instance loader and revertRecords queries.
     */
    public PatientMedsJoinPatientUnderstandingQuery(IDatabase db) {
        super(db);
    }
    
    /**
     * Maps the cursor's current row to one record, so the caller must already have positioned it
     * with moveNext. Columns found in both tables are read under PM or PMU prefixes (PMROWID
     * versus PMUROWID), and the rest under their own names, matching the aliases in the SELECT
     * strings below. Arguments follow the record constructor's parameter order, so adding a column
     * means changing the SELECT strings, this list and the constructor together.
     */
    public static PatientMedsJoinPatientUnderstanding fillFromCursor(IQueryResult result)
    {
        PatientMedsJoinPatientUnderstanding lw = new PatientMedsJoinPatientUnderstanding(
            result.getIntAt("PMROWID"),                    // PatientMeds.ROWID
            result.getStringAt("altroute"),                //altroute
            result.getIntAt("PMcsvid"),                    // PatientMeds.csvid
            result.getDateAt("DCDate"),                    //DCDate
            result.getStringAt("Dose"),                    //Dose
            result.getDateAt("EndDate"),                    //EndDate
            result.getIntAt("PMepiid"),                    // PatientMeds.epiid
            result.getCharAt("financialisprovider"),                //financialisprovider
            result.getStringAt("Frequency"),                //Frequency
            result.getCharAt("HighRisk"),                //HighRisk
            result.getCharAt("MAR"),                //MAR
            result.getStringAt("medamount"),                //medamount
            result.getIntAt("PMMedID"),                    // PatientMeds.MedID
            result.getIntAt("PMmedidsource"),                    // PatientMeds.medidsource
            result.getCharAt("PMmedidstatus"),                    // PatientMeds.medidstatus
            result.getStringAt("medname"),                //medname
            result.getCharAt("needsapproval"),                //needsapproval
            result.getCharAt("NewChange"),                //NewChange
            result.getCharAt("orderapproved"),                //orderapproved
            result.getDateAt("OrderDate"),                    //OrderDate
            result.getStringAt("PMorderid"),                    // PatientMeds.orderid
            result.getCharAt("PRN"),                //PRN
            result.getIntAt("PMProcessID"),                    // PatientMeds.ProcessID
            result.getStringAt("reason"),                //reason
            result.getIntAt("RouteID"),                //RouteID
            result.getStringAt("SpecialInstructions"),                //SpecialInstructions
            result.getDateAt("StartDate"),                    //StartDate
            result.getCharAt("PMtranstype"),                    // PatientMeds.transtype
            result.getStringAt("UnlistedMeds"),                //UnlistedMeds
            result.getCharAt("PMVisitStatus"),                    // PatientMeds.VisitStatus
            result.getDateAt("VoidDate"),                    //VoidDate
            result.getIntAt("PMUROWID"),                    // PatientMedUnderstanding.ROWID
            result.getCharAt("action"),                //action
            result.getIntAt("PMUcsvid"),                    // PatientMedUnderstanding.csvid
            result.getIntAt("PMUepiid"),                    // PatientMedUnderstanding.epiid
            result.getIntAt("PMUMedID"),                    // PatientMedUnderstanding.MedID
            result.getIntAt("PMUmedidsource"),                    // PatientMedUnderstanding.medidsource
            result.getCharAt("PMUmedidstatus"),                    // PatientMedUnderstanding.medidstatus
            result.getStringAt("PMUorderid"),                    // PatientMedUnderstanding.orderid
            result.getIntAt("PMUProcessID"),                    // PatientMedUnderstanding.ProcessID
            result.getCharAt("purpose"),                //purpose
            result.getCharAt("sideeffect"),                //sideeffect
            result.getCharAt("PMUtranstype"),                    // PatientMedUnderstanding.transtype
            result.getCharAt("PMUVisitStatus")                    // PatientMedUnderstanding.VisitStatus
);
         // Freshly loaded records start UNCHANGED, so passing one straight to saveLW matches no
         // switch case and writes nothing until its state is changed.
         lw.setLWState(LWBase.LWStates.UNCHANGED);
         return lw;
    }
    
    public static List<PatientMedsJoinPatientUnderstanding> fillListFromCursor(IQueryResult result)
    {
        // The list is presized to the cursor's row count; with zero rows the loop never runs and
        // an empty list is returned.
        List<PatientMedsJoinPatientUnderstanding> lwList = new ArrayList<PatientMedsJoinPatientUnderstanding>(result.getRowCount());
        while (result.moveNext())
        {
            lwList.add(PatientMedsJoinPatientUnderstandingQuery.fillFromCursor(result));
        }
        // The cursor is closed here, so callers of fillListFromCursor must not read from the
        // result afterwards.
        result.close();
        return lwList;
    }
    
    public List<PatientMedsJoinPatientUnderstanding> loadByPatientMedsJoinPatientUnderstandingEpiid(int epiid)
    {
        // The LEFT JOIN in SelectPatientMedsJoinPatientUnderstanding keeps medications that have
        // no matching understanding row, and rows come back sorted by medication name. @epiid is
        // bound as a parameter rather than spliced into the SQL text.
        IQuery q = _db.createQuery(SelectPatientMedsJoinPatientUnderstanding + " where PM.epiid = @epiid " + " ORDER BY PM.medname");
        q.addParameter(("@epiid"), epiid);
        
        IQueryResult r = _db.execQuery(q);
        return PatientMedsJoinPatientUnderstandingQuery.fillListFromCursor(r);
    }
    
    public List<PatientMedsJoinPatientUnderstanding> loadByPatientMedsJoinPatientUnderstandingCsvid(int csvid)
    {
        // Same query filtered by PM.csvid instead of epiid; the filter uses the PatientMeds csvid,
        // not PMU.csvid.
        IQuery q = _db.createQuery(SelectPatientMedsJoinPatientUnderstanding + " where PM.csvid = @csvid" + " ORDER BY PM.medname");
        q.addParameter(("@csvid"), csvid);
        
        IQueryResult r = _db.execQuery(q);
        return PatientMedsJoinPatientUnderstandingQuery.fillListFromCursor(r);
    }
    
    /**
     * DISTINCT collapses result rows whose selected columns are all equal. The LEFT JOIN matches
     * on four columns at once, so an understanding row attaches to a medication only when MedID,
     * ProcessID, medidsource and medidstatus all agree. Unprefixed columns such as medname or
     * purpose resolve because each exists in only one of the two tables; adding a same-named
     * column to the other table would make the SQL ambiguous.
     */
    public static final String SelectPatientMedsJoinPatientUnderstanding = "SELECT DISTINCT PM.ROWID AS PMROWID,altroute AS altroute,PM.csvid AS PMcsvid,DCDate AS DCDate,Dose AS Dose,EndDate AS EndDate,PM.epiid AS PMepiid,financialisprovider AS financialisprovider,Frequency AS Frequency,HighRisk AS HighRisk,MAR AS MAR,medamount AS medamount,PM.MedID AS PMMedID,PM.medidsource AS PMmedidsource,PM.medidstatus AS PMmedidstatus,medname AS medname,needsapproval AS needsapproval,NewChange AS NewChange,orderapproved AS orderapproved,OrderDate AS OrderDate,PM.orderid AS PMorderid,PRN AS PRN,PM.ProcessID AS PMProcessID,reason AS reason,RouteID AS RouteID,SpecialInstructions AS SpecialInstructions,StartDate AS StartDate,PM.transtype AS PMtranstype,UnlistedMeds AS UnlistedMeds,PM.VisitStatus AS PMVisitStatus,VoidDate AS VoidDate,PMU.ROWID AS PMUROWID,action AS action,PMU.csvid AS PMUcsvid,PMU.epiid AS PMUepiid,PMU.MedID AS PMUMedID,PMU.medidsource AS PMUmedidsource,PMU.medidstatus AS PMUmedidstatus,PMU.orderid AS PMUorderid,PMU.ProcessID AS PMUProcessID,purpose AS purpose,sideeffect AS sideeffect,PMU.transtype AS PMUtranstype,PMU.VisitStatus AS PMUVisitStatus FROM PatientMeds as PM  LEFT JOIN PATIENTMEDUNDERSTANDING AS PMU ON (PMU.medid = PM.medID) AND (PMU.processid = PM.processID) AND (PMU.medidsource = PM.medidsource) AND (PMU.medidstatus = PM.medidstatus) ";
    
    /**
     * Runs the same SQL and mapping as loadByPatientMedsJoinPatientUnderstandingEpiid and returns
     * the same list.
     */
    public List<PatientMedsJoinPatientUnderstanding> loadByPatientMedsJoinPatientUnderstandingEpiidQuery(int epiid)
    {
        IQuery q = _db.createQuery(SelectPatientMedsJoinPatientUnderstanding + " where PM.epiid = @epiid " + " ORDER BY PM.medname");
        q.addParameter(("@epiid"), epiid);
        
        IQueryResult r = _db.execQuery(q);
        return PatientMedsJoinPatientUnderstandingQuery.fillListFromCursor(r);
    }
    
    /**
     * Unlike the other loaders, this returns the open cursor instead of a list. The caller owns it
     * and must close it, for example by passing it to fillListFromCursor.
     */
    public IQueryResult loadByPatientMedsJoinPatientUnderstandingCsvidQuery(int csvid)
    {
        IQuery q = _db.createQuery(SelectPatientMedsJoinPatientUnderstanding + " where PM.csvid = @csvid" + " ORDER BY PM.medname");
        q.addParameter(("@csvid"), csvid);
        
        return _db.execQuery(q);
    }
    
    /**
     * Differs from SelectPatientMedsJoinPatientUnderstanding only in using an inner JOIN, so
     * medications without a matching understanding row are left out of the results.
     */
    public static final String SelectPatientMedsJoinPatientUnderstandingJoin = "SELECT DISTINCT PM.ROWID AS PMROWID,altroute AS altroute,PM.csvid AS PMcsvid,DCDate AS DCDate,Dose AS Dose,EndDate AS EndDate,PM.epiid AS PMepiid,financialisprovider AS financialisprovider,Frequency AS Frequency,HighRisk AS HighRisk,MAR AS MAR,medamount AS medamount,PM.MedID AS PMMedID,PM.medidsource AS PMmedidsource,PM.medidstatus AS PMmedidstatus,medname AS medname,needsapproval AS needsapproval,NewChange AS NewChange,orderapproved AS orderapproved,OrderDate AS OrderDate,PM.orderid AS PMorderid,PRN AS PRN,PM.ProcessID AS PMProcessID,reason AS reason,RouteID AS RouteID,SpecialInstructions AS SpecialInstructions,StartDate AS StartDate,PM.transtype AS PMtranstype,UnlistedMeds AS UnlistedMeds,PM.VisitStatus AS PMVisitStatus,VoidDate AS VoidDate,PMU.ROWID AS PMUROWID,action AS action,PMU.csvid AS PMUcsvid,PMU.epiid AS PMUepiid,PMU.MedID AS PMUMedID,PMU.medidsource AS PMUmedidsource,PMU.medidstatus AS PMUmedidstatus,PMU.orderid AS PMUorderid,PMU.ProcessID AS PMUProcessID,purpose AS purpose,sideeffect AS sideeffect,PMU.transtype AS PMUtranstype,PMU.VisitStatus AS PMUVisitStatus FROM PatientMeds as PM  JOIN PATIENTMEDUNDERSTANDING AS PMU ON (PMU.medid = PM.medID) AND (PMU.processid = PM.processID) AND (PMU.medidsource = PM.medidsource) AND (PMU.medidstatus = PM.medidstatus) ";
    
    public List<PatientMedsJoinPatientUnderstanding> loadByPatientMedsJoinPatientUnderstandingEpiidJoin(int epiid)
    {
        // Because of the inner join, an episode whose medications have no understanding rows
        // yields an empty list.
        IQuery q = _db.createQuery(SelectPatientMedsJoinPatientUnderstandingJoin + " where PM.epiid = @epiid " + " ORDER BY PM.medname");
        q.addParameter(("@epiid"), epiid);
        
        IQueryResult r = _db.execQuery(q);
        return PatientMedsJoinPatientUnderstandingQuery.fillListFromCursor(r);
    }
    
    // Writes the record's pending change (insert, update or delete) to PatientMeds
    public static void saveLW(IDatabase db, PatientMedsJoinPatientUnderstanding lw)
    {
        // BaseQuery supplies the insertRow, updateRow and deleteRow helpers, bound to db.
        BaseQuery bq = new BaseQuery(db);
        // Only NEW, CHANGED and DELETED have cases; any other state writes nothing but still
        // reaches the reset at the end.
        switch (lw.getLWState())
        {
            case NEW:
                
                // The map keys must match the @ placeholders in
                // InsertPatientMedsJoinPatientUnderstanding exactly. Only the thirty PatientMeds
                // fields are bound, so the record's PMU fields are never written by this method.
                HashMap<String,Object> insertMap = new HashMap<String,Object>();
                        insertMap.put("@altroute", lw.getaltroute());
                        insertMap.put("@PM_csvid", lw.getPM_csvid());
                        insertMap.put("@DCDate", lw.getDCDate());
                        insertMap.put("@Dose", lw.getDose());
                        insertMap.put("@EndDate", lw.getEndDate());
                        insertMap.put("@PM_epiid", lw.getPM_epiid());
                        insertMap.put("@financialisprovider", lw.getfinancialisprovider());
                        insertMap.put("@Frequency", lw.getFrequency());
                        insertMap.put("@HighRisk", lw.getHighRisk());
                        insertMap.put("@MAR", lw.getMAR());
                        insertMap.put("@medamount", lw.getmedamount());
                        insertMap.put("@PM_MedID", lw.getPM_MedID());
                        insertMap.put("@PM_medidsource", lw.getPM_medidsource());
                        insertMap.put("@PM_medidstatus", lw.getPM_medidstatus());
                        insertMap.put("@medname", lw.getmedname());
                        insertMap.put("@needsapproval", lw.getneedsapproval());
                        insertMap.put("@NewChange", lw.getNewChange());
                        insertMap.put("@orderapproved", lw.getorderapproved());
                        insertMap.put("@OrderDate", lw.getOrderDate());
                        insertMap.put("@PM_orderid", lw.getPM_orderid());
                        insertMap.put("@PRN", lw.getPRN());
                        insertMap.put("@PM_ProcessID", lw.getPM_ProcessID());
                        insertMap.put("@reason", lw.getreason());
                        insertMap.put("@RouteID", lw.getRouteID());
                        insertMap.put("@SpecialInstructions", lw.getSpecialInstructions());
                        insertMap.put("@StartDate", lw.getStartDate());
                        insertMap.put("@PM_transtype", lw.getPM_transtype());
                        insertMap.put("@UnlistedMeds", lw.getUnlistedMeds());
                        insertMap.put("@PM_VisitStatus", lw.getPM_VisitStatus());
                        insertMap.put("@VoidDate", lw.getVoidDate());
                // No ROWID is bound on insert. The value returned by insertRow is narrowed to int
                // and stored as PM_ROWID, so a later CHANGED or DELETED save targets the new row.
                lw.setPM_ROWID((int)bq.insertRow(InsertPatientMedsJoinPatientUnderstanding, insertMap));

                break;
            case CHANGED:
                HashMap<String,Object> updateMap = new HashMap<String,Object>();
                        // @PM_ROWID feeds the WHERE clause of
                        // UpdatePatientMedsJoinPatientUnderstanding. The other keys set every
                        // PatientMeds column, so all columns are overwritten with the record's
                        // current values even if only one changed.
                        updateMap.put("@PM_ROWID", lw.getPM_ROWID());
                                updateMap.put("@altroute", lw.getaltroute());
                        updateMap.put("@PM_csvid", lw.getPM_csvid());
                        updateMap.put("@DCDate", lw.getDCDate());
                        updateMap.put("@Dose", lw.getDose());
                        updateMap.put("@EndDate", lw.getEndDate());
                        updateMap.put("@PM_epiid", lw.getPM_epiid());
                        updateMap.put("@financialisprovider", lw.getfinancialisprovider());
                        updateMap.put("@Frequency", lw.getFrequency());
                        updateMap.put("@HighRisk", lw.getHighRisk());
                        updateMap.put("@MAR", lw.getMAR());
                        updateMap.put("@medamount", lw.getmedamount());
                        updateMap.put("@PM_MedID", lw.getPM_MedID());
                        updateMap.put("@PM_medidsource", lw.getPM_medidsource());
                        updateMap.put("@PM_medidstatus", lw.getPM_medidstatus());
                        updateMap.put("@medname", lw.getmedname());
                        updateMap.put("@needsapproval", lw.getneedsapproval());
                        updateMap.put("@NewChange", lw.getNewChange());
                        updateMap.put("@orderapproved", lw.getorderapproved());
                        updateMap.put("@OrderDate", lw.getOrderDate());
                        updateMap.put("@PM_orderid", lw.getPM_orderid());
                        updateMap.put("@PRN", lw.getPRN());
                        updateMap.put("@PM_ProcessID", lw.getPM_ProcessID());
                        updateMap.put("@reason", lw.getreason());
                        updateMap.put("@RouteID", lw.getRouteID());
                        updateMap.put("@SpecialInstructions", lw.getSpecialInstructions());
                        updateMap.put("@StartDate", lw.getStartDate());
                        updateMap.put("@PM_transtype", lw.getPM_transtype());
                        updateMap.put("@UnlistedMeds", lw.getUnlistedMeds());
                        updateMap.put("@PM_VisitStatus", lw.getPM_VisitStatus());
                        updateMap.put("@VoidDate", lw.getVoidDate());
                bq.updateRow(UpdatePatientMedsJoinPatientUnderstanding, updateMap);
                break;
            case DELETED:
                // Delete the PatientMeds row by its ROWID
                bq.deleteRow(lw.getPM_ROWID(), "PatientMeds");

                break;
        }
        // Resetting to UNCHANGED after every path stops a second saveLW call from repeating the
        // insert, update or delete. A deleted record also ends up UNCHANGED, which is why
        // saveLWList must note deletions before calling this.
        lw.setLWState(LWBase.LWStates.UNCHANGED);        
    }
    
    /**
     * Saves each record in list order, then drops the deleted ones from lwList itself, so the list
     * must be modifiable. Example: for [A CHANGED, B DELETED, C NEW], A is updated, B's row is
     * deleted, C is inserted, and the list is left as [A, C].
     */
    public static void saveLWList(IDatabase db,  List<PatientMedsJoinPatientUnderstanding> lwList)
    {
        List<PatientMedsJoinPatientUnderstanding> deleteList = new ArrayList<PatientMedsJoinPatientUnderstanding>();
        for (PatientMedsJoinPatientUnderstanding lw : lwList)
        {
            // The DELETED check must come before saveLW, because saveLW resets the state to
            // UNCHANGED and the deletion could no longer be recognised.
            if (lw.getLWState() == LWBase.LWStates.DELETED)
            {
                deleteList.add(lw);
            }
            saveLW(db, lw);
        }
        // Removal happens in a second loop because removing from lwList inside the for-each over
        // it would throw ConcurrentModificationException.
        for (int i = 0; i < deleteList.size(); i++)
        {
            // remove(Object) drops the first element that the record's equals matches.
            lwList.remove(deleteList.get(i));
        }
    }
    
    /**
     * ROWID is absent from the column list, so the database assigns it; saveLW stores insertRow's
     * return value as PM_ROWID.
     */
    public static final String InsertPatientMedsJoinPatientUnderstanding = " INSERT INTO PatientMeds ( altroute,csvid,DCDate,Dose,EndDate,epiid,financialisprovider,Frequency,HighRisk,MAR,medamount,MedID,medidsource,medidstatus,medname,needsapproval,NewChange,orderapproved,OrderDate,orderid,PRN,ProcessID,reason,RouteID,SpecialInstructions,StartDate,transtype,UnlistedMeds,VisitStatus,VoidDate) VALUES (@altroute,@PM_csvid,@DCDate,@Dose,@EndDate,@PM_epiid,@financialisprovider,@Frequency,@HighRisk,@MAR,@medamount,@PM_MedID,@PM_medidsource,@PM_medidstatus,@medname,@needsapproval,@NewChange,@orderapproved,@OrderDate,@PM_orderid,@PRN,@PM_ProcessID,@reason,@RouteID,@SpecialInstructions,@StartDate,@PM_transtype,@UnlistedMeds,@PM_VisitStatus,@VoidDate)";
    
    public static final String UpdatePatientMedsJoinPatientUnderstanding = " UPDATE PatientMeds SET altroute = @altroute,csvid = @PM_csvid,DCDate = @DCDate,Dose = @Dose,EndDate = @EndDate,epiid = @PM_epiid,financialisprovider = @financialisprovider,Frequency = @Frequency,HighRisk = @HighRisk,MAR = @MAR,medamount = @medamount,MedID = @PM_MedID,medidsource = @PM_medidsource,medidstatus = @PM_medidstatus,medname = @medname,needsapproval = @needsapproval,NewChange = @NewChange,orderapproved = @orderapproved,OrderDate = @OrderDate,orderid = @PM_orderid,PRN = @PRN,ProcessID = @PM_ProcessID,reason = @reason,RouteID = @RouteID,SpecialInstructions = @SpecialInstructions,StartDate = @StartDate,transtype = @PM_transtype,UnlistedMeds = @UnlistedMeds,VisitStatus = @PM_VisitStatus,VoidDate = @VoidDate WHERE ROWID = @PM_ROWID";
    
    
        // Removes added records for the episode and restores PatientMeds from its restore point
        public void revertRecords(int epiid, int agentID)
        {
            // note types
            NoteTypesQuery ntq = new NoteTypesQuery(_db);
            // The note type comes from NoteTypesQuery, so only notes of that one type are removed,
            // and only those created by agentID with the Add transaction code.
            int noteTypeID = ntq.getMedicationInteractionNoteTypeID();
            IQuery q = _db.createQuery("DELETE FROM Notes WHERE epiid = @epiid AND agentid = @agentID AND notetype = @noteTypeID AND transtype = @transTypeAdd");
            q.addParameter("@epiid", epiid);
            q.addParameter("@agentID", agentID);
            q.addParameter("@noteTypeID", noteTypeID);
            q.addParameter("@transTypeAdd", TransactionType.Add.Code);
            // Notes are removed unconditionally, before and regardless of the medication restore
            // result.
            _db.execNonQuery(q);
            
            // patient meds
            q = _db.createQuery("DELETE FROM PatientMeds WHERE epiid = @epiid AND orderapproved <> 'N'");
            // The DELETE above removes the episode's medication rows whose orderapproved is not
            // 'N'. Under SQL's null comparison rules, rows with a null orderapproved also survive.
            q.addParameter("@epiid", epiid);
            _db.execNonQuery(q);
            RestoreTableQuery rtq = new RestoreTableQuery(_db);
            // Restores PatientMeds for the episode from its saved restore point. res records
            // whether that worked and gates every step after it.
            boolean res = rtq.restoreTableEpiId("PatientMeds", epiid);
            if (res)
            {
                // The restore point is deleted only after a successful restore, so a failed
                // restore leaves it in place.
                res = rtq.deleteRestorePointEpiId("PatientMeds", epiid);
            }
            // Understanding rows marked Add are deleted only when both the restore and the
            // restore-point removal succeeded. For example, if restoreTableEpiId returns false,
            // neither the restore point nor any PatientMedUnderstanding row is touched, though the
            // notes and PatientMeds deletions above have already run.
            if (res)
            {
                // patient med understanding
                q = _db.createQuery("DELETE FROM PatientMedUnderstanding WHERE epiid = @epiid AND transtype = @transTypeAdd");
                q.addParameter("@epiid", epiid);
                q.addParameter("@transTypeAdd", TransactionType.Add.Code);
                // Unlike the notes delete, this one is not limited to agentID, so Add rows from
                // any agent in the episode are removed.
                _db.execNonQuery(q);
            }

        }
    
}
