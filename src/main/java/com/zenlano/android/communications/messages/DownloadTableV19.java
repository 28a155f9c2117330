/*
 * Requests one table's data with no body, passing the TableName request header with ".pck"
 * appended, so a table named Orders gives Orders.pck. A valid reply of a download-data type is
 * queued on the params' parse thread; this method reads no payload itself.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;

/**
 * Downloads one table (TableName header, empty body). The reply packet goes to the parse thread,
 * which reads it while the next table downloads.
 */
public final class DownloadTableV19 extends BaseMessageV19<FalconSessionMessageHelperV19.DownloadTableResultV19>
{
    public DownloadTableV19(IFalconSessionState sessionState, FalconSessionMessageHelperV19.DownloadTableParamsV19 params)
    {
        super(sessionState, params);
    }

    @Override
    public FalconSessionMessageHelperV19.DownloadTableResultV19 sendMessage() throws FalconEndUserException
    {
        final FalconSessionMessageHelperV19.DownloadTableParamsV19 params = (FalconSessionMessageHelperV19.DownloadTableParamsV19) getParams();
        final String tableName = getRequestHeader("TableName");
        _response = sendMessage(Messages.DownloadDataRequest, (byte) 0, null, tableName + ".pck");
        FalconSessionMessageHelperV19.DownloadTableResultV19 result = new FalconSessionMessageHelperV19.DownloadTableResultV19();
        // Failure is reported through _success false rather than an exception, and a failed reply
        // is not queued, so the parse thread only sees replies that passed both checks.
        result._success = _response.isValid() && Messages.IsDownloadDataResponse(_response.getMessageType());
        if (result._success)
            params._parseThread.addToPacketQueue(_response);
        return result;
    }
}
