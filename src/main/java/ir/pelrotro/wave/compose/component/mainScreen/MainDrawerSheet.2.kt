/*
 * Builds the main screen's modal navigation drawer: a gradient header showing the user's avatar,
 * name and mobile from MainScreenVM, followed by a list of drawer entries. MainDrawerSheet stacks
 * Header and ItemsDrawer in one vertically scrolling column. Both obtain the view model through
 * hiltViewModel, so they share one instance when resolved from the same ViewModelStoreOwner. Every
 * entry is drawn by Item, which turns a title, an icon of any type and expand flags into a
 * NavigationDrawerItem. The header actions close the drawer through the shared DrawerState in a
 * coroutine, then start WebViewActivity with an address and a title passed as intent extras.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cake
import androidx.compose.material.icons.rounded.Calculate
import androidx.compose.material.icons.rounded.CalendarMonth
import androidx.compose.material.icons.rounded.ChevronLeft
import androidx.compose.material.icons.rounded.Construction
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.EventNote
import androidx.compose.material.icons.rounded.MenuBook
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PublishedWithChanges
import androidx.compose.material.icons.rounded.QrCodeScanner
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material.icons.rounded.Wifi
import androidx.compose.material.icons.rounded.WifiOff
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.rotateAnimation
import ir.pelrotro.wave.compose.component.core.rotateInfinite
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.screen.common.MainScreenVM
import ir.pelrotro.wave.compose.theme.mowjGradiant
import kotlinx.coroutines.launch

/**
 * Takes the DrawerState so child actions can close the drawer; the NavController is used only by
 * the route-based entry in ItemsDrawer.
 */
@Composable
fun MainDrawerSheet(drawerState: DrawerState, navController: NavController) {

    ModalDrawerSheet(
        modifier = Modifier.fillMaxHeight()
    ) {

        // One scroll state covers the header and the entries together, so the header scrolls away
        // with the list once the expanded tool sections grow taller than the sheet.
        Column(Modifier.verticalScroll(rememberScrollState())) {

            Header(drawerState)

            ItemsDrawer(drawerState, navController)

        }

    }

}


/**
 * Draws the 180 dp gradient banner. userAvatar, userName and userMobile are read through .value
 * during composition, so the header recomposes whenever the view model replaces them.
 */
@Composable
private fun Header(state: DrawerState, vm: MainScreenVM = hiltViewModel()) {

    val context = LocalContext.current
    // Click lambdas are not suspend functions, and DrawerState.close suspends while it animates,
    // so closing is launched in this scope, which is tied to the composition.
    val coroutineScope = rememberCoroutineScope()

    Box(
        Modifier
            .fillMaxWidth()
            .background(brush = mowjGradiant(false))
            .height(180.dp),
        contentAlignment = Alignment.Center)
    {

        Row(
            Modifier
                .height(140.dp)
                .wrapContentWidth()
                .padding(5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {

            // Both children of this 84 dp box align to TopStart. The Row below offsets the edit
            // icon 4 dp right and 64 dp down, so the 24 dp icon spans 64 to 88 dp vertically and
            // overlaps the avatar's bottom edge.
            Box(modifier = Modifier.size(84.dp), contentAlignment = Alignment.TopStart) {

                // An empty avatar value skips the image load and draws the Person vector. Any
                // other value becomes the Coil model, and a failed load falls back to the same
                // vector.
                if (vm.userAvatar.value.equals("")) {

                    Image(
                        painter = rememberVectorPainter(image = Icons.Rounded.Person),
                        contentDescription = "avatar_offline",
                        modifier = Modifier
                            .padding(2.dp)
                            .fillMaxSize()
                            .clip(CircleShape)
                            .border(BorderStroke(1.dp, MaterialTheme.colorScheme.onPrimary), CircleShape),
                    )

                } else {

                    AsyncImage(
                        model = vm.userAvatar.value,
                        contentDescription = "avatar",
                        modifier = Modifier
                            .padding(2.dp)
                            .fillMaxSize()
                            .clip(CircleShape)
                            .border(BorderStroke(1.dp, MaterialTheme.colorScheme.onPrimary), CircleShape),
                        error = rememberVectorPainter(image = Icons.Rounded.Person),
                        contentScale = ContentScale.FillBounds
                    )

                }

                Row {

                    Spacer(modifier = Modifier.width(4.dp))

                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                        Spacer(modifier = Modifier.height(64.dp))

                        Icon(
                            imageVector = Icons.Rounded.Edit,
                            contentDescription = "edit",
                            modifier = Modifier
                                .width(24.dp)
                                .height(24.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.primaryContainer)
                                .clickable {

                                    // The close is launched but not awaited, so the edit page
                                    // starts on the next line while the drawer is still animating
                                    // shut.
                                    coroutineScope.launch { state.close() }

                                    openPersonalEditPage(context)

                                },
                            tint = MaterialTheme.colorScheme.onPrimaryContainer
                        )

                    }

                }

            }

            // Name and mobile are shown exactly as the view model holds them, with no fallback
            // text for empty values.
            Column(Modifier.padding(5.dp)) {

                Text(
                    text = vm.userName.value,
                    color = MaterialTheme.colorScheme.onPrimary,
                )

                Text(
                    vm.userMobile.value,
                    color = MaterialTheme.colorScheme.onPrimary,
                )

                // Uses the same close-then-start order as the edit icon, but opens the profile
                // view instead of the edit view.
                OutlinedButton(
                    onClick = {

                        coroutineScope.launch { state.close() }

                        openProfilePage(context)

                    }
                ) {

                    Text(text = "نمایه شما")

                }

            }

        }

    }

}


/**
 * Builds the entries in fixed order: the settings entry, the local tools section, then the online
 * tools section, whose rows come from vm.onlineTools. The two expand flags are held with remember,
 * so they survive recomposition but start false whenever this composable enters the composition
 * again.
 */
@Composable
private fun ItemsDrawer(
    state: DrawerState,
    controller: NavController,
    vm: MainScreenVM = hiltViewModel()
) {

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val isOpenOfflineTools = remember { mutableStateOf(false) }
    val isOpenOnlineTools = remember { mutableStateOf(false) }

    //تنظیمات
    Item(title = "تنظیمات",
        icon = Icons.Rounded.Settings,
        expandable = true,
        animate = true) {
        // Navigates by route string, so the string must match a destination on the controller's
        // graph. Unlike the other actions, this one does not touch the drawer state.
        controller.navigate("SettingScreen")
    }

    Spacer(modifier = Modifier.height(12.dp))

    //ابزارک ها
    Item(title = "ابزارک\u200cها",
        icon = Icons.Rounded.Construction,
        expanded = isOpenOfflineTools.value,
        expandable = true,
        animate = false,
        action = {
            isOpenOfflineTools.value = !isOpenOfflineTools.value
        })

    Spacer(modifier = Modifier.height(6.dp))

    // The boolean is passed as the target state. When it is false the branch composes nothing, so
    // collapsing the section removes all eight tool entries from the composition.
    WaveAnimatedContent(targetState = isOpenOfflineTools.value) { isVisible ->
        if (isVisible) {

            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

                //بارکد_خوان
                Item(title = "بارکد خوان",
                    icon = Icons.Rounded.QrCodeScanner,
                    expanded = false,
                    expandable = false,
                    animate = false,
                    action = { coroutineScope.launch { state.close() } }
                )
                //ماشین_حساب
                Item(title = "ماشین حساب",
                    icon = Icons.Rounded.Calculate,
                    expanded = false,
                    expandable = false,
                    animate = false,
                    action = { coroutineScope.launch { state.close() } }
                )
                //تبدیل_تاریخ
                Item(title = "تبدیل تاریخ",
                    icon = Icons.Rounded.CalendarMonth,
                    expanded = false,
                    expandable = false,
                    animate = false,
                    action = { coroutineScope.launch { state.close() } }
                )
                //تبدیل_واحد
                Item(title = "تبدیل واحد",
                    icon = Icons.Rounded.PublishedWithChanges,
                    expanded = false,
                    expandable = false,
                    animate = false,
                    action = { coroutineScope.launch { state.close() } }
                )
                //یاداشت
                Item(title = "یادداشت",
                    icon = Icons.Rounded.EventNote,
                    expanded = false,
                    expandable = false,
                    animate = false,
                    action = { coroutineScope.launch { state.close() } }
                )
                //متولدین_این_ماه
                Item(title = "متولدین این ماه",
                    icon = Icons.Rounded.Cake,
                    expanded = false,
                    expandable = false,
                    animate = false,
                    action = { coroutineScope.launch { state.close() } }
                )
                //سوالات_شرعی
                Item(title = "سوالات شرعی بازار",
                    icon = Icons.Rounded.MenuBook,
                    expanded = false,
                    expandable = false,
                    animate = false,
                    action = { coroutineScope.launch { state.close() } }
                )
                //معرفی_به_دوستان
                Item(title = "معرفی به دوستان با امتیاز",
                    icon = Icons.Rounded.Share,
                    expanded = false,
                    expandable = false,
                    animate = false,
                    action = { coroutineScope.launch { state.close() } }
                )

            }

        }
    }

    Spacer(modifier = Modifier.height(6.dp))

    //امکانات_آنلاین
    Item(title = "امکانات آنلاین",
        icon = if ((vm.onlineTools.value?.items?.size ?: 0) > 0) Icons.Rounded.Wifi else Icons.Rounded.WifiOff,
        expanded = isOpenOnlineTools.value,
        expandable = true,
        animate = false,
        action = {
            if ((vm.onlineTools.value?.items?.size ?: 0) > 0) {
                // Toggles only when at least one online item exists. A null onlineTools, null
                // items or an empty list all give a size of 0, which shows WifiOff and leaves taps
                // without effect. Three items give size 3, which shows Wifi and lets the tap flip
                // the flag.
                isOpenOnlineTools.value = !isOpenOnlineTools.value
            }
        })

    // If the list becomes empty while the section is open, the flag stays true, but the column
    // below renders no rows.
    WaveAnimatedContent(targetState = isOpenOnlineTools.value) { isVisible ->
        if (isVisible) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(2.dp)
            ) {

                // The list is read again at composition time. A null value at either level becomes
                // an empty list, so the loop runs zero times instead of failing.
                val items = vm.onlineTools.value?.items ?: listOf()

                // A null name falls back to a double dash. The icon is passed unchanged, so any
                // value that is not an ImageVector is drawn through Item's AsyncImage branch.
                items.forEach { item ->

                    Item(title = item.name ?: "--",
                        icon = item.icon,
                        expanded = false,
                        expandable = false,
                        animate = false,
                        action = { coroutineScope.launch { state.close() } }
                    )

                }

            }

        }
    }

}


/**
 * expanded drives both the selected highlight and the chevron angle, expandable decides whether
 * the chevron badge appears at all, and animate spins the icon through rotateInfinite. icon is
 * typed Any? so one composable can draw both built-in vectors and loaded images.
 */
@Composable
private fun Item(
    title: String,
    icon: Any?,
    expanded: Boolean = false,
    expandable: Boolean = false,
    animate: Boolean = false,
    action: () -> Unit
) {

    NavigationDrawerItem(
        label = { Text(title) },
        selected = expanded,
        onClick = action,
        modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
        icon = {

            if (icon is ImageVector) {

                // The is-check smart-casts icon so it can go straight to Icon. rotateInfinite is
                // called only when animate is true; otherwise the rotation is a constant 0.
                Icon(
                    imageVector = icon,
                    contentDescription = title,
                    modifier = Modifier.rotate(if (animate) rotateInfinite().value else 0f),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )

            } else {

                // Every value that is not an ImageVector, null included, becomes the Coil model.
                // The app logo shows while loading and on error, and the tint recolours the loaded
                // image to match the vector icons. The size is fixed at 24 dp to line up with the
                // default Material icon size.
                AsyncImage(
                    model = icon,
                    contentDescription = title,
                    error = painterResource(id = R.drawable.logo_mowj),
                    placeholder = painterResource(id = R.drawable.logo_mowj),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(if (animate) rotateInfinite().value else 0f)
                )

            }

        },
        badge = {
            if (expandable) {
                // Passes the open state and an open angle of -90 degrees. At -90 degrees the
                // left-pointing chevron points down.
                Icon(
                    imageVector = Icons.Rounded.ChevronLeft,
                    contentDescription = "برو",
                    modifier = Modifier.rotate(rotateAnimation(isOpen = expanded, openAngle = -90f)),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        })

}


/**
 * Puts the address under the extra key webadrs and the title under titles. Extras are matched by
 * exact key string, so these names must stay identical to the ones the receiving activity reads.
 */
private fun openProfilePage(context: Context) {

    val intent = Intent(context, WebViewActivity::class.java)
    intent.putExtra("webadrs", "https://support.app.example/user/profile")
    intent.putExtra("titles", "نمایه شما")
    context.startActivity(intent)

}


/**
 * Builds the same intent as openProfilePage; only the two extra values differ, giving the edit
 * address and the edit title.
 */
private fun openPersonalEditPage(context: Context) {

    val intent = Intent(context, WebViewActivity::class.java)
    intent.putExtra("webadrs", "https://support.app.example/user/profile/edit")
    intent.putExtra("titles", "ویرایش نمایه")
    context.startActivity(intent)

}
