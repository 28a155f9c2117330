package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.CreateFalconTableBase;
import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV17;
import com.zenlano.core.Client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * The UploadSessionRequest lets the server know what kind of upload is about to start
 * and gives the oportunity to the server to throw and error if it fails attempt log
 *
 * The payload contains our table list
 *
 * The server response is an acknowledgment
 */
public class UploadSessionRequestV17 extends BaseMessageV17 {
	private final List<String> _tablenameList;

	public UploadSessionRequestV17(final HashMap<String, String> httpHeaders, final List<String> tableNames) {
		super(httpHeaders);
		_tablenameList = tableNames;
	}
	
	public boolean UploadRequest(final String server) throws FalconAbortedException {
		boolean ret = false;
		final ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			// Only the table name list is sent. The session id and object count that
			// UploadSessionRequestV16 writes are not part of this body.
			stream.write(CreateFalconTableBase.CreateTableNameList(_tablenameList));
			final Messages messageType = (Client.Client_2 == Client.ClientType.Pointcare) ? Messages.UploadSessionRequest : Messages.RslUploadSessionRequest;;
			final FilePacketV17 packet = createFilePacket(-1, messageType, (byte)1, stream.toByteArray(), "packet.pck");
			_response = packet.send(server);
			// True only on an acknowledgment response.
			ret = Messages.IsAcknowledgmentResponse(_response.getMessageType());
		}
		catch (IOException e) { }
		
		// An IOException inside the try is ignored and leaves false.
		return ret;
	}
}
