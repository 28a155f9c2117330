package com.zenlano.interfaces.retrofit.response;

/**
 * Outcome of sending one EVV file: a status ("OK" or the failed-request text) and a message.
 */
public class EvvResponse
{
    private String status;
    private String statusMessage;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getStatusMessage() { return statusMessage; }
    public void setStatusMessage(String statusMessage) { this.statusMessage = statusMessage; }
}
