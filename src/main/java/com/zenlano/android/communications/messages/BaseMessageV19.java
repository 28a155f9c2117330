/*
 * Shared base for one request-reply exchange of V19 messages. A subclass's no-argument sendMessage
 * builds a payload and calls a protected sendMessage overload. That overload creates a
 * FilePacketV19 through FilePacketFactory, attaches the params' HTTP headers, sends the packet and
 * hands back the reply, which the subclass stores in _response for the helpers to read.
 * readEntirePayload closes the response, and callers read headers after that; null and Error reply
 * types are rejected centrally, and R is the result type each subclass returns.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.AuthenticationStatus;
import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconException;
import com.zenlano.android.communications.FalconMessageResultBase;
import com.zenlano.android.communications.FalconPayloadStream;
import com.zenlano.android.communications.FalconSessionMessageHelperV19.BaseMessageParams;
import com.zenlano.android.communications.FilePacketFactory;
import com.zenlano.android.communications.FilePacketV19;
import com.zenlano.android.communications.IFalconSessionState;
import com.zenlano.android.communications.messages.result.AuthenticatedDeviceResultBase;
import com.zenlano.core.MobileKeysCollection;
import com.zenlano.core.UnsupportedValueException;

import java.io.IOException;

public abstract class BaseMessageV19<R extends FalconMessageResultBase>
{
    /**
     * Held privately; subclasses reach it through getParams and cast it to their own parameter
     * type.
     */
    private final BaseMessageParams _params;
    protected final IFalconSessionState _sessionState;
    /**
     * Assigned by each subclass's sendMessage; getResponseHeader, readEntirePayload and
     * handleAuthorizedCommand all dereference it, so they must run after that assignment.
     */
    protected FilePacketV19 _response;

    protected BaseMessageV19(final IFalconSessionState sessionState,
                             final BaseMessageParams params)
    {
        this._params = params;
        this._sessionState = sessionState;
    }

    /**
     * @return the response from sending a message.
     */
    public FilePacketV19 getResponse()
    {
        return (_response);
    }

    public String getResponseHeader(String key)
    {
        return _response.getHttpHeaders().get(key);
    }

    public String getRequestHeader(String key)
    {
        return _params.getHeaders().get(key);
    }

    public BaseMessageParams getParams()
    {
        return (_params);
    }

    private FilePacketV19 createOutgoingFilePacket(IFalconSessionState sessionState,
                                                   final Messages operation,
                                                   final byte flags,
                                                   final byte[] payload,
                                                   final String packetName)
    {
        FilePacketFactory factory = FilePacketFactory.CreateFactory(sessionState, FilePacketV19.class);
        FilePacketV19 outGoingPacket = (FilePacketV19) factory.create(operation, flags, payload, packetName);
        // The params' headers are attached before createHeader is called, so they are already in
        // place when the header is built.
        outGoingPacket.setHttpHeaders(this._params.getHeaders());
        outGoingPacket.createHeader();
        return outGoingPacket;
    }

    /**
     * Send an operation with a filename param
     *
     * @throws FalconEndUserException if the server answers with an error message
     */
    protected FilePacketV19 sendMessage(final Messages operation,
                                        final byte flags,
                                        final byte[] payload,
                                        final String packetName) throws FalconEndUserException
    {

        final FilePacketV19 outGoingPacket = createOutgoingFilePacket(this._sessionState,
                operation,
                flags,
                payload,
                packetName);

        final FilePacketV19 response = outGoingPacket.send();

        // A null type is checked first and raised as FalconException; an Error reply becomes
        // FalconEndUserException carrying the server's message, so callers only ever see other
        // types.
        if (response.getMessageType() == null)
            throw new FalconException(this.getClass().getSimpleName() + " received a null response type");

        if (response.getMessageType() == Messages.Error)
            throw new FalconEndUserException(response.getErrorMsg());

        return response;
    }

    protected FilePacketV19 sendMessage(final Messages operation,
                                        final byte flags,
                                        final byte[] payload) throws FalconEndUserException
    {
        // Overloads without a name fall back to packet.pck; the public single-argument form also
        // sends flags 0 and a null payload.
        return sendMessage(operation, flags, payload, "packet.pck");
    }

    public FilePacketV19 sendMessage(final Messages operation) throws FalconEndUserException
    {
        return sendMessage(operation, (byte) 0, null, "packet.pck");
    }

    public abstract R sendMessage() throws FalconEndUserException;

    protected byte[] readEntirePayload()
    {
        // read in the whole payload, closing the stream and the response afterwards

        byte[] payload = null;
        FalconPayloadStream payloadStream = null;
        try
        {
            payloadStream = _response.openPayloadForReading();
            payload = payloadStream.readAll();
        }
        catch (final IOException ioex)
        {
            // FalconException is thrown from a method with no throws clause, so it is unchecked
            // and passes through callers that declare only FalconEndUserException.
            throw new FalconException(ioex);
        }
        finally
        {
            if (payloadStream != null)
                payloadStream.close();

            // The stream and the response are both closed whether or not the read succeeded.
            _response.close();
        }

        return payload;
    }

    protected MobileKeysCollection readPayloadKeys()
    {
        final byte[] payload = readEntirePayload();
        // A missing or empty payload yields null rather than an empty key collection.
        if (payload == null || payload.length == 0) return null;
        return new MobileKeysCollection(payload, 0);
    }

    protected <T extends AuthenticatedDeviceResultBase> T handleAuthorizedCommand(T result)
    {
        result._result = AuthenticationStatus.AUTHORIZED_DEVICE_COMMAND;
        result.setPayload(readEntirePayload());
        // The nonce comes from the SessionToken header, read after readEntirePayload has closed
        // the response.
        result.setNonce(getResponseHeader("SessionToken"));
        result._success = true;
        return result;
    }

    @SuppressWarnings("SameParameterValue")
    protected UnsupportedValueException handleUnexpectedResponseType(Messages operation, Messages responseType)
    {
        // The exception is returned, not thrown, so callers write throw before the call; for a
        // null type and ADD_NEW_USER the message reads Unexpected response type null for
        // ADD_NEW_USER.
        String type = responseType == null ? "null" : responseType.name();
        return new UnsupportedValueException(String.format("Unexpected response type %s for %s.", type, operation.name()));
    }
}
