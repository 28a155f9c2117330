/*
 * Builds a binary download request for one table, sends it to the given server and, if the reply
 * is a download-data response, hands that reply to the ParseThread for parsing. The constructor
 * fixes the table name, session id and parse thread, while each download call supplies the schema,
 * group, agent and server. A true result means the reply was queued.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.ExportImport;
import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV16;
import com.zenlano.android.communications.ParseThread;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DownloadTableV16 extends BaseMessageV16 {
	private final String _tableName;
	private final String _sessionid;
	
	private final ParseThread _parseThread;
	
	public DownloadTableV16(final ParseThread parseThread,
							final String tablename, 
							final String sessionid) {
		_tableName = tablename;
		_sessionid = sessionid;
		_parseThread = parseThread;
	}
	
	public boolean download(final int schema, final int groupId, final int agentId, final String falconServer) throws FalconAbortedException{
		boolean ret = false;
		final ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			// Integer.valueOf throws NumberFormatException for a non-numeric session id, and that
			// exception is not caught here. The payload order is session id, schema, table name, a
			// 0x02 byte, date text, a 0x02 byte, and a final byte.
			stream.write(ExportImport.ConvertIntToBytes(Integer.valueOf(_sessionid)));
			stream.write(ExportImport.ConvertShortToBytes(schema));
			
			// Write the table name
			stream.write(_tableName.getBytes());
			
			stream.write((byte)0x02);
			
			// Fixed date placeholder
			stream.write("1/1/1900".getBytes());
			stream.write((byte)0x02);
			
			stream.write((byte)3);
			
			final Messages messageType = (Client.Client_2 == Client.ClientType.Pointcare) ? Messages.DownloadDataRequest : Messages.RslDownloadDataRequest;;
			
			final FilePacketV16 packet = this.createFilePacket(agentId, groupId, -1, messageType, (byte)0, stream.toByteArray(), _tableName + ".pck");
			_response = packet.send(falconServer);
			// The packet, the reply's presence and the reply itself must all be valid before the
			// type is checked. Otherwise, or after an IOException that is only logged, the method
			// returns false.
			if(packet.isValid() && _response != null && _response.isValid()) {
				if(Messages.IsDownloadDataResponse(_response.getMessageType())) {
					_parseThread.addToPacketQueue(_response);
					ret = true;
				}
			}
		} catch(IOException ex) {
			Logger.error("SyncRx", ex);
		}
		return ret;
	}
}
