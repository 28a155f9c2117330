/*
 * Asks a server whether the agent described by the constructor's header map is valid. validate
 * sends a packet with an empty body, keeps the reply in _response, and returns true only for an
 * acknowledgment reply type.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV17;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;

import java.util.HashMap;

public class ValidateAgentV17 extends BaseMessageV17
{
	public ValidateAgentV17(HashMap<String, String> headers)
	{
		super(headers);
	}

	public boolean validate(String falconServer) throws FalconAbortedException
	{
		byte[] buffer = new byte[0];

		Messages m = Messages.ValidateAgent;
		if (Client.Client_2 != Client.ClientType.Pointcare)
			m = Messages.RslValidateAgent;

		FilePacketV17 validateAgent = createFilePacket(-1, m, (byte) 0, buffer, "packet.pck");
		_response = validateAgent.send(falconServer);

		boolean agentIsValid = Messages.IsAcknowledgmentResponse(_response.getMessageType());
		
		// The UserId is read from the request headers, not from the reply, and only to label the
		// log line; if the key is missing, the line logs "null".
		String agentId = getRequestHeaders().get("UserId");

		Logger.info("Falcon", String.format("validateAgent %1$s: agid=%2$s",
							agentIsValid ? "success" : "failed", agentId));

		return agentIsValid;
	}

}
