/*
 * Renders one main-screen shortcut tile from a stored key and handles taps on it. Shortcut takes
 * one of three paths. "-1" shows the add tile, which opens ShortcutPicker. A "spsfcCustomer:<id>"
 * key shows the avatar of a customer looked up in ShortcutVM. Any other key shows an icon and
 * title from getShortcutIcon and getShortcutTitle. Every tile is drawn by the private Button,
 * which wiggles in edit mode. In edit mode a tap opens a remove confirmation that calls onRemoved;
 * otherwise onClick turns the same key into a navigation route or an Activity start, so keys must
 * match across onClick, getShortcutTitle and getShortcutIcon.
 */
package ir.pelrotro.wave.compose.component.mainScreen.shortcut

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
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material.icons.rounded.AddShoppingCart
import androidx.compose.material.icons.rounded.Android
import androidx.compose.material.icons.rounded.Approval
import androidx.compose.material.icons.rounded.Backup
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material.icons.rounded.Category
import androidx.compose.material.icons.rounded.DashboardCustomize
import androidx.compose.material.icons.rounded.EditNote
import androidx.compose.material.icons.rounded.Group
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.Map
import androidx.compose.material.icons.rounded.NoteAdd
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.PieChart
import androidx.compose.material.icons.rounded.Plagiarism
import androidx.compose.material.icons.rounded.PlaylistAddCheck
import androidx.compose.material.icons.rounded.PointOfSale
import androidx.compose.material.icons.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.ShowChart
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material.icons.rounded.StickyNote2
import androidx.compose.material.icons.rounded.Summarize
import androidx.compose.material.icons.rounded.Today
import androidx.compose.material3.Badge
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddInvoiceActivity
import ir.pelrotro.wave.InvoicePart.Activity.Adds.AddProductActivity
import ir.pelrotro.wave.InvoicePart.Activity.CustomersOnMapActivity
import ir.pelrotro.wave.backup.dropboxNew.DropBoxActivity
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.component.core.WaveHeaderCard
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.screen.common.MainScreenVM
import kotlinx.coroutines.runBlocking

/**
 * Draws the tile for one stored key and owns the remove-confirmation state; index is not read in
 * the body. onAdded receives whatever key the picker reports. onRemoved fires after the user
 * confirms removal, and it is also the callback handed to vm.addCustomer when a customer key's
 * customer is not in the list.
 */
@Composable
fun Shortcut(
    type: String,
    index: Int,
    navController: NavController,
    editMode: Boolean,
    vm: ShortcutVM = hiltViewModel(),
    onAdded: (String) -> Unit = {},
    onRemoved: () -> Unit = {},
    onLongClick: () -> Unit
) {

    val mContext = LocalContext.current
    // Held with remember, not rememberSaveable, so an open confirmation is closed again after a
    // configuration change.
    var showRemoveDialog by remember { mutableStateOf(false) }
    // Single tap handler shared by both tile kinds. In edit mode a tap asks to remove the tile
    // instead of opening it, so onClick runs only outside edit mode.
    val clickBlock: () -> Unit = {
        if (editMode) showRemoveDialog =
            true
        else onClick(type, navController, mContext)
    }

    when {
        // The add tile does not receive editMode: AddShortcut always passes editMode = false, so
        // it never wiggles or shows the edit badge.
        type == "-1" -> AddShortcut(onAdded, onLongClick = onLongClick)
        type.startsWith("spsfcCustomer") -> {
            val customerList = vm.customerList
            // Customer keys carry an id after the colon, e.g. "spsfcCustomer: 42" splits into
            // ["spsfcCustomer", " 42"] and trims to 42L. A key without a colon throws
            // IndexOutOfBoundsException, and a non-numeric id throws NumberFormatException.
            val customerId = type.split(":")[1].trim().toLong()
            // find returns the first customer with that id, or null when the view model's current
            // list lacks it.
            val cus = customerList.find { it.id == customerId }

            if (cus != null) {
                Button(
                    title = cus.showName ?: "-",
                    icon = {
                        CustomerIconWithPersonSelector(
                            cus,
                            {},
                            size = 60.dp
                        )
                    },
                    editMode = editMode,
                    onLongClick = onLongClick
                ) {
                    clickBlock()
                }
            } else {
                // While the customer is missing, nothing is drawn. Because the effect is keyed on
                // customerId, it starts once per id rather than on every recomposition. It asks
                // the view model to add that customer, passing a callback that calls onRemoved
                // inside runBlocking.
                LaunchedEffect(key1 = customerId) {
                    vm.addCustomer(customerId) {
                        runBlocking {
                            onRemoved()
                        }
                    }
                }
            }

        }

        else -> {
            // Every key that is neither "-1" nor a customer key lands here, including unknown
            // ones, which get an empty title and the default icon.
            Button(
                title = getShortcutTitle(type, true),
                icon = {
                    ShortcutIcon(
                        type,
                        MaterialTheme.colorScheme.onPrimary
                    )
                },
                editMode = editMode,
                badge = if (type == "10") {// bank sms
                    // Only key "10" gets a live count. Collecting smsCount as state recomposes the
                    // tile each time it changes, and the value is converted to Long for the badge.
                    vm.smsCount.collectAsState().value.toLong()
                } else {
                    0L
                },
                onLongClick = onLongClick
            ) {
                clickBlock()
            }
        }
    }

    // Both dialog buttons clear the flag, but only OK goes on to call onRemoved.
    if (showRemoveDialog) {
        RemoveDialog(
            title = "حذف میانبر",
            subtitle = "میانبر انتخابی، حذف شود؟",
            onDismiss = {
                showRemoveDialog = false
            },
            onOk = {
                showRemoveDialog = false
                onRemoved()
            }
        )
    }

}

/**
 * Tapping the tile sets openFloatingDialog, which shows ShortcutPicker inside the same Box. The
 * picker's dismiss clears the flag, and its onAdded is the caller's callback passed through
 * unchanged. mainScreenVM is not read. rememberSaveable keeps the picker open across configuration
 * changes.
 */
@Composable
private fun AddShortcut(
    onAdded: (String) -> Unit,
    mainScreenVM: MainScreenVM = hiltViewModel(),
    onLongClick: () -> Unit,
) {
    var openFloatingDialog by rememberSaveable {
        mutableStateOf(false)
    }
    Box(
        modifier = Modifier.wrapContentSize(Alignment.TopEnd),
        contentAlignment = Alignment.TopStart
    ) {
        // The icon slot is empty, so the circle shows no glyph, although getShortcutIcon maps "-1"
        // to Add.
        Button(
            title = "افزودن میانبر",
            icon = { },
            editMode = false,
            onLongClick = onLongClick
        )
        {
            openFloatingDialog = true
        }
        if (openFloatingDialog) {
            ShortcutPicker(
                onDismiss = {
                    openFloatingDialog = false
                },
                onAdded = onAdded
            )
        }
    }

}

/**
 * Shared tile layout: a 58 dp circular card holding the icon, above a one-line title clipped to 70
 * dp with an ellipsis. An optional badge sits in the top-end corner. Tap and long press both go
 * through combinedClickable on the outer Box, so the badge area is clickable too.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Button(
    title: String, icon: @Composable () -> Unit,
    editMode: Boolean,
    badge: Long = 0L,
    modifierCol: Modifier = Modifier,
    onLongClick: () -> Unit,
    onClick: () -> Unit,
) {
    // Define the infinite transition for the animation
    val infiniteTransition =
        rememberInfiniteTransition(label = "wiggle")
    // The transition runs whether or not the tile is in edit mode. It sweeps the angle linearly
    // from -3 to 3 degrees in 200 ms and reverses, so one full wiggle takes 400 ms. The rotation
    // is applied only when editMode is true; otherwise it is 0.
    val wiggleAnimation = infiniteTransition.animateFloat(
        initialValue = -3f,
        targetValue = 3f,
        animationSpec = infiniteRepeatable(
            animation = tween(200, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "wiggleAnime"
    )

    Box(
        modifier = Modifier
            .rotate(if (editMode) wiggleAnimation.value else 0f)
            .combinedClickable (
                onClick = onClick,
                onLongClick = {
                    onLongClick()
            }),
        contentAlignment = Alignment.TopEnd
    ) {

        Column(
            modifier = modifierCol,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            WaveHeaderCard(
                modifier = Modifier.size(58.dp),
                shape = CircleShape
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    icon()
                }
            }

            Text(
                text = title,
                modifier = Modifier.width(70.dp),
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onPrimary,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
        }


        // Edit mode takes priority over the count. For example, editMode true with badge 5 shows
        // the empty 24 dp badge; editMode false with badge 5 shows "5"; badge 0 or below with
        // editMode false hides the badge with an animation.
        AnimatedVisibility(visible = editMode || badge > 0) {

            if (editMode) {
                Badge(
                    modifier = Modifier.size(24.dp),
                ) {}
            } else if (badge > 0) {
                Badge(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(4.dp),
                ) {
                    Text(text = badge.toString())
                }

            }
        }

    }
}

/**
 * Most keys navigate by a route string. "AddPrdocut", "CustomersOnMap", "2" and "3" start
 * Activities from context, and "9" needs an Activity context. Keys with no case do nothing, unless
 * they are customer keys.
 */
fun onClick(type: String, navController: NavController, context: Context) {
    when (type) {
        "8" -> navController.navigate("AllReceive") // دریافتی پرداختی
        "9" -> {
            // The backup screen is started through a helper that takes an Activity. Any other
            // context, such as an application context, shows a short toast instead.
            if (context is Activity)
                DropBoxActivity.startDropBoxAct(context, false) //پشتیبانگیری از دراپ باکس
            else
                Toast.makeText(
                    context,
                    "امکان قرار دادن این مورد در این بخش وجود ندارد.",
                    Toast.LENGTH_SHORT
                ).show()
        }

        "buyFactors" -> navController.navigate("invoiceList?sell=0") //فاکتورهای خرید

        "otherReport" -> navController.navigate("otherReport") //گزارشات دیگر
        "buyAndSellReport" -> navController.navigate("buyAndSellReport") //گزارش خرید و فروش کالا
        "bedBesReport" -> navController.navigate("bedBesReport") //گزارش بدهکاری/ بستانکاری
        "AddPrdocut" -> context.startActivity(
            Intent(
                context,
                AddProductActivity::class.java
            )
        ) //محصول جدید
        "periodReport" -> navController.navigate("periodReport") //گزارش سود دوره ای
        "AddLoan" -> navController.navigate("AddLoan") //ثبت وام
        "AddNote" -> navController.navigate("AddNote") //یادداشت جدید
        "AllLoan" -> navController.navigate("AllLoan/null/null") //وام
        "factorProfit" -> navController.navigate("factorProfit") //سود فاکتورها
        "AddCustomer" -> navController.navigate("AddCustomer") //شخص جدید
        "factorReport" -> navController.navigate("factorReport") //جستجوی فاکتورها
        "CustomersOnMap" -> {
            // Only this key adds an extra to its Activity intent apart from the invoice keys: the
            // boolean showMode set to true.
            val intent = Intent(context, CustomersOnMapActivity::class.java).apply {
                putExtra("showMode", true)
            }
            context.startActivity(intent)
        }

        "AllPLoan" -> navController.navigate("AllPLoan/null") //قرض ها

        "Allnotes" -> navController.navigate("AllNote/null") //یادداشته ها

        "Budgets" -> navController.navigate("AllBudget")//بودجه بندی

        "MoeenReport" -> navController.navigate("MoeenReport") //معین اشخاص

        //Types
        "1" -> navController.navigate("AddTransaction")
        "2" -> {
            // "2" and "3" open the same invoice Activity and differ only in issellfactor, 1 here
            // and 0 below; both pass isnew true.
            val intent = Intent(context, AddInvoiceActivity::class.java)
            intent.putExtra("issellfactor", 1)
            intent.putExtra("isnew", true)
            context.startActivity(intent)
        } //افزودن فاکتور
        "3" -> {
            val intent = Intent(context, AddInvoiceActivity::class.java)
            intent.putExtra("issellfactor", 0)
            intent.putExtra("isnew", true)
            context.startActivity(intent)
        }

        "4" -> navController.navigate("AddEditReceive/true") //افزودن دریافتی پرداختی جدید
        "5" -> navController.navigate("input_output_goods") //  افزودن ورود یا شارژ
        "6" -> navController.navigate("AddPLoan") //افزودن بدهی جدید
        "10" -> navController.navigate("BankSmsScreen") //پیام بانک ها
        "11" -> navController.navigate("invoiceList?sell=1")//فاکتورهای فروش
        "12" -> navController.navigate("AllCustomer") //طرف حساب ها
        "13" -> navController.navigate("all_products") // کالای اضافه
        "14" -> navController.navigate("AllTransaction")
        else -> {
            // A customer key reaches this branch because its full text, e.g. "spsfcCustomer:42",
            // matches no case above. The id is parsed as Int here, giving
            // "CustomerDetail?customer=42", whereas Shortcut parses it as Long.
            if(type.startsWith("spsfcCustomer")){
                navController.navigate("CustomerDetail?customer=" + type.split(":")[1].trim().toInt())
            }
        }

    }
}

/**
 * Draws the key's icon at 25 dp with a fixed content description. The tint defaults to
 * onSurfaceVariant, while Shortcut passes onPrimary so the icon matches the tile title.
 */
@Composable
fun ShortcutIcon(
    type: String,
    tint: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    modifier: Modifier = Modifier,
) {

    Icon(
        imageVector = getShortcutIcon(type),
        contentDescription = "نمادک",
        modifier = modifier
            .size(25.dp),

        tint = tint
    )
}

/**
 * shortly selects a compact label for the 70 dp tile title where one exists; keys without a short
 * form return the same text either way. Only the bare "spsfcCustomer" key has a label, so full
 * customer keys like "spsfcCustomer:42", as well as "-1" and unknown keys, return an empty string.
 */
fun getShortcutTitle(type: String, shortly: Boolean): String {
    return when (type) {

        //Major Reports and functionality
        "buyFactors" -> if (shortly) "ف. خرید" else "فاکتورهای خرید"
        "otherReport" -> "گزارشات دیگر"
        "buyAndSellReport" -> if (shortly) "خرید و فروش کالا" else "گزارش خرید و فروش کالا"
        "bedBesReport" -> if (shortly) "بد/ بس" else "گزارش بدهکاری/بستانکاری"
        "AddPrdocut" -> "محصول جدید"
        "periodReport" -> if (shortly) "سود دوره ای" else "گزارش سود دوره ای"
        "AddLoan" -> "ثبت وام"
        "AddNote" -> if (shortly) "ی. جدید" else "یادداشت جدید"
        "AllLoan" -> "وام\u200cها"
        "spsfcCustomer" -> "شخص خاص"
        "factorProfit" -> if (shortly) "سود فاکتورها" else "گزارش سود فاکتورها"
        "AddCustomer" -> "شخص جدید"
        "factorReport" -> "جستجوی فاکتورها"
        "CustomersOnMap" -> "نقشه فروشگاه ها"
        "AllPLoan" -> "قرض\u200cها"

        "Allnotes" -> "یادداشتها"

        "Budgets" -> "بودجه بندی"

        "MoeenReport" -> if (shortly) "معین اشخاص" else "گزارش معین اشخاص"

        //Types
        "1" -> "تراکنش شخصی"
        "2" -> if (shortly) "فروش جدید" else "فاکتور فروش"
        "3" -> if (shortly) "خرید جدید" else "فاکتور خرید"
        "4" -> "دریافتی/پرداختی جدید"
        "5" -> "ورود/خروج کالا"
        "6" -> "ثبت قرض"
        "10" -> "پیامک بانک"
        "11" -> if (shortly) "ف. فروش" else "فاکتورهای فروش"
        "12" -> "طرف حساب ها"
        "13" -> "کالا/خدمات"
        "14" -> "تراکنشها"
        "8" -> "دریافتی/ پرداختی"
        "9" -> if (shortly) "پ. دراپ باکس" else "پشتیبان\u200cگیری دراپ باکس"

        else -> ""
    }
}

/**
 * Keys are matched exactly, so full customer keys fall through to the default Android icon just as
 * unknown ones do. Several keys share an icon: for example "2" and "3", "buyFactors" and "11", and
 * "spsfcCustomer", "AllPLoan" and "MoeenReport".
 */
@Composable
fun getShortcutIcon(type: String): ImageVector {
    return when (type) {
        "8" -> Icons.Rounded.PointOfSale  // pay and get
        "9" -> Icons.Rounded.Backup // backup
        //Major Functionality and reports
        "buyFactors" -> Icons.Rounded.ReceiptLong
        "otherReport" -> Icons.Rounded.BarChart
        "buyAndSellReport" -> Icons.Rounded.Category
        "bedBesReport" -> Icons.Rounded.Group
        "AddPrdocut" -> Icons.Rounded.DashboardCustomize
        "periodReport" -> Icons.Rounded.Today
        "-1" -> Icons.Rounded.Add
        "AddLoan" -> Icons.Rounded.PlaylistAddCheck
        "AddNote" -> Icons.Rounded.EditNote
        "AllLoan" -> Icons.Rounded.AccountBalance
        "spsfcCustomer" -> Icons.Rounded.Person

        "factorProfit" -> Icons.Rounded.ShowChart
        "AddCustomer" -> Icons.Rounded.PersonAdd
        "factorReport" -> Icons.Rounded.Plagiarism
        "CustomersOnMap" -> Icons.Rounded.Map
        "AllPLoan" -> Icons.Rounded.Person

        "Allnotes" -> Icons.Rounded.StickyNote2

        "Budgets" -> Icons.Rounded.PieChart

        "MoeenReport" -> Icons.Rounded.Person

        //Types==============================
        "1" -> Icons.Rounded.AddCircle
        "2" -> Icons.Rounded.NoteAdd
        "3" -> Icons.Rounded.NoteAdd
        "4" -> Icons.Rounded.Payments
        "5" -> Icons.Rounded.AddShoppingCart
        "6" -> Icons.Rounded.Approval
        "10" -> Icons.Rounded.Sms
        "11" -> Icons.Rounded.ReceiptLong
        "12" -> Icons.Rounded.Groups
        "13" -> Icons.Rounded.Category
        "14" -> Icons.Rounded.Summarize // تراکنش ها
        else -> Icons.Rounded.Android // default image
    }
}
