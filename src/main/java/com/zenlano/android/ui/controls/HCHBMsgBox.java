/*
 * Wraps an AlertDialog that is either a box with up to three buttons or a single-choice list. A
 * constructor prepares the builder, show creates and displays the dialog, and resume re-shows that
 * same dialog unless the box has already been answered. A click stores the answer as an index in
 * _msgBoxResult and passes it to the optional listener. A dismissal not made through dismiss()
 * marks the box answered and signals BaseView.ThreadLock.
 */
package com.zenlano.android.ui.controls;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.zenlano.android.ui.base.BaseView;
import com.zenlano.core.HInteger;
import com.zenlano.core.Logger;

public class HCHBMsgBox implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, AdapterView.OnItemSelectedListener,
        DialogInterface.OnDismissListener
{

	private Activity _activity;
	private AlertDialog _alert;
	/**
	 * Holds -1 until an answer is stored; onClick writes it while synchronized on this object.
	 */
	private final HInteger _msgBoxResult = new HInteger(-1);
	private AlertDialog.Builder _builder;
	/**
	 * Set only by the list constructor; it makes onClick store the raw item index.
	 */
	private boolean _singleChoice = false;
	/**
	 * Used in onClick to decide whether the negative button means index 1 or index 2.
	 */
	private int _numButtons = 0;
	private String _message;
	private boolean _alreadyDismissed = false; //set once the box has been answered; resume() then does nothing.

	public static enum MsgBoxButtons
	{
		OK, OKCancel, YesNoCancel, YesNo, RetryCancel
	}
	
	public String getMessage()
	{
		return _message;
	}
	
	/**
	 * 
	 * 	Constructs a message box with up to three buttons. The box is not displayed until
	 *  show or resume is called.
	 * 
	 * 	
	 *  @param activity
	 * 	@param title
	 * 	@param msg
	 *  @param buttonLabels
	 *  @param icon
	 *  
	 **********************************************************************************************/
	public HCHBMsgBox(Activity activity, String title, String msg, String[] buttonLabels, int icon)
	{
		buildMsgBox( activity, title, msg, buttonLabels, icon);
	}
	
	public HCHBMsgBox(Activity activity, String title, String msg, String[] buttonLabels, int icon, boolean cancelable)
	{
		buildMsgBox( activity, title, msg, buttonLabels, icon, cancelable);
	}
	
	/**
	 * 
	 * 	Constructs a single-choice list box. The box is not displayed until
	 *  show or resume is called.
	 * 
	 * 	
	 *  @param activity
	 * 	@param title
	 *	@param items
	 *	@param checkedItem
	 *  @param icon
	 *  
	 **********************************************************************************************/
	public HCHBMsgBox(Activity activity, String title, CharSequence[] items, int checkedItem, int icon)
	{
		buildMsgBox( activity, title, items, checkedItem, icon);
	}
	
	public void setOnClickListener(final OnClickListener listener)
	{
		mOnClickListener = listener;
	}
	
	private OnClickListener mOnClickListener = null;
	public interface OnClickListener
	{
		void onClicked(int which);
	}
	
	/**
	 * Labels map to buttons by count: one label gives a positive button, two give positive and
	 * negative, and three give positive, neutral and negative. For example, {Yes, No, Cancel}
	 * becomes Yes positive, No neutral and Cancel negative, which onClick maps back to 0, 1 and 2.
	 */
	private void buildMsgBox(Activity activity, String title, String msg, String[] buttonLabels, int icon)
	{
		_activity = activity;
		_builder = new AlertDialog.Builder( activity, R.style.HCHBBaseAlertDialogTheme );
		
		_builder.setTitle(title)
				.setIcon(icon)
				.setMessage(msg)
				.setCancelable(true)
				.setOnCancelListener(this);
		_message = msg;
		
		_numButtons = buttonLabels.length;
		
		if( _numButtons >= 1 )
			_builder.setPositiveButton(buttonLabels[0], this);
		
		if( _numButtons == 2 )
			_builder.setNegativeButton(buttonLabels[1], this);
		else if( _numButtons == 3) {
			_builder.setNeutralButton(buttonLabels[1], this);
			_builder.setNegativeButton(buttonLabels[2], this);
		}
		
	}
	
	/**
	 * Same as the overload above, except that cancelable comes from the caller; when it is false,
	 * the back key and outside touches do not cancel the box.
	 */
	private void buildMsgBox(Activity activity, String title, String msg, String[] buttonLabels, int icon, boolean cancelable)
	{
		_activity = activity;
		_builder = new AlertDialog.Builder( activity, R.style.HCHBBaseAlertDialogTheme );
		
		_builder.setTitle(title)
				.setIcon(icon)
				.setMessage(msg)
				.setCancelable(cancelable)
				.setOnCancelListener(this);
		
		_message = msg;
		
		_numButtons = buttonLabels.length;
		
		if( _numButtons >= 1 )
			_builder.setPositiveButton(buttonLabels[0], this);
		
		if( _numButtons == 2 )
			_builder.setNegativeButton(buttonLabels[1], this);
		else if( _numButtons == 3) {
			_builder.setNeutralButton(buttonLabels[1], this);
			_builder.setNegativeButton(buttonLabels[2], this);
		}
		
	}

	
	/**
	 * Tapping an item calls onClick with that item's index, and checkedItem picks the item shown
	 * as selected at first.
	 */
	private void buildMsgBox(Activity activity, String title, CharSequence [] items, int checkedItem, int icon) 
	{
		_activity = activity;
		_builder = new AlertDialog.Builder( activity, R.style.HCHBBaseAlertDialogTheme );
		
		_builder.setTitle(title);
		
		// The icon is set only when its id is positive.
		if(icon > 0 ){
			_builder.setIcon(icon);
		}
		
		_builder.setOnCancelListener(this);
		_builder.setSingleChoiceItems(items, checkedItem, this);
		
		_singleChoice = true;
		_message = null;
		
		if(items != null)
			_message = items.toString();
		
		_numButtons = 1;
	}
	
	
	
	/**
	 * 
	 * 	Retrieves the value of the button or item selected from the HCHBMsgBox
	 * 
	 **********************************************************************************************/
	public int getResult() {
		return _msgBoxResult.value;
	}
	
	/**
	 * 
	 * 	Builds and shows a HCHB MsgBox using the given activity
	 * 	
	 **********************************************************************************************/
	public void show(Activity activity)
	{
		// Each call builds a new AlertDialog from the stored builder and replaces _alert.
		_alert = _builder.create(); // Only build the msg box when show is called
		_activity = activity;
		_alert.setOwnerActivity(activity);
	    _alert.setOnDismissListener(this);
		
		try
		{
			// BadTokenException is thrown when the activity's window can no longer host a dialog;
			// it is logged and the dialog is not shown.
			_alert.show();
		}
		catch (WindowManager.BadTokenException e)
		{
			Logger.warning("HCHBMsgBox", "BadTokenException: Unable to add window -- token is not valid; is your activity running?");
		}
	}
	
	
	public void resume(Activity activity) {
		
		if(_alreadyDismissed)
			return;

		_activity =  activity;
		// _alert is set only by show, so calling resume before show does nothing.
		if( _alert != null) {
			try
			{
				_alert.show();
			}
			catch (WindowManager.BadTokenException e)
			{
				Logger.warning("HCHBMsgBox", "BadTokenException: Unable to add window -- token is not valid; is your activity running?");
			}
		}
	}
	
	// Dismiss the dialog when it is cancelled
	@Override
	public void onCancel(DialogInterface dialog)
	{
	  // This dismissal reaches onDismiss with _tempDismissed false, so a cancel counts as an
	  // answer.
	  dialog.dismiss();
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{

		// Set before the result is stored; the dismiss at the end then reaches onDismiss, which
		// signals the lock.
		_alreadyDismissed = true;
		
		synchronized (_msgBoxResult)
		{
			if(_singleChoice) {
				_msgBoxResult.value = which;
			} else {
				
				// The result is the index of the clicked button's label
				switch(which)
				{
					case DialogInterface.BUTTON_POSITIVE:
			    	{
			    		_msgBoxResult.value = 0;
			    		break;
					}
			    	case DialogInterface.BUTTON_NEUTRAL:
			    	{
			    		_msgBoxResult.value = 1;
			    		break;
			    	}
			    	case DialogInterface.BUTTON_NEGATIVE:
					{
			    		
			    		// For example, with two buttons {OK, Cancel}, Cancel gives 1, while with
			    		// three buttons the negative button gives 2.
			    		if( _numButtons == 3) {
			    			_msgBoxResult.value = 2;
			    		}
			    		else
				    		_msgBoxResult.value = 1;
			    		
			    		break;
			    	}
				}
			}
			
		}
		
		// The listener sees the mapped index before the dialog is dismissed.
		if(mOnClickListener != null)
			mOnClickListener.onClicked(_msgBoxResult.value);
		
		dialog.dismiss();
	
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Stores the position and marks the box answered, without signalling the lock.
		_msgBoxResult.value = position;
		_alreadyDismissed = true;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		_msgBoxResult.value = -1;
		_alreadyDismissed = true;
	}
	
	/**
	 * Set only when dismiss() closes a dialog that is showing; onDismiss reads it and then clears
	 * it.
	 */
	private boolean _tempDismissed = false;
	/**
	 * Dismisses the dialog without marking the box as answered.
	 */
	public void dismiss() {
		if( _alert != null && _alert.isShowing() )
			_tempDismissed = true;
		if( _alert != null ) {
			try {
				_alert.dismiss();
			} catch( Exception ex) {
				Logger.warning("HCHBMsgBox",ex.getMessage());
			}
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		//A dismissal made through dismiss() does not count as an answer.
		if(!_tempDismissed) {
			// Once marked answered, the box is not re-shown by resume.
			_alreadyDismissed = true;
			BaseView.ThreadLock.notifyBusiness();
		}
		// Reset so that the next dismissal counts as an answer again.
		_tempDismissed = false;
	}
	
}
