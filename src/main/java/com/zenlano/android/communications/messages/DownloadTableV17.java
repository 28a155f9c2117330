/*
 * Sends an empty-payload download request named after the TableName entry of the request headers.
 * If the reply is a download-data response, it is queued on the ParseThread and the method returns
 * true; any other outcome returns false.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV17;
import com.zenlano.android.communications.ParseThread;
import com.zenlano.core.Client;

import java.util.HashMap;

public class DownloadTableV17 extends BaseMessageV17 {
	
	private final ParseThread _parseThread;
	
	public DownloadTableV17(final HashMap<String, String> httpRequestHeaders, final ParseThread parseThread) {
		super(httpRequestHeaders);
		_parseThread = parseThread;
	}
	
	public boolean download(final String falconServer) throws FalconAbortedException {
		boolean ret = false;
		final byte[] payload = new byte[0];
		// If the headers hold no TableName entry, this is null and the packet file name becomes
		// "null.pck".
		final String tableName = getRequestHeaders().get("TableName");
		final Messages messageType = (Client.Client_2 == Client.ClientType.Pointcare) ? Messages.DownloadDataRequest : Messages.RslDownloadDataRequest;;
		final FilePacketV17 packet = this.createFilePacket(-1, messageType, (byte)0, payload, tableName + ".pck");
		_response = packet.send(falconServer);
		if(packet.isValid() && _response != null && _response.isValid()) {
			if(Messages.IsDownloadDataResponse(_response.getMessageType())) {
				_parseThread.addToPacketQueue(_response);
				ret = true;
			}
		}
		return ret;
	}
}
