/*
 * Builds the customer detail screen in Compose. It is a scrolling column with a top bar, the
 * customer's avatar and contact card, a grid of document shortcuts and a row of reports, plus a
 * centered floating menu and a cloud sync bar. Every composable here gets CustomerDetailScreenVM
 * through hiltViewModel(), which resolves to one instance within a navigation destination. The
 * selected customer and the two dialog flags are therefore state shared by all of them.
 * CustomerDetailScreen loads the customer whenever the id changes, and the phone-number and remove
 * dialogs appear when child click handlers set flags on the view model.
 */
package ir.pelrotro.wave.compose.screen.business

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Apps
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.Call
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.Note
import androidx.compose.material.icons.rounded.Payments
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Place
import androidx.compose.material.icons.rounded.Public
import androidx.compose.material.icons.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.ShowChart
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FabPosition
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.component.core.dialog.WaveSelectPhoneNumber
import ir.pelrotro.wave.compose.component.customer.callPhoneNumber
import ir.pelrotro.wave.compose.theme.mowjBg

/**
 * Entry composable for the destination. customerID is nullable and goes straight to the view
 * model, and vm defaults to the Hilt instance that the private composables below also receive.
 */
@Composable
fun CustomerDetailScreen(
    customerID:Long?,
    navController: NavController,
    vm: CustomerDetailScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    // Keyed on customerID, so the block runs on first composition and again only when the id
    // changes. Inside the one coroutine, the customer lookup is called first and fetchFavCustomers
    // second.
    LaunchedEffect(customerID) {
        vm.getCustomerByID(customerID)
        vm.fetchFavCustomers()
    }
    // The topBar slot is left empty and TopBar is placed inside the scrolling column instead, so
    // the bar scrolls away with the content.
    Scaffold(
        topBar = { },
        bottomBar = { CloudInfoSyncBar() },
        floatingActionButton = { FAB(navController) },
        floatingActionButtonPosition = FabPosition.Center,
    ) { paddingValues->
        Column(Modifier.verticalScroll(rememberScrollState())) {
            TopBar(navController = navController)
            Spacer(modifier = Modifier.height(20.dp))
            // The Scaffold's padding values are passed down and applied to the content column
            // only, not to TopBar or the spacer above it.
            ContentInvoiceDetailCustomer(paddingValues,navController)
        }
    }

    // Raised by the call action when tel1 and tel2 are both set. The dialog gets both numbers, and
    // picking one places the call through callPhoneNumber with this screen's context.
    WaveAnimatedContent(targetState = vm.isShowPhoneNumberDialog.value) {
        if (it)
            WaveSelectPhoneNumber(
                onDismissRequest = { vm.isShowPhoneNumberDialog.value = false },
                onPhoneNumberSelected = { callPhoneNumber(context, it) },
                phoneNumbers = listOf(vm.selectedCustomer.value?.tel1,vm.selectedCustomer.value?.tel2)
            )
    }

    // The flag is set outside this composable; the top bar buttons receive the view model.
    // Confirming clears the flag first, then asks the view model to remove the customer, then pops
    // this screen off the back stack.
    if (vm.isShowRemoveDialog.value)
        RemoveDialog(
            "حذف طرف حساب",
            "با حذف طرف حساب تمامی فاکتورها، وامها، قرضها، اقساط و یادداشتهای مربوط به این طرف حساب نیز حذف می شود. ادامه می دهید؟\n\nنکته: دریافتی و پرداختی های طرف حساب حذف نمی شود.",
            dismiss = { vm.isShowRemoveDialog.value = false },
            verify = {
                vm.isShowRemoveDialog.value = false
                vm.removeCustomer(context)
                navController.popBackStack()
            }
        )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FAB(controller: NavController,vm: CustomerDetailScreenVM = hiltViewModel()){
    val context = LocalContext.current
    // Local UI state; remember keeps it across recompositions, but it starts closed each time the
    // screen is composed anew.
    val expanded = remember{ mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = {expanded.value = !expanded.value}){
        ExtendedFloatingActionButton(
            text = { Text(text = stringResource(id = R.string.transactions), maxLines = 1)},
            icon = {
                   Icon(imageVector = Icons.Outlined.Apps,
                       contentDescription = "add")
            },
            modifier = Modifier.menuAnchor(),
            onClick = {  })
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false }
        ){
            // Receives the expanded holder together with the controller and view model, so the
            // items can read or change whether the menu is open.
            fabMenuItems(context,vm,expanded,controller)
        }

    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TopBar(controller: NavController,vm: CustomerDetailScreenVM = hiltViewModel()) {
    // Empty title. Both action buttons hand the view model to helper functions, and back pops the
    // navigation stack.
    SimpleTopBar(
        "",
        action = {
            TextButton(
                onClick = { textButtonClick(vm) },
                modifier = Modifier.padding(4.dp),
                content = {
                    Text(
                        "فاکتور فوری"
                    )
                }
            )
            FilledIconButton(
                onClick = { iconButtonClick(vm) },
                content = {
                    iconButtonContent(vm)
                }
            )
        },
        onBackButtonClick = { controller.popBackStack() }
    )
}

@Composable
fun ContentInvoiceDetailCustomer(paddingValues: PaddingValues,navController: NavController) {
    val mowj = MaterialTheme.mowjBg()
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(mowj, RoundedCornerShape(topStart = 36.dp, topEnd = 36.dp)),
        verticalArrangement = Arrangement.spacedBy(7.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CustomerConnections(navController)
        Text(
            text = "اسناد طرف حساب",
            modifier = Modifier
                .padding(horizontal = 7.dp)
        )
        CustomerDocuments(navController)
        Text(
            text = "اطلاعات",
            modifier = Modifier
                .padding(horizontal = 7.dp)
        )
        CustomerInfo(navController)
        // Leaves 100dp of blank scroll space after the last card, so it can scroll out from under
        // the centered floating button.
        Spacer(modifier = Modifier.height(100.dp))
    }
}

@Composable
private fun CustomerInfo(controller: NavController,vm: CustomerDetailScreenVM = hiltViewModel()){
    // Read on each composition. It is null until the view model holds a selected customer, and the
    // report helpers receive that null unchanged.
    val customerId = vm.selectedCustomer.value?.id
    val context = LocalContext.current
    WaveCard(modifier = Modifier.padding(12.dp)){
        // One weight(1f) modifier is shared by all three items, so the row splits its width into
        // three equal columns.
        val iconModifier = Modifier.weight(1f)
        Row(Modifier.padding(12.dp)){
            IconItem(
                icon = Icons.Rounded.Person,
                title = "گزارش معین",
                modifier = iconModifier,
                isSecondary = false,
            ){
                openMonthlyReport(controller,customerId)
            }
            IconItem(
                icon = Icons.Rounded.ShowChart,
                title = "گزارش عملکرد",
                modifier = iconModifier,
                isSecondary = true
            ){
                openTurnoverReport(controller,customerId)
            }
            IconItem(
                icon = Icons.Rounded.Place,
                title = "در نقشه",
                modifier = iconModifier,
                isSecondary = false
            ){
                openOnMap(context,vm)
            }
        }
    }
}

/**
 * Stacks two layers in one Box. The avatar column sits on top at zIndex 2, and the details card
 * sits below at zIndex 1, aligned to the bottom, so the avatar overlaps the card's upper edge.
 */
@Composable
private fun CustomerConnections(
    controller: NavController,
    vm: CustomerDetailScreenVM = hiltViewModel()
) {
    Box(Modifier.fillMaxWidth()) {
        Column(
            Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = 7.dp)
                .zIndex(2f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 90dp frame holds the circular avatar and a small edit badge aligned to its
            // bottom-start corner.
            Box(contentAlignment = Alignment.Center, modifier = Modifier.size(90.dp)) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .size(100.dp)
                        .background(
                            MaterialTheme.colorScheme.secondary,
                            CircleShape
                        )
                ) {
                    CustomerIconWithPersonSelector(
                        customer = vm.selectedCustomer.value,
                        size = 100.dp,
                        tint = MaterialTheme.colorScheme.onSecondary
                    )
                }
                // The 24dp edit badge navigates to the AddCustomer route with the current id. If
                // no customer is loaded, the id is null and string concatenation puts the text
                // null into the route.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .align(Alignment.BottomStart)
                        .clickable { controller.navigate("AddCustomer?id=" + vm.selectedCustomer.value?.id) },
                ) {
                    Icon(
                        contentDescription = "edit",
                        imageVector = Icons.Rounded.Edit,
                        tint = MaterialTheme.colorScheme.onPrimaryContainer,
                        modifier = Modifier.padding(3.dp)
                    )
                }
            }
        }
        // The card's 48dp top padding plus the 48dp spacer inside the card keep the name text
        // below the overlapping avatar.
        CustomerDtls(Modifier.padding(start = 12 .dp, top = 48 .dp, end = 12 .dp, bottom = 12 .dp).align(Alignment.BottomCenter).zIndex(1f))
    }

}

/**
 * Shows the name, optional shop name and phone numbers centered, then the contact action row. A
 * missing name or tel1 is shown as "--".
 */
@Composable
private fun CustomerDtls(modifier: Modifier = Modifier, vm: CustomerDetailScreenVM = hiltViewModel()){
    val context = LocalContext.current
    WaveCard(modifier = modifier) {
        Spacer(modifier = Modifier.height(48.dp))
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = vm.selectedCustomer.value?.name ?: "--",
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold
            )
            // The shop name line appears only when it is non-null and not blank, and it is wrapped
            // in parentheses.
            vm.selectedCustomer.value?.shopName?.let {
                if (it.isNotBlank())
                    Text(
                        text = "($it)",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold
                    )
            }
            // Both phone lines use half-opacity text. tel2, below, follows the same non-blank rule
            // as the shop name, while tel1 always takes a line.
            Text(
                text = vm.selectedCustomer.value?.tel1 ?: "--",
                color = MaterialTheme.colorScheme.onSurface.copy(.5f)
            )
            vm.selectedCustomer.value?.tel2?.let {
                if (it.isNotBlank())
                    Text(text = it, color = MaterialTheme.colorScheme.onSurface.copy(.5f))
            }
        }
        Spacer(modifier = Modifier.height(18.dp))
        CustomerOptions(context)
        Spacer(modifier = Modifier.height(18.dp))
    }
}

/**
 * Two rows of three equal-width shortcuts, split by a thin divider. Each tap passes the controller
 * and the shared view model to its own open helper.
 */
@Composable
private fun CustomerDocuments(controller: NavController, vm: CustomerDetailScreenVM = hiltViewModel()){
    WaveCard(Modifier.padding(12.dp)) {
        val iconModifier = Modifier.weight(1f)
        Column(Modifier.padding(7.dp)) {
            Row {
                IconItem(
                    icon = Icons.Rounded.ReceiptLong,
                    title = "فاکتورهای خرید",
                    modifier = iconModifier,
                    isSecondary = false,
                ){
                    openPurchaseInvoices(controller, vm)
                }
                IconItem(
                    icon = Icons.Rounded.ReceiptLong,
                    title = "فاکتورهای فروش",
                    modifier = iconModifier,
                    isSecondary = true
                ){
                    openSalesInvoices(controller,vm)
                }
                IconItem(
                    icon = Icons.Rounded.Payments,
                    title = "دریافتی/پرداختی",
                    modifier = iconModifier,
                    isSecondary = false
                ){
                    openPayments(controller,vm)
                }
            }
            Divider(thickness = .5 .dp)
            Row {
                // isSecondary alternates false, true, false on the first row and true, false, true
                // here, so the button colors form a checkerboard.
                IconItem(
                    icon = Icons.Rounded.AccountBalance,
                    title = "وام ها",
                    modifier = iconModifier,
                    isSecondary = true
                ) {
                    openAccounts(controller, vm)
                }

                IconItem(
                    icon = Icons.Rounded.Person,
                    title = "قرض ها",
                    modifier = iconModifier,
                    isSecondary = false,
                ){
                    openLoans(controller,vm)
                }

                IconItem(
                    icon = Icons.Rounded.Note,
                    title = "یاداشت ها",
                    modifier = iconModifier,
                    isSecondary = true
                ) {
                    openNotes(controller, vm)
                }
            }
        }
    }
}

@Composable
private fun CustomerOptions(context: Context,vm: CustomerDetailScreenVM = hiltViewModel()){
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10 .dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        IconItem(
            icon = Icons.Rounded.Email,
            title = "ایمیل",
            isSecondary = false
        ) {
            // isNullOrEmpty on the safe-call chain also treats a missing customer as having no
            // email, which leads to the toast branch.
            if (!vm.selectedCustomer.value?.mail.isNullOrEmpty())
                // startActivity throws when no app handles the mailto URI. The exception is caught
                // and only printed, so the tap then has no visible effect.
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("mailto:${vm.selectedCustomer.value?.mail}"))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            else
                Toast.makeText(
                    context, "برای طرف حساب ایمیلی تعریف نشده", Toast.LENGTH_LONG
                ).show()
        }
        IconItem(
            icon = Icons.Rounded.Public,
            title = "سایت",
            isSecondary = true,
        ) {
            if (!vm.selectedCustomer.value?.website.isNullOrEmpty())
                try {
                    val intent =
                        if (vm.selectedCustomer.value?.website.toString().startsWith("http")) {
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse("${vm.selectedCustomer.value?.website}")
                            )
                        } else {
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse("http://${vm.selectedCustomer.value?.website}")
                            )
                        }
                    context.startActivity(intent)

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            else
                Toast.makeText(
                    context, "برای طرف حساب سایتی تعریف نشده", Toast.LENGTH_LONG
                ).show()
        }
        IconItem(
            icon = Icons.Rounded.Sms,
            title = "پیامک",
            isSecondary = false,
        ) {
            // Builds a plain-text send intent and always wraps it in a chooser. The address extra
            // is added only when tel1 is set, so with no number the share sheet still opens
            // without a recipient, and the subject is always empty.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            if (!vm.selectedCustomer.value?.tel1.isNullOrEmpty())
                intent.putExtra("address", vm.selectedCustomer.value?.tel1)
            intent.putExtra(Intent.EXTRA_SUBJECT, "")
            context.startActivity(
                Intent.createChooser(
                    intent,
                    "اشتراک گذاری"
                )
            )
        }
        IconItem(
            icon = Icons.Rounded.Call,
            title = "تماس",
            isSecondary = true,
        ) {
            // Checks run in order: both numbers open the selection dialog, only tel1 dials tel1,
            // only tel2 dials tel2, and neither shows a toast. Each !! relies on its branch
            // condition having just found that number non-empty.
            when{
                // both numbers present: let the user pick one
                !vm.selectedCustomer.value?.tel1.isNullOrEmpty() && !vm.selectedCustomer.value?.tel2.isNullOrEmpty()->{
                    vm.isShowPhoneNumberDialog.value = true
                }

                !vm.selectedCustomer.value?.tel1.isNullOrEmpty() -> {
                    callPhoneNumber(context,vm.selectedCustomer.value?.tel1!!)
                }

                !vm.selectedCustomer.value?.tel2.isNullOrEmpty() ->{
                    callPhoneNumber(context,vm.selectedCustomer.value?.tel2!!)
                }

                else -> {
                    Toast.makeText(context, "شماره تماسی وجود ندارد", Toast.LENGTH_LONG).show()
                }
            }

        }
    }
}

/**
 * Draws a 48dp filled icon button holding a 24dp icon, with the title both as a label below and as
 * the icon's content description. isSecondary switches the button container to the theme's
 * secondary color; otherwise the default filled colors apply.
 */
@Composable
private fun IconItem(
    icon: ImageVector,
    title: String,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = modifier,
    isSecondary: Boolean = false,
    onClick: () -> Unit,
){
    val backgroundColor = if (isSecondary)
        IconButtonDefaults.filledIconButtonColors(
            containerColor = MaterialTheme.colorScheme.secondary
        )
    else
        IconButtonDefaults.filledIconButtonColors()
    // The caller's modifier, such as weight(1f), goes on this column, followed by 4dp padding and
    // 4dp spacing between button and label.
    Column(
        modifier = modifier.padding(4 .dp),
        verticalArrangement = Arrangement.spacedBy(4 .dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FilledIconButton(
            onClick = onClick,
            content = {
                Icon(
                    imageVector = icon,
                    contentDescription = title,
                    modifier = iconModifier.size(24 .dp)
                )
            },
            modifier = Modifier.size(48 .dp),
            colors = backgroundColor
        )
        Text(
            text = title
        )
    }
}
