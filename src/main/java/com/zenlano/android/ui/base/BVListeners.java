/*
 * Turns Android widget callbacks into calls on IBasePresenter. Each nested listener takes a view
 * event, gathers what the presenter needs (presenter ids mapped from resource ids, row positions
 * and tags stored on list row views, text or checked state) and posts the call through
 * BaseView.ThreadLock.postToBusiness instead of calling the presenter inline. Several listeners
 * implement IIgnoreNext, a one-shot flag that swallows the next callback so that a value set from
 * code is not reported back. The list-row listeners read the same tag layout: when a
 * TAG_ROW_CHILD_POSITION tag is present they call the child-aware presenter overload, and
 * otherwise the flat one. DecimalFilter is the one type here that talks to no presenter; it limits
 * numeric text length and decimal places as the user types.
 */
package com.zenlano.android.ui.base;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.ui.controls.AutoCompleteSearchFilter;
import com.zenlano.android.ui.controls.EditTextHelper;
import com.zenlano.android.ui.controls.HBaseAdapter;
import com.zenlano.android.ui.controls.HButtonClearable;
import com.zenlano.android.ui.controls.HButtonDate;
import com.zenlano.android.ui.controls.HButtonDateTime;
import com.zenlano.android.ui.controls.HButtonTime;
import com.zenlano.android.ui.controls.HButtonTimeClearable;
import com.zenlano.android.ui.controls.HChipGroup;
import com.zenlano.android.ui.controls.HSplitButton;
import com.zenlano.android.ui.controls.IEditTextInput;
import com.zenlano.android.ui.controls.R;
import com.zenlano.android.ui.controls.listeners.HEditTextWatcherChangedRunnable;
import com.zenlano.android.ui.utilities.UIUtilities;
import com.zenlano.core.HPresenterRunnable;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IIgnoreNext;
import com.zenlano.interfaces.IInputMethodsAPI;
import com.zenlano.interfaces.IResourceLookup;
import com.zenlano.interfaces.IViewHolder;

import java.io.InvalidObjectException;
import java.security.InvalidParameterException;
import java.util.List;

/**
 * Holds only static nested types, so each listener keeps its own references to the view, presenter
 * and ids it was built with, and no state is shared through this outer class.
 */
public class BVListeners
{
    /**
     * Applies a stored soft input mode to the hosting window each time the watched view loses
     * focus; gaining focus does nothing.
     */
    public static class HShowKeyboardOnStartupListener implements View.OnFocusChangeListener
    {
        /**
         * Applied again on every focus loss, not just the first, so the window keeps this mode
         * after each focus change.
         */
        private int _softIntputMode;

        /**
         * @param softIntputMode - after the edit text loses focus, the window's soft input mode is set to this value
         */
        public HShowKeyboardOnStartupListener(int softIntputMode)
        {
            _softIntputMode = softIntputMode;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            // Only the focus-loss edge acts. The view's context must be an Activity, because the
            // cast throws ClassCastException for any other context.
            if (hasFocus == false)
            {
                // When an Activity is created, the focus is right on an EditText and the sip window will show up
                // which causes the activity to resize and form fields drifts up.
                // This is the default behavior of android.  But you can change this by calling
                // setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MODE...) to do the following:
                // WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                // WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                ((Activity)v.getContext()).getWindow().setSoftInputMode(_softIntputMode);
            }
        }
    }

    /**
     * Reports a click on an auto-complete clear control as onAutoCompleteTextViewClear with the
     * presenter id fixed at construction.
     */
    public static class HAutoCompleteTextViewClearListener implements View.OnClickListener
    {
        private final BaseView _baseView;
        private final IBasePresenter _presenter;
        private final int _presenterID;

        public HAutoCompleteTextViewClearListener(BaseView baseView, IBasePresenter presenter, int presenterID)
        {
            _baseView = baseView;
            _presenter = presenter;
            _presenterID = presenterID;
        }

        @Override
        public void onClick(View v)
        {
            // With no presenter the click is dropped and nothing is posted.
            if (_presenter != null)
            {
                // The presenter call is handed to BaseView.ThreadLock.postToBusiness wrapped in an
                // HPresenterRunnable, as in most listeners here, instead of being made inline on
                // the calling thread.
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
                {
                    @Override
                    public void runThis()
                    {
                        _presenter.onAutoCompleteTextViewClear(_presenterID);
                    }
                });
            }
        }
    }

    /**
     * Reports a search request from an AutoCompleteSearchFilter together with the text currently
     * typed in its inner AutoCompleteTextView.
     */
    public static class HAutoCompleteTextViewSearchListener implements View.OnClickListener
    {
        private final BaseView _baseView;
        private final IBasePresenter _presenter;
        private final int _presenterID;
        private final AutoCompleteSearchFilter _autoCompleteTextView;

        public HAutoCompleteTextViewSearchListener(BaseView baseView,
                                                   IBasePresenter presenter,
                                                   int presenterID,
                                                   AutoCompleteSearchFilter autoCompleteTextView)
        {
            _baseView = baseView;
            _presenter = presenter;
            _presenterID = presenterID;
            _autoCompleteTextView = autoCompleteTextView;
        }

        @Override
        public void onClick(View v)
        {
            if (_presenter != null)
            {
                // The text is read at click time, before posting, so the presenter gets the text
                // as it was when the button was pressed, even if the field changes before the
                // posted call runs.
                final String searchText = _autoCompleteTextView.getAutoCompleteTextView().getText().toString();
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
                {
                    @Override
                    public void runThis()
                    {
                        _presenter.onAutoCompleteTextViewSearch(_presenterID, searchText);
                    }
                });
            }
        }
    }

    /**
     * Handles a pick from the auto-complete drop-down: hides the keyboard, posts the selection and
     * then lets the control react through onSelect.
     */
    public static class HAutoCompleteTextViewItemListener implements AdapterView.OnItemClickListener
    {
        private final BaseView _baseView;
        private final IBasePresenter _presenter;
        private final int _presenterID;
        private final AutoCompleteSearchFilter _autoCompleteTextView;

        public HAutoCompleteTextViewItemListener(BaseView baseView,
                                                 IBasePresenter presenter,
                                                 int presenterID,
                                                 AutoCompleteSearchFilter autoCompleteTextView)
        {
            _baseView = baseView;
            _presenter = presenter;
            _presenterID = presenterID;
            _autoCompleteTextView = autoCompleteTextView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, final long id)
        {
            // All three steps depend on a presenter; with none, the keyboard stays up and onSelect
            // is not called either.
            if (_presenter != null)
            {
                // Hide the sip after a selection is made
                InputMethodManager imm = (InputMethodManager)_baseView.getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Uses the auto-complete control's window token, so the keyboard of the window
                // that holds that control is the one hidden.
                imm.hideSoftInputFromWindow(_autoCompleteTextView.getApplicationWindowToken(), 0);

                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
                {
                    @Override
                    public void runThis()
                    {
                        // The row view's tag is read when the runnable runs, not at click time,
                        // and must be an IViewHolder or the cast throws ClassCastException.
                        IViewHolder vh = (IViewHolder) view.getTag();
                        // id is the adapter's row id as delivered by AdapterView; the holder's own
                        // tag is passed as the selected object.
                        _presenter.onAutoCompleteTextViewSelect(_presenterID, id, vh.getTag());
                    }
                });

                // Called on the click's thread right after the post is handed off, without waiting
                // for the presenter call.
                _autoCompleteTextView.onSelect();
            }
        }
    }

    //ensures that the value entered in EditText is a number with at most the given number of decimal places.
    public static class DecimalFilter extends DigitsKeyListener
    {
        /**
         * Longest text accepted: five characters plus the decimal part. With 2 decimal places it
         * is 5 + 2 + 1 = 8; with 0 places it is 5, with no room for a decimal point.
         */
        private final int _maxLength;
        /**
         * Number of digits allowed after the '.', as returned by Utilities.rangeCheck for bounds 0
         * and 6.
         */
        private final int _digits;

        public DecimalFilter(int decimalPlaces)
        {
            // The parent filter therefore accepts digits and a decimal point but no sign, and it
            // runs first in filter().
            super(false, true); //unsigned, decimal point allowed
            _digits = Utilities.rangeCheck(decimalPlaces,0,6);

            //result is 5 + digits to the right + 1 for the decimal point (only when decimal places are allowed)
            _maxLength = 5 + ((_digits != 0)? (_digits + 1) : 0);
        }

        /**
         * Follows the InputFilter contract: it returns the text to insert in place of
         * source[start, end). Deletions pass through, input that would make the text too long or
         * give too many decimals becomes "", and otherwise a copy of the accepted slice is
         * returned.
         */
        @Override
        public CharSequence filter(
                CharSequence source,    // the character sequence from the input
                int start,              // the start position in 'source' for the range to check
                int end,                // the end position in 'source'
                Spanned dest,          // the spanned text that will be changed.
                int dstart,         // the start position in 'dest' for the range to check
                int dend)               // the end position in 'dest'
        {
            // let the DigitsKeyListener filter the input first
            CharSequence _source = super.filter(source, start, end, dest, dstart, dend);
            // DigitsKeyListener returns null when it keeps the input unchanged. Otherwise its
            // filtered replacement is used, and the range is reset to cover that whole
            // replacement.
            if (_source != null)
            {
                source = _source;
                start = 0;
                end = _source.length();
            }

            // Counts the digits that would follow the '.' after the insertion; it is compared with
            // _digits in both checks below.
            int digitsMaxLength;
            // Number of characters being inserted after the parent filter ran; 0 means text is
            // only being removed.
            int sourceLength = end - start;
            if (sourceLength == 0)                  // erasing
                return source;                     // keep original

            // This checks the length that stays outside the replaced range, before the insertion.
            // With _maxLength 8, an 8-character text takes no more input, while a 7-character text
            // (or an 8-character text with a selection to replace) still takes one more insertion.
            if (dest.length() - (dend - dstart) >= _maxLength)        // too long
                return "";

            // Looks only at dest before the insertion point; finding a '.' there means the new
            // characters land in the decimal part.
            int i = 0;
            while(i < dstart)
                if (dest.charAt(i++) == '.') //we already have a comma, figure out how many digits there are to the right
                {
                    // Counts every character after the found '.', including those after the
                    // insertion point and those in the replaced range. Example with 2 places: dest
                    // "12.3", inserting "4" at the end gives 4 - 3 = 1, plus 1 = 2, which is
                    // accepted; inserting "5" into "12.34" gives 3, which is rejected.
                    digitsMaxLength = dest.length() - i;
                    digitsMaxLength += sourceLength;
                    // Returns right here, so an insertion after an existing '.' never reaches the
                    // source scan below.
                    return (digitsMaxLength <= _digits)? new SpannableStringBuilder(source, start, end) : "";
                }

            // if the source contains a comma and there is no comma before it,
            // reject when the digits after the comma exceed the allowed decimal places
            i = start;
            // Set when the inserted text contains a '.'; i is then left one past that '.', so end
            // - i counts the inserted characters after it.
            boolean hasComma = false;
            while (i < end)
            {
                if (source.charAt(i++) == '.')
                {
                    hasComma = true;
                    break;
                }
            }
            if (hasComma)
            {
                // Decimal digits = characters of dest after the insertion point plus inserted
                // characters after the '.'. Example with 2 places: inserting "." into "1234" at
                // position 2 gives 2 + 0 = 2, so "12.34" is accepted; the same insert into "12345"
                // gives 3 and is rejected.
                digitsMaxLength = dest.length() - dend;
                digitsMaxLength += end - i;
                if (digitsMaxLength > _digits)
                    return "";
            }

            // A plain copy of the accepted slice, returned in place of the original source range.
            return new SpannableStringBuilder(source, start, end);
        }
    }

    /**
     * Reports a tab switch to the presenter; every tab id of the TabHost must be a decimal integer
     * string.
     */
    static class TabChangedListener implements TabHost.OnTabChangeListener
    {
        /**
         * The presenter is fixed at construction and guards each tab change.
         */
        private final IBasePresenter _presenter;
        BaseView _baseView;
        private final int _tabHostPresenterId;

        public TabChangedListener(BaseView baseView,
                                  IResourceLookup resourceLookup,
                                  IBasePresenter presenter,
                                  int tabHostPresenterId)
        {
            _baseView = baseView;
            _presenter = presenter;
            _tabHostPresenterId = tabHostPresenterId;
        }

        @Override
        public void onTabChanged(final String tabid)
        {
            if (_presenter != null)
            {
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
                                          {
                                              @Override
                                              public void runThis()
                                              {
                                                  // The tab id is parsed with Integer.valueOf when the
                                                  // runnable runs; an id that is not numeric throws
                                                  // NumberFormatException there rather than in the
                                                  // listener.
                                                  _presenter.onTabChanged(_tabHostPresenterId, Integer.valueOf(tabid));
                                              }
                                          }
                );
            }
        }

    }

    /**
     * Reports a drop-down item click as onDropDownItemClick with the row's view holder tag. When
     * the owning view is an AutoCompleteTextView it also validates its text and drops focus.
     */
    static class DropDownItemClickListener implements AdapterView.OnItemClickListener
    {
        private final View _view;
        /**
         * Used only to hide the keyboard for the AutoCompleteTextView case.
         */
        private final IInputMethodsAPI _sipApi;
        private final IBaseView _baseView;
        private final IBasePresenter _presenter;
        private final int _presenterID;


        public DropDownItemClickListener(View view,
                                         IInputMethodsAPI sipApi,
                                         IBaseView baseView,
                                         IBasePresenter presenter,
                                         int presenterID)
        {
            _view = view;
            _sipApi = sipApi;
            _baseView = baseView;
            _presenter = presenter;
            _presenterID = presenterID;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            if (_presenter != null)
            {
                // Read on the click's thread before anything else; the clicked row's tag must be
                // an IViewHolder.
                final IViewHolder viewHolder = (IViewHolder) view.getTag();
                // Runs before posting, so validation, hiding the keyboard and clearing focus
                // happen right away on the calling thread.
                clearFocusIfAutoCompleteTextView();

                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
                                          {
                                              @Override
                                              public void runThis()
                                              {
                                                  _presenter.onDropDownItemClick(_presenterID, viewHolder.getTag());
                                              }
                                          }
                );
            }
        }

        // When the view is an AutoCompleteTextView: validate its text, hide the sip and clear its focus
        private void clearFocusIfAutoCompleteTextView()
        {
            // Any other kind of view is left untouched: no validation, keyboard hiding or focus
            // change.
            if (_view instanceof AutoCompleteTextView)
            {
                // Validation needs the IEditTextInput custom validator as well, so a plain
                // AutoCompleteTextView skips it but is still unfocused.
                if (_view instanceof IEditTextInput)
                {
                    AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) _view;
                    // Validates against the current text, with the nearest enclosing
                    // TextInputLayout looked up through UIUtilities.getFirstParentByType.
                    EditTextHelper.validateText(
                            ((IEditTextInput)_view).getCustomValidator(),
                            autoCompleteTextView,
                            UIUtilities.getFirstParentByType(_view, TextInputLayout.class),
                            autoCompleteTextView.getText().toString());
                }

                // The keyboard is hidden before focus is cleared, through the IInputMethodsAPI
                // passed in.
                _sipApi.hideSip(_view);
                _view.clearFocus();
            }
        }
    }

    /*package*/
    static class DropDownListListener implements AdapterView.OnItemSelectedListener, IIgnoreNext
    {
        /**
         * The reported text is taken from this list at the raw spinner position. This list and
         * _adapter are read again only in the failure dump.
         */
        final private List<String> _list;
        final private int _id;
        /**
         * Copied from the base view at construction; the guard in onItemSelected reads the view's
         * current presenter instead.
         */
        IBasePresenter _presenter;
        /**
         * Starting true swallows the first onItemSelected, which a Spinner delivers on its own
         * when it is first laid out; after that each selection is reported until ignoreNext(true)
         * is called again.
         */
        boolean _ignoreNext = true;    // default if true, want to explicitly set that we want to handle selections
        BaseView _baseView;
        private final ArrayAdapter<String> _adapter;


        public DropDownListListener(BaseView baseView,
                                    ArrayAdapter<String> adapter,
                                    int id,
                                    List<String> list,
                                    boolean isEnabled)
        {
            _baseView = baseView;
            if (baseView != null) _presenter = baseView._presenter;
            _id = id;
            _list = list;
            _adapter = adapter;
        }

        @Override
        public void onItemSelected( AdapterView<?> parent, View view, int pos, final long id )
        {
            try
            {
                // Returns before the flag is touched, so a pending ignore stays pending while the
                // view has no presenter.
                if (_baseView._presenter == null)
                    return;

                if ( _ignoreNext )
                {
                    // One-shot: only this single callback is dropped.
                    _ignoreNext = false;
                }
                else
                {
                    // The text uses pos directly, but the reported position is pos - 1. For
                    // example, pos 3 sends _list.get(3) with position 2, and pos 0 sends position
                    // -1.
                    final String text = _list.get(pos);
                    final int position = pos - 1;

                    // The selection is stored in the view's spinner holder under this id before
                    // the presenter call is posted.
                    _baseView._spinnerHolder.addSpinnerSelection(_id, position);
                    BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
                    {
                        @Override
                        public void runThis()
                        {
                            _presenter.onDropDownItemSelected(position, _id, text, id);
                        }
                    });
                }
            }
            catch (IndexOutOfBoundsException ex)
            {
                // Logs the list and adapter contents before rethrowing, so the original exception
                // still goes up to the caller.
                logSpinnerStateForException(pos);
                throw ex;
            }
        }

        /**
         * Builds a multi-line dump of the flag, the failing position and every list and adapter
         * entry, and logs it as one error entry.
         */
        private void logSpinnerStateForException(int position)
        {
            StringBuilder sb = new StringBuilder();
            sb.append("** Selected Index Is Outside List's Range **\n");
            sb.append("Begin Dump Of Spinner List & Adapter Data\n");
            sb.append(String.format("_ignoreNext = %s\n", String.valueOf(_ignoreNext)));
            sb.append(String.format("Spinner Position = %d\n", position));
            sb.append(String.format("List Count Is = %d\n", _list.size()));

            // Lists every entry with its index, so an index that is out of range can be compared
            // with the list's actual size.
            for (int idx = 0; idx < _list.size(); idx++)
            {
                sb.append(String.format("List Value At Position %d = %s\n", idx, _list.get(idx)));
            }

            sb.append(String.format("Adapter Count Is = %d\n", _adapter.getCount()));

            // The adapter is dumped as well, so a list and adapter that differ in size show up
            // side by side.
            for (int idx = 0; idx < _adapter.getCount(); idx++)
            {
                sb.append(String.format("Adapter Value At Position %d = %s\n", idx, _adapter.getItem(idx)));
            }

            sb.append("End Dump Of Spinner List & Adapter Data\n");

            Logger.error("BVListeners.onItemSelected", sb.toString());
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0)
        {
        }

        /**
         * Callers set this just before changing the selection from code, so that the callback
         * triggered by the change is not reported back.
         */
        @Override
        public void ignoreNext( boolean ignore )
        {
            _ignoreNext = ignore;
        }

        @Override
        public boolean isNextIgnored()
        {
            return _ignoreNext;
        }
    }

    /**
     * One instance serves a list view's row clicks, row long clicks and clicks on buttons inside
     * rows, mapping each to the matching presenter call.
     */
    public static class ListItemListener implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, View.OnClickListener
    {
        /**
         * Copied from the base view at construction; it guards onItemClick and is passed to each
         * HPresenterRunnable.
         */
        IBasePresenter _p;
        private final BaseView _baseView;

        public ListItemListener(BaseView baseView)
        {
            this._baseView = baseView;
            if ( baseView != null ) _p = baseView._presenter;
        }

        @Override
        public void onItemClick(AdapterView<?> l, View rowView, int lvRowid, long itemViewType)
        {
            if ( _p != null )
            {
                // A row whose tag is the "Loading..." literal itself is ignored; the check
                // compares references with ==.
                final Object rowTag = rowView.getTag();
                if (rowTag == "Loading...")
                    return;

                // The list view's resource id is mapped to the presenter's id for that list.
                final int lvPresenterId = _baseView.getIdFromResourceID(l.getId());
                final int position = lvRowid;
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _p)
                {
                    public void runThis()
                    {
                        // _presenter here resolves to the HPresenterRunnable member, since this
                        // class declares only _p.
                        _presenter.onListItemClick(lvPresenterId, position, rowTag);
                    }
                });
            }
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> l, View rowView, int lvRowid, long itemViewType)
        {
            // The guard reads the base view's current presenter rather than _p.
            if (_baseView._presenter != null)
            {
                final Object rowTag = rowView.getTag();
                if (rowTag == "Loading...")
                    return true;

                // Same id mapping as a normal click; the long-click callback's id argument is
                // passed on as the type value.
                final int lvPresenterId = _baseView.getIdFromResourceID(l.getId());
                final int position = lvRowid;
                final long type = itemViewType;
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _p)
                {
                    public void runThis()
                    {
                        _presenter.onListItemLongClick(lvPresenterId, position, rowTag, type);
                    }
                });
            }
            // Always true, so the long click counts as consumed even when nothing is posted.
            return true;
        }

        @Override
        public void onClick(View view)
        {
            // A null view is ignored without logging.
            if (view == null)
                return;

            // A button inside a row carries its row view as its tag; the row view in turn carries
            // the list id and position tags set by HBaseAdapter.
            View rowView = (View) view.getTag();
            if (rowView == null)
            {
                Logger.error("BVListeners", "RowView is null");
                return;
            }

            final Object rowTag = rowView.getTag();
            if (rowTag == "Loading...")
                return;

            // The list id is taken from the tag as is, without going through getIdFromResourceID,
            // unlike the button id below.
            final Integer lvPresenterId = (Integer) rowView.getTag(HBaseAdapter.TAG_LISTVIEW_ID);
            final Integer position = (Integer) rowView.getTag(HBaseAdapter.TAG_ROW_POSITION);
            // Both tags are required; if either is missing the click is logged and dropped.
            if(lvPresenterId==null || position==null)
            {
                Logger.error("BVListeners", "listviewid or position is null");
                return;
            }

            // The clicked button's own resource id is mapped to a presenter id, so the presenter
            // can tell which button in the row was pressed.
            final Integer buttonID = _baseView.getIdFromResourceID(view.getId());
            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _p)
            {
                public void runThis()
                {
                    _presenter.onListItemButtonClick(lvPresenterId, position,
                                                     rowTag,
                                                     buttonID);
                }
            });
        }
    }

    /**
     * Reports a choice from a list row's overflow popup menu, with the row's position, optional
     * child position, tag and the menu item's presenter id.
     */
    public static class ListRowOnOverflowMenuItemClickListener implements PopupMenu.OnMenuItemClickListener
    {
        private final String LOG_TAG = getClass().getSimpleName();
        private final IBaseView _baseView;
        private final IBasePresenter _presenter;
        private final IResourceLookup _resourceLookup;
        private final int _recyclerViewPresenterID;
        /**
         * The row view that opened the menu; its tags are read when an item is chosen, not when
         * the listener is built.
         */
        private final View _rowView;

        public ListRowOnOverflowMenuItemClickListener(IBaseView baseView, IBasePresenter presenter, IResourceLookup resourceLookup,
                                                      int recyclerViewPresenterID, View rowView)
        {
            _baseView = baseView;
            _presenter = presenter;
            _resourceLookup = resourceLookup;
            _recyclerViewPresenterID = recyclerViewPresenterID;
            _rowView = rowView;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem)
        {
            final Object rowTag = _rowView.getTag();

            final Integer first = (Integer) _rowView.getTag(R.id.TAG_ROW_CHILD_POSITION);
            // With a child position present, the row position is read from R.id.TAG_ROW_POSITION;
            // otherwise it is read from HBaseAdapter.TAG_ROW_POSITION.
            Integer tag = first == null ? HBaseAdapter.TAG_ROW_POSITION : R.id.TAG_ROW_POSITION;

            final Integer second = (Integer) _rowView.getTag(tag);
            // A missing row position is reported through Logger.errorThrowInDebug, and the method
            // returns false so the menu click is not marked handled.
            if (second == null)
            {
                Logger.errorThrowInDebug(LOG_TAG, new InvalidObjectException("TAG_ROW_POSITION is null. Call rowViewChild.setTag(TAG_ROW_POSITION, position) in ViewlessListHelper.onBindViewHolder()"));
                return false;
            }

            // The menu item's resource id is mapped to the presenter's id for that item.
            final int menuItemPresenterID = _resourceLookup.getIdFromResourceID(menuItem.getItemId());

            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
            {
                public void runThis()
                {
                    // first is the child position and second the row position; the child-aware
                    // overload is used only when a child position was tagged.
                    if (first != null)
                           _presenter.onListItemOptionMenuSelected(_recyclerViewPresenterID, second, first, rowTag, menuItemPresenterID);
                       else
                           _presenter.onListItemOptionMenuSelected(_recyclerViewPresenterID, second, rowTag, menuItemPresenterID);
                }
            });

            // True marks the menu click as handled once the presenter call has been posted.
            return true;
        }
    }

    /**
     * Reports a chip selection inside a list row, and can keep the checked chip disabled so the
     * user cannot uncheck it.
     */
    public static class ListRowChipGroupOnCheckChangedListener implements ChipGroup.OnCheckedChangeListener, IIgnoreNext
    {
        private final String LOG_TAG = getClass().getSimpleName();

        private final IBaseView _baseView;
        private final IBasePresenter _presenter;
        private final IResourceLookup _resourceLookup;
        private final int _recyclerViewPresenterID;
        private final int _chipGroupPresenterId;

        /**
         * One-shot flag, false by default, so the first change is reported unless ignoreNext(true)
         * was called.
         */
        private boolean _ignoreNext = false;

        public ListRowChipGroupOnCheckChangedListener(IBaseView baseView, IBasePresenter presenter,
                                                      IResourceLookup resourceLookup,
                                                      int recyclerViewPresenterID, int chipGroupPresenterId)
        {
            _baseView = baseView;
            _presenter = presenter;
            _resourceLookup = resourceLookup;
            _recyclerViewPresenterID = recyclerViewPresenterID;
            _chipGroupPresenterId = chipGroupPresenterId;
        }

        @Override
        public void onCheckedChanged(ChipGroup group, int checkedId)
        {
            //Disable the checked chip so it cannot be cleared.
            if(group instanceof HChipGroup && ((HChipGroup)group).getPreventClearChip())
            {
                // Runs before the ignore check, so enable states also follow selections made from
                // code that are not reported.
                setChipsEnableState(group, checkedId);
            }

            //Skip call to presenter when the ChipGroup value is changing programmatically (ignore next call).
            if (_ignoreNext)
            {
                // Consumes the flag and skips reporting for this one change only.
                _ignoreNext = false;
                return;
            }

            // The group's plain tag is the row tag; position tags are read from the group itself,
            // not from the checked chip.
            final Object rowTag = group.getTag();
            final Integer first = (Integer) group.getTag(R.id.TAG_ROW_CHILD_POSITION);
            Integer tag = first == null ? HBaseAdapter.TAG_ROW_POSITION : R.id.TAG_ROW_POSITION;

            final Integer second = (Integer) group.getTag(tag);
            if (second == null)
            {
                // Without a row position the change is logged through Logger.errorThrowInDebug and
                // nothing is posted.
                Logger.errorThrowInDebug(LOG_TAG, new InvalidObjectException("TAG_ROW_POSITION is null. Call rowViewChild.setTag(TAG_ROW_POSITION, position) in ViewlessListHelper.onBindViewHolder()"));
                return;
            }

            // The checked chip's resource id is mapped to a presenter id before posting.
            final int chipId = _resourceLookup.getIdFromResourceID(checkedId);

            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
            {
                public void runThis()
                {
                    if (first != null)
                           _presenter.onListItemChipGroupCheckChange(_recyclerViewPresenterID, second, first, rowTag, _chipGroupPresenterId, chipId);
                       else
                           _presenter.onListItemChipGroupCheckChange(_recyclerViewPresenterID, second, rowTag, _chipGroupPresenterId, chipId);
                }
            });
        }

        /**
         * Disables the chip whose id equals checkedId and enables every other Chip child. If
         * checkedId matches no chip (View.NO_ID, for example) all chips become enabled; children
         * that are not Chips are skipped.
         */
        private void setChipsEnableState(ChipGroup group, int checkedId)
        {
            for (int i = 0; i < group.getChildCount(); i++)
            {
                final View chip = group.getChildAt(i);
                if(chip instanceof Chip)
                {
                    chip.setEnabled(chip.getId() != checkedId);
                }
            }
        }

        @Override
        public void ignoreNext(boolean ignore)
        {
            _ignoreNext = ignore;
        }

        @Override
        public boolean isNextIgnored()
        {
            return _ignoreNext;
        }
    }

    /**
     * Reports a checkbox or switch change inside a list row, with the row's position, optional
     * child position, row tag and the button's presenter id.
     */
    public static class ListRowOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener, IIgnoreNext
    {
        private final String LOG_TAG = getClass().getSimpleName();

        /**
         * Tags are read from this view, stored at construction, not from the buttonView passed to
         * the callback.
         */
        private final CompoundButton _compoundButtonView;
        private final IBaseView _baseView;
        private final IBasePresenter _presenter;
        private final int _compoundButtonViewPresenterID;
        private final int _listViewPresenterID;

        private boolean _ignoreNext = false;

        public ListRowOnCheckedChangeListener(CompoundButton compoundButtonView, IBaseView baseView, IBasePresenter presenter,
                                              int compoundButtonViewPresenterID, int listViewPresenterID)
        {
            _compoundButtonView = compoundButtonView;
            _baseView = baseView;
            _presenter = presenter;
            _compoundButtonViewPresenterID = compoundButtonViewPresenterID;
            _listViewPresenterID = listViewPresenterID;
        }

        public void onCheckedChanged(CompoundButton buttonView, final boolean fIsChecked)
        {
            // Checked before the presenter guard, so the flag is consumed even when there is no
            // presenter.
            if (_ignoreNext)
            {
                _ignoreNext = false;
                return;
            }

            if (_presenter == null)
                return;

            // The button's plain tag is passed as the row tag; the position tags follow the same
            // child or flat layout as the other row listeners.
            final Object rowTag = _compoundButtonView.getTag();

            final Integer first = (Integer) _compoundButtonView.getTag(R.id.TAG_ROW_CHILD_POSITION);
            Integer tag = first == null ? HBaseAdapter.TAG_ROW_POSITION : R.id.TAG_ROW_POSITION;

            final Integer second = (Integer) _compoundButtonView.getTag(tag);
            if (second == null)
            {
                Logger.errorThrowInDebug(LOG_TAG, new InvalidObjectException("TAG_ROW_POSITION is null. Call rowViewChild.setTag(TAG_ROW_POSITION, position) in ViewlessListHelper.onBindViewHolder()"));
                return;
            }

            // The checked state is captured in the final parameter, so the presenter gets the
            // value from this callback.
            HPresenterRunnable runnable = new HPresenterRunnable(_baseView, _presenter)
            {
                public void runThis()
                {
                    if (first != null)
                        _presenter.onListItemCheckChange(_listViewPresenterID, second, first, rowTag, _compoundButtonViewPresenterID, fIsChecked);
                    else
                        _presenter.onListItemCheckChange(_listViewPresenterID, second, rowTag, _compoundButtonViewPresenterID, fIsChecked);
                }
            };

            BaseView.ThreadLock.postToBusiness(runnable);
        }

        @Override
        public void ignoreNext(boolean ignore)
        {
            _ignoreNext = ignore;
        }

        @Override
        public boolean isNextIgnored()
        {
            return _ignoreNext;
        }
    }

    /**
     * Reports focus gained or lost by an edit text in a list row to the presenter, with the row's
     * positions and tag.
     */
    public static class ListRowEditTextFocusChangeListener implements View.OnFocusChangeListener, IIgnoreNext
    {
        private final String LOG_TAG = getClass().getSimpleName();
        private final IBasePresenter _presenter;
        private final int _editTextPresenterId;
        private final int _recyclerViewPresenterId;
        /**
         * Defaults to false, so focus changes are reported until ignoreNext(true) is called.
         */
        private boolean _ignoreNext;

        public ListRowEditTextFocusChangeListener(IBasePresenter presenter,
                                                  int recyclerViewPresenterId,
                                                  int editTextPresenterId)
        {
            _presenter = presenter;
            _editTextPresenterId = editTextPresenterId;
            _recyclerViewPresenterId = recyclerViewPresenterId;
        }

        @Override
        public void onFocusChange(final View view, final boolean b)
        {
            // Swallows exactly one focus change, whether it is a gain or a loss.
            if (_ignoreNext)
            {
                _ignoreNext = false;
                return;
            }

            // The focused view itself carries the row tag and the position tags.
            final Object rowTag = view.getTag();

            final Integer first = (Integer) view.getTag(R.id.TAG_ROW_CHILD_POSITION);
            Integer tag = first == null ? HBaseAdapter.TAG_ROW_POSITION : R.id.TAG_ROW_POSITION;

            final Integer second = (Integer) view.getTag(tag);
            if (second == null)
            {
                Logger.errorThrowInDebug(LOG_TAG, new InvalidObjectException("TAG_ROW_POSITION is null. Call rowViewChild.setTag(TAG_ROW_POSITION, position) in ViewlessListHelper.onBindViewHolder()"));
                return;
            }

            // Posts a plain lambda rather than an HPresenterRunnable; b is the new focus state
            // (true when focus was gained).
            BaseView.ThreadLock.postToBusiness(() ->
            {
                if (first != null)
                    _presenter.onListItemEditTextFocusChange(_recyclerViewPresenterId, second, first, rowTag, _editTextPresenterId, b);
                else
                    _presenter.onListItemEditTextFocusChange(_recyclerViewPresenterId, second, rowTag, _editTextPresenterId, b);
            });
        }

        @Override
        public void ignoreNext(boolean ignore)
        {
            _ignoreNext = ignore;
        }

        @Override
        public boolean isNextIgnored()
        {
            return _ignoreNext;
        }
    }

    /**
     * Reuses EditorActionListener's action routing, but sends SEARCH, SEND, GO and
     * non-auto-complete DONE actions with the row's positions and tag.
     */
    public static class ListRowEditorActionListener extends EditorActionListener
    {
        private final String LOG_TAG = getClass().getSimpleName();
        private final EditText _editTextView;
        private final int _listViewPresenterID;

        public ListRowEditorActionListener(EditText editTextView, IBaseView baseView, IBasePresenter presenter,
                                           int editTextPresenterID, int listViewPresenterID)
        {
            super(baseView, presenter, editTextPresenterID);
            _editTextView = editTextView;
            _listViewPresenterID = listViewPresenterID;
        }

        /**
         * Replaces the base onIMEAction only. DONE on an AutoCompleteTextView still goes to the
         * base class's auto-complete search, and NEXT still moves focus.
         */
        @Override
        protected void onIMEAction(final String text)
        {
            // Tags come from the edit text stored at construction, not from the view passed to
            // onEditorAction.
            final Object rowTag = _editTextView.getTag();
            final Integer first = (Integer) _editTextView.getTag(R.id.TAG_ROW_CHILD_POSITION);
            Integer tag = first == null ? HBaseAdapter.TAG_ROW_POSITION : R.id.TAG_ROW_POSITION;

            final Integer second = (Integer) _editTextView.getTag(tag);
            if (second == null)
            {
                Logger.errorThrowInDebug(LOG_TAG, new InvalidObjectException("TAG_ROW_POSITION is null. Call rowViewChild.setTag(TAG_ROW_POSITION, position) in ViewlessListHelper.onBindViewHolder()"));
                return;
            }

            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
            {
                public void runThis()
                {
                    if (first != null)
                        _presenter.onListItemEditTextIMEAction(_listViewPresenterID, second, first, rowTag, _editTextPresenterID, text);
                    else
                        _presenter.onListItemEditTextIMEAction(_listViewPresenterID, second, rowTag, _editTextPresenterID, text);
                }
            });
        }
    }

    /**
     * Reports each text change of an edit text in a list row, with the row's positions, row tag
     * and the edit text's presenter id.
     */
    public static class ListRowEditTextWatcher implements HEditTextWatcherChangedRunnable
    {
        private final String LOG_TAG = getClass().getSimpleName();
        private final EditText _editTextView;
        protected final IBaseView _baseView;
        private final IBasePresenter _presenter;
        private final int _editTextPresenterID;
        private final int _listViewPresenterID;

        public ListRowEditTextWatcher(EditText editTextView, IBaseView baseView, IBasePresenter presenter,
                                      int editTextPresenterID, int listViewPresenterID)
        {
            _editTextView = editTextView;
            _baseView = baseView;
            _presenter = presenter;
            _editTextPresenterID = editTextPresenterID;
            _listViewPresenterID = listViewPresenterID;
        }

        /**
         * Only the full new text is passed on; start, before and count are not used.
         */
        @Override
        public void onTextChanged(final String text, int start, int before, int count)
        {
            // Row tags are read on every change, so a recycled row reports the position that was
            // last bound to it.
            final Object rowTag = _editTextView.getTag();
            final Integer first = (Integer) _editTextView.getTag(R.id.TAG_ROW_CHILD_POSITION);
            Integer tag = first == null ? HBaseAdapter.TAG_ROW_POSITION : R.id.TAG_ROW_POSITION;

            final Integer second = (Integer) _editTextView.getTag(tag);
            if (second == null)
            {
                Logger.errorThrowInDebug(LOG_TAG, new InvalidObjectException("TAG_ROW_POSITION is null. Call rowViewChild.setTag(TAG_ROW_POSITION, position) in ViewlessListHelper.onBindViewHolder()"));
                return;
            }

            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
            {
                @Override
                public void runThis()
                {
                    if (first != null)
                        _presenter.onListItemEditTextChange(_listViewPresenterID, second, first, rowTag, _editTextPresenterID, text);
                    else
                        _presenter.onListItemEditTextChange(_listViewPresenterID, second, rowTag, _editTextPresenterID, text);
                }
            });
        }
    }

    /**
     * Click listener for a view inside a RecyclerView row. The clicked view's tag holds the row view.
     */
    public static class RecyclerViewItemViewClickListener implements View.OnClickListener
    {
        /**
         * Tag used for the errors logged when a clicked view lacks its row view or position tags.
         */
        private final String LOG_TAG = getClass().getSimpleName();

        private BaseView _baseView;
        private IBasePresenter _presenter;
        private final int _recylcerViewPresenterID;

        /**
         * Rejects a null view or presenter and ids that are not positive by throwing
         * InvalidParameterException; only the presenter id for the recycler view is stored.
         */
        public RecyclerViewItemViewClickListener(BaseView bv, IBasePresenter presenter, int recylcerViewPresenterID, int recyclerViewResourceID)
        {
            if (bv == null)
                throw new InvalidParameterException("bv cannot be null");

            if (presenter == null)
                throw new InvalidParameterException("presenter cannot be null");

            if (recylcerViewPresenterID <= 0)
                throw new InvalidParameterException("recyclerViewPresenterID must be greater than 0 ");

            if (recyclerViewResourceID <= 0)
                throw new InvalidParameterException("recyclerViewResourceID must be greater than 0 ");

            this._baseView = bv;
            this._presenter = presenter;
            this._recylcerViewPresenterID = recylcerViewPresenterID;
        }

        @Override
        public void onClick(View rowView)
        {
            // The parameter is the clicked child view inside the row, despite its name.
            if (rowView == null)
                return;

            // The clicked child's tag must hold its row view; the item tag and the position tags
            // are all read from that row view.
            View first = (View) rowView.getTag();

            if (first == null)
            {
                Logger.errorThrowInDebug(LOG_TAG, new InvalidObjectException("RowView is null. Call rowViewChild.setTag(rowView) in ViewlessListHelper.setIsClickable()"));
                return;
            }

            final Object item = first.getTag();

            // A row whose tag is the "Loading..." literal itself, compared by reference, is
            // ignored.
            if (item == "Loading...")
                return;

            // Same layout as the other row listeners: a child position selects
            // R.id.TAG_ROW_POSITION, otherwise HBaseAdapter.TAG_ROW_POSITION is used.
            Integer childPosition = (Integer) first.getTag(R.id.TAG_ROW_CHILD_POSITION);
            Integer tag = childPosition == null ? HBaseAdapter.TAG_ROW_POSITION : R.id.TAG_ROW_POSITION;

            Object positionTag = first.getTag(tag);
            if (positionTag == null)
            {
                Logger.errorThrowInDebug(LOG_TAG, new InvalidObjectException("Position cannot be null. Call rowView.setTag(HBaseAdapter.TAG_ROW_POSITION) in RecyclerViewAdapter.onBindView"));
                return;
            }

            final Integer position = (Integer) positionTag;
            // The clicked child's resource id, mapped through the base view, tells the presenter
            // which control in the row was pressed.
            final Integer buttonID = _baseView.getIdFromResourceID(rowView.getId());
            final Integer second = childPosition;
            // A split button also reports which of its values is selected; any other view uses the
            // plain button call.
            if (rowView instanceof HSplitButton)
            {
                HSplitButton sb = (HSplitButton) rowView;
                final Integer selectedSplitButtonId = sb.getSelectedValue();
                callSplitButtonListener(second, position, buttonID, item, selectedSplitButtonId);
            }
            else
            {
                callButtonListener(second, position, buttonID, item);
            }
        }

        /**
         * Posts onListItemSplitButtonClick, choosing the child-aware overload when a child
         * position exists.
         */
        private void callSplitButtonListener(final Integer childPosition, final Integer position, final Integer buttonID, final Object itemId, final Integer selectedSplitButtonId)
        {
            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
            {
                public void runThis()
                {
                    if (childPosition != null)
                        _presenter.onListItemSplitButtonClick(_recylcerViewPresenterID, position, childPosition, itemId, buttonID, selectedSplitButtonId);
                    else
                        _presenter.onListItemSplitButtonClick(_recylcerViewPresenterID, position, itemId, buttonID, selectedSplitButtonId);
                }
            });
        }

        /**
         * Posts onListItemButtonClick, choosing the child-aware overload when a child position
         * exists.
         */
        private void callButtonListener(final Integer childPosition, final Integer position, final Integer buttonID, final Object itemId)
        {
            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
            {
                public void runThis()
                {
                    if (childPosition != null)
                        _presenter.onListItemButtonClick(_recylcerViewPresenterID, position, childPosition, itemId, buttonID);
                    else
                        _presenter.onListItemButtonClick(_recylcerViewPresenterID, position, itemId, buttonID);
                }
            });
        }
    }

    /**
     * Click and long click listener for a RecyclerView row. The view that is passed in to onClick will be the entire row view.
     */
    public static class RecyclerViewItemClickListener implements View.OnClickListener, View.OnLongClickListener
    {
        /**
         * Strong references to the view and presenter, kept for the listener's lifetime.
         */
        private BaseView _baseView;
        private IBasePresenter _presenter;
        private final int _recylcerViewPresenterID;

        /**
         * Same checks as RecyclerViewItemViewClickListener; a null argument or an id that is not
         * positive throws InvalidParameterException.
         */
        public RecyclerViewItemClickListener(BaseView bv, IBasePresenter presenter, int recylcerViewPresenterID, int recyclerViewResourceID)
        {
            if (bv == null)
                throw new InvalidParameterException("bv cannot be null");

            if (presenter == null)
                throw new InvalidParameterException("presenter cannot be null");

            if (recylcerViewPresenterID <= 0)
                throw new InvalidParameterException("recyclerViewPresenterID must be greater than 0 ");

            if (recyclerViewResourceID <= 0)
                throw new InvalidParameterException("recyclerViewResourceID must be greater than 0 ");

            this._baseView = bv;
            this._presenter = presenter;
            this._recylcerViewPresenterID = recylcerViewPresenterID;
        }

        @Override
        public void onClick(View v)
        {
            if (v == null)
            {
                return;
            }

            // Here the clicked view is the row itself, so its tag is the item passed to the
            // presenter.
            final Object item = v.getTag();
            if (item == "Loading...")
                return;

            // With a child position present, the row position is read from R.id.TAG_ROW_POSITION;
            // otherwise from HBaseAdapter.TAG_ROW_POSITION.
            final Integer childPosition = (Integer) v.getTag(R.id.TAG_ROW_CHILD_POSITION);
            Integer tag = childPosition == null ? HBaseAdapter.TAG_ROW_POSITION : R.id.TAG_ROW_POSITION;

            // Unlike the row-child listener, there is no null check here; a missing tag is posted
            // as a null position.
            final Integer position = (Integer) v.getTag(tag);

            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
            {
                public void runThis()
                {
                    if (childPosition != null)
                        _presenter.onListItemClick(_recylcerViewPresenterID, position, childPosition, item);
                    else
                        _presenter.onListItemClick(_recylcerViewPresenterID, position, item);
                }
            });
        }

        @Override
        public boolean onLongClick(View v)
        {
            // Returns true even for a null view, so the long click counts as consumed.
            if (v == null)
            {
                return true;
            }

            final Object item = v.getTag();

            if (item == "Loading...")
                return true;

            final Integer childPosition = (Integer) v.getTag(R.id.TAG_ROW_CHILD_POSITION);

            Integer tag = childPosition == null ? HBaseAdapter.TAG_ROW_POSITION : R.id.TAG_ROW_POSITION;
            final Integer position = (Integer) v.getTag(tag);

            // Uses the same child-aware or flat overload choice as onClick, but calls
            // onListItemLongClick.
            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
            {
                public void runThis()
                {
                    if (childPosition != null)
                        _presenter.onListItemLongClick(_recylcerViewPresenterID, position, childPosition, item);
                    else
                        _presenter.onListItemLongClick(_recylcerViewPresenterID, position, item);
                }
            });
            // True consumes the long click, including the "Loading..." case handled above.
            return true;
        }
    }

    /*package*/
    static class ExpandableListener implements ExpandableListView.OnChildClickListener,
            ExpandableListView.OnGroupClickListener,
            AdapterView.OnItemLongClickListener,
            ExpandableListView.OnGroupExpandListener,
            ExpandableListView.OnGroupCollapseListener
    {
        /**
         * setListView must be called before any callback fires, because every handler reads this
         * list's id and the long-click handler decodes positions with it.
         */
        private ExpandableListView _lv;
        /**
         * Copied from the base view at construction; null makes the click, expand and collapse
         * handlers do nothing.
         */
        IBasePresenter _p;
        private final BaseView _baseView;

        public ExpandableListener(BaseView baseView)
        {
            this._baseView = baseView;
            if (baseView != null)
                _p = baseView._presenter;
        }

        public void setListView(ExpandableListView lv)
        {
            _lv = lv;
        }

        /**
         * Reports a child row click as (list id, group, child, item).
         */
        public boolean onChildClick(ExpandableListView parent, View v, int groupPos, int childPos, long id)
        {
            if (_p != null)
            {
                final Object item = v.getTag();
                if (item == "Loading...")
                    return true;

                final int lvPresenterId = _baseView.getIdFromResourceID(_lv.getId());
                final int groupPosition = groupPos;
                final int childPosition = childPos;
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _p)
                {
                    public void runThis()
                    {
                        _presenter.onListItemClick(lvPresenterId, groupPosition, childPosition, item);
                    }
                });
                // True consumes the child click when a presenter exists; false leaves it to the
                // list's default handling.
                return true;
            }
            else
            {
                return false;
            }
        }

        /**
         * Long clicks arrive with a flat list position, which is turned into a group position and
         * a child position below.
         */
        public boolean onItemLongClick(AdapterView<?> parent, View v, int flatPos, long id)
        {
            final Object item = v.getTag();
            if (item == "Loading...")
                return true;

            // getExpandableListPosition packs the flat position into a long that holds its type,
            // group and child.
            long pos = _lv.getExpandableListPosition(flatPos);
            final int type = ExpandableListView.getPackedPositionType(pos);
            final int groupPos = ExpandableListView.getPackedPositionGroup(pos);
            final int childPos = ExpandableListView.getPackedPositionChild(pos);
            final int lvPresenterId = _baseView.getIdFromResourceID(_lv.getId());
            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _p)
            {
                public void runThis()
                {
                    // A child long click sends (group, child, item). A group long click sends
                    // (group, item, 0L). A position of any other type posts a runnable that calls
                    // nothing.
                    if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD)//1
                    {
                        _presenter.onListItemLongClick(lvPresenterId, groupPos, childPos, item);
                    }
                    else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP)//0
                    {
                        _presenter.onListItemLongClick(lvPresenterId, groupPos, item, 0L);
                    }
                }
            });

            // Always true, so the long click is consumed even when nothing is reported.
            return true;
        }

        /**
         * Reports a group header click as (list id, group, item).
         */
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPos, long id)
        {
            if (_p != null)
            {
                final Object item = v.getTag();

                if (item == "Loading...")
                    return true;

                final int lvPresenterId = _baseView.getIdFromResourceID(_lv.getId());
                final int groupPosition = groupPos;
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _p)
                {
                    public void runThis()
                    {
                        _presenter.onListItemClick(lvPresenterId, groupPosition, item);
                    }
                });
            }
            // Always false, so ExpandableListView still expands or collapses the group as usual;
            // those changes then reach onGroupExpand and onGroupCollapse.
            return false;
        }

        /**
         * Reports an expanded group by its position, after the presenter check.
         */
        public void onGroupExpand(int fGroupPosition)
        {
            if (_p != null)
            {
                final int lvPresenterId = _baseView.getIdFromResourceID(_lv.getId());
                final int groupPosition = fGroupPosition;
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _p)
                {
                    public void runThis()
                    {
                        _presenter.onListItemGroupExpand(lvPresenterId, groupPosition);
                    }
                });
            }
        }

        /**
         * Reports a collapsed group by its position, after the presenter check.
         */
        public void onGroupCollapse(int fGroupPosition)
        {
            if (_p != null)
            {
                final int lvPresenterId = _baseView.getIdFromResourceID(_lv.getId());
                final int groupPosition = fGroupPosition;
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _p)
                {
                    public void runThis()
                    {
                        _presenter.onListItemGroupCollapse(lvPresenterId, groupPosition);
                    }
                });
            }
        }
    }

    /*package*/
    static class DateTimeClearClickListener implements View.OnClickListener
    {
        /**
         * Maps the clearable container's resource id to the presenter id reported on clear.
         */
        private final IResourceLookup _resourceLookup;
        BaseView _baseView;
        private final IBasePresenter _presenter;

        public DateTimeClearClickListener(BaseView baseView, IResourceLookup resourceLookup, IBasePresenter presenter)
        {
            _resourceLookup = resourceLookup;
            _baseView = baseView;
            _presenter = presenter;
        }

        @Override
        public void onClick(View v)
        {
            if (_presenter != null)
            {
                // The clear control must sit two levels below an HButtonClearable; any other
                // parent chain makes this cast throw ClassCastException.
                HButtonClearable hbc = ((HButtonClearable) v.getParent().getParent());
                // The clear button is hidden right away on the clicking thread, before the
                // presenter hears of the clear.
                hbc.setClearButtonVisibility(false);
                final int buttonID = hbc.getId();
                // The id reported is the HButtonClearable container's, not the clear button's.
                final int presenterID = _resourceLookup.getIdFromResourceID(buttonID);

                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
                {
                    @Override
                    public void runThis()
                    {
                        _presenter.onDateTimeCleared(presenterID);
                    }
                });
            }

        }
    }

    /*package*/
    static class DateTimeClickListener implements View.OnClickListener
    {
        /**
         * Maps the clicked control's (or its clearable container's) resource id to the presenter
         * id.
         */
        private final IResourceLookup _resourceLookup;
        BaseView _baseView;
        private final IBasePresenter _presenter;

        public DateTimeClickListener(BaseView baseView, IResourceLookup resourceLookup, IBasePresenter presenter)
        {
            _resourceLookup = resourceLookup;
            _baseView = baseView;
            _presenter = presenter;
        }

        @Override
        public void onClick(View v)
        {
            // Tells the presenter whether the time part, rather than the date part, was pressed.
            boolean isTimeClicked;
            if (_presenter != null)
            {
                // Starts with the clicked view's own id; a clearable wrapper replaces it with the
                // container's id below.
                int id = v.getId();
                View grandparent = v.getParent() == null ? null : (View) v.getParent().getParent();
                // A button inside an HButtonClearable reports the container's id, and counts as
                // time only when it is an HButtonTimeClearable.
                if (grandparent instanceof HButtonClearable)
                {
                    View view = grandparent;
                    id = view.getId();
                    isTimeClicked = (v instanceof HButtonTimeClearable);
                }
                else if (v instanceof HButtonDateTime)
                {
                    HButtonDateTime bDT = (HButtonDateTime) v;
                    isTimeClicked = (bDT.isTimeClicked());
                }
                else if (v instanceof HButtonDate)
                {
                    isTimeClicked = false;
                }
                else if (v instanceof HButtonTime)
                {
                    isTimeClicked = true;
                }
                else
                    throw new InvalidParameterException("Unsupported control type.");

                int presenterID = _resourceLookup.getIdFromResourceID(id);
                // A final copy lets the anonymous runnable capture the value chosen by the
                // branches above.
                final boolean isTimeClicked2 = isTimeClicked;
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
                {
                    @Override
                    public void runThis()
                    {
                        _presenter.onDateTimePressed(presenterID, isTimeClicked2);
                    }
                });
            }
        }
    }

    /**
     * Reports seek bar progress and the start and end of touch tracking; the ignore flag applies
     * only to progress changes.
     */
    public static class SeekBarListener implements SeekBar.OnSeekBarChangeListener, IIgnoreNext
    {
        /**
         * One-shot flag; start and stop tracking events are never skipped by it.
         */
        private boolean _ignoreNext = false;
        private final IResourceLookup _resourceLookup;
        BaseView _baseView;
        private final IBasePresenter _presenter;

        public SeekBarListener(BaseView baseView, IResourceLookup resourceLookup, IBasePresenter presenter)
        {
            _resourceLookup = resourceLookup;
            _baseView = baseView;
            _presenter = presenter;
        }

        public void onProgressChanged(SeekBar v, final int fProgress, final boolean fFromUser)
        {
            // Drops exactly one progress callback, for example the one triggered by setting
            // progress from code after ignoreNext(true).
            if (_ignoreNext)
            {
                _ignoreNext = false;
                return;
            }

            if (_presenter != null)
            {
                // The seek bar's resource id is mapped to its presenter id for every event type.
                final int buttonID = v.getId();
                int presenterID = _resourceLookup.getIdFromResourceID(buttonID);
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
                {
                    @Override
                    public void runThis()
                    {
                        // fFromUser is passed on, so the presenter can still tell user drags from
                        // changes made in code.
                        _presenter.onSeekBarProgressChanged(presenterID, fProgress, fFromUser);
                    }
                });
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar v)
        {
            if (_presenter != null)
            {
                final int buttonID = v.getId();
                int presenterID = _resourceLookup.getIdFromResourceID(buttonID);
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
                {
                    @Override
                    public void runThis()
                    {
                        _presenter.onSeekBarStartTrackingTouch(presenterID);
                    }
                });
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar v)
        {
            if (_presenter != null)
            {
                final int buttonID = v.getId();
                int presenterID = _resourceLookup.getIdFromResourceID(buttonID);
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
                {
                    @Override
                    public void runThis()
                    {
                        _presenter.onSeekBarStopTrackingTouch(presenterID);
                    }
                });
            }
        }

        @Override
        public void ignoreNext(boolean ignore)
        {
            _ignoreNext = ignore;
        }

        @Override
        public boolean isNextIgnored()
        {
            return _ignoreNext;
        }

    }

    /**
     * Reports a click on a table row with the table's presenter id and the row index fixed at
     * construction.
     */
    static class TableRowClickListener implements View.OnClickListener
    {
        private final Integer _tablePresenterId;
        final BaseView _baseView;
        private final IBasePresenter _presenter;
        /**
         * The row index is set when the listener is built, so a listener reused on a moved row
         * still reports its original index.
         */
        private final Integer _rowIndex;

        public TableRowClickListener(Integer tablePresenterId,
                                     BaseView baseView,
                                     IBasePresenter presenter, Integer rowIndex)
        {

            _tablePresenterId = tablePresenterId;
            _baseView = baseView;
            _presenter = presenter;
            _rowIndex = rowIndex;
        }

        @Override
        public void onClick(final View v)
        {
            if (_presenter != null)
            {
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
                {
                    @Override
                    public void runThis()
                    {
                        // The clicked view's tag is read when the runnable runs, not at click
                        // time.
                        _presenter.onTableRowPressed(_tablePresenterId, _rowIndex, v.getTag());
                    }
                });
            }
        }
    }

    /*package*/
    static class ButtonClickListener implements View.OnClickListener
    {
        /**
         * Maps a clicked button's resource id to the presenter id passed to onButtonPressed.
         */
        private final IResourceLookup _resourceLookup;
        BaseView _baseView;
        private final IBasePresenter _presenter;

        public ButtonClickListener(BaseView baseView, IResourceLookup resourceLookup, IBasePresenter presenter)
        {
            _resourceLookup = resourceLookup;
            _baseView = baseView;
            _presenter = presenter;
        }

        @Override
        public void onClick(final View v)
        {
            if (_presenter != null)
            {
                final int buttonID = v.getId();
                // The id is mapped on the clicking thread, so only the plain presenter id is
                // captured by the runnable.
                final int presenterID = _resourceLookup.getIdFromResourceID(buttonID);
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
                {

                    @Override
                    public void runThis()
                    {
                        _presenter.onButtonPressed(presenterID);
                    }
                });
            }
        }
    }

    /*package*/
    static class CheckClickListener implements CompoundButton.OnCheckedChangeListener, IIgnoreNext
    {
        /**
         * One-shot flag, false by default, that drops the next checked-state change.
         */
        private boolean _ignoreNext = false;
        private final IBasePresenter _presenter;
        private final IResourceLookup _resourceLookup;
        BaseView _baseView;

        public CheckClickListener(BaseView baseView, IResourceLookup resourceLookup, IBasePresenter presenter)
        {
            _presenter = presenter;
            _resourceLookup = resourceLookup;
            _baseView = baseView;
        }

        public void onCheckedChanged(CompoundButton buttonView, final boolean fIsChecked)
        {
            // Consumes the flag before the presenter check, so one ignored change is used up even
            // with no presenter.
            if (_ignoreNext)
            {
                _ignoreNext = false;
                return;
            }

            if (_presenter != null)
            {
                final int buttonID = buttonView.getId();
                final int presenterID = _resourceLookup.getIdFromResourceID(buttonID);
                // Posts a plain Runnable rather than an HPresenterRunnable, calling
                // onCheckedChanged with the mapped id and the new state.
                BaseView.ThreadLock.postToBusiness(new Runnable()
                {
                    public void run()
                    {
                        _presenter.onCheckedChanged(presenterID, fIsChecked);
                    }
                });
            }
        }

        @Override
        public void ignoreNext(boolean ignore)
        {
            _ignoreNext = ignore;
        }

        @Override
        public boolean isNextIgnored()
        {
            return _ignoreNext;
        }
    }

    /*package*/
    static class RadioClickListener implements View.OnClickListener, IIgnoreNext
    {
        /**
         * Fields are set only through CommonConstructor, so the two public constructors differ in
         * the values passed to it.
         */
        private IBasePresenter _presenter;
        private IResourceLookup _resourceLookup;
        /**
         * When true, clicks report the group presenter id with the view's tag; when false, the
         * clicked button's own mapped id.
         */
        private boolean _useTagVal;
        private int _radioGroupPresenterID;
        private boolean _ignoreNext = false;

        /**
         * When useTagVal is set, a click reports the radio group presenter ID together with the clicked view's tag.
         */
        public RadioClickListener(int tagValBasedPresenterID, IBasePresenter presenter, boolean useTagVal)
        { CommonConstructor(null, null, presenter, tagValBasedPresenterID, useTagVal); }

        /**
         * The resource-based form: no tag value, and a group id of -1 that this mode does not use.
         */
        public RadioClickListener(BaseView baseView, IResourceLookup resourceLookup, IBasePresenter presenter)
        { CommonConstructor(baseView, resourceLookup, presenter, -1, false); }

        /**
         * Shared setup for both constructors; the base view argument is not stored.
         */
        private void CommonConstructor(BaseView baseView, IResourceLookup resourceLookup, IBasePresenter presenter, int tagValBasedPresenterID, boolean useTagVal)
        {
            _radioGroupPresenterID = tagValBasedPresenterID;
            _presenter = presenter;
            _useTagVal = useTagVal;
            _resourceLookup = resourceLookup;

        }

        public void onClick(final View view)
        {

            // Drops exactly one click, consuming the flag before the presenter check.
            if (_ignoreNext)
            {
                _ignoreNext = false;
                return;
            }
            if (_presenter != null)
            {
                final int buttonID = view.getId();
                final Object vwTag = view.getTag();
                // Without a resource lookup, as with the tag-based constructor, the presenter id
                // falls back to -1.
                final int presenterID = _resourceLookup != null ? _resourceLookup.getIdFromResourceID(buttonID) : -1;
                BaseView.ThreadLock.postToBusiness(new Runnable()
                                          {
                                              public void run()
                                              {
                                                  // Tag mode passes the group id and the clicked
                                                  // view's tag; otherwise only the mapped button id is
                                                  // passed.
                                                  if (_useTagVal)
                                                  {
                                                      _presenter.onRadioButtonPressed(_radioGroupPresenterID, vwTag);
                                                  }
                                                  else
                                                  {
                                                      _presenter.onRadioButtonPressed(presenterID);
                                                  }

                                              }
                                          }
                );
            }
        }

        @Override
        public void ignoreNext(boolean ignore)
        {
            _ignoreNext = ignore;
        }

        @Override
        public boolean isNextIgnored()
        {
            return _ignoreNext;
        }

    }

    /*package*/
    static class ImageClickListener implements View.OnClickListener
    {
        /**
         * Maps the image view's resource id to a presenter id.
         */
        private final IResourceLookup _resourceLookup;
        BaseView _baseView;
        private final IBasePresenter _presenter;

        public ImageClickListener(BaseView baseView, IResourceLookup resourceLookup, IBasePresenter presenter)
        {
            _resourceLookup = resourceLookup;
            _baseView = baseView;
            _presenter = presenter;
        }

        /**
         * Image clicks are reported as onButtonPressed, the same call ButtonClickListener makes,
         * so the presenter sees them as button presses.
         */
        public void onClick(final View v)
        {
            if (_presenter != null)
            {
                final int buttonID = v.getId();
                final int presenterID = _resourceLookup.getIdFromResourceID(buttonID);
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
                {
                    public void runThis()
                    {
                        _presenter.onButtonPressed(presenterID);
                    }
                });
            }
        }
    }

    /*package*/
    static class EditorActionListener implements TextView.OnEditorActionListener
    {
        /**
         * Read by subclasses; ListRowEditorActionListener uses all three fields when it posts its
         * row-aware call.
         */
        protected final IBasePresenter _presenter;
        protected final IBaseView _baseView;
        protected final int _editTextPresenterID;

        public EditorActionListener(IBaseView baseView, IBasePresenter presenter, int editTextPresenterID)
        {
            _baseView = baseView;
            _editTextPresenterID = editTextPresenterID;
            _presenter = presenter;
        }

        /**
         * onEditorAction forwards the IME actions of an EditText to the presenter.
         *
         * @param v              The view on which the Editor Action is currently going on
         * @param actionId       identifier of the action.
         * @param event          extra data supplied for this action
         * @return {@link boolean}
         * 1) boolean true to consume the event
         * 2) false to propagate to the standard handling such as releasing the SIP.
         */
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            boolean processed = false;

            // A non-EditText view is logged as a warning and returns false, leaving the action to
            // default handling.
            if( ! (v instanceof EditText) )
            {
                Logger.warning(this.getClass().getSimpleName(), "TextView (" + v.getClass().getSimpleName() + ") is not an instance of EditText");
                return false;
            }

            // While BaseView.ThreadLock reports it is processing, the action is dropped but still
            // returned as consumed, so the default handling does not run either.
            if (BaseView.ThreadLock.isProcessing())
            {
                return true;
            }

            // The text is read before any branch, so every posted call carries the text from the
            // moment of the action.
            final String text = ((EditText) v).getText().toString();
            // SEARCH and SEND go straight to onIMEAction; a subclass that overrides onIMEAction
            // gets these too.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_SEND))
            {

                onIMEAction(text);
                processed = true;
            }
            else
            {
                // DONE becomes an auto-complete search for an AutoCompleteTextView and a plain IME
                // action for any other edit text.
                if (actionId == EditorInfo.IME_ACTION_DONE)
                {
                    onIMEActionDone(v, text);
                    processed = true;
                }
                else
                {
                    // GO is treated the same as SEARCH and SEND.
                    if (actionId == EditorInfo.IME_ACTION_GO)
                    {
                        onIMEAction(text);
                        processed = true;
                    }
                    else
                    {
                        // NEXT only moves focus and posts nothing to the presenter.
                        if (actionId == EditorInfo.IME_ACTION_NEXT)
                        {
                            onIMEActionNext(v);
                            processed = true;
                        }
                    }
                }

            }

            // False for any other action id, which lets the platform apply its default handling.
            return processed;
        }

        /**
         * Routes DONE by view type; this method is private, so subclasses change only the
         * non-auto-complete half, through onIMEAction.
         */
        private void onIMEActionDone(TextView v, final String text)
        {
            if (v instanceof AutoCompleteTextView)
            {
                onAutoCompleteTextViewSearch(text);
            }
            else
            {
                onIMEAction(text);
            }
        }

        /**
         * Protected hook for the row listener. The presenter null check runs inside the posted
         * runnable, not before posting.
         */
        protected void onIMEAction(final String text)
        {
            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
            {
                public void runThis()
                {
                    if (_presenter != null)
                    {
                        _presenter.onIMEAction(_editTextPresenterID, text);
                    }
                }
            });
        }

        /**
         * Runs on the calling thread. It focuses the next focusable view to the right, or hides
         * the keyboard through the base view when there is none.
         */
        private void onIMEActionNext(TextView v)
        {
            //--call directly on the thread, the view is only selected, which does
            //  not require presenter thread locking.
            View nextView = v.focusSearch(View.FOCUS_RIGHT);
            if (nextView != null)
                nextView.requestFocus();
            else
                _baseView.hideSIP();

        }

        /**
         * Reports DONE from an auto-complete field as onAutoCompleteTextViewSearch with the edit
         * text's presenter id and text.
         */
        private void onAutoCompleteTextViewSearch(final String text)
        {
            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
            {
                public void runThis()
                {
                    if (_presenter != null)
                    {
                        _presenter.onAutoCompleteTextViewSearch(_editTextPresenterID, text);
                    }
                }
            });
        }
    }

    /**
     * Key listener that reports the current text of an EditText to the presenter on each key.
     */
    static class EditTextOnKeyListener implements View.OnKeyListener
    {
        /**
         * Copied from the base view at construction and passed to the runnable; the guard below
         * reads the view's current presenter.
         */
        IBasePresenter _presenter;
        private final BaseView _baseView;

        public EditTextOnKeyListener(BaseView baseView)
        {
            this._baseView = baseView;
            if (baseView != null)
                _presenter = baseView._presenter;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event)
        {

            // A non-EditText view is logged and its key is consumed by returning true.
            if( !  (v instanceof EditText) )
            {
                Logger.warning(this.getClass().getSimpleName(), "View (" + v.getClass().getSimpleName() + ") is not an instance of EditText");
                return true;
            }

            // Back keys return false before the busy check, so the back key is always left to
            // default handling.
            if(keyCode==KeyEvent.KEYCODE_BACK)
            {
                return false;
            }

            // While BaseView.ThreadLock reports processing, the key is consumed by returning true
            // and is not passed on to the edit text.
            if (BaseView.ThreadLock.isProcessing())
            {
                return true;
            }
            // event.getAction() is not checked, so key-down and key-up events each post the text
            // read at that moment.
            if (_baseView._presenter != null)
            {
                int editTextId = v.getId();
                final int presenterID = _baseView.getIdFromResourceID(editTextId);
                final String text = ((EditText) v).getText().toString();
                BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
                {
                    public void runThis()
                    {
                        _presenter.onTextEditChanged(presenterID, text);
                    }
                });
            }
            // False lets the key continue to the EditText, so typing is not blocked while text is
            // reported.
            return false;//ALLOW FURTHER PROCESSING OF KEYSTROKES
        }

    }

    /*package*/
    static class EditTextWatcher implements HEditTextWatcherChangedRunnable
    {
        /**
         * The presenter id given at construction; it is reported with every text change.
         */
        private final int _presenterID;
        private final IBaseView _baseView;
        private final IBasePresenter _presenter;

        /**
         * Reports text changes of an EditText to the presenter.
         */
        public EditTextWatcher(IBaseView baseView, IBasePresenter presenter, int presenterID)
        {
            _presenterID = presenterID;
            _baseView = baseView;
            _presenter = presenter;
        }

        /**
         * Posts the full new text on every change; start, before and count are not used, and there
         * is no ignore flag, so changes made from code are reported as well.
         */
        @Override
        public void onTextChanged(final String text, int start, int before, int count)
        {
            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_baseView, _presenter)
            {
                @Override
                public void runThis()
                {
                    _presenter.onTextEditChanged(_presenterID, text);
                }
            });
        }
    }


}
