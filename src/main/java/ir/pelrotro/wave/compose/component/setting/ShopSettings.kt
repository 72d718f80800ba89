/*
 * Renders the shop identity section of the settings screen as a header followed by a card with two
 * rows of three tappable tiles. The tiles for name, address, phone and invoice color set saveable
 * flags, and each flag makes an input or color dialog appear. On submit, each dialog clears its
 * flag and writes the new value into both the SettingVM state and the passed Setting object, which
 * keeps the two in step. A single tile opens a dropdown menu that chooses whether the address or
 * the phone dialog is shown. The logo, stamp and signature tiles start their own activities
 * instead.
 */
package ir.pelrotro.wave.compose.component.setting

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ColorLens
import androidx.compose.material.icons.rounded.Colorize
import androidx.compose.material.icons.rounded.FilePresent
import androidx.compose.material.icons.rounded.HistoryEdu
import androidx.compose.material.icons.rounded.LocationOn
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.rounded.StoreMallDirectory
import androidx.compose.material.icons.rounded.Verified
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.InvoicePart.Activity.LogoActivity
import ir.pelrotro.wave.InvoicePart.Activity.SignaturActivity
import ir.pelrotro.wave.InvoicePart.Activity.StampActivity
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveColorDialog
import ir.pelrotro.wave.compose.component.core.WaveInputDialog
import ir.pelrotro.wave.compose.datastore.SettingVM

@Composable
fun ShopSettings(settingVM: SettingVM, oldSetting: Setting) {
    val appContext = LocalContext.current

    // Each flag uses rememberSaveable, so an open dialog is shown again after a configuration
    // change such as rotation. Having one flag per dialog keeps the dialogs independent of each
    // other.
    val showShopDialog = rememberSaveable { mutableStateOf(value = false) }
    val showAdrsDialog = rememberSaveable { mutableStateOf(value = false) }
    val showTelDialog = rememberSaveable { mutableStateOf(value = false) }
    val showColorDialog = rememberSaveable { mutableStateOf(value = false) }

    // Because run makes the MutableState the receiver, value inside this block and inside its
    // lambdas refers to this flag. The dialog is composed only while the flag is true, and that is
    // how it opens and closes.
    showShopDialog.run {
        if (value)
            // The dismiss lambda is remembered with the flag object as its key, so the same lambda
            // instance is passed on every recomposition as long as that object does not change.
            WaveInputDialog(
                "نام فروشگاه",
                imageVector = Icons.Rounded.StoreMallDirectory,
                input = settingVM.shopName.value,
                maxLength = 100,
                hint = "نام فروشگاه",
                dismissCommand = remember(this) { { value = false } },
            ) {
                // The submitted text goes to both the view model state and oldSetting. If only one
                // of them were updated, the other would keep the previous name.
                value = false
                settingVM.shopName.value = it
                oldSetting.shopName = it
            }
    }

    showAdrsDialog.run {
        if (value)
            // This follows the same pattern as the name dialog, except that the dialog receives a
            // limit of 150 characters instead of 100.
            WaveInputDialog(
                title = "آدرس فروشگاه",
                imageVector = Icons.Rounded.LocationOn,
                input = settingVM.shopAdrs.value,
                maxLength = 150,
                hint = "آدرس فروشگاه",
                dismissCommand = remember(this) { { value = false } },
            ) {
                value = false
                settingVM.shopAdrs.value = it
                oldSetting.shopAdrs = it
            }
    }

    showTelDialog.run {
        if (value)
            // The phone keyboard type only changes which on-screen keyboard appears. The text is
            // not checked any further here beyond the 100-character limit passed to the dialog.
            WaveInputDialog(
                "تلفن فروشگاه",
                imageVector = Icons.Rounded.Phone,
                input = settingVM.shopTel.value,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                maxLength = 100,
                hint = "تلفن فروشگاه",
                dismissCommand = remember(this) { { value = false } },
            ) {
                value = false
                settingVM.shopTel.value = it
                oldSetting.shopTel = it
            }
    }

    showColorDialog.run {
        if (value)
            // The color dialog receives the current color as an Int and returns the chosen Int.
            // The result is stored through intValue on the view model and directly on oldSetting.
            WaveColorDialog(
                title = "رنگ فاکتور\u200cها",
                icon = Icons.Rounded.Colorize,
                invoiceColor = settingVM.invoiceColor.intValue,
                dismissCommand = remember(this) { { value = false } },
                onClickSubmit = { color ->
                    value = false
                    settingVM.invoiceColor.intValue = color
                    oldSetting.invoiceColor = color
                }
            )
    }

    SettingItemsHeader(
        headerTitle = "هویت فروشگاه:",
        headerImage = R.drawable.setting_invoice_other
    )
    WaveShadowCard(modifier = Modifier.padding(7.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Every tile in this row, counting the Box, has weight 1f, so the three share the row
            // width equally at a third each.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ShopItem(
                    modifier = Modifier.weight(1f),
                    icon = Icons.Rounded.StoreMallDirectory,
                    title = "نام فروشگاه",
                    onClick = remember(showShopDialog) { { showShopDialog.value = true } }
                )
                // The Box carries the weight in place of the tile, which gives the DropdownMenu an
                // anchor the same size as the tile. The tile fills the Box.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // This uses plain remember rather than rememberSaveable, so an open menu is
                    // not restored after a configuration change, unlike the dialogs.
                    var expanded by remember { mutableStateOf(false) }
                    ShopItem(
                        modifier = Modifier.fillMaxWidth(),
                        icon = Icons.Rounded.LocationOn,
                        title = "آدرس و تلفن",
                        isSecondary = true,
                        onClick = { expanded = true }
                    )
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false }) {
                        // Each menu item sets its dialog flag and closes the menu in the same
                        // click, so the menu does not stay open behind the dialog.
                        DropdownMenuItem(
                            onClick = {
                                showAdrsDialog.value = true
                                expanded = false
                            },
                            text = { Text("آدرس فروشگاه") },
                            trailingIcon = { Icon(Icons.Rounded.LocationOn, contentDescription = null) }
                        )
                        DropdownMenuItem(
                            onClick = {
                                showTelDialog.value = true
                                expanded = false
                            },
                            text = { Text("تلفن فروشگاه") },
                            trailingIcon = { Icon(Icons.Rounded.Phone, contentDescription = null) }
                        )
                    }
                }
                // The circle shows the current invoice color, and Color(Int) reads it as a packed
                // ARGB value. Because the tile reads the state, it recolors after the color dialog
                // submits a new value.
                ShopItem(
                    modifier = Modifier.weight(1f),
                    icon = Icons.Rounded.ColorLens,
                    title = "رنگ فاکتور",
                    circleColor = Color(settingVM.invoiceColor.value),
                    onClick = remember(showColorDialog) { { showColorDialog.value = true } }
                )
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // These tiles start activities using the context from LocalContext. Nothing in
                // this composable reads back what those activities change.
                ShopItem(
                    modifier = Modifier.weight(1f),
                    icon = Icons.Rounded.Verified,
                    title = "آرم فروشگاه",
                    isSecondary = true,
                    onClick = {
                        appContext.startActivity(Intent(appContext, LogoActivity::class.java))
                    }
                )
                ShopItem(
                    modifier = Modifier.weight(1f),
                    icon = Icons.Rounded.FilePresent,
                    title = "مهر",
                    onClick = {
                        appContext.startActivity(Intent(appContext, StampActivity::class.java))
                    }
                )
                ShopItem(
                    modifier = Modifier.weight(1f),
                    icon = Icons.Rounded.HistoryEdu,
                    title = "امضا",
                    isSecondary = true,
                    onClick = {
                        appContext.startActivity(Intent(appContext, SignaturActivity::class.java))
                    }
                )
            }
        }
    }
}

/**
 * Draws a tile with an icon in a filled circle above a label. The order of the modifiers matters:
 * the first padding is a margin outside the rounded background, and clickable sits inside that
 * margin so taps and the ripple cover only the rounded area. The last padding spaces the content
 * inside the background.
 */
@Composable
private fun ShopItem(
    modifier: Modifier = Modifier,
    title: String,
    icon: ImageVector,
    isSecondary: Boolean = false,
    circleColor: Color? = null,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .padding(7.dp)
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp))
            .clickable { onClick() }
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The circle uses circleColor when one is given, and otherwise secondary or primary
        // depending on isSecondary. The tint depends on isSecondary alone. For example, the color
        // tile passes the invoice color as circleColor with isSecondary false, so its icon is
        // tinted onPrimary over the invoice color.
        Icon(
            imageVector = icon,
            contentDescription = title,
            modifier = Modifier
                .size(52.dp)
                .background(
                    color = circleColor ?: if (isSecondary) MaterialTheme.colorScheme.secondary
                    else MaterialTheme.colorScheme.primary,
                    shape = CircleShape
                )
                .padding(12.dp),
            tint = if (isSecondary) MaterialTheme.colorScheme.onSecondary
            else MaterialTheme.colorScheme.onPrimary
        )
        // The same title also serves as the icon's content description above.
        Text(title)
    }
}


@Preview
@Composable
fun Preview() {
    val appContext = LocalContext.current
    // The preview gets the SettingVM from getInstance and its stored setting, which is the same
    // pair that ShopSettings takes.
    val settingVM = SettingVM.getInstance(appContext)
    val setting = settingVM.getSetting()
    // Forces a right-to-left layout for the preview, so the first tile in each row appears at the
    // right edge.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Rtl
    ) {
        ShopSettings(settingVM, setting)
    }
}
