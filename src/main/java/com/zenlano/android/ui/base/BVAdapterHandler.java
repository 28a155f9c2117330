/*
 * Reads a flat string array of alternating presenter IDs and adapter class names from an intent,
 * creates each adapter by reflection, attaches it to the BaseView control found under that ID and
 * records it in the view's _adapterMap. An AutoCompleteTextView gets an adapter built through a
 * Context constructor plus a drop-down item click listener. ListView, ExpandableListView and
 * RecyclerView get an adapter built through a no-argument constructor, wired to the view and
 * presenter when it is an IBaseAdapter. A RecyclerView with a ViewlessRecyclerViewAdapter also
 * takes its row layout, overflow menu and optional child level from further intent extras. The
 * static AdapterHandler builds a lone IBaseAdapter from a class name.
 */
package com.zenlano.android.ui.base;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.android.ui.controls.adapters.HArrayAdapter;
import com.zenlano.android.ui.controls.adapters.ViewlessRecyclerViewAdapter;
import com.zenlano.business.OverflowMenuHolder;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IApplication;
import com.zenlano.interfaces.IBaseAdapter;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class BVAdapterHandler {

    public static final String BASE_VIEW_CHILD_RECYCLERVIEW_ROW_OVERFLOWMENU = "BaseView_ChildRecyclerViewRowOverflowMenuTag";

    public static final String BASE_VIEW_CHILD_RECYCLERVIEW_PRESENTER_TAG = "BaseView_ChildRecyclerViewPresenterTag";

    public static final String BASE_VIEW_CHILD_RECYCLERVIEW_ROWLAYOUT_TAG = "BaseView_ChildRecyclerViewRowLayoutTag";

    public static final String BASE_VIEW_RECYCLERVIEW_ROW_OVERFLOWMENU = "BaseView_RecyclerViewRowOverflowMenuTag";

    public static final String BASE_VIEW_RECYCLERVIEW_ROWLAYOUT_TAG = "BaseView_RecyclerViewRowLayoutTag";

    /**
     * Extra holding the ID and class-name pairs; setup(Intent) reads its length straight away, so
     * any intent passed to the constructor must carry it.
     */
    public static final String BASE_VIEW_LISTADAPTER_TAG = "BaseView_ListAdapterTag";

    /**
     * Source of controls, presenter and context, and owner of the _adapterMap that setup fills.
     */
    BaseView _baseView;

    /**
     * All adapter setup runs here, so the BaseView's controls must already be reachable through
     * getControl when the handler is built.
     */
    public BVAdapterHandler(Intent intent, BaseView baseView) {
        _baseView = baseView;
        setup(intent);
    }

    /**
     * Gets the serialized list of [PresenterID,AdapterClassName, PresenterID,AdapterClassName, ...] from the intent
     * and traverses the intent until it find and spins up all adapter classes
     */
    private void setup(Intent intent) {
        final String[] SerializedAdapterList = intent.getStringArrayExtra(BASE_VIEW_LISTADAPTER_TAG);

        // Even indexes hold a presenter ID as decimal text and odd indexes hold the class name, so
        // the array length must be even; for example {"12", "a.B", "40", "c.D"} leads to
        // setup(intent, 12, "a.B") and then setup(intent, 40, "c.D").
        for (int i = 0; i < SerializedAdapterList.length; i += 2) {
            setup(intent, Integer.parseInt(SerializedAdapterList[i]), SerializedAdapterList[i + 1]);
        }
    }

    /**
     * Given what is presumed to be a unique presenterID and the class name of a adapter, find a listview with that presenterID
     * an then set that listview's adapter to be of the type specified by classname
     */
    private void setup(Intent intent, int presenterID, String classname) {
        try {
            final Object maybeListView = _baseView.getControl(presenterID);

            // No controls found, so return
            if (null == maybeListView) {
                // A presenter ID with no control is skipped without logging, and nothing is added
                // to the adapter map.
                return;
            }

            Class<?> classObject = Class.forName(classname);

            Object adapter;

            // Only an AutoCompleteTextView takes the Context-constructor path; every other control
            // type goes through setupAdapterList.
            if (maybeListView instanceof AutoCompleteTextView) {
                adapter = setUpAdapterAutoCompleteTextView(presenterID, (AutoCompleteTextView) maybeListView, classObject);
            } else {
                adapter = setupAdapterList(intent, presenterID, maybeListView, classObject);
            }

            // Both helpers return the adapter they created, and it is stored under the presenter
            // ID so the view can look it up later.
            if (null != adapter) _baseView._adapterMap.put(presenterID, adapter);

        } catch (ClassNotFoundException e) {
            // These three reflection failures are only logged, and the control is left without an
            // adapter.
            Logger.error(this.getClass().getSimpleName(), e);
        } catch (InstantiationException e) {
            Logger.error(this.getClass().getSimpleName(), e);
        } catch (IllegalAccessException e) {
            Logger.error(this.getClass().getSimpleName(), e);
        } catch (Exception e) {
            // Other failures, including a failed cast to the view's adapter type, are logged
            // when the ID is known to either control map. They are rethrown only for an unknown
            // ID.
            if (!_baseView._controlMap.containsKey(presenterID) &&
                    !_baseView._controlMapLand.containsKey(presenterID)) {
                // The original exception is kept as the cause so the real failure still appears in
                // the stack trace.
                throw new UnsupportedOperationException("PresenterID for ListView or RecyclerView is not found. PresenterID: " + presenterID, e);
            }
            Logger.error(this.getClass().getSimpleName(), e);
        }
    }

    /*
    Traditional ListView and ExpandableListView.
     */
    private Object setupAdapterList(Intent intent, int presenterID, Object maybeListView, Class<?> classObject) throws InstantiationException, IllegalAccessException {
        Object adapter;

        // Needs an accessible no-argument constructor; its failures reach the catch blocks in
        // setup.
        adapter = classObject.newInstance();

        // The adapter is given its context, presenter, view and list ID before it is attached to
        // any view.
        if (adapter instanceof IBaseAdapter) {
            IBaseAdapter a = (IBaseAdapter) adapter;
            a.setContext(_baseView);
            a.setPresenter(_baseView._presenter);
            a.setView(_baseView);
            a.setListViewId(presenterID);
        }

        // ExpandableListView is tested before the plain ListView branch because it is a ListView
        // subclass, and its adapter must be set through the ExpandableListAdapter overload. Any
        // other control type fails the ListView cast, and that ClassCastException is handled by
        // the generic catch in setup.
        if (maybeListView instanceof ExpandableListView) {
            ((ExpandableListView) maybeListView).setAdapter((ExpandableListAdapter) adapter);
        } else if (maybeListView instanceof RecyclerView) {
            setUpRecyclerView(intent, presenterID, (RecyclerView) maybeListView, adapter);
        } else {
            ((ListView) maybeListView).setAdapter((ListAdapter) adapter);
            ((ListView) maybeListView).setFastScrollEnabled(true);
        }
        return adapter;
    }

    private Object setUpAdapterAutoCompleteTextView(int presenterID, AutoCompleteTextView autoCompleteTextView, Class<?> classObject) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Object adapter;
        // The adapter class must have a public constructor that takes a Context; if it has none,
        // the NoSuchMethodException falls to the generic catch in setup.
        Constructor<?> constructor = classObject.getConstructor(Context.class);
        adapter = constructor.newInstance(_baseView.getContext());

        if (adapter instanceof HArrayAdapter) {
            HArrayAdapter a = (HArrayAdapter) adapter;
            a.setViewOwner(autoCompleteTextView);
        }

        autoCompleteTextView.setAdapter((ArrayAdapter<?>) adapter);
        // The cast requires the application context to implement IApplication so the listener can
        // get the input methods service.
        autoCompleteTextView.setOnItemClickListener(new BVListeners.DropDownItemClickListener(
                        autoCompleteTextView,
                        ((IApplication) _baseView.getApplicationContext()).getSystem().InputMethods(),
                        _baseView,
                        _baseView._presenter,
                        presenterID));
        return adapter;
    }

    /**
     * Special handling of RecyclerViews.
     */
    private void setUpRecyclerView(Intent intent, int presenterId, RecyclerView maybeListView, Object adapter) {
        // Only a ViewlessRecyclerViewAdapter receives the intent-driven row setup; any other
        // adapter just gets the layout manager and is attached.
        if (adapter instanceof ViewlessRecyclerViewAdapter) {
            OverflowMenuHolder holder;
            // The overflow menu is optional, and when the extra is missing a null holder is passed
            // on.
            Serializable serialized = intent.getSerializableExtra(BASE_VIEW_RECYCLERVIEW_ROW_OVERFLOWMENU);
            if (null == serialized) {
                holder = null;
            } else {
                holder = (OverflowMenuHolder) serialized;
            }

            // The Android view ID is passed to the listeners together with the presenter ID, so
            // click handling can use either one.
            int RecyclerViewID = maybeListView.getId();

            // This single listener instance fills two listener parameters of setup.
            BVListeners.RecyclerViewItemClickListener itemClickListener = new BVListeners.RecyclerViewItemClickListener(_baseView, _baseView._presenter, presenterId, RecyclerViewID);
            ((ViewlessRecyclerViewAdapter) adapter).setup(_baseView
                    , maybeListView
                    , intent.getIntExtra(BASE_VIEW_RECYCLERVIEW_ROWLAYOUT_TAG, 0)
                    , holder
                    , itemClickListener
                    , itemClickListener
                    , new BVListeners.RecyclerViewItemViewClickListener(_baseView, _baseView._presenter, presenterId, RecyclerViewID)
            );

            // Setup the hierarchical recyclerview if the ROW_LAYOUT_TAG is set
            int rowLayoutID = intent.getIntExtra(BASE_VIEW_CHILD_RECYCLERVIEW_ROWLAYOUT_TAG, 0);
            // The child level is set up only when a positive child row layout ID was supplied,
            // because a missing extra reads as 0.
            if (rowLayoutID > 0) {
                setupChildRecyclerView(intent, (ViewlessRecyclerViewAdapter) adapter, rowLayoutID);
            }
        }
        maybeListView.setLayoutManager(new LinearLayoutManager(_baseView));
        // A fixed size is declared unless the height is wrap_content: a match_parent or fixed
        // height gives true, while wrap_content gives false because the view's size then follows
        // its contents.
        maybeListView.setHasFixedSize(maybeListView.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT);
        // The adapter is attached last, after the layout manager and any adapter setup above.
        maybeListView.setAdapter((RecyclerView.Adapter<?>) adapter);
    }

    private void setupChildRecyclerView(Intent intent, ViewlessRecyclerViewAdapter adapter, int rowLayoutID) {
        OverflowMenuHolder holder;
        // The child level reads its own overflow menu extra, separate from the parent's; it is
        // null when absent.
        Serializable serialized = intent.getSerializableExtra(BASE_VIEW_CHILD_RECYCLERVIEW_ROW_OVERFLOWMENU);
        if (null == serialized) {
            holder = null;
        } else {
            holder = (OverflowMenuHolder) serialized;
        }

        adapter.setupChild(
                rowLayoutID,
                intent.getIntExtra(BASE_VIEW_CHILD_RECYCLERVIEW_PRESENTER_TAG, 0),
                holder
        );
    }

    /**
     * Create an Adapter from a string representation of the adapter's class
     */
    public static IBaseAdapter AdapterHandler(String adapterClassName) {
        // Unlike the instance path, reflection failures here are rethrown as
        // UnsupportedOperationException instead of being logged. A class that does not implement
        // IBaseAdapter fails the cast with a ClassCastException, which is not wrapped.
        IBaseAdapter adapter = null;
        try {
            Class<?> classObject = Class.forName(adapterClassName);
            adapter = (IBaseAdapter) classObject.newInstance();
        } catch (ClassNotFoundException e) {
            throw new UnsupportedOperationException(e);
        } catch (InstantiationException e) {
            throw new UnsupportedOperationException(e);
        } catch (IllegalAccessException e) {
            throw new UnsupportedOperationException(e);
        }

        return adapter;
    }

}
