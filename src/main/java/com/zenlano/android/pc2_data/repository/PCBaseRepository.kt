/*
 * Sends failures from coroutines and from plain threads down one path, which logs them and asks
 * the business application to show an error message. Subclasses can run work in ioCoroutineContext
 * or register the instance as a thread's uncaught exception handler.
 */
package com.zenlano.android.pc2_data.repository

import com.zenlano.core.Logger
import com.zenlano.pc.business.BusinessApplication
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

open class PCBaseRepository: Thread.UncaughtExceptionHandler {

    val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO

    val coroutineExceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            sendUnhandledException(exception)
        }
    }

    /**
     * Pairs the IO dispatcher with the handler, so uncaught failures in root coroutines launched
     * with this context reach sendUnhandledException.
     */
    val ioCoroutineContext: CoroutineContext = defaultDispatcher + coroutineExceptionHandler

    override fun uncaughtException(t: Thread, e: Throwable) {
        sendUnhandledException(e)
    }

    private fun sendUnhandledException(exception: Throwable) {
        Logger.wtf("Uncaught PC2_UI Exception", exception)
        BusinessApplication.getApplication().showUnCaughtExceptionErrorMessage(exception)
    }
}
