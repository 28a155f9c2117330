/*
 * Carries a vital-signs validation result: a ResponseType outcome, a message, and an optional sign
 * type and alerts.
 */
package com.zenlano.pc.business.vitalsigns

import com.zenlano.pc.business.presenters.vitalsigns.VitalSignAlertsPresenter
import com.zenlano.pc.interfaces.lw.VitalSignTypes

/**
 * Every property stays mutable after construction, and the sign type and alerts default to null
 * when omitted.
 */
class VitalSignsValidationResponse(
        public var validationResponseType: ResponseType,
        public var ReponseMessage: String,
        public var responseVitalSignType: VitalSignTypes? = null,
        public var generatedAlerts: List<VitalSignAlertsPresenter.VitalSignAlert>? = null) {
    enum class ResponseType {
        NotValidated,
        Validated,
        Incomplete,
        ErrorWithMessage,
        ErrorWithAction,
        RequestNotesEntry,
        DisplayVSAlert,
        VSParametersNull,
        VSParametersNullReadOnly
    }
}
