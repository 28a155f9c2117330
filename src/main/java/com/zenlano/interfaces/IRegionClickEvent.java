package com.zenlano.interfaces;

/**
 * Told which region of a body image was clicked.
 */
public interface IRegionClickEvent
{
    void onRegionClick(int regionID);
}
