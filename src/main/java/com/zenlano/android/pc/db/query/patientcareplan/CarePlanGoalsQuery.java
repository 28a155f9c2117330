/*
 * Reads and writes care plan goal rows in a local SQL database through the BaseQuery helpers.
 * Reads use one joined SELECT that links each goal to problems through CarePlanMapping and to
 * disciplines through CarePlanInterventionDisciplineMapping, then turn each row into a
 * CarePlanGoals object marked UNCHANGED. Writes follow each object's LW state: saveLW chooses
 * insert, update or delete, and saveLWList does this for a whole list and drops deleted entries
 * from it. Values are bound by name, so each @-prefixed map key must match a placeholder in the
 * SQL strings.
 */
package com.zenlano.android.pc.db.query.patientcareplan;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanGoals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CarePlanGoalsQuery extends BaseQuery{

    /**
     * DISTINCT is needed because a goal mapped to several interventions or disciplines would
     * otherwise come back once per matching join row. The trailing space lets callers append a
     * WHERE clause directly.
     */
    final private static String SelectCarePlanGoals =
        "SELECT DISTINCT CPG.ROWID, CPG.goalid, CPG.setid, CPG.description, CPG.sortOrder  " +
        "FROM CarePlanGoals CPG " +
        "INNER JOIN CarePlanMapping CPM ON CPG.goalid = CPM.goalid AND CPG.setid = CPM.goalsetid " +
        "INNER JOIN CarePlanInterventionDisciplineMapping CIDM ON CIDM.interventionid = CPM.interventionid " +
        "AND CIDM.interventionsetid = CPM.interventionsetid ";
    public CarePlanGoalsQuery(IDatabase db)
    {
        super(db);
    }
    final private static String InsertCarePlanGoals = "INSERT INTO CarePlanGoals (goalid, setid, description, sortOrder) VALUES (@goalid, @setid, @description, @sortOrder)";
    final private static String UpdateCarePlanGoals = "UPDATE CarePlanGoals SET goalid=@goalid, setid=@setid, description=@description, sortOrder=@sortOrder WHERE ROWID=@ROWID";
    final private static String DeleteCarePlanGoals = "DELETE FROM CarePlanGoals";
    /**
     * Builds an object from the cursor's current row and marks it UNCHANGED, so a later saveLW
     * writes nothing until the object is edited.
     */
    public static CarePlanGoals fillFromCursor(IQueryResult cursor)
    {
        CarePlanGoals retObj =
                    new CarePlanGoals(
                                            cursor.getLongAt("ROWID"),
                                            cursor.getIntAt("goalid"),
                                            cursor.getIntAt("setid"),
                                            cursor.getStringAt("description"),
                                            cursor.getIntAt("sortOrder")
                            );
        retObj.setLWState(LWBase.LWStates.UNCHANGED);
        return retObj;
    }

    /**
     * Reads every remaining row and then closes the cursor, so the result cannot be read again; a
     * query with no rows gives an empty list.
     */
    protected static List<CarePlanGoals> fillListFromCursor(final IQueryResult queryResults)
    {
        List<CarePlanGoals> retObj = new ArrayList<CarePlanGoals>(queryResults.getRowCount());
        while (queryResults.moveNext())
        {
            retObj.add(fillFromCursor(queryResults));
        }
        queryResults.close();
        return retObj;
    }

    /**
     * ROWID is left out so the map fits the INSERT as it is; saveLW adds it for the UPDATE.
     */
    private static HashMap<String, Object> getSchemaFieldsFromLW(final CarePlanGoals lwObj)
    {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("@goalid", lwObj.getGoalid());
        props.put("@setid", lwObj.getSetid());
        props.put("@description", lwObj.getText());
        props.put("@sortOrder", lwObj.getSortOrderCP());
        return props;
    }

    public void saveLW(CarePlanGoals lwObj)
    {
        switch(lwObj.getLWState())
        {
            case NEW:
                // The row id returned by insertRow becomes the object's ROWID, which later updates
                // and deletes rely on.
                lwObj.setROWID(this.insertRow(_db, InsertCarePlanGoals, getSchemaFieldsFromLW(lwObj)));
                break;
            case CHANGED:
                HashMap<String, Object> props = getSchemaFieldsFromLW(lwObj);
                props.put("@ROWID", lwObj.getROWID());
                this.updateRow(_db, UpdateCarePlanGoals, props);
                break;
            case DELETED:
                 this.deleteRow(_db, lwObj.getROWID(), "CarePlanGoals");
                 break;
            default:
                // no change
                 break;
        }

        // Runs for every state, so saving the same object twice writes only once. If a database
        // call throws, this line is skipped and the object keeps its state.
        lwObj.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public void saveLWList(List<CarePlanGoals> list)
    {

        List<CarePlanGoals> temp = new ArrayList<CarePlanGoals>();
        for (CarePlanGoals item : list)
        {
            // The state is checked before saveLW, because saveLW resets it to UNCHANGED.
            if (item.getLWState() == LWBase.LWStates.DELETED)
            {
                 temp.add(item);
            }
            this.saveLW(item);
        }

        // Removal waits until after the loop, since changing the list inside the for-each would
        // disturb the iteration.
        for (CarePlanGoals item: temp)
        {
            list.remove(item);
        }
    }
    public void deleteAll()
    {
        // No WHERE clause, so every goal row is removed, not only those reachable through the
        // mappings.
        IQuery query = _db.createQuery(DeleteCarePlanGoals);
        _db.execNonQuery(query);
    }
   public List<CarePlanGoals> getGoalsByProblem(int problemid, int disciplineid)
   {
        // Example: problemid 3 and disciplineid 5 return goals mapped to problem 3 whose mapped
        // interventions belong to discipline 5, lowest sortOrder first.
        IQuery query = _db.createQuery(SelectCarePlanGoals +  "WHERE CPM.problemid=@problemid AND CIDM.dsc_id=@disciplineid Order By CPG.sortOrder ASC");
        query.addParameter("@problemid", problemid);
        query.addParameter("@disciplineid", disciplineid);
        return fillListFromCursor(_db.execQuery(query));
   }
   public List<CarePlanGoals> searchGoalsByProblem(int problemid, String searchText)
   {
        // Unlike getGoalsByProblem, no discipline filter applies here. The wildcards are joined on
        // in SQL, so searchText matches anywhere inside the description.
        IQuery query = _db.createQuery(SelectCarePlanGoals +  "WHERE CPM.problemid=@problemid AND CPG.description LIKE '%' || @searchText || '%' Order By CPG.sortOrder ASC");
        query.addParameter("@problemid", problemid);
        query.addParameter("@searchText", searchText);
        return fillListFromCursor(_db.execQuery(query));
   }
}
