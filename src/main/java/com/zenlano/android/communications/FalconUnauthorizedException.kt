/*
 * An unchecked exception that forwards its message and cause unchanged to RuntimeException, so
 * callers are not forced to declare or catch it.
 */
package com.zenlano.android.communications

// unauthorised access exceptions
class FalconUnauthorizedException : RuntimeException {

    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(cause: Throwable?) : super(cause)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    companion object {
        // A fixed value keeps the serialized form stable across builds.
        private const val serialVersionUID = -7740880739944933005L
    }
}
