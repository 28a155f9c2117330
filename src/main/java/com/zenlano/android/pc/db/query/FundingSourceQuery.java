/*
 * Reads FundingSource rows for one episode id (epiid) and returns them as FundingSource objects or
 * as yes/no answers. The loaders add a WHERE clause to the shared SelectFundingSource column list
 * and bind @epiid. They then pass the cursor to fillListFromCursor, which builds one object per
 * row through fillFromCursor and closes the cursor. The boolean checks run "SELECT 1" queries,
 * report only whether any row matched, and close their own cursors. hasMedicarePayorSource builds
 * on loadPrimaryFundingSource.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.constants.WorkflowType;
import com.zenlano.pc.interfaces.lw.FundingSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries the FundingSource table
 * 
 */
public final class FundingSourceQuery extends BaseQuery
{
    public FundingSourceQuery(IDatabase db)
    {
        super(db);
    }

    /**
     * fillFromCursor looks up each column by the alias or bare column name given here, so renaming
     * one here means changing it there too. The string ends at "FROM FundingSource as FS" with no
     * trailing space and no WHERE clause, so every fragment a caller appends has to begin with a
     * space.
     */
    public final static String SelectFundingSource    = "SELECT " +
            "ROWID AS ROWID, " + 
            "cliabilling AS cliabilling, " +
            "enableMedalogixFeatureSet AS enableMedalogixFeatureSet, " +
            "epiid AS epiid, " +
            "f2fenabled AS f2fenabled, " +
            "fsid AS fsid, " +
            "insurancecompany AS insurancecompany, " +
            "enableUtilizationGuidance AS enableUtilizationGuidance, " +
            "medicaidnumber AS medicaidnumber, " +
            "medicareaeffectivedate AS medicareaeffectivedate, " +
            "medicarebeffectivedate AS medicarebeffectivedate, " +
            "medicarenumber AS medicarenumber, " +
            "payorname AS payorname, " +
            "payorsourceid AS payorsourceid, " +
            "payorsourceorder AS payorsourceorder, " +
            "payortypeid AS payortypeid, " +
            "showPatientCareTime AS showPatientCareTime, " +
            "type AS type, " +
            "useadditionalclaimcodes AS useadditionalclaimcodes, " +
            "f2fencountereffectivedate AS f2fencountereffectivedate, " +
            "suppressvisitutilizationinpointcare AS suppressvisitutilizationinpointcare, " +
            "FS.hospicelengthofepisode1, " +
            "FS.hospicelengthofepisode2, " +
            "FS.hospicelengthofepisode3, " +
            "frequency, " +
            "FS.benefitperiodtypeid, " +
            "FS.enableVerificationOfServiceVisitTimes, " +
            "FS.captureCaregiverDetails, " +
            "FS.PatientId as PatientId " +
            
	    		"FROM FundingSource as FS";

    /**
     * Helper to fill an LW from the current cursor position
     * 
     * @param cursor
     * @return LW populated from the data set
     */
    public static FundingSource fillFromCursor(IQueryResult cursor)
    {
        // The arguments are positional, and the trailing numbers give their order, which must
        // match the FundingSource constructor. Y/N-style flags are read as chars, ids and lengths
        // as ints, and the effective dates as date-times.
        final FundingSource lw = new FundingSource(
                cursor.getIntAt("ROWID"), // 0
                cursor.getCharAt("cliabilling"), // 1
                cursor.getCharAt("enableMedalogixFeatureSet"), // 2
                cursor.getIntAt("epiid"), // 3
                cursor.getCharAt("f2fenabled"), // 4
                cursor.getIntAt("fsid"), // 5
                cursor.getStringAt("insurancecompany"), // 6
                cursor.getCharAt("enableUtilizationGuidance"), // 7
                cursor.getStringAt("medicaidnumber"), // 8
                cursor.getDateTimeAt("medicareaeffectivedate"), // 9
                cursor.getDateTimeAt("medicarebeffectivedate"), // 10
                cursor.getStringAt("medicarenumber"), // 11
                cursor.getStringAt("payorname"), // 12
                cursor.getIntAt("payorsourceid"), // 13
                cursor.getCharAt("payorsourceorder"), // 14
                cursor.getIntAt("payortypeid"), // 15
                cursor.getCharAt("showPatientCareTime"), // 16
                cursor.getIntAt("type"), // 17
                cursor.getCharAt("useadditionalclaimcodes"), // 18
                cursor.getDateTimeAt("f2fencountereffectivedate"), // 19
                cursor.getCharAt("suppressvisitutilizationinpointcare"), // 20
                cursor.getIntAt("hospicelengthofepisode1"),// 21
                cursor.getIntAt("hospicelengthofepisode2"),// 22
                cursor.getIntAt("hospicelengthofepisode3"),// 23
                cursor.getIntAt("frequency"),// 24
                cursor.getIntAt("benefitperiodtypeid"),// 25
                cursor.getCharAt("enableVerificationOfServiceVisitTimes"),// 26
                cursor.getCharAt("captureCaregiverDetails"),// 27
                cursor.getIntAt("PatientId")); // 28

        // The object has just been read from the database, so it is marked as holding no pending
        // changes.
        lw.setLWState(LWBase.LWStates.UNCHANGED);
        return lw;
    }

    /**
     * Create a list from the dataset
     * 
     * @param cursor
     * @return List of LW
     */
    public static List<FundingSource> fillListFromCursor(IQueryResult cursor)
    {
        // The row count is used only as the list's starting capacity.
        final int count = cursor.getRowCount();
        List<FundingSource> list = new ArrayList<FundingSource>(count);

        // moveNext runs before each read, so the cursor starts before the first row, and an empty
        // result gives an empty list.
        while (cursor.moveNext())
            list.add(fillFromCursor(cursor));

        // The cursor is closed here, so the caller must not use it afterwards; fillFromCursor on
        // its own does not close it.
        cursor.close();
        return list;
    }

    public List<FundingSource> loadByFundingSourceEpiid(final int epiid)
    {
        final IQuery cmd = _db.createQuery(SelectFundingSource + " where epiid = @epiid");
        cmd.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(cmd));
    }

    public FundingSource loadPrimaryByFundingSourceEpiid(final int epiid)
    {
        // 'P' marks the primary payor. If several primary rows exist, LIMIT 1 keeps one of them,
        // with no ORDER BY to decide which.
        final IQuery cmd = _db.createQuery(SelectFundingSource + " where epiid = @epiid and payorsourceorder = 'P' LIMIT 1");
        cmd.addParameter("@epiid", epiid);
        IQueryResult cursor = _db.execSingleResult(cmd);
        try
        {
            // The cursor is read directly, with no moveNext, so this relies on how
            // execSingleResult positions it. What happens when no primary row exists depends on
            // that call.
            return FundingSourceQuery.fillFromCursor(cursor);
        }
        finally
        {
            // The finally block closes the cursor even when building the object throws.
            cursor.close();
        }
    }

    public List<FundingSource> loadByFundingSourceEpiidOrderByPayorSourceOrder(final int epiid)
    {
        // The CASE expression ranks payor orders as P=0, S=1, I=2, and anything else, including
        // NULL, as 3. For example, rows with orders I, X, P come back as P, I, X. Rows with the
        // same rank have no set order among themselves.
        final IQuery cmd = _db.createQuery(SelectFundingSource + " where epiid = @epiid ORDER BY (CASE WHEN payorsourceorder = 'P' THEN 0 WHEN payorsourceorder = 'S' THEN 1 WHEN payorsourceorder = 'I' THEN 2 ELSE 3 END)");
        cmd.addParameter("@epiid", epiid);

        return fillListFromCursor(_db.execQuery(cmd));
    }
    
    /**
     * Checks for the primary payer type to be Medicare
     * 
     * @param epiid
     * @return boolean
     */
    public boolean hasMedicarePayorSource(final int epiid)
    {
        // The loop breaks on the first match, so the else branch never undoes a true result. The
        // method returns true exactly when any primary row's type equals WorkflowType.MEDICARE.ID,
        // and false for an empty list.
        List<FundingSource> fsRecords = loadPrimaryFundingSource(epiid);
        boolean hasMedicare = false;
        
        for (FundingSource fs : fsRecords)
        {
            //If one sub payor has type Medicare then it all gets saved and 
            //must be enforced
            if ((fs.gettype()).intValue() == WorkflowType.MEDICARE.ID) { hasMedicare = true; }
            else { hasMedicare = false; }

            //Break at the first Medicare sub payor
            if (hasMedicare) { break; }
        }

        return hasMedicare;
    }

    /**
     * Load the primary payor source record
     * 
     * @param epiid
     * @return  primary payor source record with matching epiid
     */
    public List<FundingSource> loadPrimaryFundingSource(final int epiid)
    {
        // Unlike loadPrimaryByFundingSourceEpiid, this returns every primary row for the episode
        // rather than at most one.
        final IQuery cmd = _db.createQuery(SelectFundingSource + " where (epiid = @epiid) AND (payorsourceorder='P')");
        cmd.addParameter("@epiid", epiid);
        return fillListFromCursor(_db.execQuery(cmd));
    }

    /**
     * Determine if the payor requires the F2F certification
     * 
     * This reads the encounter effective date and the payor source order.
     * F2F is enabled if the encounter effective date is on or before the episode start date
     * and the payor source order is not insurance.
     * 
     * @param epiid
     * 
     * @return boolean true if enabled for this payor/episode
     */
    public boolean isF2FEnabledHomeHealth(int epiid)
    {
        //Also need to filter out the insurance payor source order
        String sql = "SELECT 1 FROM FundingSource fs " + 
                     "JOIN Demographics D on D.epiid=fs.epiid " +
                     "WHERE (fs.epiid = @epiid) " +
                     "AND D.episodestartdate>=fs.f2fencountereffectivedate " +
                     "AND fs.payorsourceorder <>'I' " +
                     "AND fs.f2fenabled='Y'";

        
        // A row counts only when the episode's Demographics start date is on or after the F2F
        // encounter effective date, the payor order is not 'I', and f2fenabled is 'Y'. A NULL
        // effective date makes the comparison not true, so that row never counts. An effective
        // date later than the start date gives false.
        final IQuery cmd = _db.createQuery(sql);
        cmd.addParameter("@epiid", epiid);

        IQueryResult cursor = _db.execQuery(cmd);
        // Only whether a row exists matters, and the cursor is closed before returning.
        boolean hasRows = cursor.hasRows();
        cursor.close();
        return hasRows;
    }

    public boolean isF2FEnabledHospice(final int epiid)
    {
        // This is the hospice form of the F2F check: no Demographics join and no date comparison,
        // only the flag and the non-insurance payor order.
        final IQuery cmd = _db.createQuery("SELECT 1 " +
                                            "FROM FundingSource " +
                                            "WHERE (epiid = @epiid) " +
                                            "AND (f2fenabled = 'Y') " +
                                            "and payorsourceorder <>'I'");
        cmd.addParameter("@epiid", epiid);

        IQueryResult cursor = _db.execQuery(cmd);
        boolean hasRows = cursor.hasRows();
        cursor.close();
        return hasRows;
    }

    public boolean isCLIABillingEnabled(final int epiid)
    {
        // Only the exact value 'Y' counts. Any other value, including NULL, makes the method
        // return false.
        final IQuery cmd = _db.createQuery("SELECT 1 " +
                                            "FROM FundingSource " +
                                            "WHERE (epiid = @epiid) " +
                                            "AND (cliabilling = 'Y')");
        cmd.addParameter("@epiid", epiid);
        IQueryResult cursor = _db.execQuery(cmd);
        boolean hasRows = cursor.hasRows();
        cursor.close();
        return hasRows;
    }

    public void logFundingSourceForEpisode(final int epiid)
    {
        // The query is diagnostic only; the columns are read below by index, 0 for epiid and 1 for
        // payorsourceorder, in the order selected.
        final IQuery cmd = _db.createQuery("SELECT epiid, payorsourceorder FROM FundingSource WHERE epiid = @epiid");
        cmd.addParameter("@epiid", epiid);

        IQueryResult cursor = _db.execQuery(cmd);
        
        while (cursor.moveNext())
        {
        	Character psOredr = cursor.getCharAt(1);
        	// A NULL payor source order is logged as the text "null" rather than failing.
        	String stringPsOrder = (psOredr == null) ? "null" : psOredr.toString();
        	
        	Logger.verbose(getClass().getSimpleName(), String.format("epiid = %d, psOrder = %s", cursor.getIntAt(0), stringPsOrder));        			
        }
        
        cursor.close();
    }

}
