/*
 * A view that adds no behaviour of its own; onSetup only forwards to PCBaseView.
 */
package com.zenlano.android.pc.ui.views;

import android.os.Bundle;

import com.zenlano.android.pc.framework.PCBaseView;

public class WoundGuyView extends PCBaseView
{
	
	@Override
	protected void onSetup(Bundle savedInstanceState) {
		super.onSetup(savedInstanceState);
	}
	
}
