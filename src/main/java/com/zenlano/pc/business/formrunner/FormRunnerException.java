/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.zenlano.pc.business.formrunner;

public class FormRunnerException extends RuntimeException
{
	private static final long serialVersionUID = 2581170123045601906L;

	public FormRunnerException(String msg)
	{
		super(msg);
	}
	
}
