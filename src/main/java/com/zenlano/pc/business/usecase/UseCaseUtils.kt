/*
 * Runs a block on the given dispatcher and wraps its value in Success, or any throwable in Error
 * carrying errorMessage.
 */
package com.zenlano.pc.business.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

const val USE_CASE_GENERIC_ERROR = "An error happened when executing your use case"

suspend inline fun <reified T: Any> executeUseCaseSafely(
    coroutineDispatcher: CoroutineDispatcher,
    errorMessage: String = USE_CASE_GENERIC_ERROR,
    crossinline block: () -> T
) = withContext(coroutineDispatcher){
   runCatching {
        UseCaseResult.Success(block())
    }.getOrElse {
        UseCaseResult.Error(errorMessage)
    }
}
