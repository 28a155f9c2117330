/*
 * Tests ListHolder, which records row attributes, each an action, the id of the element it targets
 * and a value, and links holders into a tree of root, groups and children. lastValue reads back
 * what was recorded for one action and element. The tests check how colours get an alpha, how a
 * repeated attribute replaces the earlier one, how the holder's own layout id stands for the whole
 * row, and how groups and children are found from any node.
 */
package com.zenlano.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zenlano.interfaces.IListHolder;

import org.junit.Test;

import java.util.List;

public class ListHolderTest
{
    /**
     * The layout id the holders are built with; an attribute set on this id is recorded for the
     * row, not for an element.
     */
    private static final int ROW_LAYOUT = 700;
    private static final int LABEL = 5;

    /**
     * Scans the attributes in list order and keeps the last match, so it returns the latest value,
     * or null if none matches.
     */
    private static Object lastValue(ListHolder holder, IListHolder.AttributeType action, int presenterId)
    {
        Object value = null;
        for (IListHolder.RowAttribute attribute : holder.getRowAttributes())
            if (attribute.Action == action && attribute.PresenterID == presenterId)
                value = attribute.Obj;
        return value;
    }

    @Test
    public void colorsWithoutAlphaAreMadeVisible()
    {
        ListHolder holder = new ListHolder(ROW_LAYOUT);

        holder.setForegroundColor(LABEL, 0x336699);
        // 0x336699 has alpha 0, so the foreground gets alpha 0xFF and is fully opaque.
        assertEquals(0xFF336699, lastValue(holder, IListHolder.AttributeType.SET_FOREGROUND_COLOR, LABEL));

        holder.setBackgroundColor(LABEL, 0x336699);
        // A background without alpha gets 0x50, which is 80 of 255, about 31% opacity.
        assertEquals(0x50336699, lastValue(holder, IListHolder.AttributeType.SET_BACKGROUND_COLOR, LABEL));

        // A colour that gives its alpha keeps it, and a background of 0 (transparent) stays 0.
        holder.setBackgroundColor(6, 0x80112233);
        assertEquals(0x80112233, lastValue(holder, IListHolder.AttributeType.SET_BACKGROUND_COLOR, 6));
        holder.setBackgroundColor(7, 0);
        assertEquals(0, lastValue(holder, IListHolder.AttributeType.SET_BACKGROUND_COLOR, 7));
    }

    @Test
    public void aRepeatedAttributeReplacesTheOldOneAndTheRowLayoutMeansTheRow()
    {
        ListHolder holder = new ListHolder(ROW_LAYOUT);
        holder.setText(LABEL, "first");
        holder.setEnable(LABEL, false);
        holder.setText(LABEL, null);
        holder.setClickable(ROW_LAYOUT, true);

        List<IListHolder.RowAttribute> attributes = holder.getRowAttributes();
        // Four calls leave three attributes: the second setText for LABEL replaced the first and
        // went to the end, after SET_ENABLE.
        assertEquals(3, attributes.size());
        assertEquals(IListHolder.AttributeType.SET_ENABLE, attributes.get(0).Action);
        // A null text is recorded as the empty string.
        assertEquals("", attributes.get(1).Obj);
        // setClickable on ROW_LAYOUT is recorded under PRESENTER_ID_FOR_ROW.
        assertEquals(ListHolder.PRESENTER_ID_FOR_ROW, attributes.get(2).PresenterID);
    }

    @Test
    public void groupsHangOnTheRootAndChildrenOnTheirGroup()
    {
        ListHolder root = new ListHolder(1);
        ListHolder groupA = new ListHolder(2);
        ListHolder groupB = new ListHolder(2);
        root.addGroup(groupA);
        // A group added through another node still goes to the root.
        groupA.addGroup(groupB);
        ListHolder child = new ListHolder(3);
        groupB.addChild(child);

        // Groups are numbered from 0 in the order they were added: groupA is 0 and groupB is 1.
        assertSame(groupB, root.getGroup(1));
        // Asked through groupA, getChild(1, 0) still finds child 0 of group 1 because lookups go
        // through the root.
        assertSame(child, groupA.getChild(1, 0));
        // An index past the group's children gives null.
        assertNull(root.getChild(1, 1));
        assertSame(root, child.getRoot());
        // Leaf layouts 2 (group A) and 3 (the child): two kinds of rows.
        assertEquals(2, child.getNumberOfSubTypes());
    }
}
