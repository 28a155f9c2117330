/*
 * Encodes log text as UTF-8 at construction and uploads those bytes as a log-file packet,
 * returning true when the reply is an acknowledgment.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV16;
import com.zenlano.core.Client;

import java.io.UnsupportedEncodingException;

/**
 * <p>
 * Used to upload a log file.
 * </p>
 */
public class UploadLogFileV16 extends BaseMessageV16 {

	private final byte[] _contents;

	public UploadLogFileV16(final String logFileContents) {
		try {
			_contents = logFileContents.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean upload(final int groupid, final int agentid, final String falconServer) throws FalconAbortedException {
		final Messages messageType = 
			(Client.Client_2 == Client.ClientType.Pointcare) ? Messages.UploadLogFile : Messages.RslUploadLogFile;
		final FilePacketV16 packet = 
			this.createFilePacket(agentid, groupid, -1, messageType, (byte)3, _contents, "packet.pck");
		_response = packet.send(falconServer);
		// A null reply counts as failure instead of throwing.
		return (_response != null && Messages.IsAcknowledgmentResponse(_response.getMessageType()));
	}

}
