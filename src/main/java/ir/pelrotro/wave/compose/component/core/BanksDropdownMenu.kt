/*
 * Shows the selected bank in a read-only text field that opens an exposed dropdown of bank names.
 * The names come from the caller's list when it is non-empty, and otherwise from the banksName
 * string-array resource. Both the field and each item show an icon loaded asynchronously from
 * Extra.getImageBank, tinted with Extra.getColorBank's color combined with black. A remembered
 * expanded flag links the box, the trailing arrow and the menu. A choice is only reported through
 * onChanged, so the field shows the new bank only once the caller passes it back as bankName.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.R
import ir.pelrotro.wave.compose.theme.combineColor

/**
 * The opt-in is needed because ExposedDropdownMenuBox and menuAnchor are experimental Material3
 * APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BanksDropdownMenu(
    bankName: String?,
    importBankNameListDefault: List<String>? = emptyList(),
    onChanged: (name: String) -> Unit
) {

    // Both null and an empty list fall back to the resource array, so the default emptyList()
    // always yields the built-in names.
    val bankNames = if (
        !importBankNameListDefault.isNullOrEmpty()
    ) {
        importBankNameListDefault
    } else {
        LocalContext.current.resources.getStringArray(R.array.banksName).asList()
    }
    // remember keeps the flag across recompositions, and the menu starts collapsed.
    val expanded = remember { mutableStateOf(false) }

    // The lambda ignores the value it is passed and simply flips the flag, so each tap on the
    // anchor toggles the menu.
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = {
            expanded.value = !expanded.value
        }
    ) {
        // A null or empty bankName shows the not_selected text, and the icon lookups still receive
        // that null or empty value.
        val bankTitle = if (bankName.isNullOrEmpty()) {
            stringResource(id = R.string.not_selected)
        } else {
            // The text of R.string.pasargard is swapped for R.string.pasargad only in what is
            // displayed; the icon and color lookups use the unmodified bankName.
            bankName.replace(
                stringResource(id = R.string.pasargard),
                stringResource(id = R.string.pasargad)
            )
        }
        // menuAnchor positions the menu under this field. onValueChange does nothing because
        // readOnly blocks typing.
        WaveTextField(
            modifier = Modifier.fillMaxWidth().menuAnchor(),
            value = bankTitle,
            onValueChange = {},
            readOnly = true,
            leadingIcon = {
                val painter = rememberAsyncImagePainter(
                    model = Extra.getImageBank(
                        bankName,
                        R.drawable.ic_round_account_balance_24,
                        true
                    )
                )
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painter,
                    contentDescription = "بانک",
                    tint = combineColor(colorResource(id = Extra.getColorBank(bankName)), Color.Black)
                )
            },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = expanded.value
                )
            },
        )

        // menu
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = {
                expanded.value = false
            }
        ) {
            // dropdown items
            bankNames.forEach {
                // A click closes the menu and then passes the raw item string to onChanged, not
                // the display text with the replacement applied.
                DropdownMenuItem(
                    text = {
                        val name = it.orEmpty().replace(
                            stringResource(id = R.string.pasargard),
                            stringResource(id = R.string.pasargad)
                        )
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = name,
                            textAlign = TextAlign.Right
                        )
                    },
                    onClick = {
                        expanded.value = false
                        onChanged(it.orEmpty())
                    },
                    trailingIcon = {
                        val painter = rememberAsyncImagePainter(
                            model = Extra.getImageBank(
                                it,
                                R.drawable.ic_round_account_balance_24,
                                true
                            )
                        )
                        Icon(
                            modifier = Modifier.size(24.dp),
                            painter = painter,
                            contentDescription = "بانک",
                            tint = combineColor(colorResource(id = Extra.getColorBank(it)), Color.Black)
                        )
                    }
                )
            }
        }
    }
}
