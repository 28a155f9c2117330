/*
 * Validates the given vital sign types against the repository's model and posts the response to
 * validationResponse; when vsModel is null, null is posted.
 */
package com.zenlano.android.pc2_data.repository

import com.zenlano.pc.business.vitalsigns.VitalSignsValidationResponse
import com.zenlano.pc.interfaces.lw.VitalSignTypes
import kotlin.jvm.internal.Ref

internal fun VitalSignsRepository.validateAllVitalSigns (verifiedTypes: List<VitalSignTypes>) {
    val resp = Ref.ObjectRef<VitalSignsValidationResponse?>()
    resp.element = vsModel?.Validate(verifiedTypes)
    validationResponse.postValue(resp.element)
}
