package com.zenlano.pc.interfaces

import com.zenlano.pc.interfaces.formrunner.IVitalSignAnswerValue

/** Looks up the vital-sign answer that a form question names by its id. */
interface IVitalSignAnswerLookup {
    fun getAnswerObject(iD: String?): IVitalSignAnswerValue?
}
