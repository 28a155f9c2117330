/*
 * A button with a dropdown: the main button shows the selected item's text and icon, and a popup
 * list holds the other items. initDropDownListItems must run before the list or selection is used;
 * it keeps the template's default item out of the list and selects it. Choosing a list item swaps
 * it with the current selection. Clicks on the main button and on the list both dismiss the popup
 * and call the supplied click listener with this view. The popup is sized from the row width and
 * the summed row heights each time it opens.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.zenlano.android.ui.base.BaseView;
import com.zenlano.android.ui.controls.adapters.HSplitButtonAdapter;
import com.zenlano.business.SplitButtonItem;
import com.zenlano.business.SplitButtonTemplate;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class HSplitButton extends LinearLayout
{
    /**
     * Elevation for the popup, in pixels.
     */
    private static final int POPUPWINDOW_ELEVATION = 5;

    private ConstraintLayout _splitButtonOverall;
    private Button _mainButton;
    private ImageButton _displayButton;
    private PopupWindow _popupWindow;
    private ListView _listView;
    private List<SplitButtonItem> _buttonItems;
    private SplitButtonItem _selectedItem;
    private HSplitButtonAdapter _adapter = null;
    private BaseView _baseView;

    private OnItemSelectedListener _itemClickListener = null;
    private Object _tag;

    public HSplitButton(Context context)
    {
        this(context, null);
    }

    public HSplitButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HSplitButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        inflate(getContext(), R.layout.hsplitbutton, this);

        _splitButtonOverall = (ConstraintLayout) findViewById(R.id.constraintLayoutButtonRow);
        _mainButton = (Button) findViewById(R.id.btnSplitSave);
        _displayButton = (ImageButton) findViewById(R.id.btnSplitShowAction);

        initOptionsListView();

        _displayButton.setOnClickListener(new SplitDisplayOnClick());
    }

    @Override
    public void setTag(Object tag)
    {
        super.setTag(tag);
        // getTag returns this copy, so it is null until setTag is called.
        _tag = tag;
    }

    @Override
    public Object getTag()
    {
        return _tag;
    }

    private void initSelectListener(OnClickListener onClick)
    {
        // The same listener handles the main button and the list items
        _itemClickListener = new OnItemSelectedListener(this, onClick);
        // Main button clicks reach onClick and list taps reach onItemClick.
        _mainButton.setOnClickListener(_itemClickListener);
        _listView.setOnItemClickListener(_itemClickListener);
    }

    private void initOptionsListView()
    {
        _listView = new ListView(getContext());

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        _listView.setLayoutParams(params);

        // No divider lines, which also makes the divider term in the height calculation zero.
        _listView.setDivider(null);
        _listView.setDividerHeight(0);
        _listView.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.material_design_split_button_menu_background, null));
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // View.setEnabled does not cascade to children, so each inner view is enabled explicitly.
        _mainButton.setEnabled(enabled);
        _displayButton.setEnabled(enabled);
        _splitButtonOverall.setEnabled(enabled);
    }

    public void setSelectedItem(int selectedValue)
    {
        SplitButtonItem newSelectedItem = null;

        // Scans the whole list, so if several items share the key, the last one wins.
        for (SplitButtonItem item : _buttonItems)
        {
            if (item.getKeyValue() == selectedValue)
            {
                newSelectedItem = item;
            }
        }
        if (newSelectedItem == null)
        {
            // An unknown key throws instead of leaving the selection unchanged.
            throw new InvalidParameterException(String.format("selectedValue %d does not exist in HSplitButton", selectedValue));
        }
        setSelectedItem(newSelectedItem);
    }

    public void initDropDownListItems(SplitButtonTemplate buttonTemplate, BaseView baseView, OnClickListener save)
    {
        _baseView = baseView;
        _buttonItems = new ArrayList<SplitButtonItem>();
        SplitButtonItem savedItem = null;
        // Reset so the default item becomes a fresh selection rather than being compared with an
        // earlier one.
        _selectedItem = null;

        initSelectListener(save);

        for (SplitButtonItem item : buttonTemplate.getSplitButtonItems())
        {
            // The item matching the template's default key is held back from the list because it
            // becomes the selection; every other item goes into the dropdown.
            if (item.getKeyValue().equals(buttonTemplate.getDefaultItem().getKeyValue()))
            {
                savedItem = item;
            }
            else
            {
                _buttonItems.add(item);
            }
        }

        _adapter = new HSplitButtonAdapter(getContext(), R.layout.popuplistitem, _buttonItems, baseView);
        _listView.setAdapter(_adapter);
        // The popup is built once here with the list as content; its size is set each time it
        // opens.
        setPopUpWindow(_displayButton, _listView);

        // Without a matching default, no item is selected and the main button keeps its layout
        // text.
        if (savedItem != null)
        {
            setSelectedItem(savedItem);
        }
    }

    //set pop up window properties
    private void setPopUpWindowProperties(int height)
    {
        // set a background drawable with rounders corners
        _popupWindow.setElevation(POPUPWINDOW_ELEVATION);
        Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.material_design_split_button_menu_background, null);
        _popupWindow.setBackgroundDrawable(drawable);

        // Popup width follows the whole button row's measured width, replacing the width given at
        // construction.
        _popupWindow.setWidth(_splitButtonOverall.getMeasuredWidth());
        _popupWindow.setHeight(height);
    }

    // getter / setter
    public Integer getSelectedValue()
    {
        // A selection must have been made first; returns the key of the item shown on the main
        // button.
        return _selectedItem.getKeyValue();
    }

    protected void setSelectedItem(SplitButtonItem item)
    {
        // already set to this value, no change
        if (_selectedItem != null && item.getKeyValue().equals(_selectedItem.getKeyValue()))
            return;

        // Example: with A selected and list [B, C], selecting B puts B on the main button, removes
        // B and appends A, giving [C, A].
        SplitButtonItem oldSelectedItem = _selectedItem;


        this._selectedItem = item;
        Integer itemIconID = _selectedItem.getItemIconID();
        // Items without an icon leave the previous drawable on the main button.
        if (itemIconID != null)
        {
            // The icon ID is mapped to a drawable resource through the BaseView stored by
            // initDropDownListItems.
            Drawable dwImage =  getContext().getResources().getDrawable(_baseView.getImageResourceID(itemIconID), null);
            _mainButton.setCompoundDrawablesWithIntrinsicBounds(dwImage, null, null, null);
        }

        _mainButton.setText(_selectedItem.getItemText());

        _buttonItems.remove(_selectedItem);
        // Add old selected item to the list
        if (oldSelectedItem != null) _buttonItems.add(oldSelectedItem);
        updateAdapter();
    }

    private void updateAdapter()
    {
        // The adapter receives clones rather than the items held in _buttonItems.
        List<SplitButtonItem> copy = new ArrayList<SplitButtonItem>();
        for (SplitButtonItem item : _buttonItems)
        {
            copy.add(item.clone());
        }
        _adapter.setData(copy);
    }

    private void setPopUpWindow(View anchor, View view)
    {
        int width = 300;
        // Focusable, so the popup takes focus while open; the next line replaces the content view
        // passed here with the list.
        _popupWindow = new PopupWindow(anchor, width, LayoutParams.WRAP_CONTENT, true);
        _popupWindow.setContentView(view);
    }

    /**
    * Returns listview height based on number of items
    * the list should coincide with the number of rows in the adapter
     * Note need listview attached to adapter to get adapter
    */
    int getListViewHeightBasedOnItems()
    {
        if(_adapter != null)
        {
            int items = _adapter.getCount();
            int height = 0;

            for (int i = 0; i < items; i++)
            {
                View listItem = _adapter.getView(i, null, _listView);
                // A measure spec of 0 is UNSPECIFIED, so each row reports its natural height.
                listItem.measure(0, 0);
                height += listItem.getMeasuredHeight();
            }

            // Example: three rows of 48 px give 144, plus 0 × 2 for dividers; an empty list gives
            // 0 plus 0 × -1, which is 0.
            height += _listView.getDividerHeight() * (items - 1);
            return height;
        }

        return 0;
    };

    // Handles both the main button click and the selection of a list item
    private class OnItemSelectedListener implements AdapterView.OnItemClickListener, OnClickListener
    {
        private OnClickListener _clickListener;
        private HSplitButton _splitButton;

        OnItemSelectedListener(HSplitButton splitButton, OnClickListener clickListener)
        {
            _clickListener = clickListener;
            _splitButton = splitButton;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            _popupWindow.dismiss();
            // The row's tag holds the item for that position; selecting it moves it to the main
            // button.
            _splitButton.setSelectedItem((SplitButtonItem)view.getTag(R.string.SplitButtonItemTag));
            // The callback receives the split button, not the row, so it can read getSelectedValue
            // or getTag.
            _clickListener.onClick(_splitButton);
        }

        @Override
        public void onClick(View v)
        {
            // Dismissing a popup that is not showing does nothing, so main button clicks can share
            // this path.
            _popupWindow.dismiss();
            _clickListener.onClick(_splitButton);
        }
    }

    private class SplitDisplayOnClick implements OnClickListener
    {
        public void onClick(View v)
        {
            // Height is recomputed on each open because the list contents change as selections are
            // swapped.
            setPopUpWindowProperties(getListViewHeightBasedOnItems());

            // Anchored to the whole row with no offset, so it opens directly below it.
            _popupWindow.showAsDropDown(_splitButtonOverall, 0, 0);
        }
    }

}
