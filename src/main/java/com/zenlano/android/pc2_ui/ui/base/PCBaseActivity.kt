package com.zenlano.android.pc2_ui.ui.base

import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.zenlano.android.core.android.BaseApplication
import com.zenlano.android.pc2_ui.viewmodels.PCBaseViewModel
import com.zenlano.android.ui.base.AppPermissionsUtilities
import com.zenlano.android.ui.base.SyncObject
import com.zenlano.android.ui.controls.HAlertDialog
import com.zenlano.android.ui.controls.HCHBMsgBox
import com.zenlano.android.ui.controls.HDateTimePicker
import com.zenlano.android.ui.controls.HEditAlertDialog
import com.zenlano.android.ui.controls.HProgressDialog
import com.zenlano.android.ui.controls.R
import com.zenlano.android.ui.controls.adapters.ViewlessRecyclerViewAdapter
import com.zenlano.android.ui.utilities.UIUtilities
import com.zenlano.business.resources.LibraryResourceString
import com.zenlano.core.Logger
import com.zenlano.interfaces.HEditAlertDialogResult
import com.zenlano.interfaces.IAppPermissionsResultCallback
import com.zenlano.interfaces.IBasePresenter
import com.zenlano.interfaces.IBaseView
import com.zenlano.interfaces.IMVPViewFactory
import com.zenlano.interfaces.ITextInputValidator
import com.zenlano.interfaces.constants.AppPermission
import com.zenlano.pc.business.BusinessApplication
import com.zenlano.pc.business.PCState
import com.zenlano.pc.business.ResourceString
import com.zenlano.pc.constants.PCConstants
import com.zenlano.pc.constants.ViewTypes

import dagger.android.AndroidInjection
import dagger.android.support.DaggerAppCompatActivity

import java.io.InvalidObjectException

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Base class for all PC2 UI activities. It keeps the shared dialogs alive across
 * pause/resume, drives the session timeout and lock screen, sets up the ActionBar
 * or Toolbar title, and reports uncaught exceptions.
 */
abstract class PCBaseActivity: DaggerAppCompatActivity(),
        IAppPermissionsResultCallback,
        Thread.UncaughtExceptionHandler,
        IBackListener {
    @Inject
    lateinit var viewFactory: IMVPViewFactory

    @Inject
    lateinit var pcState: PCState

    fun close() {
    }

    fun onPermissionGranted() {
    }

    private val LOG_TAG = javaClass.simpleName

    /**
     * If a subclass wants to use MaterialToolBar instead of the
     * default ActionBar, then it should modify the value to true
     */
    var useMaterialToolBar = false

    private var useToolbar = false
    /**
     * When set to true, the RecyclerViews' layout manager state is saved on pause
     */
    private var saveRecyclerViewState = false

    private var appPermissions : List<AppPermission>? = null

    /**
     * Mapping of the view IDs used by this view. In landscape,
     * controlMapLand is used instead when it is set.
     */
    protected val _controlMap: HashMap<Int, Int> = HashMap()
    protected var controlMapLand: HashMap<Int, Int>? = null

    protected var menuHandler: PCBVMenuHandler? = null
    private val mHomeButtonId = android.R.id.home

    private var layoutManagerState: SparseArray<Parcelable>? = null

    val threadLock = SyncObject()
    private var lastUserInteractionInMillis = System.currentTimeMillis()

    var toolBar: Toolbar? = null

    open fun showMessageBox(message: String?){
        showMessageBox(message, arrayOf("Dismiss"), IBaseView.IconType.NONE)
    }

    open fun showMessageBox(message: String?, iconType: IBaseView.IconType?){
        showMessageBox(message, arrayOf("Dismiss"), iconType)
    }

    open fun showMessageBox(title: String?, message: String?, iconType: IBaseView.IconType?){
        showMessageBox(title, message, arrayOf("Dismiss"), iconType)
    }

    /**
     * Show a message box, display options based on the array arguments content. The user
     * will be able to pick one of the options via the return value (index-based)
     */
    fun <U> showMessageBox(message: String?, buttonText: Array<U>, iconType: IBaseView.IconType?): U? {
        return showMessageBox(null, message, buttonText, iconType)
    }

    fun <U> showMessageBox(title: String?,
                           message: String?,
                           buttonText: Array<U>,
                           iconType: IBaseView.IconType?): U? {
        // A null icon type returns null at once, and no box is shown.
        if (iconType == null) {
            return null
        }

        val len = buttonText.size
        val stringArray = arrayOfNulls<String>(len)
        for (i in 0 until len) {
            // Null button elements show as empty buttons, which keeps the indexes lined up with
            // buttonText.
            stringArray[i] = buttonText[i]?.toString() ?: ""
        }

        // Button texts are joined with commas here and split on commas again below, so a text that
        // contains a comma turns into extra buttons and shifts the indexes. For example, ["Yes",
        // "No, thanks"] becomes three buttons: "Yes", "No" and "thanks".
        val text = stringArray.joinToString(separator = ",")
        val result = showMessageBox(title, message ?: "", text, iconType)

        // A result of -1 means no button was picked and maps to null. Otherwise the index picks
        // the element of buttonText at the same position.
        return if (result == -1 || result >= len) {
            null
        } else buttonText[result]
    }

    protected fun showMessageBox(title: String?,
                                 message: String,
                                 buttonText: String,
                                 iconType: IBaseView.IconType): Int {
        val buttons = buttonText.split(",").map{it.trim()}

        Logger.info("Msg", "${if (iconType === IBaseView.IconType.NONE) "" else iconType.name + ": "}$message")

        val box = HCHBMsgBox(this, title, message, buttons.toTypedArray(), 0)

        // While the box is up it sits as threadLock's payload. That is what lets onPause dismiss
        // it and onResume show it again on the new activity.
        threadLock.postToUIAndWait(PC2Runnables.ShowMessageBoxRunnable(
                this,
                box))

        // The result is read back from the payload once the post returns. The cast expects the
        // same type that was posted.
        val returnBox = threadLock.andRemovePayload as HCHBMsgBox
        val selected = returnBox.result

        // Logs the button text only for an in-range index. Anything else, such as -1, is logged as
        // the raw number.
        if (selected >= 0 && selected < buttons.size) {
            Logger.info("Msg", "Result=" + buttons[selected])
        }
        else {
            Logger.info("Msg", "Result=" + selected)
        }

        return selected
    }

    open fun showEditAlertDialog(title: String?, editTextTitle: String?, actionButtonText: String?, inputFilterRegex: String?,
                                 editTextMaxLength: Int, defaultText: String?, textInputValidator: ITextInputValidator?): HEditAlertDialogResult {
        val result = HEditAlertDialog(
            this,
            title,
            editTextTitle,
            actionButtonText,
            inputFilterRegex,
            editTextMaxLength,
            defaultText,
            textInputValidator
        )
        threadLock.postToUIAndWait(PC2Runnables.ShowEditAlertDialogRunnable(
            this,
            result))

        val returnBox = threadLock.andRemovePayload as HEditAlertDialog
        return returnBox.result
    }

    fun showNotification(msg: CharSequence?) {
        threadLock.postToUI(PC2Runnables.ShowNotificationRunnable(this, msg))
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        sendUnhandledException(e)
    }

    /**
     * Logging comes first so the failure is recorded before the error dialog is shown.
     */
    fun sendUnhandledException(exception: Throwable) {
        // Log the exception w/ Base's logger and show the error
        Logger.wtf("Uncaught PC2_UI Exception", exception)

        // Send to Business's error dialog handler - this is the last step
        BusinessApplication.getApplication().showUnCaughtExceptionErrorMessage(exception)
    }

    /**
     * This handles the user interaction events. The use case for the
     * events are when we don't want the session to time out. Therefore,
     * any user interaction with any view of the screen causes this method to get called.
     * After that, we reset the app's timeout service (at most once per second)
     * to ensure the session continues.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()

        // Resets the timeout at most once per 1000 ms. If the base time is 0, taps at 400 ms are
        // ignored. A tap at 1100 ms resets the timeout and moves the base to 1100.
        if (System.currentTimeMillis() >= lastUserInteractionInMillis + 1000) {
            lastUserInteractionInMillis = System.currentTimeMillis()

            (application as BaseApplication).system.resetTimeoutService()
        }
    }

    override fun onPermissionResult(permissionGranted: Boolean) {
        if (permissionGranted) {
            onPermissionGranted()
        }
        else {
            onPermissionDenied()
        }
    }

    private fun onPermissionDenied(){
        AlertDialog.Builder(this, R.style.HCHBBaseAlertDialogTheme)
                .setTitle(LibraryResourceString.AppPermissionsNeeded.toString())
                .setMessage(LibraryResourceString.AppPermissions_OnPermissionDenied.toString())
                .setPositiveButton(LibraryResourceString.ACTION_DISMISS.toString())
                { _: DialogInterface?, _: Int ->
                    threadLock.setViewIsInitializing(false)
                    close()
                }
                .setNegativeButton(LibraryResourceString.AppPermissions.toString()) { _: DialogInterface?, _: Int ->
                    AppPermissionsUtilities.openAppPermissions(this)
                    threadLock.setViewIsInitializing(false)
                    close()
                }
                .show()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val superResult = super.onCreateOptionsMenu(menu)

        // Items are added only when the base class allows the menu and it is non-null. A null
        // menuHandler leaves the menu empty.
        if (menu != null && superResult) {
            createOptionsMenu(menu)
        }

        return superResult
    }

    /**
     * Returns a SearchView to be used for a search action
     * @param menu the menu that contains the search option
     */
    fun createSearchView(menu: Menu?): SearchView {
        val menuItem = menu?.findItem(com.zenlano.android.pc2_ui.R.id.action_search)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // This throws if menu is null or has no action_search item.
        val searchView = menuItem!!.actionView as SearchView
        menuItem.expandActionView()
        menuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true // Return true to expand action view
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Collapsing the search view is treated as a back press.
                this@PCBaseActivity.onBackPressed()
                return true // Return true to collapse action view
            }
        })
        // Int.MAX_VALUE lets the search field take the full toolbar width.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.queryHint = "Search"
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        val searchText = searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        searchText.setBackgroundColor(resources.getColor(com.zenlano.android.pc2_ui.R.color.deviceScreenBlack))
        // These flags ask the keyboard not to offer suggestions for the query.
        searchText.inputType =
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        searchText.setTextColor(resources.getColorStateList(com.zenlano.android.pc2_ui.R.color.search_view_text_color))
        searchView.setBackgroundColor(resources.getColor(com.zenlano.android.pc2_ui.R.color.deviceScreenBlack))
        val closeButton = searchView.findViewById<View>(com.zenlano.android.pc2_ui.R.id.search_close_btn) as ImageView
        // Clears both the text field and the query without submitting it.
        closeButton.setOnClickListener {
            searchText.setText("")
            searchView.setQuery("", false)
        }
        return searchView
    }

    private fun createOptionsMenu(menu: Menu) {
        menuHandler?.setupMenu(menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            // Injection must finish before onSetup, because setDefaultTitle reads pcState.
            AndroidInjection.inject(this)

            // Restart the app if the database is not available.
            if (BusinessApplication.getApplication().database == null) {
                // There is no return here, so onSetup still runs after the restart is requested.
                BusinessApplication.getApplication().restartApplication(500, null)
            }

            onSetup(savedInstanceState)
        } catch (ex: Exception) {
            // The activity can be in an invalid state, e.g. after a relaunch; restart the app in that case.
            if (ex is NullPointerException && !this::pcState.isInitialized){
                Logger.error("PCBaseActivity", "PCState is not initialized")
                finish() //finish and restart the app
                BusinessApplication.getApplication().restartApplication(500, null)
            } else if (ex is RuntimeException && ex.message != null && ex.message.toString().contains("Unmarshalling unknown type code")) {
                Logger.error("PCBaseActivity", "PCBaseActivity In Invalid State, Possibly From Relaunch: " + ex.message)
                finish() //finish and restart the app
                BusinessApplication.getApplication().restartApplication(500, null)
            } else {
                // Other failures are not rethrown. They are logged and reported, and the activity
                // stays open.
                Logger.wtf("Uncaught PC2_UI Exception", ex)
                BusinessApplication.getApplication().showUnCaughtExceptionErrorMessage(ex)
            }
        }
    }

    internal suspend fun startMVPView(viewType: ViewTypes, presenter: IBasePresenter?) {
        viewFactory.startMVPView(viewType, presenter, this)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        Logger.info("MVVM Activity", "Start ${intent?.component?.className}")
        super.startActivityForResult(intent, requestCode)
    }

    override fun startActivity(intent: Intent?) {
        Logger.info("MVVM Activity", "Start ${intent?.component?.className}")
        super.startActivity(intent)
    }

    protected fun onSetup(savedInstanceState: Bundle?) {
        val launchIntent = intent

        // When the extra is missing, the title bar is shown.
        val addTitleBar = launchIntent.getBooleanExtra("BaseView_TitleBarTag", true)

        threadLock.setApplication(application as BaseApplication)

        // Window features must be requested before any content is set, so this has to run from
        // onCreate ahead of the subclass's layout.
        hideLegacyActionBarIfNeeded()

        if (!addTitleBar) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        } else {
            setupSupportActionBar()
        }

    }

    private fun hideLegacyActionBarIfNeeded() {
        // useMaterialToolBar only takes effect if it is set before onCreate reaches onSetup, for
        // example in a property initializer.
        if (useMaterialToolBar) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /**
     * Sets up the legacy ActionBar unless the MaterialToolBar is used.
     */
    protected fun setupSupportActionBar() {
        if(!useMaterialToolBar) {
            setupActionBar()
        }
    }

    /**
     * Setup the ActionBar. This uses the older style with the app icon and the default title.
     */
    private fun setupActionBar() {
        // With no support action bar, as under a theme without one, neither the icon nor the title
        // is set.
        val actionBar = supportActionBar ?: return

        actionBar.setDisplayShowHomeEnabled(true)

        val appIconResourceID = (application as BaseApplication).appIconResourceID
        actionBar.setIcon(appIconResourceID)

        setDefaultTitle(actionBar)
    }

    /**
     * Sets up the Toolbar at the root view.
     *
     * The ToolBar must be defined in the new layout file with the ID: R.id.topMaterialAppBar
     */
    protected open fun setupToolbar() {
        // Call this only after the layout holding topMaterialAppBar has been set, otherwise the
        // lookup finds nothing.
        toolBar = findViewById(R.id.topMaterialAppBar)

        if (toolBar == null) {
            Logger.errorThrowInDebug(LOG_TAG, InvalidObjectException("toolbar cannot be null if using Toolbar instead of ActionBar"))
            return
        }

        setSupportActionBar(toolBar)

        val actionBar: ActionBar? = supportActionBar

        if (actionBar == null) {
            Logger.errorThrowInDebug(LOG_TAG, InvalidObjectException("getSupportActionBar() should not return null if using Toolbar instead of ActionBar"))
            return
        }

        actionBar.setDisplayHomeAsUpEnabled(true)

        setDefaultTitle(actionBar)
    }

    /**
     * Sets up the back-button's onClick to do the same thing in the
     * hardware back button's onBackPressed method.
     */
    protected fun setupBackButton() {
        // This does nothing unless setupToolbar has already assigned toolBar.
        toolBar?.setNavigationOnClickListener {
            PCBaseViewModel.onBackPress()
        }
    }

    /**
     * This is the override event that deals with the Navigation Back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        //If this is the back button - handle it
        if (item.itemId == mHomeButtonId) {
            // The Up button goes to PCBaseViewModel.onBackPress rather than onBackPressed.
            PCBaseViewModel.onBackPress()
            return true
        }

        return super.onOptionsItemSelected(item)

    }

    private fun getToolbarInfo(launchIntent: Intent): IntArray? {
        return launchIntent.getIntArrayExtra("Toolbar_Tag")
    }

    private fun getControlMap(): HashMap<Int, Int> {
        // In landscape, controlMapLand is used only when it is set. Otherwise this falls back to
        // _controlMap.
        if (!UIUtilities.isPortraitOrientation(this) && controlMapLand != null) {
            return controlMapLand as HashMap<Int, Int>
        }

        return _controlMap
    }

    private fun saveRecyclerViewState() {
        val controlMap = getControlMap()

        // Only the values, which are view IDs, are looked up. IDs not found in the current layout
        // are skipped because the result is not a RecyclerView.
        for ((_, value) in controlMap) {
            val view = findViewById<View>(value)

            if (view is RecyclerView) {
                saveRecyclerViewState(view)
            }
        }
    }

    private fun saveRecyclerViewState(recyclerView: RecyclerView) {
        // Only lists with a ViewlessRecyclerViewAdapter are saved. State is keyed by view ID, so a
        // later save for the same ID replaces the earlier one.
        if (recyclerView.adapter is ViewlessRecyclerViewAdapter) {
            if (layoutManagerState == null) {
                layoutManagerState = SparseArray()
            }

            layoutManagerState?.apply {
                this.put(recyclerView.id, recyclerView.layoutManager?.onSaveInstanceState())
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Before the activity is reset/paused/etc, the HAlertDialog, HCHBMsgBox,
        // HProgressDialog and HEditAlertDialog are dismissed and the HDateTimePicker is paused
        val payload = threadLock.payload
        // The payload is dismissed or paused but stays in threadLock, so onResume can bring it
        // back.
        if (payload is HCHBMsgBox) {
            (threadLock.payload as HCHBMsgBox).dismiss()
        } else if (payload is HAlertDialog) {
            (threadLock.payload as HAlertDialog).dismiss()
        } else if (payload is HProgressDialog) {
            (threadLock.payload as HProgressDialog).dismiss()
        } else if (payload is HDateTimePicker) {
            (threadLock.payload as HDateTimePicker).pause()
        } else if (payload is HEditAlertDialog) {
            (threadLock.payload as HEditAlertDialog).dismiss()
        }

        if (saveRecyclerViewState == true) {
            saveRecyclerViewState()
        }

        (application as BaseApplication).canLock(false)
    }

    override fun onResume() {
        super.onResume()

        val payload = threadLock.payload

        // Need to tell the owner of Activity to be the context. If this is not set, then
        // the dialogs display onto the wrong content view (doesn't work correctly) and
        // after the first display, the second display causes a crash due to
        // 'WindowLeaked'
        if (payload is HCHBMsgBox) {
            (threadLock.payload as HCHBMsgBox).resume(this)
        } else if (payload is HAlertDialog) {
            // The owner activity must be set to this activity before show.
            val dialog = (threadLock.payload as HAlertDialog).dialog
            dialog.ownerActivity = this
            (threadLock.payload as HAlertDialog).show() // Means the object already exists
        } else if (payload is HProgressDialog) {
            (threadLock.payload as HProgressDialog).show(this)
        } else if (payload is HDateTimePicker) {
            (threadLock.payload as HDateTimePicker).resume(this)
        } else if (payload is HEditAlertDialog) {
            (threadLock.payload as HEditAlertDialog).resume(this)
        }

        // Setup the Timeout/AppLocked state
        val application = application as BaseApplication
        // canLock(true) comes before the isLocked check, and the timeout service is restarted on
        // every resume.
        application.canLock(true)
        application.system.startTimeoutService()

        if (application.isLocked()) {
            application.system.showLockScreen()
        }

        hideKeyboard()
    }

    /**
     * Clears the focus of a focused text field and hides the soft keyboard.
     *
     * @param view - The view whose window token is used to hide the keyboard
     */
    fun hideKeyboard(view: View? = currentFocus ) {
        // The class is compared exactly, so subclasses of EditText do not match and their focus
        // and keyboard are left as they are.
        val current = this.currentFocus

        if (current?.javaClass == TextInputEditText::class.java ||
            current?.javaClass == EditText::class.java) {
            current.clearFocus()

            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            // The window token comes from the view argument. Its default, currentFocus, is read at
            // call time.
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    private fun setDefaultTitle(actionBar: ActionBar) {
        // Title precedence: during a visit the title is "serviceCode - patientName". With a valid
        // visit but not in it, or with only a valid patient, it is the patient name. Otherwise it
        // is the long app name.
        if (pcState.Visit.isValid) {
            if (pcState.isInVisit) {
                actionBar.title = pcState.Visit.serviceCode + " - " + pcState.Patient.patientName
            } else {
                actionBar.title = pcState.Patient.patientName
            }
        } else if (pcState.Patient.isValid) {
            actionBar.title = pcState.Patient.patientName
        } else {
            actionBar.title = ResourceString.APP_NAME_LONG.toString()
        }
    }

    /**
     * This rethrows the failure from the coroutine rather than reporting it.
     */
    val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        throw exception
    }

    /**
     * Sends coroutine failures to the same logging and error dialog used for uncaught thread
     * exceptions.
     */
    val coroutineExceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        sendUnhandledException(exception)
    }


    fun getToolbar(): Toolbar? {
        return toolBar
    }

    override fun onBack() {
        // Each back pops one fragment entry. The activity itself finishes only when the back stack
        // is empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            goBack()
        }
    }

    fun goBack() {
        val data = Intent()
        data.putExtra("BaseView_PresenterTag", -1)

        // setResult must come before finish for the caller to receive the result.
        setResult(PCConstants.CLOSE_WORKFLOW_COMPLETED, data)
        finish()
    }
}
