package com.zenlano.android.communications;

import com.zenlano.android.communications.messages.Messages;

import java.io.IOException;

import lib.core.crypto.IFalconEncryptionHandler;

/**
 * Builds outgoing packets of one protocol version for a session: the request type, the packet
 * options, the payload (compressed when option bit 0 is set, then encrypted when the message type
 * calls for it) and the packet file in the session's packet directory.
 */
public final class FilePacketFactory
{
    private final IFalconSessionState _sessionState;
    private final Class<? extends FilePacketBase> _packetClass;

    private FilePacketFactory(IFalconSessionState sessionState, Class<? extends FilePacketBase> packetClass)
    {
        _sessionState = sessionState;
        _packetClass = packetClass;
    }

    public static FilePacketFactory CreateFactory(IFalconSessionState sessionState, Class<? extends FilePacketBase> packetClass)
    {
        return new FilePacketFactory(sessionState, packetClass);
    }

    public FilePacketBase create(Messages operation, byte flags, byte[] payload, String packetName)
    {
        final FilePacketBase packet;
        try {
            packet = _packetClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new FalconException("Cannot create packet " + _packetClass.getSimpleName(), e);
        }
        packet.setSessionState(_sessionState);
        packet._messageTypeRequest = operation;
        packet._outgoingPacketOptions = flags;

        // The handler is asked for even when there is nothing to encrypt: a pre-authentication
        // request leaves the handler that its response is decrypted with.
        IFalconEncryptionHandler encrypter = _sessionState.getEncryptionFactory().getInstance(operation);
        byte[] data = payload;
        if (data != null && data.length > 0) {
            try {
                if ((flags & 1) == 1)
                    data = FalconPayloadStream.compress(data);
            } catch (IOException e) {
                throw new FalconException(e);
            }
            if (encrypter != null)
                data = encrypter.encryptRequest(data);
        }
        packet.setOutgoingPayload(data);
        packet.setFilePath(_sessionState.getFilePacketDirectory(), packetName);
        return packet;
    }
}
