package locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Gives a screen a context whose resources follow the process's current default locale, so a
 * locale set at run time (Locale.setDefault) also reaches strings, plurals and layout direction.
 * A context already on that locale is returned as it is.
 */
public class LocaleContextWrapper extends ContextWrapper {

    private LocaleContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        Locale locale = Locale.getDefault();
        Configuration current = base.getResources().getConfiguration();
        if (!current.getLocales().isEmpty() && locale.equals(current.getLocales().get(0))) {
            return new LocaleContextWrapper(base);
        }
        Configuration config = new Configuration(current);
        config.setLocales(new LocaleList(locale));
        config.setLayoutDirection(locale);
        return new LocaleContextWrapper(base.createConfigurationContext(config));
    }
}
