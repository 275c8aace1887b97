package cn.raltetor.tianfangcatering.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * 多语言工具类. The choice is stored under the SP key {@code language} as
 * {@link LanguageConstants#SIMPLIFIED_CHINESE} or {@link LanguageConstants#ENGLISH}; with nothing
 * stored the system language decides (English stays English, everything else is Chinese, the
 * app's own language).
 */
public class LanguageUtil {

    public static final String SP_KEY_LANGUAGE = "language";

    /**
     * @return "zh" or "en"
     */
    public static String getCurrentLanguage(Context context) {
        String language = SPUtil.getString(context, SP_KEY_LANGUAGE);
        if (LanguageConstants.ENGLISH.equals(language)
                || LanguageConstants.SIMPLIFIED_CHINESE.equals(language)) {
            return language;
        }
        Locale system = Resources.getSystem().getConfiguration().locale;
        if (system != null && LanguageConstants.ENGLISH.equals(system.getLanguage())) {
            return LanguageConstants.ENGLISH;
        }
        return LanguageConstants.SIMPLIFIED_CHINESE;
    }

    public static Locale getLocale(String language) {
        if (LanguageConstants.ENGLISH.equals(language)) {
            return Locale.ENGLISH;
        }
        return Locale.SIMPLIFIED_CHINESE;
    }

    /**
     * Puts the current language into the configuration of the context's resources (and of the
     * application's, so toasts and dialogs made from it agree), so strings load in that language.
     */
    public static void applyLanguage(Context context) {
        Locale locale = getLocale(getCurrentLanguage(context));
        updateResources(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app.getResources() != context.getResources()) {
            updateResources(app.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (locale.equals(config.getLocales().get(0)) && config.getLocales().size() == 1) {
                return;
            }
            config.setLocales(new LocaleList(locale));
        } else {
            if (locale.equals(config.locale)) {
                return;
            }
            config.locale = locale;
        }
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
