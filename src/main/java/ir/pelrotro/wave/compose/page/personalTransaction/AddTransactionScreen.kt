/*
 * Shows a form for adding or editing a personal transaction, with every field stored as mutable
 * state in AddTransactionScreenVM. On first composition the screen may load an existing
 * transaction by editTransId or prefill the form from an SMS by smsId. The inner composables read
 * and write the view model's state directly. The bottom bar either saves and navigates back, or
 * opens a delete dialog that removes the transaction and then navigates back. Content and
 * TypeSelector get the view model from hiltViewModel() rather than as a parameter, so they share
 * the screen's instance only while they resolve the same ViewModelStoreOwner.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.BottomAppBarDefaults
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.CardAttachedImages
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.ClockPickerButton
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.theme.mowjBg

/**
 * Passing editTransId switches the screen to edit mode once the view model has loaded that
 * transaction. Passing smsId prefills the form from that SMS, and addSmsTxtTodesc is forwarded to
 * the view model. Both ids may be given, in which case both loaders run.
 */
@Composable
fun AddTransactionScreen(
    navController: NavController,
    editTransId: Long? = null,
    smsId: Long? = null,
    addSmsTxtTodesc: Boolean = false,
    screenVM: AddTransactionScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    // LaunchedEffect(Unit) runs again whenever the screen is recreated, for example after a
    // rotation or process restore. The rememberSaveable flag survives that, so setTrans runs only
    // once and does not overwrite fields the user has already edited.
    editTransId?.let { editTransId ->
        val inited = rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if (!inited.value) {
                inited.value = true
                screenVM.setTrans(editTransId)
            }
        }
    }
    // This uses the same run-once guard as the edit branch. The last argument is true only when
    // the saved money unit equals KEYS.MONEY_UNIT_TOMAN, so the view model learns which unit the
    // form uses.
    smsId?.let { smsId ->
        val inited = rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if (!inited.value) {
                inited.value = true
                screenVM.fromSms(smsId, addSmsTxtTodesc, Setting(context).getMoneyUnit() == KEYS.MONEY_UNIT_TOMAN)
            }
        }
    }
    // The dialog is shown purely from view model state, which the delete button in TransBottomBar
    // sets to true.
    if (screenVM.showRemoveDialog.value) {
        RemoveDialog(
            title = "حذف تراکنش",
            text = "قصد حذف این تراکنش را دارید؟",
            onConfirm = {
                screenVM.showRemoveDialog.value = false
                screenVM.removeTrans(context)
                    .invokeOnCompletion {
                        // Navigation waits for the job returned by removeTrans to complete, so the
                        // previous screen is not shown while the removal is still running. A
                        // completion handler also fires if the job fails or is cancelled.
                        navController.navigateUp()
                    }
            },
            onDismiss = { screenVM.showRemoveDialog.value = false }
        )
    }
    // The title text depends only on whether editTrans is null, so it switches to edit mode as
    // soon as setTrans fills editTrans.
    Scaffold(
        topBar = {
            SimpleTopBar(
                title = if (screenVM.editTrans.value == null) "افزودن تراکنش شخصی" else "ویرایش تراکنش شخصی",
                doc = Docs.Urls.AddPersonalTransaction,
                onBack = { navController.navigateUp() }
            )
        },
        bottomBar = { TransBottomBar(screenVM, context, navController) },
        snackbarHost = { SnackbarHost(screenVM.snackbarHostState) },
        content = { ip ->
            Box(
                Modifier
                    .background(MaterialTheme.mowjBg())
                    .padding(ip)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Content receives no view model, so its default hiltViewModel() has to resolve to
                // the same instance as screenVM for the fields to reflect loaded data.
                Content(navController)
            }
        }
    )
}

@Composable
private fun TransBottomBar(
    vm: AddTransactionScreenVM,
    context: Context,
    controller: NavController
) {
    // The delete action appears only in edit mode, because a transaction that was never saved has
    // nothing to remove.
    BottomAppBar(
        actions = {
            if (vm.editTrans.value != null) {
                IconButton(
                    colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.error),
                    onClick = {
                        vm.showRemoveDialog.value = true
                    }) {
                    Icon(Icons.Rounded.Delete, contentDescription = null)
                }
            }
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    vm.addTrans(context)
                        .invokeOnCompletion {
                            // As with removal, navigation waits until the job from addTrans
                            // completes.
                            controller.navigateUp()
                        }
                },
                containerColor = BottomAppBarDefaults.bottomAppBarFabColor,
                elevation = FloatingActionButtonDefaults.bottomAppBarFabElevation()
            ) {
                Icon(Icons.Rounded.Check, contentDescription = null)
            }
        }
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Content(
    controller: NavController,
    vm: AddTransactionScreenVM = hiltViewModel()
) {
    val context = LocalContext.current
    // The unit label is read from Setting on every recomposition and is shown as the trailing text
    // of both amount fields.
    val moneyUnitText = Setting(context).getMoneyUnitText()
    // widthIn caps the form at 800dp, so on wide screens it stays a centred column inside the Box
    // rather than stretching across the screen.
    Column(
        Modifier
            .fillMaxHeight()
            .widthIn(0.dp, 800.dp)
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        WaveCard {
            Column(
                Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(text = "تراکنش:")
                TypeSelector()
                // Each amount field writes straight into the view model's state, and addTrans
                // later reads the values from there.
                WavePriceTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = vm.price.value,
                    onValueChange = { vm.price.value = it },
                    label = "مبلغ",
                    trailingIcon = { Text(moneyUnitText) },
                    singleLine = true,
                    controller = controller
                )
                WavePriceTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = vm.wage.value,
                    onValueChange = { vm.wage.value = it },
                    label = "کارمزد",
                    trailingIcon = { Text(moneyUnitText) },
                    singleLine = true,
                    controller = controller
                )
            }
        }
        WaveCard {
            val width = LocalConfiguration.current.screenWidthDp.dp
            // With a 411dp-wide phone only one item fits per row. A 700dp tablet allows two items
            // per row, so the category and card selectors share a row and ClockDate wraps to the
            // next row. weight(1f) splits each row equally.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                maxItemsInEachRow = if (width > 600.dp) 2 else 1,
            ) {
                // The third argument is 11 when the type is "+" and 22 otherwise. TypeSelector
                // clears the category whenever the type changes, so a category picked under one
                // type is not carried over to the other.
                CategorySelector(
                    Modifier.weight(1f),
                    vm.category.value,
                    if (vm.transType.value == "+") 11 else 22,
                    navController = controller,
                    onSubmit = { vm.category.value = it },
                )
                CardsDropdownMenu(
                    Modifier.weight(1f),
                    selected = vm.card.value,
                    cards = vm.cardList.collectAsState().value,
                    navController = controller,
                    onSubmit = {
                        vm.card.value = it
                    },
                )
                // ClockDate holds no state of its own. Picked values go straight back into the
                // view model's date and time.
                ClockDate(vm.date.value, vm.time.value, { vm.date.value = it }, { vm.time.value = it })
            }
        }
        WaveCard {
            WaveTextField(
                label = "توضیحات",
                value = vm.desc.value,
                onValueChange = { vm.desc.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp),
                placeholder = {
                    Text(
                        """
                            مبلغ را طبق صورت حساب درج نمایید. 
                            در صورتی که دستگاه کارتخوان کارمزد کسر میکند از بخش کارمزد وارد کنید.
                            درآمد به حساب همان روز صورت حساب میشود. تراکنش را میتوانید در تنظیمات ظاهری تراکنش را تغییر دهید.
                            """.trimIndent().trim()
                    )
                }
            )
        }
        // The image key uses the "trans" prefix with the id of the edited transaction's pTrans, or
        // with -1 while no transaction is being edited.
        CardAttachedImages(
            Extra.getDocImgAdrs(
                context,
                "trans",
                vm.editTrans.value?.pTrans?.id ?: -1
            )
        )
        // This leaves 300dp of empty scrollable space after the last card, so the end of the form
        // can be scrolled up, away from the bottom bar.
        Spacer(Modifier.height(300.dp))
    }
}

/**
 * "-" and "+" are the only two type values set here, and CategorySelector branches on the same "+"
 * value.
 */
@Composable
private fun TypeSelector(
    vm: AddTransactionScreenVM = hiltViewModel()
) {
    val type = vm.transType
    Row(
        Modifier
            .selectableGroup()
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The onClick check means tapping the option that is already selected leaves the chosen
        // category untouched. Only an actual change of type clears it.
        WaveRadioButtonVertical(
            modifier = Modifier.weight(1f),
            selected = type.value == "-",
            label = "هزینه",
            icon = Icons.Rounded.KeyboardArrowUp,
            useSecondaryColors = true,
            onClick = {
                if (type.value != "-") {
                    // The type and the category reset happen in the same click handler, so no
                    // recomposition can pair a new type with an old category.
                    type.value = "-"
                    vm.category.value = null
                }
            }
        )
        WaveRadioButtonVertical(
            modifier = Modifier.weight(1f),
            selected = type.value == "+",
            label = "دریافتی",
            icon = Icons.Rounded.KeyboardArrowDown,
            onClick = {
                if (type.value != "+") {
                    type.value = "+"
                    vm.category.value = null
                }
            }
        )
    }
}

/**
 * Date and time travel as strings in whatever format the picker buttons produce. This composable
 * only lays them out and passes the callbacks through.
 */
@Composable
private fun ClockDate(
    date: String,
    time: String,
    onPickedDate: (String) -> Unit,
    onPickedTime: (String) -> Unit,
) {
    // Both pickers use weight(1f), so they split the row width evenly whatever their labels are.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        DatePickerButton(
            label = "تاریخ تراکنش",
            pickedDate = date,
            modifier = Modifier.weight(1f),
            onPickedDate = onPickedDate
        )
        ClockPickerButton(
            modifier = Modifier.weight(1f),
            label = "ساعت تراکنش",
            pickedTime = time,
            onPickedTime = onPickedTime
        )
    }
}
