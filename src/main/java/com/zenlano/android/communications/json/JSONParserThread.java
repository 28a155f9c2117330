package com.zenlano.android.communications.json;

import android.os.Handler;
import android.os.HandlerThread;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.IExceptionHandler;

/**
 * Runs parse jobs one at a time, in posting order, on a single looper thread that starts at
 * construction. It also keeps the exception reported by a failed job.
 */
public abstract class JSONParserThread implements IExceptionHandler
{
    private HandlerThread _jsonHandlerThread = null;
    private Handler _jsonHandler = null;
    private Exception _exception = null;

    protected JSONParserThread()
    {
        _jsonHandlerThread = new HandlerThread("JSONHandlerThread");
        _jsonHandlerThread.start();
        _jsonHandler = new Handler(_jsonHandlerThread.getLooper());
    }

    /**
     * Process the JSON present in the JSONParserRequest immediately, or as soon as the thread becomes
     * available.
     *
     * @param jsonParserRequest the request holding the JSON to parse
     */
    public void processJSON(final JSONParserRequest jsonParserRequest)
    {
        // Once finish() has let the looper quit, posting does nothing, so requests must be queued
        // before then.
        _jsonHandler.post(getJSONRunnable(jsonParserRequest));
    }

    /**
     * Method that instructs the Parser Thread to shut down once the JSON already queued has been
     * processed
     */
    public void finish()
    {
        // Jobs already queued still run. The thread ends after they drain.
        _jsonHandlerThread.quitSafely();
    }

    /**
     * Method that instructs the calling thread to wait for the parser to finish
     */
    public void waitForFinish()
    {
        // Waits until the thread dies, which happens only after finish(). An interrupt is logged
        // and the flag is restored, but the wait does not end.
        boolean interrupted = false;
        while (_jsonHandlerThread.isAlive())
        {
            try
            {
                _jsonHandlerThread.join();
            }
            catch (InterruptedException e)
            {
                Logger.warning("Falcon", "Thread interrupted in waitForFinish()");
                interrupted = true;
            }
        }
        if (interrupted)
        {
            Thread.currentThread().interrupt();
        }
    }

    public abstract JSONParserRunnable getJSONRunnable(final JSONParserRequest jsonParserRequest);

    @Override
    public Exception getException()
    {
        return _exception;
    }

    @Override
    public void setException(Exception e)
    {
        // Only the latest exception is kept.
        _exception = e;
    }
}
