/*
 * Builds three single-choice dialogs on top of WaveDialogSelector, one each for the app language,
 * the app font and the calendar type. Each dialog maps its choices to integer keys, can pre-mark
 * the current one, and turns the first key in the confirmed list back into a value. The language
 * dialog applies the choice itself: it stores it through LanguageManager, updates both faNumApp
 * flags on settingVM, and relaunches MainComposeActivity. The font and calendar dialogs pass the
 * value to onSelect and then call their close callback.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component.general

import android.content.Intent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CalendarMonth
import androidx.compose.material.icons.rounded.FontDownload
import androidx.compose.material.icons.rounded.Language
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.activity.MainComposeActivity
import ir.pelrotro.wave.compose.component.core.WaveDialogSelector
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.infrastructure.BaseContract.CalendarType
import ir.pelrotro.wave.compose.infrastructure.BaseContract.FontType

import unnamed.LanguageManager

@Composable
fun LangSelector(settingVM: SettingVM, onCloseClick: () -> Unit) {
    // The context is read here, during composition, because the confirm lambda runs later outside
    // composable scope and still needs it for LanguageManager and startActivity.
    val context = LocalContext.current
    // Key 1 maps to Persian and any other key to English; an empty selectedItems list means no
    // language is pre-marked.
    WaveDialogSelector(
        title = stringResource(R.string.select_language),
        items = mapOf(1 to "فارسی (Persian)", 2 to "English (انگلیسی) -beta"),
        selectedItems = emptyList(),
        confirm = stringResource(R.string.select),
        icon = Icons.Rounded.Language,
        multiSelectMode = false,
        onConfirmClick = {
            if (it.isEmpty()) {
                // An empty confirmation only closes the dialog and leaves the language and the
                // settings untouched.
                onCloseClick()
                return@WaveDialogSelector
            }
            val lang = if (it[0] == 1) LanguageManager.Lang.FA else LanguageManager.Lang.EN
            LanguageManager(context).setLanguage(lang)
            settingVM.faNumApp.value = (lang == LanguageManager.Lang.FA)
            settingVM.setting.faNumApp = (lang == LanguageManager.Lang.FA)
            // Restart the main activity in a fresh task so the new language is applied
            context.startActivity(Intent(context, MainComposeActivity::class.java).apply {
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK,
                // so both flags are needed to drop the existing back stack.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        },
        onCloseClick = onCloseClick
    )
}

@Composable
fun FontAppSelector(currentFont: FontType, onClose: () -> Unit, onSelect: (FontType) -> Unit) {
    // Keys are enum ordinals and values are constant names, so options[key] yields a name that
    // valueOf can turn back into a FontType, and currentFont.ordinal pre-marks the current font.
    val options = FontType.entries.associate { it.ordinal to it.name }
    WaveDialogSelector(
        title = stringResource(R.string.select_font),
        items = options,
        selectedItems = listOf(currentFont.ordinal),
        confirm = stringResource(R.string.select),
        icon = Icons.Rounded.FontDownload,
        multiSelectMode = false,
        onConfirmClick = {
            val font = options[it[0]]
            onSelect(FontType.valueOf(font ?: "IRANSANS"))
            onClose()
        },
        onCloseClick = onClose
    )
}

@Composable
fun CalendarTypeSelector(
    type: CalendarType,
    onClose: () -> Unit,
    onSelect: (CalendarType) -> Unit
) {
    // Gregorian is key 0 and Jalali is key 1; any type other than Jalali pre-marks key 0.
    WaveDialogSelector(
        title = stringResource(R.string.select_calendar_type),
        items = mapOf(0 to CalendarType.Gregorian.title, 1 to CalendarType.Jalali.title),
        selectedItems = listOf(if (type == CalendarType.Jalali) 1 else 0),
        confirm = stringResource(R.string.select),
        icon = Icons.Rounded.CalendarMonth,
        multiSelectMode = false,
        onConfirmClick = {
            if (it.isEmpty()) {
                // As in LangSelector, an empty confirmation closes the dialog without calling
                // onSelect.
                onClose()
                return@WaveDialogSelector
            }
            onSelect(if (it[0] == 1) CalendarType.Jalali else CalendarType.Gregorian)
            onClose()
        },
        onCloseClick = { onClose() }
    )
}
