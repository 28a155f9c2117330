/*
 * Provides location fixes on top of Android's LocationManager, either asynchronously through a
 * listener or by blocking the caller. Each reading is a LocationReadingRequest that registers for
 * updates on the UI thread and keeps the most accurate fix that passes the required accuracy. A
 * request finishes when a fix meets the desired accuracy, when its Timer fires, or when the
 * provider is disabled. Asynchronous requests are kept in a synchronized list so they can be
 * queried by tag or stopped together. Blocking requests stay out of that list and wake the waiting
 * caller by notify on a lock.
 */
package com.zenlano.android.core.android;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IGPSLocation;
import com.zenlano.interfaces.ILocationAPI;
import com.zenlano.interfaces.ILocationReadingListener;
import com.zenlano.interfaces.ILocationReadingRequest;
import com.zenlano.interfaces.LocationReading;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocationAPI implements ILocationAPI
{
	/**
	 * Floor in meters for a positive required accuracy; for example, a requested 5 m is raised to
	 * 10 m.
	 */
	private static final float MINIMUM_ALLOWBLE_REQUIRED_ACCURACY = 10;
	/**
	 * Miles per meter, so 1609 m converts to about 1.0 mile.
	 */
	private static final double METERS_TO_MILES = 0.000621371;
	
	final LocationManager _locationManager;
    final BaseApplication _app;


    public LocationAPI(BaseApplication application)
    {
    	_app = application;
        _locationManager = (LocationManager)application.getSystemService(Context.LOCATION_SERVICE);
    }
    
    /**
     * Holds only asynchronous requests, which remove themselves in stop(); it is guarded both by
     * its own wrapper and by explicit synchronized blocks on the list.
     */
    final List<LocationReadingRequest> _asyncRequests = Collections.synchronizedList(new ArrayList<LocationReadingRequest>());

	@Override
    public void stopAllAsync()
    {
		synchronized (_asyncRequests)
		{
			if (!_asyncRequests.isEmpty())
			{
				Logger.info("LocationAPI", "Stopping " + _asyncRequests.size() + " Location requests.");
		
				// Note that stop() immediately removes itself from _asyncRequests
				// list, so this cannot be a simple for each loop.
				while (!_asyncRequests.isEmpty())
				{
					// The list lock is re-entrant, so stop()'s own synchronized block on the same
					// list runs inside this one without blocking.
					LocationReadingRequest current = _asyncRequests.get(0);
					current.stop();
					if (!_asyncRequests.isEmpty() && current==_asyncRequests.get(0))
						_asyncRequests.remove(0);
				}
			}
		}
    }

    /**
     * Any other provider type maps to null, which is in neither provider list, so
     * getProviderStatus reports NOT_ALLOWED for it.
     */
    private static String getProviderString(LocationProviderType providerType)
    {
    	switch (providerType)
    	{
    	case GPS:
    		return LocationManager.GPS_PROVIDER;
    	case NETWORK:
    		return LocationManager.NETWORK_PROVIDER;
    	default:
    		return null;
    	}
    }

    @Override
    public LocationProviderStatus getProviderStatus(LocationProviderType providerType)
    {
    	String providerString = getProviderString(providerType);
    	List<String> allProviders = _locationManager.getAllProviders();
    	List<String> enabledProviders = _locationManager.getProviders(/*enabledOnly*/ true);
    	// A provider missing from the device counts as NOT_ALLOWED, and one that exists but is
    	// switched off counts as NOT_ENABLED.
    	if (!allProviders.contains(providerString)) 
    	{
    		return LocationProviderStatus.NOT_ALLOWED;
    		
    	}
    	else if (!enabledProviders.contains(providerString))
    	{
    		return LocationProviderStatus.NOT_ENABLED;
    	}
    	else
    	{
    		return LocationProviderStatus.ENABLED;
    	}
    }

	@Override
    public ILocationReadingRequest startAsyncLocationReading(long timeoutMS,
            float desiredAccuracyMeters, float requiredAccuracyMeters,
            LocationProviderType provider, ILocationReadingListener listener,
            Object tag)
    {
		final LocationReadingRequest readingRequest = new LocationReadingRequest(
				timeoutMS, desiredAccuracyMeters, requiredAccuracyMeters,
				provider, listener, tag);
		
		// The request is added before start is posted, so stopAllAsync can reach it even if it has
		// not begun yet.
		synchronized (_asyncRequests)
		{
			_asyncRequests.add(readingRequest);
		}
		
		// Start the request on the UI thread
		_app.postToUI(new Runnable() {
			
			@Override
			public void run() {
				readingRequest.start();
			}
		});
		
		return readingRequest;
    }

    @Override
    public LocationReading getLocationReading(final long timeoutMS, final float desiredAccuracyMeters, final float requiredAccuracyMeters, final LocationProviderType provider) 
    {
    	// This lock is private to the call; the request notifies it when it completes or is
    	// aborted.
    	final Object lock = new Object();
    	final LocationReadingRequest readingRequest = new LocationReadingRequest(
				timeoutMS, desiredAccuracyMeters, requiredAccuracyMeters,
				provider, lock);

    	// The lock is held before start is posted, and the request's notify needs the same lock,
    	// so the notify cannot happen before wait has released it.
    	synchronized (lock)
    	{
    		// Start the request on the UI thread
	        _app.postToUI(new Runnable() {
				@Override
				public void run() {
					readingRequest.start();
				}
			});
	        
	        // wait for timeout (or response)
	        long waitTimeMS = timeoutMS + 1000; // allow 1 extra second 
	        try {
				lock.wait(waitTimeMS);
			} 
	        catch (InterruptedException e) 
	        {
			} 
		    catch (Exception e)
		    {
		    	Logger.error(TAG, e);
		    }
    	}
        // Returns whatever the request holds when the wait ends, which can be null or a fix still
        // short of the desired accuracy if the wait ran out first.
        return readingRequest.getReading();
    }

    @Override
    public boolean isTakingGPSReading()
    {
    	synchronized (_asyncRequests)
		{
    		for (LocationReadingRequest current : _asyncRequests)
			{
    			// A request with no timeout counts as active for as long as it is listed, while a
    			// timed request whose start has not run yet counts as inactive.
    			if (current.isWithinTimeLimit())
    			{
    				return true;
    			}
			}
    		
    		return false;
		}
    }

	@Override
	public boolean isTakingGPSReading(Object tag) {
		synchronized (_asyncRequests)
		{
    		for (LocationReadingRequest current : _asyncRequests)
			{
    			// A null tag matches every request.
    			if ((tag==null || tag.equals(current._tag)) && 
    				current.isWithinTimeLimit())
    			{
    				return true;
    			}
			}
    		
    		return false;
		}
	}

	@Override
	public double getDistanceInMiles(IGPSLocation from, IGPSLocation to)
	{
		return getDistanceInMeters(from, to) * METERS_TO_MILES;
	}

	@Override
	public double getDistanceInMeters(IGPSLocation from, IGPSLocation to)
	{
		// If either point is invalid, the method logs and returns 0.0, the same value as for two
		// identical points.
		if (from.isValid() && to.isValid())
		{
			// distanceBetween writes the distance in meters to index 0 and bearings to indexes 1
			// and 2, so three slots hold everything it can return.
			float[] results = new float[3];
			Location.distanceBetween(from.getLatitude(), from.getLongitude(),
					to.getLatitude(), to.getLongitude(), results);
			return results[0];
		}

		Logger.info("LocationAPI", "Invalid gps coordinates passed to get distance.");
		return 0.0;
	}

    /**
     * Inner class that uses the outer manager, request list and application for threading, so it
     * is always tied to one LocationAPI.
     */
    public class LocationReadingRequest implements ILocationReadingRequest, LocationListener
    {
    	/**
    	 * Volatile because stop() may set it from the timer, business or caller threads while
    	 * start reads it on the UI thread.
    	 */
    	private volatile boolean _stopped = false;
    	private LocationReading _reading = null;
    	private HDateTime _requestStart;
    	/**
    	 * One timer per request; stop() cancels it, which also ends its thread, so a request
    	 * cannot be restarted.
    	 */
    	private final Timer _timeoutTimer = new Timer();
    	/**
    	 * Guards _reading across UI-thread location callbacks, the timer thread and getReading
    	 * callers.
    	 */
    	private final Object _readingLock = new Object(); 
    	private final long _timeoutMS; 
    	private final LocationProviderType _provider;
    	private final ILocationReadingListener _locationListener;
    	private final float _requiredAccuracyMeters;
    	private final Object _waitLock;
    	private final Object _tag;


		private final float _desiredAccuracyMeters;
    	
    	public LocationReadingRequest(long timeoutMS, float desiredAccuracyMeters, 
    								float requiredAccuracyMeters, LocationProviderType provider, 
    								ILocationReadingListener locationListener, Object tag)
    	{
    		_timeoutMS = timeoutMS;
    		_provider = provider;
    		_locationListener = locationListener;
    		_waitLock = null;
    		_tag = tag;
    		
    		// Worked values: required 5 becomes 10; required 50 with desired 20 keeps 20; desired
    		// 80 is clamped to 50. Required 0 becomes Float.MAX_VALUE so any fix is accepted, and
    		// desired 0 equals required, so the first accepted fix completes the request.
    		if (requiredAccuracyMeters > 0)
    		{
    			_requiredAccuracyMeters = Math.max(requiredAccuracyMeters, MINIMUM_ALLOWBLE_REQUIRED_ACCURACY);
    		}
    		else
    		{
    			_requiredAccuracyMeters = Float.MAX_VALUE;
    		}
    		
    		if (desiredAccuracyMeters > 0)
    		{
    			_desiredAccuracyMeters = Math.min(desiredAccuracyMeters, _requiredAccuracyMeters);
    		}
    		else
    		{
    			_desiredAccuracyMeters = _requiredAccuracyMeters;
    		}
    	}

    	/**
    	 * Blocking variant that has no listener and no tag; completion is signalled by notify on
    	 * waitLock.
    	 */
    	public LocationReadingRequest(final long timeoutMS, float desiredAccuracyMeters, final float requiredAccuracyMeters, final LocationProviderType provider, Object waitLock)
    	{
    		_timeoutMS = timeoutMS;
    		_provider = provider;
    		_locationListener = null;
    		_waitLock = waitLock;
    		_tag = null;
    		
    		if (requiredAccuracyMeters > 0)
    		{
    			_requiredAccuracyMeters = Math.max(requiredAccuracyMeters, MINIMUM_ALLOWBLE_REQUIRED_ACCURACY);
    		}
    		else
    		{
    			_requiredAccuracyMeters = Float.MAX_VALUE;
    		}
    		
    		if (desiredAccuracyMeters > 0)
    		{
    			_desiredAccuracyMeters = Math.min(desiredAccuracyMeters, _requiredAccuracyMeters);
    		}
    		else
    		{
    			_desiredAccuracyMeters = _requiredAccuracyMeters;
    		}
    	}
    	
        public LocationReading getReading()
        {
        	synchronized (_readingLock)
        	{
        		return _reading;
        	}
        }

        public void start()
        {
			// A request stopped before its posted start runs never registers for updates.
			if (_stopped)
			{
				return;
			}
			
			StringBuilder builder = new StringBuilder();
			builder.append("Starting ");
			builder.append(_provider.toString());
			builder.append(" reading");
			
			if (_tag!=null)
			{
				builder.append(" (");
				builder.append(_tag.toString());
				builder.append(")");
			}
			
			Logger.info(TAG, builder.toString());
			
			switch (_provider)
            {
            case GPS:
            	// A minimum time and distance of 0 ask for every update. Callbacks are delivered
            	// on the calling thread's looper, which is why start is posted to the UI thread.
            	_locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                break;
            case NETWORK:
            	_locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
                break;
            default:
                // This runs inside the posted UI runnable, so the exception is thrown there and
                // not to whoever created the request.
                throw new IllegalArgumentException("Unsupported "
                        + LocationProviderType.class.getSimpleName() + ": "
                        + _provider.toString());        	
            }

			
			// The start time is set after registering; it is used to time-stamp readings and by
			// isWithinTimeLimit.
			_requestStart = new HDateTime();
			if (_timeoutMS > 0)
			{
            _timeoutTimer.schedule(new TimerTask() {                
                @Override
                public void run() {
                    // Runs on the Timer's own thread; a null location is the timeout signal in
                    // onLocationChanged.
                    onLocationChanged((Location)null);  // GPS reading timed out.  Set the reading to indicate timeout.
                }
            }, _timeoutMS);
			}
        }
    
		@Override
        public void stop()
        {
        	// The flag is set first so that callbacks racing in are ignored by onLocationChanged.
        	_stopped = true;
        	_timeoutTimer.cancel();
        	
        	synchronized (_asyncRequests)
    		{
        		_asyncRequests.remove(this);
    		}

            // Remove the updates on the UI thread
        	_app.postToUI(new Runnable()
			{
				@Override
				public void run()
				{
					_locationManager.removeUpdates(LocationReadingRequest.this);
				}
			});
        }
                
		@Override
        public void abort()
        {
			// In the blocking path, this also wakes the waiting caller at once, and getReading
			// then returns whatever has been collected.
			stop();
			
			if (_waitLock!=null)
			{
				synchronized (_waitLock)
				{
					_waitLock.notify();
				}
			}
        }
        
        @Override
        public void onLocationChanged(Location location) 
        {
            synchronized (_readingLock)
            {
            	// If we've stopped, these updates are ignored.  This is important
            	// to keep as onLocationChanged can be called more than once after
            	// stop due to threading
            	if (_stopped)
            	{
            		Logger.info(TAG, "onLocationChanged() called after reading stopped");
            		return;
            	}
            	
            	if (location==null)
            	{
            		// On timeout, a fix that was already kept but never reached the desired
            		// accuracy is delivered as the result; only when there is none is a "Timeout"
            		// reading created.
            		if (_reading==null)
            		{
	            		// We have timed out, set reading to indicate the timeout
	                    _reading = new LocationReading("Timeout", _requestStart);	
            		}
            	}
            	else
            	{
            		// If required accuracy specified, ignore any reading that does not meet the required accuracy
            		if (location.hasAccuracy() && location.getAccuracy() > _requiredAccuracyMeters)
            		{
            			Logger.verbose(TAG, "Ignored unacceptable reading (accuracy=" + 
            					(location.hasAccuracy() ? location.getAccuracy() : 0) + "m)");
                		return;
            		}

            		float accuracy = (location.hasAccuracy() ? location.getAccuracy() : 0); 
            		
                	// If no reading yet, or this reading is better, use it
                	if (_reading == null || accuracy < _reading.Accuracy)
                	{
                		_reading = new LocationReading(_provider, location.getLatitude(),
                				location.getLongitude(), accuracy, _requestStart,
                				new HDateTime(location.getTime()));
                	}
                	else
                	{
                		Logger.verbose(TAG, "Ignored inferior reading (accuracy=" + accuracy + "m)");
                	}
                	
                	// If the current reading does not meet the desired accuracy, we are not done yet.
                	// However, be sure to return, so we don't trigger the reading being done below.
                	if (_reading.Accuracy > _desiredAccuracyMeters)
                	{
                		return;
                	}
            	}
            	
            	// If we got here, the reading is complete
        		stop();

        		if (_locationListener==null)
        		{
        			// No listener, then we are using wait()/notify()
        			if (_reading == null)
        			{
        				_reading = new LocationReading("Timeout", _requestStart);
        			}

        			Logger.verbose(TAG, _reading.toString());
        			
        			if (_waitLock!=null)
        			{
                		synchronized (_waitLock)
                        {
                            _waitLock.notify();
                        }
        			}
        		}
        		else
        		{
        			// Inform asynchronous listener
        			if (_reading == null)
        				Logger.warning(TAG, "Discarding null reading.");
        			else
        				postOnLocationReadingComplete(_reading, _tag);
        		}
            }
        }
        
        private void postOnLocationReadingComplete(final LocationReading reading, final Object tag) 
        {
        	_app.postBusiness(new Runnable() {
				
				@Override
				public void run() {
					if (_locationListener!=null)
        			{
        				_locationListener.onLocationReadingComplete(reading, tag);
        			}
				}
			});
		}

		/**
		 * abort() stops the request and wakes any blocked caller first, then the reading is
		 * replaced with an error reading carrying the description. In the blocking path there is
		 * no listener, so the posted runnable does nothing.
		 */
		@Override public void onProviderDisabled(String provider){
        	String description = "Location provider disabled: " + provider;
        	Logger.warning(TAG, description);
            abort();
        	
            _reading = new LocationReading(description, _requestStart);
            
            postOnLocationReadingComplete(_reading, _tag);
        }
        @Override public void onProviderEnabled(String provider){ }
        @Override public void onStatusChanged(String provider, int status, Bundle extras){  }   
        
    	public boolean isWithinTimeLimit()
    	{
    		HDateTime now = new HDateTime();
    		if (_timeoutMS <= 0)
    		{
    			return true;
    		}
    		else if (_requestStart == null)
    		{
    			return false;
    		}
    		else if (_requestStart.after(now))
    		{
    			Logger.warning("LocationAPI", "Time has moved backwards. Start=" + 
    					HDateTime.DateFormat_MDYYYY_HMS.format(_requestStart) + ", Now=" +
    					HDateTime.DateFormat_MDYYYY_HMS.format(now));
    			return false;
    		}
    			
    		// The timeout is converted to whole seconds, so 2500 ms gives 2 s, and 999 ms gives 0
    		// s, which makes now.before false at once.
    		HDateTime timeoutAt = _requestStart.add(Calendar.SECOND, (int)_timeoutMS/1000);
    	
    		return now.before(timeoutAt);
    	}
    }
    
	private static final String TAG = "Location";
}
