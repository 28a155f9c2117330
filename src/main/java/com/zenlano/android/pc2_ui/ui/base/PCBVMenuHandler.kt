/*
 * Keeps a model of an options menu and turns it into a real Android Menu when setupMenu is called.
 * The model is a list of top-level records, each with optional submenu records. Before setupMenu,
 * the update methods edit the records, so their values apply when the menu is built. After it,
 * they look the item up in the stored Menu and post the change through the activity's threadLock.
 * Items are matched by item id, top level first, then inside each submenu.
 */
package com.zenlano.android.pc2_ui.ui.base

import android.view.Menu
import android.view.MenuItem
import com.zenlano.core.Logger
import java.util.ArrayList
import java.util.Vector

class PCBVMenuHandler {

    /**
     * Menu record. subMenuItems stays null until the first submenu entry is added, and setupMenu
     * builds a submenu instead of a plain item only when it holds at least one entry.
     */
    private class HCHBMenuItem {
        fun addSubMenuItem(groupID: Int, itemID: Int, order: Int, title: CharSequence?, enabled: Boolean) {
            if (subMenuItems == null)
                subMenuItems = ArrayList()
            subMenuItems!!.add(HCHBMenuItem(groupID, itemID, order, title, -1, enabled))
        }

        fun hasSubMenuItems(): Boolean {
            // Null and empty lists both give false: the elvis turns a missing list into size 0
            // before the comparison.
            return subMenuItems?.size ?: 0 > 0
        }

        var groupID: Int = 0
        var itemID: Int = 0
        var order: Int = 0
        var title: CharSequence? = null
        var iconRes: Int = 0
        var enabled: Boolean = false
        var subMenuItems: MutableList<HCHBMenuItem>? = null

        constructor(groupID: Int, itemID: Int, order: Int, title: CharSequence?, iconRes: Int, enabled: Boolean) {
            commonConstruction(groupID, itemID, order, title, iconRes, enabled, true)
        }

        constructor(
            groupID: Int,
            itemID: Int,
            order: Int,
            title: CharSequence?,
            iconRes: Int,
            enabled: Boolean,
            visible: Boolean
        ) {
            commonConstruction(groupID, itemID, order, title, iconRes, enabled, visible)
        }

        private fun commonConstruction(
            groupID: Int,
            itemID: Int,
            order: Int,
            title: CharSequence?,
            iconRes: Int,
            enabled: Boolean,
            visible: Boolean
        ) {
            this.groupID = groupID
            this.itemID = itemID
            this.order = order
            this.title = title
            this.iconRes = iconRes
            this.enabled = enabled
            this.visible = visible
        }

        var visible = false

    }

    fun BVMenuHandler(bv: PCBaseActivity) {
        baseView = bv
    }

    fun setupMenu(menu: Menu) {
        // The factory is installed only when none exists, because a LayoutInflater accepts one
        // factory and refuses a second.
        if (baseView?.layoutInflater?.factory == null) baseView?.layoutInflater?.factory = PCMenuIconLayoutInflator(baseView)
        // Storing the menu switches setEnableMenuItem and changeMenuItem from editing records to
        // editing live items.
        optionsMenu = menu
        var i = 0
        val iLen = menuItems.size
        while (i < iLen) {
            val item = menuItems[i++]
            if (item.hasSubMenuItems()) {
                val subMenu = menu.addSubMenu(item.groupID, item.itemID, item.order, item.title)
                // Icons are set only for positive resource ids, so 0 or -1 means no icon.
                if (item.iconRes > 0) subMenu.setIcon(item.iconRes)
                val subItems = item.subMenuItems
                if (subItems != null) {
                    var j = 0
                    val jLen = subItems.size
                    while (j < jLen) {
                        val subMenuItem = subItems[j++]
                        val subItem = subMenu.add(subMenuItem.groupID, subMenuItem.itemID, subMenuItem.order, subMenuItem.title)
                        if (!subMenuItem.enabled) subItem.isEnabled = false
                    }
                }
                // These group calls act on the submenu's entries whose group id equals the
                // parent's; an entry added with another group id keeps its own state.
                if (!item.enabled) subMenu.setGroupEnabled(item.groupID, false)
                if (!item.visible) subMenu.setGroupVisible(item.groupID, false)
            } else {
                val menuItem = menu.add(item.groupID, item.itemID, item.order, item.title)
                if (item.iconRes > 0) menuItem.setIcon(item.iconRes)
                if (!item.enabled) menuItem.isEnabled = false
                if (!item.visible) menuItem.isVisible = false
            }
        }
    }

    /**
     * Adds a submenu entry under each top-level record whose item id equals parentItemID. With no
     * match nothing is added, and two matching parents would each get a copy. It must run before
     * setupMenu for the entry to appear.
     */
    fun setupSubMenuItem(
        parentItemID: Int,
        groupID: Int,
        itemID: Int,
        order: Int,
        title: CharSequence?,
        enabled: Boolean
    ) {
        var i = 0
        val iLen = menuItems.size
        while (i < iLen) {
            val parent = menuItems[i++]
            if (parent.itemID == parentItemID) parent.addSubMenuItem(groupID, itemID, order, title, enabled)
        }
    }

    /**
     * Acts on the built menu only: before setupMenu, or for an unknown id, it returns without
     * effect and leaves the records unchanged.
     */
    fun setVisible(itemId: Int, isVisible: Boolean) {
        val optionsMenu = optionsMenu
        if (optionsMenu == null) return
        val item = optionsMenu.findItem(itemId) ?: return
        item.isVisible = isVisible
    }

    fun onOptionSelect(item: MenuItem): Boolean {
        val itemId = item.itemId
        var i = 0
        val iLen = menuItems.size
        outerloop@ while (i < iLen) {
            val parent = menuItems[i++]
            if (parent.hasSubMenuItems()) {
                val subItems = parent.subMenuItems
                if (subItems != null) {
                    var j = 0
                    val jLen = subItems.size
                    while (j < jLen) {
                        if (subItems[j++].itemID == itemId) {
                            break@outerloop
                        }
                    }
                }
            } else if (parent.itemID == itemId) {
                break@outerloop
            }
        }
        return false
    }

    /**
     * With a built menu, the id is resolved only when the posted block runs, so an item missing at
     * that point is logged and skipped. With a menu but no activity, nothing happens. Without a
     * menu, the record's flag is changed for the next setupMenu.
     */
    fun setEnableMenuItem(fItemID: Int, enable: Boolean) {
        if (optionsMenu != null) {
            if (baseView != null) {
                val threadLock = baseView!!.threadLock;
                threadLock?.postToUI {
                    var menuItem: MenuItem? = findItem(fItemID)
                    menuItem?.isEnabled = enable
                }
            }
        } else {
            val item = findHCHBMenuItem(fItemID)
            if (item != null) item.enabled = enable
        }
    }

    /**
     * Follows the same two paths as setEnableMenuItem, applied to the title.
     */
    fun changeMenuItem(fItemID: Int, fTitle: CharSequence?) {
        if (optionsMenu != null) {
            if (baseView != null) {
                val threadLock = baseView!!.threadLock
                threadLock?.postToUI {
                    val menuItem: MenuItem? = findItem(fItemID)
                    if (menuItem != null) menuItem.title = fTitle
                }
            }
        } else {
            val item = findHCHBMenuItem(fItemID)
            item?.title = fTitle
        }
    }

    private fun findItem(fItemID: Int): MenuItem? {
        var menuItem: MenuItem? = null
        if (optionsMenu != null) {
            menuItem = optionsMenu!!.findItem(fItemID)
        }
        // A missing item is logged, not thrown, and the caller skips the update on null.
        if (menuItem == null) Logger.warning("BVMenuHandler", "Cannot find menu item for update:$fItemID")
        return menuItem
    }

    /**
     * First match wins: top-level records are searched before any submenu list. For example, if a
     * top-level item and a submenu entry both use id 5, only the top-level one is changed.
     */
    private fun findHCHBMenuItem(fItemID: Int): HCHBMenuItem? {
        var item = findHCHBMenuItem(menuItems, fItemID)
        if (item == null) {
            for (parent in menuItems) {
                item = findHCHBMenuItem(parent.subMenuItems, fItemID)
                if (item != null) break
            }
            if (item == null) Logger.warning("PCBVMenuHandler", "Cannot find HCHB menu item for update:$fItemID")
        }
        return item
    }

    private fun findHCHBMenuItem(list: Collection<HCHBMenuItem>?, fItemID: Int): HCHBMenuItem? {
        var obj: HCHBMenuItem? = null
        if (list != null) {
            for (item in list) {
                if (item.itemID == fItemID) {
                    obj = item
                    break
                }
            }
        }
        return obj
    }

    private var baseView: PCBaseActivity? = null
    private var optionsMenu: Menu? = null
    /**
     * Vector synchronizes each access, and setupMenu walks the entries in insertion order.
     */
    private val menuItems = Vector<HCHBMenuItem>()
}
