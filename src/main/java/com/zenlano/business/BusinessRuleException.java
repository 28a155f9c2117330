package com.zenlano.business;

/**
 * Thrown when an action would break a rule of the business; the message is shown to the user.
 */
public class BusinessRuleException extends Exception
{
    public BusinessRuleException(String message)
    {
        super(message);
    }
}
