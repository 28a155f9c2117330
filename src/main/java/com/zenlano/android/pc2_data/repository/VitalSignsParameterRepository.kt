package com.zenlano.android.pc2_data.repository

import com.zenlano.pc.interfaces.lw.VitalSignParameters

/**
 * Stores a patient's vital-sign alert parameters (the limits of each sign) for an episode.
 */
interface VitalSignsParameterRepository {
    /**
     * The saved parameters of the episode, or null when none are saved.
     */
    fun loadVitalSignsByEpiId(epiId: Int): VitalSignParameters?

    fun saveVitalSigns(vitalSignParameters: VitalSignParameters)

    fun markTaskCompleted(csvId: Int, taskDescription: String, completedFlag: Boolean)
}
