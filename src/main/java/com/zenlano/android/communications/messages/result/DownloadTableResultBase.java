/*
 * Declares no fields or methods beyond those inherited from FalconMessageResultBase.
 */
package com.zenlano.android.communications.messages.result;

import com.zenlano.android.communications.FalconMessageResultBase;

public class DownloadTableResultBase extends FalconMessageResultBase
{
}
