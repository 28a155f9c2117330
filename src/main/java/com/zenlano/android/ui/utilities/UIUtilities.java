/*
 * Static helpers shared by the UI layer. Library images are read from a classpath folder rather
 * than Android resources. They are scaled from 240 dpi to the display density and kept in a
 * process-wide map, so repeated requests return the same drawable. The other helpers cover unit
 * conversion, screen size and orientation checks, color scaling, EditText input filters, and
 * walking the view tree up or down. They also wire a text validator into a TextInputLayout and its
 * EditText, and format money, dates and vital-sign names. Nothing here needs an instance, and the
 * only shared state is the bitmap cache and the vitals list.
 */
package com.zenlano.android.ui.utilities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.zenlano.android.ui.base.HSingleLineInputFilter;
import com.zenlano.android.ui.controls.IEditTextInput;
import com.zenlano.business.resources.LibraryResourceString;
import com.zenlano.core.Logger;
import com.zenlano.core.Utilities;
import com.zenlano.interfaces.HDateTime;
import com.zenlano.interfaces.ITextInputValidator;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UIUtilities
{
    /**
     * Matched exactly and case-sensitively by isVitalSignMaxEnabled, so "Weight" does not match
     * "WEIGHT".
     */
    static List<String> vitalsMaxEnabledList = new ArrayList<>(Arrays.asList("WEIGHT","BLOOD PRESSURE"));
    /**
     * Keyed by resource name. Entries are added only on a successful load and are never removed;
     * cleanup does not empty the map.
     */
    private static final Map<String,BitmapDrawable> _bitMapMapMap = new HashMap<>();

    /**
     * These file names are resolved under the classpath folder used by loadBitmap and
     * loadLibraryNinePatch.
     */
    public static class LibraryImages
    {
        public static final String CALENDAR_ICON = "calendar.png";
        public static final String TIME_ICON = "time.png";
        public static final String ADD_BUTTONICON = "AddIcon.png";
        public static final String NAVIGATE_BACK_ICON = "arrow_goback.png";
        public static final String SAVE_BUTTONICON = "SaveIcon.png";
        public static final String DELETE_BUTTONICON = "DeleteIcon.png";
        public static final String NAVIGATE_GOTO_ICON = "arrow_goto.png";
        public static final String WHEEL_BACKGROUND = "wheel_bg.png";
        public static final String WHEEL_VALUE = "wheel_val.png";

        private LibraryImages()
        {
        }
    }

    /**
     * Reads from the classpath under /com/zenlano/android/ui/resources/, not from Android res.
     * Returns null when the resource is absent.
     */
    private static Bitmap loadBitmap(final String resourceName)
    {
        InputStream is = com.zenlano.android.ui.utilities.UIUtilities.class.getResourceAsStream("/com/zenlano/android/ui/resources/" + resourceName);
        if (is == null)
            return (null);
        // Uses the system display metrics rather than a caller's Context, so the scaling does not
        // depend on which screen asked.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Together with inDensity below, this rescales every image by densityDpi/240. For example,
        // a 120-pixel-wide image becomes 240 pixels wide at 480 dpi and 80 pixels wide at 160 dpi.
        options.inTargetDensity = metrics.densityDpi;
        options.inDensity = DisplayMetrics.DENSITY_HIGH; // Assume that all Library resources are 240 dpi resolution
        options.inScaled = true;
        try
        {
            return (BitmapFactory.decodeStream(is, null, options));
        }
        finally
        {
            // Runs whether decoding returns normally or throws, so the stream is always released.
            closeStream(is);
        }
    }

    /**
     * Accepts null and swallows close failures, so callers can use it in a finally block without
     * adding another exception.
     */
    private static void closeStream(InputStream is)
    {
        if (is == null)
            return;
        try
        {
            is.close();
        }
        catch (IOException e)
        {
            // ignored
        }
    }

    /**
     * Clears each cached drawable's callback so it stops referring to the view it was last
     * attached to. The drawables stay cached and are handed out again by loadLibraryBitmap.
     */
    public static void cleanup()
    {
        for (BitmapDrawable i: _bitMapMapMap.values()) {
            i.setCallback(null);

        }
    }

    private UIUtilities()
    {
    }

    /**
     * Note each request caches the result
     *
     * @return (null) if the image could not be loaded
     */
    public static BitmapDrawable loadLibraryBitmap(final String resourceName) {
        // A failed load is not cached, so a missing name is looked up again and logged again on
        // every call.
        BitmapDrawable result = _bitMapMapMap.get(resourceName);
        if (result == null)
        {
            Bitmap bitmap = loadBitmap(resourceName);
            if (bitmap == null)
            {
                Logger.warning("Utilities","Bitmap not found: " + resourceName);
                return (null);
            }
            result = new BitmapDrawable(bitmap);
            // Every caller gets this same instance, so its bounds and callback are shared by all
            // views that use it.
            _bitMapMapMap.put(resourceName,result);
        }
        return result;
    }


    /**
     * @return (null) if the image could not be loaded
     */
    public static Drawable loadLibraryNinePatch(final String resourceName) {
        // Unlike loadLibraryBitmap, this is not cached, and the image is not rescaled through
        // BitmapFactory options. Each call builds a new drawable.
        InputStream is = com.zenlano.android.ui.utilities.UIUtilities.class.getResourceAsStream("/com/zenlano/android/ui/resources/" + resourceName);
        try
        {
            return NinePatchDrawable.createFromStream(is, resourceName);
        }
        finally
        {
            closeStream(is);
        }
    }

    public static int dipToPixel(float dp, Context context)
    {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel. For example,
        // 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float pixelToDip(int pixels, Context context)
    {
        // The inverse of dipToPixel, without rounding: 5 pixels at density 1.5 gives about 3.33.
        return pixels / context.getResources().getDisplayMetrics().density ;
    }

    public static int getScreenWidth(Context context)
    {
        return (context.getResources().getDisplayMetrics().widthPixels);
    }

    public static int getScreenHeight(Context context)
    {
        return (context.getResources().getDisplayMetrics().heightPixels);
    }

    public static float scaledFontInDips(int fontSize, Context context)
    {
        // Multiplies by scaledDensity, which includes the user's font-size preference, so the
        // result is in pixels. For example, 14 at scaledDensity 2.0 gives 28.0.
        return  fontSize * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static float scaledDips(int dip, Context context)
    {
        // Same arithmetic as dipToPixel, but returns the unrounded float.
        return  dip * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Scales a color by an appropriate factor to lighten or darken it.
     * ScaleFactors greater than 1 lighten the color, while values less than 1 darken it.
     * Non-negative values only are allowed.
     * @param sourceColor Source color
     * @param scaleFactor ScaleFactor to apply
     * @return Scaled color.
     */
    public static int scaleColor(int sourceColor, double scaleFactor)
    {
        if( scaleFactor < 0.0)
        {
            throw new IllegalArgumentException("ScaleFactor must not be less than zero.");
        }
        // The casts truncate, so 201 * 0.5 gives 100. Because negative factors are rejected above,
        // only the upper bound needs clamping.
        int r = (int) (Color.red(sourceColor) * scaleFactor);
        int g = (int) (Color.green(sourceColor) * scaleFactor);
        int b = (int) (Color.blue(sourceColor) * scaleFactor);
        // Color.rgb always produces a fully opaque color, so any alpha in sourceColor is dropped.
        // For example, a half-transparent red scaled by 1.0 comes back opaque. As another example,
        // a channel of 200 scaled by 1.5 gives 300, which is clamped to 255.
        return Color.rgb(r > 255 ? 255 : r, g > 255 ? 255 : g, b > 255 ? 255 : b);
    }

    public static boolean isPortraitOrientation( Context context)
    {
        String release = Build.VERSION.RELEASE;
        // Release strings starting with "2." use the display rotation; all other releases use the
        // resource configuration.
        if(!release.startsWith("2."))
        {
            Configuration config = context.getResources().getConfiguration();
            // Counts both portrait and square configurations as portrait.
            return (config.orientation == Configuration.ORIENTATION_PORTRAIT) || (config.orientation == Configuration.ORIENTATION_SQUARE );
        }
        else
        {
            int rotation = ((WindowManager) context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
            // Rotation 0 or 2 is the display's natural orientation or that turned 180 degrees, and
            // both count as portrait here.
            return rotation == 0 || rotation == 2;
        }
    }

    public static void addInputFilter(EditText editText, InputFilter filter)
    {
        InputFilter[] oldFilters = editText.getFilters();
        InputFilter[] newFilters = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFilters.length);
        // The new filter is appended after the existing ones, and EditText applies filters in
        // array order, so it sees text the earlier filters have already changed. Nothing checks
        // for duplicates.
        newFilters[newFilters.length - 1] = filter;
        editText.setFilters(newFilters);
    }

    public static <T extends InputFilter> boolean hasInputFilter(EditText editText, Class<T> filterClass)
    {
        InputFilter[] inputFilters = editText.getFilters();
        if (inputFilters != null)
        {
            for (InputFilter filter : inputFilters)
            {
                // Compares exact classes, so a subclass of filterClass is not matched.
                if (filter.getClass() == filterClass)
                {
                    return true;
                }
            }
        }
        return false;
    }

    public static void addSingleLineInputFilterIfNeeded(EditText editText)
    {
        // The field counts as single-line only when neither the multi-line flag nor the IME
        // multi-line flag is set in its input type.
        boolean isSingleLine = (editText.getInputType() & (InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE)) == 0;
        if (isSingleLine)
        {
            // Each call adds another instance. hasInputFilter with HSingleLineInputFilter can tell
            // whether one is already present.
            addInputFilter(editText, new HSingleLineInputFilter());
        }
    }

    /**
     * Searches depth-first and leaves out parentGroup itself. A nested group's matching
     * descendants are listed before the group itself. For example, with parent > A(group) > B and
     * both A and B matching, the result is [B, A].
     */
    public static <T> List<T> getChildViewsByType(ViewGroup parentGroup, Class<T> clazz)
    {
        final List<T> result = new ArrayList<>();
        int childCount = parentGroup.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = parentGroup.getChildAt(i);
            if (child instanceof ViewGroup)
            {
                result.addAll(getChildViewsByType((ViewGroup) child, clazz));
            }
            if (clazz.isInstance(child))
            {
                result.add(clazz.cast(child));
            }
        }
        return result;
    }

    /**
     * Searches ancestors only, starting from the direct parent, so the view itself never matches.
     * Returns null when no ancestor is of the requested type.
     */
    public static <T> T getFirstParentByType(View view, Class<T> clazz)
    {
        ViewParent parent = view.getParent();
        while (parent != null)
            if (clazz.isInstance(parent))
            {
                return clazz.cast(parent);
            }
            else
            {
                parent = parent.getParent();
            }
        return null;
    }

    public static void setValidator(final TextInputLayout textInputLayout, final ITextInputValidator validator)
    {
        textInputLayout.setCounterEnabled(validator.enableCharacterCounter());
        // When the counter is off, the max length is set to -1 instead of the validator's value.
        textInputLayout.setCounterMaxLength(validator.enableCharacterCounter() ? validator.getCharactersMaxLength() : -1);
        // An empty or null hint leaves the layout's existing hint as it is.
        if (!Utilities.isNullOrEmpty(validator.getHintText()))
        {
            textInputLayout.setHint(validator.getHintText());
        }
        EditText editText = textInputLayout.getEditText();
        // The validator reaches the EditText only when it implements IEditTextInput. Otherwise
        // only the counter and hint are applied.
        if (editText instanceof IEditTextInput)
        {
            setValidator((IEditTextInput) editText, validator);
        }
    }

    public static void setValidator(final IEditTextInput editText, final ITextInputValidator validator)
    {
        editText.setCursorAtEnd();
        editText.setCustomValidator(validator);
    }

    public static boolean isOrientationLandscape(Context context)
    {
        final Configuration orientation = context.getResources().getConfiguration();
        // Square or undefined configurations return false here, so this is not simply the opposite
        // of isPortraitOrientation.
        return orientation.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isVitalSignMaxEnabled(String term)
    {
        return vitalsMaxEnabledList.contains(term);
    }

    public static String formatCost(Number amount)
    {
        if(amount == null)
        {
            // A missing amount is shown as the library's not-available text rather than formatted.
            return LibraryResourceString.NOT_AVAILABLE.toString();
        }

        // Currency symbol placement and separators follow the default locale, while the currency
        // is fixed to USD. In a US locale, 1234.5 formats as "$1,234.50".
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setMaximumFractionDigits(2);
        format.setCurrency(Currency.getInstance("USD"));
        return format.format(amount);
    }

    public static String getDefaultDate()
    {
        Date today = new Date();
        // Uses the device's default locale, while formatDate below uses English for the same
        // output pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        return sdf.format(today);
    }

    public static String formatDate(String inputDate)
    {
        String outputDate = "";

        if ((inputDate!=null) && (!inputDate.isEmpty()))
        {

            SimpleDateFormat df_input = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);
            SimpleDateFormat df_output = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);


            Date date = null;
            try
            {
                // Expects an English month abbreviation, day, comma and year. Parsing starts at
                // the beginning of the string, so text after a valid date is ignored.
                date = df_input.parse(inputDate);
                if (date != null)
                {
                    outputDate = df_output.format(date);
                }
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                // Unparseable input gives an empty string, the same result as null or empty input.
                return "";
            }
        }
        return outputDate;
    }

    public static HDateTime getHDate(String dateTimeStr)
    {
        Long aLong = HDateTime.parse(dateTimeStr);
        // Returns null whenever HDateTime.parse yields no value.
        if(aLong != null)
        {
            return new HDateTime(aLong);
        }
        return null;
    }
}
