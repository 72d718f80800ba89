/*
 * Builds the Compose screen for adding a new card or editing an existing one, depending on whether
 * an edit id is passed. AddCardPage sets up the scaffold, a top bar with a form-completion
 * progress bar, the save button and the help dialog; Content holds the form fields, and
 * CardPreview draws a live preview of the card above them. By default each composable gets
 * AddCardPageVM through hiltViewModel(), which returns the instance scoped to the current
 * ViewModelStoreOwner, so they all share one VM and collect its uiState. Each field edit calls a
 * VM update method, and the new state flows back through uiState to the fields, the preview and
 * the progress bar. Saving is handed to the VM together with a callback that pops the back stack.
 */
package ir.pelrotro.wave.compose.screen.common.cardsScreen

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import io.sentry.compose.SentryModifier.sentryTag
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BanksDropdownMenu
import ir.pelrotro.wave.compose.component.core.CardIcon
import ir.pelrotro.wave.compose.component.core.HelpDialog
import ir.pelrotro.wave.compose.component.core.SimpleTopBar
import ir.pelrotro.wave.compose.component.core.WaveCard
import ir.pelrotro.wave.compose.component.core.WavePriceTextField
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.component.core.dialog.Docs
import ir.pelrotro.wave.compose.util.cardNumberFormatter
import kotlin.text.isBlank
import kotlin.text.take
import kotlin.text.trim

/**
 * Strict lower bound used by chkProgress on the trimmed card number: it must be longer than 8
 * characters, so 9 or more, to earn the 30-point share.
 */
private const val MinCardNameLentgh = 8

@Composable
fun AddCardPage(
    navController: NavController,
    editCardId: Long? = null,
    pageVM: AddCardPageVM = hiltViewModel(),
) {
    val context = LocalContext.current
    // Collecting uiState here makes this composable recompose on every state change, which is what
    // keeps the title, the help dialog and the progress value current.
    val uiState by pageVM.uiState.collectAsState()

    // A null id means a new card; any other value makes the screen load that card for editing.
    if (editCardId == null) {
        // new card
        val otherTitle = context.getString(R.string.other)
        // The flag lives in rememberSaveable so it survives configuration changes;
        // LaunchedEffect(Unit) runs again whenever the composable re-enters composition, and
        // without the flag the bank name would be reset each time.
        var bankInited by rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if (bankInited) return@LaunchedEffect
            bankInited = true
            // Seeds the bank with the localized "other" title; typing a card number later replaces
            // it with the bank detected from that number.
            pageVM.updateBankName(otherTitle)
        }
    } else {
        // edit current card
        var inited by rememberSaveable { mutableStateOf(false) }

        // Guarded by the same kind of saveable flag as the new-card branch, so the VM is asked to
        // load the card only once and does not overwrite fields the user has already edited.
        LaunchedEffect(Unit) {
            if (inited) return@LaunchedEffect

            inited = true

            pageVM.setNote(editCardId)
            // The Long id is converted with toInt() because isActiveCart takes an Int.
            pageVM.isActiveCart(context, editCardId.toInt())
        }
    }
    // progressState is overwritten on every recomposition with the value from chkProgress, so the
    // remembered initial 0f only matters before the first pass.
    var progressState by remember { mutableFloatStateOf(0f) }

    progressState = chkProgress()
    // Eases the bar between scores instead of jumping, for example from 0.45 to 0.75 once the card
    // number passes the length threshold.
    val animatedProgress by animateFloatAsState(
        targetValue = progressState,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
    )
    Scaffold(
        modifier = Modifier.sentryTag("AddCardPage"),
        topBar = {

            Column {
                // The title switches on uiState.editCard, not on editCardId, so the screen reads
                // as "add" until the VM has actually loaded the card being edited.
                SimpleTopBar(
                    title = if (uiState.editCard == null) stringResource(R.string.add_account) else stringResource(
                        R.string.edit_account
                    ),
                    docsUrl = Docs.Urls.AddCard,
                ) {
                    // Trailing lambda is the top bar's back action; it simply leaves the screen.
                    navController.popBackStack()
                }
                // The progress lambda reads the animated value during drawing, so each animation
                // frame updates the bar.
                LinearProgressIndicator(
                    progress = { animatedProgress },
                    modifier = Modifier.sentryTag("AddCardPage")
                        .semantics(mergeDescendants = true) { }
                        .fillMaxWidth(),
                )

            }
        },
        snackbarHost = { SnackbarHost(hostState = pageVM.snackbarHostState, modifier = Modifier.sentryTag("AddCardPage")) },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    pageVM.onSave { navController.popBackStack() }
                },
                content = AddCardPageLambdas.doneIconLambda,
            )
        },

        content = { paddingValues: PaddingValues ->
            Content(paddingValues, navController)
        },
    )
    // The dialog is driven only by VM state: the info button in Content sets the flag to true, and
    // closing the dialog sets it back to false.
    if (uiState.showHelpDialog) {
        HelpDialog(
            text = stringResource(R.string.hlp_dastechk),
            onCloseClick = {
                pageVM.updateShowHelpDialog(false)
            },
        )
    }
}

@Composable
private fun Content(
    values: PaddingValues,
    controller: NavController,
    vm: AddCardPageVM = hiltViewModel(),
) {
    val context: Context = LocalContext.current
    val uiState by vm.uiState.collectAsState()

    Box(
        modifier = Modifier.sentryTag("Content")
            .fillMaxSize()
            .padding(values),
        contentAlignment = Alignment.TopCenter,
    )
    {
        // widthIn caps the form at 800 dp on wide screens while the surrounding Box keeps it
        // centered horizontally; the column scrolls because the preview and both cards can be
        // taller than the screen.
        Column(
            modifier = Modifier.sentryTag("Content")
                .verticalScroll(rememberScrollState())
                .widthIn(max = 800.dp)
                .padding(bottom = 45.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The VM is passed explicitly here, so the preview reads the same instance as the
            // form.
            CardPreview(vm)
            WaveCard(
                modifier = Modifier.sentryTag("Content")
                    .padding(12.dp),
            ) {
                Column(
                    modifier = Modifier.sentryTag("Content")
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
                ) {

                    WaveTextField(
                        value = uiState.name,
                        onValueChange = { vm.updateName(it) },
                        modifier = Modifier.sentryTag("Content")
                            .fillMaxWidth(),
                        label = { Text(stringResource(R.string.card_name)) },
                        placeholder = stringResource(R.string.company_expense_card),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next,
                        ),
                        singleLine = true,
                    )


                    // Each keystroke stores the number and then sets the bank derived from it by
                    // Extra.getBankNameFromCardNumber, so a manual choice made in the dropdown is
                    // replaced the next time the number is edited.
                    WaveTextField(
                        value = uiState.cardNumber,
                        onValueChange = {
                            vm.updateCardNumber(it)
                            vm.updateBankName(Extra.getBankNameFromCardNumber(it))
                        },
                        modifier = Modifier.sentryTag("Content")
                            .fillMaxWidth(),
                        label = { Text(stringResource(R.string.card_number)) },
                        placeholder = stringResource(R.string.card_number),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next,
                        ),
                        singleLine = true,
                    )

                    BanksDropdownMenu(
                        bankName = uiState.bankName,
                        onChanged = { vm.updateBankName(it) },
                    )

                    // accountNumber is nullable in the state, so null is shown as an empty field.
                    WaveTextField(
                        value = uiState.accountNumber ?: "",
                        onValueChange = { vm.updateAccountNumber(it) },
                        modifier = Modifier.sentryTag("Content")
                            .fillMaxWidth(),
                        label = { Text(stringResource(R.string.account_number)) },
                        placeholder = stringResource(R.string.account_number),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next,
                        ),
                        singleLine = true,
                    )


                }
            }
            WaveCard(
                modifier = Modifier.sentryTag("Content")
                    .padding(12.dp),
            ) {
                Column(
                    modifier = Modifier.sentryTag("Content")
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.sentryTag("Content")
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(
                            checked = uiState.haveDasteChk,
                            onCheckedChange = { vm.updateHaveDasteChk(it) },
                            modifier = Modifier.sentryTag("Content"),
                        )

                        Text(
                            text = stringResource(R.string.has_cheque_book),
                            modifier = Modifier.sentryTag("Content")
                                .weight(1f),
                        )

                        IconButton(
                            onClick = {
                                vm.updateShowHelpDialog(true)
                            },
                            modifier = Modifier.sentryTag("Content"),
                        ) {
                            Icon(Icons.Outlined.Info, null)
                        }
                    }

                    Row(
                        modifier = Modifier.sentryTag("Content")
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // After the visibility flag is stored, setCartDisable is called with the
                        // id of the card being edited, or with null when a new card is being
                        // added.
                        Checkbox(
                            checked = uiState.isVisibility,
                            onCheckedChange = {
                                vm.updateIsVisibility(it)
                                vm.setCartDisable(context, uiState.editCard?.id?.toInt())
                            },
                            modifier = Modifier.sentryTag("Content"),
                        )

                        Text(
                            text = stringResource(R.string.show_on_personal_page),
                            modifier = Modifier.sentryTag("Content")
                                .weight(1f),

                            )
                    }


                    // The first-charge value counts toward progress (15 points) whenever it is not
                    // blank.
                    WavePriceTextField(
                        value = uiState.firstCharge,
                        onValueChange = { vm.updateFirstCharge(it) },
                        modifier = Modifier.sentryTag("Content")
                            .fillMaxWidth(),
                        singleLine = true,
                        label = { Text(stringResource(R.string.initial_balance)) },
                        placeholder = stringResource(R.string.initial_balance),
                        navController = controller,
                    )

                    // take(24) drops anything past 24 characters, so pasting 26 digits keeps only
                    // the first 24, and the label shows the current length, for example "(24)".
                    WaveTextField(
                        value = uiState.shaba ?: "",
                        onValueChange = { vm.updateShaba(it.take(24)) },
                        modifier = Modifier.sentryTag("Content")
                            .fillMaxWidth(),
                        // shows the IBAN title with the number of digits typed so far
                        label = {
                            Text(
                                stringResource(R.string.iban_number) + ":(" + (uiState.shaba?.length ?: 0) + ")",
                                modifier = Modifier.sentryTag("Content"),
                            )
                        },
                        placeholder = stringResource(R.string.without_ir),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done,
                        ),
                        singleLine = true,
                    )

                    Text(
                        stringResource(R.string.iban_optional_message),
                        modifier = Modifier.sentryTag("Content"),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
    }
}

@Composable
private fun CardPreview(
    vm: AddCardPageVM = hiltViewModel(),
) {
    val uiState by vm.uiState.collectAsState()

    Box(
        modifier = Modifier.sentryTag("CardPreview")
            .background(
                MaterialTheme.colorScheme.primary,
                shape = RoundedCornerShape(
                    bottomStart = 20.dp,
                    bottomEnd = 20.dp,
                    topStart = 0.dp,
                    topEnd = 0.dp,
                ),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.sentryTag("CardPreview")
                .padding(25.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Falls back to the "card name" label when the name is null, empty or whitespace, so
            // the preview never shows an empty line.
            Text(
                text = if (uiState.name.isNullOrBlank()) stringResource(R.string.card_name) else uiState.name,
                modifier = Modifier.sentryTag("CardPreview"),
                color = MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight.W600,
                maxLines = 1,
            )
            // The raw card number from the state is passed straight to the shared formatter; the
            // preview therefore updates as each digit is typed.
            Text(
                text = cardNumberFormatter(uiState.cardNumber, true),
                modifier = Modifier.sentryTag("CardPreview"),
                color = MaterialTheme.colorScheme.onPrimary,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.sentryTag("CardPreview").height(25.dp))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // When the account number is null or blank, a fixed placeholder string of sixteen
                // characters is shown so the row keeps its shape.
                Text(
                    uiState.accountNumber.orEmpty()
                        .ifBlank { "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022" },
                    modifier = Modifier.sentryTag("CardPreview"),
                    color = MaterialTheme.colorScheme.onPrimary,
                    maxLines = 1,
                )
                // The weighted spacer pushes the bank icon to the far end of the row, opposite the
                // account number.
                Spacer(modifier = Modifier.sentryTag("CardPreview").weight(1f))
                // Keyed on the bank name, so detecting a different bank from the card number
                // animates the icon change instead of swapping it instantly.
                AnimatedContent(
                    targetState = uiState.bankName,
                    modifier = Modifier.sentryTag("CardPreview")
                ) {
                    CardIcon(
                        bankName = uiState.bankName,
                        modifier = Modifier.sentryTag("CardPreview"),
                        tint = MaterialTheme.colorScheme.onPrimary,
                    )
                }
            }
        }
    }
}

/**
 * Scores how complete the form is as a fraction from 0 to 1. The weights add up to 100: card
 * number longer than the threshold 30, non-blank name 30, non-blank first charge 15, non-blank
 * card number 15, non-blank shaba 10. For example, a name plus a 16-digit number gives 30 + 30 +
 * 15 = 75, which returns 0.75; a name plus a 5-digit number gives only 30 + 15 = 45, or 0.45.
 */
@Composable
private fun chkProgress(vm: AddCardPageVM = hiltViewModel()): Float {
    val value = vm.uiState.collectAsState()

    var sum = 0

    // The card number is trimmed before measuring, so surrounding spaces do not count toward the
    // 8-character threshold.
    sum += if ((value.value.cardNumber?.trim()?.length ?: 0) > MinCardNameLentgh) 30 else 0
    sum += if (value.value.name.isNotBlank()) 30 else 0
    sum += if (value.value.firstCharge.isNotBlank()) 15 else 0
    // The card number is scored twice: 15 as soon as it is not blank, and a further 30 once it
    // passes the length threshold, so it alone can contribute 45 of the 100 points.
    sum += if (value.value.cardNumber.isNotBlank()) 15 else 0
    // A null shaba is treated as blank and adds nothing.
    sum += if (value.value.shaba.isNullOrBlank().not()) 10 else 0

    // Dividing by 100f turns the integer score into the 0 to 1 range the progress indicator
    // expects, for example 100 becomes 1.0 when every field is filled.
    return sum.div(100f)
}
