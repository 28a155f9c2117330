/*
 * Relays a CompoundButton's checked-state change to a shared Listener. Each event carries the
 * source id set at construction, so one listener can serve several bound buttons.
 */
package com.zenlano.android.pc2_ui.generated.callback;

import android.widget.CompoundButton;

public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }


            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // The button and its new state go through unchanged, after the stored id.
                // mListener has no null check, so it must be set before the first toggle.
                mListener._internalCallbackOnCheckedChanged(mSourceId , button, isChecked);
            }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton button, boolean isChecked);
    }
}
