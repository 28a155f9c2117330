/*
 * Loads, saves and completes the vital-sign parameters for the current episode and visit. Storage
 * goes through the repository, and the episode and visit identifiers are read from PCState.
 */
package com.zenlano.android.pc2_ui.model

import com.zenlano.android.pc2_data.repository.VitalSignsParameterRepository
import com.zenlano.pc.business.PCState
import com.zenlano.pc.constants.TransactionType
import com.zenlano.pc.interfaces.VisitItem
import com.zenlano.pc.interfaces.lw.VitalSignParameters

import javax.inject.Inject

open class VitalSignsParameterModel @Inject constructor(
        val mVitalSignsParameterRepository: VitalSignsParameterRepository,
        val mPcState: PCState) {
   /**
    * With no stored parameters for the episode, a new record is marked Add; otherwise the loaded
    * one is marked Update. Either way it is tagged with the current visit's csvID, and with the
    * visit's status only while in a visit.
    */
   open fun loadParameters(): VitalSignParameters {
        var parameters = mVitalSignsParameterRepository.loadVitalSignsByEpiId(mPcState.Episode.epiID)
        if (parameters == null) {
            parameters = VitalSignParameters()
            parameters.transtype = TransactionType.Add.Code
            parameters.epiid = mPcState.Episode.epiID
        } else {
            parameters.transtype = TransactionType.Update.Code
        }
        parameters.csvid = mPcState.Visit.csvID
        if (mPcState.isInVisit) {
            parameters.visitStatus = mPcState.Visit.visitStatus.Code
        }
        return parameters
    }

    fun saveParameters(vitalSignParameters: VitalSignParameters) {
        mVitalSignsParameterRepository.saveVitalSigns(vitalSignParameters)
    }

    fun markTaskCompleted(completedFlag: Boolean) {
        mVitalSignsParameterRepository.markTaskCompleted(mPcState.Visit.csvID, VisitItem.VitalSigns.Description, completedFlag)
    }
}
