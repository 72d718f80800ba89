/*
 * A Compose form for recording a money transfer between two of the user's cards, covering amount,
 * wage, category, source and destination card, date, time and description. AddTransferMoneyPage,
 * Content and TransBottomBar each get AddTransferMoneyPageVM through hiltViewModel(); inside one
 * navigation entry this gives them the same instance, so they share state. Inputs call the view
 * model's update methods, and the new uiState comes back through collectAsState and redraws the
 * form. When an SMS id is given, the form is filled once from that SMS. The Done button calls save
 * and pops the back stack from save's callback.
 */
package ir.pelrotro.wave.compose.screen.personal.transactionScreen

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
import androidx.compose.material.icons.filled.Done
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Setting
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.CardsDropdownMenu
import ir.pelrotro.wave.compose.component.core.CategorySelector
import ir.pelrotro.wave.compose.component.core.ClockPickerButton
import ir.pelrotro.wave.compose.component.core.DatePickerButton
import ir.pelrotro.wave.compose.component.core.SimpleTopBarNew
import ir.pelrotro.wave.compose.component.core.WaveShadowCard
import ir.pelrotro.wave.compose.component.core.WaveCheckbox
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.theme.mowjBg

/**
 * Entry point for the screen. A null smsId opens an empty form, and a non-null one has the view
 * model fill the form from that SMS.
 */
@Composable
fun AddTransferMoneyPage(
    navController: NavController,
    smsId: Long? = null,
    addSmsTxtTodesc: Boolean = false,
    pageVM: AddTransferMoneyPageVM = hiltViewModel()
) {
    val ctx = LocalContext.current

    // LaunchedEffect(Unit) runs again whenever the screen re-enters composition, for example after
    // rotation. The inited flag is kept by rememberSaveable, so it survives that, and fromSms runs
    // only once. A second run would overwrite anything the user had already edited.
    if (smsId != null) {
        val inited = rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if (!inited.value) {
                inited.value = true
                // The last argument is true only when the stored money unit setting equals
                // KEYS.MONEY_UNIT_TOMAN.
                pageVM.fromSms(
                    smsId,
                    addSmsTxtTodesc,
                    Setting(ctx).getMoneyUnit() == KEYS.MONEY_UNIT_TOMAN
                )
            }
        }
    }


    // The Scaffold's inner padding is applied to the Box so the form does not sit under the top
    // bar or the bottom bar.
    Scaffold(
        topBar = {
            SimpleTopBarNew(stringResource(R.string.fund_transfer),
                onBackClick = {
                    navController.popBackStack()
                })
        },
        snackbarHost = { SnackbarHost(hostState = pageVM.snackbarHostState) },
        bottomBar = {
            TransBottomBar(navController = navController)
        },
        content = {
            Box(
                modifier = Modifier
                    .padding(it)
                    .background(MaterialTheme.mowjBg(new = true))
            ) {
                Content(navController = navController)
            }
        })
}


/**
 * uiState is a snapshot of the view model's state flow, and each emission recomposes this
 * function. unit is the money unit text from Setting, used in the field labels and in the
 * generated description.
 */
@Composable
private fun Content(navController: NavController, screenVM: AddTransferMoneyPageVM = hiltViewModel()) {

    val uiState = screenVM.uiState.collectAsState().value
    val unit = Setting(LocalContext.current).getMoneyUnitText()


    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        WaveShadowCard { // money and wage
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = stringResource(R.string.transfer_amount))

                // Each keystroke goes straight to updatePrice, and the field shows whatever the
                // view model stores back in uiState.price.
                WavePriceTextField(uiState.price,
                    { value -> screenVM.updatePrice(value) },
                    Modifier.fillMaxWidth(),
                    singleLine = true,
                    extraLabel = {
                        Text(text = stringResource(R.string.amount) + " (${unit})")
                    },
                    label = stringResource(R.string.amount),
                    showClearButton = true,
                    navController = navController,)

                WavePriceTextField(uiState.wage,
                    { value -> screenVM.updateWage(value) },
                    Modifier.fillMaxWidth(),
                    singleLine = true,
                    extraLabel = { Text(text = stringResource(R.string.wage) + " (${unit})") },
                    label = stringResource(R.string.wage),
                    showClearButton = true,
                    navController = navController,)

            }

        }
        WaveShadowCard {// category and bank card selecters
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = stringResource(R.string.category) + ":")
                // The selector is given catType 21, and the chosen category is handed to
                // setCategory.
                CategorySelector(
                    category = uiState.category,
                    catType = 21,
                    navController = navController
                ) { value ->
                    screenVM.setCategory(value)
                }

                Text(
                    text = stringResource(R.string.withdraw_account) + ":",
                )

                // Both dropdowns choose from the same uiState.cardList. The withdraw choice goes
                // to updateFromCard, and the deposit choice below goes to updateToCard.
                CardsDropdownMenu(
                    selectedCard = uiState.fromCard, cards = uiState.cardList,
                    navController = navController
                ) { value ->
                    screenVM.updateFromCard(value)
                }

                Text(text = stringResource(R.string.deposit_account) + ":")
                CardsDropdownMenu(
                    selectedCard = uiState.toCard, cards = uiState.cardList,
                    navController = navController
                ) { value ->
                    screenVM.updateToCard(value)
                }

            }
        }
        WaveShadowCard { // date time
            Column(
                modifier = Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = stringResource(R.string.date_and_time))
                ClockDate(date = uiState.date, time = uiState.time, onDateCHange = {
                    screenVM.updateDate(it)
                }, onTimeChange = {
                    screenVM.updateTime(it)
                })

            }
        }
        WaveShadowCard {  // description
            // The new value is the negation of uiState.autoDesc, not the value passed to the
            // callback.
            WaveCheckbox(
                text = stringResource(R.string.auto_fill_description),
                isChecked = uiState.autoDesc,
                onCheckedChange = {
                    screenVM.updateAutoDesc(!uiState.autoDesc)
                }
            )
            // While auto-description is on, the text is rebuilt on every recomposition from the
            // current price, cards and unit. This keeps it current with every edit to those
            // fields. For a card whose card_number is "*NOCARD*", only the bank name and a
            // trailing space are used. So a bank name "B" gives "B ".
            if (uiState.autoDesc) {
                val from =
                    uiState.fromCard?.bankName + " " + if (uiState.fromCard?.card_number == "*NOCARD*") "" else uiState.fromCard?.card_number
                val to =
                    uiState.toCard?.bankName + " " + if (uiState.toCard?.card_number == "*NOCARD*") "" else uiState.toCard?.card_number
                // The pattern is the transfer label, price, unit, withdraw label, source card,
                // deposit label, then destination card, each separated by a space.
                val desc =
                    "${stringResource(R.string.transfer)} ${uiState.price} $unit ${stringResource(R.string.withdraw_account)} $from ${stringResource(
                        R.string.deposit_account
                    )} $to"
                // The generated text is pushed to the view model during composition, not from an
                // event callback. It is therefore written again on each recomposition while the
                // box stays checked.
                screenVM.updateDesc(desc)
            }

            // The field is read-only while auto-description is on, so manual typing cannot compete
            // with the generated text.
            WaveTextField(
                text = uiState.desc,
                onValueChange = { screenVM.updateDesc(it) },
                enabled = !uiState.autoDesc,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp),
                label = stringResource(R.string.description),
                leadingIcon = { Icon(imageVector = Icons.Default.Edit, contentDescription = null) }
            )
        }

        // This adds 300dp of empty scrollable space after the last card, so the description card
        // can be scrolled well above the bottom bar.
        Spacer(modifier = Modifier.height(300.dp))

    }
}

/**
 * Date and time are passed as strings and each picker takes half the row through weight(1f). The
 * misspelled onDateCHange name is part of this function's signature.
 */
@Composable
private fun ClockDate(
    date: String, time: String,

    onDateCHange: (newDateStr: String) -> Unit, onTimeChange: (newTime: String) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A null date from the picker is ignored, so the previous date stays in place. The time
        // callback below is passed through unchanged.
        DatePickerButton(

            title = stringResource(id = R.string.transaction_date),
            date = date, modifier = Modifier.weight(1f),
            onChangedDate = { if (it != null) onDateCHange(it) }

        )

        ClockPickerButton(

            modifier = Modifier.weight(1f),
            title = stringResource(id = R.string.transaction_time),
            time = time,
            onChangedDate = onTimeChange

        )

    }
}

/**
 * The bottom bar has no actions, only the Done button. It gets the same view model instance as the
 * rest of the screen through hiltViewModel().
 */
@Composable
private fun TransBottomBar(
    navController: NavController,
    screenVM: AddTransferMoneyPageVM = hiltViewModel()
) {
    BottomAppBar(
        actions = {
        },
        floatingActionButton = {
            FloatingActionButton(
                containerColor = BottomAppBarDefaults.bottomAppBarFabColor,
                elevation = FloatingActionButtonDefaults.bottomAppBarFabElevation(),
                onClick = {
                    screenVM.save() {
                        // The back-stack pop runs inside the callback given to save, not right
                        // after save is called. So leaving the screen depends on save invoking it.
                        navController.popBackStack()
                    }
                }
            ) {

                Icon(imageVector = Icons.Default.Done, contentDescription = "Done")

            }
        }
    )
}
