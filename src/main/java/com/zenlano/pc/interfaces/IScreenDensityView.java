package com.zenlano.pc.interfaces;

import com.zenlano.interfaces.IBaseView;

/**
 * The screen density view: it shows the screen at the density the user is trying out.
 */
public interface IScreenDensityView extends IBaseView
{
    /** The density shown now (the stored one, else the device's). */
    float getCurrentDensity();

    /** Shows the screen at the density of a seek bar position (density times ten). */
    void adjustDensity(int value);

    /** The user let go of the seek bar: the view opens again at the density tried out. */
    void stopTracking();

    /** Forgets the density tried out. */
    void wipeDensity();
}
