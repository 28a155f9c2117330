/*
 * Edits one note passed in through intent extras and returns it to the caller. The text watcher
 * copies each edit into note. Save hands that value back on the launch intent with RESULT_OK only
 * when it is non-empty, and the cancel button always returns RESULT_CANCELED.
 */
package com.zenlano.android.pc2_ui.ui.base

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zenlano.android.pc2_ui.R

class NoteActivity : AppCompatActivity() {


    private var note : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_note_screen)
        val type = intent.getStringExtra(NOTE_TYPE)
        if (type.isNullOrEmpty().not()) {
            // set note title
            findViewById<TextView>(R.id.note_title)!!.text = getString(R.string.note_title_prefix, type)
        }

        val oldNote = intent.getStringExtra(NOTE)
        if (oldNote.isNullOrEmpty().not()) {
            //set note text
            findViewById<EditText>(R.id.input_note)!!.setText(oldNote)
        }

        // The watcher is attached after the old text is set, so note holds only what the user
        // types and stays empty until the first edit.
        findViewById<EditText>(R.id.input_note)!!.apply {
            addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    note = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }

        findViewById<TextView>(R.id.cancel_button)!!.setOnClickListener {
            onCancel()
        }

        findViewById<TextView>(R.id.save_button)!!.setOnClickListener {
            onSave()
        }
    }

    private fun onSave() {
        if (note.isNotEmpty()) {
            // The result reuses the launch intent, so the caller gets its original extras back
            // with NOTE replaced.
            intent.putExtra(NOTE, note)
            setResult(RESULT_OK, intent)
        }
        // With an empty note no result is set here, so Android reports RESULT_CANCELED by default.
        finish()
    }

    private fun onCancel() {
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    companion object {
        const val NOTE_REQUEST: Int = 1
        const val NOTE_TYPE = "note_type"
        const val NOTE = "note"
    }
}
