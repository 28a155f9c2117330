package com.zenlano.android.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.ChipGroup;
import com.zenlano.interfaces.IIgnoreNext;

public class HChipGroup extends ChipGroup {
    /**
     * Set only from XML through the two-argument constructor. Otherwise it stays false.
     */
    private boolean _preventClearChip;

    /**
     * The id reported when no chip is checked.
     */
    private static final int CHIP_CLEARED_ID = -1;
    public HChipGroup(final Context context) {
        super(context);
    }

    public HChipGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /**
     * Matches the plain attribute name and uses only the first match. A missing or unreadable
     * value defaults to false.
     */
    private void applyAttributes(final AttributeSet attrs) {
        // Look at all the properties allowed for this control and apply them
        // to our personal copy of the properties
        final int count = attrs.getAttributeCount();
        for (int i = 0; i < count; i++) {
            final String attrName = attrs.getAttributeName(i);

            if (attrName.equals("prevent_clear_chip")) {
                this._preventClearChip = attrs.getAttributeBooleanValue(i, false);
                break;
            }
        }
    }

    public boolean getPreventClearChip() {
        return _preventClearChip;
    }

    ChipGroup.OnCheckedChangeListener _listener;
    @Override
    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener)
    {
        _listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /*
     * By calling this method instead of just check directly, we can trigger the Listener to
     * set the IgnoreNext flag so that the listener will not fire. This is useful
     * when we call check from within the Listener's code, or when it is being called from datalink
     * population.
     *
     */
    public void setCheckedAndIgnore(final int chipId)
    {
        // A chip that is already checked raises no event, so the ignore flag would stay pending
        // and swallow the next real change.
        if(getCheckedChipId() != chipId)
        {
            if(_listener instanceof IIgnoreNext)
                ((IIgnoreNext)_listener).ignoreNext(true);

            super.check(chipId);
        }
    }

    public void clearCheckedAndIgnore()
    {
        // Clearing an empty selection raises no event. Skipping it keeps the ignore flag from
        // staying pending.
        if(getCheckedChipId() != CHIP_CLEARED_ID)
        {
            if(_listener instanceof IIgnoreNext)
                ((IIgnoreNext)_listener).ignoreNext(true);

            super.clearCheck();
        }
    }
}
