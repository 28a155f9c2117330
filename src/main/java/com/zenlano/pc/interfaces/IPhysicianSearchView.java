package com.zenlano.pc.interfaces;

import com.zenlano.interfaces.IBaseView;

/** The physician search screen with its A to Z index strip. */
public interface IPhysicianSearchView extends IBaseView
{
	boolean isScrollingSlider();
}
