/*
 * Shows the intent's strings as a single-choice list and returns the pick. Select, Cancel and Back
 * all go through close(), so the result always carries an "items" array with zero or one string.
 */
package com.zenlano.android.pc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lets the user pick one of items that exclude each other ("items", "title", "description" in the
 * intent). The result carries the picked item under "items" (RESULT_OK), or nothing picked on
 * cancel (RESULT_CANCELED).
 */
public class MutuallyExclusivePickerActivity extends AppCompatActivity
{
    public static final String ITEMS_TAG = "items";

    private ListView _listView;
    private String[] _items;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_layout);

        final Intent intent = getIntent();
        _items = intent.getStringArrayExtra(ITEMS_TAG);
        // A missing extra becomes an empty list, so the adapter and close() never index a null
        // array.
        if (_items == null)
            _items = new String[0];
        setTitle(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.picker_description)).setText(intent.getStringExtra("description"));

        _listView = findViewById(R.id.picker_list);
        // Single-choice mode is what makes getCheckedItemPosition report the ticked row.
        _listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        _listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, _items));

        ((Button) findViewById(R.id.picker_select)).setOnClickListener(v -> close(RESULT_OK));
        ((Button) findViewById(R.id.picker_cancel)).setOnClickListener(v -> close(RESULT_CANCELED));
    }

    @Override
    public void onBackPressed()
    {
        // Back counts as a cancel, so the caller still gets an empty "items" array.
        close(RESULT_CANCELED);
    }

    private void close(int resultCode)
    {
        final int position = _listView.getCheckedItemPosition();
        // With items {"A","B"} and row 1 ticked, Select returns {"B"}. Select with nothing ticked
        // still returns RESULT_OK, but with an empty array.
        final String[] picked = resultCode == RESULT_OK && position != ListView.INVALID_POSITION
                ? new String[]{_items[position]} : new String[0];
        setResult(resultCode, new Intent().putExtra(ITEMS_TAG, picked));
        finish();
    }
}
