package com.zenlano.interfaces;

import com.zenlano.interfaces.notification.INotificationApI;

/**
 * System API Interface, giving access to the device and platform services used by the application.
 */
public interface ISystemAPI {

    /**
     * Returns the running IApplication which is essentially the application context wrapped in an interface
     */
    IApplication RunningApplication();

    /**
     * Resources from the PointCare application itself
     */
    IResourcesAPI Resources();

    /**
     * Each accessor returns one device or platform service. The interface fixes only the returned
     * type.
     */
    IInputMethodsAPI InputMethods();

    ITelephonyAPI Telephony();

    IClipboardAPI Clipboard();

    /**
     * Provides access to the device properties
     */
    IDeviceAPI Device();

    IEvvController evvController();

    IStorageAPI Storage();
    IServicesAPI Services();
    IMediaAPI mediaAPI();

    ILocationAPI Location();

    IBackgroundJobAPI BackgroundJobAPI();

    IUserEventTrackingApi UserEventTrackingAPI();

    INotificationApI NotificationAPI();

    IApplicationAPI Application();
    INetworkAPI Network();
    IVisitRecommendationController visitRecommendationController();

    /**
     * power api
     */
    IPowerAPI Power();

    /**
     * Memory
     */
    IMemoryAPI Memory();

    IdpEnablingRepository IdpEnabledCheckerAPI();

   /**
    * Creates an instance of the TimeoutService singleton service.
    * @param application The running application
    * @param minutes The length to wait for activity before timing out and locking the user out.
    * @param loginIntent The intent to launch for a timeout login, not a lockscreen.
    * @param lockScreenIntent The intent to launch for a lockscreen, like after being timed out.
    */
    void createTimeoutService(IApplication application, int minutes, String loginIntent, String lockScreenIntent);
    /**
     * Unlike createTimeoutService, this takes no application and adds the timeout-login flag. The
     * order is the two intents, then the timeout, then the flag.
     */
    void initializeTimeoutService(String loginIntent, String lockScreenIntent,int timeout, boolean isTimeOutLoginFeatureEnabled);

    /**
    * Stops the timeout service if it is running.
    */
    void cancelTimeoutService();

    /**
    * Resets the TimeoutService.
    */
    void resetTimeoutService();

    /**
    * Resets the TimeoutService to the given timeout value.
    */
    void resetTimeoutValue(int newValue);
    /**
     * These timeout methods correspond one for one to ITimeoutHelperAPI.
     */
    void startTimeoutService();
    String getTimeoutLoginIntent();
    public void showLockScreen();
    boolean isRooted(); //checks for superUser \ root enabled.

}
