/*
 * Inflates the date layout into itself in both constructors, so the date button and the clear
 * button become its children. setEnabled applies to both buttons, and getDateButton finds the date
 * button by the id date each time it is called.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public class HButtonDateClearable extends HButtonClearable
{
	public HButtonDateClearable(Context context)
	{
		super(context);
		commonConstruction(context);
	}

	public HButtonDateClearable(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		commonConstruction(context);
	}

	public void commonConstruction(Context context)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the inflated views to this container, which lets
		// findViewById on this reach them.
		inflater.inflate(R.layout.hbutton_date_clearable, this);
	}

	public HButtonDate getDateButton()
	{
		return (HButtonDate)this.findViewById(R.id.date);
	}
	
	@Override
	public void setEnabled(final boolean enabled)
	{
		// The clear button is updated by the base class and the date button here.
		super.setEnabled(enabled);
		getDateButton().setEnabled(enabled);
	}
}
