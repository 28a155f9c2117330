/*
 * Drives a physician list from an A-to-Z slider. A finger on the slider jumps the list to the
 * section for the letter under it. While the finger is down, isScrollingSlider reports true.
 * Lifting the finger or cancelling the gesture clears that flag and tells the adapter its data
 * changed.
 */
package com.zenlano.android.pc.ui.views;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenlano.android.pc.framework.PCBaseView;
import com.zenlano.android.pc.ui.R;
import com.zenlano.android.pc.ui.adapters.ViewlessHeaderListAdapter;
import com.zenlano.android.ui.controls.HLabel;
import com.zenlano.interfaces.constants.AtoZ;
import com.zenlano.pc.interfaces.IPhysicianSearchView;

public class PhysicianSearchView extends PCBaseView implements IPhysicianSearchView, View.OnTouchListener
{
    View _alphaScrollWrapper = null;
    ViewlessHeaderListAdapter _adapter = null;
    ListView _list = null;
    private boolean _isScrollingSlider = false;

    @Override
    protected void onSetup(Bundle bundle)
    {
        super.onSetup(bundle);

        _alphaScrollWrapper = findViewById(R.id.alpha_scroll_wrapper);

        _list = (ListView)findViewById(R.id.ctlTestListView);
        // The adapter is taken from the list's existing adapter, so the layout must already have
        // one of this type attached.
        _adapter = (ViewlessHeaderListAdapter)_list.getAdapter();

        // Fast scroll is turned off so the list's built-in scroll thumb does not compete with this
        // slider.
        _list.setFastScrollEnabled(false);

        _alphaScrollWrapper.setOnTouchListener(this);
    }

    @Override
    public boolean isScrollingSlider()
    {
        return _isScrollingSlider;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motion)
    {
        // _isScrollingSlider is true from finger down to finger up or cancel, and lifting the
        // finger or a cancelled gesture refreshes the adapter.
        if (motion.getAction() == MotionEvent.ACTION_DOWN)
            _isScrollingSlider = true;
        else if (motion.getAction() == MotionEvent.ACTION_UP || motion.getAction() == MotionEvent.ACTION_CANCEL)
        {
            _isScrollingSlider = false;
            _adapter.notifyDataSetChanged();
        }

        // The child whose vertical bounds contain the touch Y is treated as the letter label being
        // pointed at.
        if (view instanceof ViewGroup)
        {
            ViewGroup testVg = (ViewGroup)view;

            for (int ii = 0; ii < testVg.getChildCount(); ii++)
            {
                int vgChildTop = testVg.getChildAt(ii).getTop();
                int vgChildBottom = testVg.getChildAt(ii).getBottom();
                float action = motion.getY();

                if (vgChildTop <= action && vgChildBottom >= action)
                {
                    // Converts the label text to a section number by taking the returned Location
                    // minus one. Each section before it adds its child count, plus one row per
                    // section header.
                    int location = AtoZ.getIndex(((HLabel)testVg.getChildAt(ii)).getText().toString()).Location -1;
                    int result = 0;

                    // Move to the location we want
                    for (int nn = 0; nn < location; nn++)
                        result += _adapter.getChildCount(nn);

                    // For example, a location of 2, with 3 and 4 children in the first two
                    // sections, gives 3 + 4 + 2 = 9.
                    result += location;
                    // A negative result, which occurs when the location is -1, falls back to the
                    // top of the list.
                    if(result >= 0)
                    	_list.setSelection(result);
                    else
                    	_list.setSelection(0);
                    return true;
                }
            }
            return true;
        }
        // Every touch is consumed, including ones outside any label or not on a ViewGroup.
        return true;
    }
}
