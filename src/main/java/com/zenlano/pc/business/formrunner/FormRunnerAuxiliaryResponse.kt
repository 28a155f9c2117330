package com.zenlano.pc.business.formrunner

import com.zenlano.interfaces.constants.Constants

/**
 * The result of saving an auxiliary screen (such as a vital-sign card) that answers a form-runner
 * question: the reading text shown in the answer history, the id stored as the answer, and the
 * status of the save.
 */
class FormRunnerAuxiliaryResponse(
    val historyDisplayReading: String?,
    val answerValue: String?,
    val responseStatus: Constants.ResponseStatus
) {
    constructor(responseStatus: Constants.ResponseStatus) : this(null, null, responseStatus)
}
