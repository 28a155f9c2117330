package com.zenlano.interfaces.events;

import com.zenlano.interfaces.structs.HPolygon;

import java.util.List;

/**
 * A view with an image canvas whose zones can be touched.
 */
public interface ITouchView
{
    void setTouchable(int presenterId, boolean allowTouch);
    void loadImage(int presenterId, String imageName);

    /**
     * @param alpha the image's alpha, or -1 for the canvas default
     */
    void loadImage(int presenterId, String imageName, int alpha);
    void setZones(int presenterId, List<HPolygon> zones);

    /**
     * Shows or hides the outlines of the zones.
     */
    void setBoundingBoxVisible(int presenterId, boolean isVisible);
}
