/*
 * An immutable data class whose nine nullable constructor properties drive the generated equals,
 * hashCode, toString and copy; its dates stay as raw strings.
 */
package com.zenlano.android.pc.db.query.model

import com.zenlano.core.LWBase

import java.io.Serializable

data class MedSetupDo(
        val patientMedSetUpId: Int?,
        val patientId: Int?,
        val clientEpisodeVisitId: Int?,
        val patientMedId: Int?,
        val patientOrderMedId: Int?,
        val startDate: String?,
        val endDate: String?,
        val isSetUp: Boolean?,
        val comments: String?
) : LWBase(), Serializable
