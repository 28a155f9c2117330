package com.zenlano.interfaces;

/**
 * Identifies a legacy MVP screen (implemented by the application's view type enum).
 */
public interface IViewType
{
    String name();
}
