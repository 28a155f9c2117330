package com.zenlano.interfaces;

/**
 * Marks the tag a presenter hands to {@link IBaseView#startMultiSelect(int, IMultiSelectTypes)}.
 */
public interface IMultiSelectTypes
{
}
