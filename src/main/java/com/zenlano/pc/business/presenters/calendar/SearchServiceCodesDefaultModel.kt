/*
 * Picks the default discipline code for a service code search from PCState. It uses the visit's
 * discipline while in a visit, and the agent's discipline otherwise.
 */
package com.zenlano.pc.business.presenters.calendar

import com.zenlano.pc.business.PCState
import com.zenlano.pc.constants.DisciplineCodes

class SearchServiceCodesDefaultModel(private val mPCState: PCState) {
    fun getDisciplineDefaultDisciplineCode(): String {
        return if (mPCState.isInVisit) getInVisitDefaultDisciplineCode() else getOutOfVisitDefaultDisciplineCode()
    }

    private fun getInVisitDefaultDisciplineCode(): String {
        return mPCState.Visit.disciplineCode
    }

    private fun getOutOfVisitDefaultDisciplineCode(): String {
        var disciplineCode = mPCState.Agent.disciplineCode
        // Out of a visit, an ADMN agent defaults to SN. Every other agent code is returned
        // unchanged.
        if (disciplineCode == DisciplineCodes.ADMN.Code) {
            disciplineCode = DisciplineCodes.SN.Code
        }
        return disciplineCode
    }
}
