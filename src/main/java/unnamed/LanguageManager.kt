package unnamed

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection

/**
 * The app's own language choice, kept in its SharedPreferences file ("language"), apart from the
 * device language. Persian is the default. The layout direction and the Persian-digit option
 * follow the language.
 */
class LanguageManager(context: Context) {

    /** A language the app offers: its locale code and the name shown in settings. */
    enum class Lang(val code: String, val displayName: String, val dir: LayoutDirection) {
        FA("fa", "فارسی", LayoutDirection.Rtl),
        EN("en", "English", LayoutDirection.Ltr);

        companion object {
            /** The language with this code; Persian for an unknown or missing code. */
            fun fromCode(code: String?): Lang = entries.firstOrNull { it.code == code } ?: FA
        }
    }

    /**
     * Falls back to the given context when it has no application context. Both open the same file
     * by name.
     */
    private val preferences = (context.applicationContext ?: context)
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val currentLanguage: Lang
        /**
         * Without the rename, this getter and getCurrentLanguage() below would have the same JVM
         * signature.
         */
        @JvmName("currentLanguageValue")
        get() = Lang.fromCode(preferences.getString(KEY_LANGUAGE, null))

    /** Layout direction of the current language: right to left for Persian. */
    val currentDir: LayoutDirection
        @JvmName("currentDirValue")
        get() = currentLanguage.dir

    fun getCurrentLanguage(): Lang = currentLanguage

    fun getCurrentDir(): LayoutDirection = currentDir

    fun setLanguage(lang: Lang) {
        // apply() writes to disk in the background, but the in-memory value changes at once, so
        // currentLanguage returns the new language immediately.
        preferences.edit().putString(KEY_LANGUAGE, lang.code).apply()
    }

    /** Persian digits can be shown only while the language is Persian. */
    fun faNum(): Boolean = currentLanguage == Lang.FA

    companion object {
        private const val PREFS_NAME = "language"
        private const val KEY_LANGUAGE = "app_language"
    }
}
