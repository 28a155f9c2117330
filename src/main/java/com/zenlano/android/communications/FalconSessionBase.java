package com.zenlano.android.communications;

/**
 * Base of the upload and download halves of a sync; both run on one session state.
 */
public abstract class FalconSessionBase
{
    protected final IFalconSessionState _falconSessionState;

    protected FalconSessionBase(IFalconSessionState sessionState)
    {
        _falconSessionState = sessionState;
    }
}
