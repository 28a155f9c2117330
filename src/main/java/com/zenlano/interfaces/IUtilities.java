package com.zenlano.interfaces;

/**
 * Maps the application's own image and animation ids to resource ids.
 */
public interface IUtilities
{
    int getImageRID(int imageAID);
    int getAnimationRID(int animationAID);
}
