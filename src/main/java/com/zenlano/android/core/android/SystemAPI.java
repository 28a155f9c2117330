/*
 * Gathers the app's platform helpers behind one ISystemAPI object. The constructor builds the
 * clipboard, device, memory, power, resources, telephony, input-method, location and services
 * helpers from the application, takes the network helper from NetworkAPI.getInstance, and stores
 * the remaining injected APIs; every getter then just hands back one of those stored references.
 * The screen-timeout helper is the one piece created later. createTimeoutService must run before
 * initializeTimeoutService, getTimeoutLoginIntent or showLockScreen, which call it without a null
 * check, while the reset, cancel, start and resetTimeoutValue calls do nothing until it exists.
 * isRooted stands apart from the rest and probes the device through shell commands.
 */
package com.zenlano.android.core.android;

import com.zenlano.core.Utilities;
import com.zenlano.interfaces.CommandResult;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IApplicationAPI;
import com.zenlano.interfaces.IBackgroundJobAPI;
import com.zenlano.interfaces.IClipboardAPI;
import com.zenlano.interfaces.IDeviceAPI;
import com.zenlano.interfaces.IEvvController;
import com.zenlano.interfaces.IInputMethodsAPI;
import com.zenlano.interfaces.ILocationAPI;
import com.zenlano.interfaces.IMediaAPI;
import com.zenlano.interfaces.IMemoryAPI;
import com.zenlano.interfaces.INetworkAPI;
import com.zenlano.interfaces.IPowerAPI;
import com.zenlano.interfaces.IResourcesAPI;
import com.zenlano.interfaces.IServicesAPI;
import com.zenlano.interfaces.IStorageAPI;
import com.zenlano.interfaces.ISystemAPI;
import com.zenlano.interfaces.ITelephonyAPI;
import com.zenlano.interfaces.ITimeoutHelperAPI;
import com.zenlano.interfaces.IUserEventTrackingApi;
import com.zenlano.interfaces.IVisitRecommendationController;
import com.zenlano.interfaces.IdpEnablingRepository;
import com.zenlano.interfaces.notification.INotificationApI;

/**
 * Utility class for accessing various systems / sub-systems
 */
public class SystemAPI implements ISystemAPI
{
    /**
     * Not final because only createTimeoutService sets it; it stays null until then, and each
     * later call replaces the previous helper reference.
     */
    private ITimeoutHelperAPI _timeoutHelper;
    private final IApplicationAPI _appInfo;
    private final IApplication _application;
    private final IClipboardAPI _clipboard;
    private final IDeviceAPI _device;
    private final IMemoryAPI _memory;
    private final IPowerAPI _power;
    private final IResourcesAPI _resources;
    private final ITelephonyAPI _telephony;
    private final IInputMethodsAPI _inputMethods;
    private final ILocationAPI _location;
    private final IStorageAPI mStorageApi;
    private final INetworkAPI _network;
    private final IServicesAPI _services;
    private final IBackgroundJobAPI _backgroundJobAPI;
    private IVisitRecommendationController mVisitRecommendationController;
    private final IMediaAPI mMediaApi;
    private IEvvController mEvvController;
    private INotificationApI mNotificationApi;
    private IUserEventTrackingApi mUserEventTrackingApi;
    private IdpEnablingRepository mIdpEnabledChecker;

    public SystemAPI(final BaseApplication application,
                     final IApplicationAPI applicationApi,
                     final IStorageAPI mStorageApi,
                     final IBackgroundJobAPI backgroundJobApi,
                     final IVisitRecommendationController visitRecommendationController,
                     final IEvvController evvController,
                     final IMediaAPI mediaApi,
                     final INotificationApI notificationApi,
                     final IUserEventTrackingApi userEventTrackingApi,
                     final IdpEnablingRepository iIdpEnabledChecker)
    {
        _appInfo = applicationApi;
        _application = application;
        _clipboard = new ClipboardAPI(application);
        _device = new DeviceAPI(application);
        _memory = new MemoryAPI(application);
        _power = new PowerAPI(application);
        _resources = new ResourcesAPI(application);
        _telephony = new TelephonyAPI(application);
        _inputMethods = new InputMethodsAPI(application);
        _location = new LocationAPI(application);
        this.mStorageApi = mStorageApi;
        // Unlike the helpers built around it, the network helper comes from a static getInstance
        // call rather than a new object.
        _network = NetworkAPI.getInstance(application);
        // Receives this facade while the constructor is still running, so the fields assigned
        // below (background jobs, visit recommendations, media, EVV, notifications, tracking, IdP
        // checker) are still null during ServicesAPI's own construction.
        _services = new ServicesAPI(application, this);
        _backgroundJobAPI = backgroundJobApi;
        this.mVisitRecommendationController = visitRecommendationController;
        this.mMediaApi = mediaApi;
        this.mEvvController = evvController;
        mNotificationApi = notificationApi;
        this.mUserEventTrackingApi = userEventTrackingApi;
        this.mIdpEnabledChecker = iIdpEnabledChecker;
    }

    public IApplication RunningApplication()
    {
        return _application;
    }

    public IClipboardAPI Clipboard()
    {
        return _clipboard;
    }

    public IDeviceAPI Device()
    {
        return _device;
    }

    public IMemoryAPI Memory()
    {
        return _memory;
    }

    public IPowerAPI Power()
    {
        return _power;
    }

    public IResourcesAPI Resources()
    {
        return _resources;
    }

    public ITelephonyAPI Telephony()
    {
        return _telephony;
    }

    public IApplicationAPI Application()
    {
        return _appInfo;
    }

	public IInputMethodsAPI InputMethods()
	{
		return _inputMethods;
	}

    public IStorageAPI Storage()
    {
        return mStorageApi;
    }

	public ILocationAPI Location()
	{
		return _location;
	}

	public INetworkAPI Network()
	{
		return _network;
	}

	public IServicesAPI Services()
	{
		return _services;
	}

    @Override
    public INotificationApI NotificationAPI() {
        return mNotificationApi;
    }

    @Override
    public IUserEventTrackingApi UserEventTrackingAPI() {
        return mUserEventTrackingApi;
    }

    @Override
    public IdpEnablingRepository IdpEnabledCheckerAPI() {
        return mIdpEnabledChecker;
    }

    public IBackgroundJobAPI BackgroundJobAPI()
	{
		return _backgroundJobAPI;
	}

    public IEvvController evvController()  {
        return mEvvController;
    }

	@Override
	public IVisitRecommendationController visitRecommendationController() {
		return mVisitRecommendationController;
	}

    @Override
    public IMediaAPI mediaAPI() {
        return mMediaApi;
    }

    /**
     * Reset the screen timeout
     *
     */
	@Override
    public void resetTimeoutService()
    {
        // Does nothing before createTimeoutService has run.
        if(_timeoutHelper != null)
        {
            _timeoutHelper.reset();
        }
    }

    public void createTimeoutService( final IApplication app, final int timeoutSecs, final String username, final String serverCode)
    {
        
    	// Casts app to BaseApplication, so any other IApplication implementation fails here with
    	// ClassCastException.
    	_timeoutHelper = new TimeoutHelper((BaseApplication)app, timeoutSecs, username, serverCode);
    }

    @Override
    public void initializeTimeoutService(String username, String serverCode, int defaultTimeoutInSeconds, boolean isIdpEnabled) {
        // Calls the helper unchecked, so this throws NullPointerException unless
        // createTimeoutService ran first.
        _timeoutHelper.intializeTimeoutService(username, serverCode, defaultTimeoutInSeconds, isIdpEnabled);
    }



    public void resetTimeoutValue(final int newValueSecs)
    {
        // Silently ignored while no helper exists; the new value is in seconds.
        if(_timeoutHelper != null)
            _timeoutHelper.resetTimeoutValue(newValueSecs);
    }
    
    @Override
    public void cancelTimeoutService( )
    {
    	if (_timeoutHelper != null)
    		_timeoutHelper.cancel();
    }
    
    @Override
    public void startTimeoutService()
    {
    	if (_timeoutHelper != null)
    		_timeoutHelper.start();
    }

    public String getTimeoutLoginIntent()
    {
    	// Same precondition as initializeTimeoutService: the helper must already exist.
    	return _timeoutHelper.getTimeoutLoginIntent();
    }

	@Override
	public void showLockScreen()
	{
		// Throws NullPointerException if called before createTimeoutService.
		_timeoutHelper.showLockScreen();
	}

	/**
	 * Returns true as soon as any probe looks like root. The probes run in this order: each su
	 * path, each busybox path, a listing of the Superuser package, then an attempt to write under
	 * /data/data. A probe counts as a hit when the command succeeds or fails with empty stderr.
	 * For example, running "/system/xbin/su" that fails but prints nothing to stderr already
	 * yields true. The only false result is a failed write that reports an error message.
	 */
	public boolean isRooted()
	{
		final String CHECK_SU_BINARY [] =
		{ 
		"su",
		"/bin/su",
		"/sbin/su",
		"/system/bin/su",
		"/system/xbin/su"
		};
		
		final String CHECK_BUSY_BOXY_BINARY [] =
		{ 
		"busybox",
		"/bin/busybox",
		"/sbin/busybox",
		"/system/bin/busybox",
		"/system/xbin/busybox"
		};
		
		// One ShellCommand instance serves every probe below.
		ShellCommand command = new ShellCommand();
		int i;
		
		for (i=0;i<CHECK_SU_BINARY.length;i++)
		{
			String testString = CHECK_SU_BINARY[i];
			
			CommandResult result = command.Shell.runWaitFor(testString);
			
			if (result.success() || Utilities.isNullOrEmpty(result._stderr)) 
				return true;
		}
		
		for (i=0;i<CHECK_BUSY_BOXY_BINARY.length;i++)
		{
			String testString = CHECK_BUSY_BOXY_BINARY[i];
			
			CommandResult result = command.Shell.runWaitFor(testString);
			
			if (result.success() || Utilities.isNullOrEmpty(result._stderr)) 
				return true;
		}
		
		
		// A hit if the listing succeeds, or if it fails without any stderr text.
		CommandResult result = command.Shell.runWaitFor("ls /system/app/Superuser.apk");
		    if ( !result.success())
		    {
		    	if (Utilities.isNullOrEmpty(result._stderr)) 
		    	{
		    		return true;
		    	}
		    }
		    else
		    {
		    	return true;
		    }


    	
		// The write probe decides the final answer: a failure with an error message counts as
		// cannot-write and returns false, while success returns true.
		result = command.Shell.runWaitFor("cat > /data/data/RootTestFile.txt");
		    if ( !result.success())
		    {
		    	if (!Utilities.isNullOrEmpty(result._stderr)) 
		    	{
		    		// cannot write
		    		return false;
		    	}
		    } 
		    else  
		    {
		    	return true;
		    }

		// Reached only when the write failed with empty stderr, which is treated as root.
		return true;
	}
}
