/*
 * Inflates the time layout into itself in both constructors, so the time button and the clear
 * button become its children. setEnabled applies to both buttons, and getTimeButton finds the time
 * button by the id time each time it is called.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public class HButtonTimeClearable extends HButtonClearable
{
	
	public HButtonTimeClearable(Context context)
	{
		super(context);
		commonConstruction(context);
	}

	public HButtonTimeClearable(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		commonConstruction(context);	}

	public void commonConstruction(Context context)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the inflated views to this container, which lets
		// findViewById on this reach them.
		inflater.inflate(R.layout.hbutton_time_clearable, this);
	}

	public HButtonTime getTimeButton()
	{
		return (HButtonTime)this.findViewById(R.id.time);
	}
	
	@Override
	public void setEnabled(final boolean enabled)
	{
		super.setEnabled(enabled);
		// The clear button is updated by the base class and the time button here.
		getTimeButton().setEnabled(enabled);
	}
}
