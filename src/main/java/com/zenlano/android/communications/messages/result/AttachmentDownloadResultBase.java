/*
 * Adds only _attachmentBlob, which stays null until some caller assigns it.
 */
package com.zenlano.android.communications.messages.result;

import com.zenlano.android.communications.FalconMessageResultBase;

public class AttachmentDownloadResultBase extends FalconMessageResultBase
{
    public byte[] _attachmentBlob = null;
}
