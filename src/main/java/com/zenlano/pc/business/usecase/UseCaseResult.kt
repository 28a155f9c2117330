/*
 * Result wrapper: Success carries data, while Error carries a message and an optional numeric
 * code.
 */
package com.zenlano.pc.business.usecase

sealed interface UseCaseResult<out T: Any> {
    data class Success<T: Any>(val data: T): UseCaseResult<T>
    data class Error(val message: String, val code: Int? = null): UseCaseResult<Nothing>
}
