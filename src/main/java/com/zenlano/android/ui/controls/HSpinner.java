package com.zenlano.android.ui.controls;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.IIgnoreNext;

/**
 * Spinner that applies the standard dropdown background on older Android versions and can tell
 * its selection listener to ignore the next selection event.
 */
public class HSpinner extends AppCompatSpinner {

    private boolean _enableIgnoreNext = true;

    //region :: CTOR ::

    public HSpinner(Context context)
    {
        super(context);
        constructionHelper(null);
    }

    public HSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        constructionHelper(attrs);
    }

    public HSpinner(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        constructionHelper(attrs);
    }
    //endregion CTOR


    //region :: Helper ::

    private void constructionHelper(AttributeSet attrs) {
        if (attrs != null) {
            applyAttributes(attrs);
        }
        commonConstruction();
    }

    private void applyAttributes(AttributeSet attrs) {

        int count = attrs.getAttributeCount();

        // Only views inflated with attributes disable state saving. A spinner built in code still
        // saves and restores its state.
        setSaveEnabled(false);

        for(int i=0; i < count; ++i)
        {
            String name = attrs.getAttributeName(i);
            // Matched by name alone, in any namespace. It defaults to true when the value is
            // missing.
            if(name.equals("enable_ignore_next"))
            {
                _enableIgnoreNext = attrs.getAttributeBooleanValue(i, true);
            }
        }
    }

    private void commonConstruction()
    {
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
        {
            setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_dropdown));
        }
    }

    //endregion :: Helper ::

    private void notifyListenerToIgnoreNext()
    {
        AdapterView.OnItemSelectedListener listener = this.getOnItemSelectedListener();

        // A non-null listener that lacks IIgnoreNext is left alone and will receive the event.
        if(listener instanceof IIgnoreNext)
        {
            IIgnoreNext ignore = (IIgnoreNext)listener;
            ignore.ignoreNext(true);
        }
        else if(listener == null)
        {
            Logger.warning("HSpinner", "No selected listener set yet when telling to ignore next");
        }
    }

    public void setSelectionAndIgnore(int position)
    {
        // The flag is set before the selection changes so the listener sees it on the resulting
        // event.
        if(position == getSelectedItemPosition())
            return;

        notifyListenerToIgnoreNext();

        setSelection(position, false);
    }

    /**
     * Only this two-argument overload ignores the current position.
     */
    @Override
    public void setSelection(int position, boolean animate)
    {
        // do not allow selection to be set over and over - it can cause
        //  problems for someone who is also trying to set the same value
        if(position == getSelectedItemPosition())
            return;

        super.setSelection(position, animate);
    }

    /*
     * This method resets the selection and also issues an "ignore" for next event in
     * the OnItemSelectedListener
     */
    public void setSelectionAndIgnore(int position, boolean animate)
    {
        if(position == getSelectedItemPosition())
            return;

        notifyListenerToIgnoreNext();

        setSelection(position, animate);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // briefly take focus before handling the dialog selection
        setFocusableInTouchMode(true);
        requestFocus();
        setFocusableInTouchMode(false);
        super.onClick(dialog, which);
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    public boolean getEnableIgnoreNext()
    {
        return _enableIgnoreNext;
    }
}
