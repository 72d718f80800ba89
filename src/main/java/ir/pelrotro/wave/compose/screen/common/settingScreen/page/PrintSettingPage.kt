/*
 * Builds the print settings screen. A scaffold with a back-navigating top bar hosts a scrolling
 * column with one section for A4/A5/PDF printers and one for mobile printers. Each switch and
 * slider reads its current value from observable state on the settings view model. On change it
 * writes the new value to that state first and then copies it into the view model's setting
 * object, so the on-screen control and the setting match. A preview button fills an HTML asset
 * template with the chosen font size, font name and margin, then hands it to the printer helper.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.HistoryEdu
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material.icons.rounded.StoreMallDirectory
import androidx.compose.material.icons.rounded.TextIncrease
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingItemsHeader
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingSlider
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.SettingSwitch
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.print.FontPrintSetting
import ir.pelrotro.wave.compose.screen.common.settingScreen.component.print.SignSetting
import ir.pelrotro.wave.compose.theme.mowjBg
import java.io.IOException

@Composable
fun PrintSettingPage(navController: NavController) {

    // The padding the scaffold supplies is forwarded to the content so the column is laid out
    // clear of the top bar; the bar's back action just pops the navigation back stack.
    Scaffold(topBar = {
        SimpleTopBar( stringResource(R.string.print_settings))
            { navController.popBackStack() }
    }, content = {

        PrintSettingContent(it)

    })

}

@Composable
internal fun PrintSettingContent(paddingValues: PaddingValues) {
    val context = LocalContext.current
    // Every control below reads and writes fields of this one view model instance, and the preview
    // reads those same fields, so changes made here are what the preview shows.
    val vm = SettingVM.getInstance(context)
    val setting = vm.setting
    val scrl = rememberScrollState()

    // Padding is applied after verticalScroll, so the scaffold inset sits inside the scrolled
    // content and moves with it rather than staying fixed.
    Column(Modifier.background(MaterialTheme.mowjBg(true))
        .verticalScroll(scrl).fillMaxSize().padding(paddingValues),
        Arrangement.Top, Alignment.Start)
    {
        SettingItemsHeader(stringResource(R.string.printers_a4_a5_pdf),
            icon = Icons.Rounded.Print)

        WaveShadowCard(Modifier.padding(7.dp)) {

            SettingSwitch(stringResource(R.string.show_my_info_in_invoice), icon = Icons.Rounded.StoreMallDirectory,
                showDivider = false, checked = vm.normalPrintShowMyInfo.value) {
                // The state is flipped before it is copied, so the setting receives the new value;
                // for example, false becomes true and true is stored.
                vm.normalPrintShowMyInfo.value = !vm.normalPrintShowMyInfo.value
                setting.normalPrintShowMyInfo =vm.normalPrintShowMyInfo.value
            }
            SignSetting(vm, setting)
        }

        WaveShadowCard(Modifier.padding(7.dp)) {

                FontPrintSetting(vm, setting)

            // Slider output is truncated with toInt, so 12.7 is stored as 12 within the 5 to 35
            // range. The preview later renders that value as "12px".
            SettingSlider(stringResource(R.string.font_size), icon = Icons.Rounded.TextIncrease,
                isSecondary = true, value = vm.printSize.intValue.toFloat(),
                valueRange = 5f..35f)
            { slct -> vm.printSize.intValue = slct.toInt();setting.printSize = vm.printSize.intValue  }
            // Same pattern as the font size, but the margin runs from 0 to 60 and feeds the
            // marginSize placeholder of the preview.
            SettingSlider(stringResource(R.string.print_margin), icon = Icons.Rounded.Print,
                isSecondary = false, value = vm.printMargin.intValue.toFloat(),
                valueRange = 0f..60f)
            { slct -> vm.printMargin.intValue = slct.toInt();setting.printMargin = vm.printMargin.intValue  }

            Button(onClick = {
            try {
                    // The template's placeholders are replaced with current state. For example,
                    // size 14, margin 10 and the selected font name produce "14px", "10px" and
                    // that name.
                    val txt = Extra.readFromAssets(context,"perview_print_temp.html")
                        .replace("**FontSize**", vm.printSize.intValue.toString()+"px")
                        .replace("**FontName**", vm.printFontName.value)
                        .replace("**marginSize**", "${vm.printMargin.intValue}px")
                // The filled HTML is passed along with the localized preview title as its caption.
                Extra.NormalPrinter(txt,context,context.getString(R.string.print_preview),true)

            } catch (e: IOException)
            {
                // If reading the asset throws IOException, only the stack trace is printed and no
                // preview is shown.
                e.printStackTrace()
            }
        }, modifier = Modifier.fillMaxWidth().padding(7.dp)) { Text(stringResource(R.string.preview)) }

        }

        // This header uses a drawable resource through imageIcon instead of a vector icon like the
        // first section.
        SettingItemsHeader(stringResource(R.string.mobile_printers),
            imageIcon= R.drawable.stng_fishprinter_)

        WaveShadowCard(Modifier.padding(7.dp)) {

            SettingSwitch(stringResource(R.string.show_my_info_in_invoice), icon = Icons.Rounded.StoreMallDirectory,
                showDivider = true, checked = vm.fishShowMyInfo.value) {
                vm.fishShowMyInfo.value = !vm.fishShowMyInfo.value
                setting.fishShowMyInfo = vm.fishShowMyInfo.value
            }
            SettingSwitch(stringResource(R.string.show_unit_price_column), icon = Icons.Rounded.AttachMoney,
                showDivider = false, checked = vm.fishShowFeeClmn.value) {
                vm.fishShowFeeClmn.value = !vm.fishShowFeeClmn.value
                setting.fishShowFeeClmn = vm.fishShowFeeClmn.value
            }
            SettingSwitch(stringResource(R.string.show_signature_box), icon = Icons.Rounded.HistoryEdu,
                showDivider = false, checked = vm.fishShowSignPlace.value) {
                vm.fishShowSignPlace.value = !vm.fishShowSignPlace.value
                setting.fishShowSignPlace = vm.fishShowSignPlace.value
            }

            // The mobile font size has its own field and range, 15 to 75, separate from the page
            // printer size above.
            SettingSlider(stringResource(R.string.font_size), icon = Icons.Rounded.TextIncrease,
                isSecondary = false, value = vm.fishPrintSize.intValue.toFloat(),
                 valueRange = 15f..75f)
            { slct -> vm.fishPrintSize.intValue = slct.toInt();setting.fishPrintSize = vm.fishPrintSize.intValue  }


        }



    }
}
