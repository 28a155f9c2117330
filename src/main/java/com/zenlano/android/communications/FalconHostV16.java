package com.zenlano.android.communications;

import com.zenlano.android.communications.messages.UrlRequestV16;

/**
 * Retrieve the URL of a Falcon host
 */
public class FalconHostV16
{
    private String _falconUrl = null;
    private int _groupID = 0;
    private String _errorMsg = null;
    
    public String getFalconUrl()
    {
    	return _falconUrl;
    }
    
    /**
     * Return the groupID gotten from the URL request
     */
    public int getGroupID()
    {
    	return _groupID;
    }
    
    /**
     * Get the error message if any during the URL request
     * If null then no error occurred.
     */
    public String errorMsg()
    { 
    	return _errorMsg; 
    }
    
    /**
     * Connect to the Falcon "host", and retrieve a Falcon URL
     * that can be used to communicate with Falcon.
     */
    protected final boolean urlRequest(String serverCode, String hostname) throws FalconAbortedException
    {
    	boolean success = false;
    	
    	UrlRequestV16 urlRequest = new UrlRequestV16();
    	success = urlRequest.requestURL(hostname, serverCode);
    	    	
    	// On failure, _groupID and _falconUrl keep any earlier values. Only the error message
    	// changes.
    	if (success == false)
    	{
    		_errorMsg = String.format("Server %s could not be reached",hostname);
    		return false;
    	}
    	else
    	{
	    	_groupID = urlRequest.getGroupID();
	    	_falconUrl = urlRequest.getURL();
	    	
	    	// Bare qsyn/dsyn host names get the domain appended
	    	if (_falconUrl.matches("^[qd]syn\\d+$"))
	    	{
	    		// matches() needs the whole value to fit. "qsyn12" becomes
	    		// "qsyn12.syncserver.example", while "qsyn" or "qsyn12.host" stay as they are.
	    		_falconUrl = _falconUrl + ".syncserver.example";
	    	}
	    		
	    	// A null message is how errorMsg() callers tell that the request succeeded.
	    	_errorMsg = null;
	    	
	    	return true;
    	}
    }   
}
