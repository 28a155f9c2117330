/*
 * Records display instructions for list rows and arranges holders into a tree of a root, its
 * groups and their children. Each setter funnels into addAttribute, which keeps at most one
 * RowAttribute per presenter ID and attribute type, so a later call replaces an earlier one;
 * consumers read a copy through getRowAttributes. addGroup always attaches to the root and numbers
 * groups by insertion order, while addChild attaches to the holder it is called on. Lookups by
 * group position go through the root, and getNumberOfSubTypes counts distinct layouts among the
 * tree's leaves.
 */
package com.zenlano.business;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IListHolder;
import com.zenlano.interfaces.ITextInputValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * A holder for a list row or view
 *
 */
public class ListHolder implements IListHolder {
    /**
     * Mask for the top (alpha) byte of an ARGB color int.
     */
    private static final int ALPHA = 0xFF000000;
    /**
     * Presenter ID under which attributes aimed at the row itself are stored.
     */
    public static final int PRESENTER_ID_FOR_ROW = -1;

    /**
     * Set only when this holder is added through addGroup, as its index among the root's groups.
     */
    protected Integer _groupPosition = null;
    /**
     * Set only when this holder is added through addChild, as its index among its parent's
     * children.
     */
    protected Integer _childPosition = null;
    protected ListHolder _parent=null;
    protected Object _returnTagReference = null;
    protected boolean _isSelectableInMultiselectMode = true;
    /**
     * Holds groups when this is the root and children when this is a group; it stays null until
     * the first add, and size and calculateNumberOfSubTypes treat null as having no children.
     */
    protected ArrayList<IListHolder> _childHolders = null;
    protected final ArrayList<RowAttribute> _rowAttributes = new ArrayList<RowAttribute>();
    /**
     * Also serves as this holder's subtype when it is a leaf, and when passed as a presenter ID it
     * is rewritten to PRESENTER_ID_FOR_ROW.
     */
    protected final int _layout;

    public ListHolder(int layout)
    {
        _layout = layout;
    }

    private void addAttribute(AttributeType action, int presenterID,Object target )
    {


        //Silently handle supplying the rowID instead of presenterID
        if (presenterID == _layout) {
            presenterID = PRESENTER_ID_FOR_ROW;
        }

        // Removing inside the for-each is only allowed because the loop breaks at once; the
        // replaced attribute drops out and the new one is appended at the end, so the list is
        // ordered by when each pair was last set.
        for(RowAttribute ra : _rowAttributes)
        {
            if(ra.PresenterID == presenterID && ra.Action.equals(action))
            {
                _rowAttributes.remove(ra);
                break;
            }
        }

        RowAttribute r = new RowAttribute(action,presenterID,target);
        _rowAttributes.add(r);

    }

    public final void setText(int presenterID, String text)
    {
        // Null text is stored as an empty string so consumers never get a null SET_TEXT target;
        // setChipText and setTextHTML do the same.
        if(text == null) text = "";
        addAttribute(AttributeType.SET_TEXT, presenterID,text);
    }

    public final void hideListMenuItems(int presenterID)
    {
        addAttribute(AttributeType.ENABLE_HIDDEN_MENU_ITEMS, presenterID,true);
    }

    public final void setChipText(int presenterID, String text)
    {
        if(text == null) text = "";
        addAttribute(AttributeType.SET_CHIP_TEXT, presenterID,text);
    }

    public final void setClickable(int presenterID,boolean isClickable)
    {
        addAttribute(AttributeType.SET_IS_CLICKABLE,presenterID,isClickable);
    }

    public final void setEnable(int presenterID,boolean isEnabled)
    {
        addAttribute(AttributeType.SET_ENABLE,presenterID,isEnabled);
    }

    public final void setFocus(int presenterID, boolean focused) {
        addAttribute(AttributeType.SET_TEXTINPUT_FOCUS,presenterID,focused);
    }

    public final void setTextInputMaxLength(int presenterID, Object length) {
        addAttribute(AttributeType.SET_TEXTINPUT_MAXLENGTH,presenterID,length);
    }

    public final void setTextInputFilter(int presenterID, Object enumType) {
        addAttribute(AttributeType.SET_TEXTINPUT_FILTER,presenterID,enumType);
    }
    
    public final void setTextInputFilterWithoutCarriageReturns(int presenterID, Object enumType) {
        addAttribute(AttributeType.SET_TEXTINPUT_FILTER_WITHOUT_CARRIAGE_RETURNS,presenterID,enumType);
    }
    
    public final void setTextInputValidator(int presenterID, ITextInputValidator validator) {
        addAttribute(AttributeType.SET_TEXTINPUT_VALIDATOR,presenterID,validator);
    }

    /**
     * Unlike the text setters, a null error is stored as is, as in setCardErrorText.
     */
    public final void setTextInputError(int presenterID, String error) {
        addAttribute(AttributeType.SET_TEXTINPUT_ERROR,presenterID,error);
    }

    public final void setTextHTML(int presenterID, String html)
    {
        if(html == null) html = "";

        addAttribute(AttributeType.SET_TEXT_HTML,presenterID,html);
    }

    public final void setButtonImage(int presenterID, int resourceID)
    {
        addAttribute(AttributeType.SET_BUTTON_IMAGE,presenterID,resourceID);
    }

    public final void setImage(int presenterID, int resourceID)
    {
        addAttribute(AttributeType.SET_IMAGE,presenterID,resourceID);
    }

    public final void setVisibility(int presenterID,
            IBaseView.VisibilityType visibility) {
        // A null visibility becomes VISIBLE, just as a null style in setTextStyle becomes NORMAL.
        if(visibility == null) visibility = IBaseView.VisibilityType.VISIBLE;

        addAttribute(AttributeType.SET_VISIBILITY,presenterID,visibility);
    }

    public final void setEndPadding(int presenterID, int paddingPixels)
    {
        addAttribute(AttributeType.SET_PADDING_END,presenterID, paddingPixels);
    }

    public final void setForegroundColor(int presenterID, int colorNumber)
    {
        // A color with a zero alpha byte is made fully opaque, e.g. 0x00FF0000 becomes 0xFFFF0000
        // and 0 becomes 0xFF000000.
        if((colorNumber & ALPHA) == 0) colorNumber |= ALPHA;

        addAttribute(AttributeType.SET_FOREGROUND_COLOR,presenterID,colorNumber);
    }

    public final void setBackgroundColor(int presenterID, int colorNumber)
    {
        // Only a zero alpha byte on a nonzero color is adjusted, e.g. 0x0000FF00 becomes
        // 0x5000FF00; 0 is not above zero and passes through unchanged.
        if((colorNumber & ALPHA) == 0 && colorNumber > 0)
        {
            Logger.warning("ListHolder", "Please specify an alpha when setting the background color.");
            colorNumber |= 0x50000000;
        }

        addAttribute(AttributeType.SET_BACKGROUND_COLOR,presenterID,colorNumber);
    }

    public final void setTextStyle(int presenterID, IBaseView.TextStyle style)
    {
        if(style == null) style = IBaseView.TextStyle.NORMAL;

        addAttribute(AttributeType.SET_TEXT_STYLE,presenterID,style);
    }

    public final void setBackgrounImage(int presenterID, int resourceID)
    {
        addAttribute(AttributeType.SET_BACKGROUND_IMAGE,presenterID,resourceID);
    }

    public final void setSplitButtonTemplate(int presenterID, SplitButtonTemplate template)
    {
        addAttribute(AttributeType.SPLIT_BUTTON_TEMPLATE,presenterID,template);
    }

    public final void setSplitButtonTemplateSelectedItem(int presenterID, int position)
    {
        addAttribute(AttributeType.SPLIT_BUTTON_SELECTED_VALUE,presenterID,position);
    }

    public final void setTextSize(final int presenterId,final float textSize)
    {
        addAttribute(AttributeType.SET_TEXT_SIZE,presenterId,textSize);
    }

    public final void setTextShadow(final int presenterId,final float radius)
    {
        addAttribute(AttributeType.SET_TEXT_SHADOW,presenterId,radius);
    }

    @Override
    public final void setSelectableInMultiSelectMode(boolean isSelectable) {
        _isSelectableInMultiselectMode = isSelectable;
    }

    public void setCheckState(int presenterID, boolean state) {
        addAttribute(AttributeType.SET_CHECK_STATE, presenterID, state);
    }

    public void setChipGroup(int presenterID, int resourceID) {
        addAttribute(AttributeType.SET_CHIP_GROUP, presenterID, resourceID);
    }

    public void clearChipGroup(int presenterID) {
        addAttribute(AttributeType.CLEAR_CHIP_GROUP, presenterID, null);
    }

    public void setChipHasError(int presenterID, boolean hasError) {
        addAttribute(AttributeType.SET_CHIP_HAS_ERROR, presenterID, hasError);
    }

    public void setCardErrorText(int presenterID, String error) {
        addAttribute(AttributeType.SET_CARD_ERROR_TEXT, presenterID, error);
    }

    @Override
    public final List<RowAttribute> getRowAttributes() {
        // ArrayList.clone is shallow: callers can reorder or drop entries in the returned list
        // without touching this holder, but the RowAttribute objects are shared.
        return (List<RowAttribute>)_rowAttributes.clone();
    }

    @Override
    public final IListHolder getChild(int groupPosition, int childPosition)
    {

        // This holder is a group (a group position but no child position) at the requested
        // position, so childPosition indexes its own children; an index at or past the end yields
        // null, and positions are expected to be non-negative.
        if (_groupPosition != null &&
                _groupPosition.intValue() == groupPosition &&
                _childPosition == null)
        {
            if(_childHolders != null && childPosition < _childHolders.size())
            {
                return _childHolders.get(childPosition);
            }
            return null;
        }
        else
        {
            // Otherwise the group is fetched from the root and asked instead, which lands in the
            // branch above because groups carry a group position and no child position.
            IListHolder group = getGroup(groupPosition);
            if(group != null) {
                return group.getChild(groupPosition, childPosition);
            }

            return null;
        }
    }

    public final IListHolder getChild(int groupPosition)
    {
        return getGroup(groupPosition);
    }

    @Override
    public final IListHolder getGroup(int groupPosition)
    {
        IListHolder node = null;

        // Only the root holds groups, so any other holder forwards to it; a position past the end,
        // or a root with no groups, yields null.
        if(_parent == null)
        {
            //This node is the root node
            if(_childHolders != null && groupPosition < _childHolders.size())
            {
                return _childHolders.get(groupPosition);
            }
            else
            {
                node = null;
            }
        }
        else
        {
            //Ask the root node for the node
             node = getRoot().getGroup(groupPosition);
        }

        return node;
    }

    /**
     * Groups always end up on the root whichever holder this is called on, e.g. the third group
     * added gets group position 2.
     */
    public final void addGroup(ListHolder group)
    {
        if(_parent == null)
        {
            if(_childHolders == null)
            {
                _childHolders = new ArrayList<IListHolder>();
            }
            group.setGroupPosition(_childHolders.size());
            group.setParentListHolder(this);
            _childHolders.add(group);
        }
        else
        {
            _parent.addGroup(group);
        }
    }

    /**
     * Unlike addGroup, the child is appended to this holder, whose children are numbered from 0 in
     * insertion order.
     */
    public final void addChild(ListHolder child) {
        if(_childHolders == null)
        {
            _childHolders = new ArrayList<IListHolder>();
        }
        child.setChildPosition(_childHolders.size());
        child.setParentListHolder(this);
        _childHolders.add(child);
    }

    @Override
    public final IListHolder getRoot() {
        if(_parent == null) return this;

        return _parent.getRoot();
    }

    @Override
    public final Integer getGroupPosition() {
        return _groupPosition;
    }

    private final void setGroupPosition(Integer groupPosition) {
        _groupPosition = groupPosition;
    }

    @Override
    public final Integer getChildPosition() {
        return _childPosition;
    }

    private final void setChildPosition(Integer childPosition) {
        _childPosition = childPosition;
    }

    @Override
    public final int getNumberOfSubTypes()
    {
        // The count is always taken over the whole tree from the root. Example: a root with group
        // A (layout 10) holding two children of layout 20, plus a childless group B of layout 10,
        // yields [20, 20, 10] and a result of 2.
        if(_parent != null) return getRoot().getNumberOfSubTypes();

        List<Integer> subTypes = calculateNumberOfSubTypes();

        List<Integer> differentKinds = new ArrayList<Integer>();
        for (Integer subtype : subTypes) {
            if (!differentKinds.contains(subtype)) differentKinds.add(subtype);
        }

        return differentKinds.size();
    }

    @Override
    public final List<Integer> calculateNumberOfSubTypes() {

        // A holder without children reports its own layout; one with children reports only the
        // concatenated lists of its descendants, so layouts of inner holders are left out and
        // duplicates stay for getNumberOfSubTypes to remove.
        List<Integer> subTypes = new ArrayList<Integer>();

        if(_childHolders == null)
        {
            List<Integer> subType = new ArrayList<Integer>(1);
            subType.add(_layout);
            return subType;
        }
        else
        {
            for(IListHolder listHolder:_childHolders)
            {
                subTypes.addAll(listHolder.calculateNumberOfSubTypes());
            }
            return subTypes;
        }
    }

    @Override
    public final Integer getLayout() {
        return _layout;
    }

    @Override
    public final IListHolder getParent() {
        return _parent;
    }

    private final void setParentListHolder(IListHolder holder) {
        // The cast requires the parent to be a ListHolder; addGroup and addChild only ever pass
        // themselves.
        _parent = (ListHolder) holder;
    }

    @Override
    public final Object getReturnTagReference() {
        return _returnTagReference;
    }

    public final void setReturnTagReference(final Object reference) {
        this._returnTagReference = reference;
    }

    @Override
    public final int size() {
        // Counts direct children only, not deeper descendants.
        return (_childHolders != null) ? _childHolders.size() : 0;
    }

    @Override
    public final boolean isSelectableInMultiselectMode() {
        return _isSelectableInMultiselectMode;
    }
}
