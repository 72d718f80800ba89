/*
 * Lets the user pick one Customer from a list through a searchable dialog. While `selected` is
 * null, tapping the anchor field opens a dialog holding a search box and a list of customers whose
 * showName contains the typed text. Tapping an entry hands it to `onPersonSelected` and closes the
 * dialog. Once the caller passes a non-null `selected`, the anchor shows that name read-only and
 * the dialog no longer opens. Three remembered state holders hold everything: the open flag, the
 * typed text and the filtered list.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.model.common.Customer

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The component stores no selection of its own, so the caller must feed the chosen customer back
 * through `selected` for the field to show it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PersonSelectorTextFiled(
    modifier: Modifier = Modifier,
    selected: Customer?,
    allPersons: List<Customer>,
    emptyTitle: String = stringResource(R.string.select_contact),
    onPersonSelected: (Customer) -> Unit
) {
    val expanded = remember { mutableStateOf(false) }
    val inputtedText = remember { mutableStateOf("") }
    // Starts empty; the effect below fills it on first composition.
    val showPersons = remember { mutableStateOf<List<Customer>>(listOf()) }
    var textSearchJob: Job? = null
    // Restarts whenever the text or the source list changes. Matching is a case-sensitive
    // substring test, so empty text keeps every customer with a non-null showName. Customers whose
    // showName is null never appear, e.g. text "Al" keeps "Ali" but drops "ali" and null.
    LaunchedEffect(inputtedText.value, allPersons) {
        // Drop the previous search before starting one for the new text
        textSearchJob?.cancel()
        textSearchJob = launch {
            showPersons.value = allPersons.filter {
                it.showName?.contains(inputtedText.value) == true
            }
        }
    }
    // The box acts only as the click anchor; the list opens in a dialog rather than a dropdown
    // menu, and only while nothing is selected.
    ExposedDropdownMenuBox(
        expanded = expanded.value && selected == null,
        onExpandedChange = { expanded.value = !expanded.value },
        modifier = Modifier.sentryTag("PersonSelectorTextFiled").then(modifier)
    ) {
        // Typing here does nothing because onValueChange is empty; search text is entered only
        // inside the dialog.
        WaveTextField(
            text = if (selected != null) {
                selected.showName ?: ""
            } else {
                inputtedText.value
            },
            onValueChange = {},
            modifier = Modifier.sentryTag("PersonSelectorTextFiled").then(Modifier.fillMaxWidth().menuAnchor()),
            placeHolder = {
                Text(text = emptyTitle)
            },
            readOnly = selected != null,
        )
        // Must match the box's expanded condition so the dialog and the anchor agree on whether
        // the picker is open.
        if (expanded.value && selected == null) {
            val requestFocus = remember { FocusRequester() }
            BasicAlertDialog(
                onDismissRequest = { expanded.value = false },
                modifier = Modifier.sentryTag("PersonSelectorTextFiled").then(
                    Modifier.background(
                        AlertDialogDefaults.containerColor,
                        RoundedCornerShape(12.dp)
                    )
                )
            ) {
                Column(
                    modifier = Modifier.sentryTag("PersonSelectorTextFiled").then(Modifier.padding(6.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Input passes through Extra.FaArNum2EnNum before it is stored, so filtering
                    // runs on the converted text.
                    WaveTextField(
                        text = inputtedText.value,
                        onValueChange = {
                            inputtedText.value = Extra.FaArNum2EnNum(it)
                        },
                        modifier = Modifier.sentryTag("PersonSelectorTextFiled").then(Modifier.fillMaxWidth().focusRequester(requestFocus)),
                        placeHolder = {
                            Text(text = emptyTitle)
                        },
                        singleLine = true,
                    )
                    LazyColumn(
                        modifier = Modifier.sentryTag("PersonSelectorTextFiled").then(Modifier.heightIn(max = 300.dp))
                    ) {
                        // Lazy list keys must be unique, so every customer id in the filtered list
                        // has to be distinct.
                        items(
                            showPersons.value,
                            key = {
                                it.id.toString()
                            }) { person ->
                            Text(
                                text = person.showName ?: "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // Reports the choice before closing; the dialog also stays
                                        // closed afterward because `selected` becomes non-null.
                                        onPersonSelected(person)
                                        expanded.value = false
                                    }
                            )
                        }
                    }
                    // The Unit key runs this once each time the dialog enters composition, moving
                    // focus to the search box.
                    LaunchedEffect(Unit) {
                        requestFocus.requestFocus()
                    }
                }
            }
        }
    }
}
