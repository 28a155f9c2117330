package com.zenlano.pc.business;

/**
 * The data of a patient's episode (its recertification period) is not usable on this device, so
 * the patient can't be opened; the message tells the user why.
 */
public class HRecertDataException extends RuntimeException
{
    public HRecertDataException(String message)
    {
        super(message);
    }

    public HRecertDataException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
