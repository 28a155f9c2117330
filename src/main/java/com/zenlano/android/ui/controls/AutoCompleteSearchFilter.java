/*
 * Compound control that inflates a layout holding an AutoCompleteTextView with search and clear
 * buttons, and switches between three states. In prompt state the text is editable and the search
 * button shows. In selected state the text is bold, larger and disabled, and the clear button
 * shows. In disabled state both buttons are hidden. setText and onSelect enter selected state,
 * onClear returns to prompt state, and setEnabled chooses prompt or selected by whether the text
 * is empty.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlano.core.Utilities;

/**
 * Instantiate the hauto_complete_text_view.xml layout and program the Search and Clear buttons
 *
 */
public class AutoCompleteSearchFilter extends ConstraintLayout {

    /**
     * Cached once in commonConstruction; the visibility helpers look the buttons up again by id
     * instead of using these fields.
     */
    private AutoCompleteTextView _searchText;
    private HImageButton _searchButton;
    private HImageButton _clearButton;

    public AutoCompleteSearchFilter(Context context) {
        super(context);
        commonConstruction(context);
    }

    public AutoCompleteSearchFilter(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        commonConstruction(context);
    }

    private void commonConstruction(Context context) {

        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating into this control attaches the children to it, so the findViewById calls below
        // find them.
        li.inflate(R.layout.hauto_complete_text_view, this);

        _searchText = (AutoCompleteTextView) findViewById(R.id.searchText);
        _searchButton = (HImageButton)findViewById(R.id.search);
        _clearButton = (HImageButton)findViewById(R.id.clear);
    }

    public AutoCompleteTextView getAutoCompleteTextView() {
        return _searchText;
    }

    public HImageButton getSearchButton() {
        return _searchButton;
    }

    public HImageButton getClearButton() {
        return _clearButton;
    }

    /**
     * super.setEnabled is not called, so only the text view and the buttons change. Example:
     * enabled with empty or blank-free text "" gives prompt state, with "Flu" gives selected
     * state, and disabled hides both buttons.
     */
    @Override
    public void setEnabled(boolean enabled) {
        AutoCompleteTextView acTextView = getAutoCompleteTextView();
        acTextView.setEnabled(enabled);

        if (enabled) {
            if (Utilities.isNullOrEmpty(acTextView.getText().toString())) {
                // prompt mode
                setSearchButtonVisibility(true);
                setClearButtonVisibility(false);
            } else {
                // selected mode
                setSearchButtonVisibility(false);
                setClearButtonVisibility(true);
            }
        } else {
            // disabled mode
            setSearchButtonVisibility(false);
            setClearButtonVisibility(false);
        }
    }

    /**
     * Unlike setEnabled, ignores the text. False shows the clear button as selected state does,
     * but without the bold, size and background changes that onSelect applies.
     */
    public void setComboEditorMode(boolean editAllowed) {

        getAutoCompleteTextView().setEnabled(editAllowed);
        if (editAllowed) {
            // prompt mode
            setSearchButtonVisibility(true);
            setClearButtonVisibility(false);

        } else {
            // selected mode
            setSearchButtonVisibility(false);
            setClearButtonVisibility(true);
        }
    }

    public void setText(String text) {
        getAutoCompleteTextView().setText(text);
        // Text set from code always locks the field in selected state.
        onSelect();
    }

    public void onSelect() {

        AutoCompleteTextView acTextView = getAutoCompleteTextView();

        // 22sp against 20sp in onClear makes a chosen value stand out from typed input.
        acTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        acTextView.setTypeface(acTextView.getTypeface(), Typeface.BOLD);
        acTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Disabled so the value cannot be edited until onClear re-enables it.
        acTextView.setEnabled(false);
        // A transparent colour in SRC mode draws the background as clear, hiding the edit-field
        // look while the value is locked.
        acTextView.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC);
        // Dropping focus and the drop-down keeps suggestions from staying open over the chosen
        // value.
        acTextView.clearFocus();
        acTextView.dismissDropDown();

        setSearchButtonVisibility(false);
        setClearButtonVisibility(true);
    }

    public void onClear() {

        AutoCompleteTextView acTextView = getAutoCompleteTextView();

        // Undoes each change onSelect made: clears the text, returns to 20sp and normal weight,
        // enables auto-complete input and removes the background filter.
        acTextView.setText(null);
        acTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        acTextView.setTypeface(Typeface.create(acTextView.getTypeface(), Typeface.NORMAL));
        acTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        acTextView.setEnabled(true);
        acTextView.getBackground().clearColorFilter();

        setSearchButtonVisibility(true);
        setClearButtonVisibility(false);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the text view does not shift when
     * the buttons swap.
     */
    private void setSearchButtonVisibility(boolean visible) {
        HImageButton searchButton = (HImageButton) findViewById(R.id.search);
        searchButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
    private void setClearButtonVisibility(boolean visible) {
        HImageButton clearButton = (HImageButton) findViewById(R.id.clear);
        clearButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
