/*
 * Draws the main screen's header row of tappable icons, with counts read from MainScreenVM flows.
 * MainHeaderIcons collects the event and unread-chat counts and passes them to the private Events
 * and Support composables. Those show a capped badge, and wiggle the icon when the count is
 * nonzero. A persisted preference decides whether the change-log icon appears, and tapping it
 * opens a dialog and clears that preference. VipButton reads dayLeft on its own and opens
 * UpgradeActivity, while the menu icon opens the drawer the caller passes in.
 */
package ir.pelrotro.wave.compose.component.mainScreen

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Diamond
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material.icons.rounded.SupportAgent
import androidx.compose.material.icons.rounded.TipsAndUpdates
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.AccountingPart.activity.UpgradeActivity
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.compose.component.core.WaveHeaderCard
import ir.pelrotro.wave.compose.component.core.dialog.ChangeLogDialog
import ir.pelrotro.wave.compose.component.core.wiggleAnimation
import ir.pelrotro.wave.compose.datastore.DataStoreKeys
import ir.pelrotro.wave.compose.datastore.rememberPreference
import ir.pelrotro.wave.compose.screen.common.MainScreenVM
import ir.pelrotro.wave.compose.screen.common.chkStartPin
import kotlinx.coroutines.launch

/**
 * The caller owns drawerState and navController. The view model defaults to the Hilt one scoped to
 * the nearest ViewModelStoreOwner.
 */
@Composable
fun MainHeaderIcons(
    modifier: Modifier,
    navController: NavController,
    drawerState: DrawerState,
    vm: MainScreenVM = hiltViewModel(),
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Backed by a stored preference and true until first written, so clearing it keeps the
    // change-log icon hidden across recompositions and later launches.
    var showChangeLog: Boolean by rememberPreference(DataStoreKeys.SHOW_CHANGELOG_KEY, true)
    // collectAsState recomposes the header whenever the count flows emit, so the badges follow the
    // view model.
    val events = vm.eventsCount.collectAsState().value
    val unreadChat = vm.unreadChat.collectAsState().value
    // Kept in rememberSaveable so an open dialog survives configuration changes. Unlike
    // showChangeLog, it is not persisted.
    var showChangeLogDialog by rememberSaveable { mutableStateOf(false) }
    // The dialog is emitted outside the Row, so it does not affect the header layout. Its dismiss
    // callback is the only place that resets the flag.
    if (showChangeLogDialog) {
        ChangeLogDialog(LocalContext.current, onDismiss = { showChangeLogDialog = false })
    }
    Row(modifier = modifier
        .padding(start = 7.dp, top = 20.dp, end = 7.dp)) {
        // Header icons are always laid out left-to-right regardless of locale
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each icon handles its own tap through a clickable modifier rather than a button,
                // so no extra touch padding is added.
                Icon(Icons.Rounded.Lock, "قفل", Modifier.clickable {
                    // A toast appears only when chkStartPin returns false. When it returns true,
                    // any navigation is left to that function.
                    if (!chkStartPin(context, navController)) {
                        Toast.makeText(context, "در صورتیکه قفل برنامه را فعال کرده باشید، با کلیک برروی این دکمه برنامه قفل می شود.", Toast.LENGTH_SHORT).show()
                    }
                }, tint = MaterialTheme.colorScheme.onPrimary)
                Icon(Icons.Rounded.Help, "آموزش", Modifier.clickable {
                    // Only raises the view model's showWizard flag. Whatever observes that state
                    // decides what to show.
                    vm.showWizard.value = true
                }, tint = MaterialTheme.colorScheme.onPrimary)
                Support(navController, unreadChat, context)
                Events(navController, events)
                if (showChangeLog) {
                    // Both flags change in one click. The dialog opens now, and the persisted flag
                    // drops the icon from this and every later composition.
                    ChangeLogIcon {
                        showChangeLogDialog = true
                        showChangeLog = false
                    }
                }
                // An empty Text with weight 1f takes all spare width, pushing VipButton and the
                // menu icon to the right end of the left-to-right row.
                Text(text = "", modifier = Modifier.weight(1f))
                // Called without a view model, so it resolves its own through hiltViewModel in the
                // same owner.
                VipButton()
                Icon(Icons.Rounded.Menu, "منو کشویی", Modifier.clickable {
                    // DrawerState.open is a suspend function, so it runs in the composition-bound
                    // scope. That scope is cancelled if the header leaves composition.
                    coroutineScope.launch {
                        drawerState.open()
                    }
                }, tint = MaterialTheme.colorScheme.onPrimary)
            }
        }
    }
}

@Composable
private fun ChangeLogIcon(onClick: () -> Unit) {
    Icon(Icons.Rounded.TipsAndUpdates, "تغییرات جدید", Modifier
        .clickable(onClick = onClick)
        .rotate(wiggleAnimation()), tint = MaterialTheme.colorScheme.onPrimary)
}

@Composable
private fun Support(navController: NavController, unreadChat: Int, context: Context) {
    BadgedBox(
        badge = {
            if (unreadChat > 0)
                Badge {
                    // Counts above 99 are capped in the text. For example, 150 shows "+99", 7
                    // shows "7", and 0 or less shows no badge.
                    Text(if (unreadChat > 99) "+99" else "${unreadChat}")
                }
        },
        modifier = Modifier.clickable {
            // Clicks on the box outside the icon navigate to the "AllEvent" route. The icon's own
            // clickable handles taps on the icon itself.
            navController.navigate("AllEvent")
        },
        content = {
            Icon(
                Icons.Rounded.SupportAgent,
                "پشتیبانی",
                modifier = Modifier
                    .clickable {
                        context.startActivity(
                            Intent(
                                context,
                                WebViewActivity::class.java
                            ).apply {
                                // WebViewActivity receives the page to open under the "webadrs"
                                // extra key.
                                putExtra(
                                    "webadrs",
                                    "https://support.app.example/"
                                )
                            }
                        )
                    }
                    .rotate(if (unreadChat == 0) 0f else wiggleAnimation()),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
    )
}

@Composable
private fun Events(navController: NavController, events: Long) {
    BadgedBox(
        badge = {
            if (events > 0) Badge {
                // Same capping as the support badge: 250 shows "+99", and a zero count shows no
                // badge.
                Text(if (events > 99) "+99" else "$events")
            }
        },
        modifier = Modifier.clickable {
            // The whole badged box is the click target here, since the notification icon has no
            // clickable of its own.
            navController.navigate("AllEvent")
        },
        content = {
            Icon(
                Icons.Filled.Notifications,
                "رویدادها",
                modifier = Modifier
                    .rotate(if (events == 0L) 0f else wiggleAnimation()),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
    )
}

@Composable
private fun VipButton(vm: MainScreenVM = hiltViewModel()) {
    val context = LocalContext.current
    // Read as a plain value each recomposition. A positive number is shown as days, and anything
    // else counts as free.
    val dayLeft = vm.dayLeft.collectAsState().value
    WaveHeaderCard(shape = CircleShape) {
        TextButton(
            onClick = {
                context.startActivity(Intent(context, UpgradeActivity::class.java))
            },
            contentPadding = PaddingValues(start = 12.dp, end = 12.dp, top = 0.dp, bottom = 0.dp)
        ) {
            // With dayLeft 12, the button reads the day label, then "12", then the diamond. With 0
            // or a negative value, it shows only the free label and the diamond.
            if (dayLeft > 0)
                Text(
                    "روز ",
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            Text(
                if (dayLeft <= 0) "رایگان" else "$dayLeft",
                color = MaterialTheme.colorScheme.onPrimary,
            )
            // The standard button icon spacing and icon size keep the diamond aligned like a
            // Material button's leading icon.
            Spacer(Modifier.size(ButtonDefaults.IconSpacing))
            Icon(
                Icons.Filled.Diamond,
                "اشتراک ویژه",
                Modifier.size(ButtonDefaults.IconSize),
                MaterialTheme.colorScheme.onPrimary,
            )

        }
    }
}
