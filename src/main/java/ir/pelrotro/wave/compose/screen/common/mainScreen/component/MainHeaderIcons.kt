/*
 * Draws the main screen's top bar as one row of tappable icons: help, support with an unread-chat
 * badge, events with a count badge, a change-log icon shown until first used, a subscription
 * button and a drawer menu icon. MainHeaderIcons reads eventsCount and unreadChat from
 * MainScreenVM's uiState and passes them to the private Support and Events composables. VipButton
 * collects uiState itself to get dayLeft. Navigation goes through the given NavController by route
 * name, the drawer opens through the given DrawerState, and the change-log flag lives in a stored
 * preference.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Help
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.rounded.Menu
import androidx.compose.material.icons.rounded.SupportAgent
import androidx.compose.material.icons.rounded.TipsAndUpdates
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.AccountingPart.activity.WebViewActivity
import ir.pelrotro.wave.compose.component.core.WaveHeaderCard
import ir.pelrotro.wave.compose.component.core.dialog.ChangeLogDialog
import ir.pelrotro.wave.compose.component.core.wiggleAnimation
import ir.pelrotro.wave.compose.datastore.DataStoreKeys
import ir.pelrotro.wave.compose.datastore.rememberPreference
import ir.pelrotro.wave.compose.screen.common.mainScreen.MainScreenVM
import kotlinx.coroutines.launch

@Composable
fun MainHeaderIcons(
    modifier: Modifier,
    navController: NavController,
    drawerState: DrawerState,
    screenVM: MainScreenVM = hiltViewModel(),
) {
    // Collecting uiState as Compose state makes each new emission recompose the badges; screenVM
    // defaults to the Hilt-provided view model, so callers usually pass only modifier,
    // navController and drawerState.
    val uiState by screenVM.uiState.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Preference-backed flag that defaults to true: the change-log icon shows until the user taps
    // it once, and then false is written back so later compositions skip the icon.
    var showChangeLog by rememberPreference(DataStoreKeys.SHOW_CHANGELOG_KEY, true)

    val eventsCount = uiState.eventsCount
    val unreadChat = uiState.unreadChat

    // Dialog visibility is kept apart from the stored flag so the dialog stays open after the icon
    // disappears, and rememberSaveable keeps it open across configuration changes.
    val (showChangeLogDialog, setShowChangeLogDialog) = rememberSaveable {
        mutableStateOf(false)
    }

    if (showChangeLogDialog) {
        ChangeLogDialog(
            context = LocalContext.current,
            onCloseClick = { setShowChangeLogDialog(false) },

            )
    }
    // The sentry tag is applied before the caller's modifier and the fixed padding after it, so
    // the padding sits inside whatever size the caller sets.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .sentryTag("MainHeaderIcons")
            .then(modifier)
            .padding(start = 7.dp, top = 20.dp, end = 7.dp),
    ) {
        // Lay the icons out left to right even in RTL locales
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Icon(
                    modifier = Modifier.sentryTag("MainHeaderIcons").clickable {
                        // Help does not navigate; it asks the view model to show the shortcut page
                        // wizard.
                        screenVM.updateShowShortcutPageWizard(true)
                    },
                    imageVector = Icons.AutoMirrored.Rounded.Help,
                    contentDescription = "آموزش",
                    tint = MaterialTheme.colorScheme.onPrimary,
                )
                Support(navController, unreadChat, context)
                Events(navController, eventsCount)
                // Inside the click the dialog is opened first and then the flag is cleared, which
                // drops this icon on the next recomposition while the dialog stays up.
                if (showChangeLog) ChangeLogIcon {
                    setShowChangeLogDialog(true)

                    showChangeLog = false
                }


                // An empty Text with weight(1f) takes all leftover width, pushing VipButton and
                // the menu icon to the right end of the row.
                Text(modifier = Modifier.sentryTag("MainHeaderIcons").weight(1f), text = "")

                VipButton(navController)

                Icon(
                    modifier = Modifier.sentryTag("MainHeaderIcons").clickable {
                        // DrawerState.open is a suspend function, so it runs in a coroutine scope
                        // tied to this composition.
                        scope.launch {
                            drawerState.open()
                        }
                    },
                    imageVector = Icons.Rounded.Menu,
                    contentDescription = "منو کشویی", tint = MaterialTheme.colorScheme.onPrimary
                )
            }
        }
    }
}

@Composable
private fun ChangeLogIcon(onClick: () -> Unit) {
    // The rotation from wiggleAnimation keeps the icon moving for as long as it is shown.
    Icon(
        modifier = Modifier
            .sentryTag("ChangeLogIcon")
            .clickable { onClick() }
            .rotate(wiggleAnimation()),
        imageVector = Icons.Rounded.TipsAndUpdates,
        contentDescription = "تغییرات جدید", tint = MaterialTheme.colorScheme.onPrimary
    )
}


@Composable
private fun Support(controller: NavController, unreadChat: Int, context: Context) {
    // The badge box navigates to the "AllEvent" route, but the icon inside has its own clickable
    // that starts WebViewActivity with a "webadrs" extra, so a tap on the icon itself is taken by
    // the inner clickable.
    BadgedBox(modifier = Modifier
        .sentryTag("Support")
        .clickable {
            controller.navigate("AllEvent")
        }, badge = {
        if (unreadChat > 0) {
            Badge {
                Text(
                    text = if (unreadChat > 99) "+99" else unreadChat.toString(),
                )
            }
        }
    }) {
        // The icon wiggles whenever unreadChat is not zero; at zero the rotation is a fixed 0f.
        Icon(
            modifier = Modifier
                .sentryTag("Support")
                .clickable {
                    context.startActivity(
                        Intent(
                            context,
                            WebViewActivity::class.java
                        ).also { intent ->
                            intent.putExtra("webadrs", "https://support.example/")
                        },
                    )
                }
                .rotate(if (unreadChat == 0) 0f else wiggleAnimation()),
            imageVector = Icons.Rounded.SupportAgent,
            contentDescription = "پشتیبانی",
            tint = MaterialTheme.colorScheme.onPrimary
        )

    }
}

@Composable
private fun Events(controller: NavController, events: Long) {
    // The animated bell comes from an asset, and the dynamic property with the "**" key path
    // recolors strokes in every layer to the theme's onSecondary color.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie/icon_notif.json"))
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            LottieProperty.STROKE_COLOR,
            MaterialTheme.colorScheme.onSecondary.toArgb(),
            "**"
        ),
    )
    BadgedBox(modifier = Modifier
        .sentryTag("Events")
        .clickable {
            controller.navigate("AllEvent")
        }, badge = {
        if (events > 0) {
            Badge {
                Text(
                    text = if (events > 99) "+99" else events.toString(),
                )
            }
        }
    }) {
        // With pending events the looping Lottie bell stands in for the static icon; at zero or
        // below a plain Notifications icon is drawn with no badge.
        if (events > 0)
            LottieAnimation(
                modifier = Modifier
                    .sentryTag("Events")
                    .size(34.dp),
                composition = composition,
                iterations = LottieConstants.IterateForever,
                dynamicProperties = dynamicProperties
            ) else {
            Icon(
                imageVector = Icons.Filled.Notifications,
                contentDescription = "رویدادها",
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}

@Composable
private fun VipButton(
    controller: NavController, vm: MainScreenVM = hiltViewModel()
) {
    val context = LocalContext.current

    // dayLeft comes from collecting uiState here rather than from a parameter, so the button
    // recomposes on its own when that value changes.
    val state by vm.uiState.collectAsState()
    val dayLeft = state.dayLeft

    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie/purple_diamond.lottie"))


    WaveHeaderCard(
        modifier = Modifier
            .sentryTag("VipButton")
            .clickable { controller.navigate("UpgradeScreen") },
        shape = CircleShape,
    ) {

        // The negative spacing pulls the items 6dp into each other, so the text sits tight against
        // the 40dp diamond.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy((-6).dp),
            modifier = Modifier
                .sentryTag("VipButton")
                .padding(start = 10.dp)
        ) {
            // Example: dayLeft 12 draws the R.string.day label, then "12", then the diamond;
            // dayLeft 0 or negative drops the label and shows R.string.buy_subscription in place
            // of the number.
            if (dayLeft > 0L) Text(
                modifier = Modifier
                    .sentryTag("VipButton")
                    .padding(horizontal = 8.dp),
                text = stringResource(R.string.day),
                color = MaterialTheme.colorScheme.onPrimary
            )
            Text(
                text = if (dayLeft <= 0L) stringResource(R.string.buy_subscription) else dayLeft.toString(),
                color = MaterialTheme.colorScheme.onPrimary
            )
            // The diamond loops forever whatever dayLeft is, and tapping anywhere on the card
            // navigates to "UpgradeScreen".
            LottieAnimation(
                modifier = Modifier
                    .sentryTag("VipButton")
                    .size(40.dp),
                composition = composition,
                iterations = LottieConstants.IterateForever
            )
        }
    }
}
