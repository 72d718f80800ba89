/*
 * Builds the main navigation drawer: a gradient header with the user's avatar, name and mobile
 * taken from MainScreenVM's UI state, followed by a scrolling list of drawer items. Items either
 * navigate to fixed string routes through the NavController, flip local flags that reveal child
 * lists, or start activities such as the barcode scanner, WebViewActivity or an external viewer.
 * The online-features group and both header buttons depend on the menu list that menusData parses
 * from JSON stored by DynamicServerData. When that list is empty, the group cannot open and the
 * header buttons do nothing. Most actions close the drawer in a launched coroutine while the click
 * handler goes on at once.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.EventNote
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.rounded.MenuBook
import androidx.compose.material.icons.rounded.Calculate
import androidx.compose.material.icons.rounded.Construction
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.QrCodeScanner
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Wifi
import androidx.compose.material.icons.rounded.WifiOff
import androidx.compose.material3.DrawerDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.PayWebPart.TinyDB
import ir.pelrotro.wave.R
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.compose.api.model.AppMenus
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.rotateAnimation
import ir.pelrotro.wave.compose.component.core.rotateInfinite
import ir.pelrotro.wave.compose.infrastructure.BaseContract
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM
import ir.pelrotro.wave.compose.theme.mowjGradiant
import ir.pelrotro.wave.compose.util.DynamicServerData
import kotlinx.coroutines.launch

/**
 * Wraps Header and ItemsDrawer in one vertically scrolling column, so a long online menu stays
 * reachable. It passes the same DrawerState down so that child actions can close the drawer.
 */
@Composable
fun MainDrawerSheet(drawerState: DrawerState, navController: NavController) {
    // Excluding the status bar insets from the drawer's default insets means the sheet does not
    // pad its content below the status bar, so the gradient header can start at the top edge.
    ModalDrawerSheet(
        modifier = Modifier
            .fillMaxHeight(),
        windowInsets = DrawerDefaults.windowInsets.exclude(WindowInsets.statusBars)
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            Header(drawerState)
            ItemsDrawer(drawerState, navController)
        }
    }
}

/**
 * Header collects uiState as Compose state, so the avatar, name and mobile redraw whenever the
 * view model updates them. menusData is called again on each recomposition, so both buttons see
 * whatever DynamicServerData holds at that moment.
 */
@Composable
private fun Header(
    state: DrawerState,
    vm: MainScreenVM = hiltViewModel(),
) {
    val context = LocalContext.current
    val uiState by vm.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val menus: List<AppMenus> = menusData(context)

    // Only the edit icon uses this launcher. When the edit page returns, whatever its result code,
    // the value under "twk23n" is read again. If that value is now missing or blank, name, mobile
    // and avatar are reset to fixed defaults, and the blank avatar makes the header fall back to
    // the placeholder image.
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
        // result is at result.resultCode and possibly custom data at result.data
        val tokics = TinyDB(context).getString("twk23n")
        if (tokics.isNullOrBlank()) {
            vm.updateUserName("خوش آمدید.")
            vm.updateUserMobile("--")
            vm.updateUserAvatar("")
        }
    }

    // header height = 200dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(mowjGradiant())
            .height(200.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(140.dp)
                .wrapContentWidth()
                .padding(5.dp)
        ) {
            // The 84dp box stacks the avatar and the edit icon. The icon is offset 4dp right and
            // 64dp down, so its 24dp circle overlaps the avatar's lower-left edge.
            Box(
                modifier = Modifier.size(84.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // A blank avatar shows the local placeholder without any loading. Otherwise Coil
                // loads the URL and shows the same placeholder on error, so a failed download
                // looks the same as the logged-out state.
                if (uiState.userAvatar.isBlank())
                    Image(
                        painter = painterResource(id = R.drawable.ic_person_placeholder_tr),
                        contentDescription = "avatar_offline",
                        modifier = Modifier
                            .padding(2.dp)
                            .fillMaxSize()
                            .clip(CircleShape)
                            .border(
                                BorderStroke(
                                    1.dp,
                                    MaterialTheme.colorScheme.onPrimary
                                ), CircleShape
                            ),
                    )
                else AsyncImage(
                    model = uiState.userAvatar,
                    contentDescription = "avatar",//TODO: for a11y
                    modifier = Modifier
                        .padding(2.dp)
                        .fillMaxSize()
                        .clip(CircleShape)
                        .border(
                            BorderStroke(1.dp, MaterialTheme.colorScheme.onPrimary),
                            CircleShape
                        ),
                    error = painterResource(id = R.drawable.ic_person_placeholder_tr),
                    contentScale = ContentScale.FillBounds
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Column {
                        Spacer(modifier = Modifier.height(64.dp))
                        Icon(
                            imageVector = Icons.Rounded.Edit,
                            contentDescription = "edit",
                            modifier = Modifier
                                .size(24.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.primaryContainer)
                                .clickable {
                                    // The close runs in a coroutine, so the edit page opens right
                                    // away instead of waiting for the drawer animation. The rest
                                    // of the click does not depend on the drawer being closed.
                                    scope.launch { state.close() }
                                    // touch Action -< Open Edit Profile
                                    openPersonalEditPage(context, menus, launcher)
                                },
                            tint = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    }
                }
            }
            // Name and mobile are read straight from uiState, so once the launcher callback resets
            // them the defaults appear on the next recomposition.
            Column(
                modifier = Modifier.padding(5.dp)
            ) {
                Text(uiState.userName, color = MaterialTheme.colorScheme.onPrimary)
                Text(uiState.userMobile, color = MaterialTheme.colorScheme.onPrimary)
                // TODO: TIP generate from Profile Screen Fragment Navigation, in place of touch action
                OutlinedButton(onClick = {
                    scope.launch { state.close() }
                    // touch Action -> Show Profile
                    openProfilePage(context, menus)
                }) {
                    Text(
                        stringResource(R.string.your_profile),
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
        }
    }
}

/**
 * Holds the static items and the two expandable groups. The child items close the drawer before
 * acting, but the settings entry and the two group toggles leave it open.
 */
@Composable
private fun ItemsDrawer(
    state: DrawerState,
    nav: NavController,
    vm: MainScreenVM = hiltViewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Each group's open flag is kept with remember, so it survives recomposition but resets to
    // closed when the drawer content leaves composition.
    var selectedItemWidget by remember { mutableStateOf(false) }
    var selectedItemOnlineFeature by remember { mutableStateOf(false) }
    // Navigates without closing the drawer. Because expanded is fixed at false, this item is never
    // shown as selected and its arrow badge never rotates, while animate keeps its icon spinning.
    Item(
        title = stringResource(R.string.title_profile),
        icon = Icons.Rounded.Settings,
        expanded = false,
        expandable = true,
        animate = true,
        onClick = {
            nav.navigate("SettingScreen")
        }
    )
    Spacer(modifier = Modifier.height(12.dp))
    // Flipping selectedItemWidget does three things: it highlights this item, rotates its arrow,
    // and drives the animated child list below.
    Item(
        title = stringResource(R.string.widgets),
        icon = Icons.Rounded.Construction,
        expanded = selectedItemWidget,
        expandable = true,
        animate = false,
        onClick = {
            selectedItemWidget = !selectedItemWidget
        }
    )

    Spacer(modifier = Modifier.height(6.dp))
    // WaveAnimatedContent receives the flag as its target state, and the child column is composed
    // only while the flag is true.
    WaveAnimatedContent(selectedItemWidget) {
        if (it) {
            Column {
                // child list
                Item(
                    title = stringResource(R.string.barcode_scanner),
                    icon = Icons.Rounded.QrCodeScanner,
                    expanded = false,
                    expandable = false,
                    animate = false,
                    onClick = {
                        scope.launch {
                            // After the close is launched, IntentIntegrator starts the scan from
                            // the current context cast to Activity. The scan result therefore goes
                            // to that activity's onActivityResult, not to this composable. The
                            // torch setting is read from Setting on each click.
                            state.close()
                        }
                        // Click Action
                        val formats = IntentIntegrator.PRODUCT_CODE_TYPES
                        val intentIntegrator = IntentIntegrator(context as Activity)
                        intentIntegrator.setPrompt(context.resources.getString(R.string.scan_barcode_prompt))
                        intentIntegrator.setBeepEnabled(true)
                        intentIntegrator.setTorchEnabled(Setting(context).activeTorchOnBarcodeScanner)
                        intentIntegrator.initiateScan()
                    }
                )
                // Routes are plain strings with their argument written inline, such as
                // "Calculator/0" and "AllNote/null". NavController.navigate throws if no
                // destination in the graph matches the string.
                Item(
                    title = stringResource(R.string.calculator),
                    icon = Icons.Rounded.Calculate,
                    expanded = false,
                    expandable = false,
                    animate = false,
                    onClick = {
                        scope.launch {
                            state.close()
                        }
                        // Go to Calculator Mode
                        nav.navigate("Calculator/0")
                    }
                )
                Item(
                    title = stringResource(R.string.note),
                    icon = Icons.AutoMirrored.Rounded.EventNote,
                    expanded = false,
                    expandable = false,
                    animate = false,
                    onClick = {
                        scope.launch {
                            state.close()
                        }
                        // Go to Note Mode
                        nav.navigate("AllNote/null")
                    }
                )
                Item(
                    title = stringResource(R.string.sharia_questions_market),
                    icon = Icons.AutoMirrored.Rounded.MenuBook,
                    expanded = false,
                    expandable = false,
                    animate = false,
                    onClick = {
                        scope.launch {
                            state.close()
                        }
                        // Go to Sharia Question Mode
                        nav.navigate("esteftaat")
                    }
                )
            }
        }
    }

    Spacer(modifier = Modifier.height(6.dp))
    // The menus are parsed here separately from Header. An empty list shows the WifiOff icon and
    // turns the group's click into a no-op, so its child list cannot open.
    val menusIc: List<AppMenus> = menusData(context)
    Item(
        title = stringResource(R.string.online_features),
        icon = if (menusIc.isNotEmpty()) Icons.Rounded.Wifi else Icons.Rounded.WifiOff,
        expanded = selectedItemOnlineFeature,
        expandable = true,
        animate = false,
        onClick = {
            if (menusIc.isNotEmpty())
                selectedItemOnlineFeature = !selectedItemOnlineFeature
        }
    )

    WaveAnimatedContent(selectedItemOnlineFeature) {
        if (it) {
            Column(modifier = Modifier.padding(2.dp), verticalArrangement = Arrangement.Top) {
                // Only entries whose menu slug equals "menus" become items, so the
                // "user-activities" and "profile-edit" entries used by the header are skipped. A
                // null menu gives a null slug, and Kotlin's nullable equals returns false for it,
                // so that entry is skipped as well.
                menusIc.forEach extension@{ item ->
                    if (item.menu?.slug.equals("menus")) {
                        // The menu's icon field is passed as it is. Item draws an ImageVector
                        // directly and hands anything else, null included, to Coil, which shows
                        // the app logo while loading or on failure.
                        Item(
                            title = item.menu?.name ?: "--",
                            icon = item.menu?.icon,
                            expanded = false,
                            expandable = false,
                            animate = false,
                            onClick = {
                                scope.launch {
                                    state.close()
                                }
                                // Click Action
                                if (item.action.equals("webview")) {
                                    // The action "webview" opens the endpoint inside
                                    // WebViewActivity. Any other action, including null, gives the
                                    // endpoint to the system as an ACTION_VIEW Uri, and that Uri
                                    // is null when the endpoint is null.
                                    val intent = Intent(context, WebViewActivity::class.java)
                                    intent.putExtra("webadrs", item.endpoint)
                                    intent.putExtra("titles", item.endpoint)
                                    context.startActivity(intent)
                                } else {
                                    val i = Intent(
                                        Intent.ACTION_VIEW,
                                        item.endpoint?.let { Uri.parse(it) }
                                    )
                                    try {
                                        context.startActivity(i)
                                    } catch (e: ActivityNotFoundException) {
                                        // No app can open this address, so the click does nothing.
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shared row for every drawer entry. expanded serves both as NavigationDrawerItem's selected flag
 * and as the arrow badge's rotation target. expandable decides whether the arrow appears at all,
 * and animate switches the icon from a fixed 0 degrees to rotateInfinite's angle.
 */
@Composable
private fun Item(
    title: String, icon: Any?,
    expanded: Boolean = false,
    expandable: Boolean = false,
    animate: Boolean = false,
    onClick: () -> Unit,
) {
    NavigationDrawerItem(
        label = {
            Text(title)
        },
        selected = expanded,
        onClick = onClick,
        modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
        icon = {
            if (icon is ImageVector) {
                // With animate true the icon follows rotateInfinite's changing value. With animate
                // false it stays at 0 degrees, and rotateInfinite is never called for that item.
                val rotationAngle = if (animate) rotateInfinite().value else 0f
                Icon(
                    imageVector = icon,
                    contentDescription = title,// Title Item will be Description Icon
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.rotate(rotationAngle)
                )
            } else {
                val rotationAngle = if (animate) rotateInfinite().value else 0f
                // Remote icons are forced to 24dp and tinted with the same colour as vector icons.
                // A multicolour image is therefore drawn as a single-colour shape.
                AsyncImage(
                    model = icon,
                    contentDescription = title,
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),//TODO: Just Logo
                    placeholder = painterResource(id = R.drawable.logo_mowj),
                    error = painterResource(id = R.drawable.logo_mowj),
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(rotationAngle),
                )
            }
        },
        badge = {
            if (expandable) {
                // rotateAnimation receives the expanded flag and -90f. Its result turns the
                // right-pointing arrow when the group is open and returns it when the group
                // closes.
                val rotationAngle = rotateAnimation(expanded, -90f)
                Icon(
                    Icons.AutoMirrored.Rounded.KeyboardArrowRight,
                    contentDescription = "برو",
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.rotate(rotationAngle),
                )
            }
        }
    )
}

// menus stored from the server, or an empty list when missing
private fun menusData(context: Context): List<AppMenus> {
    // Reads the raw JSON stored under the MENUS key and parses it with Gson, using an anonymous
    // TypeToken so the List<AppMenus> element type survives erasure. Null input makes Gson return
    // null, which the last line turns into an empty list. Malformed JSON is not caught here, so
    // Gson's exception reaches the composable that called this.
    val i = DynamicServerData(context)
    val sliderData = i.get(BaseContract.DynamicServerData.MENUS)
    val gson = Gson()
    val type = object : TypeToken<List<AppMenus>>() {}.type
    val menus: List<AppMenus>? = gson.fromJson<List<AppMenus>>(sliderData, type)
    return if (menus.isNullOrEmpty()) emptyList() else menus
}

/**
 * Returns at once when the menu list is empty. With a non-blank value stored under "twk23n", it
 * opens the "user-activities" endpoint in WebViewActivity; otherwise it shows a login toast. The
 * page is started directly, so no result comes back to the header.
 */
private fun openProfilePage(context: Context, menus: List<AppMenus>) {
    if (menus.isEmpty()) return

    val tok = TinyDB(context.applicationContext).getString("twk23n")
    if (!tok.isNullOrBlank()) {
        val intent = Intent(context, WebViewActivity::class.java)
        // When no menu carries the "user-activities" slug, the click does nothing.
        val profilePageUrl = menus.firstOrNull { it.menu?.slug.equals("user-activities") } ?: return
        // The stored value is appended as a token query parameter by plain string concatenation.
        // For example, endpoint "/act" with value "abc" gives "/act?token=abc". An endpoint that
        // already has a query string would end up with a second "?".
        intent.putExtra("webadrs", profilePageUrl.endpoint + "?token=" + tok)
        intent.putExtra("titles", context.resources.getString(R.string.your_profile))
        context.startActivity(intent)
    } else {
        Toast.makeText(context, R.string.please_login_account, Toast.LENGTH_SHORT).show()
    }
}
/**
 * Runs the same checks as openProfilePage but looks up "profile-edit" and starts the page through
 * the caller's launcher. Header's result callback then runs when the page returns and can clear
 * the displayed user if the stored value was removed in the meantime.
 */
private fun openPersonalEditPage(
    context: Context,
    menus: List<AppMenus>,
    launcher: ActivityResultLauncher<Intent>,
) {
    if (menus.isEmpty()) return

    val tok = TinyDB(context.applicationContext).getString("twk23n")
    if (!tok.isNullOrBlank()) {
        val intent = Intent(context, WebViewActivity::class.java)
        // When no menu has the "profile-edit" slug, the click does nothing.
        val profilePageUrl = menus.firstOrNull { it.menu?.slug.equals("profile-edit") } ?: return
        intent.putExtra("webadrs", profilePageUrl.endpoint + "?token=" + tok)
        intent.putExtra("titles", context.resources.getString(R.string.edit_profile))
        // Starting through the launcher instead of startActivity is what lets Header refresh the
        // user fields once the edit page closes.
        launcher.launch(intent)
    } else {
        Toast.makeText(context, R.string.please_login_account, Toast.LENGTH_SHORT).show()
    }
}
