/*
 * Builds the screen for adding a new loan, or for editing one when an id is passed, and turns the
 * form into a Loan plus its generated installments. Each composable gets its AddLoanPageVM through
 * hiltViewModel(), which resolves to the same instance for the current ViewModelStoreOwner, so
 * every form field reads and writes one shared set of state holders. The flow runs from the
 * fields, to the save button, to onSaveClick. That function checks the fields, builds the Loan,
 * and, only when adding, walks a Calendar forward with calcNextInstallmentDate to date each
 * installment. Whether vm.editLoan is null decides the title, which cards are shown, whether the
 * delete button appears, and which save path runs.
 */
package ir.pelrotro.wave.compose.page.loan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.AttachMoney
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Save
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.component.core.BanksDropdownMenu
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.PersonSelector
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveRadioButton
import ir.pelrotro.wave.compose.component.core.WaveRadioButtonVertical
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.model.personal.Installment
import ir.pelrotro.wave.compose.model.personal.Loan
import ir.pelrotro.wave.compose.theme.mowjBg
import ir.pelrotro.wave.compose.util.gregorianToJalali
import java.util.ArrayList
import java.util.Calendar

/**
 * Entry composable: starts loading the loan when editing, then lays out the top bar, snackbar
 * host, floating buttons and the scrollable form.
 */
@Composable
fun AddLoanPage(
    navController: NavController,
    editLoanId: Long? = null,
    vm: AddLoanPageVM = hiltViewModel()
) {

    // The flag is kept with rememberSaveable, so vm.setLoan runs once per screen instance.
    // Recomposition or restoring saved state does not reload the loan and overwrite fields the
    // user has already changed.
    if (editLoanId != null) {
        val inited = rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if (inited.value.not()) {
                inited.value = true
                vm.setLoan(editLoanId)
            }
        }
    }

    // The title switches to the edit wording as soon as vm.editLoan emits a non-null loan. Before
    // loading finishes, the add wording shows.
    Scaffold(
        topBar = {
            SimpleTopBar(
                if (vm.editLoan.collectAsState().value != null) "ویرایش وام" else "افزودن وام",
                docsUrl = Docs.Urls.AddLoan,
                backClick = {
                    navController.popBackStack()
                }
            )
        },
        snackbarHost = { SnackbarHost(vm.snackbarHostState) },
        floatingActionButton = { FabButtons(navController) }
    ) { scaffoldPadding ->
        Box(
            modifier =
            Modifier
                .background(MaterialTheme.mowjBg())
                .padding(scaffoldPadding)
        ) {
            // Content receives only the NavController. It reaches the same view model through its
            // default hiltViewModel() argument.
            Content(navController)
        }
    }
}

/**
 * Shows the form cards in a vertical scroll and the remove confirmation dialog. Cards tied to the
 * lender and the installment schedule are left out while vm.editLoan is non-null.
 */
@Composable
private fun Content(controller: NavController, vm: AddLoanPageVM = hiltViewModel()) {

    // The dialog is driven only by vm.showRemoveDialog, which the delete button in FabButtons
    // sets. Both confirming and dismissing clear it.
    if (vm.showRemoveDialog.value) {
        RemoveDialog(
            title = "حذف وام",
            text = "قصد حذف کامل این وام و اقساط آن را دارید؟",
            onDismissRequest = { vm.showRemoveDialog.value = false },
            onConfirm = {
                vm.showRemoveDialog.value = false
                vm.editLoan.value?.let { editLoan ->
                    vm.removeLoan(editLoan)
                        .invokeOnCompletion {
                            // Navigation waits for the completion handler of the job returned by
                            // removeLoan. Leaving the screen does not race the removal.
                            controller.popBackStack()
                        }
                }
            },
        )
    }

    // Scrolls as one column with 12dp between cards. The trailing 300dp spacer lets the last card
    // scroll above the floating buttons.
    Column(
        Modifier
            .fillMaxSize()
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        WaveCard {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // نوع وام
                WaveTextField(
                    value = vm.type.value,
                    onValueChange = {
                        vm.type.value = it
                    },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("نوع وام") },
                    placeholder = "نوع وام",
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
                )

                // وام دهنده
                if (vm.editLoan.collectAsState().value == null) {
                    // The lender can only be chosen while adding. In edit mode, vm.lender keeps
                    // whatever setLoan put there, and onSaveClick still requires it to be
                    // non-empty.
                    LenderSelector()
                }
            }
        }

        WaveCard {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // محاسبه به عنوان دریافتی
                var calcAsTrans by vm.calcAsTrans
                Row(
                    Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(
                        checked = calcAsTrans,
                        onCheckedChange = { checked ->
                            calcAsTrans = checked
                        }
                    )
                    Text("محاسبه به عنوان دریافتی",
                        modifier =
                        Modifier
                            .weight(1f)
                            .clickable(onClick = {
                                calcAsTrans = !calcAsTrans
                            }))
                }
                // The amount field is only shown when calcAsTrans is on. A value typed earlier
                // stays in vm.reciveAmount while hidden, but onSaveClick reads it only when
                // calcAsTrans is true.
                AnimatedVisibility(calcAsTrans) {
                    WavePriceTextField(
                        value = vm.reciveAmount.value,
                        onValueChange = {
                            vm.reciveAmount.value = it
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("مبلغ وام") },
                        placeholder = "مبلغ وام",
                        singleLine = true,
                        navController = controller
                    )
                }
            }
        }

        // قسط
        if (vm.editLoan.collectAsState().value == null) {
            // Installment amount, count and dates exist only when adding. onSaveClick's edit path
            // calls updateLoan without building any installments.
            WaveCard {
                Column(
                    Modifier.padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // مبلغ قسط
                    WavePriceTextField(
                        value = vm.installmentAmount.value,
                        onValueChange = {
                            vm.installmentAmount.value = it
                        },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("مبلغ هر قسط") },
                        placeholder = "مبلغ هر قسط",
                        singleLine = true,
                        navController = controller
                    )
                    Text(
                        "در صورتیکه تاریخ یا مبلغ قسطی متفاوت باشید، بعد از ثبت وام می توانید آن را ویرایش کنید.",
                        modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 16.dp),
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.bodySmall,
                    )

                    // تعداد اقساط
                    WaveTextField(
                        value = vm.installmentCount.value,
                        onValueChange = {
                            vm.installmentCount.value = it
                        },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("تعداد اقساط") },
                        placeholder = "تعداد اقساط",
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        )
                    )

                    Text("تاریخ:")
                    // Dates is stateless. It takes the current date strings and hands each picked
                    // value back through the callbacks into the view model.
                    Dates(
                        vm.reciveDate.value,
                        vm.firstPayDate.value,
                        { vm.reciveDate.value = it },
                        { vm.firstPayDate.value = it }
                    )
                }
            }

            // The period selector is also shown only when adding.
            WaveCard(content = {
                InstallmentPeriod()
            })
        }

        // جزییات
        WaveCard {
            // توضیحات وام
            WaveTextField(
                value = vm.desc.value,
                onValueChange = {
                    vm.desc.value = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp),
                placeholder = "توضیحات",
                leadingIcon = {
                    Icon(Icons.Rounded.Description, null)
                },
            )
        }

        Spacer(Modifier.height(300.dp))
    }
}

/**
 * Lets the user pick a lender type (bank, person, or free text) and shows the matching input.
 * Every input writes its result into vm.lender as a string.
 */
@Composable
private fun LenderSelector(vm: AddLoanPageVM = hiltViewModel()) {

    // This holds the state object itself, not a copy of its value. Writes through lenderType.value
    // go straight to the view model.
    var lenderType = vm.lenderType

    Text("وام دهنده:")

    Row(
        Modifier
            .selectableGroup()
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {

        WaveRadioButtonVertical(
            modifier = Modifier.weight(1f),
            selected = lenderType.value == Loan.LENDER_TYPE_BANK,
            title = "بانک",
            icon = Icons.Rounded.AccountBalance,
            onClick = {
                if (lenderType.value != Loan.LENDER_TYPE_BANK) {
                    // The lender is cleared only on an actual type change. A bank name, a person
                    // id or free text from one type never stays under another type. Tapping the
                    // already-selected option keeps the current lender.
                    lenderType.value = Loan.LENDER_TYPE_BANK
                    vm.lender.value = ""
                }
            }
        )

        WaveRadioButtonVertical(
            modifier = Modifier.weight(1f),
            selected = lenderType.value == Loan.LENDER_TYPE_CUSTOMER,
            title = "طرف حساب",
            icon = Icons.Rounded.Person,
            onClick = {
                if (lenderType.value != Loan.LENDER_TYPE_CUSTOMER) {
                    lenderType.value = Loan.LENDER_TYPE_CUSTOMER
                    vm.lender.value = ""
                }
            }
        )

        WaveRadioButtonVertical(
            modifier = Modifier.weight(1f),
            selected = lenderType.value == Loan.LENDER_TYPE_OTHER,
            title = "دیگر",
            icon = Icons.Rounded.AttachMoney,
            onClick = {
                if (lenderType.value != Loan.LENDER_TYPE_OTHER) {
                    lenderType.value = Loan.LENDER_TYPE_OTHER
                    vm.lender.value = ""
                }
            }
        )

    }

    // بانک
    AnimatedVisibility(lenderType.value == Loan.LENDER_TYPE_BANK) {
        // The selected bank value is stored directly as the lender string.
        BanksDropdownMenu(vm.lender.value) {
            vm.lender.value = it
        }
    }

    // حساب
    AnimatedVisibility(lenderType.value == Loan.LENDER_TYPE_CUSTOMER) {
        PersonSelector(
            vm.lenderCustomer.value
        ) {
            // The lender field holds the chosen person's id as text.
            vm.lenderCustomer.value = it
            // When the selector reports null, the lender becomes empty, so the save check reports
            // the lender as missing.
            vm.lender.value = it?.id?.toString() ?: ""
        }
    }

    // دیگر
    AnimatedVisibility(lenderType.value == Loan.LENDER_TYPE_OTHER) {
        // Free text typed here becomes the lender string as entered.
        WaveTextField(
            value = vm.lender.value,
            onValueChange = {
                vm.lender.value = it
            },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
            placeholder = "نام وام دهنده",
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
        )
    }
}

/**
 * Chooses how far apart installments fall, stored as one of the strings "monthly", "weekly" or
 * "custom". calcNextInstallmentDate switches on these same strings.
 */
@Composable
fun InstallmentPeriod(vm: AddLoanPageVM = hiltViewModel()) {
    val installmentPeriodType = vm.installmentPeriodType

    Column(
        Modifier.padding(10.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text("دوره اقساط:")
        Row(
            Modifier
                .selectableGroup()
                .fillMaxWidth()
                .padding(7.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // One weighted modifier is reused by all three buttons, so they split the row width
            // equally.
            val r1Mod = Modifier.weight(1f)
            WaveRadioButton(
                modifier = r1Mod,
                selected = installmentPeriodType.value == "monthly",
                title = "هر ماه",
                onClick = {
                    if (installmentPeriodType.value != "monthly")
                        installmentPeriodType.value = "monthly"
                }
            )

            WaveRadioButton(
                modifier = r1Mod,
                selected = installmentPeriodType.value == "weekly",
                title = "هر هفته",
                onClick = {
                    if (installmentPeriodType.value != "weekly")
                        installmentPeriodType.value = "weekly"
                }
            )
            WaveRadioButton(
                modifier = r1Mod,
                selected = installmentPeriodType.value == "custom",
                title = "دیگر",
                onClick = {
                    if (installmentPeriodType.value != "custom")
                        installmentPeriodType.value = "custom"
                }
            )
        }

        // The day count is kept as raw text. onSaveClick checks only that it is non-empty, then
        // parses it with toIntOrNull when building dates.
        AnimatedVisibility(installmentPeriodType.value == "custom") {
            WaveTextField(
                value = vm.installmentPeriodDays.value,
                onValueChange = {
                    vm.installmentPeriodDays.value = it
                },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
                placeholder = "",
                leadingIcon = {
                    Text(text = "هر")
                },
                trailingIcon = {
                    Text(text = "روز")
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                )
            )
        }


    }
}

/**
 * Places the receive-date and first-installment pickers side by side at equal width. All state
 * stays with the caller.
 */
@Composable
private fun Dates(
    selectedReciveDate: String,
    selectedFirstPayDate: String,
    onSelectReciveDate: (String) -> Unit,
    onSelectFirstPayDate: (String) -> Unit
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        DatePickerButton(
            "تاریخ دریافت",
            selectedReciveDate,
            onSelectDate = onSelectReciveDate,
            modifier = Modifier.weight(1f)
        )
        Spacer(Modifier.height(8.dp))
        DatePickerButton(
            "اولین قسط",
            selectedFirstPayDate,
            onSelectDate = onSelectFirstPayDate,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * Always shows the save button. The delete button is added only in edit mode. Saving pops the back
 * stack only after onSaveClick reports it is done.
 */
@Composable
private fun FabButtons(
    controller: NavController,
    vm: AddLoanPageVM = hiltViewModel()
) {
    Row(
        Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top
    ) {
        FloatingActionButton(
            onClick = {
                onSaveClick(
                    onDone = {
                        controller.popBackStack()
                    },
                    addLoanVM = vm
                )
            }
        ) {
            Icon(Icons.Rounded.Save, "ذخیره")
        }

        // Deletion is offered only for an existing loan. Here it just opens the confirmation
        // dialog that Content shows.
        if (vm.editLoan.collectAsState().value != null) {
            FloatingActionButton(
                onClick = {
                    vm.showRemoveDialog.value = true
                },
                containerColor = MaterialTheme.colorScheme.errorContainer,
                contentColor = MaterialTheme.colorScheme.error,
            ) {
                Icon(Icons.Filled.Delete, "حذف")
            }
        }
    }
}

/**
 * Validates the form, builds a Loan, and either updates it or adds it with a newly generated
 * installment list. onDone runs only after the returned job completes, and never runs when
 * validation fails.
 */
private fun onSaveClick(
    onDone: () -> Unit,
    addLoanVM: AddLoanPageVM,
) {
    // Edit mode skips the installment count and amount checks, because those fields are hidden and
    // no installments are rebuilt.
    val isEditing = addLoanVM.editLoan.value != null
    // Collects the name of each missing field, followed by the separator, in the order the checks
    // run.
    var checkVarMsg = ""
    if (addLoanVM.type.value.isEmpty())
        checkVarMsg += "نوع وام، "
    if (addLoanVM.calcAsTrans.value && addLoanVM.reciveAmount.value.isEmpty())
        checkVarMsg += "مبلغ وام، "
    // The count must parse as an Int. For example, "abc" or "" fails, while "0" or "-2" passes.
    if (!isEditing && addLoanVM.installmentCount.value.toIntOrNull() == null)
        checkVarMsg += "تعداد اقساط، "
    if (!isEditing && addLoanVM.installmentAmount.value.isEmpty())
        checkVarMsg += "مبلغ اقساط، "
    // The day count is required only while the custom period is selected. Any non-empty text
    // passes here.
    if (addLoanVM.installmentPeriodType.value == "custom" && addLoanVM.installmentPeriodDays.value.isEmpty())
        checkVarMsg += "دوره اقساط، "
    // Every lender type must leave a non-empty lender, including the customer type. Selecting a
    // person sets lender to that person's id.
    if (addLoanVM.lender.value.isEmpty())
        checkVarMsg += "وام دهنده، "
    // For example, if the type and the lender are missing, the text "نوع وام، وام دهنده، " becomes
    // "نوع وام، وام دهنده" with the request sentence added.
    if (checkVarMsg.isNotEmpty()) {
        // drop the separator after the last missing field
        checkVarMsg =
            checkVarMsg.removeSuffix("، ") + " را وارد نمایید."
        // Shows the message and returns early, so nothing is saved and onDone is not called.
        addLoanVM.showSnack(checkVarMsg)
        return
    }

    // Reusing the edited loan's id lets updateLoan target the existing record. A new loan gets a
    // null id.
    val loanId = if (isEditing) addLoanVM.editLoan.value?.loan?.id else null
    // The card and category ids come from the view model only when calcAsTrans is on and a value
    // has been chosen. Otherwise the Loan.NO_CALC_TRNAS id and Category.NOCATID are used.
    val loan = Loan(
        id = loanId,
        type = addLoanVM.type.value,
        receive_date = addLoanVM.reciveDate.value,
        lender_type = addLoanVM.lenderType.value,
        lender = addLoanVM.lender.value,
        card_id = if (addLoanVM.calcAsTrans.value && addLoanVM.card.value != null) addLoanVM.card.value!!.id.toInt() else Loan.NO_CALC_TRNAS.id,
        desc = addLoanVM.desc.value,
        installment_amount = if (addLoanVM.calcAsTrans.value) {
            // The installment_amount field receives the received loan amount when calcAsTrans is
            // on, and the string "0" otherwise.
            addLoanVM.reciveAmount.value
        } else {
            "0"
        },
        category_id = if (addLoanVM.calcAsTrans.value && addLoanVM.category.value != null) addLoanVM.category.value!!.id.toInt() else ir.pelrotro.wave.AccountingPart.obj_adapter.Category.NOCATID
    )

    // Editing updates only the loan row. The installment fields are not read and no installments
    // are created.
    if (isEditing) {
        addLoanVM.updateLoan(loan).invokeOnCompletion {
            onDone()
        }
    } else {
        // Starts from the current instant, then overwrites year, month and day with the first
        // payment date. The time-of-day fields keep their current values.
        val maturityDate: Calendar = Calendar.getInstance()

        // Expects firstPayDate as three numeric parts separated by "-", in year-month-day order.
        val fpd = addLoanVM.firstPayDate.value.split("-")

        // The middle part is stored as-is into Calendar's MONTH field. The loop below reads MONTH
        // back with no offset, so the first date string repeats the month as entered.
        maturityDate.set(
            fpd[0].toInt(),
            fpd[1].toInt(),
            fpd[2].toInt(),
        )

        // The loop counter n starts at 1 and is passed into each Installment in order.
        val installments = ArrayList<Installment>()
        // installmentCount was checked to be a whole number before this point. A value of zero or
        // less makes the range empty, and the loan is saved with no installments.
        for (n in 1..addLoanVM.installmentCount.value.toInt()) {
            // The date is read before the calendar advances, so installment 1 falls on the first
            // payment date itself.
            val year = maturityDate.get(Calendar.YEAR)
            val month = maturityDate.get(Calendar.MONTH)
            val day = maturityDate.get(Calendar.DAY_OF_MONTH)

            // Month and day are padded to two digits. For example, year 2024, month 3, day 7 gives
            // "2024-03-07".
            val mm = if (month > 9) month.toString() else "0$month"
            val dd = if (day > 9) day.toString() else "0$day"
            val date = "$year-$mm-$dd"

            // This mutates maturityDate in place, moving it to the date the next iteration will
            // record.
            calcNextInstallmentDate(
                addLoanVM.installmentPeriodType.value,
                maturityDate,
                addLoanVM.installmentPeriodDays.value.toIntOrNull()
            )

            // Every installment gets the same amount text. Differing amounts have to be edited
            // after the loan is saved.
            val insAmount =
                addLoanVM.installmentAmount.value
            installments.add(
                Installment(
                    null,
                    n,
                    null,
                    date,
                    insAmount,
                    0,
                    loan_id = -1L,
                )
            )
        }

        // The loan and its installment list are passed together in one addLoan call.
        addLoanVM.addLoan(loan, installments).invokeOnCompletion {
            onDone()
        }
    }
}

/**
 * Moves maturityDate forward by one period, in place. "monthly" steps one Jalali month length,
 * "weekly" steps seven days, and any other value steps customTypeDays days.
 */
private fun calcNextInstallmentDate(priodType: String, maturityDate: Calendar, customTypeDays: Int?) {
    when (priodType) {
        "monthly" -> { // هر ماه
            // Calendar.MONTH is zero-based, so 1 is added before converting the current date with
            // gregorianToJalali.
            val shamsi =
                gregorianToJalali(
                    maturityDate.get(Calendar.YEAR),
                    maturityDate.get(Calendar.MONTH) + 1,
                    maturityDate.get(Calendar.DAY_OF_MONTH)
                )
            // The step is the day count Extra.getMonthDays returns for the converted month,
            // shamsi[1], with the flag from Extra.kabiseShamsi for the converted year, shamsi[0].
            // Adding it as days follows that month's length instead of a Gregorian month step.
            val monthDays =
                Extra.getMonthDays(shamsi[1], Extra.kabiseShamsi(shamsi[0]))
            maturityDate.add(
                Calendar.DAY_OF_YEAR,
                monthDays
            )
        }

        "weekly" -> { // هر هفته
            // Adding 1 to WEEK_OF_MONTH with Calendar.add moves the date forward by seven days and
            // rolls into the next month or year as needed.
            maturityDate.add(
                Calendar.WEEK_OF_MONTH,
                1
            )
        }

        else -> {
            // A null day count, meaning text toIntOrNull could not parse, adds zero days, so the
            // date stays the same for the next installment.
            maturityDate.add(
                Calendar.DAY_OF_MONTH,
                customTypeDays ?: 0
            )
        }
    }
}
