/*
 * Two singleton states, Open and Closed, returned by the database status check.
 */
package com.zenlano.pc.business.usecase

sealed interface DatabaseStatus {
    object Open: DatabaseStatus
    object Closed: DatabaseStatus
}
