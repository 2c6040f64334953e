/*
 * Static helpers that read string resources through the context BaseApplication returns, and that
 * turn a collection into one comma-separated line.
 */
package util;

import android.content.Context;
import android.text.TextUtils;

import com.wi.common.BaseApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Texts from the app's resources, and collections as display text.
 */
public final class StringResolver {

    private StringResolver() {
    }

    public static String getString(int resId) {
        return BaseApplication.getAppContext().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return BaseApplication.getAppContext().getString(resId, formatArgs);
    }

    /**
     * The items' texts joined with ", ".
     */
    public static String formatCollection(Collection items, Context context) {
        // Null and empty collections both give an empty string, never null.
        if (items == null || items.isEmpty()) {
            return "";
        }
        List<String> texts = new ArrayList<String>(items.size());
        for (Object item : items) {
            // String.valueOf writes a null element as "null", so the items 1, null, x give "1,
            // null, x".
            texts.add(String.valueOf(item));
        }
        return TextUtils.join(", ", texts);
    }
}
