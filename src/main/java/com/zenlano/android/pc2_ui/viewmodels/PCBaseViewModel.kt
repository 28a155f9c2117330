/*
 * Base view model that sends UI events to observers and sends failures down one reporting path.
 * Dialogs, toasts and back-press view states are posted to LiveData so they can be sent from any
 * thread, including the IO dispatcher. Uncaught thread errors and coroutine errors in
 * ioCoroutineContext both go through sendUnhandledException, which logs them and shows an
 * app-level error message. Back presses go through a static listener, and setBackListener must set
 * it before onBackPress is called.
 */
package com.zenlano.android.pc2_ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zenlano.android.pc2_ui.ui.base.IBackListener
import com.zenlano.android.pc2_ui.ui.base.data.DialogInfo
import com.zenlano.core.Logger
import com.zenlano.core.ObservableViewModel
import com.zenlano.pc.business.BusinessApplication

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

open class PCBaseViewModel : ObservableViewModel(), Thread.UncaughtExceptionHandler, IBackListener {
    val dispatcherIO = Dispatchers.IO
    private val mDialogInfo = MutableLiveData<DialogInfo>()
    private val mToastInfo = MutableLiveData<Int>()
    private val mViewState = MutableLiveData<ViewState>()
    val coroutineExceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            sendUnhandledException(exception)
        }
    }
    /**
     * Work launched on this context runs on IO and hands any uncaught coroutine failure to the
     * handler above.
     */
    var ioCoroutineContext = dispatcherIO + coroutineExceptionHandler
    var currentState = ViewModelActions()

    enum class ViewState {
        BACK_PRESSED,
    }

    companion object {
        /**
         * Shared by all instances; onBackPress throws UninitializedPropertyAccessException if no
         * listener has been set.
         */
        private lateinit var listener: IBackListener
        fun onBackPress(){
            listener.onBack()
        }
        fun setBackListener(listener: IBackListener) {
            this.listener = listener
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        sendUnhandledException(e)
    }

    override  fun onBack() {
       mViewState.postValue(ViewState.BACK_PRESSED)
    }

    fun observeDialog(): LiveData<DialogInfo> = mDialogInfo
    fun observeToast(): LiveData<Int> = mToastInfo
    fun observeViewState(): LiveData<ViewState> = mViewState
    fun showDialog(dialogInfo: DialogInfo) {
        mDialogInfo.postValue(dialogInfo)
    }
    fun showToast(stringRes: Int) {
        mToastInfo.postValue(stringRes)
    }

    internal fun sendUnhandledException(exception: Throwable) {
        Logger.wtf("Uncaught PC2_UI Exception", exception)
        BusinessApplication.getApplication().showUnCaughtExceptionErrorMessage(exception)
    }

    /**
     * Mutable flags for in-progress validation and save work, both false at first.
     */
    data class ViewModelActions(
        var validationProcessing: Boolean = false,
        var saveProcessing: Boolean = false
    )
}
