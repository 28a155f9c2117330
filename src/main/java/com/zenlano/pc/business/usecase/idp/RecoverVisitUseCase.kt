/*
 * Runs visit recovery on the injected dispatcher and reduces the outcome to Success(Unit) or an
 * Error with a fixed message.
 */
package com.zenlano.pc.business.usecase.idp

import com.zenlano.pc.business.loginidp.utilities.VisitRecoveryHelper
import com.zenlano.pc.business.usecase.UseCaseResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Named

class RecoverVisitUseCase @Inject constructor(
	@Named("io") private val coroutineDispatcher: CoroutineDispatcher,
	private val visitRecoveryHelper: VisitRecoveryHelper
) {
	suspend operator fun invoke(): UseCaseResult<*> {
		return withContext(coroutineDispatcher) {
			try {
				visitRecoveryHelper.recoverVisit()
				UseCaseResult.Success(Unit)
			} catch (ex: Throwable) {
				// The caught Throwable is neither logged nor included in the result, so every
				// failure yields the same message.
				UseCaseResult.Error("Visit Recovery Failed")
			}
		}
	}
}
