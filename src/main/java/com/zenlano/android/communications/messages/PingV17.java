/*
 * Pings the server with an empty payload on top of the request headers given at construction, and
 * returns true on a ping response. An Error reply becomes a FalconException that carries the
 * server's message, so callers must handle that exception separately from a plain false.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FalconException;
import com.zenlano.android.communications.FilePacketV17;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;

import java.util.HashMap;

/**
 * <p>
 * Used to determine the functionality of the falcon server.
 * </p>
 */
public class PingV17 extends BaseMessageV17 {
	public PingV17(final HashMap<String, String> requestHeaders) {
		super(requestHeaders);
	}

	public boolean pingFalconServer(final String falconServer) throws FalconException, FalconAbortedException {
		boolean ret = false;
		
		final byte[] payload = new byte[0];
        
		final Messages messageType = 
			(Client.Client_2 == Client.ClientType.Pointcare) ? Messages.PingRequest : Messages.RslPingRequest;
		final FilePacketV17 pingRequest = 
			this.createFilePacket(-1, messageType, (byte)0, payload, "packet.pck");
		_response = pingRequest.send(falconServer);
		if (Messages.IsPingResponse(_response.getMessageType())) {
			Logger.info("Falcon", String.format("pingFalconServer success: %1$s", falconServer));
			ret = true;
		}
		else {
			// Only the Error type throws. Any other unexpected reply falls through to the warning
			// and returns false.
			if (_response.getMessageType() == Messages.Error) {
				throw new FalconException(_response.getErrorMessageFromServer());
			}
		
			Logger.warning("Falcon", String.format("pingFalconServer failed: %1$s", falconServer));
		}
		
		return ret;
	}
}
