/*
 * Launches a wound document editor, with an optional validator, error handler and callback.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors;

import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IBaseView;

public interface IWoundDocumentEditorLaunchService
{
	/**
	 * Without an error handler, the provider's launch is called directly and any exception reaches
	 * the caller; with one, the handler decides what happens on failure.
	 */
	public static BasePresenter launchEditor(IWoundDocumentEditorProvider woundDocumentEditorProvider, IWoundDocumentEditorErrorHandler errorHandler)
	{
		return (errorHandler == null) ? woundDocumentEditorProvider.launch():
	                                    errorHandler.launchWithErrorsHandled(woundDocumentEditorProvider);
	}

    public BasePresenter launch(IWoundDocumentEditorProvider woundDocumentEditorProvider, IWoundDocumentEditorErrorHandler errorHandler, IWoundDocumentEditorValidator validator, IBaseView.IActivityCallback actionCallback);
}
