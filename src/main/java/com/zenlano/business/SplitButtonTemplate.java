package com.zenlano.business;

import java.util.List;

/**
 * The choices of a split button and the one it shows first.
 */
public class SplitButtonTemplate
{
    private final List<SplitButtonItem> _splitButtonItems;
    private final SplitButtonItem _defaultItem;

    public SplitButtonTemplate(List<SplitButtonItem> splitButtonItems, SplitButtonItem defaultItem)
    {
        _splitButtonItems = splitButtonItems;
        _defaultItem = defaultItem;
    }

    public List<SplitButtonItem> getSplitButtonItems()
    {
        return _splitButtonItems;
    }

    public SplitButtonItem getDefaultItem()
    {
        return _defaultItem;
    }
}
