package com.zenlano.android.pc.db.query.patientcareplan;

import com.zenlano.core.BaseQuery;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IQuery;
import com.zenlano.interfaces.IQueryResult;
import java.util.ArrayList;
import java.util.List;

public final class PatientCarePlanProblemsQuery extends BaseQuery
{
    private static final String INTERVENTIONS_BY_DISCIPLINE = "SELECT DISTINCT d.disciplineid FROM PatientCarePlanMapping m"
        + " INNER JOIN PatientCarePlanInterventionDisciplineMapping d ON d.pointCareInterventionId = m.pointCareInterventionID"
        + " WHERE m.patientId = @patientId AND d.disciplineid IN (%s)";

    public PatientCarePlanProblemsQuery(IDatabase db)
    {
        super(db);
    }

    // --- Query functions follow ---

    /** Whether the patient's care plan has an intervention of the discipline. */
    public boolean doesDisciplineHaveInterventionsForPatient(int patientId, int disciplineId)
    {
        List<Integer> ids = new ArrayList<>();
        ids.add(disciplineId);
        return doDisciplinesHaveInterventionsForPatient(patientId, ids);
    }

    /** Whether the patient's care plan has an intervention of any of the disciplines. */
    public boolean doDisciplinesHaveInterventionsForPatient(int patientId, List<Integer> disciplineIds)
    {
        return !getValidDisciplineIdsForPatientInterventions(patientId, disciplineIds).isEmpty();
    }

    /** Those of the disciplines that have an intervention in the patient's care plan. */
    public List<Integer> getValidDisciplineIdsForPatientInterventions(int patientId, List<Integer> disciplineIds)
    {
        List<Integer> result = new ArrayList<>();
        if (disciplineIds == null || disciplineIds.isEmpty())
            return result;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < disciplineIds.size(); i++)
            names.append(i == 0 ? "" : ", ").append("@discipline").append(i);
        IQuery query = _db.createQuery(String.format(INTERVENTIONS_BY_DISCIPLINE, names));
        query.addParameter("@patientId", patientId);
        for (int i = 0; i < disciplineIds.size(); i++)
            query.addParameter("@discipline" + i, disciplineIds.get(i));
        IQueryResult rows = _db.execQuery(query);
        try
        {
            while (rows.moveNext())
                result.add(rows.getIntAt(0));
        }
        finally
        {
            rows.close();
        }
        return result;
    }
}
