/*
 * Loads typefaces from the app's assets through one shared instance and caches them by asset path,
 * so repeat requests for the same font reuse the loaded typeface.
 */
package com.selvaro.gaticonsumer.views;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontManager {
    private Map<String, Typeface> fontCache;
    private static FontManager instance;
    private Context mContext;

    private FontManager(Context context) {

        fontCache = new HashMap<String, Typeface>();
        // The application context, so the singleton keeps no activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is kept; once the instance exists, later context arguments
     * are ignored.
     */
    public synchronized static FontManager getInstance(Context context) {
        if (instance == null) {
            instance = new FontManager(context);
        }
        return instance;
    }


    /**
     * Creates the typeface from assets on the first request for a path and stores it, so later
     * calls with the same path return the cached object.
     */
    public Typeface loadFont(String fontName) {

        if (!fontCache.containsKey(fontName)) {
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), fontName);
            fontCache.put(fontName, font);
        }

        return fontCache.get(fontName);
    }
}
