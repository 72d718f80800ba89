/*
 * Renders a single full-width tab with start-aligned text. It is selected only while
 * selectedAccountType is null, yet a click reports 0, so the tab shows as selected only if the
 * caller turns that 0 into a null selection.
 */
package ir.pelrotro.wave.compose.component.mainScreen.personal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Composable
fun PersonalHeader(
    selectedAccountType: Int?,
    onAccountTypeChange: (Int) -> Unit
) {
    // "All accounts" is selected while no account type is chosen
    Tab(
        selected = selectedAccountType == null,
        onClick = { onAccountTypeChange(0) },
        modifier = Modifier.fillMaxWidth(),
        text = {
            Text(
                text = "همه حساب ها",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start
            )
        }
    )
}
