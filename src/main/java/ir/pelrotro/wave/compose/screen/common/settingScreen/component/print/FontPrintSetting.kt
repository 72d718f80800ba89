/*
 * Shows a settings row for choosing the print font from names in a string array resource.
 * SettingPopUp displays the current name from settingVM.printFontName, and tapping it sets the
 * saveable expand flag to open a dropdown. Each item previews sample text in the font loaded from
 * assets, and choosing one stores the name in both the view model and oldSetting.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component.print

import android.graphics.Typeface
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.TextFields
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingPopUp

@Composable
fun FontPrintSetting(settingVM: SettingVM, oldSetting: Setting) {
    // Each entry must match a .ttf file under assets/fonts, because the preview path is built from
    // it; for example, an entry "X" loads "fonts/X.ttf".
    val fonts = stringArrayResource(id = R.array.print_fonts).toList()
    // The context supplies the AssetManager used to load each preview typeface.
    val context = LocalContext.current
    // rememberSaveable keeps the menu's open or closed state across configuration changes such as
    // rotation.
    var expand by rememberSaveable { mutableStateOf(false) }
    SettingPopUp(
        title = stringResource(id = R.string.select_font),
        icon = Icons.Rounded.TextFields,
        popText = settingVM.printFontName.value,
        onClick = { expand = true; }
    )
    // The Box places its content at the top end of the available space, so the menu opens from
    // that corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.TopEnd)
    ) {
        // Dismissing the menu from outside clears expand, which is the only way to close it other
        // than picking a font.
        DropdownMenu(
            expanded = expand,
            onDismissRequest = { expand = false; },
        ) {
            for (font in fonts) {

                // onClick writes the view model first and then copies that value into oldSetting,
                // so both hold the same name.
                DropdownMenuItem(
                    text = {
                        // Sample text rendered in the font itself
                        Text(
                            stringResource(id = R.string.font_sample_text),
                            fontFamily = FontFamily(
                                androidx.compose.ui.text.font.Typeface(
                                    Typeface.createFromAsset(context.assets, "fonts/$font.ttf")
                                )
                            )
                        )
                    },
                    onClick = {
                        settingVM.printFontName.value = font; oldSetting.printFontName =
                        settingVM.printFontName.value; expand = false;
                    },
                    trailingIcon = {
                        Text(
                            text = font,
                            textAlign = TextAlign.Start
                        )
                    }
                )
            }
        }
    }
}
