package com.zenlano.pc.business.careplan;

import com.zenlano.android.pc.datasource.PatientCarePlanDataSource;
import com.zenlano.pc.business.MultiDisciplinesModel;
import com.zenlano.pc.business.PCState;

import java.util.List;

/**
 * Answers whether a patient's care plan holds work for the agent's disciplines, which decides
 * whether the care plan can be opened from the client menu.
 */
public class PatientCarePlanFlagsModel
{
    private final PatientCarePlanDataSource _dataSource;

    public PatientCarePlanFlagsModel(PatientCarePlanDataSource dataSource)
    {
        _dataSource = dataSource;
    }

    public boolean hasPatientCarePlanData(int patientId, MultiDisciplinesModel disciplinesModel, PCState pcState)
    {
        List<Integer> disciplineIds = disciplinesModel.getDisciplineIdsByDisciplineCodes();
        return !disciplineIds.isEmpty()
                && _dataSource.doesPatientCarePlanDataExistForPatientIdAndDisciplineIds(patientId, disciplineIds);
    }

    public List<Integer> getValidDisciplineIdsForPatientInterventions(int patientId, List<Integer> disciplineIds)
    {
        return _dataSource.getValidDisciplineIdsForPatientInterventions(patientId, disciplineIds);
    }
}
