/*
 * Serves as the abstract activity base that binds a presenter to on-screen widgets. The presenter
 * is looked up by an id in the launching intent, and its controls reach Android views through
 * integer id maps. onCreate runs fixed setup, parses the intent's control maps and wires listeners
 * onto each mapped view. It then starts the view at once, or first asks for the permissions the
 * presenter requires. Most presenter-facing calls wrap their work in a BVRunnables object and hand
 * it to the shared static ThreadLock: postToUI queues it without waiting, and postToUIAndWait
 * waits, after which a result is read from the runnable or taken from ThreadLock's payload slot. A
 * _viewState field moves between Active, WithChild and Closed and gates back presses, closing and
 * state saving, while saved instance state carries the control maps, spinner contents, list
 * positions and per-control values keyed by Android resource id.
 */
package com.zenlano.android.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.android.core.android.BaseApplication;
import com.zenlano.android.core.android.SpinnerHolder;
import com.zenlano.android.ui.controls.AutoCompleteSearchFilter;
import com.zenlano.android.ui.controls.HAlertDialog;
import com.zenlano.android.ui.controls.HBaseAdapter;
import com.zenlano.android.ui.controls.HBaseExpandableListAdapter;
import com.zenlano.android.ui.controls.HButton;
import com.zenlano.android.ui.controls.HButtonClearable;
import com.zenlano.android.ui.controls.HButtonDate;
import com.zenlano.android.ui.controls.HButtonDateClearable;
import com.zenlano.android.ui.controls.HButtonDateTime;
import com.zenlano.android.ui.controls.HButtonTime;
import com.zenlano.android.ui.controls.HButtonTimeClearable;
import com.zenlano.android.ui.controls.HCHBBereavementDialog;
import com.zenlano.android.ui.controls.HCHBMsgBox;
import com.zenlano.android.ui.controls.HCHBPatientCarePlanInterventionEditDialog;
import com.zenlano.android.ui.controls.HComboBox;
import com.zenlano.android.ui.controls.HDateTimePicker;
import com.zenlano.android.ui.controls.HEditAlertDialog;
import com.zenlano.android.ui.controls.HEditText;
import com.zenlano.android.ui.controls.HLabel;
import com.zenlano.android.ui.controls.HProgressDialog;
import com.zenlano.android.ui.controls.HRadioButton;
import com.zenlano.android.ui.controls.HSeekBar;
import com.zenlano.android.ui.controls.HSpinner;
import com.zenlano.android.ui.controls.IEditTextInput;
import com.zenlano.android.ui.controls.IHTextInput;
import com.zenlano.android.ui.controls.R;
import com.zenlano.android.ui.controls.TouchCanvas;
import com.zenlano.android.ui.controls.ZoneRect;
import com.zenlano.android.ui.controls.adapters.ViewlessRecyclerViewAdapter;
import com.zenlano.android.ui.utilities.UIUtilities;
import com.zenlano.business.BasePresenter;
import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.core.Client;
import com.zenlano.core.DBG;
import com.zenlano.core.HSynchronousUIRunnable;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.core.presenter.PresenterEngine;
import com.zenlano.interfaces.BereavementDialogSelection;
import com.zenlano.interfaces.ExternalViewType;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.HEditAlertDialogResult;
import com.zenlano.interfaces.IAddress;
import com.zenlano.interfaces.IAppPermissionsResultCallback;
import com.zenlano.interfaces.IBaseAdapter;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IMapAPI;
import com.zenlano.interfaces.IMultiSelectTypes;
import com.zenlano.interfaces.IPatientCarePlanInterventionDialogSelection;
import com.zenlano.interfaces.IResourceLookup;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.ITextInputValidator;
import com.zenlano.interfaces.IViewType;
import com.zenlano.interfaces.MVVMViewType;
import com.zenlano.interfaces.OrientationType;
import com.zenlano.interfaces.ViewState;
import com.zenlano.interfaces.constants.AppPermission;
import com.zenlano.interfaces.constants.HCHBApplications;
import com.zenlano.interfaces.events.ITouchView;
import com.zenlano.interfaces.events.IWoundMapTouchEvent;
import com.zenlano.interfaces.exceptions.HControlCastException;
import com.zenlano.interfaces.structs.HPolygon;
import com.zenlano.interfaces.structs.MutuallyExclusivePickerItem;
import com.zenlano.interfaces.structs.PickerItem;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidObjectException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Subclasses supply animation and image resource lookups, the assist flag, the child-view launch
 * step and control maps. Every presenter control id used by the methods below is turned into an
 * Android view id through _controlMap or _controlMapLand before a view is looked up.
 */
public abstract class BaseView extends AppCompatActivity implements IBaseView, IResourceLookup, IWoundMapTouchEvent, ITouchView, IAppPermissionsResultCallback {

    /**
     * Request code given to AppPermissionsUtilities.requestPermission in onCreate.
     * onRequestPermissionsResult does not compare requestCode, so any permission result delivered
     * to this activity is treated as the answer to that request.
     */
    private static final int APP_PERMISSION_REQUEST = 1;
    /**
     * Computed per instance from the runtime class, so log lines from a subclass carry the
     * subclass's simple name rather than BaseView.
     */
    private final String LOG_TAG = getClass().getSimpleName();

    private static final String LAYOUT_MANAGER_STATE = "Layout_Manager_State";
    /**
     * Static, so every BaseView instance in the process shares one lock object. Its payload slot,
     * its UI and business posting, and its initializing flag are therefore process-wide rather
     * than per activity, which is why onPause and onResume can find a dialog left by another
     * instance.
     */
    public final static SyncObject ThreadLock = new SyncObject();

    /**
     * Filled from the presenter at the end of onSetup. A null or empty list makes onCreate call
     * startView immediately; otherwise startView waits for onPermissionResult.
     */
    private List<AppPermission> _appPermissions;
    private static final String DISMISS_BUTTON_TEXT = "Dismiss";

    /**
     * Returned by getResourceID when a presenter id is in neither control map. getControl tests
     * for this value before calling findViewById, so an unmapped id yields null rather than a
     * lookup with -2.
     */
    public static final int NO_RESOURCE_FOUND = -2;

    /**
     * Codes produced by getControlType. saveObject and restoreObject switch on them to decide
     * which value of a widget goes into the saved Bundle and comes back out.
     */
    public static final int ControlType_Unknown = 0;
    public static final int ControlType_TextView = 1;
    public static final int ControlType_EditText = 2;
    public static final int ControlType_Button = 3;
    public static final int ControlType_ImageButton = 4;
    public static final int ControlType_RadioGroup = 5;
    public static final int ControlType_RadioButton = 6;
    public static final int ControlType_CheckBox = 7;
    public static final int ControlType_PullDown = 8;
    public static final int ControlType_SeekBar = 9;
    public static final int ControlType_HComboBox = 10;
    public static final int ControlType_Label = 11;
    public static final int ControlType_TimeButton = 12;
    /**
     * Request codes handled in onActivityResult. PICKER_REQUEST, MULTISELECT_REQUEST,
     * MUTUALLY_EXCLUSIVE_PICKER_REQUEST, MAPS_REQUEST and SETTINGS_REQUEST have their own branches
     * there; any other code that arrives with a non-null Intent is handled as a finished child
     * view.
     */
    public static final int DEFAULT_INTENT_REQUEST_CODE = 100;
    public static final int PICKER_REQUEST = 1001;
    public static final int MULTISELECT_REQUEST = 1002;
    public static final int MUTUALLY_EXCLUSIVE_PICKER_REQUEST = 1003;
    public static final int MAPS_REQUEST = 1004;
    public static final int SOCROC_WORKFLOW_REQUEST = 20007;
    public static final int NON_SOC_VISIT = 20006;
    public static final int NEW_ORDER_WORKFLOW_REQUEST = 20010;
    public static final int OUT_OF_VISIT_WORKFLOW_REQUEST = 20011;
    public static final int SMART_PLOTTING_WORKFLOW_REQUEST = 20012;
    public static final int SMART_PLOTTING_ADD_FREQUENCY = 20013;

    /**
     * Intent extra keys read in onSetup and hideLegacyActionBarIfNeeded. saveControlBundle also
     * writes the two CONTROL keys into the saved Bundle, using the same names the intent uses.
     */
    public static final String BASE_VIEW_TITLEBAR_TAG = "BaseView_TitleBarTag";
    public static final String BASE_VIEW_PRESENTER_TAG = "BaseView_PresenterTag";
    public static final String BASE_VIEW_LAYOUT_TAG = "BaseView_LayoutTag";
    public static final String BASE_VIEW_CONTROL_TAG = "BaseView_ControlTag";
    public static final String BASE_VIEW_CONTROL_LAND_TAG = "BaseView_ControlLandTag";
    public static final String BASE_VIEW_ADAPTER_TAG = "BaseView_AdapterTag";
    public static final String BASE_VIEW_TOOLBAR_TAG = "Toolbar_Tag";

    /**
     * Keys for list positions, expanded groups and spinner state in the saved instance Bundle,
     * written by saveControlBundle and read by restoreControlBundle.
     */
    public static final String BASE_VIEW_GROUP_POSITION_TAG = "Group_Position_Tag";
    public static final String BASE_VIEW_CHILD_POSITION_TAG = "Child_Position_Tag";
    public static final String BASE_VIEW_SPINNER_TAG = "Spinners_tag";
    public static final String BASE_VIEW_EXPANDED_GROUPS_TAG = "Expanded_Groups_Tag";
    public static final int SETTINGS_REQUEST = 1005;
    /**
     * Shared by all instances and guarded by lockLayout inside updateScreenDensity. It stays null
     * until the first call, which seeds it from the display metrics before any setting can
     * override it.
     */
    private static volatile Float _screenDensity = null;  //The density used when creating all views; can be overridden by settings.
    /**
     * Class object used only as the monitor for reads and writes of _screenDensity.
     */
    private static final Class lockLayout = BaseView.class;

    /**
     * Looked up from PresenterEngine in onSetup; a null value there makes the activity finish, and
     * many later paths check it for null before use.
     */
    protected IBasePresenter _presenter;
    protected int _presenterID;
    protected BVMenuHandler _menuHandler;
    protected BVAdapterHandler _adapterHandler;
    protected HFTSCursorAdapterHandler _ftsCursorAdapterHandler;
    /**
     * Maps presenter control ids to Android view ids for portrait. It is filled by
     * setUpResourcePortrait, and getControlMap uses it alone whenever no landscape map exists.
     */
    protected final HashMap<Integer, Integer> _controlMap = new HashMap<>();
    /**
     * Created lazily by setUpResourceLandscape. When non-null, getControlMap returns it instead of
     * _controlMap while the device is in landscape.
     */
    protected HashMap<Integer, Integer> _controlMapLand;
    protected final HashMap<Integer, Object> _adapterMap = new HashMap<>();
    /**
     * Holds spinner items, selection and required flags so restoreControlBundle can refill
     * HSpinner controls after the activity is recreated; replaced wholesale when a saved spinner
     * Bundle is found.
     */
    protected SpinnerHolder _spinnerHolder = new SpinnerHolder();
    protected final HashMap<Integer, Integer> _lengthMap = new HashMap<>();
    /**
     * Receives filtered addresses from MAPS_REQUEST results in onActivityResult; set through
     * setMapListener and null until then, in which case map results are dropped.
     */
    protected IMapAPI _mapListener = null;

    /**
     * Three-valued flag: null until startAdapter or stopAdapter runs, then false after any start
     * and true after any stop. shouldAutomaticallyStartListAdapters reports true only while it is
     * still null.
     */
    private volatile Boolean _isListAdapterStopped = null;

    /**
     * Changed only through setMode, except that it starts here as Active. Once Closed, setMode
     * leaves it unchanged for the rest of this instance.
     */
    protected ViewState _viewState = ViewState.Active;

    /**
     * Applied to the window in preOnCreateSetUp before super.onCreate and passed to
     * ShowKeyboardOnStartupRunnable. The default keeps the soft keyboard hidden and resizes the
     * window when it appears, so a different mode must be in place before onCreate runs.
     */
    protected int _softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

    /**
     * Throttle stamp for onUserInteraction. It starts at construction time, so touches within the
     * first second after construction do not reset the timeout service.
     */
    private long _lastUserInteractionInMillis = System.currentTimeMillis();

    /**
     * Decided from the intent's toolbar extra before super.onCreate, because the no-title window
     * feature must be requested that early. setupSupportActionBar later uses it to choose between
     * Toolbar and legacy ActionBar setup.
     */
    private boolean _useToolbar = false;

    /**
     * Override this in order to specify a particular animation to be used when launching this activity
     * @param id predefined animation
     * @return static animation definition
     */
    protected abstract int getAnimationResourceID(int id);

    /**
     * Whether assist should be blocked for the content of this view
     * @return true to block assist, false to leave it untouched
     */
    protected abstract boolean getAssistDisabled();

    /**
     * Override this to get a valid resource ID for your UI resource image.
     * @param id
     * @return
     */
    public abstract int getImageResourceID(int id);

    /**
     * Kept so that onRestoreInstanceState can push a saved selection index into it and
     * dismissBereavementDialog can close it. Each showBereavementAlertDialog call replaces it with
     * a new dialog.
     */
    private HCHBBereavementDialog bereavementDialog = null;
    //callback mechanism for external views
    private IActivityCallback mExternalViewCallback = null;

    /**
     * Final, so subclasses hook in through onSetup instead. The order matters: density and soft
     * input mode are set before super.onCreate, onSetup needs the created window for
     * setContentView, and startView waits until the presenter's permissions are granted, with
     * onPermissionResult calling it later. When onSetup returns early because no presenter was
     * found, _appPermissions stays null and startView only clears the initializing flag.
     */
    @Override
    protected final void onCreate(Bundle icicle) {
        preOnCreateSetUp();

        super.onCreate(icicle);

        onSetup(icicle);

        if (Utilities.isNullOrEmpty(_appPermissions)) {
            startView();
        } else {
            AppPermissionsUtilities.requestPermission(this, APP_PERMISSION_REQUEST, _appPermissions, this);
        }
    }

    /**
     * Hook run just before startView when every requested permission is granted; empty in this
     * class.
     */
    public void onPermissionGranted() {
    }

    /***
     * should happen very early on, before super.onCreate()
     */
    private void preOnCreateSetUp() {
        // important! we need to do this before anything else if running on Pointcare.
        if ( Client.Client == HCHBApplications.Pointcare)
        {
            // Density is applied before super.onCreate and before any layout is inflated, because
            // updateScreenDensity rewrites the display metrics that inflation reads. Other client
            // applications skip this step and keep the system density.
            updateScreenDensity();
        }

        // Uses the field's current value; with the default, the keyboard stays hidden at start and
        // the window resizes when it is shown.
        getWindow().setSoftInputMode(_softInputMode);
        // supportRequestWindowFeature only takes effect before content is added to the window, so
        // this runs in the pre-create step as well.
        hideLegacyActionBarIfNeeded();
    }

    /***
     * Hide the legacy ActionBar if we are using Toolbar instead of ActionBar
     */
    private void hideLegacyActionBarIfNeeded() {
        // Any non-empty int array counts as a request for a Toolbar. setupToolbar later needs at
        // least two entries and logs an error for a one-element array.
        int[] toolbarResource = getToolbarInfo(getIntent());
        _useToolbar = toolbarResource != null && toolbarResource.length > 0;
        if (_useToolbar) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /**
     * Returns null when the intent has no toolbar extra, which hideLegacyActionBarIfNeeded reads
     * as using the legacy ActionBar.
     */
    private int[] getToolbarInfo(Intent intent) {
        return intent.getIntArrayExtra(BaseView.BASE_VIEW_TOOLBAR_TAG);
    }

    /**
     * Clears the shared initializing flag first, then binds this view to the presenter and queues
     * OnCreateRunnable on the business side. With a null presenter only the flag is cleared and no
     * presenter callback is queued.
     */
    private void startView() {
        ThreadLock.setViewIsInitializing(false);

        if (_presenter != null) {
            _presenter.setView(this);
            ThreadLock.postToBusiness(new BVRunnables.OnCreateRunnable(this));
        }
    }

    /**
     * Package-private check for whether list adapters may still start on their own. As soon as any
     * startAdapter, stopAdapter, startChildAdapter or stopChildAdapter call has run, it returns
     * false for the rest of this instance.
     */
    final boolean shouldAutomaticallyStartListAdapters() {
        return _isListAdapterStopped == null;
    }

    /**
     * Reads everything the launching view packed into the intent. If PresenterEngine has no
     * presenter for the id, which is 0 when the extra is missing, the activity finishes and the
     * remaining setup, including the permission list, is skipped.
     */
    protected void onSetup(Bundle icicle) {
        // Registers this view's application with the shared lock each time any BaseView is set up.
        ThreadLock.setApplication((BaseApplication) getApplication());

        // Created before the presenter check, so menu calls find a non-null handler even when the
        // activity finishes early.
        _menuHandler = new BVMenuHandler(this);

        Intent intent = getIntent();

        //From the calling view:
        boolean showTitleBar = intent.getBooleanExtra(BASE_VIEW_TITLEBAR_TAG, true);

        // Defaults to 0 when the extra is missing; the same tag is later read from a finished
        // child's result Intent to find the child presenter.
        _presenterID = intent.getIntExtra(BASE_VIEW_PRESENTER_TAG, 0);
        _presenter = PresenterEngine.getPresenter(_presenterID);

        if (_presenter == null) {
            this.finish();
            return;
        }

        // Title removal must be requested before setContentView adds content, so it comes before
        // the layout step.
        if (!showTitleBar) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // Runs before setContentView, so findViewById(android.R.id.content) reaches the window's
        // content frame rather than a view inside the layout.
        setAssistDisabled();

        // The layout id extra is optional. Without it nothing is inflated here, and the control
        // wiring below finds no views to attach listeners to.
        if (intent.hasExtra(BASE_VIEW_LAYOUT_TAG))
            setContentView(intent.getIntExtra(BASE_VIEW_LAYOUT_TAG, 0));

        // The action bar is set up after the layout, because the Toolbar variant looks the toolbar
        // view up by id inside it.
        if (showTitleBar) {
            setupSupportActionBar(intent);
        }

        // The landscape map is parsed first so that _controlMapLand exists when the portrait
        // entries are processed; setUpResourcePortrait then wires a view only when no landscape
        // map exists or the device is in portrait. Example: with both maps present and the device
        // in landscape, only landscape ids receive listeners, while both maps are still recorded.
        if (intent.hasExtra(BASE_VIEW_CONTROL_LAND_TAG)) {
            final ViewHashMap controlMapLandscape = new ViewHashMap();
            controlMapLandscape.parseBundle(intent.getBundleExtra(BASE_VIEW_CONTROL_LAND_TAG));

            //Map the base controls.
            for (Entry<Integer, Integer> i : controlMapLandscape.getMap().entrySet())
                setUpResourceLandscape(i.getKey(), i.getValue());
        }

        if (intent.hasExtra(BASE_VIEW_CONTROL_TAG)) {
            final ViewHashMap controlMap = new ViewHashMap();
            controlMap.parseBundle(intent.getBundleExtra(BASE_VIEW_CONTROL_TAG));

            //Map the base controls.
            for (Entry<Integer, Integer> i : controlMap.getMap().entrySet())
                setUpResourcePortrait(i.getKey(), i.getValue());
        }

        // List adapters and FTS cursor adapters are created only when their extras are present,
        // after controls have been mapped and wired.
        if (intent.hasExtra("BaseView_ListAdapterTag")) {
            _adapterHandler = new BVAdapterHandler(intent, this);
        }

        if (intent.hasExtra("BaseView_FTSCursorAdapterTag")) {
            _ftsCursorAdapterHandler = new HFTSCursorAdapterHandler(intent, this);
        }

        //Add your controls here.
        if (intent.hasExtra(BASE_VIEW_ADAPTER_TAG)) {

        }

        //APP PERMISSION
        _appPermissions = _presenter.getRequiredAppPermissions();
    }

    /**
     * Called only when the title bar is shown; the choice between Toolbar and legacy ActionBar was
     * already made before super.onCreate.
     */
    private void setupSupportActionBar(final Intent intent) {
        if (_useToolbar) {
            setupToolbar(intent);
        } else {
            setupActionBar();
        }
    }

    /**
     * Shows the presenter's toolbar icon, translated through getImageResourceID, when the
     * presenter gives one; otherwise the application's icon resource is used. Nothing happens when
     * there is no support action bar.
     */
    private void setupActionBar() {
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true);
            //hchb icon displayed
            ab.setIcon(_presenter.getToolbarIcon() == null ?
                    ((BaseApplication)getApplication()).getAppIconResourceID() : getImageResourceID(_presenter.getToolbarIcon()));
        }
    }

    /**
     * Expects the intent array as [toolbar view id, navigation icon resource]. A shorter array or
     * a missing Toolbar view is reported through errorThrowInDebug and setup stops without an
     * action bar.
     */
    private void setupToolbar(final Intent intent) {
        int[] toolbarInfo = getToolbarInfo(intent);

        if (toolbarInfo == null || toolbarInfo.length < 2) {
            Logger.errorThrowInDebug(LOG_TAG, new InvalidObjectException("toolbar resource id and toolbar navigation icon not specified"));
            return;
        }

        int toolbarId = toolbarInfo[0];
        int toolbarNavIcon = toolbarInfo[1];

        Toolbar toolbar = this.findViewById(toolbarId);
        if (toolbar == null) {
            Logger.errorThrowInDebug(LOG_TAG, new InvalidObjectException("toolbar cannot be null if using Toolbar instead of ActionBar"));
            return;
        }
        //back button icon
        toolbar.setNavigationIcon(toolbarNavIcon);
        //hchb icon displayed
        Integer toolbarIcon = _presenter.getToolbarIcon();
        if (toolbarIcon != null) {
            toolbar.setLogo(getImageResourceID(toolbarIcon));
        }
        // Navigation icon and logo are set on the Toolbar before it becomes the support action
        // bar; home-as-up is then enabled on the resulting bar, which routes through
        // onOptionsItemSelected to onBackPressed.
        setSupportActionBar(toolbar);
        ActionBar abar = getSupportActionBar();
        if (abar == null) {
            Logger.errorThrowInDebug(LOG_TAG, new InvalidObjectException("getSupportActionBar() should not return null if using Toolbar instead of ActionBar"));
        } else {
            abar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /***
     * is the view in the specified mode
     * @param mode the mode (equality) to compare to
     * @return true if equal. false otherwise
     */
    private final boolean isMode(ViewState mode) {
        return _viewState == mode;
    }

    /**
     * isActive true switches to the given mode and false always returns to Active; Closed is
     * terminal. Example: after closeWithAnimation, a late onActivityResult calling
     * setMode(WithChild, false) leaves the state Closed instead of reviving the view.
     */
    private final void setMode(ViewState mode, boolean isActive ) {
        if (isMode(ViewState.Closed))
            return;

        if (isActive)
            _viewState = mode;
        else
            _viewState = ViewState.Active;
    }

    /**
     * True while the shared lock reports processing or this view is busy; onBackPressed returns
     * early in both cases.
     */
    @Override
    public final boolean isProcessing() {
        if (ThreadLock.isProcessing()) {
            return true;
        }

        if (isViewBusy()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isViewBusy() {
        // Only Closed and WithChild count as busy and each such check logs a warning; any other
        // ViewState falls through to false.
        switch (_viewState) {
            case Closed:
            case WithChild:
                Logger.warning("BaseView", "isProcessing() - " + "ViewState");
                return true;
        }

        return false;
    }
    /**
     * Back is forwarded to the presenter on the business side instead of finishing the activity
     * here. With a null presenter nothing happens, so this override never closes the activity by
     * itself.
     */
    @Override
    public void onBackPressed() {
        if (isProcessing()) {
            return;
        }

        if (_presenter != null) {
            ThreadLock.postToBusiness(new BVRunnables.OnBackRunnable(this));

            //Make the noise
            try {
                // The click sound is best effort: a missing decor view is skipped and any
                // exception is swallowed, so it cannot affect the back handling already queued.
                View v = getWindow().peekDecorView();
                if (v != null)
                {
                    v.playSoundEffect(SoundEffectConstants.CLICK);
                }
            } catch (Exception e)
            {
            }
        }
    }

    /**
     * Resets the application timeout at most once per second. Example: with the stamp at 0 ms,
     * touches at 400 ms and 1100 ms reset only at 1100 ms, because 400 is below 0 + 1000 while
     * 1100 is not.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (System.currentTimeMillis() >= _lastUserInteractionInMillis + 1000L) {
            _lastUserInteractionInMillis = System.currentTimeMillis();
            ((BaseApplication) getApplication()).getSystem().resetTimeoutService();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /***
     * Creates the menu with items when the superclass allows the menu to be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are added only when the superclass agrees to show the menu, and the same boolean
        // is returned to the framework.
        final boolean ret = super.onCreateOptionsMenu(menu);

        if (ret) {
            createOptionsMenu(menu);
        }

        return ret;
    }

    private final void createOptionsMenu(Menu menu) {
        _menuHandler.setupMenu(menu);
    }

    /**
     * Does nothing by default; subclasses may override to start an Activity.
     */
    @Override
    public void launchActivity(MVVMViewType type, Map<String, Object> intentData, IActivityCallback callback) {
    }

    /**
     * Passes -1 for both animations, which overrideAnimation treats as no custom transition.
     */
    @Override
    public void startView(IViewType type, IBasePresenter presenter) {
        startViewWithAnimation(type, presenter, -1, -1);
    }

    /**
     * Marks the view WithChild before the subclass launches anything, so isProcessing blocks back
     * presses until onActivityResult returns the state to Active.
     */
    @Override
    public final void startViewWithAnimation(IViewType type, IBasePresenter presenter, int enterAnimation, int exitAnimation) {
        setMode(ViewState.WithChild, true);

        startViewWithAnimationDerived(type, presenter, enterAnimation, exitAnimation);
    }

    /**
     * Subclass launch step that startViewWithAnimation runs after switching the state to
     * WithChild.
     */
    protected abstract void startViewWithAnimationDerived(IViewType type, IBasePresenter presenter, int enterAnimation, int exitAnimation);

    @Override
    public void close() {
        closeWithAnimation(-1, -1);
    }

    /**
     * Repeated calls are ignored once Closed. The state changes before the presenter is told, so
     * isViewBusy already reports busy while the close runnable waits on the UI queue.
     */
    @Override
    public final void closeWithAnimation(int enterAnimation, int exitAnimation) {
        if (isMode(ViewState.Closed)) {
            Logger.info("BaseView", "Close ignored for already closed view");
            return;
        }

        setMode(ViewState.Closed, true);

        if (_presenter != null) {
            //Inform the business layer that we want to shut down
            _presenter.viewHasBeenClosed(true);
        }

        ThreadLock.postToUI(new BVRunnables.OnCloseWithAnimationRunnable(this, enterAnimation, exitAnimation));
    }

    /**
     * Override the pending transition with the given predefined animations.
     * Nothing happens unless both animations are specified.
     *
     * @param enterAnimation
     * @param exitAnimation
     */
    protected final void overrideAnimation(int enterAnimation, int exitAnimation) {
        // Both ids must be given; each is then mapped through the subclass's
        // getAnimationResourceID before being passed to overridePendingTransition.
        if (enterAnimation != -1 && exitAnimation != -1) {
            overridePendingTransition(getAnimationResourceID(enterAnimation),
                    getAnimationResourceID(exitAnimation));
        }
    }


    /**
     * Menu setup is forwarded to _menuHandler; createOptionsMenu later hands the real Menu to the
     * same handler via setupMenu.
     */
    @Override
    public final void setupMenuItem(int groupId, int id, int order, CharSequence text, int iconId, boolean checkable, boolean visible) {
        _menuHandler.addMenuItem(groupId, id, order, text, iconId, checkable, visible);
    }

    @Override
    public final void setupMenuItem(int groupId, int id, int order, CharSequence text, int iconId, boolean checkable) {
        _menuHandler.addMenuItem(groupId, id, order, text, iconId, checkable);
    }

    /**
     * This overload always passes checkable as true and leaves visibility to the handler's own
     * overload.
     */
    @Override
    public final void setupMenuItem(int groupId, int id, int order, CharSequence text, int iconId) {
        _menuHandler.addMenuItem(groupId, id, order, text, iconId, true);
    }

    /**
     * Uses the activity's runOnUiThread rather than ThreadLock, so it does not go through the
     * shared posting queue.
     */
    @Override
    public final void setMenuItemVisible(final int id, final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _menuHandler.setVisible(id, visible);
            }
        });

    }

    /**
     * Runs on the calling thread without posting to the UI, unlike setMenuItemVisible.
     */
    @Override
    public final void changeMenuItemText(int id, CharSequence text) {
        _menuHandler.changeMenuItem(id, text);
    }

    @Override
    public final void setupSubMenuItem(int masterId, int groupId, int id, int order, CharSequence text, boolean isVisible) {
        _menuHandler.setupSubMenuItem(masterId, groupId, id, order, text, isVisible);
    }

    /**
     * Defaults isVisible to true.
     */
    @Override
    public final void setupSubMenuItem(int masterId, int groupId, int id, int order, CharSequence text) {
        setupSubMenuItem(masterId, groupId, id, order, text, true);
    }

    /**
     * Order matters because of Android subclassing: narrower widget types are tested before their
     * bases, such as EditText, CheckBox and RadioButton before Button and TextView. Example: a
     * CheckBox yields ControlType_CheckBox rather than ControlType_Button, and a null control
     * yields ControlType_Unknown.
     */
    protected static int getControlType(Object control) {
        int controlType = ControlType_Unknown;
        if (control != null) {
            if (control instanceof HComboBox)
                controlType = ControlType_HComboBox;
            if (control instanceof HButtonTime)
                controlType = ControlType_TimeButton;
            else if (control instanceof HLabel)
                controlType = ControlType_Label;
            else if (control instanceof EditText)
                controlType = ControlType_EditText;
            else if (control instanceof ImageButton)
                controlType = ControlType_ImageButton;
            else if (control instanceof RadioButton)
                controlType = ControlType_RadioButton;
            else if (control instanceof RadioGroup)
                controlType = ControlType_RadioGroup;
            else if (control instanceof CheckBox)
                controlType = ControlType_CheckBox;
            else if (control instanceof Button)
                controlType = ControlType_Button;
            else if (control instanceof Spinner)
                controlType = ControlType_PullDown;
            else if (control instanceof SeekBar)
                controlType = ControlType_SeekBar;
            else if (control instanceof TextView)
                controlType = ControlType_TextView;
        }

        return controlType;
    }

    /**
     * Always records the mapping, but wires listeners only when landscape data is absent or the
     * device is in portrait, so each view receives listeners from one map only.
     */
    protected void setUpResourcePortrait(int presenterID, int androidId) {
        _controlMap.put(presenterID, androidId);
        //If we have no land info, map it, otherwise check what orientation we are in
        //If we are in landscape, then ignore this.
        if (_controlMapLand == null ||
                _controlMapLand.size() == 0 ||
                UIUtilities.isPortraitOrientation(this))
            setupResource_aux(this, _presenter, null, presenterID, androidId);
    }

    /**
     * Records a landscape mapping, creating the map on first use, and wires the view only while
     * the device is in landscape.
     */
    protected void setUpResourceLandscape(int presenterID, int androidId) {
        if (_controlMapLand == null)
            _controlMapLand = new HashMap<>();

        _controlMapLand.put(presenterID, androidId);

        //Check what orientation we are in.
        //If we are in portrait, then ignore this.
        if (!UIUtilities.isPortraitOrientation(this)) {
            setupResource_aux(this, _presenter, null, presenterID, androidId);
        }
    }

    /**
     * Finds the view in vg when one is given, else in the activity, and attaches listeners by
     * type; a missing view is skipped silently. Branch order matters: IHTextInput comes before
     * plain EditText, HRadioButton before RadioButton, and the date and time buttons before the
     * generic clickable branch. That generic branch takes any clickable view that is not an
     * AdapterView, so only AdapterViews reach the ExpandableListView and ListView branches.
     */
    protected void setupResource_aux(IResourceLookup control,
                                     IBasePresenter presenter,
                                     ViewGroup vg,
                                     int presenterID,
                                     int androidId) {

        View c;
        if (vg != null)
            c = vg.findViewById(androidId);
        else
            c = this.findViewById(androidId);

        if (c != null) {
            // Inputs implementing IHTextInput get both a text watcher and an editor action
            // listener, each keyed by the presenter id passed in.
            if (c instanceof IHTextInput) {
                IHTextInput edit = (IHTextInput) c;
                edit.addTextChangedListener(new BVListeners.EditTextWatcher(this, presenter, presenterID));
                edit.setOnEditorActionListener(new BVListeners.EditorActionListener(this, presenter, presenterID));
            } else if (c instanceof EditText) {
                EditText edit = (EditText) c;
                UIUtilities.addSingleLineInputFilterIfNeeded(edit);
                edit.setOnEditorActionListener(new BVListeners.EditorActionListener(this, presenter, getIdFromResourceID(edit.getId())));
            } else if (c instanceof ImageButton)
                ((ImageButton) c).setOnClickListener(new BVListeners.ImageClickListener(this, control, presenter));
            else if (c instanceof HRadioButton) {
                ((HRadioButton) c).setOnCheckedChangeListener(new BVListeners.CheckClickListener(this, control, presenter));
                ((RadioButton) c).setOnClickListener(new BVListeners.RadioClickListener(this, control, presenter));
            } else if (c instanceof RadioButton)
                ((RadioButton) c).setOnClickListener(new BVListeners.RadioClickListener(this, control, presenter));
            else if (c instanceof CheckBox) {
                ((CheckBox) c).setOnCheckedChangeListener(new BVListeners.CheckClickListener(this, control, presenter));
            } else if (c instanceof HButtonDateTime)
                ((HButtonDateTime) c).setOnClickListener(new BVListeners.DateTimeClickListener(this, control, presenter));
            else if (c instanceof HButtonDate)
                ((HButtonDate) c).setOnClickListener(new BVListeners.DateTimeClickListener(this, control, presenter));
            else if (c instanceof HButtonTime)
                ((HButtonTime) c).setOnClickListener(new BVListeners.DateTimeClickListener(this, control, presenter));
            else if (c instanceof HButtonClearable) {
                // Get the actual button to set the click listener.  If for some reason the HButtonClearable is
                // not seen as one of the known classes, then this is an error!
                HButton selectButton;
                // A clearable button exposes an inner select button; only the date and time
                // variants are handled, and any other subclass is reported through
                // errorThrowInDebug and left with no listeners.
                if (c instanceof HButtonDateClearable)
                    selectButton = ((HButtonDateClearable) c).getDateButton();
                else if (c instanceof HButtonTimeClearable)
                    selectButton = ((HButtonTimeClearable) c).getTimeButton();
                else {
                    Logger.errorThrowInDebug(LOG_TAG, new InvalidObjectException("Unknown instance of HButtonClearable"));
                    return;
                }
                // The inner button opens the picker, while the clear button gets a separate clear
                // listener built on the same lookup and presenter.
                selectButton.setOnClickListener(new BVListeners.DateTimeClickListener(this, control, presenter));
                ((HButtonClearable) c).getClearButton().setOnClickListener(new BVListeners.DateTimeClearClickListener(this, control, presenter));
            } else if (c instanceof SeekBar)
                ((SeekBar) c).setOnSeekBarChangeListener(new BVListeners.SeekBarListener(this, control, presenter));
            else if (c instanceof TabHost) {
                // getTabWidget returns null until setup has run, so setup and the tab listener are
                // applied only the first time a TabHost is wired.
                TabHost t = (TabHost) c;
                if (t.getTabWidget() == null) {
                    t.setup();
                    t.setOnTabChangedListener(new BVListeners.TabChangedListener(this, control, presenter, presenterID));
                }
            } else if (c instanceof AutoCompleteSearchFilter) {
                assignAutoCompleteTextViewListeners((AutoCompleteSearchFilter) c, presenterID);
            }
            // If the view is clickable and not an AdapterView, apply a standard click listener
            else if (c instanceof View && !(c instanceof AdapterView) && c.isClickable())
                c.setOnClickListener(new BVListeners.ButtonClickListener(this, control, presenter));
            else if (c instanceof ExpandableListView) {
                // One ExpandableListener handles child, group, expand, collapse and long clicks,
                // and keeps a reference to its list through setListView.
                ExpandableListView view = ((ExpandableListView) c);
                BVListeners.ExpandableListener listener = new BVListeners.ExpandableListener(this);
                view.setOnChildClickListener(listener);
                view.setOnGroupClickListener(listener);
                view.setOnGroupExpandListener(listener);
                view.setOnGroupCollapseListener(listener);
                view.setOnItemLongClickListener(listener);

                listener.setListView(view);
            } else if (c instanceof ListView) {
                ListView view = (ListView) c;

                BVListeners.ListItemListener listener = new BVListeners.ListItemListener(this);
                view.setOnItemClickListener(listener);
                view.setOnItemLongClickListener(listener);
            }
        }
    }

    /**
     * Assigns the item click, editor action, search and clear listeners of an AutoCompleteSearchFilter.
     *
     * @param control
     * @param presenterID
     */
    private void assignAutoCompleteTextViewListeners(AutoCompleteSearchFilter control, int presenterID) {
        // All four listeners are built with this view's own _presenter and the given presenter id,
        // not with the presenter passed to setupResource_aux.
        control.getAutoCompleteTextView().setOnItemClickListener(new BVListeners.HAutoCompleteTextViewItemListener(this, _presenter, presenterID, control));
        control.getAutoCompleteTextView().setOnEditorActionListener(new BVListeners.EditorActionListener(this, _presenter, presenterID));
        control.getSearchButton().setOnClickListener(new BVListeners.HAutoCompleteTextViewSearchListener(this, _presenter, presenterID, control));
        control.getClearButton().setOnClickListener(new BVListeners.HAutoCompleteTextViewClearListener(this, _presenter, presenterID));
    }

    /**
     * Wires each entry of a ControlMap inside vg, passing the map itself as the IResourceLookup
     * and the map's presenter to the listeners.
     */
    protected void setupResourceControlMap(ViewGroup vg, final ControlMap controlMap) {
        int presenterID;
        int androidId;

        for (Entry<Integer, Integer> i : controlMap.getMap().entrySet()) {
            presenterID = i.getKey();
            androidId = i.getValue();
            setupResource_aux(controlMap, controlMap.getPresenter(), vg, presenterID, androidId);
        }
    }

    /**
     * Reverse lookup by linear scan over the current orientation's map. An input of -1 comes back
     * as -1, and an unknown id throws IllegalArgumentException. If two presenter ids map to the
     * same Android id, the first met in HashMap iteration order wins.
     */
    @Override
    public final int getIdFromResourceID(int androidId) {
        int foundId = -1;
        if (androidId != -1) {
            final HashMap<Integer, Integer> map = getControlMap();
            Boolean foundIt = Boolean.FALSE;
            for (final Entry<Integer, Integer> i : map.entrySet()) {
                if (i.getValue() == androidId) {
                    foundId = i.getKey();
                    foundIt = true;
                    break;
                }
            }

            if (!foundIt)
                throw new IllegalArgumentException("Invalid resource ID=" + androidId);
        }

        return foundId;
    }

    /**
     * Searches the portrait map first and falls back to the landscape map regardless of current
     * orientation; when neither holds the id it logs an error and returns NO_RESOURCE_FOUND.
     */
    @Override
    public int getResourceID(int presenterID) {
        Integer resourceID = _controlMap.get(presenterID);

        if (resourceID == null && _controlMapLand != null) {
            resourceID = _controlMapLand.get(presenterID);
        }

        if (resourceID == null) {
            String msg = "Presenter ID " +presenterID + " is not mapped to an Android resouce ID.";
            Logger.error("BaseView", msg);
            return NO_RESOURCE_FOUND;
        }
        return resourceID;
    }

    /**
     * Returns null for an unmapped id, a missing view, or a view of the wrong type. A wrong type
     * is logged with HControlCastException's message rather than thrown.
     */
    @Override
    public <T> T getControl(int presenterId, Class<T> type) {
        final Object control = getControl(presenterId);
        if (control == null) {
            return null;
        }

        try {
            return type.cast(control);
        } catch (ClassCastException e) {
            Logger.error("BaseView", HControlCastException.buildMsg(presenterId, control, type));
            return null;
        }
    }

    /**
     * Calls findViewById directly, so it belongs on the UI thread; presenter-side callers reach it
     * through the posted runnables. A mapped id whose view is absent logs a warning and returns
     * null.
     */
    protected Object getControl(int presenterID) {
        final int androidId = getResourceID(presenterID);
        if (androidId == BaseView.NO_RESOURCE_FOUND) {
            return null;
        }

        Object control = findViewById(androidId);
        if (control == null) {
            Logger.warning("BaseView.getControl", "View ID " + androidId + " (presenter ID " + presenterID + ") not found.");
        }

        return control;
    }

    @Override
    public IBasePresenter getPresenter() {
        return _presenter;
    }

    /**
     * Queued without waiting, so the presenter continues before the check state has changed.
     */
    @Override
    public void setCheckButton(int presenterID, boolean checked) {
        ThreadLock.postToUI(new BVRunnables.SetCheckButtonRunnable(this, presenterID, checked));
    }

    /**
     * Blocks through postToUIAndWait and then returns the value the runnable stored, so the read
     * happens on the UI side even when the caller is a business thread.
     */
    @Override
    public boolean isChecked(int presenterID) {
        BVRunnables.GetCheckedRunnable runnable = new BVRunnables.GetCheckedRunnable(this, presenterID);
        ThreadLock.postToUIAndWait(runnable);
        return runnable.getResult();
    }

    /**
     * Package-private UI-side read for check state; an unmapped, missing or non-Checkable control
     * reads as false.
     */
    Boolean getCheckedActual(int presenterId) {
        final Checkable checkable = getControl(presenterId, Checkable.class);
        return checkable == null ? false : checkable.isChecked();
    }

    @Override
    public String getEditText(int presenterID) {
        BVRunnables.GetEditTextRunnable runnable = new BVRunnables.GetEditTextRunnable(this, presenterID);
        ThreadLock.postToUIAndWait(runnable);
        return runnable.getResult();
    }

    /**
     * Reads the view on the calling thread; a missing control or anything that is not an EditText
     * yields 0.
     */
    @Override
    public int getCurrentCursorPosition(int presenterId) {
        final View view = getControl(presenterId, View.class);

        if (view instanceof EditText) {
            return ((EditText) view).getSelectionStart ();
        }

        return 0;
    }

    /**
     * Strips line breaks only for single-line inputs: when neither multi-line flag is set in the
     * input type, each run of CR and LF becomes one space before trimming. Example: the text a,
     * CR, LF, b and a trailing space returns "a b" from a single-line field, but keeps the CR and
     * LF from a multi-line field. Any control other than EditText or HComboBox throws
     * ClassCastException, and null text returns an empty string.
     */
    String getEditTextActual(int presenterID) {
        final Object control = getControl(presenterID);
        final CharSequence text;
        final boolean removeCRLF;
        if (control instanceof EditText) {
            removeCRLF = (((EditText)control).getInputType()
                    & (InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE)) == 0;
            text = ((EditText)control).getText();
        } else if (control instanceof HComboBox) {
            removeCRLF = true;
            text = ((HComboBox)control).getText();
        } else {
            throw new ClassCastException(HControlCastException.buildMsg(presenterID, control, EditText.class, HComboBox.class));
        }

        return text != null ? (removeCRLF ?
                text.toString().replaceAll("[\r\n]+", " ").trim() :
                text.toString().trim()) : "";
    }

    @Override
    public void goToListPosition(int presenterID, int position) {
        ThreadLock.postToUI(new BVRunnables.SetListSelection(this, presenterID, position));
    }

    @Override
    public void goToListPosition(int presenterID, int position, int offset) {
        ThreadLock.postToUI(new BVRunnables.SetListSelection(this, presenterID, position, offset));
    }

    /**
     * Null text becomes an empty string before queuing, so the UI runnable never receives null;
     * the drawable overload below does the same.
     */
    @Override
    public void setText(int presenterID, String text) {
        if (text == null) {
            text = "";
        }
        ThreadLock.postToUI(new BVRunnables.SetTextRunnable(this, text, presenterID));
    }

    @Override
    public void setText(int presenterID, String text, int drawableID) {
        if (text == null) {
            text = "";
        }
        ThreadLock.postToUI(new BVRunnables.SetTextRunnable(this, text, presenterID, drawableID));
    }

    /**
     * Unlike setText, null text is passed to the runnable unchanged.
     */
    @Override
    public void setAutoCompleteSearchFilterText(int presenterID, String text) {
        ThreadLock.postToUI(new BVRunnables.SetAutoCompleteSearchFilterText(this, text, presenterID));
    }

    @Override
    public void clearAutoCompleteSearchFilter(int presenterID) {
        ThreadLock.postToUI(new BVRunnables.ClearAutoCompleteSearchFilterRunnable(this, presenterID));
    }

    /**
     * The index overload and the group/child overload build the same runnable type with different
     * addressing; both turn null text into an empty string first.
     */
    @Override
    public void setListItemText(int presenterID, int index, int childPresenterID, String text) {
        if (text == null)
            text = "";

        ThreadLock.postToUI(new BVRunnables.SetListItemTextRunnable(this, presenterID, index, childPresenterID, text));
    }

    @Override
    public void setListItemText(int presenterID, int groupIndex, int childIndex, int childPresenterID, String text) {
        if (text == null)
            text = "";

        ThreadLock.postToUI(new BVRunnables.SetListItemTextRunnable(this, presenterID, groupIndex, childIndex, childPresenterID, text));
    }

    @Override
    public void setListItemVisiblity(int presenterID, int index, int childPresenterID,
                                     VisibilityType visible) {
        ThreadLock.postToUI(new BVRunnables.SetListItemVisibilityRunnable(this, presenterID, index, childPresenterID, visible));
    }

    @Override
    public void setListItemVisiblity(int presenterID, int groupIndex, int childIndex,
                                     int childPresenterID, VisibilityType visible) {
        ThreadLock.postToUI(new BVRunnables.SetListItemVisibilityRunnable(this, presenterID, groupIndex, childIndex, childPresenterID, visible));
    }

    @Override
    public void setListItemChipGroup(int presenterID, int index, int childPresenterID, int selected) {
        ThreadLock.postToUI(new BVRunnables.SetListItemChipGroupRunnable(this, presenterID, index, childPresenterID, selected));
    }

    @Override
    public void setListItemChipGroup(int presenterID, int groupId, int childId, int childPresenterID, int selected) {
        ThreadLock.postToUI(new BVRunnables.SetListItemChipGroupRunnable(this, presenterID, groupId, childId, childPresenterID, selected));
    }

    @Override
    public void setListItemInputValidator(int presenterID, int index, int childPresenterID,
                                          ITextInputValidator validator) {
        ThreadLock.postToUI(new BVRunnables.SetListItemInputValidatorRunnable(this, presenterID, index, childPresenterID,
                validator));
    }

    @Override
    public void setListItemInputValidator(int presenterID, int groupIndex, int childIndex,
                                          int childPresenterID, ITextInputValidator validator) {
        ThreadLock.postToUI(new BVRunnables.SetListItemInputValidatorRunnable(this, presenterID, groupIndex, childIndex,
                childPresenterID, validator));
    }

    @Override
    public void clearListItemChipGroup(int presenterID, int index, int childPresenterID) {
        ThreadLock.postToUI(new BVRunnables.ClearListItemChipGroupRunnable(this, presenterID, index, childPresenterID));
    }

    @Override
    public void clearListItemChipGroup(int presenterID, int groupIndex, int childIndex, int childPresenterID) {
        ThreadLock.postToUI(new BVRunnables.ClearListItemChipGroupRunnable(this, presenterID, groupIndex, childIndex, childPresenterID));
    }

    @Override
    public void setListItemViewEnable(int presenterID, int index, int childPresenterID, boolean isEnabled) {
        ThreadLock.postToUI(new BVRunnables.SetListItemViewEnableRunnable(this, presenterID, index, childPresenterID, isEnabled));
    }

    @Override
    public void setListItemViewEnable(int presenterID, int groupIndex, int childIndex, int childPresenterID, boolean isEnabled) {
        ThreadLock.postToUI(new BVRunnables.SetListItemViewEnableRunnable(this, presenterID, groupIndex, childIndex, childPresenterID, isEnabled));
    }

    @Override
    public void setListItemViewFocus(int presenterID, int index, int childPresenterID, boolean isFocusable) {
        ThreadLock.postToUI(new BVRunnables.SetListItemViewFocusRunnable(this, presenterID, index, childPresenterID, isFocusable));
    }

    @Override
    public void setListItemViewFocus(int presenterID, int groupIndex, int childIndex, int childPresenterID, boolean isFocusable, boolean showKeyboard) {
        ThreadLock.postToUI(new BVRunnables.SetListItemViewFocusRunnable(this, presenterID, groupIndex, childIndex, childPresenterID, isFocusable, showKeyboard));
    }

    @Override
    public void setFocus(int presenterID, boolean isFocusable) {
        ThreadLock.postToUI(new BVRunnables.SetFocusRunnable(presenterID, this, isFocusable));
    }

    @Override
    public void setTag(int presenterID, Object tag) {
        ThreadLock.postToUI(new BVRunnables.SetTagRunnable(this, tag, presenterID));
    }

    @Override
    public void setTextHtml(int presenterID, String html) {
        ThreadLock.postToUI(new BVRunnables.SetTextHtmlRunnable(this, html, presenterID));
    }

    @Override
    public void setTextColor(int presenterID, int color) {
        ThreadLock.postToUI(new BVRunnables.SetTextColorRunnable(this, presenterID, color));
    }

    /**
     * The validator and the filters below are only queued; they apply to input from the moment the
     * UI runnable has run.
     */
    @Override
    public void setTextInputValidator(int presenterId, final ITextInputValidator validator) {
        ThreadLock.postToUI(new BVRunnables.SetTextInputValidatorRunnable(this, presenterId, validator));
    }

    @Override
    public void setMaxLength(int presenterId, int max) {
        ThreadLock.postToUI(new BVRunnables.SetMaxLengthRunnable(this, presenterId, max));
    }

    @Override
    public void setTextInputCharactersFilter(int presenterId, final String regexString) {
        ThreadLock.postToUI(new BVRunnables.setTextInputCharactersFilterRunnable(this, presenterId, regexString));
    }

    @Override
    public void setTextInputCharactersFilter(int presenterId, final String regexString, final String excludedChars) {
        ThreadLock.postToUI(new BVRunnables.setTextInputCharactersFilterRunnable(this, presenterId, regexString, excludedChars));
    }

    @Override
    public void setMaxDecimalPlaces(final int presenterId, final int decimalPlaces) {
        ThreadLock.postToUI(new BVRunnables.SetMaxDecimalPlacesRunnable(this, decimalPlaces, presenterId));
    }

    /**
     * The tab calls all pass distinctId through to their runnables together with the tab's view id
     * and order.
     */
    @Override
    public void addTab(int presenterId, int viewId, int order, String distinctId) {
        ThreadLock.postToUI(new BVRunnables.AddTabRunnable(this, distinctId, presenterId, viewId, order));
    }

    @Override
    public void hideTab(int presenterId, int viewId, int order, String distinctId) {
        ThreadLock.postToUI(new BVRunnables.HideTabRunnable(this, distinctId, presenterId, viewId, order));
    }

    @Override
    public void showTab(int presenterId, int viewId, int order, String distinctId) {
        ThreadLock.postToUI(new BVRunnables.ShowTabRunnable(this, distinctId, presenterId, viewId, order));
    }

    /**
     * The shorter overload passes a null insertIndex to the same AddTableRow runnable.
     */
    @Override
    public void addTableRow(int id, int layoutId, boolean visible, Object rowObject, IViewType viewType, IBasePresenter presenter) {
        ThreadLock.postToUI(new BVRunnables.AddTableRow(this, id, layoutId, visible, rowObject, viewType, presenter, null));
    }

    @Override
    public void addTableRow(int id, int layoutId, boolean visible, Object rowObject, IViewType viewType, IBasePresenter presenter, final Integer insertIndex) {
        ThreadLock.postToUI(new BVRunnables.AddTableRow(this, id, layoutId, visible, rowObject, viewType, presenter, insertIndex));
    }

    @Override
    public void addRadioButtons(int id, IBasePresenter presenter, final Map<Object, String> items, Object selection) {
        ThreadLock.postToUI(new BVRunnables.AddRadioButtons(this, id, presenter, items, selection));
    }

    @Override
    public void removeTableRows(int tableId) {
        ThreadLock.postToUI(new BVRunnables.RemoveTableRows(this, tableId));
    }

    @Override
    public void removeTableRows(int id, IBaseView view) {
        ThreadLock.postToUI(new BVRunnables.RemoveTableRow(this, id, view));
    }

    /**
     * The anonymous runnable captures id, column and flag; if the id does not map to a
     * TableLayout, getControl returns null and nothing changes.
     */
    @Override
    public void collapseTableRowColumn(int id, final int column, final boolean collapsed) {
        ThreadLock.postToUI(new Runnable() {
            @Override
            public void run() {
                TableLayout layout = getControl(id, TableLayout.class);
                if (layout != null) {
                    layout.setColumnCollapsed(column, collapsed);
                }
            }
        });
    }

    @Override
    public void stretchTableRowColumns(int id, final boolean stretch) {
        ThreadLock.postToUI(new Runnable() {
            @Override
            public void run() {
                TableLayout layout = getControl(id, TableLayout.class);
                if (layout != null) {
                    layout.setStretchAllColumns(stretch);
                }
            }
        });
    }

    @Override
    public void setTableRowText(int parentId, int index, int childId, String text) {
        ThreadLock.postToUI(new BVRunnables.SetTableRowText(this, parentId, index, childId, text));
    }

    @Override
    public void setTableRowImage(int parentId, int index, int childId, int resourceId) {
        ThreadLock.postToUI(new BVRunnables.SetTableRowImage(this, parentId, index, childId, resourceId));
    }

    @Override
    public void setCurrentTab(int presenterId, int position) {
        ThreadLock.postToUI(new BVRunnables.SetCurrentTabRunnable(this, presenterId, position));
    }

    /**
     * This overload passes showTime as false.
     */
    @Override
    public void setDateTime(int presenterID, HDateTime dt) {
        ThreadLock.postToUI(new BVRunnables.SetDateTimeRunnable(this, dt, presenterID, false));
    }

    @Override
    public void setDateTime(int presenterID, HDateTime dt, boolean showTime) {
        ThreadLock.postToUI(new BVRunnables.SetDateTimeRunnable(this, dt, presenterID, showTime));
    }

    @Override
    public void setHintOnEmptyText(int presenterId, String text) {
        ThreadLock.postToUI(new BVRunnables.SetHintOnEmptyRunnable(this, text, presenterId));
    }

    @Override
    public void setImage(int presenterID, int imageId) {
        ThreadLock.postToUI(new BVRunnables.SetImageRunnable(this, imageId, presenterID));
    }

    @Override
    public void setImage(int presenterID, byte[] imageData) {
        ThreadLock.postToUI(new BVRunnables.SetImageDataRunnable(this, imageData, presenterID));
    }

    /**
     * Converts the presenter's VisibilityType to an Android constant on the calling thread:
     * VISIBLE and INVISIBLE map directly, and every other value becomes GONE.
     */
    @Override
    public void setVisible(int presenterID, VisibilityType visible) {
        final int androidVisibility;
        if (visible == VisibilityType.VISIBLE) {
            androidVisibility = View.VISIBLE;
        } else if (visible == VisibilityType.INVISIBLE) {
            androidVisibility = View.INVISIBLE;
        } else {
            androidVisibility = View.GONE;
        }
        ThreadLock.postToUI(new BVRunnables.SetVisibleRunnable(this, androidVisibility, presenterID));

    }

    @Override
    public void setEnabled(int presenterID, boolean enable) {
        ThreadLock.postToUI(new BVRunnables.SetEnabledRunnable(this, presenterID, enable));
    }

    @Override
    public void setComboBoxTextInputAllowed(int id, boolean allowCustomInput) {
        ThreadLock.postToUI(new BVRunnables.SetComboTextEnabledRunnable(this, id, allowCustomInput));
    }

    @Override
    public void setError(final int presenterId, final String errorMessage) {
        ThreadLock.postToUI(new BVRunnables.SetErrorRunnable(this, presenterId, errorMessage));
    }

    /**
     * Blocks through postToUIAndWait and returns the enabled flag stored by the runnable.
     */
    @Override
    public boolean getEnabled(final int presenterID) {
        BVRunnables.GetEnabledRunnable runnable = new BVRunnables.GetEnabledRunnable(this, presenterID);
        ThreadLock.postToUIAndWait(runnable);
        return runnable.getResult();
    }

    /**
     * A missing or non-View control reads as false.
     */
    Boolean getEnabledActual(int presenterID) {
        final View control = getControl(presenterID, View.class);
        return control == null ? false : control.isEnabled();
    }

    @Override
    public void setProgressPercent(int presenterID, int percent) {
        ThreadLock.postToUI(new BVRunnables.SetProgressRunnable(this, presenterID, percent));
    }

    @Override
    public void setSeekBarPosition(int presenterID, int progress) {
        ThreadLock.postToUI(new BVRunnables.SetSeekPositionRunnable(this, presenterID, progress));
    }


    @Override
    public void setSeekBarMax(int presenterID, int max) {
        ThreadLock.postToUI(new BVRunnables.SetSeekMaxRunnable(this, presenterID, max));
    }

    @Override
    public void setDropDownListSetSelection(int presenterID, int index) {
        setDropDownListSetSelection(presenterID, index, true);
    }

    @Override
    public void setDropDownListSetSelection(final int controlId, int selection, boolean fireOnSelected) {
        ThreadLock.postToUI(new BVRunnables.SetDropDownListSelectionRunnable(this, controlId, selection));
    }

    @Override
    public String getDropDownListSelectedText(final int controlId) {
        BVRunnables.GetDropDownSelection runnable = new BVRunnables.GetDropDownSelection(this, controlId);
        ThreadLock.postToUIAndWait(runnable);
        return runnable.getResult();
    }

    /**
     * Returns null when the spinner is missing or has no selected item; otherwise the selected
     * item's toString.
     */
    String getDropDownListSelectedTextActual(final int controlId) {
        final Spinner spinner = getControl(controlId, Spinner.class);
        return spinner != null && spinner.getSelectedItem() != null ? spinner.getSelectedItem().toString() : null;
    }

    /**
     * Copies the array into a list, so a null or empty array gives an empty list. This overload
     * always selects index 0, marks the list required and passes no none value.
     */
    @Override
    public void setDropDownListItems(int presenterID, String[] items) {
        List<String> list = new ArrayList<>();
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                list.add(items[i]);
            }
        }
        setDropDownListItems(presenterID, list, 0, true);
    }

    @Override
    public void setDropDownListItems(int presenterID, List<String> items, int selection, boolean required) {
        setDropDownListItems(presenterID, items, selection, required, null);
    }

    @Override
    public void setDropDownListItems(int presenterID, List<String> items, int selection, boolean required, String noneValue) {
        ThreadLock.postToUI( new BVRunnables.DropDownListItemsRunnable(this, presenterID, items, selection, required, noneValue));
    }

    @Override
    public <T> void setDropDownListItems(int presenterId, List<T> pickerItems) {
        ThreadLock.postToUI(new BVRunnables.SetDropDownListItemsRunnable<T>(presenterId, this, pickerItems));
    }

    /**
     * Blocks until the menu closes. The chosen index comes back through ThreadLock's payload; a
     * null payload is read as a cancel and returns -1, and an empty array returns -1 without
     * showing anything.
     */
    @Override
    public int showContextMenu(String title, String[] items) {
        if (items.length == 0) {
            return -1;
        }
        ThreadLock.postToUIAndWait(new BVRunnables.ContextMenuRunnable(this, title, items));
        if (ThreadLock.getPayload() == null) //user canceled
        {
            return -1;
        }
        return (Integer) ThreadLock.getAndRemovePayload();
    }

    /**
     * Shows the keys, then maps the choice to the value at the same index. An Integer selection is
     * used directly as the index; any other selection is found with lastIndexOf, so with duplicate
     * keys the last match wins. Example: keys ["A", "B"] and values [1, 2], choosing "B" gives
     * index 1 and returns 2. Null lists, unequal sizes, a cancel or an out-of-range index return
     * null.
     */
    @Override
    public <U, V> U showContextMenu(String title, List<V> keys, List<U> values) {
        if (keys == null || values == null)
        {
            return null;
        }

        if (keys.size() != values.size())
        {
            Logger.warning("BaseView", "showContextMenu: Two list sizes did not match: " + keys.size() + " to " + values.size());
            return null;
        }

        Object selection = showContextMenu(title, keys);
        if (selection == null)
        {
            return null;
        }

        int index;
        if (selection instanceof Integer)
        {
            index = (Integer)selection;
        }
        else
        {
            index = keys.lastIndexOf(selection);
        }

        if (index < 0 || index >= values.size())
        {
            Logger.error("BaseView", "Invalid index: " + index);
            return null;
        }

        return values.get(index);
    }

    /**
     * A utility method that will call showContextMenu with the list of U as an Object array.
     * @param title
     * @param items
     * @param <U>
     * @return
     */
    @Override
    public <U> U showContextMenu(String title, List<U> items) {
        // Converts the list to an Object array and reuses the array overload; a null or empty list
        // returns null without showing a menu.
        return (items == null || items.isEmpty()) ? null : (U) showContextMenu(title, items.toArray());
    }

    /**
     * An empty array returns null. Otherwise the call blocks, then takes and clears ThreadLock's
     * payload and casts it, unchecked, to U.
     */
    @Override
    public final <U> U showContextMenu(String title, U[] items) {
        if (items.length == 0) {
            return null;
        }

        ThreadLock.postToUIAndWait(new BVRunnables.ContextMenuRunnable(this, title, items));
        return (U) ThreadLock.getAndRemovePayload();
    }

    /**
     * The menu handler gets the first chance at the item; the home or up button then falls back to
     * onBackPressed, so it follows the same busy check and presenter path as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (_menuHandler.onOptionSelect(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case android.R.id.home://handle icon click event
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Skipped entirely for a closed view. The landscape Bundle falls back to the portrait map when
     * no landscape map exists, so both keys are always written. The list positions come from
     * fields filled by saveListState earlier in onSaveInstanceState.
     */
    private void saveControlBundle(Bundle outState) {
        if (isMode(ViewState.Closed))
            return;
        ViewHashMap map = new ViewHashMap();
        for (final Entry<Integer, Integer> i : _controlMap.entrySet())
            map.put(i.getKey(), i.getValue());

        outState.putBundle(BASE_VIEW_CONTROL_TAG, map.getBundle());

        map = new ViewHashMap();
        for (final Entry<Integer, Integer> i : (_controlMapLand != null ? _controlMapLand : _controlMap).entrySet())
            map.put(i.getKey(), i.getValue());

        outState.putBundle(BASE_VIEW_CONTROL_LAND_TAG, map.getBundle());

        if (_spinnerHolder != null)
            outState.putBundle(BASE_VIEW_SPINNER_TAG, _spinnerHolder.getBundle());

        outState.putInt(BASE_VIEW_GROUP_POSITION_TAG, _savedGroupPosition);
        outState.putInt(BASE_VIEW_CHILD_POSITION_TAG, _savedChildPosition);
        outState.putBooleanArray(BASE_VIEW_EXPANDED_GROUPS_TAG, _expandedGroups);
    }

    /**
     * Rebuilds _spinnerHolder from the saved Bundle and refills every mapped HSpinner that has
     * saved items, queuing the same setDropDownListItems call the presenter would make. Positions
     * default to -1 when absent, which restoreListState treats as nothing saved.
     */
    private void restoreControlBundle(Bundle savedInstanceState) {
        //Spinner List.
        if (savedInstanceState.containsKey(BASE_VIEW_SPINNER_TAG)) {
            // We've got a Bundle... so we will pull it out and re-populate
            // all the spinners for reference...
            Bundle bundle = savedInstanceState.getBundle(BASE_VIEW_SPINNER_TAG);
            _spinnerHolder = new SpinnerHolder(bundle);

            for (Entry<Integer, Integer> entry : getControlMap().entrySet()) {
                if (findViewById(entry.getValue()) instanceof HSpinner) {
                    if (_spinnerHolder.getMapping().containsKey(entry.getKey())) {
                        List<String> items = Arrays.asList(_spinnerHolder.getMapping().get(entry.getKey()));
                        int selected = _spinnerHolder.getSelection(entry.getKey());
                        boolean required = _spinnerHolder.getRequired(entry.getKey());
                        setDropDownListItems(entry.getKey(), items, selected, required);
                    }
                }
            }
        }

        _savedGroupPosition = savedInstanceState.getInt(BASE_VIEW_GROUP_POSITION_TAG, -1);
        _savedChildPosition = savedInstanceState.getInt(BASE_VIEW_CHILD_POSITION_TAG, -1);
        _expandedGroups = savedInstanceState.getBooleanArray(BASE_VIEW_EXPANDED_GROUPS_TAG);
        // Read back per RecyclerView id; getLayoutManagerState serves entries from this array to
        // callers that restore a layout manager.
        _layoutManagerState = savedInstanceState.getSparseParcelableArray(LAYOUT_MANAGER_STATE);
    }

    /**
     * Save the current object to the bundle.
     *
     * @param outState
     * @param control
     * @param resourceId
     */
    private static void saveObject(Bundle outState, Object control, int resourceId) {

        // Stores a control's value under its Android resource id as a string key, and its
        // visibility and enabled state under that key with _VISIBLE and _ENABLED suffixes.
        // ImageButton, plain Button and SeekBar types store no value but still get the two state
        // entries. Example: an EditText with id 42 and text abc writes "42" = "abc", "42_VISIBLE"
        // = its visibility and "42_ENABLED" = its enabled flag.
        final int ControlType = getControlType(control);

        switch (ControlType) {
            case ControlType_HComboBox:
                break;
            case ControlType_TextView: {
                String replacementText = ((TextView) control).getText().toString();
                outState.putString(Integer.toString(resourceId), replacementText);
            }
            break;
            case ControlType_ImageButton:
                break;
            case ControlType_EditText: {
                String replacementText = ((EditText) control).getText().toString();
                outState.putString(Integer.toString(resourceId), replacementText);
            }
            break;
            case ControlType_Button:
                break;
            case ControlType_RadioButton: {
                boolean isChecked = ((RadioButton) control).isChecked();
                outState.putBoolean(Integer.toString(resourceId), isChecked);
            }
            break;
            case ControlType_CheckBox: {
                boolean isChecked = ((CheckBox) control).isChecked();
                outState.putBoolean(Integer.toString(resourceId), isChecked);
            }
            break;
            case ControlType_PullDown: {
                int spinnerSelection = ((Spinner) control).getSelectedItemPosition();
                outState.putInt(Integer.toString(resourceId), spinnerSelection);
            }
            break;
            case ControlType_TimeButton: {
                String timeSelection = ((HButtonTime) control).getText().toString();
                outState.putString(Integer.toString(resourceId), timeSelection);
            }
            break;
            case ControlType_Label: {
                String labelText = ((HLabel) control).getText().toString();
                outState.putString(Integer.toString(resourceId), labelText);
            }
            break;
            case ControlType_SeekBar:
                break;
			default:
				break;
        }

        if (ControlType != ControlType_Unknown && control instanceof View) {
            int controlVisible = ((View) control).getVisibility();
            outState.putInt(Integer.toString(resourceId) + "_VISIBLE", controlVisible);

            boolean controlEnabled = ((View) control).isEnabled();
            outState.putBoolean(Integer.toString(resourceId) + "_ENABLED", controlEnabled);
        }
    }

    /**
     * Reads back text for TextView, EditText, time-button and label types, and visibility and
     * enabled state for every known type. A missing key gives null text, visibility 0, which is
     * View.VISIBLE, and enabled false.
     */
    private void restoreObject(Bundle savedInstanceState, int androidResourceId) {

        Object control = findViewById(androidResourceId);

        if (control != null) {
            final int controlType = getControlType(control);

            switch (controlType) {
                case ControlType_TextView: {
                    String textValue = savedInstanceState.getString(Integer.toString(androidResourceId));
                    ((TextView) control).setText(textValue);
                }
                break;
                case ControlType_EditText: {
                    String editValue = savedInstanceState.getString(Integer.toString(androidResourceId));
                    ((EditText) control).setText(editValue);
                }
                break;
                case ControlType_TimeButton: {
                    String timeValue = savedInstanceState.getString(Integer.toString(androidResourceId));
                    ((HButtonTime) control).setText(timeValue);
                }
                break;
                case ControlType_Label: {
                    String labelValue = savedInstanceState.getString(Integer.toString(androidResourceId));
                    ((HLabel) control).setText(labelValue);
                }
                break;
            }
            if (controlType != ControlType_Unknown) {
                ((View) control).setVisibility(savedInstanceState.getInt(Integer.toString(androidResourceId) + "_VISIBLE"));
                ((View) control).setEnabled(savedInstanceState.getBoolean(Integer.toString(androidResourceId) + "_ENABLED"));
            }
        }
    }

    /**
     * Captures list scroll positions first so saveControlBundle writes fresh values, then stores
     * the control maps and each mapped control's value. Only the current orientation's map is
     * walked for per-control values.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        for (Entry<Integer, Integer> entry : getControlMap().entrySet()) {
            final Object control = findViewById(entry.getValue());

            if (control instanceof ListView) {
                saveListState((ListView) control);
            }
        }

        this.saveControlBundle(outState);

        for (Entry<Integer, Integer> entry : getControlMap().entrySet()) {
            final int androidId = entry.getValue();
            final Object control = findViewById(androidId);

            if (control != null) {
                BaseView.saveObject(outState, control, entry.getValue());
            }
        }

        // Recycler layout states are written only if onPause or an earlier save collected some.
        if (_layoutManagerState != null) {
            outState.putSparseParcelableArray(LAYOUT_MANAGER_STATE, _layoutManagerState);
        }
    }

    /**
     * Runs after onCreate, so views from the layout exist when their values are restored.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        this.restoreControlBundle(savedInstanceState);

        for (Entry<Integer, Integer> entry : getControlMap().entrySet()) {
            final int androidId = entry.getValue();
            final Object control = findViewById(androidId);
            if (control != null) {
                restoreObject(savedInstanceState, androidId);
            }
        }

        // The selection index is read under BEREAVEMENT_SELECTION_INDEX; when that key is absent
        // getInt yields 0.
        if (bereavementDialog != null) {
            bereavementDialog.updateSelection(savedInstanceState.getInt("BEREAVEMENT_SELECTION_INDEX"));
        }
    }

    @Override
    public void showNotification(CharSequence text) {
        ThreadLock.postToUI(new BVRunnables.ShowNotificationRunnable(this, text));
    }

    /**
     * toString is called on the calling thread, so the message must be non-null.
     */
    @Override
    public void showNotification(Object message) {
        ThreadLock.postToUI(new BVRunnables.ShowNotificationRunnable(this, message.toString()));
    }

    /**
     * The one-argument and two-argument overloads show a single button labelled Dismiss.
     */
    @Override
    public void showMessageBox(String text) {
        String[] options = {DISMISS_BUTTON_TEXT};
        showMessageBox(text, options, IBaseView.IconType.NONE);
    }

    @Override
    public void showMessageBox(String text, IconType iconType) {
        String[] options = {DISMISS_BUTTON_TEXT};
        showMessageBox(text, options, iconType);
    }

    @Override
    public void showMessageBox(String header, String body, IconType iconType) {
        final String[] options = {DISMISS_BUTTON_TEXT};
        showMessageBox(header, body, options, iconType);
    }

    /**
     * Show a message box.
     *
     * @param message      String to show on dialog
     * @param buttonNames  array of options to show
     * @param iconResource icon type to show on dialog
     * @return the option of the button pressed or null if failed
     */
    @Override
    public <U> U showMessageBox(String message, U[] buttonNames, IconType iconResource) {
        return showMessageBox(null, message, buttonNames, iconResource);
    }

    /**
     * Converts each button to its string form, with null becoming an empty label, shows the box,
     * and maps the pressed index back to the original object. Example: buttons [Yes, No] with the
     * second one pressed returns the No object. An index of -1 returns null.
     */
    @Override
    public <U> U showMessageBox(String header, String body, U[] buttonNames, IconType type) {
        final String[] stringButtons = new String[buttonNames.length];

        for (int i = 0; i < buttonNames.length; i++) {
            final Object b = buttonNames[i];
            stringButtons[i] = b != null ? b.toString() : "";
        }

        final int pressedIndex = showMessageBox(header, body, stringButtons, type);
        if (pressedIndex == -1) //dialog failed somehow
        {
            return null;
        }

        if (pressedIndex > buttonNames.length) {
            return null;
        }

        return buttonNames[pressedIndex];
    }

    /**
     * Picks the header icon and a default header from the icon type, keeping any non-null header
     * the caller gave; NONE leaves the icon resource 0 and the header as given. The message is
     * logged, the box is shown and the call blocks, then the HCHBMsgBox is taken back from
     * ThreadLock's payload to read the pressed index.
     */
    protected int showMessageBox(String header, String body, String[] stringButtons, final IconType iconType) {

        int Header_Img_Resource = 0;
        switch (iconType) {
            case ERROR:
                Header_Img_Resource = getImageResourceID(304);
                if (header == null)
                    header = "Error!";
                break;
            case INFORMATION:
                Header_Img_Resource = getImageResourceID(302);
                if (header == null)
                    header = " ";
                break;
            case QUESTION:
                Header_Img_Resource = getImageResourceID(301);
                if (header == null)
                    header = "Confirmation";
                break;
            case WARNING:
                Header_Img_Resource = getImageResourceID(303);
                if (header == null)
                    header = "Warning!";
                break;
			default:
				break;
        }

        // NONE logs the body without a type prefix; other types prefix their enum name.
        String tag = (iconType == IconType.NONE) ? "" : iconType.name() + ": ";
        Logger.info("Msg", tag + body);

        HCHBMsgBox def = new HCHBMsgBox(this, header, body, stringButtons, Header_Img_Resource);

        BVRunnables.ShowMessageBoxRunnable msgBoxRunner = new BVRunnables.ShowMessageBoxRunnable(this, def);
        ThreadLock.postToUIAndWait(msgBoxRunner);

        // The result is logged as the button label when it is a valid index, else as the raw
        // number.
        final Integer choiceResult = ((HCHBMsgBox) ThreadLock.getAndRemovePayload()).getResult();
        if (choiceResult >= 0 && choiceResult < stringButtons.length)
            Logger.info("Msg", "Result=" + stringButtons[choiceResult]);
        else
            Logger.info("Msg", "Result=" + choiceResult);

        return choiceResult;
    }

    /**
     * Blocks like the message box; the dialog object is taken back from ThreadLock's payload to
     * read its result.
     */
    @Override
    public HEditAlertDialogResult showEditAlertDialog(final String title, final String text, final String message,
            final String defaultValue, final int maxLength, final String buttonText,
            final ITextInputValidator validator) {
        
        HEditAlertDialog def = new HEditAlertDialog(this, title, text, message, defaultValue, maxLength, buttonText, validator);
        
        BVRunnables.ShowEditAlertDialogRunnable runner = new BVRunnables.ShowEditAlertDialogRunnable(this, def);
        ThreadLock.postToUIAndWait(runner);
        
        return ((HEditAlertDialog) ThreadLock.getAndRemovePayload()).getResult();
    }

    @Override
    public BereavementDialogSelection showBereavementAlertDialog(String title, int selectedIndex) {
        // Kept in a field so it can be dismissed or updated on restore later, and made
        // non-cancelable before it is shown.
        bereavementDialog = new HCHBBereavementDialog(this, title, selectedIndex);
        bereavementDialog.cancelable(false);

        BVRunnables.ShowBereavementAlertDialogRunnable runner = new BVRunnables.ShowBereavementAlertDialogRunnable(bereavementDialog);
        ThreadLock.postToUIAndWait(runner);

        return ((HCHBBereavementDialog) ThreadLock.getAndRemovePayload()).getResult();
    }

    /**
     * Has no effect until this view has shown a bereavement dialog.
     */
    @Override
    public void dismissBereavementDialog() {
        if (bereavementDialog != null) {
            bereavementDialog.dismiss();
        }
    }

    @Override
    public IPatientCarePlanInterventionDialogSelection showPatientCarePlanInterventionEditDialog(String title,
            boolean canUserEditValues, boolean allowNullStartDate, String initialValueText, String initialStartDate,
            String initialEndDate, int maxTextLength, ITextInputValidator editTextValidator) {

        HCHBPatientCarePlanInterventionEditDialog def = new HCHBPatientCarePlanInterventionEditDialog(this, title,
                canUserEditValues, allowNullStartDate, maxTextLength, editTextValidator, initialValueText, initialStartDate, initialEndDate);

        BVRunnables.ShowPatientCarePlanInterventionEditDialogRunnable runner = new BVRunnables.ShowPatientCarePlanInterventionEditDialogRunnable(this, def);
        ThreadLock.postToUIAndWait(runner);

        return((HCHBPatientCarePlanInterventionEditDialog)ThreadLock.getAndRemovePayload()).getResult();
    }

    @Override
    public HEditAlertDialogResult showEditAlertDialog(String title, String text, String message,
            String defaultValue, int maxLength, String buttonText) {
        
        HEditAlertDialog def = new HEditAlertDialog(this, title, text, message, defaultValue, maxLength);
        BVRunnables.ShowEditAlertDialogRunnable runner = new BVRunnables.ShowEditAlertDialogRunnable(this, def);
        ThreadLock.postToUIAndWait(runner);
        
        return ((HEditAlertDialog) ThreadLock.getAndRemovePayload()).getResult();
    }

    /**
     * Passes -1 as the icon resource, which still goes through getImageResourceID in the
     * four-argument overload.
     */
    @Override
    public int selectFromSingleChoiceList(String title, CharSequence[] items, int checkedItem) {
        return selectFromSingleChoiceList(title, items,checkedItem, -1);
    }

    @Override
    public int selectFromSingleChoiceList(String header, CharSequence[] items, int checkedItem, int iconResource) {
        HCHBMsgBox def = new HCHBMsgBox(this, header, items, checkedItem, getImageResourceID(iconResource));

        BVRunnables.ShowMessageBoxRunnable msgBoxRunner = new BVRunnables.ShowMessageBoxRunnable(this, def);
        ThreadLock.postToUIAndWait(msgBoxRunner);
        
        return ((HCHBMsgBox) ThreadLock.getAndRemovePayload()).getResult();
    }

    @Override
    public void setTitle(final String title) {
        ThreadLock.postToUI(new BVRunnables.SetTitleRunnable(this, title));
    }

    /**
     * The id is translated through getImageResourceID on the calling thread before the runnable is
     * queued.
     */
    @Override
    public void setActionBarIcon(final int resourceId) {
        ThreadLock.postToUI(new BVRunnables.SetActionBarIconRunnable(this, getImageResourceID(resourceId)));
    }

    @Override
    public void refreshList(int resourceId, int position) {
        ThreadLock.postToUI(new BVRunnables.RefreshListRunnable(this, resourceId, position));
    }

    @Override
    public void refreshList(int resourceId, int groupPosition, int childPosition) {
        ThreadLock.postToUI(new BVRunnables.RefreshListRunnable(this, resourceId, groupPosition, childPosition));
    }

    /**
     * Clears WithChild first, which is a no-op once Closed, then dispatches on the request code.
     * Picker codes hand a list or null to a waiting business thread through ThreadLock's payload
     * and notifyBusiness. Map results go to _mapListener only on RESULT_OK, and any other code
     * with data is handled as a finished child view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        setMode(ViewState.WithChild, false);

        // Each returned string becomes a PickerItem marked true; a cancel result sets a null
        // payload instead.
        if (requestCode == PICKER_REQUEST) {
            if (resultCode != BasePresenter.ResultCodes.Cancel.Code) {
                final List<PickerItem> holder = new ArrayList<>();
                final String[] items = data.getStringArrayExtra("items");
                for (String value : items) {
                    holder.add(new PickerItem(value, true));
                }
                ThreadLock.setPayload(holder);
            } else {
                ThreadLock.setPayload(null);
            }
            // notifyBusiness runs in both branches, so a waiting business thread is released
            // whether or not the user cancelled.
            ThreadLock.notifyBusiness();
        } else if (requestCode == MULTISELECT_REQUEST || requestCode == SETTINGS_REQUEST) {
            // Nothing
        } else if (requestCode == MUTUALLY_EXCLUSIVE_PICKER_REQUEST) {
            if (resultCode != BasePresenter.ResultCodes.Cancel.Code) {
                final List<MutuallyExclusivePickerItem> holder = new ArrayList<>();
                for (String value : data.getStringArrayExtra("items")) {
                    holder.add(new MutuallyExclusivePickerItem(value));
                }
                ThreadLock.setPayload(holder);
            } else {
                ThreadLock.setPayload(null);
            }
            ThreadLock.notifyBusiness();
        } else if (requestCode == MAPS_REQUEST) {
            // Only IAddress elements of the returned list are kept and the rest are dropped;
            // nothing is delivered when the extra is missing or not an ArrayList.
            if (resultCode == RESULT_OK && _mapListener != null) {
                final ArrayList<IAddress> addresses = new ArrayList<IAddress>();
                final Serializable innerObject = data.getSerializableExtra("returned_addresses");
                if (innerObject != null && innerObject instanceof ArrayList<?>) {
                    for (Object obj : (ArrayList<?>) innerObject) {
                        if (obj instanceof IAddress) {
                            addresses.add((IAddress) obj);
                        }
                    }
                    _mapListener.onMapActivityResult(addresses);
                }
            }
        } else if (data == null) {
            // Without data the child presenter cannot be identified, so the event is only logged
            // and the business side is not told.
            Logger.error(this.getClass().getSimpleName(), "Null intent.  requestCode=" + requestCode + ", resultCode=" + resultCode);
        } else { // A child view has finished
            // The child's presenter id comes back under the same tag used to launch it;
            // removePresenter is given the presenter's hashCode.
            IBasePresenter exitingChildPresenter = PresenterEngine.getPresenter(data.getIntExtra(BASE_VIEW_PRESENTER_TAG, 0));
            if (exitingChildPresenter != null) {
                PresenterEngine.removePresenter(exitingChildPresenter.hashCode());
                Logger.verbose(this.getClass().getSimpleName(), "Close " + exitingChildPresenter.getClass().getSimpleName());
            }
            // Posted even when the lookup failed, in which case the runnable receives a null
            // presenter.
            ThreadLock.postToBusiness(new BVRunnables.ChildFinishedRunnable(this, exitingChildPresenter));
        }
    }

    @Override
    public void expandListViewGroup(int ChildViewId, int groupId) {
        ThreadLock.postToUI(new BVRunnables.ExpandListViewRunnable(this, ChildViewId, groupId));
    }

    @Override
    public void collapseListViewGroup(int ChildViewId, int groupId) {
        ThreadLock.postToUI(new BVRunnables.CollapseListViewRunnable(this, ChildViewId, groupId));
    }

    @Override
    public void collapseListViewAllGroups(int ChildViewId) {
        ThreadLock.postToUI(new BVRunnables.CollapseAllListViewRunnable(this, ChildViewId));
    }

    @Override
    public void startWorkInProgress(String progressTitle, String progressMessage, DialogInterface.OnCancelListener cancelListener) {
        ThreadLock.postToUI(new BVRunnables.StartWorkInProgressRunnable(this, progressTitle, progressMessage, cancelListener));
    }

    @Override
    public void startWorkInProgress(String progressTitle, String progressMessage) {
        ThreadLock.postToUI(new BVRunnables.StartWorkInProgressRunnable(this, progressTitle, progressMessage));
    }

    @Override
    public void startWorkInProgress(String progressMessage) {
        // Uses the fixed title Please Wait.
        startWorkInProgress("Please Wait", progressMessage);
    }

    @Override
    public void finishWorkInProgress() {
        ThreadLock.postToUI(new BVRunnables.FinishWorkInProgressRunnable());
    }

    @Override
    public void startProgressDialog(String progressTitle, String progressMessage) {
        ThreadLock.postToUI(new BVRunnables.StartProgressDialogRunnable(this, progressTitle, progressMessage));
    }

    /**
     * Last percentage queued to the UI. Equal consecutive values are dropped, and the start value
     * of -1 lets the first update through, including 0.
     */
    int _lastProgress = -1;

    @Override
    public void updateProgressDialog(int progress) {
        if (progress != _lastProgress) {
            _lastProgress = progress;
            ThreadLock.postToUI(new BVRunnables.UpdateProgressDialogRunnable(progress));
        }
    }

    /**
     * Whatever dialog is parked in ThreadLock's payload is dismissed, or paused for a date/time
     * picker, so it is not left attached to a paused activity; onResume shows it again against the
     * resumed activity. The payload itself is left in place.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ThreadLock.getPayload() instanceof HCHBMsgBox)
            ((HCHBMsgBox) ThreadLock.getPayload()).dismiss();
        else if (ThreadLock.getPayload() instanceof HAlertDialog) {
            ((HAlertDialog) ThreadLock.getPayload()).dismiss();
        } else if (ThreadLock.getPayload() instanceof HProgressDialog)
            ((HProgressDialog) ThreadLock.getPayload()).dismiss();
        else if (ThreadLock.getPayload() instanceof HDateTimePicker) {
            ((HDateTimePicker) ThreadLock.getPayload()).pause();
        } else if (ThreadLock.getPayload() instanceof HEditAlertDialog)
            ((HEditAlertDialog) ThreadLock.getPayload()).dismiss();
        else if (ThreadLock.getPayload() instanceof HCHBBereavementDialog)
            ((HCHBBereavementDialog) ThreadLock.getPayload()).dismiss();
        else if (ThreadLock.getPayload() instanceof HCHBPatientCarePlanInterventionEditDialog)
            ((HCHBPatientCarePlanInterventionEditDialog) ThreadLock.getPayload()).dismiss();

        // RecyclerView positions are saved only after startAdapter has met a RecyclerView on this
        // view.
        if (_saveRecyclerViewState) {
            saveRecyclerViewState();
        }

        ((BaseApplication) getApplication()).canLock(false);
    }

    private void saveRecyclerViewState() {
        for (Entry<Integer, Integer> entry : getControlMap().entrySet()) {
            final Object control = findViewById(entry.getValue());
            if (control instanceof RecyclerView) {
                saveRecyclerViewState((RecyclerView) control);
            }

        }
    }

    /**
     * Turned on by startAdapter for RecyclerViews and never turned off.
     */
    private boolean _saveRecyclerViewState;

    /**
     * Only ViewlessRecyclerViewAdapter contents are saved, keyed by the RecyclerView's id, using
     * the layout manager's own saved state.
     */
    private void saveRecyclerViewState(RecyclerView recyclerview) {
        if (recyclerview.getAdapter() instanceof ViewlessRecyclerViewAdapter) {
            if (_layoutManagerState == null) {
                _layoutManagerState = new SparseArray<>();
            }
            _layoutManagerState.put(recyclerview.getId(), recyclerview.getLayoutManager().onSaveInstanceState());
        }
    }

    /**
     * Reattaches any dialog parked in ThreadLock's payload to this activity, then re-enables
     * locking and the timeout service and shows the lock screen if the application is locked.
     * Finally the presenter is told on the business side, provided it still has a view.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (ThreadLock.getPayload() instanceof HCHBMsgBox)
            ((HCHBMsgBox) ThreadLock.getPayload()).resume(this);
        else if (ThreadLock.getPayload() instanceof HAlertDialog) {
            HAlertDialog hAlertDialog = (HAlertDialog) ThreadLock.getPayload();
            // The owner activity is reset before show, so the dialog belongs to the resumed
            // instance.
            hAlertDialog.getDialog().setOwnerActivity(this);
            hAlertDialog.show();
        } else if (ThreadLock.getPayload() instanceof HProgressDialog)
            ((HProgressDialog) ThreadLock.getPayload()).show(this);
        else if (ThreadLock.getPayload() instanceof HDateTimePicker) {
            ((HDateTimePicker) ThreadLock.getPayload()).resume(this);
        } else if (ThreadLock.getPayload() instanceof HEditAlertDialog)
            ((HEditAlertDialog) ThreadLock.getPayload()).resume(this);
        else if (ThreadLock.getPayload() instanceof HCHBBereavementDialog)
            ((HCHBBereavementDialog) ThreadLock.getPayload()).resume(this);
        else if (ThreadLock.getPayload() instanceof HCHBPatientCarePlanInterventionEditDialog)
            ((HCHBPatientCarePlanInterventionEditDialog) ThreadLock.getPayload()).resume(this);

        BaseApplication app = (BaseApplication) getApplication();
        app.canLock(true);
        app.getSystem().startTimeoutService();

        if (app.isLocked()) {
            app.getSystem().showLockScreen();
        }

        // The presenter check is repeated inside the posted runnable, since the view can be
        // detached between posting and running.
        if (_presenter != null && _presenter.getView() != null) {
            notifyPresenterOnResume();
        }
    }

    private void notifyPresenterOnResume()
    {
        ThreadLock.postToBusiness(
                new Runnable() {
                    @Override
                    public void run() {
                        if (_presenter != null && _presenter.getView() != null)
                            _presenter.onResumed();
                    }
                }
        );
    }

    @Override
    public void startMultiSelect(int controlId, IMultiSelectTypes types) {
        DBG.Assert(true);
    }

    @Override
    public final void setEnableMenuItem(int itemId, boolean enabled) {
        _menuHandler.setEnableMenuItem(itemId, enabled);
    }

    /**
     * Each pickDateTime overload builds an HDateTimePicker, blocks until it closes, and returns
     * Result.value from the picker taken back out of ThreadLock's payload. They differ only in the
     * constructor flags passed.
     */
    private HDateTime pickDateTime(HDateTime defaultValue, HDateTime min, HDateTime max, DateTimePickerMode mode, boolean showClearOption) {
        final HDateTimePicker time = new HDateTimePicker(this, mode, defaultValue, min, max, showClearOption);
        ThreadLock.postToUIAndWait(new BVRunnables.DateTimePickerRunnable(time));
        return ((HDateTimePicker) ThreadLock.getAndRemovePayload()).Result.value;
    }

    private HDateTime pickDateTime(HDateTime defaultValue, HDateTime min, HDateTime max,
                                   Map<HDateTime, String> markedDays, DateTimePickerMode mode, boolean showClearOption) {
        final HDateTimePicker time = new HDateTimePicker(this, mode, defaultValue, min, max, markedDays, showClearOption);
        ThreadLock.postToUIAndWait(new BVRunnables.DateTimePickerRunnable(time));
        return ((HDateTimePicker) ThreadLock.getAndRemovePayload()).Result.value;
    }

    /**
     * This overload always passes false as the last constructor flag.
     */
    private HDateTime pickDateTime(HDateTime defaultValue, HDateTime min, HDateTime max, DateTimePickerMode mode, boolean showClearOption,
                                   boolean showClearForDate) {
        final HDateTimePicker time = new HDateTimePicker(this, mode, defaultValue, min, max, showClearOption, showClearForDate, false);
        ThreadLock.postToUIAndWait(new BVRunnables.DateTimePickerRunnable(time));
        return ((HDateTimePicker) ThreadLock.getAndRemovePayload()).Result.value;
    }

    private HDateTime pickDateTime(HDateTime defaultValue, HDateTime min, HDateTime max, DateTimePickerMode mode, boolean
            showClearOption,
                                   boolean showClearForDate, boolean showClearForTime) {
        final HDateTimePicker time = new HDateTimePicker(this, mode, defaultValue, min, max, showClearOption, showClearForDate,
                showClearForTime);
        ThreadLock.postToUIAndWait(new BVRunnables.DateTimePickerRunnable(time));
        return ((HDateTimePicker) ThreadLock.getAndRemovePayload()).Result.value;
    }

    /**
     * Date pickers from this overload always offer the clear option.
     */
    @Override
    public final HDateTime pickDate(HDateTime defaultDate, HDateTime min, HDateTime max) {
        return pickDateTime(defaultDate, min, max, IBaseView.DateTimePickerMode.DATE, true);
    }

    @Override
    public final HDateTime pickDate(HDateTime defaultDate, HDateTime min, HDateTime max, Map<HDateTime, String> markedDays) {
        return pickDateTime(defaultDate, min, max, markedDays, DateTimePickerMode.DATE, true);
    }

    /**
     * Passes true as the general clear flag and the caller's showClearOption as the date-specific
     * flag.
     */
    @Override
    public final HDateTime pickDate(HDateTime defaultDate, HDateTime min, HDateTime max, boolean showClearOption) {
        return pickDateTime(defaultDate, min, max, IBaseView.DateTimePickerMode.DATE, true, showClearOption);
    }

    @Override
    public final HDateTime pickDateTime(HDateTime defaultDateTime, HDateTime min, HDateTime max, boolean showClearOption) {
        return pickDateTime(defaultDateTime, min, max, IBaseView.DateTimePickerMode.DATETIME, showClearOption);
    }

    @Override
    public final HDateTime pickDateTime(HDateTime defaultDateTime, HDateTime min, HDateTime max, boolean showClearOption,
                                        boolean showClearForDate) {
        return pickDateTime(defaultDateTime, min, max, IBaseView.DateTimePickerMode.DATETIME, showClearOption, true, showClearForDate);
    }

    /**
     * Time pickers pass false as the general clear flag and true as the date flag; the last
     * argument sets the time clear flag, false here and the caller's choice in the next overload.
     */
    @Override
    public final HDateTime pickTime(HDateTime defaultTime, HDateTime min, HDateTime max) {
        return pickDateTime(defaultTime, min, max, IBaseView.DateTimePickerMode.TIME, false, true, false);
    }

    @Override
    public final HDateTime pickTime(HDateTime defaultTime, HDateTime min, HDateTime max, boolean showClearOption) {
        return pickDateTime(defaultTime, min, max, IBaseView.DateTimePickerMode.TIME, false, true, showClearOption);
    }

    @Override
    public final void checkGroupRadioButton(int groupId, int checkedId) {
        ThreadLock.postToUI(new BVRunnables.SetGroupRadioButtonRunnable(this, groupId, checkedId));
    }

    @Override
    public final void clearGroupRadioButton(int groupId) {
        ThreadLock.postToUI(new BVRunnables.SetGroupRadioButtonRunnable(this, groupId));
    }

    /**
     * Passes the current soft input mode along, so the runnable works from the mode the window was
     * created with.
     */
    @Override
    public final void showKeyboardOnStartup(final int setFocus) {
        ThreadLock.postToUI(new BVRunnables.ShowKeyboardOnStartupRunnable(this, setFocus, _softInputMode));
    }

    @Override
    public final void hideSIP() {
        ThreadLock.postToUI(new BVRunnables.HideSIPRunnable(this));
    }

    OrientationType getOrientationType() {
        return UIUtilities.isPortraitOrientation(this) ? OrientationType.Portrait : OrientationType.Landscape;
    }

    /**
     * The landscape map wins only in landscape and when it exists; otherwise the portrait map is
     * used. State saving, list refreshes and reverse id lookups go through this, while
     * getResourceID searches both maps.
     */
    private final HashMap<Integer, Integer> getControlMap() {
        if (!UIUtilities.isPortraitOrientation(this) && _controlMapLand != null)
            return _controlMapLand;
        return _controlMap;
    }

    /**
     * Restarts the adapter of every mapped ListView or RecyclerView in the current orientation's
     * map.
     */
    @SuppressWarnings("UnusedDeclaration")
    protected void refreshLists() {
        for (Entry<Integer, Integer> entry : getControlMap().entrySet()) {
            View aView = findViewById(entry.getValue());
            if (aView instanceof ListView || aView instanceof RecyclerView)
                startAdapter(entry.getKey());
        }
    }

    /**
     * Start Adapters and retrieve data from the business layer.
     */
    @Override
    public void startAdapter(final int presenterId) {
        // Marks adapters as started before the UI work is queued, so
        // shouldAutomaticallyStartListAdapters turns false at once. Returns without waiting, and a
        // missing view is only logged.
        _isListAdapterStopped = false;
        ThreadLock.postToUI( new Runnable()
                {
                    public void run()
                    {
                        final View control = (View) getControl(presenterId);
                        if (control == null) {
                            Logger.warning(this.getClass().getSimpleName(), "startAdapter is called on Null view for control ID " + presenterId);
                        }
                        else {
                            startAdapter(control);
                        }
                    }
                });
    }

    /**
     * ExpandableListView is tested before ListView because it extends ListView. A RecyclerView
     * also turns on saving of its state in onPause.
     */
    private void startAdapter(View view) {
        if (view instanceof ExpandableListView) {
            startAdapter_ExpandableListView((ExpandableListView) view);
        } else if (view instanceof ListView) {
            startAdapter_ListView((ListView) view);
        } else if (view instanceof RecyclerView) {
            _saveRecyclerViewState = true;
            startAdapter_RecyclerView((RecyclerView) view);
        }
    }

    /**
     * Only adapters implementing IBaseAdapter are started; any other adapter is left alone.
     */
    private void startAdapter_RecyclerView(RecyclerView view) {
        if (view != null) {
            final RecyclerView.Adapter baseAdapter = view.getAdapter();
            if (baseAdapter instanceof IBaseAdapter) {
                final IBaseAdapter adapter = (IBaseAdapter) baseAdapter;
                adapter.startAdapter();
            }
        }
    }

    /**
     * After an HBaseAdapter starts, the scroll position saved by saveListState is reapplied.
     */
    private void startAdapter_ListView(ListView view) {
        final ListAdapter baseAdapter = view.getAdapter();
        if (baseAdapter instanceof HBaseAdapter) {
            HBaseAdapter adapter = (HBaseAdapter) baseAdapter;
            adapter.startAdapter();
            restoreListState(view);

        }
    }

    private void startAdapter_ExpandableListView(ExpandableListView view) {
        final ExpandableListAdapter baseAdapter = view.getExpandableListAdapter();
        if (baseAdapter instanceof HBaseExpandableListAdapter) {
            HBaseExpandableListAdapter adapter = (HBaseExpandableListAdapter) baseAdapter;
            adapter.startAdapter();
            restoreListState(view);
        }
    }

    /**
     * Stop the Adapter, end the synchronous link with the business layer, and allow multiple refreshes.
     */
    @Override
    public void stopAdapter(final int presenterId) {
        // Unlike startAdapter, this waits for the UI runnable, so the adapter is stopped before
        // the caller continues. A null control passes through stopAdapter(View), where every
        // instanceof test fails.
        _isListAdapterStopped = true;
        ThreadLock.postToUIAndWait(new HSynchronousUIRunnable() {
            @Override
            public void runThis() {
                stopAdapter((View) getControl(presenterId));
            }
        });
    }

    private void stopAdapter(View view) {
        if (view instanceof ExpandableListView) {
            stopAdapter_ExpandableListView((ExpandableListView) view);
        } else if (view instanceof ListView) {
            stopAdapter_ListView((ListView) view);
        } else if (view instanceof RecyclerView) {
            stopAdapter_RecyclerView((RecyclerView) view);
        }
    }

    private void stopAdapter_RecyclerView(RecyclerView view) {
        final RecyclerView.Adapter baseAdapter = view.getAdapter();
        // smoothScrollBy(0, 0) is issued before the adapter stops, as in the list variants below.
        view.smoothScrollBy(0, 0);
        if (baseAdapter instanceof IBaseAdapter) {
            IBaseAdapter adapter = (IBaseAdapter) baseAdapter;
            adapter.stopAdapter();
        }
    }

    private void stopAdapter_ListView(ListView view) {
        final ListAdapter baseAdapter = view.getAdapter();
        // smoothScrollBy(0, 0) halts a fling in progress before the position is saved and the
        // adapter stops.
        view.smoothScrollBy(0, 0);
        if (baseAdapter instanceof HBaseAdapter) {
            HBaseAdapter adapter = (HBaseAdapter) baseAdapter;
            // The position is saved before the adapter stops so that restoreListState can reapply
            // it on the next start.
            saveListState(view);
            adapter.stopAdapter();
        }
    }

    private void stopAdapter_ExpandableListView(ExpandableListView view) {
        final ExpandableListAdapter baseAdapter = view.getExpandableListAdapter();
        view.smoothScrollBy(0, 0);
        if (baseAdapter instanceof HBaseExpandableListAdapter) {
            HBaseExpandableListAdapter adapter = (HBaseExpandableListAdapter) baseAdapter;
            saveListState(view);

            adapter.stopAdapter();
        }
    }

    @Override
    public void stopChildAdapter(final int presenterId, final int groupPosition) {
        // Targets the nested RecyclerView in the row at groupPosition of an outer RecyclerView;
        // other control types and rows not currently laid out are ignored.
        _isListAdapterStopped = true;
        ThreadLock.postToUIAndWait(new HSynchronousUIRunnable() {
            @Override
            public void runThis() {
                stopChildAdapter((View) getControl(presenterId), groupPosition);
            }
        });
    }

    /**
     * Both child helpers share this shape: a non-RecyclerView returns at once and a null child is
     * skipped.
     */
    private void stopChildAdapter(View view, int groupPosition) {
        if (!(view instanceof RecyclerView)) {
            return;
        }

        RecyclerView childRecyclerView = getChildRecyclerView((RecyclerView) view, groupPosition);
        if (childRecyclerView != null) {
            stopAdapter_RecyclerView(childRecyclerView);
        }
    }

    @Override
    public void startChildAdapter(final int presenterId, final int groupPosition) {
        _isListAdapterStopped = false;
        ThreadLock.postToUIAndWait(new HSynchronousUIRunnable() {
            @Override
            public void runThis() {
                startChildAdapter((View) getControl(presenterId), groupPosition);
            }
        });
    }

    private void startChildAdapter(View view, int groupPosition) {
        if (!(view instanceof RecyclerView)) {
            return;
        }

        RecyclerView childRecyclerView = getChildRecyclerView((RecyclerView) view, groupPosition);
        if (childRecyclerView != null) {
            startAdapter_RecyclerView(childRecyclerView);
        }
    }

    /**
     * Casts to LinearLayoutManager and ViewlessRecyclerViewAdapter and takes the first child
     * RecyclerView of the cell. findViewByPosition returns null for rows not currently laid out,
     * which gives null here.
     */
    public RecyclerView getChildRecyclerView(RecyclerView view, int groupPosition) {
        RecyclerView recyclerView = null;
        View cell = ((LinearLayoutManager) view.getLayoutManager()).findViewByPosition(groupPosition);

        if (cell != null) {
            ViewlessRecyclerViewAdapter viewlessRecyclerViewAdapter = (ViewlessRecyclerViewAdapter) view.getAdapter();
            recyclerView = viewlessRecyclerViewAdapter.getChildRecyclerViews(cell).get(0);
        }
        return recyclerView;
    }

    /**
     * A value of -1 means nothing is saved. saveListState fills these fields, and restoreListState
     * consumes and resets the two positions. For plain lists the group field holds the first
     * visible row.
     */
    protected int _savedGroupPosition = -1;
    protected int _savedChildPosition = -1;
    protected boolean[] _expandedGroups = null;
    /**
     * Returns null when no layout state was saved or none exists for this id.
     */
    public Parcelable getLayoutManagerState(int id) {
        if (_layoutManagerState != null) {
            return _layoutManagerState.get(id);
        }
        return null;
    }

    /**
     * Layout manager states keyed by RecyclerView id, filled in onPause and restoreControlBundle.
     */
    private SparseArray<Parcelable> _layoutManagerState;

    /**
     * Reapplies state captured by saveListState, then resets the saved positions to -1 so it runs
     * once. Example: saved group 3 and child 2, with an adapter of 5 groups and 4 children in
     * group 3, expands group 3 and selects its child 2; with only 3 groups, nothing is selected.
     */
    protected void restoreListState(ListView view) {
        if (view instanceof ExpandableListView) {
            ExpandableListView ELV = (ExpandableListView) view;
            final ExpandableListAdapter baseAdapter = ELV.getExpandableListAdapter();
            if (!(baseAdapter instanceof HBaseExpandableListAdapter))
                return;

            // Expanded flags are reapplied only when the adapter has at least as many groups as
            // were saved, so indexes stay in range.
            if (_savedGroupPosition >= 0) {
                if (_expandedGroups != null && baseAdapter.getGroupCount() >= _expandedGroups.length) {
                    for (int i = 0; i < _expandedGroups.length; i++)
                        if (_expandedGroups[i])
                            ELV.expandGroup(i);
                }

                // A saved child is selected, expanding its group, only if both still exist; a
                // header position, with child -1, selects the group instead.
                if (_savedChildPosition >= 0) {
                    if (baseAdapter.getGroupCount() > _savedGroupPosition &&
                                baseAdapter.getChildrenCount(_savedGroupPosition) > _savedChildPosition)
                    {
                        ELV.expandGroup(_savedGroupPosition);
                        ELV.setSelectedChild(_savedGroupPosition, _savedChildPosition, true);
                    }
                } else {
                    if (baseAdapter.getGroupCount() > _savedGroupPosition)
                        ELV.setSelectedGroup(_savedGroupPosition); // best effort...
                }

                // reset values
                _savedGroupPosition = -1;
                _savedChildPosition = -1;
            }
        } else {
            if (_savedGroupPosition >= 0) {
                if (!(view.getAdapter() instanceof HBaseAdapter))
                    return;

                HBaseAdapter adapter = (HBaseAdapter)view.getAdapter();
                if (adapter.getCount() > _savedGroupPosition)
                    view.setSelection(_savedGroupPosition);

                // reset values
                _savedGroupPosition = -1;
            }
        }
    }

    /**
     * For expandable lists, converts the first visible flat position into packed group and child
     * indexes and records every group's expanded flag; plain lists record the first visible row.
     */
    protected void saveListState(ListView view) {
        if (view instanceof ExpandableListView) {
            ExpandableListView ELV = (ExpandableListView) view;
            final ExpandableListAdapter baseAdapter = ELV.getExpandableListAdapter();
            if (!(baseAdapter instanceof HBaseExpandableListAdapter))
                return;

            // Save the first visible position and the expanded state of every group
            long pos = ELV.getExpandableListPosition(ELV.getFirstVisiblePosition());
            // A group header unpacks to child -1; a negative group means no valid position, so
            // nothing is overwritten.
            final int groupPosition = ExpandableListView.getPackedPositionGroup(pos);
            final int childPosition = ExpandableListView.getPackedPositionChild(pos);
            if (groupPosition >= 0) {
                _savedGroupPosition = groupPosition;
                _savedChildPosition = childPosition;
                final int numberOfGroups = baseAdapter.getGroupCount();
                _expandedGroups = new boolean[numberOfGroups];
                for (int i = 0; i < numberOfGroups; i++) {
                    _expandedGroups[i] = ELV.isGroupExpanded(i);
                }
            }
        } else {
            // Save the first visible position
            int pos = view.getFirstVisiblePosition();
            // A non-negative first visible position replaces any earlier saved one.
            if (pos >= 0)
                _savedGroupPosition = pos;
        }
    }

    /**
     * Set the suggested list for the combo box
     *
     * @param controlId the presenterId for the combobox control
     * @param values    the string list for the values to add in the suggestion
     * @param selectionType The selection type
     * @param selectedItem The selected Item
     */
    @Override
    public void setComboBoxSuggestions(final int controlId, final List<String> values, final int selectionType,
            final String selectedItem) {
        // The control is fetched and given its suggestions on the UI side, together with this view
        // and the control id.
        ThreadLock.postToUI(new Runnable() {
            @Override
            public void run() {
                final HComboBox hComboBox = (HComboBox) getControl(controlId);
                hComboBox.setSuggestionSource(BaseView.this, controlId, values, selectionType, selectedItem);
            }
        });
    }

    /**
     * Positions the cursor in an editable edit text at the end of the text that is currently in the textbox
     *
     * @param edittextPresenterId the presenterId for the edittext control
     */
    @Override
    public void setCursorAtEnd(final int edittextPresenterId) {
        ThreadLock.postToUI(new Runnable() {
            @Override
            public void run() {
                Object editText = getControl(edittextPresenterId);
                if (editText instanceof IEditTextInput) {
                    ((IEditTextInput) editText).setCursorAtEnd();
                }
            }
        });
    }

    @Override
    public void setSelection(final int edittextPresenterId, final int start, final int stop) {
        // start and stop are passed straight to HEditText.setSelection.
        ThreadLock.postToUI(new Runnable() {
            @Override
            public void run() {
                final HEditText editText = getControl(edittextPresenterId, HEditText.class);
                editText.setSelection(start, stop);
            }
        });
    }

    /**
     * Positions the cursor in an editable edit text to any position in the text that is currently in the textbox
     *
     * @param edittextPresenterId the presenterId for the edittext control
     * @param position            the position of the cursor as defined with 0: before the first character, 1: after the first character, etc etc
     */
    @Override
    public void setCursorAtPosition(final int edittextPresenterId, final int position) {
        ThreadLock.postToUI(new Runnable() {
            @Override
            public void run() {
                Object editText = getControl(edittextPresenterId);
                if (editText instanceof IEditTextInput) {
                    ((IEditTextInput) editText).setCursorToPosition(position);
                }
            }
        });
    }

    /**
     * Programmatically set the screen orientation type.
     *
     * @param newViewOrientationType The desired orientation type; ignored when null
     */
    @Override
    public void setOrientation(final OrientationType newViewOrientationType) {
        // Null is ignored; otherwise the type's code goes to setRequestedOrientation.
        ThreadLock.postToUI(new Runnable() {
            @Override
            public void run() {
                if (newViewOrientationType != null)
                    setRequestedOrientation(newViewOrientationType.getCode());
            }
        });
    }

    @Override
    public int getSeekBarPosition(int presenterID) {
        BVRunnables.GetSeekBarPosition runnable = new BVRunnables.GetSeekBarPosition(this, presenterID);
        ThreadLock.postToUIAndWait(runnable);
        return runnable.getResult();
    }

    /**
     * Returns null for a missing or non-HSeekBar control.
     */
    Integer getSeekBarPositionActual(int presenterID) {
        final HSeekBar control = getControl(presenterID, HSeekBar.class);
        return control == null ? null : control.getProgress();
    }

    @Override
    public void notifyTouchedZones(List<Integer> touchedZones) {
        // Touched zone ids are forwarded to the business side.
        ThreadLock.postToBusiness(new BVRunnables.NotifyTouchedZones(this, touchedZones));
    }

    /**
     * Load the zones and the zones marker into the canvas with a List of HPolygon.
     *
     * @param presenterId the canvas presesenterId
     * @param zones       the polygon list
     */
    @Override
    public void setZones(final int presenterId, final List<HPolygon> zones) {
        ThreadLock.postToUI(new Runnable() {
            @Override
            public void run() {
                setZonesUI(presenterId, zones);
            }
        });
    }

    /*
     * Must run within ui thread
     */
    private void setZonesUI(final int presenterId, final List<HPolygon> zones) {
        // Each HPolygon becomes a ZoneRect carrying its label, id and centre marker flags. This
        // view becomes the canvas's touch listener before the zones are loaded.
        final List<ZoneRect> zonesRect = new ArrayList<ZoneRect>();

        for (final HPolygon touchArea : zones) {
            final ZoneRect rect = new ZoneRect(touchArea, touchArea.label, touchArea.id, touchArea.showCenterX, touchArea.showCenterDot);
            zonesRect.add(rect);
        }

        final TouchCanvas canvas = getControl(presenterId, TouchCanvas.class);
        canvas.setTouchListener(this);
        canvas.loadZones(zonesRect);
    }

    @Override
    public void loadImage(final int presenterId, final String imageName) {
        loadImage(presenterId, imageName, -1);
    }

    @Override
    public void loadImage(final int presenterId, final String imageName, final int alpha) {
        // The short overload passes -1 as alpha, which goes to TouchCanvas.setAlpha unchanged.
        ThreadLock.postToUI(new Runnable() {
            @Override
            public void run() {
                loadImageUI(presenterId, imageName, alpha);
            }
        });
    }

    /*
     * Must run within ui thread
     */
    private void loadImageUI(final int presenterId, final String imageName, final int alpha) {
        // Loads woundguy/<name>.png from assets; if that cannot be opened, it falls back to
        // woundguy/blank.png and shows the zone outlines. If the fallback also fails, only the
        // alpha change remains and the method returns.
        final TouchCanvas canvas = getControl(presenterId, TouchCanvas.class);

        canvas.setAlpha(alpha);

        InputStream bitmapStream;
        try {
            bitmapStream = getResources().getAssets().open("woundguy/" + imageName + ".png");
        } catch (IOException e1) {
            Logger.warning(this.getClass().getSimpleName(), e1);
            //image.png was not found so we load the default blank.png
            try {
                bitmapStream = getResources().getAssets().open("woundguy/blank" + ".png");

                // Show the zone outlines since the requested image was not found
                setBoundingBoxVisible(presenterId, true);
            } catch (IOException e) {
                Logger.warning(this.getClass().getSimpleName(), e);
                return;
            }
        }

        // The stream is closed in finally whether decoding succeeds or not; a close failure is
        // only logged.
        final Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(bitmapStream);
        } finally {
            try {
                bitmapStream.close();
            } catch (IOException e) {
                Logger.warning(this.getClass().getSimpleName(), e);
            }
        }
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The bitmap is encoded again as PNG bytes for TouchCanvas.loadImage; PNG is lossless, so
        // the quality argument 0 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);

        final byte[] bitmapData = byteArrayOutputStream.toByteArray();
        canvas.loadImage(bitmapData, "png");
    }

    /**
     * Set the touchCanvas touchable property.
     *
     * @param presenterId the canvas presesenterId
     * @param allowTouch  true or false
     */
    @Override
    public void setTouchable(final int presenterId, final boolean allowTouch) {
        ThreadLock.postToUI(new Runnable() {
            @Override
            public void run() {
                final TouchCanvas canvas = getControl(presenterId, TouchCanvas.class);
                canvas.setTouchable(allowTouch);
            }
        });
    }

    /**
     * Set the visibility of the zones outline.
     *
     * @param presenterId
     * @param isVisible
     */
    @Override
    public void setBoundingBoxVisible(final int presenterId, final boolean isVisible) {
        ThreadLock.postToUI(new Runnable() {
            @Override
            public void run() {
                final TouchCanvas canvas = getControl(presenterId, TouchCanvas.class);
                canvas.showZonesRect(isVisible);
            }
        });
    }

    /**
     * Sets the density of the view that gets presented
     */
    @Override
    public void updateScreenDensity() {
        // The first call in the process stores the system density in _screenDensity and records it
        // as ScreenDensityDefault when no such setting exists. A parsable ScreenDensity setting
        // then overrides it, and the result is written into the resources' display metrics and
        // applied.
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        final BaseApplication app = (BaseApplication)getApplication();

        // Retrieve the screen density
        synchronized (lockLayout) {
            // Only the first call seeds the shared density and backs up the default; later calls
            // keep the stored value unless a setting overrides it.
            if ( _screenDensity == null ) {
                _screenDensity = displayMetrics.density;
                //Backup the original screen density value set by Android
                String originalScreenDensity = app.getSettings() != null ? app.getSettings().getValue("ScreenDensityDefault", ISettings.SettingType.CONFIGPERACCOUNT) : null;
                if (app.getSettings() != null && originalScreenDensity == null)
                    app.getSettings().setValue("ScreenDensityDefault", String.valueOf(_screenDensity), ISettings.SettingType.CONFIG);
            }
        }

        Float configuredDensity;
        if (app.getSettings() != null) {
            configuredDensity = Utilities.parseFloat(app.getSettings().getValue("ScreenDensity", ISettings.SettingType.CONFIGPERACCOUNT));
            // Values below 1.0 are clamped to 1.0 and the clamp is written back. Example: 0.75
            // becomes 1.0 and the setting is saved as "1.0", while 1.5 is used unchanged.
            if (configuredDensity != null) {
                //The density should not be lower than 1.0
                if (configuredDensity < 1.0f) {
                    configuredDensity = 1.0f;
                    app.getSettings().setValue("ScreenDensity", "1.0", ISettings.SettingType.CONFIGPERACCOUNT);
                }
                synchronized (lockLayout) {
                    _screenDensity = configuredDensity;
                }
            }
        }

        synchronized(lockLayout)
        {
            // Changes the current resources' DisplayMetrics, then pushes them to the base
            // context's resources through updateConfiguration.
            displayMetrics.density = _screenDensity;
        }
        final Configuration configuration = getResources().getConfiguration();
        getBaseContext().getResources().updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Launch the Android display settings (OS Settings, not these settings).
     */
    @Override
    public void launchAndroidDisplaySettingsMenu() {
        // Started for result with SETTINGS_REQUEST, which onActivityResult treats only by clearing
        // WithChild. FLAG_ACTIVITY_NO_HISTORY keeps the settings screen off the back stack, and
        // any failure shows a notification.
        ThreadLock.postToUI(new Runnable() {
            public void run()
            {
                try {
                    final Intent intent = new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivityForResult(intent, SETTINGS_REQUEST);
                }
                catch (Exception err) {
                    Logger.warning(this.getClass().getSimpleName(), err);
                    showNotification("Sorry, unable to perform font size change.");
                }
            }
        });
    }

    /**
     * Set the MapListener.
     */
    @Override
    public void setMapListener(IMapAPI listener) {
        _mapListener = listener;
    }

    @Override
    public void goHome() {
        // Sends the user to the launcher without finishing this activity.
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public FileOutputStream createReadableOutputStream(String filename) throws FileNotFoundException {
        // Opens a file in the app's private files directory; MODE_PRIVATE replaces any existing
        // content.
        return openFileOutput(filename, MODE_PRIVATE);
    }

    @Override
    public void startAnimation(int id, int animation) {
        ThreadLock.postToUI(new BVRunnables.startAnimation(this, id, animation));
    }

    /**
     * Set the background color of the view associated with the control
     *
     * @param id
     * @param color the color value
     */
    @Override
    public void setBackgroundColor(int id, int color) {
        ThreadLock.postToUI(new BVRunnables.setBackgroundColor(this, id, color));
    }

    @Override
    public void setBackgroundImage(int id, int imageResourceId) {
        ThreadLock.postToUI(new BVRunnables.setBackgroundImage(this, id, imageResourceId));
    }

    /**
     * This is a very risky call. If called from a thread that is controlling the UI, this will lock the UI while
     * doing the callback, that could be a deadlock situation with certain business logic!!!
     */
    @Override
    public void forceUIUpdate() {
        // Posts an empty runnable and waits for it, so this returns only after that runnable has
        // been run on the UI side.
        ThreadLock.postToUIAndWait(
            new HSynchronousUIRunnable() {
                @Override
                public void runThis() {
                }
            }
        );
    }

    /**
     * When permissions are granted, the hook runs and then the startView deferred from onCreate.
     * When they are denied, a dialog offers to dismiss or to open app permissions, and both
     * choices close the view.
     */
    @Override
    public void onPermissionResult(boolean isGranted) {
        if (isGranted) {
            onPermissionGranted();
            startView();
        } else {
            onPermissionDenied();
        }
    }

    private void onPermissionDenied() {
        new AlertDialog.Builder(this, R.style.HCHBBaseAlertDialogTheme)
                .setTitle(LibraryResourceString.AppPermissionsNeeded.toString())
                .setMessage(LibraryResourceString.AppPermissions_OnPermissionDenied.toString())
                .setPositiveButton(LibraryResourceString.ACTION_DISMISS.toString(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The initializing flag is cleared here because startView, which normally
                        // clears it, never ran.
                        ThreadLock.setViewIsInitializing(false);
                        close();
                    }
                })
                .setNegativeButton(LibraryResourceString.AppPermissions.toString(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // App permissions open first, then the view closes without waiting for the
                        // user to return.
                        AppPermissionsUtilities.openAppPermissions(BaseView.this);
                        ThreadLock.setViewIsInitializing(false);
                        close();
                    }
                })
                .setIcon(getImageResourceID(303))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every result must be PERMISSION_GRANTED; an empty result array, which the platform sends
        // when the request is interrupted, counts as denied.
        boolean areAllGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                areAllGranted = false;
                break;
            }
        }
        onPermissionResult(areAllGranted);
    }

    /**
     * Release media resources once the view is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ((BaseApplication)getApplication()).getSystem().mediaAPI().freeMediaResources();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        // Closed only when finishing, not when the activity is destroyed for a configuration
        // change, so later setMode calls on this instance do nothing.
        if (isFinishing()) {
            setMode(ViewState.Closed, true);
        }
        super.onDestroy();
    }

    @Override
    public ViewState getViewState ( ) {
        return _viewState;
    }

    protected void setAssistDisabled() {
        // Passes the window's content root and the subclass's flag.
        setAssistDisabled(findViewById(android.R.id.content), getAssistDisabled());
    }

    static private void setAssistDisabled(View rootView, boolean disable) {
        // Nothing is done unless disabling is asked for.
        if (!disable)
            return;
        try
        {
            // View.setAssistBlocked is reached by reflection. If the method cannot be found or
            // invoked, the Throwable is swallowed and assist stays as it was.
            Method m = View.class.getMethod("setAssistBlocked", Boolean.TYPE);
            m.invoke(rootView, disable);
        }
        catch (Throwable ignore)
        {
        }
    }

    @Override
    public void openUrlInBrowser(String url) {
        // Checks that some activity can handle the URL before starting it; otherwise a message box
        // with the launch-failed prompt is shown.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Verify it resolves
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showMessageBox(getString(R.string.Prompt_Browser_Launch_Failed));
        }
    }

    @Override
    public void onAudioPlaybackCompleted() {
        // Audio callbacks are forwarded to the presenter on the business side; _presenter is read
        // when the runnable runs, not when it is posted.
        ThreadLock.postToBusiness(
                new Runnable() {
                    @Override
                    public void run() {
                        BaseView.this._presenter.onAudioPlaybackCompleted();
                    }
                });
    }

    @Override
    public void onAudioRecordingStopped() {
        ThreadLock.postToBusiness(
                new Runnable() {
                    @Override
                    public void run() {
                        BaseView.this._presenter.onAudioRecordingStopped();
                    }
                });
    }

    @Override
    public void setExternalViewCallback(IActivityCallback callback) {
        mExternalViewCallback = callback;
    }

    protected void runExternalViewCallback(final int requestCode, final Intent data) {
        // Copies every extra of the result Intent into a plain map, using an empty Bundle when
        // there are none, and runs the callback on the business side with the request code.
        // Nothing happens without a registered callback or with null data.
        if (mExternalViewCallback != null && data != null) {
            Bundle bundle = data.getExtras() != null ? data.getExtras() : new Bundle();
            final Map<String, Object> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                final Object value = bundle.get(key);
                map.put(key, value);
            }
            ThreadLock.postToBusiness(() -> mExternalViewCallback.run(requestCode, map));
        }
    }

    @Override
    public void finishApplication() {
        // Sets a cancelled result, then finishes this activity and those below it in the task that
        // share its affinity.
        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    protected int getSpinnerRowResource() {
        // Returns 0 in this class.
        return 0;
    }

    @Override
    public List<PickerItem> selectFromMultipleList(String title, String message, List<PickerItem> items, boolean required) {
        // Returns null in this class, as does the mutually exclusive variant; the three
        // view-launch methods below are empty.
        return null;
    }

    @Override
    public List<MutuallyExclusivePickerItem> selectFromMutuallyExclusiveMultipleList(String title, String message,
            List<MutuallyExclusivePickerItem> items) {
        return null;
    }

    @Override
    public void startExternalView(ExternalViewType type, Map<String, Object> intentData) {
    }

    @Override
    public void startMVVMView(MVVMViewType type, int requestCode, Map<String, Object> intentData) {
    }

    @Override
    public void startMVVMView(MVVMViewType type, Map<String, Object> intentData) {
    }

    /**
     * Make a control map for a specific view type
     */
    public abstract ControlMap createControlMapping(IViewType viewType, IBasePresenter presenter);
}
