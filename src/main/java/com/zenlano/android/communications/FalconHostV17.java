package com.zenlano.android.communications;

import com.zenlano.android.communications.messages.BaseMessageV17;
import com.zenlano.android.communications.messages.UrlRequestV17;

import java.util.HashMap;

/**
 * Retrieve the URL of a Falcon host
 */
public class FalconHostV17 extends BaseMessageV17
{
    private HashMap<String, String> _responseHeaders;
    private String _falconUrl = null;
    private String _errorMsg = null;
    
    /**
     * These headers go to the base message. urlRequest builds its request from its own headers
     * argument.
     */
    public FalconHostV17(HashMap<String, String> requestHeaders)
    {
        super(requestHeaders);
    }
    
    public String getFalconUrl()
    {
    	return _falconUrl;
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
    public boolean urlRequest(HashMap<String, String> requestHeaders, String hostname) throws FalconAbortedException
    {
    	boolean success = false;
    	
    	UrlRequestV17 urlRequest = new UrlRequestV17(requestHeaders);
    	success = urlRequest.requestURL(hostname);
    	    	
    	// The headers are saved before the success check, so getResponseHeaders() reflects the
    	// latest request even when it failed. It returns null until urlRequest has run.
    	_responseHeaders = urlRequest.getResponseHeaders();
    	
    	if (!success)
    	{
    	    // The message comes from the server response instead of being composed here, and
    	    // _falconUrl keeps any earlier value.
    	    _errorMsg = urlRequest.getResponse().getErrorMsg();
    		return false;
    	}
    	else
    	{
	    	_falconUrl = urlRequest.getURL();
	    	
	    	// Bare qsyn/dsyn host names get the domain appended
	    	if (_falconUrl.matches("^[qd]syn\\d+$"))
	    	{
	    		// Only a whole value such as "dsyn3" gets the domain appended.
	    		_falconUrl = _falconUrl + ".syncserver.example";
	    	}
	    		
	    	_errorMsg = null;
	    	
	    	return true;
    	}
    } 
    
    @Override
    public HashMap<String, String> getResponseHeaders()
    {
        return _responseHeaders;
    }
}
