/*
 * Asks a server for a URL using a request built from the header map passed to the constructor.
 * requestURL sends a file packet with an empty body and stores the reply in _response. Any reply
 * that is not an Error is decoded in full as the ASCII URL that getURL returns. The ServerCode
 * header is read only for the log messages.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV17;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class UrlRequestV17 extends BaseMessageV17
{
	public UrlRequestV17(HashMap<String, String> headers)
	{
		super(headers);
	}

	public boolean requestURL(String falconServer) throws FalconAbortedException
	{
		String serverCode = getRequestHeaders().get("ServerCode");
		
		try
		{
			// The body is empty; unlike the V16 request, the server code is not written into the
			// payload.
			byte[] data = new byte[0];

			Messages m = Messages.UrlRequest;
			if (Client.Client_2 != Client.ClientType.Pointcare)
				m = Messages.RslUrlRequest;

			FilePacketV17 p = createFilePacket(-1, m, (byte) 0, data, "packet.pck");
			_response = p.send(falconServer);

			if (!_response.isValid())
				return false;

			_response.parse();

			if (_response.getMessageType() == Messages.Error)
			{
				_response.setErrorMsg(_response.getErrorMessageFromServer());
				Logger.warning(LOGTAG, String.format("urlRequest: failed - error returned from server: fs=%1$s servCode=%2$s", falconServer, serverCode));
				return false;
			}
			else
				_url = new String(_response.getPayload(), "ASCII");

			boolean success = Messages.IsURLResponse(_response.getMessageType());
			if (success)
			{
				Logger.info(LOGTAG, String.format("urlRequest: success fs=%1$s servCode=%2$s", falconServer, serverCode));
			}
			else
			{
				Logger.warning(LOGTAG, String.format("urlRequest: failed - error returned from server: fs=%1$s servCode=%2$s", falconServer, serverCode));
			}
			return success;
		}
		catch (UnsupportedEncodingException e)
		{
			throw new RuntimeException(e);
		}
	}

	public String getURL()
	{
		return _url;
	}

	private String _url;

	private static final String	LOGTAG	= "Falcon";
}
