/*
 * Checks with a server whether an agent in a group is valid. validate sends an empty packet that
 * carries the agent and group IDs, stores the reply in _response, and returns true only when the
 * reply type is an acknowledgment.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconAbortedException;
import com.zenlano.android.communications.FilePacketV16;
import com.zenlano.core.Client;
import com.zenlano.core.Logger;

public class ValidateAgentV16 extends BaseMessageV16
{    
    public boolean validate(int groupid, int agentid, String falconServer) throws FalconAbortedException
    {   
        byte[] buffer = new byte[0];

        Messages m = Messages.ValidateAgent;
        // Pointcare sends ValidateAgent; every other client type sends RslValidateAgent.
        if (Client.Client_2 != Client.ClientType.Pointcare)
            m = Messages.RslValidateAgent;

        FilePacketV16 validateAgent = createFilePacket(agentid, groupid, -1, m, (byte)0, buffer, "packet.pck");
        _response = validateAgent.send(falconServer);

        boolean agentIsValid = Messages.IsAcknowledgmentResponse(_response.getMessageType());

        Logger.info("Falcon", String.format("validateAgent %1$s: groupId=%2$d agid=%3$d", 
                agentIsValid ? "success" : "failed", groupid, agentid));

        return agentIsValid;
    }

}
