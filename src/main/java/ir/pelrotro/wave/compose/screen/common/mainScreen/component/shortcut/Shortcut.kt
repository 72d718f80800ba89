/*
 * Renders one slot of the main screen's shortcut grid from a type string and turns taps on it into
 * navigation. Shortcut branches on the type. The none-set value gives an add slot that opens
 * ShortcutPicker. A value starting with the single-customer prefix shows that customer from the
 * view model's customer list. Every other value gets a title from getShortcutTitle and an icon
 * from getShortcutIcon. All paths draw through the private Button, and outside edit mode a tap is
 * handed to onClick, which maps the same type string to a route or an activity.
 */
package ir.pelrotro.wave.compose.screen.common.mainScreen.component.shortcut

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.NoteAdd
import androidx.compose.material.icons.automirrored.rounded.PlaylistAddCheck
import androidx.compose.material.icons.automirrored.rounded.ReceiptLong
import androidx.compose.material.icons.automirrored.rounded.ShowChart
import androidx.compose.material.icons.automirrored.rounded.StickyNote2
import androidx.compose.material.icons.filled.AddIcCall
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material.icons.rounded.AddShoppingCart
import androidx.compose.material.icons.rounded.Android
import androidx.compose.material.icons.rounded.Approval
import androidx.compose.material.icons.rounded.Backup
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material.icons.rounded.Category
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.DashboardCustomize
import androidx.compose.material.icons.rounded.EditNote
import androidx.compose.material.icons.rounded.Group
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.Map
import androidx.compose.material.icons.rounded.MoveDown
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.PieChart
import androidx.compose.material.icons.rounded.Plagiarism
import androidx.compose.material.icons.rounded.PointOfSale
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material.icons.rounded.Summarize
import androidx.compose.material.icons.rounded.Today
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgeDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.sentryTag
import ir.pelrotro.wave.R
import ir.pelrotro.wave.backup.dropboxNew.DropBoxActivity
import ir.pelrotro.wave.compose.activity.CustomersOnMapActivity
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.component.core.WaveHeaderCard
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.infrastructure.BaseContract.ShortcutStatus
import ir.pelrotro.wave.compose.util.pressClickEffect
import kotlinx.coroutines.runBlocking

/**
 * Draws the slot for one stored shortcut type. The caller owns the stored list: onAdded receives
 * the type chosen in the picker, and onRemoved is called when the slot should be dropped. In edit
 * mode a tap on a set shortcut opens the confirmation dialog instead of navigating. The index
 * parameter is not read in this body.
 */
@Composable
fun Shortcut(
    type: String,
    index: Int,
    navController: NavController,
    editMode: Boolean,
    viewmodel: ShortcutVM = hiltViewModel(),
    onAdded: (String) -> Unit = {},
    onRemoved: () -> Unit = {},
    onLongClick: () -> Unit
) {

    // Reading .value here subscribes this composable to the view model's state flow, so any change
    // to customerList, smsCount or banksCount recomposes the slot.
    val uiState = viewmodel.uiState.collectAsState().value
    val context = LocalContext.current
    // A plain remember, not rememberSaveable, so an open remove dialog is closed again after a
    // configuration change. Both the customer branch and the generic branch set this one flag, and
    // the dialog at the end of the function serves both.
    val removeDialog = remember { mutableStateOf(false) }
    // Keyed on banksCount, this effect runs on first composition and again whenever the bank count
    // in the state changes, asking the view model to reload it.
    LaunchedEffect(key1 = uiState.banksCount) {
        viewmodel.getAllBanksCount()
    }
    when {
        // The add slot uses its own onClick and ignores editMode, so it never wiggles, never shows
        // a close badge and cannot be removed.
        type == ShortcutObject.SH_TYPE_NONE_SET.value -> AddShortcut(onAdded, navController, onLongClick)
        type.startsWith(ShortcutObject.SH_TYPE_S_CUSTOMER.value) -> {
            val mUiState = uiState.customerList
            // The customer id is the second colon-separated piece of the type, trimmed. For
            // example, a type written as "X: 12" yields "12", which becomes 12L. A type with no
            // colon makes index 1 throw, and non-numeric text makes toLong throw.
            val id = type.split(":")[1].trim().toLong()
            // A button is drawn only when the loaded list holds this id. If the id appears more
            // than once, the first match supplies the name and the icon.
            if (mUiState.any { e -> e.id == id }) {
                val customer = mUiState.firstOrNull { e -> e.id == id }
                // Customer shortcuts always pass HIDDEN, so they never show a count or warning
                // badge. Only edit mode adds the close badge.
                Button(
                    title = customer?.showName ?: "-",
                    icon = {
                        CustomerIconWithPersonSelector(
                            slctdCustomer = customer,
                            onPersonSelect = {},
                            navController = null,
                            iconSize = 60.dp
                        )
                    },
                    editMode = editMode,
                    shortcutStatus = ShortcutStatus.HIDDEN,
                    onClick = {
                        when {
                            editMode -> {
                                removeDialog.value = true
                            }

                            else -> onClick(type, navController, context)
                        }
                    },
                    onLongClick = onLongClick
                )
            } else {
                // the shortcut's customer is not loaded yet: add it, then drop this shortcut
                LaunchedEffect(key1 = id) {
                    // Keyed on id, so the request is issued once per id and not on every
                    // recomposition. Until the callback fires, this branch draws nothing, leaving
                    // the slot empty. When addCustomer reports back, onRemoved runs on the calling
                    // thread through runBlocking.
                    viewmodel.addCustomer(id) {
                        runBlocking {
                            onRemoved()
                        }
                    }
                }

            }
        }

        else -> {

            // Passing true selects the short title variant, which fits the 70 dp label that Button
            // renders on a single line with an ellipsis.
            val text = getShortcutTitle(type, true, context)
            // Only the bank SMS shortcut carries a count. Every other type passes 0, and Button
            // never displays that 0 because their status is HIDDEN.
            val badge = if (type == ShortcutObject.SH_TYPE_SMSBANK.value) uiState.smsCount else 0L
            // The status is picked in priority order for the bank SMS type. With banksCount 0 it
            // is WARNING, shown as "!", even if messages exist. With 3 banks and smsCount 5 it is
            // NORMAL, shown as "5". With 3 banks and smsCount 0 it is HIDDEN. Every other type is
            // HIDDEN.
            val notification = if (type == ShortcutObject.SH_TYPE_SMSBANK.value && uiState.banksCount == 0)
                ShortcutStatus.WARNING
            else if (type == ShortcutObject.SH_TYPE_SMSBANK.value && uiState.smsCount > 0) {
                ShortcutStatus.NORMAL
            } else
                ShortcutStatus.HIDDEN

            Button(
                title = text,
                icon = {
                    ShortcutIcon(
                        type = type,
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                },
                editMode = editMode,
                badge = badge,
                shortcutStatus = notification,
                onClick = {
                    when {
                        editMode -> {
                            removeDialog.value = true
                        }

                        else -> onClick(type, navController, context)
                    }
                },
                onLongClick = onLongClick
            )
        }
    }
    // Confirming closes the dialog before calling onRemoved, so the flag is already false if the
    // slot recomposes with a different type.
    if (removeDialog.value) {
        RemoveDialog(
            title = stringResource(id = R.string.remove_shortcut),
            text = stringResource(id = R.string.remove_selected_shortcut),
            onCloseClick = { removeDialog.value = false },
            onConfirmClick = {
                removeDialog.value = false
                onRemoved()
            }
        )
    }
}

/**
 * The empty slot. Tapping it opens ShortcutPicker, and whatever the picker passes to onSelect goes
 * straight to the caller's onAdded.
 */
@Composable
private fun AddShortcut(
    onAdded: (String) -> Unit, navController: NavController, onLongClick: () -> Unit
) {
    // rememberSaveable keeps the picker open across configuration changes such as rotation. The
    // flag is cleared only through the picker's onClose.
    val addNewRemList = rememberSaveable {
        mutableStateOf(false)
    }
    Box(
        modifier = Modifier
            .sentryTag("AddShortcut")
            .wrapContentSize(Alignment.TopEnd)
    ) {
        // editMode is fixed to false here, so the add button keeps still and its tap always opens
        // the picker.
        Button(
            title = stringResource(R.string.add_shortcut),
            icon = {
                Icon(
                    imageVector = Icons.Default.AddIcCall,
                    contentDescription = "نمادک", Modifier.sentryTag("Button")
                )
            },
            editMode = false,
            shortcutStatus = ShortcutStatus.HIDDEN,
            onClick = { addNewRemList.value = true },
            onLongClick = onLongClick
        )
        // The picker is composed inside the same Box as the button, so it is added and removed
        // with this slot.
        if (addNewRemList.value) {
            ShortcutPicker(
                navController,
                onClose = { addNewRemList.value = false },
                onSelect = onAdded,
            )
        }
    }
}

/**
 * A shared round shortcut button: a 58 dp circular card holding the icon, a single-line title
 * under it, and an optional badge at the top-end corner. modifierCol is applied only to the inner
 * column, not to the outer clickable Box.
 */
@Composable
private fun Button(
    title: String,
    icon: @Composable () -> Unit,
    editMode: Boolean,
    badge: Long = 0L,
    shortcutStatus: ShortcutStatus,
    modifierCol: Modifier = Modifier,
    onLongClick: () -> Unit,
    onClick: () -> Unit
) {

    // The transition is created on every composition, even outside edit mode. The angle swings
    // linearly between -3 and 3 degrees over 200 ms and then reverses, so a full back-and-forth
    // takes 400 ms.
    val infiniteTransition = rememberInfiniteTransition(label = "wiggle")
    val tiltAngle by infiniteTransition.animateFloat(
        initialValue = -3f,
        targetValue = 3f,
        animationSpec = infiniteRepeatable(
            animation = tween(200, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "wiggleAnime"
    )
    // The rotation wraps the whole Box, so the icon, the title and the badge tilt together. When
    // editMode is false the angle is fixed at 0 even though the animation keeps running.
    Box(
        modifier = Modifier
            .sentryTag("Button")
            .rotate(if (editMode) tiltAngle else 0f)
            .pressClickEffect(onLongClick = onLongClick) {
                onClick()
            },
        contentAlignment = Alignment.TopEnd
    ) {
        Column(
            modifier = Modifier
                .sentryTag("Button")
                .then(modifierCol),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The fixed 58 dp size and the fillMaxSize box inside it center any icon content. A
            // customer icon asked for at 60 dp is still placed inside this 58 dp card.
            WaveHeaderCard(
                modifier = Modifier
                    .sentryTag("Button")
                    .size(58.dp),
                shape = CircleShape,
            ) {
                Box(
                    modifier = Modifier
                        .sentryTag("Button")
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    icon()
                }
            }
            Text(
                text = title,
                modifier = Modifier
                    .sentryTag("Button")
                    .width(70.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The badge area appears in edit mode or when a status is set, and AnimatedVisibility
        // fades or expands it on each change.
        AnimatedVisibility(
            visible = editMode || shortcutStatus != ShortcutStatus.HIDDEN
        ) {
            // Edit mode takes precedence: a close badge replaces any count or warning badge, so an
            // SMS count is not shown while editing.
            if (editMode) {
                Badge(
                    modifier = Modifier
                        .sentryTag("Button")
                        .size(24.dp),
                ) {
                    Icon(imageVector = Icons.Rounded.Close, contentDescription = null)
                }
            } else if (shortcutStatus != ShortcutStatus.HIDDEN) {
                Badge(
                    modifier = Modifier
                        .sentryTag("Button")
                        .wrapContentSize()
                        .padding(4.dp),
                    containerColor = when (shortcutStatus) {
                        ShortcutStatus.NORMAL -> BadgeDefaults.containerColor
                        else -> MaterialTheme.colorScheme.secondary
                    }
                ) {
                    // NORMAL prints the count as given, with no cap, so a count of 1500 is shown
                    // as "1500". Any other status prints "!".
                    Text(
                        text = when (shortcutStatus) {
                            ShortcutStatus.NORMAL -> badge.toString()
                            else -> "!"
                        },
                    )
                }
            }
        }
    }
}

/**
 * Maps a shortcut type to its destination. Most types navigate by route string, and each string
 * must match a destination registered on the NavController. Two types start activities instead.
 * Exact values are matched first, and only then is the single-customer prefix checked. A type that
 * matches nothing does nothing.
 */
fun onClick(type: String, navController: NavController, context: Context) {
    when (type) {
        ShortcutObject.SH_TYPE_NEW_TRANSACTION.value -> navController.navigate("AddTransaction")
        // The sell and buy invoice routes below differ only in the sell query argument, 1 for sell
        // and 0 for buy.
        ShortcutObject.SH_TYPE_NEW_RECEIVE.value -> navController.navigate("AddEditReceive/true")
        ShortcutObject.SH_TYPE_NEW_TRANSFER.value -> navController.navigate("AddTransferMoney")
        ShortcutObject.SH_TYPE_NEW_PLOAN.value -> navController.navigate("AddPLoan")
        ShortcutObject.SH_TYPE_PLOANS.value -> navController.navigate("AllPLoan/null")
        ShortcutObject.SH_TYPE_NEW_LOAN.value -> navController.navigate("AddLoan")
        ShortcutObject.SH_TYPE_LOANS.value -> navController.navigate("AllLoan/null/null")
        ShortcutObject.SH_TYPE_RECEIVES.value -> navController.navigate("AllReceive")
        ShortcutObject.SH_TYPE_SMSBANK.value -> navController.navigate("BankSmsScreen")
        ShortcutObject.SH_TYPE_NOTES.value -> navController.navigate("AllNote/null")
        ShortcutObject.SH_TYPE_ADD_NOTE.value -> navController.navigate("AddNote")
        ShortcutObject.SH_TYPE_BUDGET.value -> navController.navigate("AllBudget")
        ShortcutObject.SH_TYPE_ALL_TRANSACTIONS.value -> navController.navigate("AllTransaction")
        ShortcutObject.SH_TYPE_MOIEEN_REPORT.value -> navController.navigate("A1Report")
        ShortcutObject.SH_TYPE_FACTOR_REPORT.value -> navController.navigate("invoiceReport")
        ShortcutObject.SH_TYPE_BUY_SELL_REPORT.value -> navController.navigate("a2Report")
        ShortcutObject.SH_TYPE_FACTOR_PROFIT_REPORT.value -> navController.navigate("a3Report")
        ShortcutObject.SH_TYPE_BED_BES_REPORT.value -> navController.navigate("a5Report")
        ShortcutObject.SH_TYPE_OTHER_REPORT.value -> navController.navigate("otherReport")
        ShortcutObject.SH_TYPE_PERIOD_REPORT.value -> navController.navigate("a4Report")
        ShortcutObject.SH_TYPE_NEW_IN_OUT_PRD.value -> navController.navigate("input_output_goods")
        ShortcutObject.SH_TYPE_PRODUCTS.value -> navController.navigate("all_products")
        ShortcutObject.SH_TYPE_ADD_CUSTOMER.value -> navController.navigate("AddCustomer")
        ShortcutObject.SH_TYPE_CUSTOMERS.value -> navController.navigate("AllCustomer")
        ShortcutObject.SH_TYPE_SELL_FACTORS.value -> navController.navigate("invoiceList?sell=1")
        ShortcutObject.SH_TYPE_BUY_FACTORS.value -> navController.navigate("invoiceList?sell=0")
        ShortcutObject.SH_TYPE_NEW_BUY_FACTOR.value -> navController.navigate("addInvoice?sell=0")
        ShortcutObject.SH_TYPE_NEW_SELL_FACTOR.value -> navController.navigate("addInvoice?sell=1")
        // DropBoxActivity is started only from an Activity context. Any other context gets a short
        // toast, and nothing is launched.
        ShortcutObject.SH_TYPE_DROPBOX.value -> {
            if (context is Activity) {
                DropBoxActivity.startDropBoxAct(context, false)
            } else
                Toast.makeText(
                    context,
                    "امکان قرار دادن این مورد در این بخش وجود ندارد.",
                    Toast.LENGTH_SHORT
                ).show()
        }

        ShortcutObject.SH_TYPE_ADD_PRD.value -> navController.navigate("add_new_product")
        // This shortcut opens a separate activity rather than a Compose destination, and it passes
        // the showMode extra as true.
        ShortcutObject.SH_TYPE_CUSTOMERS_ON_MAP.value -> {
            val i = Intent(context, CustomersOnMapActivity::class.java)
            i.putExtra("showMode", true)
            context.startActivity(i)
        }

        else -> if (type.startsWith(ShortcutObject.SH_TYPE_S_CUSTOMER.value))
            // Reuses the colon split from Shortcut, but parses the id with toInt, so the id must
            // fit in an Int here. A type of "X: 12" navigates to CustomerDetail with customer=12.
            navController.navigate("CustomerDetail?customer=${type.split(":")[1].trim().toInt()}")
    }
}

/**
 * Draws the icon for a type at a fixed 25 dp. The size is applied after any caller modifier, and
 * the tint defaults to onSurfaceVariant. Shortcut passes onPrimary so the icon shows on the header
 * card.
 */
@Composable
fun ShortcutIcon(
    type: String,
    tint: Color = MaterialTheme.colorScheme.onSurfaceVariant, modifier: Modifier = Modifier,
) {
    Icon(
        imageVector = getShortcutIcon(type),
        contentDescription = "نمادک", Modifier.sentryTag("ShortcutIcon").then(modifier.size(25.dp)),
        tint = tint,
    )
}


/**
 * Looks up a title by fixed position in the shortcutList string array. Entries with both a short
 * and a long form sit at adjacent indices, short first. For example, a new sell invoice reads
 * index 1 when shortTitle is true and index 2 otherwise. The array must hold at least 43 entries,
 * and inserting an entry in the middle shifts every later title. An unknown type returns an empty
 * string.
 */
fun getShortcutTitle(type: String, shortTitle: Boolean, context: Context): String {
    // The array is read from resources on every call, so titles follow the current locale's
    // resources.
    val stringArray = context.resources.getStringArray(R.array.shortcutList)
    return when (type) {
        ShortcutObject.SH_TYPE_NEW_TRANSACTION.value -> stringArray[0]
        ShortcutObject.SH_TYPE_NEW_SELL_FACTOR.value -> if (shortTitle) stringArray[1] else stringArray[2]
        ShortcutObject.SH_TYPE_NEW_BUY_FACTOR.value -> if (shortTitle) stringArray[3] else stringArray[4]
        ShortcutObject.SH_TYPE_NEW_RECEIVE.value -> stringArray[5]
        ShortcutObject.SH_TYPE_NEW_IN_OUT_PRD.value -> stringArray[6]
        ShortcutObject.SH_TYPE_NEW_PLOAN.value -> stringArray[7]
        ShortcutObject.SH_TYPE_PLOANS.value -> stringArray[8]
        ShortcutObject.SH_TYPE_NEW_LOAN.value -> stringArray[9]
        ShortcutObject.SH_TYPE_LOANS.value -> stringArray[10]
        ShortcutObject.SH_TYPE_RECEIVES.value -> stringArray[11]
        ShortcutObject.SH_TYPE_DROPBOX.value -> if (shortTitle) stringArray[12] else stringArray[13]
        ShortcutObject.SH_TYPE_SMSBANK.value -> stringArray[14]
        ShortcutObject.SH_TYPE_SELL_FACTORS.value -> if (shortTitle) stringArray[15] else stringArray[16]
        ShortcutObject.SH_TYPE_BUY_FACTORS.value -> if (shortTitle) stringArray[17] else stringArray[18]
        ShortcutObject.SH_TYPE_CUSTOMERS.value -> stringArray[19]
        ShortcutObject.SH_TYPE_PRODUCTS.value -> stringArray[20]
        ShortcutObject.SH_TYPE_ALL_TRANSACTIONS.value -> stringArray[21]
        ShortcutObject.SH_TYPE_NOTES.value -> stringArray[22]
        ShortcutObject.SH_TYPE_ADD_NOTE.value -> if (shortTitle) stringArray[23] else stringArray[24]
        ShortcutObject.SH_TYPE_ADD_PRD.value -> stringArray[25]
        ShortcutObject.SH_TYPE_ADD_CUSTOMER.value -> stringArray[26]
        ShortcutObject.SH_TYPE_CUSTOMERS_ON_MAP.value -> stringArray[27]
        ShortcutObject.SH_TYPE_BUDGET.value -> stringArray[28]
        // This branch matches only the bare single-customer prefix value. A type carrying an id
        // after the prefix does not match it and falls through to the empty string.
        ShortcutObject.SH_TYPE_S_CUSTOMER.value -> stringArray[29]
        ShortcutObject.SH_TYPE_MOIEEN_REPORT.value -> if (shortTitle) stringArray[30] else stringArray[31]
        ShortcutObject.SH_TYPE_FACTOR_REPORT.value -> stringArray[32]
        ShortcutObject.SH_TYPE_BUY_SELL_REPORT.value -> if (shortTitle) stringArray[33] else stringArray[34]
        ShortcutObject.SH_TYPE_FACTOR_PROFIT_REPORT.value -> if (shortTitle) stringArray[35] else stringArray[36]
        ShortcutObject.SH_TYPE_BED_BES_REPORT.value -> if (shortTitle) stringArray[37] else stringArray[38]
        ShortcutObject.SH_TYPE_OTHER_REPORT.value -> stringArray[39]
        ShortcutObject.SH_TYPE_PERIOD_REPORT.value -> if (shortTitle) stringArray[40] else stringArray[41]
        ShortcutObject.SH_TYPE_NEW_TRANSFER.value -> stringArray[42]
        else -> ""
    }
}

/**
 * Maps a type to a Material icon. Several types share one icon, such as Person for personal loans,
 * the single-customer prefix and the ledger report, and ReceiptLong for both invoice lists. Like
 * the title lookup, the single-customer branch matches only the bare prefix value.
 */
@Composable
fun getShortcutIcon(type: String): ImageVector = when (type) {
    ShortcutObject.SH_TYPE_NEW_TRANSACTION.value -> Icons.Rounded.AddCircle
    ShortcutObject.SH_TYPE_NEW_TRANSFER.value -> Icons.Rounded.MoveDown
    ShortcutObject.SH_TYPE_NEW_SELL_FACTOR.value -> Icons.AutoMirrored.Rounded.NoteAdd
    ShortcutObject.SH_TYPE_NEW_BUY_FACTOR.value -> Icons.AutoMirrored.Rounded.NoteAdd
    ShortcutObject.SH_TYPE_NEW_RECEIVE.value -> Icons.Rounded.Payments
    ShortcutObject.SH_TYPE_NEW_IN_OUT_PRD.value -> Icons.Rounded.AddShoppingCart
    ShortcutObject.SH_TYPE_NEW_PLOAN.value -> Icons.Rounded.Approval
    ShortcutObject.SH_TYPE_PLOANS.value -> Icons.Rounded.Person
    ShortcutObject.SH_TYPE_NEW_LOAN.value -> Icons.AutoMirrored.Rounded.PlaylistAddCheck
    ShortcutObject.SH_TYPE_LOANS.value -> Icons.Rounded.AccountBalance
    ShortcutObject.SH_TYPE_RECEIVES.value -> Icons.Rounded.PointOfSale
    ShortcutObject.SH_TYPE_DROPBOX.value -> Icons.Rounded.Backup
    ShortcutObject.SH_TYPE_SMSBANK.value -> Icons.Rounded.Sms
    ShortcutObject.SH_TYPE_SELL_FACTORS.value -> Icons.AutoMirrored.Rounded.ReceiptLong
    ShortcutObject.SH_TYPE_BUY_FACTORS.value -> Icons.AutoMirrored.Rounded.ReceiptLong
    ShortcutObject.SH_TYPE_CUSTOMERS.value -> Icons.Rounded.Groups
    ShortcutObject.SH_TYPE_PRODUCTS.value -> Icons.Rounded.Category
    ShortcutObject.SH_TYPE_ALL_TRANSACTIONS.value -> Icons.Rounded.Summarize
    ShortcutObject.SH_TYPE_NOTES.value -> Icons.AutoMirrored.Rounded.StickyNote2
    ShortcutObject.SH_TYPE_ADD_NOTE.value -> Icons.Rounded.EditNote
    ShortcutObject.SH_TYPE_ADD_PRD.value -> Icons.Rounded.DashboardCustomize
    ShortcutObject.SH_TYPE_ADD_CUSTOMER.value -> Icons.Rounded.PersonAdd
    ShortcutObject.SH_TYPE_CUSTOMERS_ON_MAP.value -> Icons.Rounded.Map
    ShortcutObject.SH_TYPE_BUDGET.value -> Icons.Rounded.PieChart
    // Only the icon lookup covers the none-set type. The title lookup has no entry for it and
    // would return an empty string.
    ShortcutObject.SH_TYPE_NONE_SET.value -> Icons.Rounded.Add
    ShortcutObject.SH_TYPE_S_CUSTOMER.value -> Icons.Rounded.Person
    ShortcutObject.SH_TYPE_MOIEEN_REPORT.value -> Icons.Rounded.Person
    ShortcutObject.SH_TYPE_FACTOR_REPORT.value -> Icons.Rounded.Plagiarism
    ShortcutObject.SH_TYPE_BUY_SELL_REPORT.value -> Icons.Rounded.Category
    ShortcutObject.SH_TYPE_FACTOR_PROFIT_REPORT.value -> Icons.AutoMirrored.Rounded.ShowChart
    ShortcutObject.SH_TYPE_BED_BES_REPORT.value -> Icons.Rounded.Group
    ShortcutObject.SH_TYPE_OTHER_REPORT.value -> Icons.Rounded.BarChart
    // Any type not listed, including customer types carrying an id, falls back to the Android
    // icon.
    ShortcutObject.SH_TYPE_PERIOD_REPORT.value -> Icons.Rounded.Today
    else -> Icons.Rounded.Android
}
