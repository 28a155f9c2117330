package com.zenlano.business;

/**
 * One choice of a split button: the value it stands for, its text and optional icon.
 */
public class SplitButtonItem implements Cloneable
{
    private final Integer _keyValue;
    private final String _itemText;
    private final Integer _itemIconID;

    /**
     * @param itemIconID the application's image id of the icon, or null for none
     */
    public SplitButtonItem(Integer keyValue, String itemText, Integer itemIconID)
    {
        _keyValue = keyValue;
        _itemText = itemText;
        _itemIconID = itemIconID;
    }

    public Integer getKeyValue()
    {
        return _keyValue;
    }

    public String getItemText()
    {
        return _itemText;
    }

    public Integer getItemIconID()
    {
        return _itemIconID;
    }

    @Override
    public SplitButtonItem clone()
    {
        try
        {
            return (SplitButtonItem) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
    }
}
