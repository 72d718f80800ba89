/*
 * Shows a dialog where the user saves an excluded word tied to one or more banks, and deletes
 * saved words. Four pieces of remembered state work together. bankSelectedList holds the chosen
 * bank chips, banks holds the dropdown options, excludedWordsList holds the saved words read from
 * ExcludedWords, and isDeleteShown with removeWord drives the delete prompt. Picking from the
 * dropdown appends to bankSelectedList, which restarts the effect that rebuilds the options. The
 * Add button checks its input, saves, then calls refreshExcludedWords. Tapping a saved card opens
 * DeleteExcludedWords, whose accept action removes the word and reloads the list.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import android.widget.Toast
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.FilterList
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.component.core.BanksDropdownMenu
import ir.pelrotro.wave.compose.component.core.WaveTextField
import ir.pelrotro.wave.compose.model.common.ExcludedWordsModel
import ir.pelrotro.wave.compose.screen.common.smsScreen.BankSmsScreenVM
import ir.pelrotro.wave.compose.theme.combineColor
import ir.pelrotro.wave.compose.util.ExcludedWords

@Composable
fun AddExcludedWordsDialog(vm: BankSmsScreenVM = hiltViewModel()) {
    val uiState by vm.uiState.collectAsState()
    val context = LocalContext.current
    // Closing only reports false to the view model, so whether the dialog leaves the screen
    // depends on how the caller reads that flag.
    val onDismiss = { vm.updateIsShowAddExcludedWordsDialog(false) }

    // Chips appear in the order they were picked; the all_banks string can be stored here as a
    // marker meaning every bank.
    val bankSelectedList = remember { mutableStateListOf<String>() }
    // Options passed to BanksDropdownMenu; only the selection effect below fills this list.
    val banks = remember { mutableStateListOf<String>() }
    val excludedWords = ExcludedWords(context)
    var word by remember { mutableStateOf("") }
    // In-memory copy of the saved words shown as cards; only refreshExcludedWords fills it, so a
    // save or delete shows up only after it runs.
    val excludedWordsList = remember { mutableStateListOf<ExcludedWordsModel>() }
    // Paired with removeWord: a card tap sets both, and closing the prompt resets only this flag,
    // so removeWord keeps the last tapped entry.
    var isDeleteShown by remember {
        mutableStateOf(false)
    }
    var removeWord by remember {
        mutableStateOf<ExcludedWordsModel?>(null)
    }
    val onCloseDelete = { isDeleteShown = false }

    // Clears the bank selection and reloads the saved words
    fun refreshExcludedWords() {
        // Clearing the chips also changes the key of the selection effect, so after a save the
        // dropdown options are rebuilt with every bank available again.
        bankSelectedList.clear()
        excludedWordsList.clear()
        excludedWordsList.addAll(excludedWords.getAllExcludedWords())
    }

    // A Unit key runs this once when the dialog first enters composition, not on later
    // recompositions.
    LaunchedEffect(key1 = Unit) {
        refreshExcludedWords()
    }

    // This reruns whenever the selected banks change, which covers adding a bank, clearing the
    // selection and removing any chip. It rebuilds the dropdown options from scratch each
    // time.
    LaunchedEffect(key1 = bankSelectedList.toList()) {
        // The key is a toList() copy, so any change in the list's contents gives a key unequal to
        // the previous one and restarts this block; passing the state list itself would keep the
        // same object. Clearing first stops options piling up across runs.
        banks.clear()

        val combinedList = (listOf(context.getString(R.string.all_banks)) + bankSelectedList + uiState.bankNameList).filterNotNull()

        // Banks that appear exactly once, i.e. not yet selected
        val uniqueBanks = combinedList.groupingBy { it }
            .eachCount()
            .filter { it.value == 1 }
            .keys
            .toList()

        // Example: known banks [A, B, C] with chip [A] give combinedList [all, A, A, B, C] and
        // counts all=1, A=2, B=1, C=1, so the options become [all, B, C]. eachCount keeps
        // first-seen order, so the all-banks entry comes first and unselected banks follow the
        // uiState order.
        when {
            // If all-banks was picked, any other chips are dropped so it is the only one. That
            // edit changes the key and runs this block once more; the second run finds the same
            // single chip, so it settles.
            bankSelectedList.contains(context.getString(R.string.all_banks)) -> {
                bankSelectedList.clear()
                bankSelectedList.add(context.getString(R.string.all_banks))
                // The only option is then the selected_all_banks entry, which onChanged ignores,
                // so nothing else can be picked until the chip is removed.
                banks.add(context.getString(R.string.selected_all_banks))
            }

            uniqueBanks.isEmpty() -> {
                banks.add(context.getString(R.string.selected_all_banks))
            }

            else -> {
                banks.addAll(uniqueBanks)
            }
        }
    }

    // confirmButton is empty because saving happens through the Add button inside the content.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.cancel))
            }
        },
        icon = { Icon(Icons.Rounded.FilterList, null) },
        title = { Text(stringResource(R.string.excluded_bank_name)) },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(7.dp)
            ) {
                Text(
                    stringResource(R.string.add_excluded_words_description),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Right
                )

                HorizontalDivider(Modifier.alpha(0.7f))

                // Right-to-left layout applies to the text field, dropdown, chips and Add button
                // only. The saved-word cards below fall outside it and keep the ambient direction.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {

                    WaveTextField(
                        value = word,
                        onValueChange = { word = it },
                        modifier = Modifier.fillMaxWidth(),
                        leadingIcon = { Icon(Icons.Rounded.Edit, null) },
                        label = stringResource(R.string.excluded_words),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        singleLine = true,
                    )

                    // The dropdown shows the most recent pick, or null when there are no chips.
                    BanksDropdownMenu(
                        bankName = bankSelectedList.lastOrNull(),
                        importBankNameListDefault = banks,
                        onChanged = { selected ->
                            val allBank = context.getString(R.string.selected_all_banks)
                            if (selected != allBank) {
                                // Any other pick, including the all_banks entry, is appended. The
                                // dropdown offers only unselected banks, so duplicates do not
                                // normally arise here.
                                bankSelectedList.add(selected)
                            }
                        }
                    )

                    Row(
                        Modifier.horizontalScroll(rememberScrollState()),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Tapping anywhere on a chip removes the first equal entry. Because that
                        // changes the selection effect's key, the bank returns to the dropdown
                        // options.
                        bankSelectedList.forEach {
                            Row(
                                modifier = Modifier
                                    .clickable { bankSelectedList.remove(it) }
                                    .border(1.dp, Color.Black, RoundedCornerShape(4.dp))
                                    .padding(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = it,
                                )
                                Spacer(modifier = Modifier.width(2.dp))
                                Icon(
                                    imageVector = Icons.Rounded.Close,
                                    contentDescription = "حذف بانک",
                                    tint = Color.Red,
                                )
                            }
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }

                    // Checks run in order: a blank word first, then an empty bank selection. Each
                    // failure shows a toast and returns without saving. A successful save clears
                    // the chips but leaves the typed word in the field.
                    TextButton(
                        onClick = {
                            if (word.isBlank()) {
                                Toast.makeText(
                                    context,
                                    R.string.enter_excluded_word,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                return@TextButton
                            }

                            if (bankSelectedList.isEmpty()) {
                                Toast.makeText(
                                    context,
                                    R.string.selected_bank_excluded_word,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                return@TextButton
                            }

                            excludedWords.setExcludedWords(word, if (bankSelectedList.firstOrNull() == context.getString(R.string.all_banks)) {
                                // When the first chip is the all-banks marker, the word is saved
                                // against every known bank name from uiState, with nulls dropped,
                                // rather than against the marker string. The selection effect
                                // keeps that marker as the only chip.
                                uiState.bankNameList.filterNotNull()
                            } else {
                                bankSelectedList
                            }
                            )
                            refreshExcludedWords()
                        },
                        modifier = Modifier.align(Alignment.End)
                    ) {
                        Text(stringResource(R.string.add))
                    }
                }

                HorizontalDivider(Modifier.alpha(.7f))

                // Each saved word gets one card. Tapping it records that entry and opens the
                // delete prompt.
                excludedWordsList.forEach {
                    Card(modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .clickable {
                            removeWord = it
                            isDeleteShown = true
                        },
                        shape = RoundedCornerShape(12.dp),
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                    ) {
                        Column(
                            modifier = Modifier.padding(12.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {

                            Row(
                                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Each bank linked to the word gets one icon. The image and colour
                                // are looked up by bank name through Extra, and the drawable
                                // resource is passed as the fallback image argument.
                                it.banksName.forEach { bankName ->
                                    Icon(
                                        painter = rememberAsyncImagePainter(
                                            Extra.getImageBank(
                                                bankName,
                                                R.drawable.ic_round_account_balance_24,
                                                true
                                            )
                                        ),
                                        contentDescription = "بانک",
                                        modifier = Modifier.size(28.dp),
                                        tint = combineColor(
                                            colorResource(
                                                Extra.getColorBank(
                                                    bankName
                                                )
                                            ),
                                            Color.Black
                                        )
                                    )
                                }
                            }

                            HorizontalDivider(Modifier.alpha(.7f))

                            // The word sits below the bank icons in bold. It lies outside the
                            // right-to-left provider, so End follows the surrounding layout
                            // direction.
                            Text(
                                text = it.word,
                                style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.End
                            )

                        }
                    }
                }
            }
        }
    )

    // The delete prompt is composed only while the flag is set; closing it resets the flag through
    // onCloseDelete.
    if (isDeleteShown) {
        DeleteExcludedWords(
            onClose = onCloseDelete,
            onAccept = {
                removeWord?.run {
                    // Removal passes only the word string, not its banks. With a null removeWord
                    // nothing is removed, but the prompt still closes.
                    excludedWords.removeWord(this.word)
                    refreshExcludedWords()
                }
            }
        )
    }
}

/**
 * Confirmation prompt that knows nothing about what it deletes. The delete button runs onAccept
 * and then onClose, in that order. Cancel and an outside dismiss run only onClose, so nothing is
 * removed.
 */
@Composable
fun DeleteExcludedWords(
    onClose: () -> Unit,
    onAccept: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(onClick = {
                onAccept.invoke()
                onClose()
            }) {
                Text(stringResource(R.string.delete))
            }
            Spacer(modifier = Modifier.width(12.dp))
            TextButton(onClick = onClose) {
                Text(stringResource(R.string.cancel))
            }
        },
        icon = { Icon(Icons.Rounded.Delete, null) },
        title = { Text(stringResource(R.string.warning)) },
        text = { Text(stringResource(R.string.delete_word_confirmation)) }
    )
}
