/*
 * Encodes log text as UTF-8 once at construction and sends those bytes as a log-file packet, with
 * the request headers given to the base class. A true result means the reply was an
 * acknowledgment.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV17;
import com.zenlano.core.Client;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * <p>
 * Used to upload a log file.
 * </p>
 */
public class UploadLogFileV17 extends BaseMessageV17 {

	private final byte[] _contents;

	public UploadLogFileV17(final HashMap<String, String> requestHeaders, final String logFileContents) {
		super(requestHeaders);
		try {
			_contents = logFileContents.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean upload(final String falconServer) throws FalconAbortedException {
		final Messages messageType = 
			(Client.Client_2 == Client.ClientType.Pointcare) ? Messages.UploadLogFile : Messages.RslUploadLogFile;
		final FilePacketV17 packet = 
			this.createFilePacket(-1, messageType, (byte)3, _contents, "packet.pck");
		_response = packet.send(falconServer);
		// A null reply returns false instead of throwing.
		return (_response != null && Messages.IsAcknowledgmentResponse(_response.getMessageType()));
	}

}
