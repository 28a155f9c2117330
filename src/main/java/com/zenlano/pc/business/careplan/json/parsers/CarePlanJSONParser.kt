/*
 * Decodes the payload with Gson into template problems, then rebuilds five tables inside one
 * database transaction. The three template tables and both mapping tables are emptied first.
 * CarePlanObjectMappings then derives the problem, goal and intervention rows and the two mapping
 * lists from the decoded problems. Each mapping row is inserted with its own parameterized
 * statement. A RuntimeException rolls the transaction back, so the earlier templates remain, and
 * is then rethrown to the caller.
 */
package com.zenlano.pc.business.careplan.json.parsers

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.zenlano.android.communications.json.JSONParserRequest
import com.zenlano.android.communications.json.JSONParserRunnable
import com.zenlano.android.pc.db.query.patientcareplan.CarePlanGoalsQuery
import com.zenlano.android.pc.db.query.patientcareplan.CarePlanInterventionsQuery
import com.zenlano.android.pc.db.query.patientcareplan.CarePlanProblemsQuery
import com.zenlano.pc.business.careplan.ObjectMappings.CarePlanObjectMappings
import com.zenlano.pc.business.careplan.json.models.GCarePlanProblem

/**
 * The agency's care plan templates (JSON type CarePlanProblems): the problems with their goals, the goals'
 * interventions and the disciplines that give them. They take the place of the templates before, in one
 * transaction; the problem, goal and intervention rows and their mappings come from CarePlanObjectMappings.
 */
class CarePlanJSONParser(jsonParserRequest: JSONParserRequest) : JSONParserRunnable(jsonParserRequest) {
    override fun runParser() {
        // TypeToken keeps the generic element type, which erasure would lose; with a plain List
        // class, Gson would not decode the elements as GCarePlanProblem.
        val type = object : TypeToken<List<GCarePlanProblem>>() {}.type
        val problems: List<GCarePlanProblem> = GsonBuilder().create().fromJson(_jsonParserRequest.json, type)
        val db = db
        val problemsQuery = CarePlanProblemsQuery(db)
        val goalsQuery = CarePlanGoalsQuery(db)
        val interventionsQuery = CarePlanInterventionsQuery(db)

        db.beginTransaction()
        try {
            // Every deletion runs before any insert, so the new rows never meet the old ones; an
            // empty payload leaves all five tables empty.
            problemsQuery.deleteAll()
            goalsQuery.deleteAll()
            interventionsQuery.deleteAll()
            db.execNonQuery(db.createQuery("DELETE FROM CarePlanMapping"))
            db.execNonQuery(db.createQuery("DELETE FROM CarePlanInterventionDisciplineMapping"))

            problemsQuery.saveLWList(CarePlanObjectMappings.mapProblem(problems))
            goalsQuery.saveLWList(CarePlanObjectMappings.getGoals(problems))
            interventionsQuery.saveLWList(CarePlanObjectMappings.mapInterventions(problems))
            for (mapping in CarePlanObjectMappings.generatePGIMapping(problems)) {
                // A new query is created for each row, and the values are bound by name instead of
                // being written into the SQL text.
                val query = db.createQuery("INSERT INTO CarePlanMapping (problemid, goalid, goalsetid, interventionid, interventionsetid)"
                        + " VALUES (@problemid, @goalid, @goalsetid, @interventionid, @interventionsetid)")
                query.addParameter("@problemid", mapping.problemid)
                query.addParameter("@goalid", mapping.goalid)
                query.addParameter("@goalsetid", mapping.goalSetId)
                query.addParameter("@interventionid", mapping.interventionid)
                query.addParameter("@interventionsetid", mapping.interventionSetId)
                db.execNonQuery(query)
            }
            for (discipline in CarePlanObjectMappings.generateInterventionDisciplineMapping(problems)) {
                val query = db.createQuery("INSERT INTO CarePlanInterventionDisciplineMapping (interventionid, interventionsetid, dsc_id)"
                        + " VALUES (@interventionid, @interventionsetid, @dsc_id)")
                query.addParameter("@interventionid", discipline.interventionid)
                query.addParameter("@interventionsetid", discipline.interventionSetId)
                query.addParameter("@dsc_id", discipline.disciplineid)
                db.execNonQuery(query)
            }
            db.commitTransaction()
        } catch (e: RuntimeException) {
            // Rollback comes before the rethrow, so the caller sees the failure with the previous
            // template rows intact.
            db.rollbackTransaction()
            throw e
        }
    }
}
