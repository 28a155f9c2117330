/*
 * Creates full-text-search cursor adapters by reflection for AutoCompleteSearchFilter controls,
 * attaches each one to its control's text view, and serves as the LoaderManager callback that
 * feeds those adapters their cursors. Both constructors lead into setupHFTSCursorAdapter. It asks
 * the presenter for a data source, builds the named adapter class, stores the adapter in
 * _cursorAdapters under the control's view id, and starts a loader with that same id. The loader
 * callbacks find the adapter by the loader id, or by the value from
 * HCursorLoader.getAutoCompleteTextViewPresenterID.
 */
package com.zenlano.android.ui.base;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.zenlano.android.ui.controls.AutoCompleteSearchFilter;
import com.zenlano.android.ui.controls.HCursorLoader;
import com.zenlano.android.ui.controls.HFTSCursorAdapter;
import com.zenlano.android.ui.controls.HFilterQueryProvider;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IFTSCursorAdapterDataSource;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public class HFTSCursorAdapterHandler implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private final String LOG_TAG = getClass().getSimpleName();

    /**
     * Intent extra key for a String array of triples, read only by the Intent constructor.
     */
    public static final String BASE_VIEW_FTS_CURSOR_ADAPTER_TAG = "BaseView_FTSCursorAdapterTag";

    /**
     * Bundle key for the filter text read in onCreateLoader; when the Bundle is null, the
     * constraint is the empty string.
     */
    public static final String CURSOR_LOADER_CONSTRAINT = "CURSOR_LOADER_CONSTRAINT";

    /**
     * Keyed by the control's view id, which is also the loader id, so one id gives both the loader
     * and its adapter; a second setup with the same id replaces the earlier adapter.
     */
    private HashMap<Integer, HFTSCursorAdapter> _cursorAdapters = new HashMap<>();

    /**
     * The extra must be present and its length a multiple of three, or the loop fails at length or
     * at i + 1 / i + 2. parseInt runs outside the try, so a non-numeric id escapes as
     * NumberFormatException. Example: {"5", "a.b.MyAdapter", "12"} sets up data member 5 with
     * MyAdapter and the resource id that view.getResourceID gives for 12.
     */
    public HFTSCursorAdapterHandler(Intent intent, BaseView view) {

        // Entries come in triples: data member ID, adapter class name, file meta data
        String[] ftsCursorAdapterInfo = intent.getStringArrayExtra(BASE_VIEW_FTS_CURSOR_ADAPTER_TAG);

        for (int i = 0; i < ftsCursorAdapterInfo.length; i += 3) {
            final int dataMemberID = Integer.parseInt(ftsCursorAdapterInfo[i]);
            final String qualifiedFTSCursorAdapterClassName = ftsCursorAdapterInfo[i + 1];
            final int fileMetaData = Integer.parseInt(ftsCursorAdapterInfo[i + 2]);

            try {
                setupHFTSCursorAdapter(view, dataMemberID,
                        (AutoCompleteSearchFilter) view.getControl(dataMemberID),
                        qualifiedFTSCursorAdapterClassName,
                        view.getResourceID(fileMetaData),
                        null);
            } catch (Exception e) {

                // Each failure inside the try goes here, including a control that is not an
                // AutoCompleteSearchFilter. The error is only logged when either control map holds
                // the id, and wrapped in a RuntimeException otherwise.
                if (view._controlMap.containsKey(dataMemberID) || view._controlMapLand.containsKey(dataMemberID)) {
                    // The view knows this data member, so only log the loading error
                    Logger.errorThrowInDebug(LOG_TAG, e);
                } else {
                    throw new RuntimeException(e);
                }
            }
        }

    }

    /**
     * Derives the data member id from the control's view id. fileMetaData is passed on unchanged,
     * unlike the Intent constructor, which converts it through getResourceID.
     */
    public HFTSCursorAdapterHandler(BaseView baseView,
                                    AutoCompleteSearchFilter searchAndClearControl,
                                    String qualifiedFTSCursorAdapterClassName,
                                    int fileMetaData,
                                    Object[] ftsFields) {

        try {
            setupHFTSCursorAdapter(baseView,
                    baseView.getIdFromResourceID(searchAndClearControl.getId()),
                    searchAndClearControl,
                    qualifiedFTSCursorAdapterClassName,
                    fileMetaData,
                    ftsFields);

        } catch (ClassNotFoundException e) {
            // A missing adapter class is always just logged, whatever the control maps hold.
            Logger.error(LOG_TAG, e);
        } catch (Exception e) {

            if (baseView._controlMap.containsKey(baseView.getIdFromResourceID(searchAndClearControl.getId()))
                    || baseView._controlMapLand.containsKey(baseView.getIdFromResourceID(searchAndClearControl.getId()))) {
                // The view knows this control, so only log the loading error
                Logger.errorThrowInDebug(LOG_TAG, e);
            } else {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A null data source ends setup with no adapter and no loader for that control. The named
     * class needs a public constructor taking (Context, int, IFTSCursorAdapterDataSource,
     * HFilterQueryProvider, int, Object[]) and must be an HFTSCursorAdapter, or the cast below
     * throws after construction.
     */
    private void setupHFTSCursorAdapter(BaseView baseView,
                                        int baseViewsDataMember,
                                        AutoCompleteSearchFilter searchAndClearControl,
                                        String qualifiedFTSCursorAdapterClassName,
                                        int fileMetaData,
                                        Object[] ftsFields)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        IFTSCursorAdapterDataSource dataSource = baseView.getPresenter().getDataSourceForFTSCursor(baseViewsDataMember);
        if (dataSource == null) {
            return;
        }

        Class<?> ftsCursorAdapterClass = Class.forName(qualifiedFTSCursorAdapterClassName);
        Constructor<?> constructor = ftsCursorAdapterClass.getConstructor(Context.class,
                int.class,
                IFTSCursorAdapterDataSource.class,
                HFilterQueryProvider.class,
                int.class,
                Object[].class);

        // The provider receives this handler and the control id, which lets it reach
        // getCursorLoader for later constraints.
        HFilterQueryProvider filterQueryProvider = new HFilterQueryProvider(baseView, searchAndClearControl.getId(), this);

        Object instance = constructor.newInstance(baseView, searchAndClearControl.getId(),
                dataSource,
                filterQueryProvider,
                fileMetaData,
                ftsFields);

        AutoCompleteTextView autoCompleteTextView = searchAndClearControl.getAutoCompleteTextView();

        HFTSCursorAdapter hftsCursorAdapter = (HFTSCursorAdapter) instance;
        // The adapter is stored before initLoader runs, because initLoader can call onCreateLoader
        // at once, and that call finds the adapter in this map; otherwise getCursorLoader would
        // return null.
        _cursorAdapters.put(searchAndClearControl.getId(), hftsCursorAdapter);
        autoCompleteTextView.setAdapter(hftsCursorAdapter);

        // Setup and initialize
        baseView.getSupportLoaderManager().initLoader(searchAndClearControl.getId(), null, this);

    }

    /**
     * Returns null when no adapter is registered for the id.
     */
    public CursorLoader getCursorLoader(int autoCompleteTextViewPresenterID, CharSequence constraint) {
        if (_cursorAdapters != null) {
            HFTSCursorAdapter cursorAdapter = _cursorAdapters.get(autoCompleteTextViewPresenterID);
            if (cursorAdapter != null)
                return cursorAdapter.getCursorLoader(constraint);
        }

        return null;
    }

    //
    // Cursor loader callback manager
    //

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // initLoader passes null args, so the first load runs with an empty constraint.
        return getCursorLoader(id, args != null ? args.getString(CURSOR_LOADER_CONSTRAINT) : "");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // Loaders that are not HCursorLoader are ignored; otherwise the finished cursor goes to
        // the adapter registered for the loader's presenter id.
        if (_cursorAdapters != null && loader instanceof HCursorLoader) {
            HFTSCursorAdapter cursorAdapter = _cursorAdapters.get(((HCursorLoader) loader).getAutoCompleteTextViewPresenterID());
            cursorAdapter.swapCursor(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        // Gives the adapter a null cursor so it stops using the cursor being reset.
        if (_cursorAdapters != null && loader instanceof HCursorLoader) {
            HFTSCursorAdapter cursorAdapter = _cursorAdapters.get(((HCursorLoader) loader).getAutoCompleteTextViewPresenterID());
            cursorAdapter.swapCursor(null);
        }
    }
}
