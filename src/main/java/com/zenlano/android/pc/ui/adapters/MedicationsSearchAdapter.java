/*
 * Full-text search adapter over a medication cursor. The constructor passes the "med_medid_desc"
 * column name to the base class and sets a query delay on the filter provider. bindView reads the
 * hazard flag and the name for display, then builds an FDBMedication from the row's columns and
 * stores it on the view holder, whose getTag returns it.
 */
package com.zenlano.android.pc.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.controls.HFTSCursorAdapter;
import com.zenlano.android.ui.controls.HFilterQueryProvider;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IFTSCursorAdapterDataSource;
import com.zenlano.interfaces.IViewHolder;
import com.zenlano.pc.business.Settings;
import com.zenlano.pc.business.patientmeds.FDBMedication;
import com.zenlano.pc.constants.MedIdSource;

public class MedicationsSearchAdapter extends HFTSCursorAdapter
{

    /**
     * The column name handed to the base class; bindView also reads it into the FDBMedication.
     */
    private static final String RESULT_TEXT_COLUMN = "med_medid_desc";
    private static final int FILTER_QUERY_DELAY = 450;

    public MedicationsSearchAdapter(Context context, int layout,
            IFTSCursorAdapterDataSource ds,
            HFilterQueryProvider filterProvider, int flags, Object[] params)
    {
        super(context, layout, ds, filterProvider, flags, RESULT_TEXT_COLUMN,
                params);

        // The provider is used directly here, so a null filterProvider fails at construction.
        filterProvider.setDelay(FILTER_QUERY_DELAY);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        MedicationsViewHolder holder = (MedicationsViewHolder) view.getTag();
        // getColumnIndexOrThrow throws if a column is absent, so the search query must return
        // every column read in this method.
        Integer isHazardous = cursor.getInt(cursor
                .getColumnIndexOrThrow("isHazardous"));

        // The icon is shown only when the setting is enabled and the row's flag converts to true;
        // otherwise it is GONE, which also clears it on recycled rows.
        holder.HazardousIcon
                .setVisibility(Settings.ENABLE_HAZARDOUS_DRUG_WARNINGS
                        .getValueAsBoolean() && Utilities.toBoolean(isHazardous) ? View.VISIBLE : View.GONE);

        holder.MedicationName.setText(cursor.getString(cursor.getColumnIndexOrThrow("medDesc")));
        // Each bind replaces the holder's medication with a new one from the current row, and its
        // source is always the EnhancedFDB id.
        holder.Medication = new FDBMedication(
                cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
                cursor.getInt(cursor.getColumnIndexOrThrow("routed_med_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("med_medid_desc")),
                MedIdSource.EnhancedFDB.ID,
                cursor.getString(cursor.getColumnIndexOrThrow("med_strength")),
                cursor.getString(cursor.getColumnIndexOrThrow("med_strength_uom")),
                cursor.getString(cursor.getColumnIndexOrThrow("med_dosage_form_desc")),
                cursor.getString(cursor.getColumnIndexOrThrow("med_route_desc")),
                cursor.getString(cursor.getColumnIndexOrThrow("etc_name")),
                cursor.getString(cursor.getColumnIndexOrThrow("tm_alt_medid_desc")),
                isHazardous);
    }

    @Override
    protected IViewHolder getViewHolder(View v)
    {
        return new MedicationsViewHolder(v);
    }

    /**
     * Caches the row's icon and name views, plus the medication bound most recently.
     */
    static class MedicationsViewHolder implements IViewHolder
    {
        ImageView HazardousIcon;
        TextView MedicationName;
        Object Medication;

        MedicationsViewHolder(View v)
        {
            HazardousIcon = (ImageView)v.findViewById(R.id.medication_hazardous_icon);
            MedicationName = (TextView)v.findViewById(R.id.medication_name);
        }

        @Override
        public Object getTag()
        {
            // Returns the medication from the last bindView, or null if the holder has not been
            // bound yet.
            return Medication;
        }
    }
}
