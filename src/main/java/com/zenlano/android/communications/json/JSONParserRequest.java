/*
 * Carries what one JSON parse job needs: the session state, the caller to notify, the data type,
 * the raw JSON text and the exception handler. All of these are fixed at construction. The
 * database is the exception: it stays null until setDB is called, so getDB returns null before
 * then.
 */
package com.zenlano.android.communications.json;

import com.zenlano.android.communications.IFalconSessionCaller;
import com.zenlano.android.communications.IFalconSessionState;
import com.zenlano.interfaces.IDatabase;
import com.zenlano.interfaces.IExceptionHandler;

public class JSONParserRequest
{
    private final IFalconSessionState _falconSessionState;// This is just a pointer
    private final IFalconSessionCaller _callerInterface;// This is just a pointer
    private final JSONDataType _jsonDataType;
    private final String _json;
    private final IExceptionHandler _exceptionHandler;
    /**
     * This field is not final and the constructor does not set it; setDB is its only assignment.
     */
    private IDatabase _db; // This is just a pointer

    public JSONParserRequest(final IExceptionHandler exceptionHandler, final IFalconSessionState falconSessionState,
                             final IFalconSessionCaller callerInterface,
                             final JSONDataType jsonDataType,
                             final String json)
    {
        // All of these object are just references
        this._exceptionHandler = exceptionHandler;
        this._falconSessionState = falconSessionState;
        this._callerInterface = callerInterface;
        this._jsonDataType = jsonDataType;
        this._json = json;
    }

    public IFalconSessionState getFalconSessionState()
    { return this._falconSessionState; }

    public IFalconSessionCaller getCallerInterface()
    { return this._callerInterface; }

    public JSONDataType getJSONDataType()
    { return this._jsonDataType; }

    public String getJSON()
    { return this._json; }

    /**
     * JSONParserRunnable records a parse failure into this handler before it stops the session.
     */
    public IExceptionHandler getExceptionHandler() { return this._exceptionHandler; }

    public IDatabase getDB() { return this._db; }
    public void setDB(final IDatabase db) { this._db = db; }
}
