/*
 * Runs isValid() on each model, counts those whose modelIsValid flag is set, and saves only when
 * that count equals the input size.
 */
package com.zenlano.android.pc2_ui.usecases.medications

import com.zenlano.android.pc.datasource.MedSetupDataSource
import com.zenlano.android.pc2_ui.mapper.medications.MedSetupMapper
import com.zenlano.android.pc2_ui.model.medications.medsetup.MedSetupModel
import javax.inject.Inject

/**
 * Validates every selected medication and saves the setup only when all of them are valid.
 */
class SaveMedicationSetupUseCase @Inject constructor(
    private val mDataSource: MedSetupDataSource,
    private val mMapper: MedSetupMapper,
) {

    fun saveMedicationSetup(selected: List<MedSetupModel>?): Boolean {
        val filtered = selected?.onEach { it.isValid() }?.filter { it.modelIsValid }?.size
        // Example: three selected with two valid gives 2 versus 3, so false is returned; null
        // input makes both sides null, which saves an empty list.
        return if (filtered == selected?.size) {
            mDataSource.saveMedSetup(mMapper.toDomainList(selected.orEmpty()))
            true
        } else {
            false
        }
    }
}
