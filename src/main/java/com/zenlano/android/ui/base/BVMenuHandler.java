/*
 * Queues menu definitions (top-level items and their sub-items) from addMenuItem and
 * setupSubMenuItem, then builds them onto the options Menu in setupMenu and keeps that Menu for
 * later changes. Before setupMenu, enable and title changes edit the queued records; afterwards
 * they are posted to the UI thread and applied to the live MenuItems. Selections are matched
 * against the queued IDs and handed to the presenter on the business thread through ThreadLock.
 * Sub-items can only be attached to items that are already queued, and items queued after
 * setupMenu appear only when setupMenu runs again.
 */
package com.zenlano.android.ui.base;

import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.zenlano.core.HPresenterRunnable;
import com.zenlano.core.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

/**
 * Performs the menu related functions of the BaseView class.
 */
public class BVMenuHandler {

    /**
     * Insertion order here is the order in which setupMenu adds items, and the order in which
     * onOptionSelect searches them.
     */
    private Vector<HCHBMenuItem> _menuItems = new Vector<HCHBMenuItem>();
    private final BaseView _baseView;

    /**
     * Queued description of one menu entry; an entry with a non-empty _subMenuItems list is built
     * as a SubMenu instead of a plain item.
     */
    private class HCHBMenuItem {
        public HCHBMenuItem(int groupID, int itemID, int order, CharSequence title, int iconRes, boolean enabled) {
            commonConstruction(groupID, itemID, order, title, iconRes, enabled, true);
        }

        public HCHBMenuItem(int groupID, int itemID, int order, CharSequence title, int iconRes, boolean enabled,
                            boolean visible) {
            commonConstruction(groupID, itemID, order, title, iconRes, enabled, visible);
        }

        /**
         * Both constructors end up here; the six-argument one passes visible as true.
         */
        private void commonConstruction(int groupID, int itemID, int order, CharSequence title, int iconRes, boolean enabled,
                                        boolean visible) {
            _groupID = groupID;
            _itemID = itemID;
            _order = order;
            _title = title;
            _iconRes = iconRes;
            _enabled = enabled;
            _visible = visible;
        }

        /**
         * The list is created on first use; sub-items get icon -1, which setupMenu never applies,
         * and they are always visible.
         */
        public void addSubMenuItem(int groupID, int itemID, int order, CharSequence title, boolean enabled) {
            if (_subMenuItems == null)
                _subMenuItems = new ArrayList<HCHBMenuItem>();
            _subMenuItems.add(new HCHBMenuItem(groupID, itemID, order, title, -1, enabled));
        }

        /**
         * A null list and an empty list both mean the entry is built as a plain item.
         */
        public boolean hasSubMenuItems() {
            return _subMenuItems != null && _subMenuItems.size() > 0;
        }

        public int _groupID;
        public int _itemID;
        public int _order;
        public CharSequence _title;
        public int _iconRes;
        public boolean _enabled;
        public boolean _visible;
        public List<HCHBMenuItem> _subMenuItems;
    }

    public BVMenuHandler(BaseView baseView) {
        _baseView = baseView;
    }

    /**
     * Null until setupMenu runs; the update methods use this null check to choose between changing
     * the live menu and changing the queued records.
     */
    private Menu _optionsMenu;

    /**
     * Creates the queued menu items on the given menu
     */
    public void setupMenu(Menu menu) {
        // The icon factory is installed only when none is set, because LayoutInflater accepts a
        // factory only once and throws if one is already set.
        if (_baseView.getLayoutInflater().getFactory() == null) {
            _baseView.getLayoutInflater().setFactory(new MenuIconLayoutInflator(_baseView));
        }

        _optionsMenu = menu;
        // Add the menu items, which is saved away in _menuItems
        // each time addMenuItem is called before the menu is actually created
        for (int i = 0; i < _menuItems.size(); i++) {
            HCHBMenuItem item = _menuItems.get(i);
            // A sub-menu
            if (item.hasSubMenuItems()) {
                SubMenu subMenu = menu.addSubMenu(item._groupID, item._itemID, item._order, item._title);
                // Only a positive resource ID sets an icon, so -1 or 0 means no icon.
                if (item._iconRes > 0)
                    subMenu.setIcon(item._iconRes);
                // Sub-items are added with title only, plus their own enabled flag.
                for (int j = 0; j < item._subMenuItems.size(); j++) {
                    HCHBMenuItem subItem = item._subMenuItems.get(j);
                    MenuItem subMenuItem = subMenu.add(subItem._groupID, subItem._itemID, subItem._order, subItem._title);
                    if (!subItem._enabled)
                        subMenuItem.setEnabled(false);
                }
                // Disabling or hiding uses the parent's group ID on the sub-menu, so it acts on
                // the sub-items inside it that carry that group ID.
                if (!item._enabled)
                    subMenu.setGroupEnabled(item._groupID, false);
                if (!item._visible)
                    subMenu.setGroupVisible(item._groupID, false);
                // Top level item
            } else {
                MenuItem menuItem = menu.add(item._groupID, item._itemID, item._order, item._title);
                if (item._iconRes > 0)
                    menuItem.setIcon(item._iconRes);
                if (!item._enabled)
                    menuItem.setEnabled(false);
                if (!item._visible)
                    menuItem.setVisible(false);
            }
        }
    }

    /**
     * Add a new menu item, which is actually queued here until the menu
     * is created in setupMenu
     */
    public void addMenuItem(int groupID,
                            int itemID,
                            int order,
                            CharSequence title,
                            int iconRes,
                            boolean enabled) {

        // The icon is resolved through the BaseView before queuing, so the record holds the
        // resolved resource ID.
        final int translatedIcon = _baseView.getImageResourceID(iconRes);
        _menuItems.add(new HCHBMenuItem(groupID, itemID, order, title, translatedIcon, enabled));
    }

    public void addMenuItem(int groupID,
                            int itemID,
                            int order,
                            CharSequence title,
                            int iconRes,
                            boolean enabled, boolean visible) {

        final int translatedIcon = _baseView.getImageResourceID(iconRes);
        _menuItems.add(new HCHBMenuItem(groupID, itemID, order, title, translatedIcon, enabled, visible));
    }

    /**
     * If the menu item has already been created then simply set it to
     * the visible property passed in.  This is useful when we already
     * have a menu created and we want to show or hide an item based
     * on a function of the presenter.
     */
    public void setVisible(int menuItemID, boolean visible) {
        // Before setupMenu this does nothing, and the queued visible flag is never changed here.
        if (_optionsMenu == null)
            return;
        MenuItem item = _optionsMenu.findItem(menuItemID);
        if (item == null)
            return; // Cannot find the menu item, nothing to do
        item.setVisible(visible);
    }

    /**
     * Add a submenu item to an existing menu item
     */
    public void setupSubMenuItem(int menuItemID, int groupID, int subMenuItemID, int order, CharSequence title, boolean enabled) {
        // Every queued top-level item with this ID receives the sub-item, so the parent must be
        // added before this call or the sub-item is dropped.
        for (int i = 0, size = _menuItems.size(); i < size; i++) {
            HCHBMenuItem menuItem = _menuItems.get(i);
            if (menuItem._itemID == menuItemID)
                menuItem.addSubMenuItem(groupID, subMenuItemID, order, title, enabled);
        }
    }

    /**
     * The option of the menu item was selected, simply dispatch it to the
     * presenter's onOptionsItemSelected handler
     */
    public boolean onOptionSelect(MenuItem item) {

        // -1 marks no match, so an item whose real ID is -1 could never be dispatched.
        int packageItemID = -1;
        int selectedID = item.getItemId();
        for (int i = 0; i < _menuItems.size(); i++) {
            HCHBMenuItem menuItem = _menuItems.get(i);
            // An item with sub-items is matched only through its sub-items; selecting the parent's
            // own ID does not dispatch.
            if (menuItem.hasSubMenuItems()) {
                // See if any of our sub-menu items fired, in such case we'll want to round up the run-time menu
                // item ID for dispatching
                for (int j = 0; j < menuItem._subMenuItems.size(); j++) {
                    if (menuItem._subMenuItems.get(j)._itemID == selectedID) {
                        packageItemID = menuItem._subMenuItems.get(j)._itemID;
                        break;
                    }
                }
            } else if (menuItem._itemID == selectedID) {
                packageItemID = menuItem._itemID;
            }

            // When there is no presenter the search continues and the method returns false, so the
            // selection is reported as not handled.
            if (packageItemID != -1 && _baseView._presenter != null) {
                final int selectedItemID = packageItemID;
                // The presenter callback runs on the business thread rather than the thread that
                // delivered the selection.
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView) {
                    @Override
                    public void runThis() {
                        _presenter.onOptionsItemSelected(selectedItemID);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Once the menu exists, only the live MenuItem changes; the queued record keeps its old flag,
     * and that record is what a later setupMenu call builds from.
     */
    public void setEnableMenuItem(int itemID, boolean enableMenu) {
        if (_optionsMenu != null) {
            BaseView.ThreadLock.postToUI(new Runnable() {
                @Override
                public void run() {
                    MenuItem menuItem = findItem(itemID);
                    if (menuItem != null) {
                        menuItem.setEnabled(enableMenu);
                    }
                }
            });
        } else {
            // Before setupMenu the queued record is changed instead, and the new flag takes effect
            // when setupMenu builds the menu.
            HCHBMenuItem menuItem = findHCHBMenuItem(itemID);
            if (menuItem != null) {
                menuItem._enabled = enableMenu;
            }
        }
    }

    /**
     * Uses the same two paths as setEnableMenuItem: a live title change posted to the UI thread,
     * or an edit to the queued record.
     */
    public void changeMenuItem(int itemID, CharSequence title) {
        if (_optionsMenu != null) {
            BaseView.ThreadLock.postToUI(new Runnable() {
                @Override
                public void run() {
                    MenuItem menuItem = findItem(itemID);
                    if (menuItem != null) {
                        menuItem.setTitle(title);
                    }
                }
            });
        } else {
            HCHBMenuItem menuItem = findHCHBMenuItem(itemID);
            if (menuItem != null) {
                menuItem._title = title;
            }
        }
    }

    /**
     * Requires _optionsMenu to be set; it is called only from runnables posted after that null
     * check.
     */
    private MenuItem findItem(int menuItemID) {
        MenuItem item = _optionsMenu.findItem(menuItemID);
        if (item == null) {
            Logger.warning("BVMenuHandler", "Cannot find menu item for update:" + menuItemID);
        }
        return item;
    }

    /**
     * Searches the top-level items first, then each item's sub-items in queue order, and returns
     * the first match.
     */
    private HCHBMenuItem findHCHBMenuItem(int itemID) {
        HCHBMenuItem hchbMenuItem = findHCHBMenuItem(_menuItems, itemID);
        if (hchbMenuItem != null) {
            return hchbMenuItem;
        } else {
            for (HCHBMenuItem possibleMatch : _menuItems) {
                hchbMenuItem = findHCHBMenuItem(possibleMatch._subMenuItems, itemID);
                if (hchbMenuItem != null) {
                    return hchbMenuItem;
                }
            }
        }
        Logger.warning("BVMenuHandler", "Cannot find HCHB menu item for update:" + itemID);
        return null;
    }

    private static HCHBMenuItem findHCHBMenuItem(Collection<HCHBMenuItem> possibleMatches, int itemID) {
        HCHBMenuItem hchbMenuItem = null;
        // A null collection, as for an item without sub-items, yields null.
        if (possibleMatches != null) {
            for (HCHBMenuItem possibleMatch : possibleMatches) {
                if (possibleMatch._itemID == itemID) {
                    hchbMenuItem = possibleMatch;
                    break;
                }
            }
        }
        return hchbMenuItem;
    }
}
