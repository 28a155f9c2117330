/*
 * Asks a server to validate the user described by the constructor's header map and returns a
 * UserValidation. validate sends a packet with an empty body and parses the reply. On a
 * validate-user reply it takes the agent ID from the reply's UserId HTTP header, and it keeps any
 * server error text for getError.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV17;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class ValidateUsernameV17 extends BaseMessageV17
{
	public int getAgentID()
	{
		return _agentid;
	}

	public ValidateUsernameV17(HashMap<String, String> headers)
	{
		super(headers);
	}

	public String getError()
	{
		return _errorMessage;
	}

	public UserValidation validate(String server) throws FalconAbortedException
	{
		byte[] buffer = new byte[0];

		Messages m = Messages.ValidateUser;
		if (Client.Client_2 != Client.ClientType.Pointcare)
			m = Messages.RslValidateUser;

		FilePacketV17 validateUser = createFilePacket(-1, m, (byte) 3, buffer, "packet.pck");
		_response = validateUser.send(server);

		UserValidation valid = UserValidation.ERROR;

		if (!_response.isValid())
			return valid;

		_response.parse();

		if (!Messages.IsValidateUserResponse(_response.getMessageType()))
		{
			if (_response.getMessageType() == Messages.Error)
			{
				// This is the only place _errorMessage is set, and it is never cleared, so it
				// stays null until an Error reply arrives and then holds the most recent error
				// text.
				_errorMessage = _response.getErrorMessageFromServer();
				Logger.warning(LOGTAG, _response.getErrorMessageFromServer());
			}
			valid = UserValidation.ERROR;
		}
		else
		{
			ByteBuffer bb = ByteBuffer.wrap(_response.getPayload());
			byte isValid = bb.get();

			// Unlike the V16 reply, a status byte of 1 means the user is accepted; any other value
			// gives INVALID.
			if (isValid != 1)
			{
				Logger.warning(LOGTAG, "Invalid Agent ID");
				valid = UserValidation.INVALID;
			}
			else
			{
				// A UserId header that is not a decimal integer makes Integer.valueOf throw
				// NumberFormatException; an ID of zero or below gives INVALID.
				int agentIdResponse = Integer.valueOf(_response.getHttpHeader("UserId"));
				_agentid = agentIdResponse;
				valid = (agentIdResponse > 0) ? UserValidation.VALID : UserValidation.INVALID;
			}
		}

		return valid;
	}

	public enum UserValidation
	{
		VALID, INVALID, NOCONNECTION, ERROR
	}

	private int				_agentid;
	private String			_errorMessage;
	private static final String	LOGTAG	= "ValidateUser";
}
