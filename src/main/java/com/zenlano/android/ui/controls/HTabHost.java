/*
 * TabHost that can give every tab indicator a fixed height from a "tabHeight" XML attribute. It
 * drops setCurrentTab calls until the first addTab completes and during each addTab.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

import com.zenlano.core.Utilities;

/* 
 * TabHost whose tab height can be set through a "tabHeight" attribute
 */
public class HTabHost extends TabHost {

    /**
     * Starts true, so tab selection is dropped until the first addTab finishes.
     */
    boolean _ignore = true;
    Integer _tabHeight = null;

    public HTabHost(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        applyAttributes(attrs);
    }
    
    public HTabHost(Context context) {
        super(context);
    }

    private void applyAttributes(AttributeSet attrs) {

        int count = attrs.getAttributeCount();
        for(int i=0; i < count; ++i)
        {
            String name = attrs.getAttributeName(i);
            if(name.equals("tabHeight"))
            {
                _tabHeight = Utilities.parseInt(attrs.getAttributeValue(i));
                break;
            }
        }
    }
    
    @Override
    public void addTab(TabSpec tabSpec) {
        
        // Blocks the setCurrentTab call that TabHost.addTab makes for the first tab.
        _ignore = true;
        super.addTab(tabSpec);
        _ignore = false;
        
        if(_tabHeight != null)
        {
            int numTabs = this.getTabWidget().getChildCount();
            // Applied to every tab after each add, not just the new one; the parsed value is used
            // as a pixel height.
            for(int i=0; i < numTabs; ++i)
                this.getTabWidget().getChildAt(i).getLayoutParams().height = _tabHeight;
        }
    }
    
    @Override
    public void setCurrentTab(int index) {
        if(!_ignore)
            super.setCurrentTab(index);
    }
    
}
