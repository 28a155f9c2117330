package com.zenlano.pc.business;

/**
 * An entry of a menu group: an item to choose (with an optional icon and description) or a
 * separator line.
 */
public class MenuItem
{
    public enum ItemType
    {
        ITEM,
        SEPARATOR,
        CUSTOM
    }

    public enum ItemState
    {
        NORMAL,
        SELECTED
    }

    public final MenuGroup _parentGroup;
    private final ItemType _itemType;
    private final String _name;
    private final String _description;
    private final int _iconID;
    private ItemState _itemState = ItemState.NORMAL;

    /**
     * Creates the item and adds it to its group; iconID 0 means no icon.
     */
    public MenuItem(MenuGroup parentGroup, ItemType itemType, String name, String description, int iconID)
    {
        _parentGroup = parentGroup;
        _itemType = itemType;
        _name = name;
        _description = description;
        _iconID = iconID;
        parentGroup.add(this);
    }

    public ItemType itemType()
    {
        return _itemType;
    }

    public String name()
    {
        return _name;
    }

    public String description()
    {
        return _description;
    }

    public int iconID()
    {
        return _iconID;
    }

    public ItemState itemState()
    {
        return _itemState;
    }

    public void setItemState(ItemState itemState)
    {
        _itemState = itemState;
    }
}
