/*
 * Shows a full-width outlined text field with a leading search icon. The field owns its query: the
 * text lives in remembered state inside the composable, which takes no parameters and returns
 * nothing.
 */
package ir.pelrotro.wave.compose.component.mainScreen.personal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
fun PersonalTransactionSearchBar() {
    // The text starts empty and survives recompositions. It is lost when the field leaves the
    // composition.
    var searchText by remember { mutableStateOf("") }
    // The displayed value is driven by state, so each edit must be written back through
    // onValueChange; otherwise typing would not change the text.
    OutlinedTextField(
        value = searchText,
        onValueChange = { updatedText -> searchText = updatedText },
        modifier = Modifier.fillMaxWidth(),
        leadingIcon = {
            Icon(
                imageVector = Icons.Rounded.Search,
                contentDescription = "جستجو"
            )
        }
    )
}
