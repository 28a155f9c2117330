/*
 * Builds one care-plan mapping record that links a problem to an optional goal and an optional
 * intervention, taking the patient and admission ids from the editing session. The record's
 * transaction type comes from the three items' own transaction types, and its lightweight state is
 * then derived from that type, so createMapping must set the type before it reads it back.
 */
package com.zenlano.pc.business.careplan

import com.zenlano.core.LWBase
import com.zenlano.pc.constants.TransactionType
import com.zenlano.pc.interfaces.lw.PatientCenteredCarePlan.PatientCarePlanMapping

class PatientCarePlanMappingFactory {
    companion object {
        /**
         * A null goal or intervention, or a null item inside one, leaves that id null in the
         * mapping, while the problem must always be present.
         */
        @JvmStatic
        fun createMapping(p : PatientCarePlanProblemSet, g : PatientCarePlanProblemSetGoal?, i : PatientCarePlanProblemSetIntervention?, carePlanId: Int?, session: HospiceCarePlanEditing.Session ) : PatientCarePlanMapping {
            return PatientCarePlanMapping(
                null,
                g?.item?.pointCareGoalId,
                i?.item?.getPointCareInterventionId(),
                session.patientId,
                p.item.pointCareProblemId,
                session.admissionId,
                getTransType(p, g, i),
                carePlanId
            ).apply {
                // Runs after construction because it reads transType from the finished object;
                // since getTransType yields only Add, Update or Unchanged, the result here is NEW,
                // CHANGED or UNCHANGED.
                lwState = getLWStateUsingTransType( result = this)
            }
        }

        private fun getLWStateUsingTransType(result: PatientCarePlanMapping) : LWBase.LWStates {

            return when( result.transType ) {
                TransactionType.Add.Code -> LWBase.LWStates.NEW
                TransactionType.Update.Code -> LWBase.LWStates.CHANGED
                TransactionType.Delete.Code -> LWBase.LWStates.DELETED
                else -> LWBase.LWStates.UNCHANGED
            }
        }

        /**
         * Add takes precedence over Update across all three items: a problem marked Update with a
         * goal marked Add gives Add, and items carrying any other type give Unchanged.
         */
        private fun getTransType(p: PatientCarePlanProblemSet, g : PatientCarePlanProblemSetGoal?, i: PatientCarePlanProblemSetIntervention?) : Char {
            if (hasTransType( p, g, i, TransactionType.Add.Code))
                return TransactionType.Add.Code

            if (hasTransType( p, g, i, TransactionType.Update.Code))
                return TransactionType.Update.Code

            return TransactionType.Unchanged.Code
        }

        /**
         * For an absent goal or intervention the safe call yields null, which never equals a Char,
         * so missing items never match.
         */
        private fun hasTransType(p: PatientCarePlanProblemSet, g : PatientCarePlanProblemSetGoal?, i: PatientCarePlanProblemSetIntervention?, transType: Char) : Boolean {
            if (p.item.transType == transType) return true
            if (g?.item?.transType == transType) return true
            if (i?.item?.getTransType() == transType) return true

            return false
        }
    }
}
