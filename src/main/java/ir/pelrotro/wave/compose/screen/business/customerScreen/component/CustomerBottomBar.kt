/*
 * Builds the bottom app bars for the customer list screen. The normal bar has three actions:
 * export to PDF, export to Excel and a sort toggle. It also has a floating button that navigates
 * to "AddCustomer". The multi-select bar shows how many customers are selected and hands their ids
 * back to the previous back-stack entry. Both bars read and write state held in
 * AllCustomersScreenVM. The normal bar reveals its actions one at a time, driven by a saveable
 * counter that a LaunchedEffect steps every 300 ms.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component

import android.widget.Toast
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContentScale
import ir.pelrotro.wave.compose.screen.business.customerScreen.AllCustomersScreenVM
import kotlinx.coroutines.delay

@Composable
fun CustomerBottomBar(
    navController: NavController,
    screenVM: AllCustomersScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    // Counts reveal steps, and each action shows once the count passes its own threshold (0, 1,
    // 2). rememberSaveable keeps the count across recreation, so already revealed buttons are not
    // hidden and replayed.
    var state = rememberSaveable {
        mutableIntStateOf(0)
    }
    // Reveals the action buttons one after another
    LaunchedEffect(state.intValue) {
        // The effect is keyed on the counter, so each increment cancels and relaunches it. The net
        // result is one step per 300 ms: the first button shows at about 300 ms, the second at 600
        // ms and the third at 900 ms. The count then keeps climbing to 10, about 3 s in all, with
        // no further threshold used here.
        while (state.intValue < 10) {
            delay(300)
            state.intValue++
        }
    }

    // Every composable here carries a sentryTag so Sentry can attribute UI events to this bar.
    BottomAppBar(modifier = Modifier.sentryTag("CustomerBottomBar"),
        actions = {
            WaveAnimatedContentScale(modifier = Modifier.sentryTag("CustomerBottomBar"),
                targetState = state.intValue > 0,
                ifAnimate = true,
                content = {
                    if (it) {
                        // Only raises the view model flag isShowExportPdfDialog. This button opens
                        // nothing itself, and the flag is left for the screen to consume.
                        IconButton(modifier = Modifier.sentryTag("CustomerBottomBar"),
                            onClick = {
                                screenVM.isShowExportPdfDialog.value = true
                            }, content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_export_pdf),
                                    contentDescription = stringResource(id = R.string.export_to_pdf)
                                )
                            })
                    }
                })
            WaveAnimatedContentScale(modifier = Modifier.sentryTag("CustomerBottomBar"),
                targetState = state.intValue > 1,
                ifAnimate = true,
                content = {
                    if (it) {
                        // Like the PDF action, this just sets isShowExcelDialog to true on the
                        // view model.
                        IconButton(modifier = Modifier.sentryTag("CustomerBottomBar"),
                            onClick = {
                                screenVM.isShowExcelDialog.value = true
                            }, content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_gallery_excel),
                                    contentDescription = stringResource(id = R.string.export_excel)
                                )
                            })
                    }
                })
            WaveAnimatedContentScale(modifier = Modifier.sentryTag("CustomerBottomBar"),
                targetState = state.intValue > 2,
                ifAnimate = true,
                content = {
                    if (it) {
                        // A two-state toggle: CODE becomes ALPHA, and any other value becomes
                        // CODE. After assigning, it stores the enum's inner value through
                        // Setting.setOrderCustomer and then calls searchCustomers so the list is
                        // queried again in the new order. Persisting must come after the
                        // assignment because it reads the value back from the view model.
                        IconButton(modifier = Modifier.sentryTag("CustomerBottomBar"),
                            onClick = {
                                if (screenVM.sortListCustomer.value == AllCustomersScreenVM.Companion.SortBy.CODE) {
                                    // Going from CODE to ALPHA, the toast names the mode just
                                    // switched to.
                                    screenVM.sortListCustomer.value =
                                        AllCustomersScreenVM.Companion.SortBy.ALPHA
                                    // The toast text comes from context.resources rather than
                                    // stringResource, because this runs in a click callback
                                    // outside composition.
                                    Toast
                                        .makeText(
                                            context,
                                            context.resources.getString(R.string.sort_alphabetically),
                                            Toast.LENGTH_SHORT
                                        )
                                        .show()
                                } else {
                                    // Reached from ALPHA or any non-CODE value, and it always
                                    // lands on CODE.
                                    screenVM.sortListCustomer.value =
                                        AllCustomersScreenVM.Companion.SortBy.CODE
                                    Toast
                                        .makeText(
                                            context,
                                            context.resources
                                                .getString(R.string.sort_by_subscription_code),
                                            Toast.LENGTH_SHORT
                                        )
                                        .show()
                                }
                                Setting(context).setOrderCustomer(screenVM.sortListCustomer.value.value)
                                screenVM.searchCustomers()
                            }, content = {
                                WaveAnimatedContent(
                                    modifier = Modifier.sentryTag("CustomerBottomBar"),
                                    targetState = screenVM.sortListCustomer.value == AllCustomersScreenVM.Companion.SortBy.CODE,
                                    content = {
                                        if (it) {
                                            // The icon reflects the current mode, not the one a
                                            // tap would switch to. WaveAnimatedContent animates
                                            // the swap whenever the CODE test flips.
                                            Icon(
                                                painter = painterResource(id = R.drawable.ic_sort_id),
                                                contentDescription = stringResource(id = R.string.sort_by_subscription_code)
                                            )
                                        } else {
                                            // Shown whenever the mode is anything other than CODE.
                                            Icon(
                                                painter = painterResource(id = R.drawable.ic_sort_alpha),
                                                contentDescription = stringResource(id = R.string.sort_alphabetically)
                                            )
                                        }
                                    })
                            })
                    }
                })
        },
        floatingActionButton = {
            FabAddCustomer(navController = navController)
        })
}

/**
 * Plays an add-person Lottie asset inside the floating button. The composition loads
 * asynchronously, so composition.value may be null at first, and the animation only appears once
 * loading finishes.
 */
@Composable
private fun FabAddCustomer(navController: NavController) {
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.Asset(
            "lottie/icon_add_person.json"
        )
    )
    // The key path "**" matches every layer, so all strokes are recolored to the theme's primary
    // color and drawn at width 8. This keeps the icon in step with light or dark theme.
    val dynamicProperties =
        rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                property = LottieProperty.STROKE_COLOR,
                value = MaterialTheme.colorScheme.primary.toArgb(),
                keyPath = arrayOf("**")
            ),
            rememberLottieDynamicProperty(
                property = LottieProperty.STROKE_WIDTH,
                value = 8f,
                keyPath = arrayOf("**")
            )
        )
    // Tapping navigates to the "AddCustomer" route. The animation loops Int.MAX_VALUE times at
    // half speed, which in practice means it plays continuously.
    FloatingActionButton(
        modifier = Modifier.sentryTag("FabAddCustomer"),
        onClick = { navController.navigate("AddCustomer") },
        content = {
            LottieAnimation(
                modifier = Modifier
                    .sentryTag("FabAddCustomer")
                    .size(60.dp),
                composition = composition.value,
                speed = .5f,
                dynamicProperties = dynamicProperties,
                iterations = Int.MAX_VALUE
            )
        })
}

/**
 * A bar for multi-select mode. The visible count follows screenVM.selectedCustomers.size and
 * animates each time the selection grows or shrinks.
 */
@Composable
fun MultiSltcModeBottomBar(
    screenVM: AllCustomersScreenVM,
    navController: NavController
) {
    // Unlike CustomerBottomBar, this bar takes its view model explicitly instead of resolving it
    // through hiltViewModel.
    BottomAppBar(modifier = Modifier.sentryTag("MultiSltcModeBottomBar"),
        actions = {
            WaveAnimatedContent(modifier = Modifier.sentryTag("MultiSltcModeBottomBar"),
                targetState = screenVM.selectedCustomers.size,
                ifAnimate = true,
                content = {
                    Text(
                        text = "$it",
                        style = MaterialTheme.typography.headlineLarge.copy(fontSize = 26.sp),
                    )
                })
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(modifier = Modifier.sentryTag("MultiSltcModeBottomBar"),
                text = { Text(text = stringResource(id = R.string.btn_select)) },
                icon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_select_),
                        contentDescription = stringResource(id = R.string.btn_select)
                    )
                },
                onClick = {
                    navController.also {
                        // Customers with a null id are dropped, so the list can be shorter than
                        // the shown count. The remaining Long ids are converted to Int. For
                        // example, ids [5, null, 9] become [5, 9].
                        val selectedCustomers = screenVM.selectedCustomers
                            .filter { it.id != null }
                            .map { (it.id ?: 0L).toInt() }
                        // The ids go into the previous entry's savedStateHandle under
                        // "customersId", which the calling screen must read with the same key. If
                        // there is no previous entry, the safe calls skip the write, but the pop
                        // below still happens.
                        it.previousBackStackEntry
                            ?.savedStateHandle
                            ?.set("customersId", selectedCustomers)
                        // The pop comes after the write, so the previous screen finds the ids when
                        // it returns to the top of the stack.
                        it.popBackStack()
                    }
                })
        })
}
