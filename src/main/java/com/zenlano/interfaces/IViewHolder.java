package com.zenlano.interfaces;

/**
 * A list row's view holder that carries the row's data item.
 */
public interface IViewHolder
{
    Object getTag();
}
