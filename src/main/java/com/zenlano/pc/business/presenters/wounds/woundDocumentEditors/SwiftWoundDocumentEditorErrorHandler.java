/*
 * Runs a provider's launch and turns any exception into a message box, recording whether the last
 * launch failed. ActivityNotFoundException gets its own message; any other exception gets a
 * generic one.
 */
package com.zenlano.pc.business.presenters.wounds.woundDocumentEditors;

import android.content.ActivityNotFoundException;

import com.zenlano.business.BasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.pc.business.ResourceString;

public class SwiftWoundDocumentEditorErrorHandler implements IWoundDocumentEditorErrorHandler
{
	private final IBaseView mView;
	private boolean mHadErrorLaunching = false;
	
	public SwiftWoundDocumentEditorErrorHandler(IBaseView view)
	{
		mView = view;
	}
	
	@Override
	public boolean getHadErrorLaunching()
	{
		return mHadErrorLaunching;
	}
	
	@Override
	public BasePresenter launchWithErrorsHandled(IWoundDocumentEditorProvider woundDocumentEditorProvider)
	{
		try
		{
			// Reset on each call, so getHadErrorLaunching reflects only the most recent launch.
			mHadErrorLaunching = false; 
			return woundDocumentEditorProvider.launch();
		}
        catch (ActivityNotFoundException e)
        {
        	mHadErrorLaunching = true;
            mView.showMessageBox(ResourceString.WOUNDS_SWIFT_DOCUMENT_EDITOR_ACTIVITY_NOT_FOUND.toString());
        }
        catch (Exception e)
        {
        	mHadErrorLaunching = true;
            mView.showMessageBox(ResourceString.WOUNDS_SWIFT_DOCUMENT_EDITOR_LAUNCH_ERROR_GENERIC.toString());
        }
		
		// Reached only after a caught failure; a successful launch returns from inside the try.
		return null;
	}
}
