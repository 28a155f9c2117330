package com.zenlano.interfaces;

import android.view.View;

/**
 * The soft keyboard (soft input panel).
 */
public interface IInputMethodsAPI
{
    /**
     * Hides the soft keyboard shown for that view.
     */
    void hideSip(View view);
    void log();
}
