/*
 * Provides the screen for adding or editing a receipt or payment: a top-level page seeds the view
 * model once, then lays out a scaffold with a form, a bottom bar and two confirmation dialogs.
 * Every private composable here gets its view model through hiltViewModel() with the same owner,
 * so they all read and write one shared AddReceivePageVM. Form fields write straight into that
 * view model's state, which drives both recomposition and the final save. EditReceivePage loads a
 * stored record by id first and then shows the same page in edit mode.
 */
package ir.pelrotro.wave.compose.page.receive

import android.app.NotificationManager
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.Note
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.R
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.CardAttachedImages
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.PersonSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonHorizontal
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.component.receive.ChangeStatusDialog
import ir.pelrotro.wave.compose.component.receive.add.ReceiveRowItem
import ir.pelrotro.wave.compose.model.business.Receive
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.model.common.ReceiveRow
import ir.pelrotro.wave.compose.theme.mowjBg
import kotlinx.coroutines.delay

/**
 * Entry composable for both adding and editing. When editReceive is supplied, each entry is passed
 * to the view model and shown as existing data; otherwise the form starts with one blank row.
 */
@Composable
fun AddReceivePage(
    isNew: Boolean = true,
    invoiceId: Int = Receive.invoice_NONESET,
    isReceive: Boolean = true,
    notifCode: Int? = null,
    smsIds: List<Long>? = null,
    customerId: Long? = null,
    editReceive: List<ReceiveWithCardAndCat>? = null,
    navController: NavController,
    vm: AddReceivePageVM = hiltViewModel()
) {


    val context = LocalContext.current
    // The flag is kept with rememberSaveable, so it survives recreation such as rotation and the
    // seeding below runs only once rather than overwriting what the user has typed.
    val inited = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (inited.value) return@LaunchedEffect
        inited.value = true
        vm.setSmsIds(smsIds)
        vm.isNew.value = isNew
        vm.invoiceId.value = invoiceId
        // The view model stores the direction as an int: 1 for receive, 0 for pay. The rest of the
        // page compares against these two values.
        vm.isReceive.value = if (isReceive) 1 else 0
        if (customerId != null) {
            vm.setCustomer(customerId)
            // The pause gives the customer set by setCustomer time to apply before the receive
            // entries are seeded.
            delay(200)
        }
        if (editReceive != null && editReceive.isNotEmpty()) {
            editReceive.forEach {
                vm.setReceive(it, isNew)

            }
        } else {
            // With nothing to edit, one empty row is added so the row list is never empty on a new
            // form.
            vm.rcvRowList.add(ReceiveRow())
        }
    }
    // dismiss the notification this page was opened from
    if (notifCode != null) {
        // This sits in the composable body rather than in an effect, so the cancel call repeats
        // each time the page recomposes, not just once.
        val nManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nManager.cancel(notifCode)
    }
    
    // The title and the delete action both switch on whether the view model holds a receive being
    // edited.
    val editReceiveState = vm.editReceive.collectAsState()
    Scaffold(topBar = {


        SimpleTopBar(
            title = if (editReceiveState.value != null) "ویرایش دریافتی‌/‌پرداختی"
            else "افزودن دریافتی‌/‌پرداختی"
        ) {
            navController.popBackStack()
        }

    }, bottomBar = {
        ReceiveBottomBar(navController = navController)
    }, snackbarHost = {
        SnackbarHost(vm.snackbarHostState)
    }) { pv ->

        Box(
            modifier = Modifier
                .background(MaterialTheme.mowjBg())
                .padding(pv)
        ) {

            Content(navController)
        }
    }
    if (vm.showStatusDialog.value) {
        // Cheque status picker; enableNone is false, so "no status" cannot be chosen. Confirming
        // stores the status and closes the dialog in one step.
        ChangeStatusDialog(
            isReceive = vm.isReceive.value,
            selected = vm.chequeStatus.value,
            enableNone = false,
            onDismiss = { vm.showStatusDialog.value = false },
            onConfirm = {
                vm.chequeStatus.value = it
                vm.showStatusDialog.value = false
            }
        )
    }
    if (vm.showRemoveDialog.value) {
        RemoveDialog(title = "حذف دریافتی/ پرداختی",
            text = "از حذف این مورد مطمئن هستید؟",
            onDismiss = { vm.showRemoveDialog.value = false },
            onConfirm = {
                vm.removeReceive(context)
                navController.popBackStack()
            })
    }


}

/**
 * Lays out the scrolling form. It draws the receive/pay switch, the party, card and category card,
 * one ReceiveRowItem per row, the description field and the attached images.
 */
@Composable
private fun Content(navController: NavController, vm: AddReceivePageVM = hiltViewModel()) {

    val times = vm.rcvRowList
    val sState = rememberScrollState()


    Column(
        modifier = Modifier
            .padding(12.dp)
            .verticalScroll(sState),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        WaveCard {
            RecPaySelector()
        }

        WaveCard {
            // Both flags are read here, so this card recomposes whenever the direction or payment
            // type changes.
            val isRec = vm.isReceive.value == 1
            val isCheq = vm.recType.value == Receive.CHECK
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // The payment-type selector is shown in exactly one place. With receive it sits
                // under the receiver heading, and with pay it moves under the "paid from" heading
                // below. The person selector sits between them.
                WaveAnimatedContent(isRec, isHorizontal = true) {
                    Column {
                        Text(if (isRec) "دریافت کننده:" else "پرداخت به :")
                        if (isRec) RecTypeSelector()
                    }
                }
                PersonSelector(
                    person = vm.customer.value,
                    isEditable = vm.invoiceId.value == Receive.invoice_NONESET
                ) {
                    vm.customer.value = it
                }

                WaveAnimatedContent(isRec, isHorizontal = true) {
                    Column {
                        Text("پرداخت از:")
                        if (!isRec) RecTypeSelector()
                    }
                }
                CardsDropdownMenu(
                    card = vm.card.value, list = vm.cardList.collectAsState().value,
                    navController = navController
                )
                {
                    vm.card.value = it
                }

                Text("دسته بندی :")
                CategorySelector(
                    category = vm.category.value,
                    onTapCatNone = if (isRec) 11 else 22,
                    navController = navController
                ) {
                    vm.category.value = it
                }
                // The status row appears only for cheques; tapping it opens the ChangeStatusDialog
                // shown by AddReceivePage.
                AnimatedVisibility(visible = isCheq) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 6.dp)
                            .clickable { vm.showStatusDialog.value = true },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        Text(
                            text = "وضعیت:", color = MaterialTheme.colorScheme.onSurface
                        )
                    }

                }


            }
        }

        // Each row edit replaces the item at the same index instead of appending, so the row order
        // is kept. The index is the one captured when the list was last composed.
        times.forEachIndexed { index, item ->
            ReceiveRowItem(
                receiveRow = item,
                isFirst = index == 0,
                navController = navController,
                onValueChanged = { updatedItem ->
                    vm.rcvRowList.removeAt(index)
                    vm.rcvRowList.add(index, updatedItem)
                },
            )
        }
        // New rows can only be added while creating. When editing, the rows seeded from
        // editReceive are fixed in number.
        if (vm.isNew.value) {
            ExtendedFloatingActionButton(
                text = {
                    Text(text = "افزودن خط جدید", fontWeight = FontWeight.Bold)
                },
                icon = {
                    Icon(painterResource(id = R.drawable.mowj_add), "")
                },
                onClick = { vm.rcvRowList.add(ReceiveRow()) }
            )
        }

        WaveCard {
            WaveTextField(
                value = vm.desc.value,
                onValueChange = { vm.desc.value = it},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp),
                label = "توضیحات",
                trailingIcon = {
                    Icon(painter = painterResource(id = R.drawable.mowj_order), "")
                },
            )
        }
        val context = LocalContext.current
        // When nothing is being edited, the id falls back to -1, so the image lookup under the
        // "rcv" key has no real record to match.
        val recordId = vm.editReceive.collectAsState().value?.receive?.id?.toLong() ?: -1L
        val imgs = Extra.getDocImgAdrs(context, "rcv", recordId)
        CardAttachedImages(imgs = imgs)

        // Extra blank space at the end lets the last fields scroll clear of the bottom bar and its
        // floating button.
        Spacer(modifier = Modifier.height(300.dp))

    }
}

/**
 * Cheque/cash switch shared by both positions in Content; the enabled rule decides whether the
 * payment type can still be changed.
 */
@Composable
private fun RecTypeSelector(vm: AddReceivePageVM = hiltViewModel()) {
    // The cases are checked in order. A new record is always enabled, and one linked to an invoice
    // is always locked. Otherwise, an edited receive is locked only when its status is
    // STATUS_KHARJ_SHODE. If no receive is loaded, the null falls through to true. Example:
    // editing with invoiceId at NONESET and that status gives false.
    val enabled = when {
        vm.isNew.value -> true
        vm.invoiceId.value != Receive.invoice_NONESET -> false
        vm.editReceive.collectAsState().value?.receive?.let {
            it.status != Receive.STATUS_KHARJ_SHODE
        } ?: true -> true
        else -> false }

    Row(
        modifier = Modifier
            .selectableGroup()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        WaveRadioButtonHorizontal(
            modifier = Modifier.weight(1f),
            isSelected = vm.recType.value == Receive.CHECK,
            text = "چک",
            icon = Icons.Rounded.Note,
            enabled = enabled,
            onClick = { vm.recType.value = Receive.CHECK })
        WaveRadioButtonHorizontal(
            modifier = Modifier.weight(1f),
            isSelected = vm.recType.value == Receive.NAGHD,
            text = "نقد",
            icon = Icons.Rounded.AttachMoney,
            enabled = enabled,
            onClick = { vm.recType.value = Receive.NAGHD })

    }

}

/**
 * Receive/pay switch. Along with the direction, it may reset the category, since a category can be
 * valid for only one direction.
 */
@Composable
private fun RecPaySelector(vm: AddReceivePageVM = hiltViewModel()) {

    Row(
        modifier = Modifier
            .selectableGroup()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        WaveRadioButtonHorizontal(
            modifier = Modifier.weight(1f),
            isSelected = vm.isReceive.value == 1,
            text = "دریافتی",
            icon = Icons.Rounded.KeyboardArrowDown,
            onClick = {
                vm.isReceive.value = 1
                vm.category.value?.let {
                    // Switching to receive resets a category whose forIncoms is 0 to
                    // Category.NOCATID. A null category is left untouched.
                    if (it.forIncoms == 0) vm.setCategory(Category.NOCATID)
                }
            }
        )
        WaveRadioButtonHorizontal(
            modifier = Modifier.weight(1f),
            isSelected = vm.isReceive.value == 0,
            text = "پرداختی",
            icon = Icons.Rounded.KeyboardArrowUp,
            isError = true,
            onClick = {
                vm.isReceive.value = 0
                vm.category.value?.let {
                    // This mirrors the receive case: a category whose forCosts is 0 is reset to
                    // NOCATID when switching to pay.
                    if (it.forCosts == 0) vm.setCategory(Category.NOCATID)
                }
            }
        )

    }

}


/**
 * Loads the stored receive by id, then shows AddReceivePage in edit mode. Until the callback fills
 * rcv, nothing is drawn.
 */
@Composable
fun EditReceivePage(
    id: Int,
    navController: NavController,
    vm: AddReceivePageVM = hiltViewModel()
) {
    val rcv = remember { mutableStateOf<ReceiveWithCardAndCat?>(null) }
    val inited = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // The load is skipped only while the saved flag is true. Its result goes into plain
        // remember state, so it is not kept across recreation.
        if (!inited.value) vm.getReceive(id) {
            rcv.value = it
        }
    }
    rcv.value?.let {

        // AddReceivePage is called without a vm argument, so it resolves the same view model
        // through hiltViewModel(). isNew = false then turns off the add-row button.
        AddReceivePage(isNew = false, editReceive = listOf(it), navController = navController)

    }
}

@Composable
private fun ReceiveBottomBar(navController: NavController, vm: AddReceivePageVM = hiltViewModel()) {
    val context = LocalContext.current
    BottomAppBar(
        actions = {
            if (vm.editReceive.collectAsState().value != null) {

                // This only opens the confirmation. Actual removal happens in the RemoveDialog
                // confirm handler in AddReceivePage.
                IconButton(onClick = { vm.showRemoveDialog.value = true },
                    colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.error)) {
                    Icon(painterResource(id = R.drawable.mowj_remove), contentDescription = "حذف")
                }
            }
        },
        floatingActionButton = {
            // below line is use to add floating action
            // button to our bottom bar.
            FloatingActionButton(

                onClick = {
                    if (vm.saveReceive(context))
                        navController.popBackStack()
                },

                // below line is use to add background color
                // and elevation.
                containerColor = BottomAppBarDefaults.bottomAppBarFabColor,
                elevation = FloatingActionButtonDefaults.bottomAppBarFabElevation()
            ) {
                Icon(painterResource(id = R.drawable.mowj_check), "")
            }
        },
    )

}
