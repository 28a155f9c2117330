package com.zenlano.interfaces;

/**
 * Maps a presenter's logical control ids to the view's resource ids and controls.
 */
public interface IResourceLookup
{
    /**
     * @return the presenter's id of the control with that resource id
     */
    int getIdFromResourceID(int resourceID);

    /**
     * @return the resource id of the control with that presenter id
     */
    int getResourceID(int controlID);

    <T> T getControl(int controlID, Class<T> controlClass);
}
