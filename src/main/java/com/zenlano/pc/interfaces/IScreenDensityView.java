package com.zenlano.pc.interfaces;

import com.zenlano.interfaces.IBaseView;

/** The screen-density screen: the presenter moves the density and restarts the screen with it. */
public interface IScreenDensityView extends IBaseView
{
	void adjustDensity(int value);

	void stopTracking();

	void wipeDensity();

	float getCurrentDensity();
}
