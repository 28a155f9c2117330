package com.zenlano.android.ui.controls;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.zenlano.interfaces.IIgnoreNext;

/**
 * This is a standard RadioButton that uses the app's radio button image on older Android versions.
 */
public class HRadioButton extends RadioButton
{
    CompoundButton.OnCheckedChangeListener _listener  = null;

    public HRadioButton(Context context)
    {
        super(context);
        constructionHelper(null);
    }

    public HRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        constructionHelper(attrs);
    }

    public HRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        constructionHelper(attrs);
    }

    //region :: Helper ::

    private void constructionHelper(AttributeSet attrs) {
        if (attrs != null) {
            applyAttributes(attrs);
        }
        commonConstruction();
    }

    private void commonConstruction()
    {
        // On API 19 and below, the app's own radio drawable replaces the platform one.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
        {
            setButtonDrawable(getResources().getDrawable(R.drawable.radio_button));
        }
    }
    private void applyAttributes(AttributeSet attrs) {
    }

    //endregion :: Helper ::

    //region :: Listener ::

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener)
    {
        // Copy reference for later compare
        _listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /*
     * This must be called rather than "setChecked" to tell the checked change listener
     * to ignore the next event and not bubble up to the Presenter
     */
    public void setCheckedAndIgnore(boolean checked)
    {
        // When the state already matches, no event fires. Setting the flag anyway would leave it
        // armed, and it would swallow the next real change.
        if(isChecked() != checked)
        {
            // Only ignore next if our listener supports that
            if(_listener instanceof IIgnoreNext)
            {
                IIgnoreNext ignore = (IIgnoreNext)_listener;
                ignore.ignoreNext(true);
            }

            super.setChecked(checked);
        }
    }

    //endregion :: Listener ::
}
