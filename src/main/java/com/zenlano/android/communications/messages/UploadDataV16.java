/*
 * Serializes a table's columns and rows into a byte payload, stamps the session id and schema into
 * its first bytes, and sends it as an upload-data packet. Success means the reply's type is an
 * upload-data response.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.CommunicationColumn;
import com.zenlano.android.communications.CreateFalconTableV16;
import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FalconRow;
import com.zenlano.android.communications.FilePacketV16;
import com.zenlano.core.Client;
import com.zenlano.core.TypeUtilities;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * <p>
 * Used to upload a single table.  The table is called (and should be as specified) based on the tablename 
 * sent by the server.
 * </p>
 */
public class UploadDataV16 extends BaseMessageV16 {

	List<CommunicationColumn> _columnMap;
	List<FalconRow> _rows;
	private String _sessionid;
	private String _tableName;

	public UploadDataV16(final String sessionid, 
						final String tableName,
						final List<CommunicationColumn> columnMap, 
						final List<FalconRow> rows) {
		_sessionid = sessionid;
		_tableName = tableName;
		_columnMap = columnMap;
		_rows = rows;
	}
	
	public boolean Send(final int schema, final int groupid, final int agentid, final String server) throws FalconAbortedException {
	 
		final CreateFalconTableV16 creator = new CreateFalconTableV16();
	    // The 6 reserves six leading bytes that are overwritten next: putInt fills offsets 0 to 3
	    // with the session id, and putShort fills offsets 4 and 5 with the schema. Both are
	    // big-endian, the ByteBuffer default.
	    byte[] totalData = creator.createBytes(_tableName, _columnMap, _rows, 6);
		
	    // Session id and schema go into the reserved header bytes
	    final ByteBuffer bb = ByteBuffer.wrap(totalData);
	     
	    // Integer.valueOf throws NumberFormatException for a non-numeric session id.
	    bb.putInt(0, Integer.valueOf(_sessionid));
	    bb.putShort(4, TypeUtilities.toUnsignedShort(schema));
	    
		final Messages messageType = (Client.Client_2 == Client.ClientType.Pointcare) ? Messages.UploadData : Messages.RslUploadData;
		// Because wrap shares the array, bb.array() returns totalData itself, now holding the
		// stamped header.
		final FilePacketV16 packet = this.createFilePacket(agentid, groupid, -1, messageType, (byte)3, bb.array(), "packet.pck");
		_response = packet.send(server);
		return Messages.IsUploadDataResponse(_response.getMessageType());
	}
}
