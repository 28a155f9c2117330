/*
 * A clickable AppCompat button whose look comes from two drawable resources. Every constructor
 * calls commonConstruction, so each new button starts with the not-selected background. After
 * that, setSelected(Boolean) switches between the selected and not-selected drawables.
 */
package com.zenlano.android.ui.material.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;

import com.zenlano.android.ui.controls.R;

public class HMDButton extends AppCompatButton
{
    public HMDButton(Context context)
    {
        super(context);
        commonConstruction();
    }
    public HMDButton(Context context, AttributeSet attrs)
    {
        super(context,attrs);
        commonConstruction();
    }
    public HMDButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context,attrs, defStyleAttr);
        commonConstruction();
    }
    /**
     * This takes a boxed Boolean, so it overloads View.setSelected(boolean) rather than overriding
     * it. It only replaces the background and does not change the view's own selected state.
     */
    public void setSelected(Boolean selected)
    {
        if(selected)
        {
            this.setBackground(ResourcesCompat.getDrawable(getResources() ,R.drawable.custom_button_selected, null));
        }
        else
        {
            this.setBackground(ResourcesCompat.getDrawable(getResources() ,R.drawable.custom_button_not_selected, null));
        }
    }
    private void commonConstruction()
    {
        this.setBackground(ResourcesCompat.getDrawable(getResources() ,R.drawable.custom_button_not_selected, null));
        this.setClickable(true);
    }
}
