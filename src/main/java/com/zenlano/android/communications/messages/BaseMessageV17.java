package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FilePacketBase;
import com.zenlano.android.communications.FilePacketFactory;
import com.zenlano.android.communications.FilePacketV17;

import java.util.HashMap;

public class BaseMessageV17
{
    
    public static final String UTF8_ENCODING ="UTF-8";
    public static final int LEGACY_REQUEST_ID = -1;

    protected FilePacketV17 _response;
    /**
     * Kept as passed, with no copy here, so later changes the caller makes to the map show in
     * getRequestHeaders.
     */
    private final HashMap<String, String> _httpHeaders;

    /** Any message that uses this class must set the http headers
     * This is not optional
     */
    public BaseMessageV17(HashMap<String, String> headers)
    {
        _httpHeaders = headers;
    }
    /**
     * Returns a packet if the message was sent, but may return an invalid packet.
     * Use isValid to determine if the packet is valid, and use getErrorType for the reason why
     */
    public FilePacketV17 getResponse()
    {
        return _response;
    }

    /**
     * Returns the error type of the response packet.
     */
    public FilePacketBase.ErrorTypes getErrorType()
    {
        // Throws NullPointerException if called before any send.
        return _response.getErrorType();
    }
    
    public HashMap<String, String> getResponseHeaders()
    {
        return _response.getHttpHeaders();
    }
    
    public HashMap<String, String> getRequestHeaders()
    {
        return _httpHeaders;
    }

    /**
     * Unlike V16, no agent or group id is set; the HTTP headers go on the packet before
     * createHeader.
     */
    protected FilePacketV17 createFilePacket(int requestNumber, Messages messageType, byte packetOptions, byte[] data, String fileName)
    {
        FilePacketFactory<FilePacketV17> factory = FilePacketFactory.CreateFactory(FilePacketV17.class);
        FilePacketV17 p;
        p = factory.create(requestNumber, messageType,packetOptions,data,fileName);
        p.setHttpHeaders(_httpHeaders);
        p.createHeader();

        return p;
    }
}
