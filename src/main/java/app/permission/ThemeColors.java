/*
 * Resolves UI colors from a team palette map keyed by names such as "custom-primary-a". Each key
 * falls back to a color resource when it is missing, empty or unparseable. The transparent
 * variants reuse a palette color with its alpha replaced.
 */
package app.permission;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.wi.director.R;

import app.util2.StringUtils;

import app.jobs2.TeamInfoManager;

import payload.IntPayload;

import logger.SdkLogger;

/**
 * Theme color resolver.
 */
public class ThemeColors {
    
    private SdkLogger logger = new SdkLogger(ThemeColors.class.getSimpleName());

    private Context context;
    private IntPayload palette;
    
    public ThemeColors(Context context) {
        this.context = context;
        this.palette = TeamInfoManager.getInstance();
    }
    
    public int resolveColor(String key, int defaultColor, String overrideAlpha) {
        // The palette value is cast to String, so a value of another type throws
        // ClassCastException here.
        String codeString = (String) this.palette.getValues().get(key);
        if (StringUtils.isNotEmpty(codeString)) {
            if (StringUtils.isNotEmpty(overrideAlpha)) {
                // Replaces the leading "#" with the given alpha prefix. For example, "#1E88E5"
                // with "#80" becomes "#801E88E5", which is about 50% opacity (0x80 = 128 of 255).
                codeString = overrideAlpha + codeString.substring(1);
            }
            try {
                return Color.parseColor(codeString);
            } catch (IllegalArgumentException e) {
                // An unparseable color is only logged at verbose level, and the method falls
                // through to the default.
                logger.logVerbose(e.getLocalizedMessage());
            }
        }
        // defaultColor is a resource id, not a color value, so it is resolved through the context.
        return ContextCompat.getColor(context, defaultColor);
    }

    public int disabledColor() {
        return resolveColor("custom-disabled", R.color.pa_grey_300, "");
    }
    
    public int primaryAColor() {
        return resolveColor("custom-primary-a", R.color.pa_blue_600, "");
    }

    public int primaryBColor() {
        return resolveColor("custom-primary-b", R.color.pa_blue_800, "");
    }
    
    public int primaryCColor() {
        return resolveColor("custom-primary-c", R.color.pa_blue_400, "");
    }
    
    public int secondaryAColor() {
        return resolveColor("custom-secondary-a", R.color.pa_blue_600, "");
    }

    public int secondaryATransparentColor() {
        return resolveColor("custom-secondary-a", R.color.pa_blue_transparent, "#80");
    }
    
    public int secondaryBColor() {
        return resolveColor("custom-secondary-b", R.color.pa_blue_600, "");
    }
    
    public int secondaryCColor() {
        return resolveColor("custom-secondary-c", R.color.pa_white_800, "");
    }
    
    public int secondaryCTransparentColor() {
        // "#CC" gives about 80% opacity (0xCC = 204 of 255). The fallback resource is used as-is,
        // without this alpha.
        return resolveColor("custom-secondary-c", R.color.pa_white_800, "#CC");
    }
}
