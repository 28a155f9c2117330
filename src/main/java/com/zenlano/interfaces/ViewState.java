package com.zenlano.interfaces;

/**
 * State of a legacy view: shown, covered by a child view it started, or closed.
 */
public enum ViewState
{
    Active,
    WithChild,
    Closed
}
