package com.zenlano.android.pc2_ui.dagger

import com.zenlano.android.pc2_data.repository.VitalSignsRepository
import com.zenlano.android.pc2_ui.viewmodels.vitalsigns.BMIModel
import dagger.Module
import dagger.Provides

/**
 * Provides the BMI model that the vital-signs list screen derives body mass index with.
 */
@Module
class VitalSignsModule {

    @Provides
    fun provideBMIHelper(repo: VitalSignsRepository): BMIModel = BMIModel(repo)
}
