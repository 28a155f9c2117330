/*
 * Requests restore data for one table with an empty body, passing the TableName request header
 * with ".pck" appended. The reply is not parsed here: when valid and of a restore-data type it is
 * queued on the parse thread from the params; otherwise the result reports failure.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Downloads one table as the server held it after an earlier session (SessnumToDownload header).
 * The reply packet goes to the parse thread.
 */
public final class DownloadRestoreDataV19 extends BaseMessageV19<FalconSessionMessageHelperV19.DownloadRestoreDataResultV19>
{
    public DownloadRestoreDataV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.DownloadRestoreDataParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.DownloadRestoreDataResultV19 sendMessage() throws FalconEndUserException
    {
        final FalconSessionMessageHelperV19.DownloadRestoreDataParamsV19 params = (FalconSessionMessageHelperV19.DownloadRestoreDataParamsV19) getParams();
        final String tableName = getRequestHeader("TableName");
        _response = sendMessage(Messages.DownloadRestoreDataRequest, (byte) 0, null, tableName + ".pck");
        FalconSessionMessageHelperV19.DownloadRestoreDataResultV19 result = new FalconSessionMessageHelperV19.DownloadRestoreDataResultV19();
        // Both tests must pass before queueing, so the parse thread only receives replies that are
        // valid and of the restore-data type; a failed reply is reported as _success false, not
        // thrown.
        result._success = _response.isValid() && Messages.IsDownloadRestoreDataResponse(_response.getMessageType());
        if (result._success)
            params._parseThread.addToPacketQueue(_response);
        return result;
    }
}
