package com.zenlano.pc.interfaces.formrunner

/** A vital-sign answer of a form, as a lookup hands it back. */
interface IVitalSignAnswerValue
