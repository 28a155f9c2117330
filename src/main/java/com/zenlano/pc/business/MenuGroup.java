package com.zenlano.pc.business;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a menu list: its name, an optional description shown while it is open, and its items.
 */
public class MenuGroup
{
    private final String _name;
    private final String _description;
    private final List<MenuItem> _items = new ArrayList<>();

    /**
     * True when an item of the group has an icon: then every item of the group leaves room for one.
     */
    public boolean _someChildrenHaveIcons;

    public MenuGroup(String name, String description)
    {
        _name = name;
        _description = description;
    }

    public String name()
    {
        return _name;
    }

    public String description()
    {
        return _description;
    }

    public List<MenuItem> items()
    {
        return _items;
    }

    void add(MenuItem item)
    {
        _items.add(item);
        if (item.iconID() != 0)
            _someChildrenHaveIcons = true;
    }
}
