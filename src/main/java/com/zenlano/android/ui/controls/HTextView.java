/*
 * Sets a text view's text and then its style from a bit set. The HTML bit chooses parsed HTML over
 * plain text. The bold and italic bits choose a typeface style built from the view's current
 * typeface. The underline and strike-through bits set paint flags. The instance setText passes
 * itself to the static one, which works on any TextView.
 */
package com.zenlano.android.ui.controls;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenlano.interfaces.constants.Constants;

/**
 * A text view whose text can carry the style bits of Constants.TextStyle (bold, italic,
 * underline, strike-through, HTML).
 */
public class HTextView extends AppCompatTextView
{
    public HTextView(Context context)
    {
        super(context);
    }

    public HTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text, int textStyle)
    {
        setText(this, text, textStyle);
    }

    /**
     * Sets the text of any text view with the given style bits.
     */
    public static void setText(TextView tv, String text, int textStyle)
    {
        if (tv == null)
            return;

        // With the HTML bit set, a null text becomes an empty string before parsing; without the
        // bit, the text is set as given.
        if ((textStyle & Constants.TextStyle.HTML) != 0)
            tv.setText(text == null ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        else
            tv.setText(text);

        final boolean bold = (textStyle & Constants.TextStyle.BOLD) != 0;
        final boolean italic = (textStyle & Constants.TextStyle.ITALIC) != 0;
        // Both bits give BOLD_ITALIC, only ITALIC gives ITALIC, and neither gives NORMAL, which
        // removes bold or italic left by an earlier call.
        final int typefaceStyle = bold && italic ? Typeface.BOLD_ITALIC
                : bold ? Typeface.BOLD : italic ? Typeface.ITALIC : Typeface.NORMAL;
        tv.setTypeface(Typeface.create(tv.getTypeface(), typefaceStyle));

        // Both line flags are cleared first, so a style without them removes lines set by an
        // earlier call, while every other paint flag is kept.
        int flags = tv.getPaintFlags() & ~(Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        if ((textStyle & Constants.TextStyle.UNDERLINE) != 0)
            flags |= Paint.UNDERLINE_TEXT_FLAG;
        if ((textStyle & Constants.TextStyle.STRIKETHROUGH) != 0)
            flags |= Paint.STRIKE_THRU_TEXT_FLAG;
        tv.setPaintFlags(flags);
    }
}
