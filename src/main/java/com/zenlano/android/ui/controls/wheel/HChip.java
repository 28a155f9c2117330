/*
 * A Material Chip with an extra error drawable state. setHasError stores the flag and refreshes
 * the state, and onCreateDrawableState then adds state_error so the chip's state-list drawables
 * can style the error.
 */
package com.zenlano.android.ui.controls.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;
import com.zenlano.android.ui.controls.R;

public class HChip extends Chip {


    private static final int[] STATE_ERROR = {R.attr.state_error};

    private boolean mHasError = false;

    public HChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        if (mHasError) {
            // One extra slot is reserved so STATE_ERROR fits when merged into the returned array.
            final int[] drawableState =
                    super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, STATE_ERROR);
            return drawableState;
        }
        return super.onCreateDrawableState(extraSpace);
    }

    public void setHasError(boolean error)
    {
        mHasError = error;
        refreshDrawableState();
    }
}
