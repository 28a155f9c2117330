/*
 * Adds nothing to FalconMessageResultBase; instances carry only its inherited fields.
 */
package com.zenlano.android.communications.messages.result;

import com.zenlano.android.communications.FalconMessageResultBase;

public class DownloadSessionCompleteRequestResultBase extends FalconMessageResultBase
{
}
