package com.zenlano.android.core.android;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.zenlano.core.BusinessThread;
import com.zenlano.core.FileUtils;
import com.zenlano.core.HSynchronousUIRunnable;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.ICheckInHelperAPI;
import com.zenlano.interfaces.IHCHBBroadcastReceiverHandler;
import com.zenlano.interfaces.ISettings;
import com.zenlano.interfaces.IUserCredentials;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Installs itself as the UI thread's uncaught exception handler and owns the business thread,
 * which subclasses start.
 */
public abstract class BaseApplication extends Application implements
		Thread.UncaughtExceptionHandler, IApplication 
{

	private final static String BUSINESS_THREAD_NAME = "Business Thread";

	/**
	 * Handler for unhandled exceptions. Records the error and aborts.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		// Log first, then persist the crash hash and system log, then shut down. Recording must
		// happen before abort stops the business thread.
		Logger.wtf("Uncaught UI", ex);
		
		this.recordError (ex);
		
		this.abort();
	}
	
	/**
	 * Last level of self defense.
	 */
	public final void abort()
	{
		 this._businessThread.stopThread();
		 prepareApplicationForShutdown();
	}

	/**
	 * Get the ErrorCodeHash from the supplied Exception. This method'll Hash the error based on the
	 * Line Numbers of the Exceptions StackTrace.
	 */
	protected String getErrorCodeHash(Throwable ex)
	{
		// Result when the trace is empty.
		StringBuilder sb = new StringBuilder("1");

		StackTraceElement[] traceElements = ex.getStackTrace();

		int processSize = traceElements.length < 2 ? traceElements.length : 2;

		if (processSize > 0)
		{
			sb.setLength(0);
			sb.append(traceElements[0].getLineNumber());
			for (int ii = 1; ii < processSize; ii++)
			{
				sb.append('.');
				sb.append(traceElements[ii].getLineNumber());
			}
		}

		return sb.toString();
	}

	/**
	 * After an exception occurs, record the Error Hash.
	 */
	public final void recordError(Throwable ex)
	{
		// Without settings the crash hash is not stored, but the system log is still captured.
		if (_settings != null)
			_settings.setValue("PointCareCrashed", this.getErrorCodeHash(ex), ISettings.SettingType.CONFIG);

		this.recordLogcat(5);
	}

	public final void recordLogcat(int minutes)
	{
        try
        {
            String[] tags = generateTags(minutes);
            
            // "-d" dumps the current log and exits, so readLine reaches end of stream.
            Process process = Runtime.getRuntime().exec("logcat -d -v time");
            
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream())); 
            
            List<String> matchingLines = new ArrayList<String> (100);
            
            String line;
            String lastLine = null;
            boolean foundOne = false;

            while ((line = bufferedReader.readLine()) != null)
            {
            	// Lines are skipped until the first one starting with a recent-minute tag. From
            	// then on every line is kept, whatever its time.
            	if (!foundOne)
            	{
            		for (String tag : tags)
            		{
            			if (line.startsWith(tag))
            			{
            				foundOne = true;
            				break;
            			}
            		}
            		
            		if (foundOne)
            			matchingLines.add(line);       		
            	}
            	else
            		matchingLines.add(line);
               
               lastLine = line;
            }
            
            process.destroy();
            
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            
            for (String ln : matchingLines)
            {
            	if (isSpam (ln))
            		continue;
            	else
            		sb.append(ln + "\n");
            }
            
            for (String ln : getSpamLines())
            	sb.append(ln + "\n");
            
            if (foundOne)
            	Logger.verbose("SystemLog", sb.toString());
            else if (lastLine != null)
            {
            	Logger.verbose("SystemLog", lastLine);
            	Logger.verbose("SystemLog", "No System Log within the last " + minutes + " minutes.");
            }
            else 
            	Logger.verbose("SystemLog", "No System Log output.");

        }
        catch (IOException e)
        {
        	Logger.warning("SystemLog", e);
        }
        catch (Exception e) {
        	Logger.error("SystemLog", e);
        }

        // Reset so repeat counts do not carry over into the next call.
        _spamMap = null;
	}
	
	private String[] generateTags (int minutes)
	{
		HDateTime time = new HDateTime();
		// Holds minutes+1 entries, from the current minute back to `minutes` ago. For example, 5
		// gives 6 tags. A negative value throws.
		String[] tags = new String[minutes+1];
		
		for (int ii=0; ii<=minutes; ii++)
		{
			tags[ii] =  HDateTime.TimeFormat_MMDD_HHMM.format(time);
			
			time = time.add(Calendar.MINUTE, -1);
		}
		
		return tags;
	}
		
	/*  We want to filter out periodic messages coming repeatedly from the same function
	 *  So we build a map where the key is the message and the value is the number of
	 *  times it comes out.  We filter out all but the first 2 messages of a specific
	 *  kind.
	 */
	private final static int MAX_LOG_MESSAGES = 2;
	
	protected HashMap<String, Integer> _spamMap = null;
	
	protected final boolean isSpam (String line)
	{
		Integer count;
		
		if (_spamMap == null)
			_spamMap = new HashMap<String, Integer>();
		
		boolean isSpam = false;
		
		// Drops the first 18 characters, the time prefix, so identical messages at different times
		// count as one key. Lines of 19 characters or fewer are never counted or filtered.
		if (line != null && line.length() > 19)
		{
			String simpleLine = line.substring(18);
			
			count = _spamMap.get(simpleLine);
			if (count == null)
				count = 1;
			else
				++count;
			
			_spamMap.put(simpleLine, count);
			
			// The first two occurrences pass; the third and later are dropped. A count of 5 is
			// reported as "Filtered x3".
			if (count > MAX_LOG_MESSAGES)
				isSpam = true;
		}
		
		return isSpam;
	}
	
	private List<String> getSpamLines ()
	{
		List<String> spams = new ArrayList<String>();
		
		if (_spamMap == null)
			return spams;

		for (Map.Entry<String, Integer> item : _spamMap.entrySet())
		{
			Integer count = item.getValue();
			if (count != null && count > MAX_LOG_MESSAGES)
				spams.add("Filtered x" + (count - MAX_LOG_MESSAGES) + ": " + item.getKey());
		}
	
		return spams;
	}

	protected static final int MIN_CHECKIN_INTERVAL = 18;
	protected final Handler					 _uiHandler;
	protected ICheckInHelperAPI              _checkInHelper;
	protected ISettings 					 _settings;
	private boolean                          _dbStrictMode     = false;
	private boolean                          _locked           = false;
	private boolean 						 _canLock          = true;
	protected final BusinessThread           _businessThread;
	
	/**
	 * Default Constructor. This will set the Default Handler in
	 * the UI thread.
	 */
	public BaseApplication()
    {
	    // Handler() binds to the looper of the constructing thread. The Application is created on
	    // the main thread, so this is the UI handler.
	    this._uiHandler = new Handler();
        this._businessThread = new BusinessThread(this);
        this._businessThread.setName(BUSINESS_THREAD_NAME);
	    
        // Covers only the UI thread; other threads keep their own handlers.
        this._uiHandler.getLooper().getThread().setUncaughtExceptionHandler(this);
    }

	/**
	 * Get a reference to the current Business Thread and its Handler.
	 */
	public final BusinessThread getBusinessThread()
	{
		return this._businessThread;
	}

	/**
	 * Determine if the current Thread is the UI Thread.
	 * @return true if current thread is the UI Thread, false otherwise.
	 */
	public final boolean isRunningOnUI()
	{
		return Thread.currentThread() == this._uiHandler.getLooper().getThread();
	}

	/**
	 * Determine if the current Thread is the Business Thread.
	 * @return true if current thread is the Business Thread, false otherwise.
	 */
	public final boolean isRunningOnBusiness()
	{
		// Matches by thread name, so any thread named "Business Thread" counts as the business
		// thread.
		return Thread.currentThread().getName().equals(BUSINESS_THREAD_NAME);
	}
	
	/**
	 * Post a task to the UIHandler.  Use this to have a task execute on the UI thread.
	 * @param task
	 */
	public final void postToUI (Runnable task)
	{
		this._uiHandler.post(task);
	}
	
	/**
	 * Post a task to the UIHandler with a delay.
     * @param task
     */
    public final void postDelayedToUI (Runnable task, long delay)
    {
        this._uiHandler.postDelayed(task, delay);
    }

    /**
     * Remove a task from the UIHandler.  Use this to remove a task before it is posted to the UI thread.
     * @param task
     */
    public final void removeUICallback (Runnable task)
    {
        this._uiHandler.removeCallbacks(task);
    }
    
    
    /**
     * This method posts the provided 'runnable' to the UI Thread.  It is ensured that when this method completes
     * the 'runnable' did in fact run (unless there was an exception thrown).
     * @param runnable
     */
    public final void postToUIAndWait(HSynchronousUIRunnable runnable)
    {
    	// Runs inline on the UI thread. Posting and then waiting there would block the thread that
    	// must run the task.
    	if (isRunningOnUI())
    	{
    		runnable.runThis();
    		return;
    	}
    	
    	synchronized (runnable)
    	{
    		postToUI (runnable);
    		
    		boolean interrupted = false;
    		// Loops on the finished flag so a spurious wakeup does not return early. An
    		// interrupt is remembered and restored once the runnable has finished.
    		while (runnable.isRunnableFinished() == false)
    		{
    			try 
    			{
    				runnable.wait();
    			}
    			catch (InterruptedException ex)
    			{
    				interrupted = true;
    			}
    		}
    		if (interrupted)
    			Thread.currentThread().interrupt();
    	}
    }
    
	/**
	 * Post a task to the Business Thread to execute.
	 */
	@Override
	public final void postBusiness(Runnable task)
	{
		// On the business thread the task runs immediately rather than being queued after pending
		// work.
		if (isRunningOnBusiness()) 
			task.run();
		else 
		{
			this._businessThread.post(task);
		}
	}

	/**
	 * Determines if the Business Thread is currently processing.
	 */
	public final boolean isProcessing() { return this._businessThread.isProcessing(); }

	/**
	 * Allows derived applications to optionally enable strict mode.
	 */
	public void enableStrictMode()
	{
	}

	/**
	 * Sets whether the application can be locked.
	 * @param canLock
	 */
	public final void canLock(boolean canLock)
	{
		this._canLock = canLock;
	}
	
	/**
	 * Determine if we can lock or not.
	 * @return
	 */
	public final boolean getCanLock()
	{
		return this._canLock;
	}

	@Override
	public final void setLocked(boolean isLocked)
	{
		this._locked = isLocked;
	}

	public final boolean isLocked() { return this._locked; }
	
    /**
     * Gets the ISettings associated with this Application
     * @return
     */
    @Override
    public ISettings getSettings()
    {
        return _settings;
    }
    
	@Override
	public void restartApplication(long delay, Map<String, String> extras)
	{
		//Construct an intent to restart this application instance and start the startup class
		final Intent intent = new Intent(this, getStartupClass());
		// Required to start an activity from a non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (extras != null)
		{
			for (Map.Entry<String, String> entry : extras.entrySet())
				intent.putExtra(entry.getKey(), entry.getValue());
		}

		PendingIntent resultPendingIntent;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			resultPendingIntent = PendingIntent
							  .getActivity(this, 0 , intent, PendingIntent.FLAG_IMMUTABLE);
		}else{
			resultPendingIntent = PendingIntent
							  .getActivity(this, 0 , intent, PendingIntent.FLAG_CANCEL_CURRENT);
		}

		//Schedule restart
		AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		// RTC uses wall-clock time; delay is in milliseconds from now.
		mgr.setExact(AlarmManager.RTC, System.currentTimeMillis() + delay, resultPendingIntent);
		
		//Shut down the existing process instance
		prepareApplicationForShutdown();
	}

	/**
	 * Wipe all internal application data directories associated with the App
	 */
	protected void wipeInternalApplicationData ()
	{
		//Wipe out existing app data directories: gets the parent directory and iterates.
		File appRoot = new File (getCacheDir().getParent());
		
		// The cache dir's parent is the app's data root. Every entry under it is deleted,
		// including the cache dir itself.
		if (appRoot.exists())
		{
			for (File entry: appRoot.listFiles())
				FileUtils.deleteFileOrDirectory(entry);
		}		
	}

	@Override
	public final void cancelCheckInService()
	{
		// Each check-in call is a no-op when no helper has been set.
		if (this._checkInHelper != null)
			this._checkInHelper.cancel();
	}

	@Override
	public void checkIfDBIOisAllowed()
    {
    }
	
	@Override
	public final void setLastCheckIn(long time)
	{
		if (this._checkInHelper != null)
			this._checkInHelper.setLastCheckIn(time);
	}

	@Override
	public final void startCheckInService(String action, long lastCheckin, int interval)
	{
		if (this._checkInHelper != null)
			this._checkInHelper.startCheckInService(action, lastCheckin, interval);
	}
	
    public abstract void startBusinessThread();

    /**
     * Broadcast a message to check in and continue any suspended Network Synchs
     */
    public abstract void broadCastCheckIn();
    
    public abstract IHCHBBroadcastReceiverHandler getBroadcastReceiverHandler (String action, Context context, Intent intent);

	/**
	 * Get the current Database password for this Application.
	 * @return the current database password.
	 */
	protected final String getDBPassword(IUserCredentials userCreds) 
	{
		return userCreds.getDBpassword();
	}
	
}
