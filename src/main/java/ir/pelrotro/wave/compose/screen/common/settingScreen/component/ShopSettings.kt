/*
 * Renders the shop-identity section of the settings screen: a header, then a card of six tappable
 * tiles in two rows, where each tap sets a saveable boolean that composes an editing dialog or
 * picker. Each confirmed name, address, phone or color value is written twice, in order: first
 * into settingVM's observable state, which the tiles and later dialog defaults read, then into the
 * Setting object passed as oldSetting. The color dialogs run as a chain, with the buy color dialog
 * opened only by confirming the sell color. The logo and stamp pickers get their file paths from
 * Extra, and the signature picker sets its own visibility flag.
 */
package ir.pelrotro.wave.compose.screen.common.settingScreen.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.LogoShopPicker
import ir.pelrotro.wave.compose.component.core.SignaturePicker
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveColorDialog
import ir.pelrotro.wave.compose.component.core.WaveInputDialog
import ir.pelrotro.wave.compose.datastore.SettingVM
import kotlinx.coroutines.launch

/**
 * Reads current values from settingVM to fill dialog defaults and the color tile, and writes each
 * confirmed value to both settingVM and oldSetting, so callers must pass the Setting that
 * settingVM's state mirrors.
 */
@Composable
fun ShopSettings(settingVM: SettingVM,oldSetting:Setting) {
    val context = LocalContext.current
    // rememberSaveable keeps these open-dialog flags across configuration changes, so a dialog
    // left open is shown again after the activity is recreated.
    var showChangeName by rememberSaveable { mutableStateOf(false) }
    var showAdrsAndTel by rememberSaveable { mutableStateOf(false) }
    var showChangePhone by rememberSaveable { mutableStateOf(false) }
    var showChangeSellColorInvoice by rememberSaveable { mutableStateOf(false) }
    var showChangeBuyColorInvoice by rememberSaveable { mutableStateOf(false) }
    var showChangeLogo by rememberSaveable { mutableStateOf(false) }
    var showChangeStamp by rememberSaveable { mutableStateOf(false) }
    var showChangeSignature by rememberSaveable { mutableStateOf(false) }
    // This scope is used only by the signature picker's callback further down.
    val coroutine = rememberCoroutineScope()
    // The dialog exists only while its flag is true, and closing sets the flag back to false,
    // which removes it. defVal is read from settingVM on each opening, so the field starts with
    // the latest confirmed name, capped at 100 characters.
    if (showChangeName)
        WaveInputDialog(
            title = stringResource(R.string.shop_name),
            icon = Icons.Rounded.StoreMallDirectory,
            defVal = settingVM.shopName.value,
            maxLength = 100,
            placeholder = stringResource(R.string.shop_name),
            onCloseClick = { showChangeName = false }
        ) {
            // Hides the dialog, then updates the observable state so readers recompose, then
            // pushes the same string to oldSetting so both copies agree.
            showChangeName = false
            settingVM.shopName.value = it
            oldSetting.setShopName(it)
        }

    // This flag is set only from the address-and-phone dropdown, not by a tile directly; the
    // address allows 150 characters, against 100 for name and phone.
    if (showAdrsAndTel)
        WaveInputDialog(
            title = stringResource(R.string.shop_address),
            icon = Icons.Rounded.LocationOn,
            defVal = settingVM.shopAdrs.value,
            maxLength = 150,
            placeholder = stringResource(R.string.shop_address),
            onCloseClick = { showAdrsAndTel = false }
        ) {
            showAdrsAndTel = false
            settingVM.shopAdrs.value = it
            oldSetting.setShopAdrs(it)
        }

    // The phone keyboard type only changes the on-screen keyboard; the result is still a free
    // string and is stored as typed.
    if (showChangePhone)
        WaveInputDialog(
            title = stringResource(R.string.shop_phone),
            icon = Icons.Rounded.Phone,
            defVal = settingVM.shopTel.value,
            maxLength = 100,
            placeholder = stringResource(R.string.shop_phone),
            onCloseClick = { showChangePhone = false },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        ) {
            showChangePhone = false
            settingVM.shopTel.value = it
            oldSetting.setShopTel(it)
        }

    // defColor and the confirmed result are ARGB color ints, the same form Color(Int) reads for
    // the tile circle.
    if (showChangeSellColorInvoice)
        WaveColorDialog(
            title = stringResource(R.string.shop_color_sell),
            icon = Icons.Rounded.Colorize,
            defColor = settingVM.sellInvoiceColor.intValue,
            onCloseClick = { showChangeSellColorInvoice = false },
        ) {
            showChangeSellColorInvoice = false
            // Confirming the sell color raises the buy flag in the same callback, so the buy
            // dialog appears at once. This is the only place that flag becomes true, so cancelling
            // the sell dialog skips the buy color entirely.
            showChangeBuyColorInvoice=true
            settingVM.sellInvoiceColor.intValue = it
            // The boolean picks which invoice color is saved: true is passed with the sell color
            // here, false with the buy color below.
            oldSetting.setInvoiceColor(it,true)
        }

    if (showChangeBuyColorInvoice)
        WaveColorDialog(
            title = stringResource(R.string.shop_color_buy),
            icon = Icons.Rounded.Colorize,
            defColor = settingVM.buyInvoiceColor.intValue,
            onCloseClick = { showChangeBuyColorInvoice = false },
        ) {
            showChangeBuyColorInvoice = false
            settingVM.buyInvoiceColor.intValue = it
            oldSetting.setInvoiceColor(it,false)
        }

    SettingItemsHeader(
        title = stringResource(R.string.shop_identity),
        imageIcon = R.drawable.setting_invoice_other
    )

    // Each tile takes weight(1f), so the three tiles in a row share the card width equally.
    WaveShadowCard(Modifier.padding(7.dp)) {
        Column(Modifier.fillMaxWidth().padding(7.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                ShopItem(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.shop_name),
                    icon = Icons.Rounded.StoreMallDirectory,
                ) {
                    showChangeName = true
                }
                // The Box takes the row weight and anchors the DropdownMenu under the address
                // tile, while the tile fills the Box width.
                Box(modifier = Modifier.weight(1f)) {
                    // Plain remember, not saveable, so an open menu closes after recreation,
                    // unlike the dialog flags.
                    var showMenu by remember { mutableStateOf(false) }
                    ShopItem(
                        modifier = Modifier.fillMaxWidth(),
                        title = stringResource(R.string.shop_address_and_phone),
                        icon = Icons.Rounded.LocationOn,
                        isSecondary = true
                    ) {
                        showMenu = true
                    }
                    // Each menu item raises its dialog flag and closes the menu in the same click.
                    DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
                        DropdownMenuItem(
                            text = { Text(text = stringResource(R.string.shop_adrs)) },
                            onClick = {
                                showAdrsAndTel = true
                                showMenu = false
                            },
                            trailingIcon = { Icon(Icons.Rounded.LocationOn, stringResource(id = R.string.shop_adrs)) }
                        )
                        DropdownMenuItem(
                            text = { Text(text = stringResource(R.string.shop_tel)) },
                            onClick = {
                                showChangePhone = true
                                showMenu = false
                            },
                            trailingIcon = { Icon(Icons.Rounded.Phone, stringResource(id = R.string.shop_tel)) }
                        )
                    }
                }
                // The circle shows the current sell color and recomposes when that state changes.
                // An example: after picking a new sell color, the tile repaints with it even while
                // the buy dialog is still open.
                ShopItem(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.invoice_color),
                    icon = Icons.Rounded.ColorLens,
                    circleColor = Color(settingVM.sellInvoiceColor.intValue)
                ) {
                    showChangeSellColorInvoice = true
                }
            }
            // The second row opens image pickers rather than value dialogs, and none of them
            // writes to settingVM here.
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                ShopItem(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.shop_logo),
                    icon = Icons.Rounded.Verified,
                    isSecondary = true
                ) {
                    showChangeLogo = true
                }
                ShopItem(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.shop_stamp),
                    icon = Icons.Rounded.FilePresent,
                ) {
                    showChangeStamp = true
                }
                ShopItem(
                    modifier = Modifier.weight(1f),
                    title = stringResource(R.string.shop_signature),
                    icon = Icons.Rounded.HistoryEdu,
                    isSecondary = true
                ) {
                    showChangeSignature = true
                }
            }
        }
    }
    // The file name is appended straight onto the directory string, so the temp path lands inside
    // that folder only if the string Extra returns ends with a separator.
    if (showChangeLogo)
        LogoShopPicker(
            title = stringResource(R.string.logo),
            tempImage = Extra.getLogoImgAdrs(context) + "logo.png",
            imgDir = Extra.getLogoImgAdrs(context),
            onDismiss = {
                showChangeLogo = false
            },
        )
    // The logo picker is reused for the stamp, with the stamp's image path and folder from Extra;
    // only dismissal is handled here.
    if (showChangeStamp)
        LogoShopPicker(
            title = stringResource(R.string.stamp),
            tempImage = Extra.getSignaturStampImgAdrs(context, false),
            imgDir = Extra.getSignaturStampFolderAdrs(context),
            onDismiss = {
                showChangeStamp = false
            },
        )

    // The Boolean given to onSignatureChange becomes the visibility flag, so false closes the
    // picker. The write is made inside a coroutine launched on this composition's scope rather
    // than directly in the callback.
    if (showChangeSignature)
        SignaturePicker(
            onDismiss = {
                showChangeSignature = false
            },
            onSignatureChange = {
                coroutine.launch{showChangeSignature = it}
            }
        )
}

/**
 * Draws one settings tile: a colored circular icon above its title, with the whole rounded card
 * clickable.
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
    // circleColor wins when given; otherwise isSecondary picks the secondary or primary theme
    // color. For the invoice tile, circleColor is the sell color and isSecondary is false.
    var backColor = circleColor ?: if (isSecondary) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.primary
    // The icon tint follows isSecondary alone, even when circleColor replaces the circle, so the
    // invoice tile always tints with onPrimary.
    val color = if (isSecondary) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onPrimary

    // Modifier order matters here: the outer 7dp padding sits outside the rounded background and
    // the tap area, while the inner 12dp padding sits inside both, so the ripple covers the whole
    // visible card.
    Column(
        modifier = modifier
            .padding(7.dp)
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 52dp circle with 12dp padding leaves a 28dp glyph, and the title doubles as its
        // content description.
        Icon(
            icon, title,
            modifier = Modifier
                .size(52.dp)
                .background(backColor, CircleShape)
                .padding(12.dp),
            tint = color
        )
        Text(text = title)
    }
}
/**
 * The preview forces a right-to-left layout direction. It passes SettingVM's own setting as
 * oldSetting, so both write targets come from the same instance.
 */
@Composable
@Preview
fun Preview(){
    val context= LocalContext.current
    val viewModel= SettingVM.getInstance(context)
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        ShopSettings(
            settingVM = viewModel,
            oldSetting = viewModel.setting
        )
    }
}
