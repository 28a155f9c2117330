/*
 * Holds the presenter IDs of an overflow menu's button and of its layout as a fixed, serializable
 * pair.
 */
package com.zenlano.business;

import java.io.Serializable;

public class OverflowMenuHolder implements Serializable {
    private final int _overflowMenuButtonPresenterID;
    private final int _overflowMenuLayoutPresenterID;

    /**
     * The first argument is the button's presenter ID, the second the layout's.
     */
    public OverflowMenuHolder(int presenterID, int layoutPresenterID)
    {
        _overflowMenuButtonPresenterID = presenterID;
        _overflowMenuLayoutPresenterID = layoutPresenterID;
    }

    public int getOverflowMenuButtonPresenterID() {
        return _overflowMenuButtonPresenterID;
    }

    public int getOverflowMenuLayoutPresenterID() {
        return _overflowMenuLayoutPresenterID;
    }

}
