/*
 * Serializes the given columns and rows with CreateFalconTableV17 and sends them as an upload-data
 * packet built on the request headers passed at construction. No table name, session id or schema
 * is added to the payload.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.CommunicationColumn;
import com.zenlano.android.communications.CreateFalconTableV17;
import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FalconRow;
import com.zenlano.android.communications.FilePacketV17;
import com.zenlano.core.Client;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * Used to upload a single table.  The table is called (and should be as specified) based on the tablename 
 * sent by the server.
 * </p>
 */
public class UploadDataV17 extends BaseMessageV17 {

	private final List<CommunicationColumn> _columnMap;
	private final List<FalconRow> _rows;

	public UploadDataV17(final HashMap<String, String> httpHeaders, final List<CommunicationColumn> columnMap, final List<FalconRow> rows) {
		super(httpHeaders);
		_columnMap = columnMap;
		_rows = rows;
	}
	
	public boolean Send(final String server) throws FalconAbortedException {
	    final CreateFalconTableV17 creator = new CreateFalconTableV17();
	    // The lists are kept by reference from construction, so any changes made to them before
	    // Send are what gets serialized.
	    final byte[] payload = creator.createBytes(_columnMap, _rows);
		final Messages messageType = (Client.Client_2 == Client.ClientType.Pointcare) ? Messages.UploadData : Messages.RslUploadData;
		final FilePacketV17 packet = createFilePacket(-1, messageType, (byte)3, payload, "packet.pck");
		_response = packet.send(server);
		// Success is judged by an acknowledgment reply type, not an upload-data response; any
		// other type returns false.
		return Messages.IsAcknowledgmentResponse(_response.getMessageType());
	}
}
