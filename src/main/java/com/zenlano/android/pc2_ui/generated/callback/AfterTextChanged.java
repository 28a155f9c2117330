/*
 * Relays the data binding after-text-changed event to a shared Listener. Each event is tagged with
 * the integer source id fixed at construction, so one listener can tell which bound view changed.
 */
package com.zenlano.android.pc2_ui.generated.callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {
    final Listener mListener;
    final int mSourceId;
    public AfterTextChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }


            @Override
            public void afterTextChanged(Editable editable) {
                // The edited text is passed on as is, and mListener is called with no null check,
                // so it must be set before any text change arrives.
                mListener._internalCallbackAfterTextChanged(mSourceId , editable);
            }

    public interface Listener {
        void _internalCallbackAfterTextChanged(int sourceId , Editable editable);
    }
}
