/*
 * Applies presenter-described attributes (text, images, colours, enablement, check state, input
 * filters, validators, click handling and error display) to the sub-views of ListView or
 * RecyclerView rows. The public setRowAttribute finds the target sub-view from the attribute's
 * PresenterID, rejects a null value for any action except CLEAR_CHIP_GROUP, and then dispatches on
 * the action to one private setter. Most setters act only when the view is of a matching widget
 * type and silently do nothing otherwise, while a few throw UnsupportedOperationException instead.
 * The helper keeps a single piece of mutable state, a flag set by ENABLE_HIDDEN_MENU_ITEMS and
 * read back through hasHiddenMenuItems. The base view supplied at construction translates
 * presenter IDs into resource and image IDs, and the click listener is shared by split buttons and
 * clickable row children.
 */
package com.zenlano.android.ui.controls.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.base.HCharactersInputFilter;
import com.zenlano.android.ui.controls.EditTextHelper;
import com.zenlano.android.ui.controls.HBaseAdapter;
import com.zenlano.android.ui.controls.HCheckBox;
import com.zenlano.android.ui.controls.HChipGroup;
import com.zenlano.android.ui.controls.HRadioButton;
import com.zenlano.android.ui.controls.HSplitButton;
import com.zenlano.android.ui.controls.HTextInputEditText;
import com.zenlano.android.ui.controls.IEditTextInput;
import com.zenlano.android.ui.controls.R;
import com.zenlano.android.ui.controls.wheel.HChip;
import com.zenlano.android.ui.utilities.UIUtilities;
import com.zenlano.business.SplitButtonTemplate;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IListHolder;
import com.zenlano.interfaces.ITextInputValidator;

import java.security.InvalidParameterException;

/**
 * View logic for adapters (ListView and RecyclerView).
 */
 public final class ViewlessListHelper {
    private final String LOG_TAG = this.getClass().getSimpleName();
    /**
     * Used throughout to map presenter IDs to resource IDs and image IDs, and to reach Resources
     * for drawables and dimensions.
     */
    private final BaseView _view;
    /**
     * Stored on a row under HBaseAdapter.TAG_LISTVIEW_ID whenever a child view is made clickable.
     */
    private final int     _listPresenterID;
    private final int     _listResourceID;
    /**
     * May be null; setIsClickable then reports an error instead of attaching a listener, and split
     * buttons receive null.
     */
    private final View.OnClickListener _viewClickListener;
    /**
     * Set to true by ENABLE_HIDDEN_MENU_ITEMS and never cleared here, so it stays true for the
     * life of this helper.
     */
    private boolean mHasHiddenMenuItems;

    /**
     * The base view is assigned before the null check, but the constructor throws
     * InvalidParameterException, so no helper ever exists with a null base view.
     */
    public ViewlessListHelper(final BaseView view, final int listPresenterID, final int listResourceID, final View.OnClickListener clickListener ){
        _view = view;
        if (view == null){
            throw new InvalidParameterException("baseView cannot be null ");
        }
        _listPresenterID = listPresenterID;
        _listResourceID = listResourceID;
        _viewClickListener = clickListener;
    }

    /**
     * Set the specific attribute on a given row view
     *
     * @param parent parent ViewGroup (optional)
     * @param subView row view
     * @param attribute type and actual value of attribute to set
     */
    public void setRowAttribute(final ViewGroup parent, final View subView, final IListHolder.RowAttribute attribute)
    {
        // A PresenterID of -1 targets the row itself, any other negative ID yields null, and a
        // non-negative ID is looked up inside the row; a null result raises an exception naming
        // both IDs and the row.
        final View view = getViewElement(attribute,subView);
        if (view == null) {
            String subViewPresenterResourceId = subView == null ? "null" :
                    String.valueOf(_view.getIdFromResourceID(subView.getId()));
            String subViewName = subView == null ? "null" :
                    subView.toString();
            throw new UnsupportedOperationException(String.format( "View not found. View PresenterID: %d, Row PresenterID: %s, Row Type: %s",
            attribute.PresenterID, subViewPresenterResourceId,  subViewName));
        }

        // This check runs before dispatch, so the setters can cast and unbox Obj without a null
        // test, with CLEAR_CHIP_GROUP as the only exception because it reads no value.
        if (attribute.Obj == null && !allowNullAttributes(attribute)) {
            throw new UnsupportedOperationException("Attribute cannot be null: " + attribute.Action.toString());
        }

        setRowAttribute(parent, subView, attribute, view);
    }

    private boolean allowNullAttributes(IListHolder.RowAttribute attribute) {
        return attribute.Action == IListHolder.AttributeType.CLEAR_CHIP_GROUP;
    }

    /**
     * Get sub-view reference for the given attribute
     * @param attribute attribute whose PresenterID identifies the sub-view
     * @param rowView row view to search in
     * @return the sub-view, the row itself for -1, or null for other negative ids
     */
    private View getViewElement(final IListHolder.RowAttribute attribute, final View rowView){
        // Examples: PresenterID -1 returns rowView, -2 returns null, and 5 returns the child whose
        // resource ID _view maps from 5.
        final View result;
        if (attribute.PresenterID == -1) // special view id for acting on the entire row.
        {
            result = rowView;
        }
        else if (attribute.PresenterID < 0) {
            result = null;
        }
        else {
            result = rowView.findViewById(_view.getResourceID(attribute.PresenterID));
        }
        return result;
    }

    public boolean hasHiddenMenuItems(){
        return mHasHiddenMenuItems;
    }

    /**
     * Each case casts Obj to the type its action expects, so a value of the wrong type fails with
     * ClassCastException; an action without a case throws UnsupportedOperationException.
     */
    private void setRowAttribute(final ViewGroup parent, final View row, final IListHolder.RowAttribute attribute, final View view){
        final IListHolder.AttributeType attrType = attribute.Action;
        switch (attrType)
        {
            case SET_TEXT:
                setText(attribute, view);
                break;
            case ENABLE_HIDDEN_MENU_ITEMS:
                // This case touches no view; it only records the flag.
                mHasHiddenMenuItems = true;
                break;
            case SET_CHIP_TEXT:
                setChipText(attribute, view);
                break;
            case SET_TEXT_HTML:
                setTextHtml(attribute, view);
                break;
            case SET_VISIBILITY:
                {
                    // The enum's flag is passed straight to setVisibility, so it must hold a View
                    // visibility constant.
                    final IBaseView.VisibilityType visibilityType1 = (IBaseView.VisibilityType)attribute.Obj;
                    view.setVisibility(visibilityType1.getFlag());
                    break;
                }

            case SET_IMAGE:
                setImage(attribute,view);
                break;

            case SET_BUTTON_IMAGE:
                setButtonImage(attribute,view);
                break;

                case SET_BACKGROUND_IMAGE:
                setBackgroundImage(view,(Integer)attribute.Obj);
                break;

            case SET_BACKGROUND_COLOR:
                view.setBackgroundColor((Integer)attribute.Obj);
                break;

            case SET_FOREGROUND_COLOR:
                setForegroundColor(attribute,view);
                break;

            case SET_TEXT_STYLE:
                setTextStyle(attribute,view);
                break;

            case SET_TEXT_SIZE:
                setTextSize(attribute, view);
                break;

            case SET_TEXT_SHADOW:
                setTextShadow(attribute, view);
                break;

            case SET_IS_CLICKABLE:
                setIsClickable(parent, row, view);
                break;

            case SET_ENABLE:
                setEnable(view, (Boolean) attribute.Obj);
                break;

            case SET_TEXTINPUT_FOCUS:
                setTextInputFocus(view, (Boolean)attribute.Obj);
                break;

            case SET_TEXTINPUT_MAXLENGTH:
                setTextInputMaxLength(view, (Integer)attribute.Obj);
                break;
            case SET_TEXTINPUT_FILTER:
                setInputFilter(view, (String)attribute.Obj);
                break;
            case SET_TEXTINPUT_FILTER_WITHOUT_CARRIAGE_RETURNS:
                setInputFilterWithoutCarriageReturns(view, (String)attribute.Obj, " ");
                break;
            case SET_TEXTINPUT_VALIDATOR:
                setInputValidator(view, (ITextInputValidator)attribute.Obj, attribute.PresenterID);
                break;
            case SET_TEXTINPUT_ERROR:
                setTextInputError(view, (String)attribute.Obj);
                break;
            case SET_CHECK_STATE:
                setCheck(view, (Boolean)attribute.Obj);
                break;
            case SPLIT_BUTTON_TEMPLATE:
                setSplitButtonTemplate(view, (SplitButtonTemplate)attribute.Obj);
                break;
            case SPLIT_BUTTON_SELECTED_VALUE:
                setSplitButtonSelectedItem(view, (Integer)attribute.Obj);
                break;
            case SET_CHIP_GROUP:
                setChipGroup(view, (Integer) attribute.Obj);
                break;
            case CLEAR_CHIP_GROUP:
                clearChipGroup(view);
                break;
            case SET_PADDING_END:
                setTextInputLayoutEndPadding(view, (Integer)attribute.Obj);
                break;
            case SET_CHIP_HAS_ERROR:
                setChipHasError(view, (Boolean) attribute.Obj);
                break;
            case SET_CARD_ERROR_TEXT:
                setCardErrorText(view, (String) attribute.Obj);
                break;
            default:
                throw new UnsupportedOperationException(String.format("Unsupported view type: %s  for row attribute %s",view.toString(), attrType.toString()));
        }

    }

    /**
     * Views that are not HSplitButton are ignored without error.
     */
    private void setSplitButtonSelectedItem(View view, int selectedItem) {
        if (view instanceof HSplitButton) {
            ((HSplitButton) view).setSelectedItem(selectedItem);
        }
    }

    /**
     * HCheckBox and HRadioButton are tested before the general CompoundButton branch, so their
     * setCheckedAndIgnore is used instead of setChecked if they are also CompoundButtons; any
     * other view throws.
     */
    private void setCheck(View view, boolean checkState) {
        if (view instanceof HCheckBox) {
            HCheckBox check = (HCheckBox) view;
            check.setCheckedAndIgnore(checkState);
        }
        else if (view instanceof HRadioButton) {
            HRadioButton button = (HRadioButton)view;
            button.setCheckedAndIgnore(checkState);
        }
        else if (view instanceof CompoundButton) {
            CompoundButton button = (CompoundButton)view;
            button.setChecked(checkState);
        }
        else {
            throw new UnsupportedOperationException("setCheck is not supported for View: " + view.toString());
        }
    }

    /**
     * The integer is the presenter ID of the chip to check, and it is converted to a resource ID
     * before being handed to the group.
     */
    private void setChipGroup(View view, int presenterId) {
        if (!(view instanceof ChipGroup)) {
            throw new UnsupportedOperationException("setCheckGroup is not supported for View: " + view.toString());
        }
        HChipGroup checkGroup = (HChipGroup) view;
        checkGroup.setCheckedAndIgnore(_view.getResourceID(presenterId));
    }

    private void clearChipGroup(View view) {
        if (!(view instanceof ChipGroup)) {
            throw new UnsupportedOperationException("clearChipGroup is not supported for View: " + view.toString());
        }
        HChipGroup checkGroup = (HChipGroup) view;
        checkGroup.clearCheckedAndIgnore();
    }

    /**
     * The same float is used as blur radius, x offset and y offset, so 2f gives a black shadow
     * with radius 2 offset by (2, 2).
     */
    private void setTextShadow(IListHolder.RowAttribute attribute, View view) {
        if (view instanceof TextView) {
            TextView tv = ((TextView) view);
            tv.setShadowLayer((Float) attribute.Obj, (Float)attribute.Obj, (Float)attribute.Obj, Color.BLACK);
        }
    }

    /**
     * The size is in scaled pixels, so 14f means 14sp and follows the user's font-size setting.
     */
    private void setTextSize(IListHolder.RowAttribute attribute, View view) {
        if (view instanceof TextView) {
            TextView tv = ((TextView) view);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, (Float)attribute.Obj);
        }
    }

    private void setForegroundColor(IListHolder.RowAttribute attribute, View view) {
        if (view instanceof TextView) {
            TextView tv = ((TextView) view);
            tv.setTextColor((Integer)attribute.Obj);
        }
    }

    private void setButtonImage(IListHolder.RowAttribute attribute, View view) {
        if (view instanceof Button) {
            setButtonImage((Button)view,(Integer)attribute.Obj);
        }
    }

    private void setSplitButtonTemplate(View view, SplitButtonTemplate template) {
        if(view instanceof HSplitButton) {
            HSplitButton splitButton = (HSplitButton) view;
            splitButton.initDropDownListItems(template, _view, _viewClickListener);
        }
    }

    /**
     * The image ID is mapped through _view, and a result of -1 becomes 0, so setImageResource(0)
     * or setBackgroundResource(0) clears the image instead of failing on an invalid ID.
     */
    private void setImage(IListHolder.RowAttribute attribute, View view) {
        int resource = _view.getImageResourceID((Integer) attribute.Obj);

        if (resource == -1) {
            resource = 0;
        }

        if (view instanceof ImageView) {
            ImageView imageView = (ImageView)view;
            imageView.setImageResource(resource);
        }
        else {
            view.setBackgroundResource(resource);
        }
    }

    private void setTextHtml(IListHolder.RowAttribute attribute, View view) {
        if (view instanceof TextView) {
            String attributeText = (String)attribute.Obj;
            //noinspection deprecation
            Spanned text = Html.fromHtml(attributeText);
            TextView tv = ((TextView) view);
            tv.setText(text);
        }
    }

    private void setText(IListHolder.RowAttribute attribute, View view) {
        if (view instanceof TextView) {
            TextView textView = ((TextView) view);
            textView.setText((String) attribute.Obj);
        }
    }

    private void setChipText(IListHolder.RowAttribute attribute, View view) {
        if (view instanceof Chip) {
            Chip chip = ((Chip) view);
            chip.setText((String) attribute.Obj);
        }
    }

    private void setTextStyle(IListHolder.RowAttribute attribute, View view) {
        if (!(view instanceof TextView))
            return;

        TextView textView = (TextView) view;
        IBaseView.TextStyle textStyle = (IBaseView.TextStyle) attribute.Obj;

        // The value of Typeface.BOLD + Typeface.ITALIC is 1 + 2 = 3, the same as
        // Typeface.BOLD_ITALIC.
        switch (textStyle)
        {
            case NORMAL :
                textView.setTypeface(null, Typeface.NORMAL);
                break;
            case BOLD :
                textView.setTypeface(null,Typeface.BOLD);
                break;
            case ITALIC :
                textView.setTypeface(null,Typeface.ITALIC);
                break;
            case BOLDITALIC :
                textView.setTypeface(null, Typeface.BOLD+Typeface.ITALIC);
                break;
            default:
                throw new UnsupportedOperationException(String.format("Unsupported text style: %s  for row attribute",attribute.Obj.toString()));
        }
    }

    /**
     * The view is cast to EditText, so an IEditTextInput must also be an EditText or this throws
     * ClassCastException.
     */
    private void setTextInputMaxLength(View view, int maxLength) {
        if (!(view instanceof IEditTextInput))
            return;

        IEditTextInput et = (IEditTextInput)view;
        // Masking with TYPE_MASK_CLASS keeps only the class bits, so any phone-class field gets a
        // limit of 14 and the requested maxLength is ignored for it.
        if ((((EditText)et).getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE){
            et.setMaxLength(14);
        }
        else {
            et.setMaxLength(maxLength);
        }
    }

    /**
     * This works on either a TextInputLayout's inner EditText or a bare EditText; a field that
     * already has an HCharactersInputFilter keeps it, so a later call with different characters
     * changes nothing.
     */
    private void setInputFilter(View view, String allowableCharacters) {
        EditText et = null;
        if (view instanceof TextInputLayout) {
            et = ((TextInputLayout) view).getEditText();
        }
        if ((view instanceof EditText)) et = (EditText) view;
        if (et != null && !UIUtilities.hasInputFilter(et, HCharactersInputFilter.class))
            UIUtilities.addInputFilter(et, new HCharactersInputFilter(allowableCharacters));
    }

    /**
     * Same rules as setInputFilter, except the filter is built with a replacement string, which
     * the dispatcher always passes as a single space.
     */
    private void setInputFilterWithoutCarriageReturns(View view, String allowableCharacters, String replacementString){
        EditText et = null;
        if (view instanceof TextInputLayout) {
            et = ((TextInputLayout) view).getEditText();
        }
        if ((view instanceof EditText)) et = (EditText) view;
        if (et != null && !UIUtilities.hasInputFilter(et, HCharactersInputFilter.class))
            UIUtilities.addInputFilter(et, new HCharactersInputFilter(allowableCharacters, replacementString));
    }

    /**
     * Only fields backed by IEditTextInput can take a validator, either directly or inside a
     * TextInputLayout; anything else throws with the presenter ID in the message.
     */
    private void setInputValidator(View view, ITextInputValidator validator, int viewPresenterID) {
        if (view instanceof TextInputLayout && ((TextInputLayout)view).getEditText() instanceof IEditTextInput) {
            UIUtilities.setValidator((TextInputLayout)view, validator);
        }
        else if (view instanceof EditText && view instanceof IEditTextInput) {
            UIUtilities.setValidator((IEditTextInput)view, validator);
        }
        else {
            throw new UnsupportedOperationException(String.format("SetTextInputValidator is not supported for View with PresenterID: %d", viewPresenterID));
        }
    }

    /**
     * Exactly one of the two targets passed to EditTextHelper is non-null; views of any other type
     * are ignored.
     */
    private void setTextInputError(View view, String text) {
        if (view instanceof EditText) {
            EditTextHelper.setValidationError(text, (EditText)view, null);
        }
        else if (view instanceof TextInputLayout) {
            EditTextHelper.setValidationError(text, null, (TextInputLayout)view);
        }
    }

    private void setIsClickable(ViewGroup parent, View row, View view) {
        // !!IMPORTANT!!
        // First make sure that this element does not intercept touch events
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);

        // The parent must be a ListView or RecyclerView; a null parent also falls to the else
        // branch.
        if (parent != null && (parent instanceof ListView || parent instanceof RecyclerView)) {
            if (_viewClickListener != null){
                // The row is stored as the child's tag and the list presenter ID as a keyed tag on
                // the row, so the shared listener can work out which row and which list a click
                // came from.
                view.setTag(row);
                row.setTag(HBaseAdapter.TAG_LISTVIEW_ID, _listPresenterID);
                view.setOnClickListener(_viewClickListener);
            }
            else {
                // errorThrowInDebug reports the problem and no listener is attached.
                Logger.errorThrowInDebug(LOG_TAG, new UnsupportedOperationException(String.format("Attempting to set onClickListener on ListView or RecylcerView item child view but View.OnClickListener is not specified. ListPresenterID: %d",_listPresenterID)));
            }
        }
        else {
            Logger.errorThrowInDebug(LOG_TAG, new UnsupportedOperationException("parent cannot be null and must be a ListView or RecyclerView type"));
        }
    }

    /**
     * The left compound drawable is the image, and the right one is a transparent drawable with
     * the same bounds, so the label sits between two equal widths.
     */
    private void setButtonImage(Button button, Integer value) {
        final int res = _view.getImageResourceID(value);
        // Compound drawables draw nothing until they have bounds, so both drawables get bounds
        // equal to the image's intrinsic size.
        final Drawable d =  _view.getResources().getDrawable(res);
        final int w = d.getIntrinsicWidth();
        final int h = d.getIntrinsicHeight();
        d.setBounds(0, 0, w, h);
        // mutate() gives this drawable its own state, so setting alpha to 0 does not change other
        // users of the shared black colour resource.
        final Drawable space = _view.getResources().getDrawable(android.R.color.black).mutate();
        space.setAlpha(0);
        space.setBounds(0, 0, w, h);
        button.setCompoundDrawables(d, null, space, null);
    }

    /**
     * Unlike setImage, a result of -1 from getImageResourceID is passed to setBackgroundResource
     * unchanged.
     */
    private void setBackgroundImage(View view, int imageId)
    {
        final int resourceId = _view.getImageResourceID(imageId);
        view.setBackgroundResource(resourceId);
    }

    /**
     * An EditText is made unfocusable as well as disabled so it cannot take input while disabled,
     * and enabling it restores focus in touch mode too; a MaterialCardView is disabled together
     * with its whole subtree.
     */
    private void setEnable(View subView, boolean enable) {
        if (subView instanceof EditText) {
            EditText box = (EditText)subView;
            if (enable) {
                box.setEnabled(true);
                box.setFocusable(true);
                box.setFocusableInTouchMode(true);
            }
            else {
                box.setFocusable(false);
                box.setEnabled(false);
            }
        }
        else if (subView instanceof MaterialCardView) {
            setViewAndChildrenEnabled(subView, enable);
        }
        else {
            subView.setEnabled(enable);
        }

    }

    /**
     * Walks the view tree depth first, enabling or disabling each view; ChipGroups are not
     * descended further, and instead each direct chip is also made clickable or unclickable.
     */
    private static void setViewAndChildrenEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            if (view instanceof ChipGroup) {
                setChipGroupEnabled((ChipGroup) view, enabled);
            }
            else {
                setViewGroupEnabled((ViewGroup) view, enabled);
            }
        }
    }

    private static void setChipGroupEnabled(ChipGroup chipGroup, boolean enabled) {
        for(int i = 0; i < chipGroup.getChildCount(); i++) {
            chipGroup.getChildAt(i).setClickable(enabled);
            chipGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    private static void setViewGroupEnabled(ViewGroup viewGroup, boolean enabled) {
        for(int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            setViewAndChildrenEnabled(child, enabled);
        }
    }

    /**
     * Throws for any view other than HTextInputEditText; true requests focus and false clears it.
     */
    private void setTextInputFocus(View subView, boolean focus) {
        if (!(subView instanceof HTextInputEditText)) {
            throw new UnsupportedOperationException("Unsupported view for SET_TEXTINPUT_FOCUS!");
        }
        if (focus) {
            subView.requestFocus();
        }
        else {
            subView.clearFocus();
        }
    }

    /**
     * Only the right padding is replaced, and the left, top and bottom padding are kept as they
     * are.
     */
    private void setTextInputLayoutEndPadding(View view, int padding) {
        if (view instanceof TextInputLayout) {
            TextInputLayout til = (TextInputLayout)view;
            til.setPadding(til.getPaddingLeft(), til.getPaddingTop(), padding, til.getPaddingBottom());
        }
    }

    private void setChipHasError(View view, boolean hasError) {
        if (view instanceof HChip) {
            HChip chip = (HChip)view;
            chip.setHasError(hasError);
        }
    }

    /**
     * A TextView shows the error text and is hidden with GONE when the text is null or empty.
     */
    private void setCardErrorText(View view, String error) {
        if (view instanceof TextView) {
            TextView errorTextView = (TextView)view;
            errorTextView.setText(error);
            errorTextView.setVisibility(Utilities.isNullOrEmpty(error)? View.GONE: View.VISIBLE);
       }

        // The nearest MaterialCardView ancestor is looked up even when the view is not a TextView.
        MaterialCardView parentCard = UIUtilities.getFirstParentByType(view, MaterialCardView.class);
        if (null != parentCard) {
            // A non-empty error draws the card's stroke at the materialcardview_error_stroke size,
            // and an empty or null error sets the width to 0 to remove it.
            int error_stroke = Utilities.isNullOrEmpty(error) ? 0 : _view.getResources().getDimensionPixelSize(R.dimen.materialcardview_error_stroke);
            parentCard.setStrokeWidth(error_stroke);
        }
    }
 }
