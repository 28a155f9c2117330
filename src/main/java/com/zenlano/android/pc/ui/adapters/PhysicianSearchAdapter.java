/*
 * Binds physician rows for a cursor-backed full-text search list, showing name, address and phone
 * and keeping each row's _id in a view holder. The FullName column is both passed to the base
 * class as the result text column and returned by convertToString, so a chosen suggestion becomes
 * the physician's full name.
 */
package com.zenlano.android.pc.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.controls.HFTSCursorAdapter;
import com.zenlano.android.ui.controls.HFilterQueryProvider;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.IFTSCursorAdapterDataSource;
import com.zenlano.interfaces.IViewHolder;

public class PhysicianSearchAdapter extends HFTSCursorAdapter {

    private static final String RESULT_TEXT_COLUMN = "FullName";

    public PhysicianSearchAdapter(Context context, int layout,
                                 IFTSCursorAdapterDataSource cursor, HFilterQueryProvider queryProvider,
                                 int filterColumn, Object[] fromColumns) {
        super(context, layout, cursor, queryProvider, filterColumn, RESULT_TEXT_COLUMN, fromColumns);

    }

    /**
     * Expects the row's tag to be a PhysicianViewHolder. A null Phone column becomes an empty
     * string; the other columns are read directly, and a missing column throws from
     * getColumnIndexOrThrow.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        PhysicianViewHolder holder = (PhysicianViewHolder) view.getTag();

        String phoneString = "";
        if (!cursor.isNull(cursor.getColumnIndexOrThrow("Phone"))) {
            phoneString = cursor.getString(cursor.getColumnIndex("Phone"));
        }

        holder.PhysicianName.setText(cursor.getString(cursor.getColumnIndexOrThrow("FullName")));
        holder.PhysicianAddress.setText(cursor.getString(cursor.getColumnIndexOrThrow("Address")));
        holder.PhysicianPhone.setText(Utilities.isNullOrEmpty(phoneString) ? "" : phoneString);
        // Stored on the holder so getTag can return it for this row.
        holder.PhysicianID = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
    }

    @Override
    protected IViewHolder getViewHolder(View v)
    {
        return new PhysicianViewHolder(v);
    }

    @Override
    public String convertToString(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow(RESULT_TEXT_COLUMN));
    }

    static class PhysicianViewHolder implements IViewHolder
    {
        TextView PhysicianName;
        TextView PhysicianAddress;
        TextView PhysicianPhone;
        int PhysicianID;

        PhysicianViewHolder(View row)
        {
            this.PhysicianName = (TextView)row.findViewById(R.id.physician_name);
            this.PhysicianAddress = (TextView) row.findViewById(R.id.physiciansearch_address);
            this.PhysicianPhone = (TextView) row.findViewById(R.id.physiciansearch_phone);
        }

        /**
         * Returns the bound _id boxed as an Integer; it stays zero until bindView has run.
         */
        @Override
        public Object getTag() {
            return PhysicianID;
        }
    }

}
