package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV17;
import com.zenlano.core.Client;

import java.util.HashMap;

/**
 * <p>
 * UploadSessionComplete:
 * Once we have uploaded the files we let the server know that the 
 * upload is complete 	
 * Payload is empty.

 * The Server response is an acknowledgment.
 * </p>
 */
public class UploadSessionCompleteV17 extends BaseMessageV17 {
	public UploadSessionCompleteV17(final HashMap<String, String> httpHeaders) {
		super(httpHeaders);
	}
	
	public boolean Complete(final String server) throws FalconAbortedException {
		boolean ret = false;
		
		// The body is empty. Unlike UploadSessionCompleteV16, no session id or schema is sent.
		final byte[] payload = new byte[0];
		final Messages messageType = (Client.Client_2 == Client.ClientType.Pointcare) ? Messages.UploadSessionComplete : Messages.RslUploadSessionComplete;;
		final FilePacketV17 packet = createFilePacket(-1, messageType, (byte)0, payload, "packet.pck");
		
		_response = packet.send(server);

		// Either acknowledgment type returns true. Any other type, including an error, returns
		// false.
		switch (_response.getMessageType()) {
			case AcknowledgmentResponse:
				ret = true;
				break;
				
			case RslAcknowledgmentResponse:
				ret = true;
				break;
		}
		
		return ret;
	}
}
