/*
 * Loads and stores care plan intervention rows in a local SQL database using the BaseQuery insert,
 * update and delete helpers. Every read starts from one SELECT that joins interventions to
 * CarePlanMapping, which ties them to a problem and a goal set, and to
 * CarePlanInterventionDisciplineMapping, which ties them to disciplines. Each row becomes a
 * CarePlanInterventions object in state UNCHANGED, and writes are chosen from that state: NEW
 * inserts, CHANGED updates, DELETED deletes. saveLWList runs this over a list and afterwards takes
 * the deleted items out of it.
 */
package com.zenlano.android.pc.db.query.patientcareplan;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanInterventions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CarePlanInterventionsQuery extends BaseQuery{

    /**
     * Interventions join the mapping on both interventionid and setid. DISTINCT collapses the
     * duplicates that appear when one intervention maps to several problems, goal sets or
     * disciplines. The string ends in a space so a WHERE clause can be appended.
     */
    final private static String SelectCarePlanInterventions =
        "SELECT DISTINCT CPI.ROWID, CPI.interventionid, CPI.setid, CPI.description, CPI.woundrelated, CPI.sortOrder " +
        "FROM CarePlanInterventions CPI " +
        "INNER JOIN CarePlanMapping CPM ON CPI.interventionid = CPM.interventionid AND CPI.setid = CPM.interventionsetid " +
        "INNER JOIN CarePlanInterventionDisciplineMapping CIDM ON CIDM.interventionid = CPM.interventionid " +
        "AND CIDM.interventionsetid = CPM.interventionsetid ";
    public CarePlanInterventionsQuery(IDatabase db)
    {
        super(db);
    }
    final private static String InsertCarePlanInterventions = "INSERT INTO CarePlanInterventions (interventionid, setid, description, woundrelated, sortOrder) VALUES (@interventionid, @setid, @description, @woundrelated, @sortOrder)";
    final private static String UpdateCarePlanInterventions = "UPDATE CarePlanInterventions SET interventionid=@interventionid, setid=@setid, description=@description, woundrelated=@woundrelated, sortOrder=@sortOrder WHERE ROWID=@ROWID";
    final private static String DeleteCarePlanInterventions = "DELETE FROM CarePlanInterventions";
    /**
     * Reads the current row only; woundrelated is read as a single character. The object is marked
     * UNCHANGED so that saveLW leaves it alone until it is edited.
     */
    public static CarePlanInterventions fillFromCursor(IQueryResult cursor)
    {
        CarePlanInterventions retObj =
                    new CarePlanInterventions(
                                            cursor.getLongAt("ROWID"),
                                            cursor.getIntAt("interventionid"),
                                            cursor.getIntAt("setid"),
                                            cursor.getStringAt("description"),
                                            cursor.getCharAt("woundrelated"),
                                            cursor.getIntAt("sortOrder")
                            );
        retObj.setLWState(LWBase.LWStates.UNCHANGED);
        return retObj;
    }

    /**
     * The list is sized from the row count, then filled by moving through every row. The cursor is
     * closed before returning, so callers get only the list.
     */
    protected static List<CarePlanInterventions> fillListFromCursor(final IQueryResult queryResults)
    {
        List<CarePlanInterventions> retObj = new ArrayList<CarePlanInterventions>(queryResults.getRowCount());
        while (queryResults.moveNext())
        {
            retObj.add(fillFromCursor(queryResults));
        }
        queryResults.close();
        return retObj;
    }

    private static HashMap<String, Object> getSchemaFieldsFromLW(final CarePlanInterventions lwObj)
    {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("@interventionid", lwObj.getInterventionid());
        props.put("@setid", lwObj.getSetid());
        props.put("@description", lwObj.getText());
        props.put("@woundrelated", lwObj.getWoundRelated());
        props.put("@sortOrder", lwObj.getSortOrder());
        return props;
    }

    public void saveLW(CarePlanInterventions lwObj)
    {
        switch(lwObj.getLWState())
        {
            case NEW:
                // The new row id is stored on the object; without it, later CHANGED or DELETED
                // saves would target the wrong row.
                lwObj.setROWID(this.insertRow(_db, InsertCarePlanInterventions, getSchemaFieldsFromLW(lwObj)));
                break;
            case CHANGED:
                HashMap<String, Object> props = getSchemaFieldsFromLW(lwObj);
                props.put("@ROWID", lwObj.getROWID());
                // The UPDATE rewrites every column, not only those that changed, and matches the
                // row by ROWID.
                this.updateRow(_db, UpdateCarePlanInterventions, props);
                break;
            case DELETED:
                 this.deleteRow(_db, lwObj.getROWID(), "CarePlanInterventions");
                 break;
            default:
                // no change
                 break;
        }

        // Every branch ends here, so the object reads as saved afterwards. An exception from the
        // database skips this reset.
        lwObj.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public void saveLWList(List<CarePlanInterventions> list)
    {

        List<CarePlanInterventions> temp = new ArrayList<CarePlanInterventions>();
        for (CarePlanInterventions item : list)
        {
            // Captured before saveLW, since saving resets the state and the deleted items could no
            // longer be told apart.
            if (item.getLWState() == LWBase.LWStates.DELETED)
            {
                 temp.add(item);
            }
            this.saveLW(item);
        }

        // Deleted items are removed only after the loop, as editing the list during the for-each
        // would disturb it.
        for (CarePlanInterventions item: temp)
        {
            list.remove(item);
        }
    }
    public void deleteAll()
    {
        // Clears the whole CarePlanInterventions table with a single unconditional DELETE.
        IQuery query = _db.createQuery(DeleteCarePlanInterventions);
        _db.execNonQuery(query);
    }
   public List<CarePlanInterventions> getInterventionsByProblemAndGoal(int problemid, int goalsetid, int disciplineid)
   {
        // All three filters must hold. Example: problemid 2, goalsetid 7, disciplineid 4 returns
        // interventions mapped to problem 2 under goal set 7 that discipline 4 uses, sorted by
        // sortOrder.
        IQuery query = _db.createQuery(SelectCarePlanInterventions +  "WHERE CPM.problemid=@problemid AND CPM.goalsetid=@goalsetid AND CIDM.dsc_id=@disciplineid Order By CPI.sortOrder ASC");
        query.addParameter("@problemid", problemid);
        query.addParameter("@goalsetid", goalsetid);
        query.addParameter("@disciplineid", disciplineid);
        return fillListFromCursor(_db.execQuery(query));
   }
   public List<CarePlanInterventions> searchInterventionsByProblemAndGoal(int problemid, int goalsetid, String searchText)
   {
        // Filters on problem and goal set like getInterventionsByProblemAndGoal but not on
        // discipline. The wildcards are concatenated in SQL, so the text may appear anywhere in
        // the description.
        IQuery query = _db.createQuery(SelectCarePlanInterventions +  "WHERE CPM.problemid=@problemid AND CPM.goalsetid=@goalsetid AND CPI.description LIKE '%' || @searchText || '%' Order By CPI.sortOrder ASC");
        query.addParameter("@problemid", problemid);
        query.addParameter("@goalsetid", goalsetid);
        query.addParameter("@searchText", searchText);
        return fillListFromCursor(_db.execQuery(query));
   }
}
