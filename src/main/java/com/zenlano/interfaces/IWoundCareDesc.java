package com.zenlano.interfaces;

/**
 * An item that describes wound care.
 */
public interface IWoundCareDesc
{
    String getWoundCareDescription();
}
