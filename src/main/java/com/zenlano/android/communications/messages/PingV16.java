/*
 * Sends a ping packet to the given server and reports whether the reply's type is a ping response,
 * both through the return value and a log line.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV16;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * <p>
 * Used to determine the functionality of the Falcon server.
 * </p>
 */
public class PingV16 extends BaseMessageV16 {
    
	public boolean pingFalconServer(final String falconServer) throws FalconAbortedException
	{
		boolean ret = false;
		
		// The payload is one short written as zero, so it is two zero bytes. Group and agent ids
		// are passed as 0.
		final byte[] buf = new byte[2];
        final ByteBuffer bb = ByteBuffer.wrap(buf);
        bb.order( ByteOrder.BIG_ENDIAN );

        bb.putShort((short) 0);
        
		final Messages messageType = 
			(Client.Client_2 == Client.ClientType.Pointcare) ? Messages.PingRequest : Messages.RslPingRequest;
		final FilePacketV16 pingRequest = 
			this.createFilePacket(0, 0, -1, messageType, (byte)0, bb.array(), "packet.pck");
		_response = pingRequest.send(falconServer);
		// Any reply type other than a ping response is logged as a warning and yields false.
		if (Messages.IsPingResponse(_response.getMessageType())) {
			Logger.info("Falcon", String.format("pingFalconServer success: %1$s", falconServer));
			ret = true;
		}
		else {
			Logger.warning("Falcon", String.format("pingFalconServer failed: %1$s", falconServer));
		}
		
		return ret;
	}
}
