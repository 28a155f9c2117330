/*
 * Base for parse jobs run as a Runnable. run times the subclass's runParser and logs the elapsed
 * milliseconds. On any exception it records the failure in the request's exception handler, stops
 * the session and tells the caller the session aborted. Subclasses supply only runParser, and they
 * reach the database through getDB.
 */
package com.zenlano.android.communications.json;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.IDatabase;

import java.util.Locale;

public abstract class JSONParserRunnable implements Runnable
{
    protected final JSONParserRequest _jsonParserRequest;

    public JSONParserRunnable(final JSONParserRequest jsonParserRequest)
    {
        _jsonParserRequest = jsonParserRequest;
    }

    @Override
    public void run()
    {
        try
        {
            final long start = System.currentTimeMillis();
            runParser();
            // Timing is logged only on success; a failed parse is logged without its elapsed time.
            final long elapsed = System.currentTimeMillis() - start;

            Logger.verbose("Falcon", String.format(Locale.US, "Total JSON parsing time for %s: %d ms.",
                    _jsonParserRequest.getJSONDataType().name(), elapsed));
        }
        catch (final Exception e)
        {
            Logger.wtf("Falcon", String.format("%s failed for %s.%n%s", JSONParserRunnable.this.getClass().getSimpleName(),
                    _jsonParserRequest.getJSONDataType().name(), e));

            // Record the failure and abort the session
            _jsonParserRequest.getExceptionHandler().setException(e);
            // The exception is stored first, so it is already recorded when allowedToRun is
            // cleared and when onSessionAborted runs.
            _jsonParserRequest.getFalconSessionState().set_allowedToRun(false);
            _jsonParserRequest.getCallerInterface().onSessionAborted(e);
        }
    }

    protected abstract void runParser();

    /**
     * This is final so subclasses cannot redirect it; it returns null if setDB was never called on
     * the request.
     */
    public final IDatabase getDB() { return _jsonParserRequest.getDB(); }
}
