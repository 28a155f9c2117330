/*
 * Holds the command objects a BaseView hands to its UI thread to change, read or tear down its
 * widgets, plus one height-expansion animation helper. Most commands look up a widget from a
 * presenter control ID with getControl and return quietly when it is absent. The input-validator,
 * search-filter and drop-down-item commands throw instead when the widget is the wrong kind.
 * Results go back in two ways: HSynchronousUIRunnableWithResult subclasses store a value with
 * setResult, and presenter callbacks are wrapped in HPresenterRunnable and posted with
 * BaseView.ThreadLock.postToBusiness. BaseView.ThreadLock also holds a single payload slot that
 * the progress-dialog, dialog and context-menu commands share, so the message-box and edit dialogs
 * first dismiss any progress dialog stored there. Several commands write directly into BaseView
 * fields such as _savedGroupPosition, _adapterMap and _spinnerHolder, some of them in their
 * constructors on the calling thread.
 */
package com.zenlano.android.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.ui.controls.AutoCompleteSearchFilter;
import com.zenlano.android.ui.controls.HAlertDialog;
import com.zenlano.android.ui.controls.HBaseAdapter;
import com.zenlano.android.ui.controls.HBaseExpandableListAdapter;
import com.zenlano.android.ui.controls.HButtonClearable;
import com.zenlano.android.ui.controls.HButtonDate;
import com.zenlano.android.ui.controls.HButtonDateClearable;
import com.zenlano.android.ui.controls.HButtonDateTime;
import com.zenlano.android.ui.controls.HButtonTime;
import com.zenlano.android.ui.controls.HButtonTimeClearable;
import com.zenlano.android.ui.controls.HCHBBereavementDialog;
import com.zenlano.android.ui.controls.HCHBMsgBox;
import com.zenlano.android.ui.controls.HCHBPatientCarePlanInterventionEditDialog;
import com.zenlano.android.ui.controls.HCheckBox;
import com.zenlano.android.ui.controls.HChipGroup;
import com.zenlano.android.ui.controls.HComboBox;
import com.zenlano.android.ui.controls.HDateTimePicker;
import com.zenlano.android.ui.controls.HEditAlertDialog;
import com.zenlano.android.ui.controls.HProgressDialog;
import com.zenlano.android.ui.controls.HRadioButton;
import com.zenlano.android.ui.controls.HSpinner;
import com.zenlano.android.ui.controls.HTextView;
import com.zenlano.android.ui.controls.IEditTextInput;
import com.zenlano.android.ui.controls.R;
import com.zenlano.android.ui.controls.adapters.HArrayAdapter;
import com.zenlano.android.ui.controls.adapters.ViewlessRecyclerViewAdapter;
import com.zenlano.android.ui.controls.adapters.ViewlessRecyclerViewBaseAdapter;
import com.zenlano.android.ui.utilities.UIUtilities;
import com.zenlano.core.HPresenterRunnable;
import com.zenlano.core.HSynchronousDialogRunnable;
import com.zenlano.core.HSynchronousUIRunnableWithResult;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IResourceLookup;
import com.zenlano.interfaces.ITextInputValidator;
import com.zenlano.interfaces.IViewType;
import com.zenlano.interfaces.OrientationType;
import com.zenlano.interfaces.events.IWoundMapTouchEvent;
import com.zenlano.interfaces.exceptions.HControlCastException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts only as a namespace: callers use the nested classes and the static expand method directly,
 * and nothing at this level keeps state.
 */
public class BVRunnables {


	/**
	 * Will animate expand a view that has height 0 and is not visible (expanding down)
	 */
	public static void expand(final View v) {
	    // The height spec is UNSPECIFIED so the view reports the full height its content wants,
	    // and that measured height becomes the animation's end point.
	    v.measure(View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT, View.MeasureSpec.EXACTLY), 
	    		  View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	    // Captured once before the animation starts, so content that changes during the animation
	    // does not move the target until the final WRAP_CONTENT frame.
	    final int targetHeight = v.getMeasuredHeight();

	    // The height is zeroed before the view becomes visible, so the first frame shows an empty
	    // strip instead of flashing the fully expanded view.
	    v.getLayoutParams().height = 0;
	    v.setVisibility(View.VISIBLE);
	    Animation a = new Animation()
	    {
	        @Override
	        protected void applyTransformation(float interpolatedTime, Transformation t) {
	            // Between the start and the end, the height is the target scaled by progress, e.g.
	            // a 300 px target at interpolatedTime 0.5 gives 150 px. On the last frame it
	            // switches to WRAP_CONTENT so the view can later follow its own content size.
	            v.getLayoutParams().height = interpolatedTime == 1
	                    ? ViewGroup.LayoutParams.WRAP_CONTENT
	                    : (int)(targetHeight * interpolatedTime);
	            // Changing the LayoutParams height does not re-layout the view by itself, so each
	            // frame must request a layout for the new height to show.
	            v.requestLayout();
	        }

	        @Override
	        public boolean willChangeBounds() {
	            // Tells the animation framework that this animation resizes the view, so the
	            // parent lays it out again on each frame.
	            return true;
	        }
	    };

	    // Expansion speed of 1dp/ms
	    a.setDuration((int)(targetHeight / v.getContext().getResources().getDisplayMetrics().density));
	    // Worked duration: a 600 px target on a density-2.0 screen gives 300 ms. A target of 0 px
	    // gives a zero-length animation that jumps straight to WRAP_CONTENT.
	    v.startAnimation(a);
	}

	
	/**
	 * set a background image for control
	 */
	public static class setBackgroundImage implements Runnable{
		/**
		 * The BaseView that owns the control and maps presenter IDs to Android resource IDs.
		 */
		BaseView _bv;
		int _id;
		/**
		 * The -1 default is always overwritten by the only constructor; it carries no special
		 * meaning in run.
		 */
		int _imagePresenterID = -1;
		/**
		 * command
		 * @param bv
		 * @param id	control presenterID
		 * @param imagePresenterID 	image presenterID
		 */
		public setBackgroundImage(BaseView bv, int id, int imagePresenterID) {
			_bv = bv;
			_id = id;
			_imagePresenterID = imagePresenterID;
		}
		@Override
		public void run() {
			// Translates the image presenter ID into a drawable resource ID through the BaseView
			// before the control is even looked up, so the lookup happens even when the control is
			// missing.
			int imageId = _bv.getImageResourceID(_imagePresenterID);
			
			View v = _bv.getControl(_id, View.class);
			// A presenter ID with no matching control makes the command do nothing rather than
			// fail.
			if (v != null)
				v.setBackgroundResource(imageId);
		}
	}
	
	/**
	 * set a background Color for a control
	 */
	public static class setBackgroundColor implements Runnable{
		/**
		 * Mask for a fully opaque alpha byte, OR-ed into colours that arrive without one.
		 */
		private static final int ALPHA = 0xFF000000;
		BaseView _bv;
		int _id;
		int _color;
		/**
		 * command
		 * @param bv
		 * @param id	control presenterID
		 * @param color	
		 */
		public setBackgroundColor(BaseView bv, int id, int color) {
			_bv = bv;
			_id = id;
			_color = color;
		}
		@Override
		public void run() {
			int color = _color;
			// A colour whose top (alpha) byte is zero is treated as plain RGB and made opaque,
			// e.g. 0x00FF0000 becomes 0xFFFF0000. A fully transparent colour therefore cannot be
			// set through this command.
			if (((color) & 0xFF000000) == 0){
				color |= ALPHA;
			}
			View v = _bv.getControl(_id, View.class);
			if (v != null)
				v.setBackgroundColor(color);
		}
	}	
	
	/**
	 * Plays a view animation on a control, with the animation named by a presenter-level ID that
	 * BaseView maps to an anim resource.
	 */
	public static class startAnimation implements Runnable {
	    BaseView _bv;
	    int _animationID;
	    int _presenterID;
	    public startAnimation(BaseView bv, int presenterID, int animID){
	        _bv = bv;
	        _presenterID = presenterID;
	        _animationID = animID;
	    }
	    @Override
	    public void run() {
	        View v = _bv.getControl(_presenterID, View.class);
	        if (v != null) {
	            // A mapped ID of 0 means no animation resource is known for that presenter ID, so
	            // the command ends without loading anything.
	            int animID = _bv.getAnimationResourceID(_animationID);
	            if (animID != 0)
	            {
	                // Loaded against the BaseView's context each time the command runs; nothing is
	                // cached between runs.
	                Animation anim = AnimationUtils.loadAnimation(_bv.getContext(), animID);
	                if (anim != null) {
	                    v.startAnimation(anim);
	                }
	            }
	        }
	    }
	}
	
    /**
     * Forwards a list of touched zone numbers to the presenter, which must implement
     * IWoundMapTouchEvent.
     */
    public static class NotifyTouchedZones extends HPresenterRunnable {
        List<Integer> _zonesCopy;

        public NotifyTouchedZones(BaseView bv, List<Integer> zones) {
            super(bv);
            // The zones are copied when the command is built, so later changes the caller makes to
            // its list do not reach the presenter, which receives this snapshot.
            _zonesCopy = new ArrayList<>(zones);
        }

        /**
         * The presenter held by HPresenterRunnable is cast to IWoundMapTouchEvent. A presenter
         * without that interface raises ClassCastException here.
         */
        @Override
        public void runThis() {
            ((IWoundMapTouchEvent) _presenter).notifyTouchedZones(_zonesCopy);
        }
    }

    /**
     * Does not change the list's selection directly; it records the requested positions in the
     * BaseView fields _savedGroupPosition and _savedChildPosition for later use.
     */
    public static class SetListSelection implements Runnable{
      private final BaseView _view;
      private final int _listviewid;
      private final int _position;
      private final int _childPosition;

      public SetListSelection(BaseView v, int listviewid, int position)
      {
        _view =v;
        _listviewid = listviewid;
        _position = position;
        // -1 marks that no child position was given, which the expandable-list branch in run
        // checks.
        _childPosition = -1;
      }

      public SetListSelection(BaseView v, int listviewid, int position, int childPosition)
      {
        _view =v;
        _listviewid = listviewid;
        _position = position;
        _childPosition = childPosition;
      }


      @Override
      public void run()
      {
        // Controls that are neither kind of list leave the saved positions untouched.
        View v = _view.getControl(_listviewid, View.class);
        if (v == null)
          return;
        else if(v instanceof ExpandableListView){
          // Without a child position, the saved child resets to 0. For example, position 4 with no
          // child saves group 4 and child 0, while position 4 with child 2 saves group 4 and child
          // 2.
          if(_childPosition != -1){
            _view._savedGroupPosition = _position;
            _view._savedChildPosition= _childPosition;
          }else{
            _view._savedGroupPosition = _position;
            _view._savedChildPosition= 0;
          }
        }else if (v instanceof ListView){
          // A plain ListView only has rows, so only the group field is written and any previously
          // saved child position stays as it was.
          _view._savedGroupPosition = _position;
        }
      }
    }

    /**
     * Hides the soft keyboard for whatever view has focus, then tells the presenter on the
     * business thread that the keyboard closed.
     */
    public static class HideSIPRunnable implements Runnable {

        private final BaseView _view;

        public HideSIPRunnable( BaseView view ) {
            this._view = view;
        }

        public void run() {
            // Uses the BaseView as the Context for the system service lookup.
            InputMethodManager mgr = (InputMethodManager)_view.getSystemService( Context.INPUT_METHOD_SERVICE );
            View focused = _view.getCurrentFocus();
            // With no focused view nothing is hidden and the presenter gets no onKeyboardClosed
            // call.
            if (focused != null){
                // The ResultReceiver reports back once the input method has handled the hide
                // request, and its callback forwards the notification to the presenter.
                boolean isHidden = mgr.hideSoftInputFromWindow(focused.getWindowToken(), 0, new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle data) {
                        postOnKeyboardClosed();
                    }
                });
                // When the hide call returns false, the notification is posted directly so the
                // presenter still hears about it.
                if (!isHidden) {
                    postOnKeyboardClosed();
                }
            }
        }
        /**
         * Each call posts a fresh HPresenterRunnable built from the view and its current
         * presenter; inside it, _presenter is the field the anonymous subclass inherits.
         */
        private void postOnKeyboardClosed() {
            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_view, _view.getPresenter()) {
                @Override
                public void runThis() {
                    _presenter.onKeyboardClosed();
                }
            });
        }
    }
    
    /**
     * Forces the keyboard open on a given control when a screen starts, and installs a focus
     * listener that receives the caller's soft input mode.
     */
    public static class ShowKeyboardOnStartupRunnable implements Runnable {

        private final BaseView _baseView;
        private final int _presenterID;
        private final int _softInputMode;

        public ShowKeyboardOnStartupRunnable( BaseView baseView, int presenterID, int softInputMode ) {
            this._baseView = baseView;
            this._presenterID = presenterID;
            this._softInputMode = softInputMode;
        }

        public void run() {
            // Sets the window to always show the keyboard. The mode passed to the constructor is
            // not applied here; it is only given to the focus listener installed at the end.
            _baseView.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            View focusedView = _baseView.getControl(_presenterID, View.class);
            // An AutoCompleteSearchFilter wraps its text field, so focus and the keyboard go to
            // the inner AutoCompleteTextView rather than the wrapper.
            if(focusedView instanceof AutoCompleteSearchFilter){
                focusedView = ((AutoCompleteSearchFilter) focusedView).getAutoCompleteTextView();
            }
            focusedView.requestFocus();
            InputMethodManager imgr = (InputMethodManager)_baseView.getSystemService( Context.INPUT_METHOD_SERVICE );
            // Flags 0 asks for the keyboard with no SHOW_IMPLICIT or SHOW_FORCED modifier.
            imgr.showSoftInput(focusedView, 0);
            focusedView.setOnFocusChangeListener(new BVListeners.HShowKeyboardOnStartupListener(_softInputMode));

        }
    }

    /**
     * Shows a date-time picker as a synchronous dialog, making the picker the ThreadLock payload
     * first.
     */
    public static class DateTimePickerRunnable extends HSynchronousDialogRunnable {

        private final HDateTimePicker _datetimepicker;

        public DateTimePickerRunnable(HDateTimePicker datetimepicker)
        {
            this._datetimepicker = datetimepicker;
        }

        @Override
        public void runThis() {
            // The payload is set before show(), so anything that reads the payload while the
            // picker is open finds the picker.
            BaseView.ThreadLock.setPayload(_datetimepicker);
            _datetimepicker.show();
        }
    }

    /**
     * Reports the end of a multi-select on a list, with the pressed button and the selected
     * values, to the presenter on the business thread.
     */
    public static class MultiSelectFinishedRunnable implements Runnable{

        private final BaseView _bv;
        /**
         * Left null when the constructor receives a null BaseView; it is not final, because it is
         * only assigned conditionally.
         */
        IBasePresenter _presenter;
        private final int _button;
        private final Map<Integer, Object> _map;
        private final int _listViewId;

        public MultiSelectFinishedRunnable(int listViewId, BaseView bv, int button,Map<Integer, Object> map)
        {
            _bv = bv;
            if (_bv != null) _presenter = _bv._presenter; //keep a local copy if the bv is lost
            _button = button;
            _map = map;
            _listViewId = listViewId;
        }

        @Override
        public void run() 
        {    
            // The captured presenter is passed to HPresenterRunnable. Inside runThis, the name
            // _presenter resolves to the field the anonymous class inherits, which shadows this
            // class's own field.
            BaseView.ThreadLock.postToBusiness(new HPresenterRunnable(_bv, _presenter) {

				@Override
				public void runThis() {
					_presenter.onMultiSelectFinished(_listViewId,_button, _map);
				}
            	
            });
        }
    }


    /**
     * Moves the bar of the progress dialog stored as the ThreadLock payload to a new value.
     */
    public static class UpdateProgressDialogRunnable implements Runnable{
        private final int _progress;

        public UpdateProgressDialogRunnable(int progress)
        {
            this._progress = progress;
         }


        @Override
        public void run() {


            Object payload = BaseView.ThreadLock.getPayload();

            // With no payload, or a payload that is not an HProgressDialog, the update is dropped
            // without error.
            if (payload != null)
            {
                if (payload instanceof HProgressDialog)
                {
                    HProgressDialog pd = (HProgressDialog) payload;
                    ProgressDialog mDialog = pd.getDialog();
                    // The HProgressDialog may not yet hold an Android ProgressDialog, in which
                    // case the progress value is lost.
                    if (mDialog != null) {
                        mDialog.setProgress(_progress);
                    }
                }
            }

        }
    }

    /**
     * Opens a horizontal progress dialog with no cancel action and makes it the ThreadLock
     * payload. Unlike StartWorkInProgressRunnable, it does not dismiss a progress dialog already
     * stored there.
     */
    public static class StartProgressDialogRunnable implements Runnable {
        private final BaseView _bv;
        private final String _title;
        private final String _message;

        public StartProgressDialogRunnable(BaseView bv, String title, String message) {
            super();
            _bv =bv;
            _title = title;
            _message = message;
        }

		@Override
		public void run() {
            // STYLE_HORIZONTAL shows a bar that UpdateProgressDialogRunnable later moves.
            HProgressDialog progDialog = new HProgressDialog(_title,_message,ProgressDialog.STYLE_HORIZONTAL);
            progDialog.setCancelAction(null);
            BaseView.ThreadLock.setPayload(progDialog);
            progDialog.show(_bv);
		}
	}

    /**
     * Closes the progress dialog stored as the ThreadLock payload, if there is one.
     */
    public static class FinishWorkInProgressRunnable implements Runnable {
        @Override
        public void run() {
            Object payload = BaseView.ThreadLock.getPayload();
            if (payload != null)
            {
                if (payload instanceof HProgressDialog)
                {
                    // The payload is removed before the dialog is dismissed, so later commands no
                    // longer see the closed dialog. A payload of any other type stays in place.
                    BaseView.ThreadLock.getAndRemovePayload();
                    HProgressDialog pd = (HProgressDialog) payload;
                    pd.dismiss();
                }
            }

        }

    }


    /**
     * Shows a spinner-style "work in progress" dialog, first replacing any progress dialog already
     * stored as the payload.
     */
    public static class StartWorkInProgressRunnable implements Runnable {
        private final BaseView _bv;
        private final String _title;
        private final String _message;
        private final DialogInterface.OnCancelListener _cancel;

        public StartWorkInProgressRunnable(BaseView bv, String title, String message) {
            // The three-argument form passes a null cancel listener to the full constructor.
            this(bv,title,message,null);
        }
        public StartWorkInProgressRunnable(BaseView bv, String title, String message, DialogInterface.OnCancelListener cancel) {
            super();
            _bv =bv;
            _title = title;
            _message = message;
            _cancel = cancel;

        }


        @Override
        public void run() {
            Object payload = BaseView.ThreadLock.getPayload();
            if (payload != null)
            {
                if (payload instanceof HProgressDialog)
                {
                    // The previous dialog is taken out of the slot and dismissed, so only one
                    // progress dialog is open and the slot then holds the new one.
                    HProgressDialog prevWip = (HProgressDialog) BaseView.ThreadLock.getAndRemovePayload();
                    prevWip.dismiss();
                }
            }

            // STYLE_SPINNER shows an indeterminate indicator, unlike the bar from
            // StartProgressDialogRunnable.
            HProgressDialog progDialog = new HProgressDialog(_title,_message,ProgressDialog.STYLE_SPINNER);
            // The cancel listener given to the constructor, possibly null, becomes the dialog's
            // cancel action.
            progDialog.setCancelAction(_cancel);
            BaseView.ThreadLock.setPayload(progDialog);
            progDialog.show(_bv);
        }

    }
    

    /**
     * Collapses each group of an expandable list, walking from the last group index down to 0.
     */
    public static class CollapseAllListViewRunnable implements Runnable {
        private final BaseView _bv;
        private final int _lvID;

        public CollapseAllListViewRunnable(BaseView bv, int lvID) {
            super();
            _bv =bv;
            _lvID = lvID;
        }


        @Override
        public void run() {
            // getControl with a type argument returns the control already typed as
            // ExpandableListView, or null when none is found.
            ExpandableListView lv = _bv.getControl(_lvID, ExpandableListView.class);
            if (lv == null) return;
            ExpandableListAdapter adapter = lv.getExpandableListAdapter();
            // With zero groups the loop body never runs.
            int count = adapter.getGroupCount();

            for (int i = count - 1; i >= 0; i--) {
                lv.collapseGroup(i);
            }
        }

    }
    /**
     * Collapses a single group of an expandable list, using the group index exactly as given.
     */
    public static class CollapseListViewRunnable implements Runnable {
        private final BaseView _bv;
        private final int _lvID;
        private final int _groupPosition;

        public CollapseListViewRunnable(BaseView bv, int lvID, int groupPosition) {
            super();
            _bv =bv;
            _lvID = lvID;
            _groupPosition = groupPosition;
        }


        @Override
        public void run() {
            ExpandableListView lv = _bv.getControl(_lvID, ExpandableListView.class);
            if (lv == null) return;
            lv.collapseGroup(_groupPosition);
        }

    }
    /**
     * Expands a single group of an expandable list, using the group index exactly as given.
     */
    public static class ExpandListViewRunnable implements Runnable {
        private final BaseView _bv;
        private final int _lvID;
        private final int _groupPosition;

        public ExpandListViewRunnable(BaseView bv, int lvID, int groupPosition) {
            super();
            _bv =bv;
            _lvID = lvID;
            _groupPosition = groupPosition;
        }


        @Override
        public void run() {
            ExpandableListView lv = _bv.getControl(_lvID, ExpandableListView.class);
            if (lv == null) return;
            lv.expandGroup(_groupPosition);

        }

    }
    /**
     * Tells the parent presenter that a child presenter has finished, on the business side.
     */
    public static class ChildFinishedRunnable extends HPresenterRunnable {
        private final IBasePresenter _parentPresenter;
        private final IBasePresenter _childPresenter;

        public ChildFinishedRunnable(BaseView bv, IBasePresenter presenterThatSentChildFinished) {
            // The base class is built from the view's presenter through getPresenter, while
            // _parentPresenter reads the _presenter field directly.
            super(bv.getPresenter());
            _parentPresenter = bv._presenter;
            _childPresenter = presenterThatSentChildFinished;
        }


        @Override
        public void runThis() {
            // A closed parent view only produces a warning; childFinished is still delivered
            // afterwards.
            if  (_parentPresenter.viewIsInvalid()) {
                Logger.warning("ChildFinishedRunnable", "Child finished received but parent presenter's view is closed");
            }
            _parentPresenter.childFinished(_childPresenter);
        }

    }

    /**
     * Refreshes a list control's adapter, either fully or for one row, choosing between the
     * ListView, ExpandableListView and RecyclerView paths by adapter type.
     */
    public static class RefreshListRunnable implements Runnable {
    	private final BaseView _bv;
        private final int _pID;
        private final int _groupPosition;
        /**
         * Not final, because getChildRecyclerViewAdapter can reset it to -1 while running.
         */
        private int _childPosition;

        public RefreshListRunnable(BaseView bv, int pID) {
    		super();
    		_bv = bv;
    		_pID =pID;
    		// -1 in both positions means no specific row was named, so run refreshes the whole
    		// list.
    		_groupPosition = -1;
    		_childPosition = -1;
    	}


        public RefreshListRunnable(BaseView bv, int pID, int groupPosition) {
            super();
            _bv = bv;
            _pID =pID;
            _groupPosition = groupPosition;
    		_childPosition = -1;
        }

        public RefreshListRunnable(BaseView bv, int pID, int groupPosition, int childPosition){
            super();
            _bv = bv;
            _pID = pID;
            _groupPosition = groupPosition;
            _childPosition = childPosition;
        }

        @Override
    	public void run() {
            // The adapter comes from BaseView's _adapterMap, keyed by the same presenter ID as the
            // control.
            Object adapter = _bv._adapterMap.get(_pID);

            View v = _bv.getControl(_pID, View.class);
            // For a RecyclerView with a child position, the adapter being refreshed becomes the
            // nested RecyclerView's adapter inside the group row, not the outer adapter from the
            // map.
            if (v instanceof RecyclerView){
                if (_childPosition >= 0) {
                    adapter = getChildRecyclerViewAdapter((RecyclerView) v);
                }
            }

			// Both checks come after the RecyclerView swap, so a missing view or adapter from
			// either source ends the refresh.
			if (v == null) return;
			if (adapter == null) return;
			
			// A BaseAdapter entry must also be an HBaseAdapter shown in a ListView, and an
			// expandable adapter must be an HBaseExpandableListAdapter, because the casts assume
			// it.
			if (adapter instanceof BaseAdapter) {
                refreshListView((HBaseAdapter) adapter, (ListView) v);
			} else if (adapter instanceof BaseExpandableListAdapter){
                refreshListExpandableListView((HBaseExpandableListAdapter) adapter);
			} else if(adapter instanceof ViewlessRecyclerViewBaseAdapter){
                refreshListRecyclerView((ViewlessRecyclerViewBaseAdapter) adapter);
            }
    	}

        /**
         * When the group row has no laid-out view holder, the child position is cleared and the
         * outer adapter returned. Example: group 5 scrolled off-screen with child 2 becomes
         * notifyItemChanged(5) on the outer adapter. Because the field is changed, running the
         * same command again also refreshes only the group.
         */
        private Object getChildRecyclerViewAdapter(RecyclerView v) {
            RecyclerView.ViewHolder holder = v.findViewHolderForLayoutPosition(_groupPosition);
            if(holder==null){
                _childPosition = -1; // triggering the last one so that only parent recycler view will be refreshed here directly instead of inner recyclerview
                return v.getAdapter();
            }
            // Only the first nested RecyclerView in the row is used.
            return  ((ViewlessRecyclerViewAdapter) v.getAdapter()).getChildRecyclerViews(holder.itemView).get(0).getAdapter();
        }

        private void refreshListView(HBaseAdapter adapter, ListView v){
            // The adapter is started before any notify call.
            adapter.startAdapter();

            // Example: group -1 redraws all rows with notifyDataSetChanged, while group 3 asks
            // refreshRow to redraw only row 3 of this ListView.
            if (_groupPosition == -1) {
                //no specifics on item, refresh all
                adapter.notifyDataSetChanged();
            }
            else{
                //tell the listview to only refresh an individual item
                adapter.refreshRow(v,_groupPosition);
                }
        }

        private void refreshListExpandableListView(HBaseExpandableListAdapter adapter){
            // Looks the control up again with the untyped getControl and casts it to
            // ExpandableListView.
            ExpandableListView expView = (ExpandableListView) _bv.getControl(_pID); // implementation of   ExpandableListView extends android.widget.ListView so fine
            adapter.startAdapter();

            // Example: group -1 refreshes everything, group 2 alone refreshes that group row, and
            // group 2 with child 1 refreshes only that child row.
            if (_groupPosition == -1) {
                //no specifics on item, refresh all
                adapter.notifyDataSetChanged();
            }
            else if (_childPosition == -1) {
                //tell the listview to only refresh an individual item
                adapter.refreshRow(expView,_groupPosition);
            }
            else {
                adapter.refreshRow(expView, _groupPosition, _childPosition);
            }
        }

        private void refreshListRecyclerView(ViewlessRecyclerViewBaseAdapter adapter){
            // Example: group 3 with child 1 calls notifyItemChanged(1) on the inner adapter chosen
            // in run, group 3 alone calls notifyItemChanged(3) on the outer adapter, and neither
            // calls notifyDataSetChanged.
            if (_groupPosition == -1) {
                //no specifics on item, refresh all
                adapter.notifyDataSetChanged();
            }
            else if (_childPosition == -1) {
                //tell the listview to only refresh an individual item
                adapter.notifyItemChanged(_groupPosition);
            }
            else {
                //automatically refresh recyclerview, every inner recyclerview getting item changed regarding to _childPosition.
                adapter.notifyItemChanged(_childPosition);
            }
        }
    }  
    							
    /**
     * Sets the support action bar icon. The constructor is package-private, so only code in this
     * package can build it.
     */
    public static class SetActionBarIconRunnable implements Runnable {
		private BaseView _bv;
		private int _imageResourceID;
		SetActionBarIconRunnable(BaseView bv, int imageResourceID) {
			_bv = bv;
			_imageResourceID = imageResourceID;
		}
		@Override
		public void run() {
			ActionBar actionBar = _bv.getSupportActionBar();

			if (actionBar != null){
				// The ID is passed directly as a drawable resource, without the
				// presenter-to-resource mapping that SetImageRunnable applies through
				// getImageResourceID.
				actionBar.setIcon(_imageResourceID);
				
			}
		}
    }    
    
    /**
     * Sets the activity title for a top-level BaseView.
     */
    public static class SetTitleRunnable implements Runnable {
		BaseView _bv;
        String _title;
        public SetTitleRunnable(BaseView baseview, String title) {
        	_bv = baseview;
        	this._title = title;
        }
		@Override
		public void run() {
			if (_bv instanceof ChildBaseView)
				return;		//no titles for child views
			
			// the activity's own title, which its action bar shows and which the activity's creation, when it ends
			// after this, sets again on the bar
			_bv.setTitle((CharSequence) _title);
		}
    }        
    
	
	/**
	 * Shows the care-plan intervention edit dialog, replacing any progress dialog in the payload
	 * slot.
	 */
	public static class ShowPatientCarePlanInterventionEditDialogRunnable extends HSynchronousDialogRunnable{
		private final HCHBPatientCarePlanInterventionEditDialog _dialog;
		private final BaseView _baseView;
		ShowPatientCarePlanInterventionEditDialogRunnable(BaseView bv, HCHBPatientCarePlanInterventionEditDialog dialog){
			_dialog=dialog;
			_baseView=bv;
		}
		
		@Override
		public void runThis() {
			// A progress dialog in the slot is removed and dismissed first, so the two dialogs are
			// not open together and the slot can hold the edit dialog.
			if (BaseView.ThreadLock.getPayload() instanceof HProgressDialog)
				((HProgressDialog) BaseView.ThreadLock.getAndRemovePayload()).dismiss();	
			// The dialog becomes the payload before it is shown, in the same order as the other
			// synchronous dialog commands.
			BaseView.ThreadLock.setPayload(_dialog);
			_dialog.show(_baseView);
		}
	}


    /**
     * Shows the bereavement dialog as a synchronous dialog and turns off cancelling.
     */
    public static class ShowBereavementAlertDialogRunnable extends HSynchronousDialogRunnable{
        private final HCHBBereavementDialog bereavementDialog;
        ShowBereavementAlertDialogRunnable(HCHBBereavementDialog alertDialog){
            bereavementDialog=alertDialog;
        }

        @Override
        public void runThis(){
            if(BaseView.ThreadLock.getPayload()instanceof HProgressDialog){
                ((HProgressDialog)BaseView.ThreadLock.getAndRemovePayload()).dismiss();
            }
            BaseView.ThreadLock.setPayload(bereavementDialog);
            bereavementDialog.show();
            // Cancelability is turned off only after show() has returned.
            bereavementDialog.cancelable(false);
        }

    }

	/**
	 * Shows an edit alert dialog, replacing any progress dialog in the payload slot before
	 * showing.
	 */
	public static class ShowEditAlertDialogRunnable extends HSynchronousDialogRunnable{
		private final HEditAlertDialog _editAlertDialog;
		private final BaseView _baseView;
		ShowEditAlertDialogRunnable(BaseView bv, HEditAlertDialog editAlertDialog){
			_editAlertDialog=editAlertDialog;
			_baseView=bv;
		}

		@Override
		public void runThis() {
			if (BaseView.ThreadLock.getPayload() instanceof HProgressDialog)
				((HProgressDialog) BaseView.ThreadLock.getAndRemovePayload()).dismiss();
			BaseView.ThreadLock.setPayload(_editAlertDialog);
			_editAlertDialog.show(_baseView);
		}
	}
    
    /**
     * Shows a message box as a synchronous dialog, replacing any progress dialog in the payload
     * slot first.
     */
    public static class ShowMessageBoxRunnable extends HSynchronousDialogRunnable{
        private final HCHBMsgBox _msgBox;
        private final BaseView _bv;
        public ShowMessageBoxRunnable(BaseView bv, HCHBMsgBox msgBox){
            _msgBox = msgBox;
            _bv = bv;
        }

        @Override
        public void runThis() {
        	if (BaseView.ThreadLock.getPayload() instanceof HProgressDialog)
        		((HProgressDialog) BaseView.ThreadLock.getAndRemovePayload()).dismiss();
        	BaseView.ThreadLock.setPayload(_msgBox);
        	_msgBox.show(_bv);
        }
    }
    
    /**
     * Shows a long toast and logs its text.
     */
    public static class ShowNotificationRunnable implements Runnable{
        private final BaseView _bv;
        private final CharSequence _text;
        public ShowNotificationRunnable(BaseView bv, CharSequence text){
            _bv = bv;
            // A null text becomes an empty string, so the toast and the later toString call always
            // have a value.
            if (text== null) text="";
            _text = text;
        }

        @Override
        public void run() {
            // The BaseView itself serves as the Context for the toast.
            Toast toast = Toast.makeText(_bv, _text, Toast.LENGTH_LONG);
            if (toast != null){
                toast.show();
                // Only a toast that was actually created is logged at info level; otherwise the
                // text goes to a warning.
                Logger.info("Popup", _text.toString());
            }
            else {
                Logger.warning("ShowNotificationRunnable", "Toast cannot be shown: " + _text);
            }
        }
    }
    
    /**
     * Reads a seek bar position on the UI thread and returns it to the caller through setResult.
     */
    public static class GetSeekBarPosition extends HSynchronousUIRunnableWithResult<Integer>{
        private final BaseView _bv;
        private final int _pId;

        public GetSeekBarPosition(BaseView bv, int pId)
        {
            _bv = bv;
            this._pId = pId;
        }

        @Override
        public void runThis() {
            // The reading itself is done by BaseView.getSeekBarPositionActual; this command only
            // carries it across threads.
            setResult(_bv.getSeekBarPositionActual(_pId));
        }
    }

	
    /**
     * Reads the selected text of a drop-down on the UI thread and returns it through setResult.
     */
    public static class GetDropDownSelection extends HSynchronousUIRunnableWithResult<String>{

        private final BaseView _bv;
        private final int _pId;

        public GetDropDownSelection(BaseView bv, int pId)
        {
            _bv = bv;
            this._pId = pId;
        }

        @Override
        public void runThis() {
            setResult(_bv.getDropDownListSelectedTextActual(_pId));
        }
    }

    /**
     * Selects a position in a drop-down, recording the choice in the BaseView's spinner holder as
     * soon as the command is built.
     */
    public static class SetDropDownListSelectionRunnable implements Runnable {
    	private final BaseView _bv;
    	private final int _fId;
        private final int _position;

        public SetDropDownListSelectionRunnable(BaseView bv, int fId, int position)
        {
            _bv = bv;
            // The holder is updated on the constructing thread, before run and even if the spinner
            // is never found, so the holder already has the new position while the widget still
            // shows the old one.
            _bv._spinnerHolder.addSpinnerSelection(fId, position);
            this._fId = fId;
            this._position = position;
        }

        @Override
        public void run()
        {
            Spinner s = _bv.getControl(_fId, Spinner.class);
            if (s != null)
            {
            	// Only an HSpinner whose getEnableIgnoreNext returns true takes the
            	// setSelectionAndIgnore path. Other HSpinners and plain Spinners get an ordinary
            	// setSelection.
            	if (s instanceof HSpinner){
            		HSpinner hS = (HSpinner) s;
            		if (hS.getEnableIgnoreNext())
            			hS.setSelectionAndIgnore(_position);
                	else{
                		s.setSelection(_position);                      
                	}
            	} else{
	                s.setSelection(_position);
            	}
            }
        }
    }
    
    /**
     * Sets the maximum of a seek bar.
     */
    public static class SetSeekMaxRunnable implements Runnable {
    	private final BaseView _bv;
    	private final int _pId;
    	private final int _max;

    	public SetSeekMaxRunnable(BaseView bv, int pId, int max)
    	{
    		_bv = bv;
    		_pId = pId;
    		_max = max;
    	}

    	@Override
    	public void run() {
            SeekBar seekBar = _bv.getControl(_pId, SeekBar.class);
            if (seekBar == null) return;
            seekBar.setMax(_max);
        }		
    }
    
    /**
     * Sets a seek bar's current position.
     */
    public static class SetSeekPositionRunnable implements Runnable {
    	private final BaseView _bv;
    	private final int _pId;
    	private final int _position;

    	public SetSeekPositionRunnable(BaseView bv, int pId, int postion)
    	{
    		_bv = bv;
    		_pId = pId;
    		_position = postion;
    	}

    	@Override
    	public void run() {
    		SeekBar seekBar = _bv.getControl(_pId, SeekBar.class);
            if (seekBar == null) return;
            seekBar.setProgress(_position);  
        }		
    }
    
    /**
     * Sets a progress bar's value as a percentage.
     */
    public static class SetProgressRunnable implements Runnable {
    	private final BaseView _bv;
    	private final int _pId;
    	private final int _progress;

    	public SetProgressRunnable(BaseView bv, int pId, int progress)
    	{
    		_bv = bv;
    		_pId = pId;
    		_progress = progress;
    	}

    	@Override
    	public void run() {
    		ProgressBar progbar = _bv.getControl(_pId, ProgressBar.class);
            if (progbar == null) return;
            // The maximum is reset to 100 on each run, so the value reads as a percentage: 45
            // fills 45% of the bar. ProgressBar keeps the progress within 0 to max, so values
            // above 100 show as full.
            progbar.setMax(100);
            progbar.setProgress(_progress);
        }		
    }
    
    /**
     * Reads whether a control is enabled on the UI thread and returns it through setResult.
     */
    public static class GetEnabledRunnable extends HSynchronousUIRunnableWithResult<Boolean>{
        private final int _pId;
        private final BaseView _bv;

        public GetEnabledRunnable(BaseView bv, int pId)
        {
            _pId = pId;
            _bv = bv;
        }

        @Override
        public void runThis() {
            setResult(_bv.getEnabledActual(_pId));
        }
    }
    
    /**
     * Shows an error message on an EditText.
     */
    public static class SetErrorRunnable implements Runnable{
    	private final int _pId;
        private final BaseView _bv;
        private final String _error;

        public SetErrorRunnable(BaseView bv, int pId, String error)
        {
            _pId = pId;
            _bv = bv;
            _error = error;
        }

        @Override
        public void run() {
            View ctrl = _bv.getControl(_pId, View.class);
            if (ctrl == null) return; 
            if (ctrl instanceof EditText){
            	EditText editText = (EditText) ctrl;
            	// A null or empty error is skipped, so this command cannot clear an error that is
            	// already shown. Controls that are not EditText are ignored.
            	if (!Utilities.isNullOrEmpty(_error)){
            		editText.setError(_error);
            	}
            }
        }
    }
    
    /**
     * Switches typing on or off in an HComboBox. Other control types are ignored.
     */
    public static class SetComboTextEnabledRunnable implements Runnable{
    	private final int _pId;
        private final BaseView _bv;
        private final boolean  _enabled;

        public SetComboTextEnabledRunnable(BaseView bv, int pId, boolean enabled)
        {
            _pId = pId;
            _bv = bv;
            _enabled = enabled;
        }

        @Override
        public void run() {
            View ctrl = _bv.getControl(_pId, View.class);
            if (ctrl == null) return;
            if (ctrl instanceof HComboBox) {
                HComboBox comboBox = (HComboBox) ctrl;
                comboBox.setTextInputEnabled(_enabled);
            }
        }
    }
    
    /**
     * Enables or disables a control. EditText also gets its focusability changed along with
     * enabled.
     */
    public static class SetEnabledRunnable implements Runnable{
    	private final int _pId;
        private final BaseView _bv;
        private final boolean  _enabled;

        public SetEnabledRunnable(BaseView bv, int pId, boolean enabled)
        {
            _pId = pId;
            _bv = bv;
            _enabled = enabled;
        }

        @Override
        public void run() {
            View ctrl = _bv.getControl(_pId, View.class);
            if (ctrl == null) return; 
            if (ctrl instanceof EditText){
                EditText editText = (EditText) ctrl;
            	// Enabling an EditText also makes it focusable, including in touch mode, so the
            	// user can tap into it again after a disable.
            	if (_enabled){
            		editText.setEnabled(true);

                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
            	} 	else {
                    // Disabling removes focusability before disabling.
                    editText.setFocusable(false);
                    editText.setEnabled(false);

            	}
            }
            else
            	ctrl.setEnabled(_enabled);
        }
    }
    
    /**
     * Applies one of the View visibility constants (VISIBLE, INVISIBLE or GONE) to a control.
     */
    public static class SetVisibleRunnable implements Runnable{
		private final BaseView _baseView;
		private final int _visibilty;
		private final int _pId;

		public SetVisibleRunnable(BaseView baseview, int visibility, int pId) {
			super();
			_baseView = baseview;
			_visibilty = visibility;
			_pId = pId;
		}

		@Override
		public void run() {
            View ctrl = _baseView.getControl(_pId, View.class);
            if (ctrl == null) return; 
            ctrl.setVisibility(_visibilty);
		}
    }
	
    /**
     * Puts an image, given as encoded bytes, into an ImageView.
     */
    public static class SetImageDataRunnable implements Runnable{
		private final BaseView _baseView;
		private final byte[] _imageData;
		private final int _pId;

		public SetImageDataRunnable(BaseView baseview, byte[] imageData, int pId) {
			super();
			_baseView = baseview;
			_imageData = imageData;
			_pId = pId;
		}
		
		@Override
		public void run() {
			View ctrl = _baseView.getControl(_pId, View.class);
			if (ctrl == null) return;
			if (ctrl instanceof ImageView){	
				ImageView image = (ImageView) ctrl;
				// The whole array is decoded. BitmapFactory.decodeByteArray returns null for bytes
				// it cannot decode, and a null bitmap leaves the ImageView empty.
				Bitmap bm = BitmapFactory.decodeByteArray(_imageData, 0, _imageData.length);
				image.setImageBitmap(bm);
			}
		}
    }
    
    /**
     * Sets an image by presenter image ID on an ImageView, or as the background of any other
     * control, and starts the background if it is a frame animation.
     */
    public static class SetImageRunnable implements Runnable {
		private final BaseView _baseView;
		private final int _imageId;
		private final int _pId;

		public SetImageRunnable(BaseView baseview, int imageId, int pId) {
			super();
			_baseView = baseview;
			_imageId = imageId;
			_pId = pId;
		}
		@Override
		public void run() {
			View ctrl = _baseView.getControl(_pId, View.class);
			if (ctrl == null) return; 

			if (ctrl instanceof ImageView){	
				ImageView image = (ImageView) ctrl;
				// IDs -1 and 0 both map to resource 0, which clears the image. Any other ID is
				// translated through getImageResourceID.
				image.setImageResource(_imageId == -1 || _imageId == 0 ? 0 : _baseView.getImageResourceID(_imageId));				
			}
            else{
                //try and set the background instead
                ctrl.setBackgroundResource(_imageId == -1 || _imageId == 0 ? 0 : _baseView.getImageResourceID(_imageId));	
            }
            // Only the background is checked for an AnimationDrawable, even on an ImageView. The
            // image drawable set above is not started.
            Drawable d = ctrl.getBackground();
            if (d instanceof AnimationDrawable) {
                final AnimationDrawable a = (AnimationDrawable) d;
                // The start is posted as a separate UI task instead of being called during this
                // run.
                BaseView.ThreadLock.postToUI( new Runnable(){
                    public void run(){

                        a.start();
                    }
                });
            }		
		}
    }

    /**
     * Sets the placeholder hint on a text field.
     */
    public static class SetHintOnEmptyRunnable implements Runnable {
		private final BaseView _baseView;
		private final String _text;
		private final int _presenterControlId;
		
		public SetHintOnEmptyRunnable(BaseView baseview, String text, int presenterControlId) {
			super();
			_baseView = baseview;
			_text = text;
			_presenterControlId = presenterControlId;
		}

		@Override
		public void run() {
            View control = (View) _baseView.getControl(_presenterControlId);
            // An AutoCompleteSearchFilter gets the hint on its inner text view. Any other non-null
            // control must be a TextView, or the cast fails.
            TextView textView = control instanceof AutoCompleteSearchFilter ?
                    ((AutoCompleteSearchFilter) control).getAutoCompleteTextView() :
                    (TextView) control;

            if(textView == null) return;

            textView.setHint(_text);
        }
    }

    /**
     * Shows a date, time or date-time on one of the H button controls, formatting the text for the
     * plain date and time buttons.
     */
    public static class SetDateTimeRunnable implements Runnable {
    	private final BaseView _baseView;
        private final HDateTime _datetime;
        private final int _presenterControlId;
        /**
         * Chooses the 24-hour TimeFormat_HHM pattern over TimeFormat_HM_AMPM for time buttons.
         */
        private boolean _useMilitaryTime;
    
        public SetDateTimeRunnable(BaseView baseview, HDateTime datetime, int presenterControlId, boolean useMilitaryTime) {
			super();
			_baseView = baseview;
			_datetime = datetime;
			_presenterControlId = presenterControlId;
			_useMilitaryTime = useMilitaryTime;
		}
    
        @Override
        public void run() {
        	View ctrl = _baseView.getControl(_presenterControlId, View.class);
			if (ctrl == null) return; 
			
			// HButtonDateTime takes the HDateTime value itself, while the other button kinds get
			// preformatted text: date buttons use MDY, and time buttons use 24-hour or AM/PM
			// according to the flag.
			if (ctrl instanceof HButtonDateTime){
				HButtonDateTime hBtn = (HButtonDateTime) ctrl;
				hBtn.setDateTime(_datetime);	
			} else if (ctrl instanceof HButtonDate){
				HButtonDate hBnt = (HButtonDate) ctrl;
				hBnt.setText(HDateTime.DateFormat_MDY.format(_datetime));
			}else if (ctrl instanceof HButtonTime){
				HButtonTime hBtn = (HButtonTime) ctrl;
				if (_useMilitaryTime){
					hBtn.setText(HDateTime.TimeFormat_HHM.format(_datetime));
				} else{
					hBtn.setText(HDateTime.TimeFormat_HM_AMPM.format(_datetime));
				}
			}else if (ctrl instanceof HButtonDateClearable){
				HButtonDateClearable hBtn = (HButtonDateClearable) ctrl;	
				
				hBtn.getDateButton().setText(HDateTime.DateFormat_MDY.format(_datetime));
				// The clearable variants show their clear button once a value has been set.
				hBtn.setClearButtonVisibility(true);
			} else if (ctrl instanceof HButtonTimeClearable){
				HButtonTimeClearable hBtn = (HButtonTimeClearable) ctrl;	
				
				if (_useMilitaryTime){
					hBtn.getTimeButton().setText(HDateTime.TimeFormat_HHM.format(_datetime));
				} else{
					hBtn.getTimeButton().setText(HDateTime.TimeFormat_HM_AMPM.format(_datetime));
				}
				hBtn.setClearButtonVisibility(true);
			
            } else {
                // An unsupported control is only logged, not thrown; the logged message lists the
                // three plain button classes.
                Logger.warning("BVRunnables",
                        HControlCastException.buildMsg(_presenterControlId, ctrl, HButtonDate.class, HButtonTime.class, HButtonDateTime.class));
            }
        }
    }
    

    /**
     * Switches a TabHost to the tab whose tag is the tab presenter ID written as a string, the
     * same tag that ShowTabRunnable and AddTabRunnable give their TabSpecs.
     */
    public static class SetCurrentTabRunnable implements Runnable {
    	private final BaseView _baseView;
        private final int _tabHostPresenterControkId;
        private final int _tabPresenterId;

        public SetCurrentTabRunnable(BaseView baseView, int tabHostPresenterControlId, int tabPresenterId)
        {
            this._baseView = baseView;
            this._tabHostPresenterControkId = tabHostPresenterControlId;
            this._tabPresenterId = tabPresenterId;
        }

        @Override
        public void run() {
            TabHost tabHost = _baseView.getControl(_tabHostPresenterControkId, TabHost.class);
            if (tabHost == null) return;
            tabHost.setCurrentTabByTag(String.valueOf(_tabPresenterId));
            
            // The content of the newly current tab is forced to VISIBLE after the switch.
            View w = tabHost.getCurrentView();
            if (w != null)
            	w.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts an image into one field of one row of a table layout.
     */
    public static class SetTableRowImage implements Runnable {
    	private final BaseView _baseView;
        private final int _rowNumber;
        private final Integer _imagePresenterId;
        private final int _fieldPresenterId;
        private final int _tablePresenterId;

        public SetTableRowImage(BaseView baseView, int tablePresenterID, int rowNumber, int fieldPresenterId, Integer imagePresenterId)
        {
            _baseView = baseView;
            _rowNumber = rowNumber;
            _imagePresenterId = imagePresenterId;
            _fieldPresenterId = fieldPresenterId;
            _tablePresenterId = tablePresenterID;
        }

        @Override
        public void run()
        {
            TableLayout table = _baseView.getControl(_tablePresenterId, TableLayout.class);

            if (table == null) return;

            // The row is taken by child index in the table, counting every child the table holds.
            View row = table.getChildAt(_rowNumber);

            // The field is found inside that row by the resource ID mapped from its presenter ID,
            // so several rows can share a layout and the ID stays unique within each row.
            View field = row.findViewById(_baseView.getResourceID(_fieldPresenterId));

            if (field instanceof ImageView) {
                // Fields that are not ImageViews are left unchanged, and the image ID is not
                // translated for them.
                int resID = _baseView.getImageResourceID(_imagePresenterId);
            	ImageView iv = (ImageView) field;
            	iv.setImageResource(resID);

            }
        }
    }
    
    /**
     * Writes text into one field of one row of a table layout, located the same way as in
     * SetTableRowImage.
     */
    public static class SetTableRowText implements Runnable {
    	private final BaseView _baseView;
        private final int _rowNumber;
        private final String _text;
        private final int _fieldPresenterId;
        private final int _tablePresenterId;

        public SetTableRowText(BaseView baseView, int tablePresenterID, int rowNumber, int fieldPresenterId, String text)
        {
            _baseView = baseView;
            _rowNumber = rowNumber;
            _text = text;
            _fieldPresenterId = fieldPresenterId;
            _tablePresenterId = tablePresenterID;
        }

        @Override 
        public void run()
        {
            TableLayout table = _baseView.getControl(_tablePresenterId, TableLayout.class);

            if (table == null) return;

            View row = table.getChildAt(_rowNumber);

            View field = row.findViewById(_baseView.getResourceID(_fieldPresenterId));

            if (field instanceof TextView) {
            	TextView tv = (TextView) field;
            	tv.setText(_text);

            }
        }
    }

    /**
     * Removes one row from a table, where the row is given as the child view that was created for
     * it.
     */
    public static class RemoveTableRow implements Runnable {
        private final BaseView _baseView;
        IBaseView _rowToRemove;
        int _tableId;

        public RemoveTableRow(BaseView baseView, int tableId, IBaseView rowToRemove)
        {
            _baseView = baseView;
            _tableId = tableId;
            _rowToRemove = rowToRemove;
        }

        @Override 
        public void run() 
        {      
        	ViewGroup tableLayout = _baseView.getControl(_tableId, ViewGroup.class);

        	if (tableLayout == null) return;
        	if (_rowToRemove == null) return;
        	// Only a ChildBaseView exposes the root ViewGroup that was added to the table, so
        	// other view types are logged and left in place.
        	if (!(_rowToRemove instanceof ChildBaseView)) {
        		Logger.warning("BVRunnables", "View Row being removed from Table is not ChildBaseView");
        		return;
        	}
        	
        	
    		ChildBaseView cbv = (ChildBaseView) _rowToRemove;

        	ViewGroup rowView = cbv.getView();

        	if (rowView == null)  return; 
			tableLayout.removeView(rowView);

        }
    }
    
    /**
     * Empties a table or any other ViewGroup by removing all of its child views.
     */
    public static class RemoveTableRows implements Runnable {
    	private final BaseView _baseView;
        private final int _tableId;
        
        public RemoveTableRows(BaseView baseView, int tableId)
        {
            _baseView = baseView;
            _tableId = tableId;
        }

        @Override 
        public void run() 
        {      
        	ViewGroup tableLayout = _baseView.getControl(_tableId, ViewGroup.class);

        	if (tableLayout == null) return;
        	tableLayout.removeAllViews();
        }
    }
    
    /**
     * Rebuilds a RadioGroup from a key-to-label map, with separators between buttons and an
     * optional key checked at the end.
     */
    public static class AddRadioButtons implements Runnable {
    	private final BaseView _baseView;
        private final int _radioGroupID;
        private final IBasePresenter _presenter;
        private final Map<Object, String> _keyValues;
        private final Object _defaultCheckedKey;

        public AddRadioButtons(BaseView baseView, int radioGroupID, IBasePresenter presenter, Map<Object, String> keyValues, Object defaultCheckedKey)
        {
        	_presenter = presenter;
            _baseView = baseView;
            _radioGroupID = radioGroupID;
            _keyValues = keyValues;
            _defaultCheckedKey = defaultCheckedKey;
        }

        @Override
        public void run() 
        {
            RadioGroup radioGroup = _baseView.getControl(_radioGroupID, RadioGroup.class);
            if (radioGroup == null) return;
            // The check is cleared before the old buttons are removed, so the group drops its
            // checked ID before those views are gone.
            radioGroup.clearCheck();
            radioGroup.removeAllViews();
           	// One separator is added before the buttons and one after each, so n entries give 2n+1
           	// children: 3 entries give 7.
           	radioGroup.addView(getSeparatorView());
            
            for (Map.Entry<Object, String> keyValue : _keyValues.entrySet())
            {
                RadioButton rb  = new RadioButton(_baseView.getContext());
                
                // The map key is the button's tag, which is how the default button is found later.
                rb.setTag(keyValue.getKey());
                
                // The label is read as HTML, so markup in the value shows as formatting.
                rb.setText(Html.fromHtml(keyValue.getValue()));
                // Each button reports clicks to the presenter through its own RadioClickListener,
                // given the group's presenter ID.
                rb.setOnClickListener(new BVListeners.RadioClickListener(_radioGroupID, _presenter, true));
                
                // 10 raw pixels of top and bottom padding, not scaled by density.
                rb.setPadding(0, 10, 0, 10);
                
                radioGroup.addView(rb);
                radioGroup.addView(getSeparatorView());

            }
            
            if (this._defaultCheckedKey != null){
            	// findViewWithTag compares with equals, so the default key must equal one of the
            	// map keys. RadioGroup gives an added RadioButton an ID when it has none, and
            	// check() needs that ID.
            	View defaultButton = radioGroup.findViewWithTag(this._defaultCheckedKey);
            	radioGroup.check(defaultButton.getId());
            }

        }
        
        /**
         * Builds a new full-width separator each call, because a view can have only one parent.
         */
        private View getSeparatorView(){
        	View sep = new View(_baseView.getContext());
        	// For example, at display density 3.0 this is 6 px.
        	int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, _baseView.getResources().getDisplayMetrics());	//2 dp high   			
			TableRow.LayoutParams lp = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			// An opaque dark grey; the alpha byte is already FF.
			int gray = 0xFF4F4F4F;
			sep.setBackgroundColor(gray);
    		sep.setLayoutParams(lp);
    		return sep;
        }
    }

    /**
     * Inflates a new table row, inserts it, and can make it clickable and wire it up as a child
     * view with its own presenter.
     */
    public static class AddTableRow implements Runnable {
    	private final BaseView _baseView;
        private final int _tableId;
        private final int _tableRowLayoutId;
        private final boolean _clickable;
        private final Object _rowTag;

        private final IViewType _vtype;
        private final IBasePresenter _presenter;
        private final Integer _index;

        public AddTableRow(BaseView baseView, int tableId, int tableRowLayoutId, boolean clickable, Object rowTag, IViewType vtype, IBasePresenter presenter,
                Integer index) {
            _vtype = vtype;
            _presenter = presenter;

            _baseView = baseView;

            _tableId = tableId;
            _tableRowLayoutId = tableRowLayoutId;
            _clickable = clickable;
            _rowTag = rowTag;
            _index = index;
        }

        @Override
        public void run() {

            LayoutInflater inflater = (LayoutInflater)_baseView.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the row takes its layout params from the table when it
            // is added.
            View newRow = inflater.inflate(_baseView.getResourceID(_tableRowLayoutId), null);

            TableLayout tableLayout = _baseView.getControl(_tableId, TableLayout.class);
            if (tableLayout == null) return;
            // The index is used only when it falls inside the current rows. Example: with 4 rows,
            // index 2 inserts third, while index 4, a larger index or null appends at the end.
            if (_index != null && _index < tableLayout.getChildCount()) {
            	tableLayout.addView(newRow, _index);
            } else {
            	tableLayout.addView(newRow);     	
            }

            // The tag is set after insertion; it is the caller's own object for identifying the
            // row.
            newRow.setTag(_rowTag);

            if (_clickable) {
                newRow.setBackgroundDrawable(_baseView.getResources().getDrawable(android.R.drawable.list_selector_background));
                // The click listener gets the row's index at the time of insertion. Rows added or
                // removed before it later do not update that number.
                newRow.setOnClickListener(new BVListeners.TableRowClickListener(_tableId, _baseView, _presenter, tableLayout.indexOfChild(newRow)));
            }

            // With both a view type and a presenter, the row gets its own control map. The
            // presenter from that map then receives a ChildBaseView for the row and the current
            // orientation.
            if (_vtype != null && _presenter != null)
            {
                ControlMap cmap = _baseView.createControlMapping(_vtype, _presenter);
                ViewGroup rowGroup = (ViewGroup) newRow;
                _baseView.setupResourceControlMap(rowGroup, cmap);
                cmap.getPresenter().onCreatedFromView(new ChildBaseView(cmap, rowGroup, _baseView, _presenter), UIUtilities.isPortraitOrientation(_baseView) ? OrientationType.Portrait: OrientationType.Landscape);
            }
        }
    }

    /**
     * Makes a tab visible in a TabHost, creating it on first use.
     */
    public static class ShowTabRunnable implements Runnable {
    	private final BaseView _baseView;
        private final String _tabDescription;
        private final int _tabHostPresenterControlId;
        private final int _tabPresenterId;
        private final int _tabContentPresenterControlId;

        public ShowTabRunnable(BaseView baseView, String tabDescription, int tabHostPresenterControlId, int tabPresenterId, int tabContentPresenterControlId)
        {
            _baseView = baseView;
            _tabDescription = tabDescription;
            _tabHostPresenterControlId = tabHostPresenterControlId;
            _tabPresenterId = tabPresenterId;
            _tabContentPresenterControlId = tabContentPresenterControlId;
        }

        @Override
        public void run() {
            TabHost tabHost = _baseView.getControl(_tabHostPresenterControlId, TabHost.class);

            if (tabHost == null) return;

            // setup() is called only when the host has no TabWidget yet.
            if(tabHost.getTabWidget() == null)
            	tabHost.setup();
            
            //look for tab if not in set, create it
            View maybeFound = tabHost.getTabWidget().findViewWithTag(_tabPresenterId);
            if (maybeFound != null)
            {
            	maybeFound.setVisibility(View.VISIBLE);
            }
            else{
	            TabHost.TabSpec tabSpec = tabHost.newTabSpec(String.valueOf(_tabPresenterId));
	            tabSpec.setIndicator(_tabDescription);
	            // The tab's content is the view of the content control, referenced by its Android
	            // view ID.
	            tabSpec.setContent(((View) _baseView.getControl(_tabContentPresenterControlId)).getId());
	            
	            // The child count is read before addTab, so the new indicator is the child at that
	            // index. With 2 tabs it lands at index 2.
	            int index = tabHost.getTabWidget().getChildCount();
	
	            tabHost.addTab(tabSpec);
	            //setup Tag
	            View createdTab = tabHost.getTabWidget().getChildAt(index);
	            createdTab.setTag(_tabPresenterId);
            }
        }
    }

    /**
     * Hides a tab's indicator in a TabHost. The constructor accepts a description and a content ID
     * but does not use them.
     */
    public static class HideTabRunnable implements Runnable {
    	private final BaseView _baseView;
        private final int _tabHostPresenterControlId;
        private final int _tabPresenterId;

        public HideTabRunnable(BaseView baseView, String tabDescription, int tabHostPresenterControlId, int tabPresenterId, int tabContentPresenterControlId)
        {
            _baseView = baseView;
            _tabHostPresenterControlId = tabHostPresenterControlId;
            _tabPresenterId = tabPresenterId;
        }

        @Override
        public void run() {
            TabHost tabHost = _baseView.getControl(_tabHostPresenterControlId, TabHost.class);

            if (tabHost == null) return;

            if(tabHost.getTabWidget() == null){
            	tabHost.setup();
            }
            
            //look for tab and hide it if found
            View maybeFound = tabHost.getTabWidget().findViewWithTag(_tabPresenterId);
            if (maybeFound != null)
            {
            	// GONE removes the indicator from the tab strip; no tab is removed from the host.
            	maybeFound.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds a tab to a TabHost without first checking whether it exists. Calling it twice for one
     * ID creates two indicators with the same tag.
     */
    public static class AddTabRunnable implements Runnable {
    	private final BaseView _baseView;
        private final String _tabDescription;
        private final int _tabHostPresenterControlId;
        private final int _tabPresenterId;
        private final int _tabContentPresenterControlId;

        public AddTabRunnable(BaseView baseView, String tabDescription, int tabHostPresenterControlId,
			int tabPresenterId, int tabContentPresenterControlId) {
            _baseView = baseView;
            _tabDescription = tabDescription;
            _tabHostPresenterControlId = tabHostPresenterControlId;
            _tabPresenterId = tabPresenterId;
            _tabContentPresenterControlId = tabContentPresenterControlId;
        }

        @Override
        public void run() {
            TabHost tabHost = _baseView.getControl(_tabHostPresenterControlId, TabHost.class);

            if (tabHost == null) return;
            
            if(tabHost.getTabWidget() == null)
            	tabHost.setup();
            
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(String.valueOf(_tabPresenterId));
            tabSpec.setIndicator(_tabDescription);
            tabSpec.setContent(((View) _baseView.getControl(_tabContentPresenterControlId)).getId());
            // Read before addTab, so it is the position the new indicator takes.
            int index = tabHost.getTabWidget().getChildCount();
            tabHost.addTab(tabSpec);

            //setup Tag
            View createdTab = tabHost.getTabWidget().getChildAt(index);
        	createdTab.setTag(_tabPresenterId);
        }
    }

    /**
     * Adds a character filter, built from a regex, to an EditText, finding the control through an
     * IResourceLookup.
     */
    public static class setTextInputCharactersFilterRunnable implements Runnable{
		private final IResourceLookup _resourceLookup;
		private final int _presenterControlId;
		private final String _regex;
		private final String _carriageReturnReplaceString;

        public setTextInputCharactersFilterRunnable(IResourceLookup resourceLookup, int presenterControlId, String regex){
			this(resourceLookup, presenterControlId, regex, null);
		}

        public setTextInputCharactersFilterRunnable(IResourceLookup resourceLookup, int presenterControlId, String regex, String carriageReturnReplaceString) {
            _resourceLookup = resourceLookup;
            _presenterControlId = presenterControlId;
            _regex = regex;
            _carriageReturnReplaceString = carriageReturnReplaceString;
        }

		@Override
		public void run() {
			// A null or empty regex means there is nothing to filter, so no control is looked up.
			if (Utilities.isNullOrEmpty(_regex))
				return;
			EditText et = null;
			View v = _resourceLookup.getControl(_presenterControlId, View.class);
			// A TextInputLayout is resolved to its inner EditText. A bare EditText is used
			// directly, and other types are skipped.
			if (v instanceof TextInputLayout){
				TextInputLayout t = (TextInputLayout) v;
				et = t.getEditText();
			}
			if (v instanceof EditText) {
				et = (EditText) v;
			}

			if (et != null) {
            	// Only set an InputFilter if one is not already set
            	if (!UIUtilities.hasInputFilter(et, HCharactersInputFilter.class)) {
            		// A null replacement string selects the single-argument filter. Otherwise
            		// carriage returns are handled with the given string.
            		if(_carriageReturnReplaceString== null) {
                            UIUtilities.addInputFilter(et, new HCharactersInputFilter(_regex));
                        }else {
                            UIUtilities.addInputFilter(et, new HCharactersInputFilter(_regex, _carriageReturnReplaceString));
                        }
				}
			}
		}
    }
    
    /**
     * Limits the number of decimal places in an IEditTextInput control.
     */
    public static class SetMaxDecimalPlacesRunnable implements Runnable{
        private final BaseView _baseView;
        private final int _decimal;
        private final int _presenterControlId;

        public SetMaxDecimalPlacesRunnable(BaseView baseview, int decimal, int presenterControlId) {
            super();
            _baseView = baseview;
            _decimal = decimal;
            _presenterControlId = presenterControlId;
        }

        @Override
        public void run()
        {
        	IEditTextInput ctrl = _baseView.getControl(_presenterControlId, IEditTextInput.class);
            if (ctrl != null)
            	ctrl.setMaxDecimalPlaces(_decimal);
        }
    }

    /**
     * Applies a maximum character count to a combo box, a TextInputLayout with its inner field, or
     * an IEditTextInput.
     */
    public static class SetMaxLengthRunnable implements Runnable {
    	private final BaseView _baseView;
        private final int _maxCharacters;
        private final int _presenterControlId;

        public SetMaxLengthRunnable(BaseView baseview, int presenterControlId, int maxCharacters) {
            super();
            _baseView = baseview;
            _maxCharacters = maxCharacters;
            _presenterControlId = presenterControlId;
        }

        @Override
        public void run()
        {
        	View control = _baseView.getControl(_presenterControlId, View.class);
        	if (control == null) return;
        	if (control instanceof HComboBox)
        	{
        		HComboBox comboBox = (HComboBox) control;
				comboBox.setMaxLength(_maxCharacters);
        	}
        	else if (control instanceof TextInputLayout) {
                TextInputLayout textInputLayout = (TextInputLayout) control;
                // On a TextInputLayout, the character counter gets the requested limit even when
                // the inner field is a phone field capped at 14.
                textInputLayout.setCounterMaxLength(_maxCharacters);

                EditText editText = textInputLayout.getEditText();

                if (editText instanceof IEditTextInput) {
                    setMaxLength((IEditTextInput) editText);
				}
            }
			else if (control instanceof IEditTextInput) {
                setMaxLength((IEditTextInput) control);
            }
        }

		/**
		 * The IEditTextInput must also be an EditText, because its input type is read through that
		 * cast.
		 */
		private void setMaxLength(IEditTextInput control) {
			int inputType = ((EditText) control).getInputType();

			// The input class comes from the masked input type. Phone fields always get 14,
			// whatever was requested: a request of 10 gives 14 on a phone field and 10 on a text
			// field.
			if ((inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
				control.setMaxLength(14);
			}else {
				control.setMaxLength(_maxCharacters);
			}
		}
    }

    /**
     * Attaches an input validator to an IEditTextInput or a TextInputLayout.
     */
    public static class SetTextInputValidatorRunnable implements Runnable {
        private final IResourceLookup _resourceLookup;
        private final int _presenterControlId;
        private final ITextInputValidator _validator;

        SetTextInputValidatorRunnable(IResourceLookup resourceLookup, int presenterControlId, ITextInputValidator validator) {
            super();
            _resourceLookup = resourceLookup;
            _presenterControlId = presenterControlId;
            _validator = validator;
        }

        @Override
        public void run() {
            View control = _resourceLookup.getControl(_presenterControlId, View.class);

            if (control instanceof IEditTextInput) {
                UIUtilities.setValidator((IEditTextInput) control, _validator);
            }
            else if (control instanceof TextInputLayout) {
                UIUtilities.setValidator((TextInputLayout) control, _validator);
            }
            else {
                // Any other control, including a missing one, since instanceof is false for null,
                // throws rather than being skipped.
                throw new UnsupportedOperationException(String.format("SetTextInputValidator is not supported for View with PresenterID: %d", _presenterControlId));
            }
        }
    }

    /**
     * Sets the text colour of a TextView or of an HComboBox's text view.
     */
    public static class SetTextColorRunnable implements Runnable {
    	private static final int ALPHA = 0xFF000000;
    	private final BaseView _baseView;
        private final int _textColor;
        private final int _presenterControlId;

        public SetTextColorRunnable(BaseView baseview, int presenterControlId, int color) {
            super();

			// Unlike setBackgroundColor, the opaque-alpha fix is done once in the constructor:
			// 0x336699 becomes 0xFF336699.
			if (((color) & 0xFF000000) == 0){
				color |= ALPHA;
			}
            _baseView = baseview;
            _textColor = color;
            _presenterControlId = presenterControlId;
        }

		@Override
		public void run() {
			View control = _baseView.getControl(_presenterControlId, View.class);

			TextView tv = null;
			// Tests TextView first, so an HComboBox is only reached when it is not itself a
			// TextView.
			if (control instanceof TextView) {
				tv = (TextView) control;
			}
			else if (control instanceof HComboBox) {
				tv = ((HComboBox)control).getTextView();
			}

			if (tv == null) {
				return;
			}

			tv.setTextColor(_textColor);
		}
    };

    /**
     * Stores an arbitrary object, null included, as a control's view tag.
     */
    public static class SetTagRunnable implements Runnable {
        private final BaseView _baseView;
        private final Object _tagValue;
        private final int _presenterControlId;

        public SetTagRunnable(BaseView baseview, Object tagValue, int presenterControlId) {
            super();
            _baseView = baseview;
            _tagValue = tagValue;
            _presenterControlId = presenterControlId;
        }

        @Override
        public void run() {
            View ctrl = _baseView.getControl(_presenterControlId, View.class);
            if (ctrl == null)
                return;
            else {
                ctrl.setTag(_tagValue);
            }
        }
    }

    /**
     * Requests or clears focus on a control found through an IResourceLookup.
     */
    public static class SetFocusRunnable implements Runnable {
        private final int _controlPresenterID;
        private final IResourceLookup _resourceLookup;
        private final boolean _focus;

        public SetFocusRunnable(int controlPresenterID, IResourceLookup resourceLookup, boolean focus) {
            this._controlPresenterID = controlPresenterID;
            this._resourceLookup = resourceLookup;
            this._focus = focus;
        }

        @Override
        public void run() {
            View control = _resourceLookup.getControl(_controlPresenterID, View.class);

            if (control == null) return;

            if (_focus) {
                control.requestFocus();
            }
            else {
                control.clearFocus();
            }
        }
    }

    /**
     * Empties an AutoCompleteSearchFilter through its onClear.
     */
    public static class ClearAutoCompleteSearchFilterRunnable implements Runnable {

        private final BaseView _baseView;
        private final int _presenterID;


        public ClearAutoCompleteSearchFilterRunnable(BaseView baseView, int presenterID) {
            _baseView = baseView;
            _presenterID = presenterID;
        }

        @Override
        public void run() {
            View control = _baseView.getControl(_presenterID, View.class);

            if (control instanceof AutoCompleteSearchFilter) {
                ((AutoCompleteSearchFilter) control).onClear();
            }
            else {
                // A control of another type, or a missing one, throws an HControlCastException
                // rather than being skipped.
                throw new HControlCastException(_presenterID, control, AutoCompleteSearchFilter.class);
            }
        }
    }

    /**
     * Puts text into an AutoCompleteSearchFilter, or clears it when both the old and new text are
     * empty.
     */
    public static class SetAutoCompleteSearchFilterText implements Runnable {

		private final BaseView _baseView;
		private final String _text;
		private final int _presenterId;

		public SetAutoCompleteSearchFilterText(BaseView baseview, String text, int presenterId) {
			super();
			_baseView = baseview;
			_text = text;
			_presenterId = presenterId;
		}

		@Override
		public void run() {
            // The control must be an AutoCompleteSearchFilter and must exist, since it is cast and
            // used without checks.
            AutoCompleteSearchFilter autoCompleteSearchFilter = (AutoCompleteSearchFilter) _baseView.getControl(_presenterId);
            // Three outcomes: empty field and empty text calls onClear, non-empty text replaces
            // the content, and a filled field with empty new text is left unchanged.
            if (Utilities.isNullOrEmpty(autoCompleteSearchFilter.getAutoCompleteTextView().getText().toString()) && Utilities.isNullOrEmpty(_text)) {
				autoCompleteSearchFilter.onClear();
			}else if (!Utilities.isNullOrEmpty(_text)) {
				autoCompleteSearchFilter.setText(_text);
			}
		}
	}

    /**
     * Sets text on a TextView, an AutoCompleteSearchFilter, or the inner button of a clearable
     * date or time button.
     */
    public static class SetTextRunnable implements Runnable {
        private final BaseView _baseView;
        private final String _text;
        private final int _presenterControlId;
        /**
         * -1 means no style was requested, so plain setText is used.
         */
        private int _textStyle = -1;

        public SetTextRunnable(BaseView baseview, String text, int presenterControlId) {
            super();
            _baseView = baseview;
            _text = text;
            _presenterControlId = presenterControlId;
        }

        public SetTextRunnable(BaseView baseview, String text, int presenterControlId, int textStyle) {
            super();
            _baseView = baseview;
            _text = text;
            _presenterControlId = presenterControlId;
            _textStyle = textStyle;
        }

        @Override
        public void run() {
            View control = _baseView.getControl(_presenterControlId, View.class);

            TextView tv = null;
            // TextView is tested first, so a control that is a TextView never reaches the later
            // branches.
            if (control instanceof TextView) {
                tv = (TextView) control;
            }
            else if (control instanceof AutoCompleteSearchFilter){
                // The search filter sets its own text and returns early, skipping the style
                // handling.
                setAutoCompleteText(control);
                return;
            }
            else if (control instanceof HButtonClearable){
                ((HButtonClearable) control).setClearButtonVisibility(false);
                // The clear button is hidden before the text is written. A clearable button of any
                // other kind ends up with no text set.
                if (control instanceof HButtonDateClearable){
                    tv = ((HButtonDateClearable) control).getDateButton();

                }
                else if(control instanceof HButtonTimeClearable){
                    tv = ((HButtonTimeClearable) control).getTimeButton();
                }
            }

            if (tv == null) {
                return;
            }
            setText(tv);

        }

		private void setText(TextView tv) {
			// A requested style goes through HTextView.setText together with the text.
			if (_textStyle != -1){
				HTextView.setText(tv, _text, _textStyle);
			} else{
				tv.setText(_text);
			}
		}

        private void setAutoCompleteText(View control) {
            AutoCompleteSearchFilter tv = (AutoCompleteSearchFilter) control;
            tv.getAutoCompleteTextView().setText(_text);
            // Moves the cursor after the last character, e.g. "abc" leaves it at position 3.
            tv.getAutoCompleteTextView().setSelection(_text.length());
        }
    }

    /**
     * Sets an input validator on a field inside a RecyclerView row, or inside a row of the
     * RecyclerView nested in a given row.
     */
    public static class SetListItemInputValidatorRunnable implements Runnable {

        private final BaseView _baseView;
        private final int _recyclerViewPresenterId;
        private final int _position;
        private final int _childPosition;
        private final int _itemViewPresenterId;
        private final ITextInputValidator _validator;

        public SetListItemInputValidatorRunnable(BaseView baseView, int recyclerViewPresenterId, int position, int itemViewPresenterId, ITextInputValidator validator) {
            _baseView = baseView;
            _recyclerViewPresenterId = recyclerViewPresenterId;
            _position = position;
            // -1 means the field is in the outer row itself, not in a nested list.
            _childPosition = -1;
            _itemViewPresenterId = itemViewPresenterId;
            _validator = validator;
        }

        public SetListItemInputValidatorRunnable(BaseView baseView, int recyclerViewPresenterId, int position, int childPosition, int itemViewPresenterId,
                                                 ITextInputValidator validator) {
            _baseView = baseView;
            _recyclerViewPresenterId = recyclerViewPresenterId;
            _position = position;
            _childPosition = childPosition;
            _itemViewPresenterId = itemViewPresenterId;
            _validator = validator;
        }

        @Override
        public void run() {
            RecyclerView recyclerView = null;

            View v = _baseView.getControl(_recyclerViewPresenterId, View.class);

            if (v instanceof RecyclerView) {
                recyclerView = (RecyclerView) v;
            }

            if (recyclerView == null) {
                return;
            }

            // The view holder is null when the row at that position is not laid out, for example
            // when it is scrolled off-screen.
            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(_position);

            // A row that is not laid out is only marked changed with notifyItemChanged. The
            // validator is not applied here; it has to come from the adapter's own binding when
            // the row is rebound.
            if(_childPosition!=-1){
                setChildInputValidator(recyclerView,vh);
            }
            else if(vh==null){
                recyclerView.getAdapter().notifyItemChanged(_position);
            }else {
                setInputValidator(vh);
            }
        }

        /**
         * Descends into the first nested RecyclerView of the outer row and handles a missing inner
         * row the same way, with notifyItemChanged on the inner adapter.
         */
        private void setChildInputValidator(RecyclerView recyclerView,RecyclerView.ViewHolder vh){
            if(vh==null){
                recyclerView.getAdapter().notifyItemChanged(_position);
            }else {
                RecyclerView recyclerView1 = ((ViewlessRecyclerViewAdapter) recyclerView.getAdapter()).
                        getChildRecyclerViews(vh.itemView).get(0);
                RecyclerView.ViewHolder innerViewHolder = recyclerView1.findViewHolderForLayoutPosition(_childPosition);
                if(innerViewHolder==null){
                    recyclerView1.getAdapter().notifyItemChanged(_childPosition);
                }else {
                    setInputValidator(innerViewHolder);
                }
            }

        }

        private void setInputValidator(RecyclerView.ViewHolder vh) {
            // The field is found inside the row by the resource ID mapped from its presenter ID.
            View itemView = vh.itemView.findViewById(_baseView.getResourceID(_itemViewPresenterId));
            if(itemView instanceof IEditTextInput) {
                UIUtilities.setValidator((IEditTextInput) itemView, _validator);

            }else if(itemView instanceof TextInputLayout) {
                UIUtilities.setValidator((TextInputLayout) itemView, _validator);
            }
            else {
                // A field of another type, or no field at all, throws instead of being skipped.
                throw new UnsupportedOperationException(String.format("SetTextInputValidator is not supported for View with PresenterID: %d", _itemViewPresenterId));
            }
        }
    }

    /**
     * Requests or clears focus on a field in a RecyclerView row, and can also show the keyboard
     * for it.
     */
    public static class SetListItemViewFocusRunnable implements Runnable {

        private final BaseView _baseView;
        private final int _recyclerViewPresenterId;
        private final int _position;
        private final int _childPosition;
        private final int _itemViewPresenterId;
        private final boolean _requestFocus;
        /**
         * Only the seven-argument constructor can turn this on, so the five-argument form never
         * opens the keyboard.
         */
        private boolean mShowKeyboard = false;

        public SetListItemViewFocusRunnable(BaseView baseView, int recyclerViewPresenterId, int position, int itemViewPresenterId, boolean requestFocus) {
            _baseView = baseView;
            _recyclerViewPresenterId = recyclerViewPresenterId;
            _position = position;
            _childPosition = -1;
            _itemViewPresenterId = itemViewPresenterId;
            _requestFocus = requestFocus;
        }

        public SetListItemViewFocusRunnable(BaseView baseView, int recyclerViewPresenterId, int position, int childPosition, int itemViewPresenterId, boolean requestFocus,
                                            boolean showKeyboard) {
            _baseView = baseView;
            _recyclerViewPresenterId = recyclerViewPresenterId;
            _position = position;
            _childPosition = childPosition;
            _itemViewPresenterId = itemViewPresenterId;
            _requestFocus = requestFocus;
            this.mShowKeyboard = showKeyboard;
        }

        @Override
        public void run() {
            RecyclerView recyclerView = null;

            View v = _baseView.getControl(_recyclerViewPresenterId, View.class);

            if (v instanceof RecyclerView) {
                recyclerView = (RecyclerView) v;
            }

            if (recyclerView == null) {
                return;
            }

            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(_position);

            // Rows that are not laid out are only marked changed; focus is not set on them in this
            // run.
            if(_childPosition!=-1){
                setChildItemViewEnable(recyclerView,vh);
            }
            else if(vh==null){
                recyclerView.getAdapter().notifyItemChanged(_position);
            }else {
                setItemViewFocus(vh);
            }
        }

        /**
         * Despite the name, this descends into the first nested list and sets focus, as the other
         * list-item commands do.
         */
        private void setChildItemViewEnable(RecyclerView recyclerView,RecyclerView.ViewHolder vh){
            if(vh==null){
                recyclerView.getAdapter().notifyItemChanged(_position);
            }else {
                RecyclerView recyclerView1 = ((ViewlessRecyclerViewAdapter) recyclerView.getAdapter()).
                        getChildRecyclerViews(vh.itemView).get(0);
                RecyclerView.ViewHolder innerViewHolder = recyclerView1.findViewHolderForLayoutPosition(_childPosition);
                if(innerViewHolder==null){
                    recyclerView1.getAdapter().notifyItemChanged(_childPosition);
                }else {
                    setItemViewFocus(innerViewHolder);
                }
            }

        }

        private void setItemViewFocus(RecyclerView.ViewHolder vh) {
            View itemView = vh.itemView.findViewById(_baseView.getResourceID(_itemViewPresenterId));
            if(_requestFocus) {
                itemView.requestFocus();
            }else {
                itemView.clearFocus();
            }
            // The keyboard request follows the focus change, and is made for both the request and
            // the clear case.
            if(mShowKeyboard) {
                showKeyboard(itemView);
            }
        }

        private void showKeyboard(View view) {
            InputMethodManager imgr = (InputMethodManager)_baseView.getSystemService( Context.INPUT_METHOD_SERVICE );
            // SHOW_IMPLICIT marks the request as not coming directly from the user.
            imgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

        }
    }

    /**
     * Enables or disables a field in a RecyclerView row or a nested row, marking rows that are not
     * laid out as changed instead.
     */
    public static class SetListItemViewEnableRunnable implements Runnable{
        private final BaseView _baseView;
        private final int _recyclerViewPresenterId;
        private final int _position;
        private final int _childPosition;
        private final int _itemViewPresenterId;
        private final boolean _enabled;

        public SetListItemViewEnableRunnable(BaseView baseView, int recyclerViewPresenterId, int position, int itemViewPresenterId, boolean enabled) {
            _baseView = baseView;
            _recyclerViewPresenterId = recyclerViewPresenterId;
            _position = position;
            _childPosition = -1;
            _itemViewPresenterId = itemViewPresenterId;
            _enabled = enabled;
        }

        public SetListItemViewEnableRunnable(BaseView baseView, int recyclerViewPresenterId, int position, int childPosition, int itemViewPresenterId, boolean enabled) {
            _baseView = baseView;
            _recyclerViewPresenterId = recyclerViewPresenterId;
            _position = position;
            _childPosition = childPosition;
            _itemViewPresenterId = itemViewPresenterId;
            _enabled = enabled;
        }

        @Override
        public void run() {
            RecyclerView recyclerView = null;

            View v = _baseView.getControl(_recyclerViewPresenterId, View.class);

            if (v instanceof RecyclerView) {
                recyclerView = (RecyclerView) v;
            }

            if (recyclerView == null) {
                return;
            }

            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(_position);

            if(_childPosition!=-1){
                setChildItemViewEnable(recyclerView,vh);
            }else if(vh==null){
                recyclerView.getAdapter().notifyItemChanged(_position);
            } else {
                setItemViewEnable(vh);
            }
        }

        private void setChildItemViewEnable(RecyclerView recyclerView,RecyclerView.ViewHolder vh){
            if(vh==null){
                recyclerView.getAdapter().notifyItemChanged(_position);
            }else {
                RecyclerView recyclerView1 = ((ViewlessRecyclerViewAdapter) recyclerView.getAdapter()).
                        getChildRecyclerViews(vh.itemView).get(0);
                RecyclerView.ViewHolder innerViewHolder = recyclerView1.findViewHolderForLayoutPosition(_childPosition);
                if(innerViewHolder==null){
                    recyclerView1.getAdapter().notifyItemChanged(_childPosition);
                }else {
                    setItemViewEnable(innerViewHolder);
                }
            }

        }

        private void setItemViewEnable(RecyclerView.ViewHolder vh) {
            // The field found in the row is used without a null check.
            View itemView = vh.itemView.findViewById(_baseView.getResourceID(_itemViewPresenterId));

            itemView.setEnabled(_enabled);
        }
    }

    /**
     * Unchecks the chips in an HChipGroup inside a RecyclerView row or nested row.
     */
    public static class ClearListItemChipGroupRunnable implements Runnable {

        private final BaseView _baseView;
        private final int _recyclerViewPresenterId;
        private final int _position;
        private final int _childPosition;
        private final int _chipGroupPresenterId;

        public ClearListItemChipGroupRunnable(BaseView baseView, int recyclerViewPresenterId, int position, int chipGroupPresenterId) {
            _baseView = baseView;
            _recyclerViewPresenterId = recyclerViewPresenterId;
            _position = position;
            _childPosition = -1;
            _chipGroupPresenterId = chipGroupPresenterId;
        }

        public ClearListItemChipGroupRunnable(BaseView baseView, int recyclerViewPresenterId, int position, int childPosition, int chipGroupPresenterId) {
            _baseView = baseView;
            _recyclerViewPresenterId = recyclerViewPresenterId;
            _position = position;
            _childPosition = childPosition;
            _chipGroupPresenterId = chipGroupPresenterId;
        }

        @Override
        public void run() {
            RecyclerView recyclerView = null;

            View v = _baseView.getControl(_recyclerViewPresenterId, View.class);

            if (v instanceof RecyclerView) {
                recyclerView = (RecyclerView) v;
            }

            if (recyclerView == null) {
                return;
            }

            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(_position);

            if(_childPosition!=-1){
                clearChildChipGroup(recyclerView,vh);
            }else if(vh==null){
                recyclerView.getAdapter().notifyItemChanged(_position);
            }else {
                clearChipGroup(vh);
            }
        }

        private void clearChildChipGroup(RecyclerView recyclerView,RecyclerView.ViewHolder vh){
            if(vh==null){
                recyclerView.getAdapter().notifyItemChanged(_position);
            }else {
                RecyclerView recyclerView1 = ((ViewlessRecyclerViewAdapter) recyclerView.getAdapter()).
                        getChildRecyclerViews(vh.itemView).get(0);
                RecyclerView.ViewHolder innerViewHolder = recyclerView1.findViewHolderForLayoutPosition(_childPosition);
                if(innerViewHolder==null){
                    recyclerView1.getAdapter().notifyItemChanged(_childPosition);
                }else {
                    clearChipGroup(innerViewHolder);
                }
            }

        }

        private void clearChipGroup(RecyclerView.ViewHolder vh) {
            View chipGroup = vh.itemView.findViewById(_baseView.getResourceID(_chipGroupPresenterId));
            // The found view must be an HChipGroup for the cast to succeed.
            HChipGroup hChipGroup = (HChipGroup) chipGroup;
            hChipGroup.clearCheckedAndIgnore();
        }
    }

    /**
     * Checks one chip in an HChipGroup inside a RecyclerView row or nested row.
     */
    public static class SetListItemChipGroupRunnable implements Runnable {

        private final BaseView _baseView;
        private final int _recyclerViewPresenterId;
        private final int _position;
        private final int _childPosition;
        private final int _chipGroupPresenterId;
        private final int _chipId;

        public SetListItemChipGroupRunnable(BaseView baseView, int recyclerViewPresenterId, int position, int chipGroupPresenterId, int chipId) {
            _baseView = baseView;
            _recyclerViewPresenterId = recyclerViewPresenterId;
            _position = position;
            _childPosition = -1;
            _chipGroupPresenterId = chipGroupPresenterId;
            _chipId = chipId;
        }

        public SetListItemChipGroupRunnable(BaseView baseView, int recyclerViewPresenterId, int position, int childPosition, int chipGroupPresenterId, int chipId) {
            _baseView = baseView;
            _recyclerViewPresenterId = recyclerViewPresenterId;
            _position = position;
            _childPosition = childPosition;
            _chipGroupPresenterId = chipGroupPresenterId;
            _chipId = chipId;
        }

        @Override
        public void run() {
            RecyclerView recyclerView = null;

            View v = _baseView.getControl(_recyclerViewPresenterId, View.class);

            if (v instanceof RecyclerView) {
                recyclerView = (RecyclerView) v;
            }

            if (recyclerView == null) {
                return;
            }

            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(_position);

            if(_childPosition!=-1){
                setChildChipGroup(recyclerView,vh);
            }else if(vh==null){
                recyclerView.getAdapter().notifyItemChanged(_position);
            }else {
                setChipGroup(vh);
            }
        }

        private void setChildChipGroup(RecyclerView recyclerView,RecyclerView.ViewHolder vh){
            if(vh==null){
                recyclerView.getAdapter().notifyItemChanged(_position);
            }else {
                RecyclerView recyclerView1 = ((ViewlessRecyclerViewAdapter) recyclerView.getAdapter()).
                        getChildRecyclerViews(vh.itemView).get(0);
                RecyclerView.ViewHolder innerViewHolder = recyclerView1.findViewHolderForLayoutPosition(_childPosition);
                if(innerViewHolder==null){
                    recyclerView1.getAdapter().notifyItemChanged(_childPosition);
                }else {
                    setChipGroup(innerViewHolder);
                }
            }
        }

        private void setChipGroup(RecyclerView.ViewHolder vh) {
            View chipGroup = vh.itemView.findViewById(_baseView.getResourceID(_chipGroupPresenterId));
            HChipGroup hChipGroup = (HChipGroup) chipGroup;
            // The chip is named by a presenter ID and is converted to its resource ID before it is
            // checked.
            hChipGroup.setCheckedAndIgnore(_baseView.getResourceID(_chipId));
        }
    }


    /**
     * Writes text into a TextView inside a RecyclerView row or nested row. Views of any other type
     * are ignored.
     */
    public static class SetListItemTextRunnable implements Runnable{

        private final BaseView _baseView;
        private final int _recyclerViewPresenterId;
        private final int _position;
        private final int _childPosition;
        private final int _presenterControlId;
        private final String _text;

        public SetListItemTextRunnable(BaseView baseView, int recyclerViewPresenterId, int position, int presenterControlId, String text) {
            _baseView = baseView;
            _recyclerViewPresenterId = recyclerViewPresenterId;
            _position = position;
            _childPosition = -1;
            _presenterControlId = presenterControlId;
            _text = text;
        }

        public SetListItemTextRunnable(BaseView baseView, int recyclerViewPresenterId, int position, int childPosition, int presenterControlId, String text) {
            _baseView = baseView;
            _recyclerViewPresenterId = recyclerViewPresenterId;
            _position = position;
            _childPosition = childPosition;
            _presenterControlId = presenterControlId;
            _text = text;
        }

        @Override
        public void run() {
            RecyclerView recyclerView = null;

            View v = _baseView.getControl(_recyclerViewPresenterId, View.class);

            if (v instanceof RecyclerView) {
                recyclerView = (RecyclerView) v;
            }

            if (recyclerView == null) {
                return;
            }

            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(_position);

            if(_childPosition!=-1){
                setChildText(recyclerView,vh);
            } else if (vh == null) {
                recyclerView.getAdapter().notifyItemChanged(_position);
            }else {
                setText(vh);
            }
        }

        private void setChildText(RecyclerView recyclerView,RecyclerView.ViewHolder vh){
            if(vh == null){
                recyclerView.getAdapter().notifyItemChanged(_position);
            }else {
                RecyclerView recyclerView1 = ((ViewlessRecyclerViewAdapter) recyclerView.getAdapter()).
                        getChildRecyclerViews(vh.itemView).get(0);
                RecyclerView.ViewHolder innerViewHolder = recyclerView1.findViewHolderForLayoutPosition(_childPosition);
                if(innerViewHolder==null){
                    recyclerView1.getAdapter().notifyItemChanged(_childPosition);
                }else {
                    setText(innerViewHolder);
                }
            }

        }

        private void setText(RecyclerView.ViewHolder vh) {
            View itemView = vh.itemView.findViewById(_baseView.getResourceID(_presenterControlId));

            if (itemView instanceof TextView) {
                ((TextView) itemView).setText(_text);
            }
        }
    }

    /**
     * Sets the visibility of a view in a RecyclerView row or nested row. The VisibilityType
     * supplies the View flag.
     */
    public static class SetListItemVisibilityRunnable implements Runnable{

        private final BaseView _baseView;
        private final int _recyclerViewPresenterId;
        private int _position;
        /**
         * Starts at -1, so the five-argument constructor targets the outer row.
         */
        private int _childPosition=-1;
        private final int _presenterControlId;
        private final IBaseView.VisibilityType _visibilityType;

        public SetListItemVisibilityRunnable(BaseView baseView, int recyclerViewPresenterId, int presenterControlId, int position, IBaseView.VisibilityType visibilityType) {
            _baseView = baseView;
            _recyclerViewPresenterId = recyclerViewPresenterId;
            _position = position;
            _presenterControlId = presenterControlId;
            _visibilityType = visibilityType;
        }

        public SetListItemVisibilityRunnable(BaseView baseView, int recyclerViewPresenterId, int position, int childPosition, int presenterControlId,
                                             IBaseView.VisibilityType visibilityType) {
            _baseView = baseView;
            _recyclerViewPresenterId = recyclerViewPresenterId;
            _position = position;
            _childPosition = childPosition;
            _presenterControlId = presenterControlId;
            _visibilityType = visibilityType;
        }

        @Override
        public void run() {
            RecyclerView recyclerView = null;

            View v = _baseView.getControl(_recyclerViewPresenterId, View.class);

            if (v instanceof RecyclerView) {
                recyclerView = (RecyclerView) v;
            }

            if (recyclerView == null) {
                return;
            }

            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(_position);

            // The nested path is taken only when the outer row is laid out. Otherwise the outer
            // row is marked changed, with the same effect as in the other list-item commands.
            if(_childPosition!=-1 && vh!=null){
                setChildVisibility(recyclerView,vh);
            }else if (vh == null) {
                recyclerView.getAdapter().notifyItemChanged(_position);
            }else {
                setVisibility(vh);
            }
        }

        private void setChildVisibility(RecyclerView recyclerView,RecyclerView.ViewHolder vh){
            if(vh == null){
                recyclerView.getAdapter().notifyItemChanged(_position);
            }else {
                RecyclerView recyclerView1 = ((ViewlessRecyclerViewAdapter) recyclerView.getAdapter()).
                        getChildRecyclerViews(vh.itemView).get(0);
                RecyclerView.ViewHolder innerViewHolder = recyclerView1.findViewHolderForLayoutPosition(_childPosition);
                if(innerViewHolder==null){
                    recyclerView1.getAdapter().notifyItemChanged(_childPosition);
                }else {
                    setVisibility(innerViewHolder);
                }
            }

        }

        private void setVisibility(RecyclerView.ViewHolder vh) {
            View itemView = vh.itemView.findViewById(_baseView.getResourceID(_presenterControlId));

            // Visibility is written only when it differs from the current value, and a missing
            // view is skipped.
            if(itemView!=null && itemView.getVisibility() != _visibilityType.getFlag()){
                itemView.setVisibility(_visibilityType.getFlag());
            }
        }
    }

    /**
     * Sets a TextView's text from an HTML string, so tags show as formatting.
     */
    public static class SetTextHtmlRunnable implements Runnable{
		private final BaseView _baseView;
		private final String _text;
		private final int _presenterControlId;

		public SetTextHtmlRunnable(BaseView baseview, String text, int presenterControlId) {
			super();
			_baseView = baseview;
			_text = text;
			_presenterControlId = presenterControlId;
		}

		@Override
		public void run() {
			TextView tv = _baseView.getControl(_presenterControlId, TextView.class);
			if (tv == null)	return;
			tv.setText(Html.fromHtml(_text));
		}
    }

    /**
     * Reads a control's checked state on the UI thread and returns it through setResult.
     */
    public static class GetCheckedRunnable extends HSynchronousUIRunnableWithResult<Boolean> {
        private final BaseView _baseView;
        private final int _presenterControlId;

        public GetCheckedRunnable(BaseView baseview, int presenterControlId){
            _baseView = baseview;
            _presenterControlId = presenterControlId;
        }

        @Override
        public void runThis() {
            setResult(_baseView.getCheckedActual(_presenterControlId));
        }
    }

    /**
     * Reads an edit field's text on the UI thread and returns it through setResult.
     */
    public static class GetEditTextRunnable extends HSynchronousUIRunnableWithResult<String>{

        private final BaseView _baseView;
        private final int _presenterControlId;

        public GetEditTextRunnable(BaseView baseview, int presenterControlId){
            _baseView = baseview;
            _presenterControlId = presenterControlId;
        }

        @Override
        public void runThis() {
            setResult(_baseView.getEditTextActual(_presenterControlId));
        }
    }
    
    /**
     * Checks or unchecks a checkable control, preferring the H controls' AndIgnore variants.
     */
    public static class SetCheckButtonRunnable  implements Runnable {
		private final BaseView _baseView;
		private final boolean _checked;
		private final int _presenterControlId;

        public SetCheckButtonRunnable(BaseView baseview, int presenterControlId, boolean checked) {
            super();
            _baseView = baseview;
            _checked = checked;
            _presenterControlId = presenterControlId;
        }

		@Override
		public void run() {
            View ctrl = _baseView.getControl(_presenterControlId, View.class);
            if (ctrl == null) return;

            // The order matters: HCheckBox and HRadioButton are tested first so their
            // setCheckedAndIgnore is used. The plain CheckBox and RadioButton branches make the
            // same setChecked call as the final Checkable branch.
            if (ctrl instanceof HCheckBox) {
                ((HCheckBox) ctrl).setCheckedAndIgnore(_checked);
            }else if (ctrl instanceof HRadioButton) {
                ((HRadioButton) ctrl).setCheckedAndIgnore(_checked);
            } else if (ctrl instanceof CheckBox){
                ((CheckBox) ctrl).setChecked(_checked);
            } else if (ctrl instanceof RadioButton) {
                ((RadioButton) ctrl).setChecked(_checked);
            } else if (ctrl instanceof Checkable) {
                ((Checkable) ctrl).setChecked(_checked);
            } else {
                // An unsupported control is logged, not thrown.
                Logger.warning("BVRunnables",
                        HControlCastException.buildMsg(_presenterControlId, ctrl, HCheckBox.class, HRadioButton.class));
            }
		}
    }

    /**
     * Checks one button in a RadioGroup or clears the group's check.
     */
    public static class SetGroupRadioButtonRunnable  implements Runnable {
		private final BaseView _baseView;
		private final int _presenterButtonId;
		private final int _presenterGroupId;
		private final boolean _checked;

		/**
		 * This form always checks the given button.
		 */
		public SetGroupRadioButtonRunnable(BaseView baseview, int presenterGroupId, int presenterButtonId) {
			super();
			_checked = true;
			_baseView = baseview;
			_presenterGroupId = presenterGroupId;
			_presenterButtonId = presenterButtonId;	
		}

	   /**
	    * This form clears the group, and -1 marks that no button is named.
	    */
	   public SetGroupRadioButtonRunnable(BaseView baseview, int presenterGroupId) {
         super();
         _checked = false;
         _baseView = baseview;
         _presenterGroupId = presenterGroupId;
         _presenterButtonId = -1;
	   }

		@Override
		public void run() {
			RadioGroup radioGroup = _baseView.getControl(_presenterGroupId, RadioGroup.class);
			if (radioGroup == null){
				Logger.warning("BVRunnables", "Radio group not found: " + _presenterGroupId);
				return;
			}
			// The button's presenter ID is mapped to its resource ID, which RadioGroup.check
			// expects.
			if (_checked)
				radioGroup.check(_baseView.getResourceID(_presenterButtonId));
			else 
				radioGroup.clearCheck();
		}
    }

    /**
     * Closes the screen, then applies enter and exit transition animations.
     */
    public static class OnCloseWithAnimationRunnable implements Runnable {
        private final BaseView _baseView;
        private final int _enterAnim;
        private final int _exitAnim;

        public OnCloseWithAnimationRunnable(BaseView baseview, int enterAnim, int  exitAnim)
        {
            this._baseView = baseview;
            this._enterAnim = enterAnim;
            this._exitAnim = exitAnim;
        }

        public void run()
        {
            // The close runs inline on the current thread rather than being posted, so finish()
            // has been called before the transition is overridden.
            new OnCloseUIRunnable(_baseView).run();
            // Applied right after finish(), which is when Android expects a pending transition
            // override.
            _baseView.overrideAnimation(_enterAnim, _exitAnim);
        }
    }

    /**
     * Finishes the BaseView activity with the presenter's result code, then drops the view's
     * references to the presenter, spinner holder and adapters.
     */
    private static class OnCloseUIRunnable implements Runnable {
        private final BaseView _baseView;

        public OnCloseUIRunnable(BaseView baseview)
        {
            this._baseView = baseview;
        }

        public void run()
        {
            Intent result = new Intent();
            // The result Intent identifies the presenter by its hashCode under the key
            // BaseView_PresenterTag.
            result.putExtra("BaseView_PresenterTag",_baseView._presenter.hashCode());
            // The presenter is read before it is nulled below, so this order must be kept.
            _baseView.setResult(_baseView._presenter.getResultCode(), result);

            _baseView.finish();

            // After finish, the presenter and spinner holder are released and the adapter map
            // emptied, so the finished view no longer holds them.
            _baseView._presenter = null;
            _baseView._spinnerHolder = null;
            _baseView._adapterMap.clear();

            UIUtilities.cleanup();
        }
    }

    /**
     * Forwards a back request from the view to its presenter on the business side.
     */
    public static class OnBackRunnable extends HPresenterRunnable {

        public OnBackRunnable(BaseView baseview) {
            super(baseview);
        }

        @Override
        public void runThis() {
            _presenter.onBackRequestedFromView();
        }

        /**
         * Called by HPresenterRunnable instead of runThis when the command cannot run; it only
         * logs, naming the presenter class when there is one.
         */
        @Override
        public void onCannotRun() {
            Logger.info("OnBackRunnable", "Back requested for " +
                    (_presenter!= null ? _presenter.getClass().getSimpleName() :"NullPresenter") +
                    " but view has already been closed");
        }
    }

    /**
     * Tells the presenter its view has been created, then, if the view is still valid, schedules
     * the first list refresh on the UI thread.
     */
    public static class OnCreateRunnable extends HPresenterRunnable {

        private final BaseView _baseView;

        public OnCreateRunnable(BaseView baseview) {
            // The presenter is taken when the command is built, so a presenter the view gets later
            // is not the one notified.
            super(baseview.getPresenter());
            _baseView = baseview;
        }

        @Override
        public void runThis() {

            if (_presenter != null)
            {
                // The orientation is read from the view at the moment of the call.
                _presenter.onCreatedFromView(_baseView, _baseView.getOrientationType());
                // The presenter may already have closed the view during onCreatedFromView, in
                // which case no refresh is scheduled.
                if  (!_presenter.viewIsInvalid()) {
                    BaseView.ThreadLock.postToUI( new Runnable(){
                        public void run(){
                            // The auto-start flag is checked when the posted task runs, not when
                            // it is posted.
                            if (!_baseView.shouldAutomaticallyStartListAdapters()) {
                              return;
                            }
                            _baseView.refreshLists();
                        }
                    });
                }
            }

        }

        /**
         * Collects the text inputs that have no maximum length and, if any exist, shows them in an
         * error message box.
         */
        private void warnOnMissingSetMaxLength() {
            StringBuilder sb = new StringBuilder();

            // _controlMap maps presenter IDs to view resource IDs. Controls not in the current
            // layout are skipped.
            for (Map.Entry<Integer, Integer> kvp : _baseView._controlMap.entrySet()) {
                View control = _baseView.findViewById(kvp.getValue());
                if (control == null) {
                    continue;
                }
                if (isMissingMaxLength(kvp, control)) {
                    // Each entry appears as a bullet line such as "• EditText [presenter id=12]".
                    sb.append(String.format("\n\u2022 %s [presenter id=%d]", control.getClass().getSimpleName(), kvp.getKey()));
                }
            }

            if (sb.length() > 0)
            {
                String msg = "Undefined Max Length in " + _baseView._presenter.getClass().getSimpleName() + ":\n" + sb.toString();
                _baseView.showMessageBox(msg, IBaseView.IconType.ERROR);
            }
        }

        /**
         * Returns true only when all of these hold: the control is an EditText or HComboBox, it
         * has no _lengthMap entry, it is not a number-class EditText, and it is not an
         * IEditTextInput with a positive max length. The variable name is the reverse of what it
         * holds.
         */
        private boolean isMissingMaxLength(Map.Entry<Integer, Integer> kvp, View control) {
            boolean containsLengthMapping = false;
            // for EditText or HComboBox
            if (!(control instanceof EditText) && !(control instanceof HComboBox)) {
                return containsLengthMapping;
            }
            if(_baseView._lengthMap.containsKey(kvp.getKey())) {
                return containsLengthMapping;
			}
            if (control instanceof EditText) {
                int inputType = ((EditText) control).getInputType();
                // Number-class fields are exempt from needing a length; for example, an EditText
                // with TYPE_CLASS_NUMBER returns false.
                if ((inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER) {
                	return containsLengthMapping;
                }
            }

            //structure integration views 
            if (control instanceof IEditTextInput){
            	if (((IEditTextInput) control).getMaxLength() > 0){
            		return containsLengthMapping;
            	}
            }
            containsLengthMapping = true;
            return containsLengthMapping;
        }
    }

    /**
     * Shows a titled list dialog and hands the choice back to the waiting business thread through
     * the ThreadLock payload.
     */
    public static class ContextMenuRunnable extends HSynchronousDialogRunnable {

        private final BaseView _baseView;
        private final String _title;
        private final Object[] _items;
        
        public ContextMenuRunnable(BaseView baseview, String title, Object[] items){
            _baseView = baseview;
            _title = title;
            _items = items;
        }

        @Override
        public void runThis() {
        	AlertDialog.Builder builder = new AlertDialog.Builder(_baseView, R.style.HCHBBaseAlertDialogTheme);
            builder.setTitle(_title);

            // Each item is shown through its toString, and null items appear as empty rows.
            int sLen = _items.length;
            String[] tempItems = new String[sLen];
            for(int i=0; i<sLen; i++){
                Object oi = _items[i];
                tempItems[i] = oi != null ? oi.toString() : "";
            }

            builder.setItems(tempItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The test is on the array's runtime type: a real String[] returns the clicked
                    // index, while any other array returns the clicked object. So an Object[]
                    // holding strings returns the string, not the index.
                    if (_items instanceof String[]) {
                        BaseView.ThreadLock.setNewPayload(which);
                    }
                    else if (which > _items.length) {
                        error();
                    }
                    else {
                        Object obj = _items[which];
                        BaseView.ThreadLock.setNewPayload(obj);
                    }
                    // The business thread is notified after the payload is set, whichever branch
                    // ran.
                    BaseView.ThreadLock.notifyBusiness();
                }
                public void error() {
                    BaseView.ThreadLock.setNewPayload(null);
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling stores null and notifies, so the waiting side reads null as no
                    // choice.
                    dialog.dismiss();
                    BaseView.ThreadLock.setNewPayload(null);
                    BaseView.ThreadLock.notifyBusiness();
                }
            });
            
            showContextMenuDialog(builder);
        }
        
		private void showContextMenuDialog(AlertDialog.Builder builder) {
			AlertDialog dlg = builder.create();
			ListView listView = dlg.getListView();

			// Use custom divider to add gaps between list items
            listView.setDivider(ResourcesCompat.getDrawable(_baseView.getResources(), R.drawable.contextmenu_divider, null));

			// Transparent overscroll footer
            listView.setOverscrollFooter(new ColorDrawable(0x0));

			// The built dialog is wrapped in HAlertDialog and stored as the payload before it is
			// shown.
			HAlertDialog paramDialog = new HAlertDialog(_baseView, dlg);
			BaseView.ThreadLock.setPayload(paramDialog);
			paramDialog.show();
		}
    }

    /**
     * Gives new items to an AutoCompleteTextView's HArrayAdapter. Other control types are ignored.
     */
    public static class SetDropDownListItemsRunnable<TItem> implements Runnable {

        private final int _controlPresenterID;
        private final IResourceLookup _resourceLookup;
        private final List<TItem> _items;

        public SetDropDownListItemsRunnable(int controlPresenterID, IResourceLookup resourceLookup, List<TItem> items) {
            _controlPresenterID = controlPresenterID;
            _resourceLookup = resourceLookup;
            _items = items;
        }

        @Override
        public void run() {
            View control = _resourceLookup.getControl(_controlPresenterID, View.class);

            if (control == null) return;

            if (control instanceof AutoCompleteTextView) {
                setDropdownDataForAutoCompleteTextView((AutoCompleteTextView) control);
            }
        }

        private void setDropdownDataForAutoCompleteTextView(AutoCompleteTextView autoCompleteTextView) {
            ListAdapter adapter = autoCompleteTextView.getAdapter();

            // The adapter must already be attached; a missing adapter throws instead of being
            // created here.
            if (adapter == null) {
                throw new UnsupportedOperationException(
                        String.format("You must define adapter for view with PresenterID: %d in ViewFactory-->listAdapterInfo[]", _controlPresenterID));
            }

            if (adapter instanceof HArrayAdapter) {
                HArrayAdapter hArrayAdapter = (HArrayAdapter) adapter;
                hArrayAdapter.setData(_items);
            }else {
                // Only HArrayAdapter can take the new list; any other adapter type throws.
                throw new UnsupportedOperationException(String.format("View with PresenterID: %d has an unsupported adapter type: %s",
                        _controlPresenterID, adapter.getClass().getSimpleName()));
            }

        }
    }
        
    /**
     * Fills an HSpinner with strings, adds a header row at the top, and selects the default item
     * without triggering the listener path.
     */
    public static class DropDownListItemsRunnable  implements Runnable {
    	private final BaseView _baseView;
        private final List<String> list;
        private final int id;
        private final int defaultPosition;
        private final boolean required;
        private final String firstListItem;

        public DropDownListItemsRunnable(BaseView bv, int fId, List<String> l, int defaultSelectPos, boolean required, String firstListItem)
        {
        	_baseView = bv;
            // The constructor records the items without the header, the default selection and the
            // required flag in the spinner holder on the calling thread, before run.
            _baseView._spinnerHolder.addSpinnerMapping(fId, l.toArray(new String[0]));
            _baseView._spinnerHolder.addSpinnerSelection(fId, defaultSelectPos);
            _baseView._spinnerHolder.addSpinnerRequired(fId, required);

            this.id = fId;
            // Copied, so inserting the header does not change the caller's list.
            this.list = new ArrayList<>(l);
            this.defaultPosition = defaultSelectPos;
            this.required = required;
            this.firstListItem = firstListItem;
        }
        
        private static String formatFirstItem(String firstItemTemplate){
        	// Wraps the text in angle brackets unless it already starts with one: "Select" becomes
        	// "<Select>", while "<Any>" stays as is.
        	return firstItemTemplate.startsWith("<") ? firstItemTemplate : "<" + firstItemTemplate + ">";
        }
        
        private String getHeaderText(){
        	if (!Utilities.isNullOrEmpty(firstListItem))
        		return formatFirstItem(firstListItem);					//if firstListItem specified, use that, otherwise use default (if required)
        	// Without a custom first item, a required list shows "<Choose>" and an optional list
        	// shows an empty header row.
        	return required ? formatFirstItem("Choose") : "";
        }

        public void run()
        {
            // The header is always inserted at index 0, even when it is an empty string, so
            // positions in the spinner are one higher than in the caller's list.
            list.add(0, getHeaderText());

            HSpinner s = _baseView.getControl(id, HSpinner.class);
            if (s == null) return;
            
            HiddenElementAdapter adapter = new HiddenElementAdapter(_baseView.getContext(), android.R.layout.simple_spinner_item, list);
          	// The drop-down rows use the BaseView's spinner row layout, while the closed spinner
          	// uses the platform simple_spinner_item layout.
          	adapter.setDropDownViewResource(_baseView.getSpinnerRowResource());
          	s.setAdapter(adapter);
          	// The listener receives the list with the header, so it sees the same indexes as the
          	// spinner.
          	s.setOnItemSelectedListener(new BVListeners.DropDownListListener(_baseView, adapter, id, list, required));
          	// Example: a default position of 0 selects spinner row 1, the first real item, and a
          	// default of -1 selects the header.
          	s.setSelectionAndIgnore(defaultPosition + 1); //the list has a header item inserted at the top
        }
    }
}
