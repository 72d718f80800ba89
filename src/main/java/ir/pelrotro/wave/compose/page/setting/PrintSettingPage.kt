/*
 * Builds the print settings screen in Jetpack Compose: a scaffold with a back-navigating top bar
 * hosts a scrolling column of cards. Each switch, slider and dropdown reads its value from
 * SettingVM and, on change, writes the new value first into the view model's Compose state and
 * then into the Setting object the view model exposes. Because the controls draw from those state
 * fields, each write redraws them, and the copy into Setting keeps the two in step. The
 * large-printer card can also fill an HTML template from assets with the current font, size and
 * margin and send it to a preview printer.
 */
package ir.pelrotro.wave.compose.page.setting

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.HistoryEdu
import androidx.compose.material.icons.rounded.Print
import androidx.compose.material.icons.rounded.StoreMallDirectory
import androidx.compose.material.icons.rounded.TextFields
import androidx.compose.material.icons.rounded.TextIncrease
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.setting.SettingItemsHeader
import ir.pelrotro.wave.compose.component.setting.SettingPopUp
import ir.pelrotro.wave.compose.component.setting.SettingSlider
import ir.pelrotro.wave.compose.component.setting.SettingSwitch
import ir.pelrotro.wave.compose.datastore.SettingVM
import ir.pelrotro.wave.compose.theme.mowjBg
import java.io.IOException

/**
 * Top-level screen for print settings; the top bar's back action pops this page off the
 * NavController's back stack, and the scaffold's inner padding is passed to Content.
 */
@Composable
fun PrintSettingPage(navController: NavController) {
    Scaffold(
        topBar = {
            SimpleTopBar("تنظیمات چاپ") {
                navController.popBackStack()
            }
        },
        content = { Content(it) }
    )
}

@Composable
fun Content(values: PaddingValues) {
    val context = LocalContext.current
    // Every handler below writes both to this vm's state and to its setting object s, so the shown
    // value and the stored setting change together.
    val vm = SettingVM.getInstance(context)
    val s = vm.setting

    // Since padding(values) comes after verticalScroll, the scaffold's inset is applied inside the
    // scrolling area and scrolls with the content.
    Column(
        modifier = Modifier
            .background(MaterialTheme.mowjBg(true))
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SettingItemsHeader("چاپگرهای A4,A5 وPDF:", null, Icons.Rounded.Print)
        // Switch handlers negate the current value, so tapping a switch that shows true stores
        // false; the result is then copied from vm into s, never the other way round.
        WaveShadowCard(modifier = Modifier.padding(7.dp), content = {
            SettingSwitch(
                title = "نمایش اطلاعات من در فاکتور",
                isFish = false,
                ico = Icons.Rounded.StoreMallDirectory,
                value = vm.normalPrintShowMyInfo.value,
                changeListener = {
                    vm.normalPrintShowMyInfo.value = !vm.normalPrintShowMyInfo.value
                    s.normalPrintShowMyInfo = vm.normalPrintShowMyInfo.value
                }
            )
            SignSetting(vm = vm, s)
        })
        // Slider values arrive as Float and are truncated with toInt, so 12.8 becomes 12; font
        // size is limited to 5..35 and margin to 0..60.
        WaveShadowCard(modifier = Modifier.padding(7.dp), content = {
            FontSetting(vm = vm, s)
            SettingSlider(
                title = "اندازه قلم",
                isFish = true,
                ico = Icons.Rounded.TextIncrease,
                value = vm.printSize.intValue,
                minMax = 5f..35f,
                changeListener = {
                    vm.printSize.intValue = it.toInt()
                    s.printSize = vm.printSize.intValue
                },
            )
            SettingSlider(
                title = "حاشیه چاپ",
                isFish = false,
                ico = Icons.Rounded.Print,
                value = vm.printMargin.intValue,
                minMax = 0f..60f,
                changeListener = {
                    vm.printMargin.intValue = it.toInt()
                    s.printMargin = vm.printMargin.intValue
                },
            )
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp),
                onClick = {
                    try {
                        // Plain text substitution fills the template: with printSize 14 and
                        // printMargin 20, every **FontSize** becomes 14px, every **marginSize**
                        // becomes 20px, and **FontName** becomes the stored font name unchanged.
                        val html =
                            Extra.readFromAssets(context, "perview_print_temp.html")
                                .replace(
                                    "**FontSize**",
                                    vm.printSize.intValue.toString() + "px"
                                )
                                .replace(
                                    "**FontName**",
                                    vm.printFontName.value
                                )
                                .replace(
                                    "**marginSize**",
                                    vm.printMargin.intValue.toString() + "px"
                                )
                        // The preview uses the vm values as they are at click time.
                        Extra.NormalPrinter(html, context, "پیش نمایش چاپ", true)
                    } catch (e: IOException) {
                        // Only IOException, such as an unreadable template asset, is caught and
                        // printed here; other exceptions from building the HTML or printing are
                        // not handled.
                        e.printStackTrace()
                    }
                },
                content = {
                    Text("پیش نمایش چاپ")
                },
            )

        })
        // This header takes a drawable resource for its icon instead of a vector icon.
        SettingItemsHeader("چاپگرهای همراه:", null, null, R.drawable.stng_fishprinter_)
        // These switches and the slider follow the same toggle-then-copy pattern; this font size
        // slider has its own range of 15..75.
        WaveShadowCard(modifier = Modifier.padding(7.dp), content = {
            SettingSwitch(
                title = "نمایش اطلاعات من در فاکتور",
                isFish = true,
                ico = Icons.Rounded.StoreMallDirectory,
                value = vm.fishShowMyInfo.value,
                changeListener = {
                    vm.fishShowMyInfo.value = !vm.fishShowMyInfo.value
                    s.fishShowMyInfo = vm.fishShowMyInfo.value
                }
            )
            SettingSwitch(
                title = "نمایش ستون قیمت واحد",
                isFish = false,
                ico = Icons.Rounded.AttachMoney,
                value = vm.fishShowFeeClmn.value,
                changeListener = {
                    vm.fishShowFeeClmn.value = !vm.fishShowFeeClmn.value
                    s.fishShowFeeClmn = vm.fishShowFeeClmn.value
                }
            )
            SettingSwitch(
                title = "نمایش کادر امضا",
                isFish = false,
                ico = Icons.Rounded.HistoryEdu,
                value = vm.fishShowSignPlace.value,
                changeListener = {
                    vm.fishShowSignPlace.value = !vm.fishShowSignPlace.value
                    s.fishShowSignPlace = vm.fishShowSignPlace.value
                }
            )
            SettingSlider(
                title = "اندازه قلم",
                isFish = false,
                ico = Icons.Rounded.TextIncrease,
                value = vm.fishPrintSize.intValue,
                minMax = 15f..75f,
                changeListener = {
                    vm.fishPrintSize.intValue = it.toInt()
                    s.fishPrintSize = vm.fishPrintSize.intValue
                },
            )
        })
    }
}

/**
 * Shows the current stamp and signature choice as a popup row and opens a dropdown to change it;
 * the choice is stored as an integer code in showSignInFactorPrint.
 */
@Composable
private fun SignSetting(vm: SettingVM, s: Setting) {
    // rememberSaveable keeps the menu's open or closed state across recreation such as rotation.
    val expanded = rememberSaveable { mutableStateOf(false) }
    SettingPopUp(
        "نمایش مهر و امضا در فاکتور",
        Icons.Rounded.HistoryEdu,
        true,
        when (vm.showSignInFactorPrint.intValue) {
            0 -> "فقط کادر"
            1 -> "کادر،مهر،امضا"
            else -> "هیچکدام"
        }
    ) {
        // Tapping the row only opens the menu; the stored code changes only when an item is
        // picked.
        expanded.value = true
    }
    // fillMaxSize followed by wrapContentSize(TopEnd) anchors the dropdown at the top end corner
    // of the available area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.TopEnd)
    ) {
        // Dismissing the menu closes it without changing the stored code.
        DropdownMenu(expanded = expanded.value, onDismissRequest = {
            expanded.value = false
        }) {
            // Each item writes its code to vm, copies it into s and then closes the menu; the
            // items set 1, 0 and -1 in that order.
            DropdownMenuItem(text = {
                Text("کادر،مهر،امضا")
            }, onClick = {
                vm.showSignInFactorPrint.intValue = 1
                s.showSignInFactorPrint = vm.showSignInFactorPrint.intValue
                expanded.value = false
            })
            DropdownMenuItem(text = {
                Text("فقط کادر")
            }, onClick = {
                vm.showSignInFactorPrint.intValue = 0
                s.showSignInFactorPrint = vm.showSignInFactorPrint.intValue
                expanded.value = false
            })
            DropdownMenuItem(text = {
                Text("هیچکدام")
            }, onClick = {
                vm.showSignInFactorPrint.intValue = -1
                s.showSignInFactorPrint = vm.showSignInFactorPrint.intValue
                expanded.value = false
            })
        }
    }
}

/**
 * Lets the user pick the print font from a fixed list of names; the chosen name later fills the
 * **FontName** placeholder in the preview.
 */
@Composable
private fun FontSetting(vm: SettingVM, s: Setting) {
    val context = LocalContext.current
    // Each name in the print_fonts array must match an asset file fonts/<name>.ttf, because the
    // menu loads that file to draw its sample.
    val fontList = context.resources.getStringArray(R.array.print_fonts).asList()
    val expanded = rememberSaveable { mutableStateOf(false) }
    SettingPopUp(
        "انتخاب قلم",
        Icons.Rounded.TextFields,
        false,
        vm.printFontName.value
    ) {
        expanded.value = true
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.TopEnd)
    ) {
        DropdownMenu(expanded = expanded.value, onDismissRequest = {
            expanded.value = false
        }) {
            // One menu item is built per array entry, in array order.
            fontList.forEach {
                // The trailing text shows the font name, and a click stores that same name in vm
                // and s and closes the menu.
                DropdownMenuItem(text = {
                    // Sample text rendered in the font itself, loaded from assets/fonts
                    val ttf = Typeface.createFromAsset(context.assets, "fonts/$it.ttf")
                    Text(
                        text = "نمونه متن 123",
                        fontFamily = FontFamily(
                            androidx.compose.ui.text.font.Typeface(ttf),
                        )
                    )
                }, onClick = {
                    vm.printFontName.value = it
                    s.printFontName = vm.printFontName.value
                    expanded.value = false
                }, trailingIcon = {
                    Text(text = it, textAlign = TextAlign.Start)
                })
            }
        }
    }
}
