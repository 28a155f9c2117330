/*
 * Serves as the base container for a button paired with a clear button whose view id is
 * R.id.clear; subclasses inflate the layout into it. The clear button is looked up on each call,
 * is hidden with INVISIBLE so it keeps its space, and follows setEnabled.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class HButtonClearable extends ConstraintLayout
{
	public HButtonClearable(Context context)
	{
		super(context);
	}

	public HButtonClearable(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Returns null if the inflated layout has no view with id clear.
	 */
	public HImageButton getClearButton()
	{
		return (HImageButton)this.findViewById(R.id.clear);
	}

	public void setClearButtonVisibility(boolean visibility)
	{
		//Use INVISIBLE to retain space.
		final HImageButton clearButton = (HImageButton)this.findViewById(R.id.clear);
		clearButton.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
	}
	
	/**
	 * Changes only the clear button's enabled state here; subclasses extend this to their own
	 * button.
	 */
	@Override
	public void setEnabled(final boolean enabled)
	{
		getClearButton().setEnabled(enabled);
	}
}
