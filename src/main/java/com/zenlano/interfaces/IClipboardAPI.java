package com.zenlano.interfaces;

/**
 * The device's clipboard (the system API hands it out).
 */
public interface IClipboardAPI
{
    /** Puts the text on the clipboard under the label. */
    void setText(String label, String text);
}
