/*
 * Models a tree of list rows: a root, groups and children reached by position, each row holding
 * attributes that describe updates to apply to its widgets. RowAttribute pairs an AttributeType
 * action with a resource id and a payload object, and getRowAttributes returns those pairs as a
 * list.
 */
package com.zenlano.interfaces;

import java.util.List;

public interface IListHolder {

	IListHolder getRoot();
	IListHolder getParent();
	IListHolder getGroup(int groupPosition);
	IListHolder getChild(int groupPosition,int childPosition);
	/**
	 * These positions are boxed Integers and can be null, unlike the int arguments of getGroup and
	 * getChild.
	 */
	Integer getGroupPosition();
	Integer getChildPosition();
	Object getReturnTagReference();
	void setSelectableInMultiSelectMode(boolean selectable);

	public enum AttributeType {
		SET_TEXT,
		SET_CHIP_TEXT,
		SET_TEXT_HTML,
		SET_TEXT_STYLE,
		SET_TEXT_SIZE,
		SET_TEXT_SHADOW,
		SET_BUTTON_IMAGE,
		SET_IMAGE,
		SET_VISIBILITY,
		SET_FOREGROUND_COLOR,
		SET_BACKGROUND_COLOR,
		SET_IS_CLICKABLE,
		SET_TEXTINPUT_MAXLENGTH,
		SET_TEXTINPUT_FILTER,
		SET_TEXTINPUT_FILTER_WITHOUT_CARRIAGE_RETURNS,
		SET_TEXTINPUT_VALIDATOR,
		SET_TEXTINPUT_ERROR,
		SET_ENABLE,
		SET_TEXTINPUT_FOCUS,
		SET_CHECK_STATE,
		SET_CHIP_GROUP,
		CLEAR_CHIP_GROUP,
		SET_BACKGROUND_IMAGE,
		SPLIT_BUTTON_TEMPLATE,
		SPLIT_BUTTON_SELECTED_VALUE,
		ENABLE_HIDDEN_MENU_ITEMS,
		SET_PADDING_END,
		SET_CHIP_HAS_ERROR,
		SET_CARD_ERROR_TEXT,
	}

	/**
	 * Its fields are fixed once the constructor runs: the resId argument goes into PresenterID,
	 * and Obj is untyped, so readers cast it according to Action.
	 */
	public class RowAttribute {
		public RowAttribute(AttributeType type, int resId, Object object) {
			Action = type;
			PresenterID = resId;
			Obj = object;
		}

		public final AttributeType Action;
		public final int PresenterID;
		public final Object Obj;
	}

	List<RowAttribute> getRowAttributes();
	int getNumberOfSubTypes();
	Integer getLayout();
	boolean isSelectableInMultiselectMode();
	int size();
	List<Integer> calculateNumberOfSubTypes();

}
