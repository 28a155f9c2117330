package com.zenlano.interfaces.structs;

/**
 * One row of a multi-choice picker: its text and whether it is ticked.
 */
public class PickerItem
{
    public String Name;
    public boolean Selected;

    public PickerItem(String name)
    {
        this(name, false);
    }

    public PickerItem(String name, boolean selected)
    {
        Name = name;
        Selected = selected;
    }

    @Override
    public String toString()
    {
        return Name;
    }
}
