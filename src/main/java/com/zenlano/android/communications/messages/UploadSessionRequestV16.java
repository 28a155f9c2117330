package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.CreateFalconTableBase;
import com.zenlano.android.communications.ExportImport;
import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV16;
import com.zenlano.core.Client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The UploadSessionRequest lets the server know what kind of upload is about to start
 * and gives the oportunity to the server to throw and error if it fails attempt log
 *
 * The payload is SessionID, ObjectCount and our table list
 *
 * The server response is an acknowledgment
 */
public class UploadSessionRequestV16 extends BaseMessageV16 {
	
	private final String _sessionid;
	
	private List<String> _tablenameList;

	public UploadSessionRequestV16(final String sessionid, 
								final List<String> tableNames)
	{
		_sessionid = sessionid;
		_tablenameList = tableNames;
	}
	
	public boolean UploadRequest(final int schema, final int groupid, final int agentid, final String server) throws FalconAbortedException
	{
		boolean ret = false;

		final ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			// The payload order is session id, object count, then the table name list. A
			// non-numeric session id throws NumberFormatException, which the catch below does not
			// handle.
			stream.write(ExportImport.ConvertIntToBytes(Integer.valueOf(_sessionid)));
			// Object count, always 1
			stream.write(ExportImport.ConvertShortToBytes((short)1));
			stream.write(CreateFalconTableBase.CreateTableNameList(_tablenameList));

			final Messages messageType = 
				(Client.Client_2 == Client.ClientType.Pointcare) ? Messages.UploadSessionRequest : Messages.RslUploadSessionRequest;;
			
			final FilePacketV16 packet = this.createFilePacket(agentid, groupid, -1, messageType, (byte)1, stream.toByteArray(), "packet.pck");
			
			_response = packet.send(server);
			// Only an acknowledgment response counts as success.
			ret = Messages.IsAcknowledgmentResponse(_response.getMessageType());
		} catch (IOException e) { }

		// An IOException inside the try is ignored and leaves false.
		return ret;
	}

}
