/*
 * Runs one AgencyInformation exchange with no body and turns reply headers into a result. Any
 * reply type other than AgencyInformationResponse ends in the exception built by
 * handleUnexpectedResponseType, so headers are read only from the expected reply.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconSessionInfoBase;
import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Asks the server for the protocol versions it speaks (FalconProtocols header, a comma list) and
 * the agency's code (AgencyEnvironmentCode header).
 */
public final class AgencyInformationV19 extends BaseMessageV19<FalconSessionMessageHelperV19.AgencyInformationResultV19>
{
    public AgencyInformationV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.AgencyInformationParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.AgencyInformationResultV19 sendMessage() throws FalconEndUserException
    {
        _response = sendMessage(Messages.AgencyInformation);
        if (_response.getMessageType() != Messages.AgencyInformationResponse)
            throw handleUnexpectedResponseType(Messages.AgencyInformation, _response.getMessageType());

        FalconSessionMessageHelperV19.AgencyInformationResultV19 result = new FalconSessionMessageHelperV19.AgencyInformationResultV19();
        // A missing protocols header is stored as an empty string, so this field is given text
        // rather than null.
        String protocols = getResponseHeader(FalconSessionInfoBase.HTTP_HEADER_FALCON_PROTOCOLS);
        result.set_protocolsSupported(protocols == null ? "" : protocols);
        // The agency code is set only when present; otherwise the result keeps the value it was
        // created with.
        String agencyCode = getResponseHeader(FalconSessionInfoBase.HTTP_HEADER_AGENCY_ENVIRONMENT_CODE);
        if (agencyCode != null)
            result.set_agencyCode(agencyCode);
        result._success = true;
        return result;
    }
}
