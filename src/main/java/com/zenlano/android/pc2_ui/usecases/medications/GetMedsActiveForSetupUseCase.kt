/*
 * Fetches the current patient's medications active for setup and turns them into UI models: the
 * private query feeds the mapper.
 */
package com.zenlano.android.pc2_ui.usecases.medications

import com.zenlano.android.pc.datasource.MedSetupDataSource
import com.zenlano.android.pc2_ui.mapper.medications.MedSetupMapper
import com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel
import com.zenlano.pc.business.PCState
import com.zenlano.pc.interfaces.lw.PatientMeds
import javax.inject.Inject

class GetMedsActiveForSetupUseCase @Inject constructor(
    private val mDataSource: MedSetupDataSource,
    private val mPcState: PCState,
    private val mapper: MedSetupMapper,
) {

    fun getMedsForSetup(): List<MedSetupModel> = getPatientMedsActiveForSetup().let(mapper::fromDomainList)

    /**
     * Patient and episode are read from the shared state on every call, so each call reflects
     * whatever is current then.
     */
    private fun getPatientMedsActiveForSetup(): List<PatientMeds> = mDataSource.getMedsActiveForSetup(
        mPcState.Patient.patientID, mPcState.Episode.currentDateTimeForHIUBranch
    )
}
