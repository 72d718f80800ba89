/*
 * Edit screen for a single installment, backed by one EditInstallmentPageVM that holds every form
 * value as observable state. EditInstallment loads the installment into the view model when the id
 * changes and, when an SMS id is given, pre-fills the form from it once. Content and Dates read
 * and write that same view model state. The save button runs onSaveClick, which checks the
 * required fields, copies the form values onto the loaded installment object and pops the back
 * stack after the update job finishes. Content and Dates obtain the view model through
 * hiltViewModel() at the same owner, so they share state only while EditInstallment also uses its
 * default.
 */
package ir.pelrotro.wave.compose.page.loan

import android.widget.Toast

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.compose.component.core.BottomCardForNavController
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.WaveAnimatedContent
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveTextField

@Composable
fun EditInstallment(navController: NavController,
                    installmentId:Long,
                    smsId:Long?=null,
                    addSmsTxtTodesc:Boolean=false,
                    pageVM: EditInstallmentPageVM = hiltViewModel()) {
    val ctx = LocalContext.current
    // The load is skipped when the requested id matches the one already loaded, so recomposition
    // or returning to the screen keeps unsaved edits. The -1L fallback makes the first run always
    // load unless the id itself is -1.
    LaunchedEffect(installmentId) {
        if (installmentId != (pageVM.editInstallment.value?.installment?.id ?: -1L)) {
            pageVM.setInstallment(installmentId)
        }
    }
    if (smsId != null) {
        // rememberSaveable keeps this flag across configuration changes, so the SMS pre-fill runs
        // only once. Without it, LaunchedEffect(Unit) would run again on re-entry and overwrite
        // what the user has typed.
        val smsInited = rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if (!smsInited.value) {
                smsInited.value = true
                // The last argument is true only when the stored money unit setting equals
                // KEYS.MONEY_UNIT_TOMAN.
                pageVM.fromSms(smsId, addSmsTxtTodesc, Setting(ctx).getMoneyUnit()==KEYS.MONEY_UNIT_TOMAN)
            }
        }
    }
    // The trailing Unit discards the Boolean returned by popBackStack, which gives the lambda the
    // ()->Unit type that onClose and onSaveClick expect.
    val onClose = { navController.popBackStack(); Unit }
    BottomCardForNavController(
        floatingActionButtonCompose = {
            FloatingActionButton(onClick = {
                onSaveClick(pageVM, onClose) { txt ->
                    Toast.makeText(ctx, txt, Toast.LENGTH_SHORT).show()
                }
            }) {

            }
        },
        onClose = onClose
    ){
        Content(navController)
    }
}

@Composable
private fun Content(navController:NavController,pageVM: EditInstallmentPageVM = hiltViewModel()) {
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .padding(12.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        WaveCard { Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The raw text is stored in pageVM.amount, and onSaveClick treats an empty string as a
            // missing amount.
            WavePriceTextField(
                value = pageVM.amount.value,
                onValueChange = { pageVM.amount.value = it },
                modifier = Modifier.weight(1f),
                leadingIcon = {},
                label = "مبلغ",
                navController = navController
            )
        }
        }
        WaveCard { Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start) {
                // Unchecking this box hides the second checkbox but does not reset calcAsTrans.
                // onSaveClick ANDs the two flags, so a hidden stale true is never saved.
                WaveCheckbox(modifier = Modifier.weight(1f), label = "پرداخت شد", checked = pageVM.paystatus.value, onCheckedChange = { pageVM.paystatus.value = it })
                AnimatedVisibility(modifier= Modifier.weight(1f),visible = pageVM.paystatus.value) {
                    WaveCheckbox(
                        modifier = Modifier.weight(1f),
                        label = "محاسبه به عنوان هزینه",
                        checked = pageVM.calcAsTrans.value,
                        onCheckedChange = { pageVM.calcAsTrans.value = it })
                }
            }
        }
            // The card and category pickers appear only when both flags are true, the same
            // condition under which onSaveClick stores calculateAstrans as 1.
            AnimatedVisibility(visible = pageVM.calcAsTrans.value && pageVM.paystatus.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(7.dp)
                ) {
                    // collectAsState recomposes this block whenever cardList emits a new list.
                    val cards = pageVM.cardList.collectAsState()
                    CardsDropdownMenu(
                        cards = cards.value,
                        selected = pageVM.card.value,
                        setSelectedCard = { pageVM.card.value = it },
                        navController = navController
                    )
                    // Unlike the other fields, the category is changed through setCategory instead
                    // of a direct state assignment.
                    CategorySelector(
                        selectedCategory = pageVM.category.value,
                        category_adapterType_this_part = 22,
                        setCategory = { cat -> pageVM.setCategory(cat) }
                    )
                }
            }
        }

    WaveCard { Dates() }
    WaveCard {
        WaveTextField(modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp)
            .height(110.dp),
            label = "توضیحات",
            leadingIcon = {},
            value = pageVM.desc.value,
            onValueChange = { pageVM.desc.value = it },
        )
    }
    }
}

@Composable
private fun Dates(editInstallmentPageVM:EditInstallmentPageVM= hiltViewModel()) {
    // isPaid is the target state that WaveAnimatedContent hands to the lambda, so toggling the
    // paid checkbox animates between the one-picker and two-picker rows.
    WaveAnimatedContent(editInstallmentPageVM.paystatus.value) { isPaid ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(7.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            DatePickerButton("تاریخ سررسید",
                editInstallmentPageVM.maturityDate.value,
                modifier = Modifier.weight(1f)
            ) { editInstallmentPageVM.maturityDate.value = it }
            // the pay date is only asked for once the installment is marked as paid
            if (isPaid) {
                DatePickerButton("تاریخ پرداخت",
                    editInstallmentPageVM.payDate.value,
                    modifier = Modifier.weight(1f)
                ) { editInstallmentPageVM.payDate.value = it }
            }
        }
    }
}

/**
 * All missing fields are collected into one string before anything is reported. For example, an
 * empty amount together with a paid status and no pay date gives a single message naming both
 * fields.
 */
private fun onSaveClick(pageVM: EditInstallmentPageVM, onDone:()->Unit, onError:(txt:String)->Unit) {
    var errs=""
    if (pageVM.amount.value.isEmpty()){
        errs+="مبلغ، "
    }
    if(pageVM.paystatus.value ) {
        // A pay date is required only for paid installments, and both null and blank count as
        // missing.
        if( pageVM.payDate.value.isNullOrBlank() ){
            errs+="تاریخ پرداخت "
        }
    }
    if (errs.isNotEmpty()){
        onError(errs.replace(",$","")+" را مشخص نمایید.")//todo create dialog
    }else {
        // When no installment has been loaded yet, the function returns silently, so onDone is not
        // called and the screen stays open.
        val installment=pageVM.editInstallment.value?.installment?:return
            installment.amount =pageVM.amount.value
            installment.paystatus=if (pageVM.paystatus.value) 1 else 0
            // Paid with the expense box checked gives 1. Unpaid with the box still checked from
            // earlier gives 0.
            installment.calculateAstrans =(if (pageVM.paystatus.value && pageVM.calcAsTrans.value) 1 else 0)
            // -1 is stored when no card is selected.
            installment.payedCard_id =pageVM.card.value?.id?.toInt() ?: -1

            // Category.NOCATID is stored when no category is selected.
            installment.catID =pageVM.category.value?.id?.toInt() ?: ir.pelrotro.wave.AccountingPart.obj_adapter.Category.NOCATID
            installment.desc=pageVM.desc.value
            // Saving an unpaid installment clears any previously entered pay date.
            installment.payDate =if (pageVM.paystatus.value ) pageVM.payDate.value else null
            installment.maturityDate =pageVM.maturityDate.value
        // invokeOnCompletion runs onDone once the returned job finishes, whether it completes
        // normally, fails or is cancelled, so the screen closes in every one of those cases.
        pageVM.updateInstallment(installment).invokeOnCompletion {
            onDone()
        }

    }
}
