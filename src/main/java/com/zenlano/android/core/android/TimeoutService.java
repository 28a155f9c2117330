/*
 * A bound Android service that locks the whole application when a timeout broadcast arrives.
 * onCreate registers a receiver for the action named by the INTENT_ACTION_TIMEOUT resource. onBind
 * copies the login action, username, server code and IdP flag from the binding intent, and
 * showLockScreen reads those stored values, so it sends nulls and false if no bind has happened.
 * When the timeout arrives in the RSL or Pointcare application, the receiver marks the application
 * locked and, if locking is allowed, broadcasts to the TimeoutLoginReceiver class in the same
 * package. onDestroy unregisters the receiver that onCreate registered.
 */
package com.zenlano.android.core.android;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IResourcesAPI;
import com.zenlano.interfaces.constants.HCHBApplications;

public class TimeoutService extends Service
{
    public static final String INTENT_TIMEOUT_LOGIN = "intent_timeout_login";
    public static final String INTENT_USERNAME = "username";
    public static final String INTENT_SERVER_CODE = "server_code";
    public static final String INTENT_IDP_ENABLED = "idp_enabled";

    private String _timeoutIntentAction;
    private String _username;
    private String _serverCode;
    private final IBinder _binder = new TimeoutBinder();
    private final TimeoutIntentReceiver _timeoutIntentReceiver = new TimeoutIntentReceiver();
    /**
     * Class name of the receiver that showLockScreen targets; it is paired with the calling
     * context's package name.
     */
    public static final String SCREEN_TIMEOUT_RECEIVER = "com.zenlano.android.ui.android.receiver.TimeoutLoginReceiver";
    /**
     * Boxed but starts at false; onBind overwrites it from the intent, again defaulting to false.
     */
    private Boolean idpEnabled = false;

    @Override
    public void onCreate()
    {
        super.onCreate();
        
        final IApplication app = (IApplication)this.getApplicationContext();
        
        // Register timeout receiver
        final String timeoutAction = app.getSystem().Resources().getResourceString("INTENT_ACTION_TIMEOUT");
        final IntentFilter filter = new IntentFilter();
        filter.addAction(timeoutAction);
        
        registerReceiver(_timeoutIntentReceiver, filter);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        
        // Unregister timeout receiver
        unregisterReceiver(_timeoutIntentReceiver);
    }
    
    @Override
    public IBinder onBind(Intent intent)
    {
        // Each bind overwrites the values from the previous one, and a missing string extra leaves
        // its field null.
        _timeoutIntentAction = intent.getStringExtra(INTENT_TIMEOUT_LOGIN);
        _username = intent.getStringExtra(INTENT_USERNAME);
        _serverCode = intent.getStringExtra(INTENT_SERVER_CODE);
        idpEnabled = intent.getBooleanExtra(INTENT_IDP_ENABLED,false);

        return _binder;
    }
    
    class TimeoutBinder extends Binder
    {
        /**
         * Lets a bound client reach this service instance directly, for example to call
         * showLockScreen.
         */
        public TimeoutService getService()
        {
            return TimeoutService.this;
        }
    }

    public void showLockScreen(Context context)
    {
        final Intent intent = new Intent(_timeoutIntentAction);
        intent.putExtra(INTENT_USERNAME, _username);
        intent.putExtra(INTENT_SERVER_CODE, _serverCode);
        intent.putExtra(INTENT_IDP_ENABLED,idpEnabled);
        
        // Setting the component makes the broadcast explicit, so only the named receiver class in
        // this package gets it.
        intent.setComponent(new ComponentName(context.getPackageName(), SCREEN_TIMEOUT_RECEIVER));
        
        TimeoutService.this.sendBroadcast(intent);
    }
    
    /**
     * Receiver for timeout events
     *
     */
    private class TimeoutIntentReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Timeouts are acted on only in the two applications whose Application class name
            // matches; any other app ignores the broadcast.
            final String appClassName = context.getApplicationInfo().className;
            final boolean isRSL = appClassName.equals(HCHBApplications.RSL.FullyQualifiedApplicationClassName);
            final boolean isPOINTCARE = appClassName.equals(HCHBApplications.Pointcare.FullyQualifiedApplicationClassName);

            if(isRSL || isPOINTCARE)
            {
                final IApplication homecareApp = (IApplication)context.getApplicationContext();
                final IResourcesAPI resources = homecareApp.getSystem().Resources();
                final String timeoutAction = resources.getResourceString("INTENT_ACTION_TIMEOUT");
                
                if(intent.getAction().equals(timeoutAction))
                {
                    timeout(context);
                }
            }
        }
        
        /**
         * Private method to timeout the entire application, not just one screen
         * 
         * @param context
         */
        private void timeout(Context context)
        {
        	BaseApplication app = (BaseApplication)TimeoutService.this.getApplication();
            // The app is marked locked before the canLock check, so the flag is set even when no
            // lock screen is shown.
            app.setLocked(true);
            if(app.getCanLock())
            {
                showLockScreen(context);
            }
        }
    }
}
