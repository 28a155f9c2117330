package com.zenlano.core;

/**
 * Base of the row ("LW") classes: tracks whether a row is new, changed, deleted or unchanged since
 * it was loaded, which the query classes' saveLW reads to insert, update or delete it.
 */
public abstract class LWBase implements Cloneable
{
    public enum LWStates
    {
        NEW,
        CHANGED,
        DELETED,
        UNCHANGED
    }

    // A row made in code is new until a query class loads or saves it.
    private LWStates _lwState = LWStates.NEW;

    public LWStates getLWState()
    {
        return _lwState;
    }

    /**
     * A new or deleted row stays new or deleted when it is marked changed, so that saveLW still
     * inserts or deletes it; every other state is taken as given.
     */
    public void setLWState(LWStates state)
    {
        if (state == LWStates.CHANGED && (_lwState == LWStates.NEW || _lwState == LWStates.DELETED))
            return;
        _lwState = state;
    }

    /**
     * Takes the state as given, whatever the row's state was.
     */
    public void setLWStateForced(LWStates state)
    {
        _lwState = state;
    }

    /**
     * Called by the setters: marks the row changed.
     */
    public void updateLWState()
    {
        setLWState(LWStates.CHANGED);
    }

    public boolean isDirty()
    {
        return _lwState != LWStates.UNCHANGED;
    }

    /**
     * Refuses a value longer than its column holds; a null value passes.
     */
    public static void checkLength(String fieldName, int maxLength, String value)
    {
        if (value != null)
            checkLength(fieldName, maxLength, value.length());
    }

    public static void checkLength(String fieldName, int maxLength, int length)
    {
        if (length > maxLength)
            throw new IllegalArgumentException(fieldName + " is longer than " + maxLength + " characters (" + length + ")");
    }

    @Override
    public LWBase clone()
    {
        try
        {
            return (LWBase) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
