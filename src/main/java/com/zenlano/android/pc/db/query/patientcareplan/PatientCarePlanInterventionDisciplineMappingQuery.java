/*
 * Keeps the discipline ids linked to a care-plan intervention in
 * PatientCarePlanInterventionDisciplineMapping, one row per pair. The class has only static
 * methods that take the database as an argument. save turns the intervention's LW state into a
 * delete, an insert, or a delete followed by inserts. It does not compare old and new lists; a
 * change replaces the whole set.
 */
package com.zenlano.android.pc.db.query.patientcareplan;

import com.zenlano.core.LWBase;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The disciplines of a care-plan intervention, one PatientCarePlanInterventionDisciplineMapping row each.
 */
public final class PatientCarePlanInterventionDisciplineMappingQuery
{
    private static final String SELECT_DISCIPLINES =
            "SELECT disciplineid FROM PatientCarePlanInterventionDisciplineMapping WHERE pointCareInterventionId = @pointCareInterventionId";
    private static final String INSERT_DISCIPLINE =
            "INSERT INTO PatientCarePlanInterventionDisciplineMapping (pointCareInterventionId, disciplineid) VALUES (@pointCareInterventionId, @disciplineid)";
    private static final String DELETE_DISCIPLINES =
            "DELETE FROM PatientCarePlanInterventionDisciplineMapping WHERE pointCareInterventionId = @pointCareInterventionId";

    /**
     * The private constructor stops instances from being made, since every method is static.
     */
    private PatientCarePlanInterventionDisciplineMappingQuery()
    {
    }

    public static List<Integer> getDisciplinesByPointcareID(String pointCareInterventionId, IDatabase db)
    {
        IQuery query = db.createQuery(SELECT_DISCIPLINES);
        query.addParameter("@pointCareInterventionId", pointCareInterventionId);
        IQueryResult qr = db.execQuery(query);
        List<Integer> disciplines = new ArrayList<>();
        try
        {
            // There is no ORDER BY, so the order of the ids is whatever the query returns; an
            // intervention with no rows gives an empty list.
            while (qr.moveNext())
                disciplines.add(qr.getIntAt("disciplineid"));
        }
        finally
        {
            qr.close();
        }
        return disciplines;
    }

    /**
     * Writes the intervention's disciplines as its row state says: a new intervention's are inserted, a changed
     * one's replaced, a deleted one's removed; an unchanged intervention's are left as they are.
     */
    public static void save(IDatabase db, List<Integer> disciplines, String pointCareInterventionId,
                            LWBase.LWStates state, Character transType)
    {
        // A changed intervention loses all its rows first and then gets the new ones. Example:
        // CHANGED with [2, 4] over stored [2, 3] deletes 2 and 3, then inserts 2 and 4.
        if (state == LWBase.LWStates.CHANGED || state == LWBase.LWStates.DELETED)
            deleteByPointCareInterventionID(pointCareInterventionId, db);
        // && binds tighter than ||, so this returns when the state is neither NEW nor CHANGED, or
        // when the list is null; a CHANGED save with a null list therefore leaves no rows.
        if (state != LWBase.LWStates.NEW && state != LWBase.LWStates.CHANGED || disciplines == null)
            return;
        for (Integer disciplineId : disciplines)
        {
            // One insert per id, so a duplicate id in the list is inserted twice.
            IQuery query = db.createQuery(INSERT_DISCIPLINE);
            query.addParameter("@pointCareInterventionId", pointCareInterventionId);
            query.addParameter("@disciplineid", disciplineId);
            db.execNonQuery(query);
        }
    }

    public static void deleteByPointCareInterventionID(String pointCareInterventionId, IDatabase db)
    {
        // Removes every discipline row of the intervention.
        IQuery query = db.createQuery(DELETE_DISCIPLINES);
        query.addParameter("@pointCareInterventionId", pointCareInterventionId);
        db.execNonQuery(query);
    }
}
