/*
 * Tells the server an upload session is finished by sending the session id and schema, then acts
 * on the reply type. A delete-response type, plain or Rsl, returns true, and a resend-response
 * type returns false.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.ExportImport;
import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV16;
import com.zenlano.core.Client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * <p>
 * UploadSessionComplete:
 * Once we have uploaded the files we let the server know that the 
 * upload is complete 	
 * Payload is: SessionID (data) + schema (data)

 * The Server response is either UploadSessionDeleteResponse, UploadSessionResendResponse
 * </p>
 */
public class UploadSessionCompleteV16 extends BaseMessageV16 {
	
	private final String _sessionid;
	
	public UploadSessionCompleteV16(final String sessionid)
	{
		_sessionid = sessionid;
	}
	
	public boolean Complete(final int schema, final int groupid, final int agentid, final String server) throws FalconAbortedException
	{
		boolean ret = false;
		
		final ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			// Integer.valueOf throws NumberFormatException for a non-numeric session id. An
			// IOException from write is rewrapped as a RuntimeException rather than returned as
			// false.
			stream.write(ExportImport.ConvertIntToBytes(Integer.valueOf(_sessionid)));
			stream.write(ExportImport.ConvertShortToBytes(schema));
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
		
		final Messages messageType = 
			(Client.Client_2 == Client.ClientType.Pointcare) ? Messages.UploadSessionComplete : Messages.RslUploadSessionComplete;
		
		final FilePacketV16 packet = 
			this.createFilePacket(agentid, groupid, -1, messageType, (byte)0, stream.toByteArray(), "packet.pck");
		
		final FilePacketV16 _response = packet.send(server);

		// Reply types other than the four listed match no case and leave ret false, so a false
		// result alone cannot tell a resend from an unexpected reply.
		switch (_response.getMessageType()) {
			case UploadSessionDeleteResponse:
			case RslUploadSessionDeleteResponse:
				ret = true;
				break;
				
			case UploadSessionResendResponse:
			case RslUploadSessionResendResponse:
				ret = false;
				break;
		}
		
		return ret;
	}
}
