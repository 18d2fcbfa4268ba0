/*
 * A TextView that draws its text in a font loaded from the app's assets. Each of the three
 * constructors applies the same Typeface, which is loaded once and then shared by every instance.
 */
package com.ralberen.livetv;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontText extends TextView {

    /**
     * Static cache shared by all instances, which stays null until the first view is constructed.
     */
    private static Typeface typeface = null;

    public CustomFontText(Context context) {
        super(context);
        setTypeface(loadTypeface(context));
    }

    public CustomFontText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(loadTypeface(context));
    }

    public CustomFontText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(loadTypeface(context));
    }

    /**
     * Reads the asset only on the first call and returns the cached object on every later call.
     */
    private static Typeface loadTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "Avenir LT 65 Medium.ttf");
        }
        return typeface;
    }
}
