/*
 * Shows a signature capture control in landscape and exposes the signature to the presenter.
 * Clearing is posted to the UI thread. Reading the signature blocks the caller until the UI thread
 * has converted each drawn stroke to a string.
 */
package com.zenlano.android.pc.ui.views;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.zenlano.android.pc.framework.ControlFactory;
import com.zenlano.android.pc.framework.PCBaseView;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.ControlMap;
import com.zenlano.android.ui.controls.SignatureCaptureControl;
import com.zenlano.core.HSynchronousUIRunnableWithResult;
import com.zenlano.core.PointList;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.pc.constants.ViewTypes;
import com.zenlano.pc.interfaces.ISignatureView;

import java.util.ArrayList;

public class SignatureView extends PCBaseView implements ISignatureView
{	
	protected SignatureCaptureControl _sigCapCtrl;
	
	@Override
	public void onSetup(Bundle bundle) 
	{
	    // The orientation request is made before the base setup runs.
	    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onSetup(bundle);
		
		_sigCapCtrl = (SignatureCaptureControl)findViewById(R.id.signature_control);
	}
	
	@Override
	public void clearSignature()
	{
		ThreadLock.postToUI(
		   new Runnable()
		   {
			@Override
			public void run() 
			{
				_sigCapCtrl.Clear();
			}
		   }
		);
	}
	
	/**
	 * This must run on the UI thread, because it reads the control's drawing directly.
	 * getSignature arranges that. Each stroke's point list becomes one joined string, so the array
	 * length equals the number of strokes, and an empty drawing gives an empty array.
	 */
	protected String[] getSignatureActual()
	{
		ArrayList<PointList> sig = _sigCapCtrl.drawing();
		String[] result = new String[sig.size()];
		for(int ii = 0; ii < result.length; ii ++)
		{
			result[ii] = Utilities.join(sig.get(ii));
		}
		
		return result;
	}
	
	@Override
	public String[] getSignature()
	{
		final HSynchronousUIRunnableWithResult<String[]> op	= 
		    new HSynchronousUIRunnableWithResult<String[]>()	// So we can set the return value.
			{
				@Override
				public void runThis()
				{
					setResult(getSignatureActual());
				}
			};
			
		    // Waits for the UI thread to finish, so the result is ready when getResult is read.
		    ThreadLock.postToUIAndWait(op);
		return op.getResult();
	}

	public void startView(ViewTypes viewname, IBasePresenter startuppresenter) 
	{
		// Starting another view from this one is refused with an error instead of navigating.
		throw new InternalError("Invalid call to startView()");
	}

	public ControlMap createControlMapping(ViewTypes view, IBasePresenter presenter) 
	{
		return ControlFactory.getControlMapping(view, presenter);
	}

    @Override
    public double drawingLength()
    {
        // Unlike getSignature, this reads the control on the calling thread without posting.
        return _sigCapCtrl.drawingLength();
    }
}
