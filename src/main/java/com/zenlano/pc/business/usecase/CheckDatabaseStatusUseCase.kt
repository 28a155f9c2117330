/*
 * Reports the application database as Open only when it is non-null and open; a missing database
 * counts as Closed.
 */
package com.zenlano.pc.business.usecase

import com.zenlano.interfaces.IApplication

import javax.inject.Inject

class CheckDatabaseStatusUseCase
@Inject constructor(
    private val application: IApplication
) {

    operator fun invoke(): DatabaseStatus =
        when (application.database != null && application.database.isOpen) {
            true -> DatabaseStatus.Open
            false -> DatabaseStatus.Closed
        }

}
