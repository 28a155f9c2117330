/*
 * Reads branch records and per-branch yes/no flags from the Branches table. loadBranchByBranchCode
 * maps a full row through fillFromCursor, and loadActiveBranchCodes lists codes. The flag methods
 * each select one column for a code and treat only 'Y' as true, so a null code or a missing branch
 * gives false. Each query method closes its result before returning.
 */
package com.zenlano.android.pc.db.query;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.Branches;

import java.util.ArrayList;
import java.util.List;

public final class BranchesQuery extends BaseQuery
{
    /**
     * Column name that isIdpEnabledPointCare splices into the SELECT text.
     */
    private static final String IDP_ENABLED_POINT_CARE = "IdpEnabledPointCare";
    private static final String CODE_PARAM = "@CODE";

    public BranchesQuery(IDatabase db)
    {
        super(db);
    }

    private static final String SelectBranches =
        "SELECT ROWID,"
            + "ACTIVE,"
            + "CITY,"
            + "CODE,"
            + "latitude,"
            + "longitude,"
            + "NAME,"
            + "STATE,"
            + "STREET,"
            + "ZIP "
            + "FROM Branches B ";


    /**
     * Reads by column name from the SelectBranches list, with ROWID as a long, then marks the
     * object UNCHANGED.
     */
    public static Branches fillFromCursor(IQueryResult qrc)
    {
        Branches obj = new Branches(
            qrc.getLongAt("ROWID"),
            qrc.getCharAt("ACTIVE"),
            qrc.getStringAt("CITY"),
            qrc.getStringAt("CODE"),
            qrc.getDoubleAt("latitude"),
            qrc.getDoubleAt("longitude"),
            qrc.getStringAt("NAME"),
            qrc.getStringAt("STATE"),
            qrc.getStringAt("STREET"),
            qrc.getStringAt("ZIP"));

        obj.setLWState(LWBase.LWStates.UNCHANGED);
        return obj;
    }

    /**
     * Consumes and closes qrc, and the list capacity comes from its row count.
     */
    protected static List<Branches> fillListFromCursor(final IQueryResult qrc)
    {
        List<Branches> list = new ArrayList<>(qrc.getRowCount());
        while(qrc.moveNext())
            list.add(fillFromCursor(qrc));

        qrc.close();
        return list;
    }

    /**
     * Reads column 0 by position and lists only rows whose ACTIVE is exactly 'Y'. There is no
     * ORDER BY, so the order of codes is not fixed.
     */
    public List<String> loadActiveBranchCodes()
    {
        final List<String> list = new ArrayList<>();

        final IQuery query = _db.createQuery("SELECT CODE FROM BRANCHES WHERE ACTIVE = 'Y'");

        final IQueryResult result = _db.execQuery(query);
        while (result.moveNext())
        {
            list.add(result.getStringAt(0));
        }

        result.close();
        return list;
    }

    /**
     * Returns null for a null code, without querying, and also when no branch row has that code.
     */
    public Branches loadBranchByBranchCode(String branchCode)
    {
        Branches branch = null;

        if (branchCode == null)
            return null;

        final IQuery query = _db.createQuery(SelectBranches
                                                 + " WHERE CODE = " + CODE_PARAM);

        query.addParameter(CODE_PARAM, branchCode);

        // The single row is read straight after hasRows, with no moveNext call.
        final IQueryResult result = _db.execSingleResult(query);
        if (result.hasRows())
            branch = fillFromCursor(result);

        result.close();

        return branch;
    }

    /**
     * The comparison is exactly against 'Y', so 'y' or any other value yields false, as do a null
     * code and a missing branch.
     */
    public boolean isBranchEnabledForMedSetup(String branchCode)
    {
        Character returnValue = 'N';

        if (branchCode != null)
        {
            final IQuery query = _db.createQuery("SELECT IsMedSetupEnabled FROM BRANCHES WHERE CODE" + "=@CODE");
            query.addParameter(CODE_PARAM, branchCode);

            final IQueryResult result = _db.execSingleResult(query);
            if (result.hasRows())
                returnValue = result.getCharAt(0);

            result.close();
        }

        return returnValue == 'Y';
    }

    /**
     * Same pattern as the med setup check, applied to the patient visit reminder column.
     */
    public boolean isPatientVisitReminderEnabled(final String branchCode)
    {
        Character returnValue = 'N';

        if(branchCode != null)
        {
            final IQuery branchQry = _db.createQuery("SELECT IsPatientVisitRemindersEnabled FROM BRANCHES WHERE CODE" + "=@CODE");
            branchQry.addParameter(CODE_PARAM, branchCode);

            final IQueryResult qrc = _db.execSingleResult(branchQry);

            if(qrc.hasRows())
                returnValue = qrc.getCharAt(0);

            qrc.close();
        }

        return returnValue == 'Y';
    }

    public boolean isIdpEnabledPointCare(final String branchCode)
    {
        return isSettingEnabled(IDP_ENABLED_POINT_CARE, branchCode);
    }

    /**
     * setting is placed into the SQL text, so it must be a column name of Branches. branchCode has
     * no null guard, but CODE = NULL matches no row in SQL, so a null code still gives false.
     */
    private boolean isSettingEnabled(final String setting, final String branchCode)
    {
        Character returnValue = 'N';
        final IQuery branchQry =
                _db.createQuery("SELECT " + setting + " FROM BRANCHES WHERE CODE" + " = " + CODE_PARAM);

        branchQry.addParameter(CODE_PARAM, branchCode);
        final IQueryResult result = _db.execSingleResult(branchQry);

        if (result.hasRows())
            returnValue = result.getCharAt(0);

        result.close();
        return returnValue == 'Y';
    }
}
