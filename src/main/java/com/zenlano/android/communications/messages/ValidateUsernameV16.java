/*
 * Checks a user's agency code, user ID and password with a server and returns a UserValidation.
 * validate packs the three fields into one ASCII payload and sends it through BaseMessageV16's
 * createFilePacket. It then reads the reply's status byte and agent ID, and keeps the ID in
 * _agentid for getAgentID.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV16;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;
import com.zenlano.core.TypeUtilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ValidateUsernameV16 extends BaseMessageV16
{
    public int getAgentID()
    {
        return _agentid;
    }

    public UserValidation validate(int schema, int groupid, int agentid, String server,
            String agencyCode, String userID, String password) throws FalconAbortedException
    {
        final char delimiter = (char)2;
        // The agency code always gets a suffix: "_A" for Pointcare and "_RSL_A" for every other
        // client type.
        String androidAgencyCode = "";
        if (Client.Client_2 == Client.ClientType.Pointcare) androidAgencyCode = agencyCode + "_A";
        else androidAgencyCode = agencyCode + "_RSL_A";

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        try
        {
            // The fields are joined by a byte of value 2. On RSL, agency "XY", user "u" and
            // password "p" become "XY_RSL_A", 2, "u", 2, "p", which is 12 bytes. If writing or
            // encoding fails, ERROR is returned before anything is sent.
            stream.write(androidAgencyCode.getBytes("ASCII"));
            stream.write(delimiter);
            stream.write(userID.getBytes("ASCII"));
            stream.write(delimiter);
            stream.write(password.getBytes("ASCII"));
        }
        catch (IOException e)
        {
            Logger.warning(LOGTAG, e.getMessage());
            return UserValidation.ERROR;
        }

        Messages m = Messages.ValidateUser;
        if (Client.Client_2 != Client.ClientType.Pointcare) m = Messages.RslValidateUser;

        FilePacketV16 validateUser = createFilePacket(agentid, groupid, -1, m,
                (byte)3, stream.toByteArray(), "packet.pck");
        _response = validateUser.send(server);

        UserValidation valid = UserValidation.ERROR;

        if (!_response.isValid()) return valid;

        _response.parse();

        if (!Messages.IsValidateUserResponse(_response.getMessageType()))
        {
            if (_response.getMessageType() == Messages.Error)
                 Logger.warning(LOGTAG, _response.getErrorMessageFromServer());
            valid = UserValidation.ERROR;
        }
        else
        {
            ByteBuffer bb = ByteBuffer.wrap(_response.getPayload());
            byte isValid = bb.get();
            // A status byte of 0 means the user is accepted; any other value gives INVALID.
            if (isValid != 0)
            {
                Logger.warning(LOGTAG, "Invalid Agent ID");
                valid = UserValidation.INVALID;
            }
            else
            {
                // The next two bytes are read as a big-endian short and passed through
                // TypeUtilities.toUnsigned; only a result above zero gives VALID. A payload
                // shorter than three bytes makes the reads throw BufferUnderflowException.
                _agentid = TypeUtilities.toUnsigned(bb.getShort());
                valid = (_agentid > 0) ? UserValidation.VALID : UserValidation.INVALID;
            }
        }

        return valid;
    }

    public enum UserValidation
    {
        VALID,
        INVALID,
        NOCONNECTION,
        ERROR
    }

    private int _agentid;
    private static final String LOGTAG = "ValidateUser";
}
