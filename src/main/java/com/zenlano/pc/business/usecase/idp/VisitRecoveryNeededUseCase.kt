/*
 * Asks VisitRecoveryHelper, which is a fresh instance unless one is injected, whether visit
 * recovery is needed, running on the injected dispatcher and wrapping the answer in UseCaseResult.
 */
package com.zenlano.pc.business.usecase.idp

import com.zenlano.pc.business.loginidp.utilities.VisitRecoveryHelper
import com.zenlano.pc.business.usecase.UseCaseResult

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Use case to check if visit recovery is needed.
 */
class VisitRecoveryNeededUseCase @Inject constructor(
    @Named("io") private val coroutineDispatcher: CoroutineDispatcher,
    private val visitRecoveryHelper: VisitRecoveryHelper = VisitRecoveryHelper()
) {
    suspend operator fun invoke(): UseCaseResult<Boolean> {
        return withContext(coroutineDispatcher) {
            try {
                UseCaseResult.Success(
                    visitRecoveryHelper.isRecoveryNeeded()
                )
            } catch (throwable: Throwable) {
                // Any throwable becomes this fixed message, so the original cause is not visible
                // to callers.
                UseCaseResult.Error("Visit Recovery Failed")
            }
        }
    }
}
