package com.zenlano.interfaces;

/**
 * The device's clipboard (the system API hands it out; nothing calls a member yet).
 */
public interface IClipboardAPI
{
}
