/*
 * Base result of a Falcon exchange: a public success flag and error text, plus logging prefixed
 * with the concrete class's simple name.
 */
package com.zenlano.android.communications;

import com.zenlano.core.Logger;

/**
 * Result of one Falcon message exchange.
 */
public class FalconMessageResultBase
{
    public boolean _success = false;
    public String _errorMessage = null;

    public FalconMessageResultBase()
    {
    }

    public void logInfo(String message)
    {
        Logger.info("Falcon", getClass().getSimpleName() + ": " + message);
    }

    public void logSuccess()
    {
        logInfo("success");
    }
}
