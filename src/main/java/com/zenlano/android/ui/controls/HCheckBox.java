package com.zenlano.android.ui.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenlano.interfaces.IIgnoreNext;

public class HCheckBox extends CheckBox
{

	public HCheckBox(final Context context)
	{
		super(context);
		constructionHelper(null);
	}

	public HCheckBox(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		constructionHelper(attrs);
	}

	public HCheckBox(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		constructionHelper(attrs);
	}

	private void constructionHelper(AttributeSet attrs)
	{

		if(attrs != null)
		{
			applyAttributes(attrs);
		}
		commonConstruction();
	}

	private void applyAttributes(AttributeSet attrs)
	{
		
		// TODO: Apply attributes, like color, alignment, etc.
	}

	private void commonConstruction()
	{
	    // Applies only on KitKat and older.
	    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
	    	// Forces the check box to use the app's own button drawable
	    	Drawable d = getResources().getDrawable(R.drawable.checkbox_button);
	    	this.setButtonDrawable(d);
	    }
	}

	
	/**
	 * Kept so setCheckedAndIgnore can reach the listener. super keeps its own reference as well.
	 */
	CompoundButton.OnCheckedChangeListener _listener;
	@Override
	public void setOnCheckedChangeListener(final OnCheckedChangeListener listener)
	{
		_listener = listener;
		super.setOnCheckedChangeListener(listener);
	}

	/*
	 * By calling this method instead of just setChecked directly, we can trigger the Listener to 
	 * set the IgnoreNext flag so that the listener will not fire. This is useful
	 * when we call setChecked from within the Listener's code, or when it is being called from datalink 
	 * population.
	 * 
	 */
	public void setCheckedAndIgnore(final boolean checked)
	{
		// Setting the same state fires no change, so setting the ignore flag here would leave it
		// pending and swallow the next real change.
		if(isChecked() != checked)
		{
			// A listener that does not implement IIgnoreNext still fires.
			if(_listener instanceof IIgnoreNext)
				((IIgnoreNext)_listener).ignoreNext(true);
			super.setChecked(checked);
		}
	}
	
	
	
	
}
