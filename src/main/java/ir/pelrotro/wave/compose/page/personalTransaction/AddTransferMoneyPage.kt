/*
 * Builds a Compose screen for recording a money transfer between two cards, with its amount, fee,
 * category, source and destination cards, date and time, and description. AddTransferMoneyPage
 * wraps everything in a Scaffold. The top bar pops the back stack, the bottom bar's button calls
 * save on the view model, and the body is Content. Every composable here gets TransferMoneyPageVM
 * from a hiltViewModel() default, which resolves to one instance under the same
 * ViewModelStoreOwner, so edits made in Content are what save later sees. When an SMS id is
 * passed, the view model is filled from that SMS once, before the user edits.
 */
package ir.pelrotro.wave.compose.page.personalTransaction

import androidx.compose.foundation.background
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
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
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.ClockPickerButton
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.common.Card
import ir.pelrotro.wave.compose.model.common.Category
import ir.pelrotro.wave.compose.theme.mowjBg

@Composable
fun AddTransferMoneyPage(navController: NavController, smsId:Long? = null , addSmsTxtTodesc:Boolean = false
                             ,pageVM: TransferMoneyPageVM = hiltViewModel()) {
    val context = LocalContext.current
    // Prefilling happens only when the caller supplies an SMS id; without one the form starts from
    // whatever the view model already holds.
    smsId?.let {
        // The flag is kept with rememberSaveable so it survives configuration changes and state
        // restoration. LaunchedEffect(Unit) alone would run again after recreation and overwrite
        // the user's edits with the SMS data.
        val inited = rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if(!inited.value) {
                inited.value = true
                // The last argument is true only when the saved money unit setting equals
                // KEYS.MONEY_UNIT_TOMAN.
                pageVM.fromSms(it,addSmsTxtTodesc,Setting(context).moneyUnit == KEYS.MONEY_UNIT_TOMAN)
            }
        }
    }


    Scaffold(
        topBar = {
            SimpleTopBar(
                title = "انتقال وجه"
            ) { navController.popBackStack() }
        },
        bottomBar = {
            TransBottomBar(navController)
        },
        snackbarHost = {
            SnackbarHost(pageVM.snackbarHostState)
        }
    ) {
        // The Scaffold's inner padding is applied here so the scrolling content is not drawn under
        // the top or bottom bar.
        Box(
            modifier = Modifier
                .padding(it)
                .background(MaterialTheme.mowjBg()),
            contentAlignment = Alignment.TopStart
        ) {
            Content(navController)
        }
    }
}

@Composable
private fun Content(controller: NavController,vm: TransferMoneyPageVM = hiltViewModel()) {
    val context = LocalContext.current
    // The unit text is read once per composition and used both as the suffix of the two price
    // fields and inside the generated description.
    val moneyUnit = Setting(context).moneyUnitText
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // قسمت قیمت
        WaveCard {
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {

                Text("مبلغ انتقال:")
                // The price and fee fields read view model state through casts, so those fields
                // must hold a non-null String or composition throws.
                WavePriceTextField(vm.price.value as String, { vm.price.value = it },Modifier.fillMaxWidth(),label = "مبلغ" , suffix = { Text(moneyUnit) }
                    , singleLine = true, controller = controller)
                WavePriceTextField(vm.wage.value as String, { vm.wage.value = it },Modifier.fillMaxWidth()
                    ,label = "کارمزد" ,
                    suffix = { Text(moneyUnit) }, singleLine = true, controller = controller)

            }
        }
        // قسمت کارت
        WaveCard{
            Column(
                modifier = Modifier.padding(12.dp), // Add padding to the entire Column
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ){
                Text("دسته بندی:")
                CategorySelector(
                    null,
                    vm.category.value as Category,
                    intype = 21,
                    controller=controller,
                    onChange = { vm.category.value = it }
                )
                Text("از حساب:")
                // Both card menus collect the same cardList flow, so a change to the list
                // recomposes the source and destination selectors together.
                CardsDropdownMenu(null, vm.fromCard.value as Card?,vm.cardList.collectAsState().value as List<Card>?, controller = controller, onValueChange = { vm.fromCard.value = it })

                Text("به حساب:")
                CardsDropdownMenu(null, vm.toCard.value as Card?,vm.cardList.collectAsState().value as List<Card>?, controller = controller, onValueChange = { vm.toCard.value = it })
            }
        }
        // قسمت تاریخ و ساعت
        WaveCard {
            Column(
                modifier = Modifier.padding(12.dp), // Add padding to the entire Column
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text("تاریخ و ساعت:")
                ClockDate(
                    date = vm.date.value as String,
                    time = vm.time.value as String,
                    onDateChange = { vm.date.value = it },
                    onTimeChange = { vm.time.value = it },
                )
            }
        }

        // قسمت توضیح
        WaveCard {
            WaveCheckbox(
                label = "ثبت خودکار توضیحات",
                checked = vm.autoDesc.value as Boolean,
                onCheckedChange = { vm.autoDesc.value = it }

            )
            // While auto description is on, the text is rebuilt and written to vm.desc on every
            // recomposition, so it tracks the price and cards. For example, with price "250000",
            // source bank A with number 1234, and a destination card whose number is "*NOCARD*",
            // the text ends in "از حساب A 1234 به حساب B " with no number for the destination.
            if (vm.autoDesc.value as Boolean) {
                var cardnumberOrg = (vm.fromCard.value as Card?)?.card_number
                // The "*NOCARD*" marker is swapped for an empty string, so only the bank name
                // appears for such an account.
                if(cardnumberOrg == "*NOCARD*") {
                    cardnumberOrg = ""
                }
                val cardOrg = "${(vm.fromCard.value as Card?)?.bankName} $cardnumberOrg"
                var cardnumberDest = (vm.toCard.value as Card?)?.card_number
                if(cardnumberDest == "*NOCARD*") {
                    cardnumberDest = ""
                }
                val cardDest = "${(vm.toCard.value as Card?)?.bankName} $cardnumberDest"
                vm.desc.value = "انتقال ${vm.price.value as String} $moneyUnit از حساب $cardOrg به حساب $cardDest"
            }
            // The field is disabled while auto description is on. Typed text would otherwise be
            // overwritten by the generated text on the next recomposition.
            WaveTextField(value = vm.desc.value as String
                , onValueChange = { vm.desc.value = it }
                , enabled = !(vm.autoDesc.value as Boolean) , label = "توضیحات" , labelIcon = { Icon(Icons.Default.Edit, contentDescription = null) }
                , modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp)
            )
        }
        // The 300dp spacer adds scrollable room below the last card, so the description field can
        // be scrolled well above the bottom of the viewport.
        Spacer(modifier = Modifier.height(300.dp))
    }
}


/**
 * Holds no state of its own: it shows the date and time strings it is given and passes each
 * picker's new value back through the matching callback.
 */
@Composable
private fun ClockDate(
    date: String,
    time: String,
    onDateChange: (String) -> Unit,
    onTimeChange: (String) -> Unit,
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(7.dp), horizontalArrangement = Arrangement.spacedBy(12.dp),verticalAlignment = Alignment.Top) {

        // The date and time buttons each take weight 1f, so they split the row's width equally.
        DatePickerButton("تاریخ تراکنش",date,modifier = Modifier.weight(1f),onDateChange = onDateChange)
        Spacer(modifier = Modifier.height(8.dp))

        ClockPickerButton(Modifier.weight(1f), "ساعت تراکنش",time,onTimeChange = onTimeChange)
    }
}

/**
 * Resolves the same view model as the page through hiltViewModel(), so the save triggered here
 * acts on the values entered in Content.
 */
@Composable
private fun TransBottomBar(navController: NavController, vm: TransferMoneyPageVM = hiltViewModel()) {
    BottomAppBar(
        actions = {},
        floatingActionButton = {
            FloatingActionButton(
                onClick = { vm.save(navController) },
                containerColor = BottomAppBarDefaults.bottomAppBarFabColor,
                elevation = FloatingActionButtonDefaults.bottomAppBarFabElevation()
            ) {
                Icon(Icons.Default.Check, contentDescription = null)
            }
        }

    )
}
