package com.zenlano.interfaces.events;

import java.util.List;

/**
 * Told which zones of a wound map were touched.
 */
public interface IWoundMapTouchEvent
{
    void notifyTouchedZones(List<Integer> touchedZones);
}
