/*
 * Wraps one process-wide Apache HttpClient whose thread-safe connection pool serves https requests
 * with fixed timeouts and no redirect following. getClient lazily builds the shared instance.
 * execute sends a request, optionally retrying transient I/O failures, and records it as the
 * pending request. shutdown closes the pool and clears the instance so the next getClient builds a
 * fresh one, and abort also cancels the pending request. logConnection keeps the last URL in
 * shared static state so each change of target is logged once.
 */
package com.zenlano.android.communications;

import com.zenlano.core.Logger;

import java.io.IOException;
import java.net.ConnectException;

import javax.net.ssl.SSLException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Try to reuse the HttpConnectionManager since it is shared and thread safe.
 */
public final class HHttpClient
{
    /**
     * Milliseconds: 60,000 to establish a connection, and also the length of the retry window in
     * execute.
     */
    public static final int CONNECT_TIMEOUT = 60 * 1000;
    /**
     * Milliseconds: 600,000, so a read may block up to ten minutes before timing out.
     */
    public static final int SOCKET_OPERATION_TIMEOUT = 600 * 1000;
    
    private InnerHHttpClient _httpClient;
    /**
     * Kept so shutdownConnections can close the pool the wrapped client draws from.
     */
    private ClientConnectionManager _manager;
	protected static final String LOG_TAG = "HHttpClient";

    // Singleton instance
    private static volatile HHttpClient _existingConnection = null;
    /**
     * Last URL passed to logConnection; shutdown resets it so the next client logs its first
     * target again.
     */
    private static String _lastConnectedTo = null;
    private static final Object _lock = new Object();

    /**
     * Holds only the most recently executed request; with several threads each execute overwrites
     * it, so abort cancels just that one.
     */
    private static volatile HttpUriRequest _pendingRequest = null;

    private HHttpClient(ClientConnectionManager manager, HttpParams params)
    {
        _httpClient = new InnerHHttpClient(manager,params); 
        _manager = manager;
    }

    /**
     * 
     * DO NOT FUCK WITH DEFAULT PARAMS
     */
    public static HHttpClient getClient()
    {
        // Double-checked locking: the volatile read skips the lock once the client exists, and the
        // second check inside stops two racing threads from each creating a pool.
        if(_existingConnection == null)
        {
            synchronized (_lock)
            {
                if(_existingConnection == null)
                {
                    // Create and initialize HTTP parameters
                    HttpParams params        = new BasicHttpParams();
                    // The same params feed both the connection manager and the client, so both see
                    // these timeouts.
                    setHCHBParams(params);

                    // Create and initialize scheme registry 
                    SchemeRegistry schemeRegistry = new SchemeRegistry();
                    // Only https on port 443 is registered; the pool resolves each request's
                    // scheme through this registry.
                    schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

                    // Create an HttpClient with the ThreadSafeClientConnManager.
                    // This connection manager must be used if more than one thread will
                    // be using the HttpClient.
                    ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry); 
                    HHttpClient client = new HHttpClient(manager, params);
                    // Assigned only after full construction, so threads reading the volatile field
                    // never see a half-built client.
                    _existingConnection = client;  
                }
            }
        }

        return _existingConnection;
    }

    public static void setHCHBParams(HttpParams params)
    {
        // A null argument is ignored.
        if(params != null)
        {
            // With stale checking off, reused pooled connections are not probed before each
            // request.
            HttpConnectionParams.setStaleCheckingEnabled(params, false);
            HttpConnectionParams.setTcpNoDelay(params, true);
            HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
            HttpConnectionParams.setSoTimeout(params, SOCKET_OPERATION_TIMEOUT);
            HttpConnectionParams.setSocketBufferSize(params, 8192);

            // Request bodies are sent without waiting for a 100-continue reply.
            HttpProtocolParams.setUseExpectContinue(params , false);
            
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1); 
            
            // Redirect responses are returned to the caller rather than followed.
            HttpClientParams.setRedirecting(params, false);
        }
    }

    private static void setPendingRequest(HttpUriRequest request)
    {
        _pendingRequest =  request;
    }

    /**
     * Records the request as pending before anything is sent, so abort can cancel it during any
     * attempt.
     */
    public HttpResponse execute(HttpUriRequest request, boolean retry) throws IOException, ClientProtocolException
    {
        IOException lastEx = null;
        setPendingRequest(request);
        long start = System.currentTimeMillis();

        // Retry on generic I/O errors for up to CONNECT_TIMEOUT; SSL, protocol and connect errors are thrown at once
        while(retry && (Math.abs(System.currentTimeMillis() - start) < CONNECT_TIMEOUT))
        {
            // The session gate is checked before every attempt and after every failure, so a
            // session that may no longer run stops at once instead of waiting out the window.
            if(!FalconSessionInfoBase.isAllowedToRun())
                throw new FalconAbortedException();

            try
            {
                // Each attempt gets a fresh context from createHttpContext; a successful response
                // returns here.
                return _httpClient.execute(request);
            }
            catch (javax.net.ssl.SSLException e)
            {
                throw e;
            }
            catch (org.apache.http.client.ClientProtocolException e)
            {
                throw e;
            }
            catch (java.net.ConnectException e)
            {
                throw e;
            }
            catch(IOException e)
            {
                // Example: if every attempt fails quickly, about 60 attempts run one second apart
                // before lastEx is thrown.
                lastEx = e;
                if(!FalconSessionInfoBase.isAllowedToRun())
                    throw new FalconAbortedException();

                // An interrupt is restored and ends the loop, so the last I/O error is rethrown
                // below.
                try { Thread.sleep(1000); }
                catch (InterruptedException e1) { Thread.currentThread().interrupt(); break; }
            }
        }

        // When retry is true and the window closes after failures, the last I/O error is thrown
        // instead of sending once more.
        if(retry && lastEx != null)
            throw lastEx;

        // Reached when retry is false: the request is sent once and any exception goes straight to
        // the caller.
        return _httpClient.execute(request);
    }

    /** Called by the caller after all requests in a single communication are complete
     * to clean up any open resources. 
     */
    public void close()
    {
        // Don't close anything - we want to hold this open across requests.
    }

    /**
     * Called as part of an orderly shut down (ie. FullReset, etc...)
     */
    public static void shutdown()
    {
        if(_existingConnection != null)
        {
            // Closes every pooled connection before the field is cleared, so a later getClient
            // builds a new pool rather than reusing a closed one.
            _existingConnection.shutdownConnections();
            _existingConnection = null;
            if (_lastConnectedTo != null)
                Logger.info(LOG_TAG, "Closing connection to: " + _lastConnectedTo);
            _lastConnectedTo = null;
        }
    }

    private void shutdownConnections()
    {
        if(_manager != null)
            _manager.shutdown();
    }

    /**
     * WARNING: This will abort the active connection and pending read!
     */
    public static void abort()
    {
        try
        {
            // The pool is shut down first, then the pending request is aborted; an exception from
            // either is only logged, and the pending request is cleared regardless.
            shutdown();
            if(_pendingRequest != null)
                _pendingRequest.abort();
        }
        catch(Exception ex)
        {
            Logger.warning(LOG_TAG, ex);
        }
        _pendingRequest = null;
    }
    public static void logConnection(String url)
    {
        // Only a URL that differs from the last one is reported, so repeated calls with the same
        // URL log nothing.
        if (url != null &&
                !url.equals(_lastConnectedTo))
        {
            String msg = "New connection to: " + url;
            if (url.toLowerCase().contains("https:"))
                Logger.info(LOG_TAG, msg);
            else
            {
                Logger.warning(LOG_TAG, msg);
                Logger.warning(LOG_TAG, "Connection is not over SSL");
            }
            _lastConnectedTo = url;
        }

    }

    
    /**
     * DefaultHttpClient whose per-request context has no cookie store, so cookies are neither sent
     * nor saved between requests.
     */
    static class InnerHHttpClient extends DefaultHttpClient
    {

        InnerHHttpClient(ClientConnectionManager conman, HttpParams params)
        {
            super(conman,params);
        }
        
        @Override
        protected HttpContext createHttpContext() 
        {
            HttpContext context = new BasicHttpContext();
            context.setAttribute(ClientContext.AUTHSCHEME_REGISTRY, getAuthSchemes());
            context.setAttribute(ClientContext.COOKIESPEC_REGISTRY, getCookieSpecs());
            context.setAttribute(ClientContext.CREDS_PROVIDER, getCredentialsProvider());
            return context;
        }
    }
}
