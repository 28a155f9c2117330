package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FilePacketBase;
import com.zenlano.android.communications.FilePacketFactory;
import com.zenlano.android.communications.FilePacketV16;

public class BaseMessageV16
{

    public static final String UTF8_ENCODING ="UTF-8";
    public static final int LEGACY_REQUEST_ID = -1;

    /**
     * Null until a send has happened, so getErrorType before sending throws NullPointerException.
     */
    protected FilePacketV16 _response;

    /**
     * Returns a packet if the message was sent, but may return an invalid packet.
     * Use isValid to determine if the packet is valid, and use getErrorType for the reason why
     */
    public FilePacketV16 getResponse()
    {
        return _response;
    }

    /**
     * Returns the error type of the response packet.
     */
    public FilePacketBase.ErrorTypes getErrorType()
    {
        return _response.getErrorType();
    }

    /**
     * createHeader is called last, after the agent and group ids are set on the packet; keep it
     * after any new setters.
     */
    protected FilePacketV16 createFilePacket(int agentId, int groupId, int requestNumber, Messages messageType, byte packetOptions, byte[] data, String fileName)
    {
        FilePacketFactory<FilePacketV16> factory = FilePacketFactory.CreateFactory(FilePacketV16.class);
        FilePacketV16 p;
        p = factory.create(requestNumber, messageType,packetOptions,data,fileName);
        p.setAgentId(agentId);
        p.setGroupId(groupId);
        p.createHeader();

        return p;
    }

}
