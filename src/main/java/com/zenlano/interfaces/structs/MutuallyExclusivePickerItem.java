package com.zenlano.interfaces.structs;

/**
 * One choice of a picker in which only one item can be chosen.
 */
public class MutuallyExclusivePickerItem
{
    public String Name;

    public MutuallyExclusivePickerItem(String name)
    {
        Name = name;
    }

    @Override
    public String toString()
    {
        return Name;
    }
}
