/*
 * Holds three query objects built once from the given database and reused by every call; each
 * method passes its ids unchanged to the matching query and returns that query's list.
 */
package com.zenlano.android.pc.datasource

import com.zenlano.android.pc.db.query.patientcareplan.CarePlanGoalsQuery
import com.zenlano.android.pc.db.query.patientcareplan.CarePlanInterventionsQuery
import com.zenlano.android.pc.db.query.patientcareplan.CarePlanProblemsQuery
import com.zenlano.interfaces.IDatabase
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanGoals
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanInterventions
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.CarePlanProblems

/**
 * The care plan templates: the problems of a discipline, their goals and the goals' interventions.
 */
class CarePlanDataSource(db: IDatabase) {
    private val problemsQuery = CarePlanProblemsQuery(db)
    private val goalsQuery = CarePlanGoalsQuery(db)
    private val interventionsQuery = CarePlanInterventionsQuery(db)

    fun getProblemsByDiscipline(disciplineId: Int): List<CarePlanProblems> =
            problemsQuery.getProblemsByDiscipline(disciplineId)

    fun getGoalsByProblem(problemId: Int, disciplineId: Int): List<CarePlanGoals> =
            goalsQuery.getGoalsByProblem(problemId, disciplineId)

    /**
     * The problem, goal set and discipline ids are all Int and go to the query in this order, so
     * swapping two of them still compiles but looks up other rows.
     */
    fun getInterventionsByProblemAndGoal(problemId: Int, goalSetId: Int, disciplineId: Int): List<CarePlanInterventions> =
            interventionsQuery.getInterventionsByProblemAndGoal(problemId, goalSetId, disciplineId)
}
