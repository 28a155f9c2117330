package com.zenlano.pc.business.presenters.wounds;

/**
 * Marks the visit's integumentary command center (ICC) item: true complete, false still required.
 */
public interface IICCStatusStateManager
{
    public void markICC(boolean complete);
}
