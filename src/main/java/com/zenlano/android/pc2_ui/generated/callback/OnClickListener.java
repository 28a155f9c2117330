/*
 * Turns a View click into a call on a shared Listener, tagged with the integer source id given at
 * construction.
 */
package com.zenlano.android.pc2_ui.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }


            @Override
            public void onClick(View view) {
                // The id is the only thing added to the click; the clicked view itself is passed
                // on unchanged.
                mListener._internalCallbackOnClick(mSourceId , view);
            }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , View view);
    }
}
