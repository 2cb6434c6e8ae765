/*
 * Looks up a Typeface by key in a static map and, on a miss, loads it from the preview folder.
 * Access is synchronized, so callers on any thread share one map.
 */
package com.prinerex.customifont.ifont.utils.font;

import android.graphics.Typeface;

import com.prinerex.customifont.ifont.Constant;

import java.util.HashMap;

/**
 * Typefaces of the preview fonts, made once per key from fonts/preview/<key>.ttf and kept.
 */
public class FontCache {

    private static final HashMap<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface getTypefaceFile(String key) {
        Typeface typeface = cache.get(key);
        // A failed load is not stored, so the next call tries again once the file is on disk; a
        // stored Typeface is never reloaded.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromFile(Constant.PATH_FONT_SHARED + Constant.PREVIEW + "/" + key + ".ttf");
                cache.put(key, typeface);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return typeface;
    }
}
