/*
 * Wraps a provider's launch so that failures are caught and can be queried after the call.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors;

import com.zenlano.business.BasePresenter;

public interface IWoundDocumentEditorErrorHandler
{
	public BasePresenter launchWithErrorsHandled(IWoundDocumentEditorProvider woundDocumentEditorProvider);
	public boolean getHadErrorLaunching();
}
