/*
 * Reads and writes care plan problem rows in a local SQL database on top of BaseQuery. Reads run
 * one SELECT joining problems through CarePlanMapping and CarePlanInterventionDisciplineMapping to
 * the Disciplines table, so results can be filtered by discipline id or discipline code. Each row
 * becomes a CarePlanProblems object in state UNCHANGED; saveLW turns a NEW, CHANGED or DELETED
 * state into an insert, update or delete and then resets it, and saveLWList does the same for a
 * list before dropping the deleted entries.
 */
package com.zenlano.android.pc.db.query.patientcareplan;

import com.zenlano.core.BaseQuery;
import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanProblems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CarePlanProblemsQuery extends BaseQuery{

    /**
     * Problems join the mapping on problemid alone, and reach Disciplines through the intervention
     * mapping. A problem linked to many interventions gives many join rows, which DISTINCT folds
     * into one.
     */
    final private static String SelectCarePlanProblems =
        "SELECT DISTINCT CPP.ROWID, CPP.problemid, CPP.setid, CPP.description, CPP.sortOrder " +
        "FROM CarePlanProblems CPP " +
        "INNER JOIN CarePlanMapping CPM ON CPP.problemid = CPM.problemid " +
        "INNER JOIN CarePlanInterventionDisciplineMapping CPIDM ON CPM.interventionid = CPIDM.interventionid " +
        "INNER JOIN Disciplines D ON D.dsc_id = CPIDM.dsc_id ";
    public CarePlanProblemsQuery(IDatabase db)
    {
        super(db);
    }
    final private static String InsertCarePlanProblems = "INSERT INTO CarePlanProblems (problemid,setid,description,sortorder) VALUES (@problemid,@setid,@description,@sortorder)";
    final private static String UpdateCarePlanProblems = "UPDATE CarePlanProblems SET problemid=@problemid,setid=@setid,description=@description,sortorder=@sortorder WHERE ROWID=@ROWID";
    final private static String DeleteCarePlanProblems = "DELETE FROM CarePlanProblems";
    /**
     * Fills an object from the current row and marks it UNCHANGED, so saving it again does nothing
     * until it is edited.
     */
    public static CarePlanProblems fillFromCursor(IQueryResult cursor)
    {
        CarePlanProblems retObj =
                    new CarePlanProblems(
                                            cursor.getLongAt("ROWID"),
                                            cursor.getIntAt("problemid"),
                                            cursor.getIntAt("setid"),
                                            cursor.getStringAt("description"),
                                            cursor.getIntAt("sortOrder")
                            );
        retObj.setLWState(LWBase.LWStates.UNCHANGED);
        return retObj;
    }

    /**
     * Walks all rows and closes the cursor before returning, so the result cannot be read again.
     */
    protected static List<CarePlanProblems> fillListFromCursor(final IQueryResult queryResults)
    {
        List<CarePlanProblems> retObj = new ArrayList<CarePlanProblems>(queryResults.getRowCount());
        while (queryResults.moveNext())
        {
            retObj.add(fillFromCursor(queryResults));
        }
        queryResults.close();
        return retObj;
    }

    private static HashMap<String, Object> getSchemaFieldsFromLW(final CarePlanProblems lwObj)
    {
        HashMap<String, Object> props = new HashMap<String, Object>();
        props.put("@problemid", lwObj.getProblemid());
        props.put("@setid", lwObj.getSetid());
        props.put("@description", lwObj.getText());
        props.put("@sortorder", lwObj.getSortOrder());
        return props;
    }

    public void saveLW(CarePlanProblems lwObj)
    {
        switch(lwObj.getLWState())
        {
            case NEW:
                // The row id that insertRow returns is kept on the object, so later updates and
                // deletes find the row.
                lwObj.setROWID(this.insertRow(_db, InsertCarePlanProblems, getSchemaFieldsFromLW(lwObj)));
                break;
            case CHANGED:
                HashMap<String, Object> props = getSchemaFieldsFromLW(lwObj);
                props.put("@ROWID", lwObj.getROWID());
                this.updateRow(_db, UpdateCarePlanProblems, props);
                break;
            case DELETED:
                 this.deleteRow(_db, lwObj.getROWID(), "CarePlanProblems");
                 break;
            default:
                // no change
                 break;
        }

        // Applies after every branch; a throwing database call skips it and leaves the state
        // unchanged.
        lwObj.setLWState(LWBase.LWStates.UNCHANGED);
    }

    public void saveLWList(List<CarePlanProblems> list)
    {

        List<CarePlanProblems> temp = new ArrayList<CarePlanProblems>();
        for (CarePlanProblems item : list)
        {
            // Checked before saveLW, which would otherwise reset the state to UNCHANGED.
            if (item.getLWState() == LWBase.LWStates.DELETED)
            {
                 temp.add(item);
            }
            this.saveLW(item);
        }

        // Taken out after the loop, because changing the list inside the for-each would disturb
        // the iteration.
        for (CarePlanProblems item: temp)
        {
            list.remove(item);
        }
    }
    public void deleteAll()
    {
        // Deletes every row in CarePlanProblems.
        IQuery query = _db.createQuery(DeleteCarePlanProblems);
        _db.execNonQuery(query);
    }
   public List<CarePlanProblems> getProblemsByDiscipline(int disciplineid)
   {
        // The leading space in the appended clause keeps it apart from the base SELECT.
        IQuery query = _db.createQuery(SelectCarePlanProblems +  " WHERE (D.dsc_id=@disciplineid) Order By CPP.sortOrder ASC");
        query.addParameter("@disciplineid", disciplineid);
        return fillListFromCursor(_db.execQuery(query));
   }
   public List<CarePlanProblems> searchProblemsByDiscipline(String disciplineCode, String searchText)
   {
        // A row whose joined discipline has a NULL dsc_code also passes, whatever code is given.
        IQuery query = _db.createQuery(SelectCarePlanProblems +  " WHERE (D.dsc_code=@disciplinecode OR D.dsc_code IS NULL) AND CPP.description LIKE @searchText Order By CPP.sortOrder ASC");
        query.addParameter("@disciplinecode", disciplineCode);
        // The wildcards are added here rather than in SQL; example: "pain" is bound as "%pain%",
        // matching any description that contains it.
        query.addParameter("@searchText", "%" + searchText + "%");
        return fillListFromCursor(_db.execQuery(query));
   }
}
