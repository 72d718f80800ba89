package ir.pelrotro.wave.compose.theme

import android.content.res.AssetManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import java.util.concurrent.ConcurrentHashMap

/*
 * The app's fonts ship as assets under fonts/, the same files the View side loads with
 * Typeface.createFromAsset (for example fonts/IRANSansMobile(FaNum).ttf). The "(FaNum)" files draw
 * Latin digits as Persian digits, so a FaNum family shows numbers in Persian without changing the
 * text. A family whose files are not in the assets falls back to the system font instead of
 * failing at layout time.
 */

private const val FONT_DIR = "fonts"

/** IRANSans with Latin digits. */
val iranSans: FontFamily
    @Composable get() = rememberAssetFontFamily(
        "IRANSansMobile.ttf" to FontWeight.Normal,
        "IRANSansMobile_Bold.ttf" to FontWeight.Bold,
    )

/** IRANSans with Persian digits; the View side uses the same two files. */
val iranSansFaNum: FontFamily
    @Composable get() = rememberAssetFontFamily(
        "IRANSansMobile(FaNum).ttf" to FontWeight.Normal,
        "IRANSansMobile(FaNum)_Bold.ttf" to FontWeight.Bold,
    )

/** Kalameh with Latin digits (BaseContract.FontType.KALAMEH). */
val kalameh: FontFamily
    @Composable get() = rememberAssetFontFamily(
        "Kalameh.ttf" to FontWeight.Normal,
        "Kalameh_Bold.ttf" to FontWeight.Bold,
    )

/** Kalameh with Persian digits, used for chart labels and amounts. */
val kalamehFaNum: FontFamily
    @Composable get() = rememberAssetFontFamily(
        "Kalameh(FaNum).ttf" to FontWeight.Normal,
        "Kalameh(FaNum)_Bold.ttf" to FontWeight.Bold,
    )

/** IRANYekan, used by the calendar header. */
val IranYekan: FontFamily
    @Composable get() = rememberAssetFontFamily(
        "IRANYekan.ttf" to FontWeight.Normal,
        "IRANYekan_Bold.ttf" to FontWeight.Bold,
    )

/**
 * The family for the font the user picked in the settings (Setting.getFontApp) and the Persian
 * digits switch (Setting.getFaNumApp).
 */
@Composable
fun appFontFamily(kalamehFont: Boolean, faNum: Boolean): FontFamily =
    if (kalamehFont) {
        if (faNum) kalamehFaNum else kalameh
    } else {
        if (faNum) iranSansFaNum else iranSans
    }

@Composable
private fun rememberAssetFontFamily(vararg files: Pair<String, FontWeight>): FontFamily {
    val assets = LocalContext.current.assets
    // The names are joined in order, for example "Kalameh.ttf|Kalameh_Bold.ttf". This is the same
    // key AssetFonts uses, so remember rebuilds only when the file list changes.
    val key = files.joinToString("|") { it.first }
    return remember(key) { AssetFonts.family(assets, files.toList()) }
}

/**
 * Builds font families from asset files once per process. Only files that exist in the assets are
 * used; a family with no file at all becomes FontFamily.Default.
 */
private object AssetFonts {
    private val families = ConcurrentHashMap<String, FontFamily>()

    /**
     * The listing is cached for the process. Two threads may both list the directory, with the
     * same result.
     */
    @Volatile
    private var available: Set<String>? = null

    fun family(assets: AssetManager, files: List<Pair<String, FontWeight>>): FontFamily {
        val key = files.joinToString("|") { it.first }
        // Under a race the builder lambda may run twice, but every caller gets the family kept in
        // the map.
        return families.getOrPut(key) {
            val present = availableFiles(assets)
            val fonts = files
                .filter { (name, _) -> name in present }
                .map { (name, weight) -> Font("$FONT_DIR/$name", assets, weight) }
            if (fonts.isEmpty()) FontFamily.Default else FontFamily(fonts)
        }
    }

    private fun availableFiles(assets: AssetManager): Set<String> {
        available?.let { return it }
        // A failed or null listing gives an empty set, and every family then becomes
        // FontFamily.Default. That empty result is cached too, so it is not retried in this
        // process.
        val names = try {
            assets.list(FONT_DIR)?.toSet() ?: emptySet()
        } catch (e: Exception) {
            emptySet()
        }
        available = names
        return names
    }
}
