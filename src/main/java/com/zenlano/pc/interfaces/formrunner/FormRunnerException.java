/*
 * Unchecked exception that carries only a message; callers need not declare it.
 */
package com.zenlano.pc.interfaces.formrunner;

public class FormRunnerException
        extends RuntimeException
{
    private static final long serialVersionUID = 2581170123045601906L;

    public FormRunnerException(String message)
    {
        super(message);
    }
}
