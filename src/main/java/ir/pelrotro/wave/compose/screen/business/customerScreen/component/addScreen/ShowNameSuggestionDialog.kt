/*
 * Shows a Material 3 alert dialog that lists suggested show names from AddCustomerVM, with an
 * icon, a title and a description above the list. It has no confirm or dismiss buttons, so the
 * dialog closes by outside dismissal or by picking a name. Both paths set
 * isShowSuggestionShowNameDialog to false.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component.addScreen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LocalOffer
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ir.pelrotro.wave.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.screen.business.customerScreen.AddCustomerVM

/**
 * Fills the confirmButton slot with nothing so the dialog shows no button there.
 */
val emptyContent1: @Composable () -> Unit = {}

/**
 * Fills the dismissButton slot with nothing, leaving taps outside the dialog as the only way to
 * dismiss it without picking a name.
 */
val emptyContent2: @Composable () -> Unit = {}

val offerIcon: @Composable () -> Unit = { Icon(Icons.Rounded.LocalOffer, contentDescription = "offer") }

val suggestedNamesText: @Composable () -> Unit = { Text(stringResource(R.string.suggested_names)) }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowNameSuggestionDialog(
    screenVM: AddCustomerVM = hiltViewModel()
) = with(screenVM) {
    // Read once per composition; if it is empty, the dialog shows only the description.
    val names = suggestionShowNames()

    AlertDialog(
        onDismissRequest = {
            isShowSuggestionShowNameDialog.value = false
        },
        confirmButton = emptyContent1,
        title = suggestedNamesText,
        dismissButton = emptyContent2,
        icon = offerIcon,
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // trimIndent and trim strip the raw string's indentation and the trailing space,
                // leaving just the resource text.
                Text(
                    text = """
                        ${stringResource(R.string.suggested_name_description)} 
                   """.trimIndent().trim(),
                    textAlign = TextAlign.Right
                )

                // Adds one button per entry, so duplicate names give duplicate buttons.
                names.forEach {
                    TextButton(onClick = {
                        // Picking a suggestion stores it as the show name and closes the dialog
                        customerItem.value = customerItem.value.copy(
                            showName = it
                        )
                        isShowSuggestionShowNameDialog.value = false
                    }
                    ) {
                        Text(
                            text = it,
                            textAlign = TextAlign.Right
                        )
                    }
                }
            }
        }
    )
}
