package com.zenlano.android.exception;

/**
 * Thrown when a controller's view is added to a view manager that already holds it.
 */
public class ControllerBoundException extends Exception
{
    public ControllerBoundException()
    {
        super("The controller's view is already bound to this view.");
    }
}
