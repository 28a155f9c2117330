/*
 * Uploads a file's bytes with UploadFile and reports success when the reply is an acknowledgment.
 * The type and name headers are set on the params at construction, but the content is read only
 * when the message is sent, so the bytes sent are those on disk at send time.
 */
package com.zenlano.android.communications.messages;

import com.zenlano.android.communications.FalconEndUserException;
import com.zenlano.android.communications.FalconException;
import com.zenlano.android.communications.FalconMessageResultBase;
import com.zenlano.android.communications.FalconSessionInfoBase;
import com.zenlano.android.communications.FalconSessionMessageHelperV19;
import com.zenlano.android.communications.IFalconSessionState;
import com.zenlano.interfaces.FileUploadType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Uploads one file (for example a wound image) as it is stored on the device, session-encrypted.
 * The FileType and FileName headers name it.
 */
public final class UploadFileV19 extends BaseMessageV19<FalconMessageResultBase>
{
    private final File _file;

    public UploadFileV19(IFalconSessionState sessionState, byte[] key, FileUploadType fileUploadType, File file)
    {
        super(sessionState, new FalconSessionMessageHelperV19.BaseMessageParams());
        _file = file;
        // getName() gives the last path segment without its directory; a later rename on disk
        // doesn't change this header.
        getParams().setHeader(FalconSessionInfoBase.HTTP_HEADER_FILE_TYPE, fileUploadType.getValue());
        getParams().setHeader(FalconSessionInfoBase.HTTP_HEADER_FILE_NAME, file.getName());
    }

    /**
     * Returns exactly what sendMessage() returns.
     */
    public FalconMessageResultBase sendRequest() throws FalconEndUserException
    {
        return sendMessage();
    }

    @Override
    public FalconMessageResultBase sendMessage() throws FalconEndUserException
    {
        final byte[] content;
        try {
            // The whole file is read into one array, so memory use grows with file size; an
            // unreadable or missing file becomes a FalconException naming it.
            content = Files.readAllBytes(_file.toPath());
        } catch (IOException e) {
            throw new FalconException("Cannot read " + _file.getName(), e);
        }
        _response = sendMessage(Messages.UploadFile, (byte) 2, content);
        FalconMessageResultBase result = new FalconMessageResultBase();
        result._success = Messages.IsAcknowledgmentResponse(_response.getMessageType());
        return result;
    }
}
