/*
 * Draws the inside of the time picker button: a calendar icon, a gap of Material button size, then
 * a centered two-line label built from the selected record's time.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.EditCalendar
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import ir.pelrotro.wave.compose.screen.business.EntryExitScreen.EditEntryExitProductVM

class TimeButtonContent(private val screenVM: EditEntryExitProductVM) {
    /**
     * Because it is declared on RowScope, it can only be invoked inside a row-scoped lambda such
     * as a button's content.
     */
    @Composable
    operator fun RowScope.invoke() {
        // The icon has no description because the label beside it carries the meaning.
        Icon(
            Icons.Rounded.EditCalendar,
            contentDescription = null,
            modifier = Modifier.size(ButtonDefaults.IconSize),
        )
        Spacer(Modifier.size(ButtonDefaults.IconSpacing))
        val selectedTime = screenVM.selectedInOutProd.value.time
        // A blank time, including one of spaces only, gets the not-set label.
        Text(
            text = if (selectedTime.isBlank()) "زمان\nتعیین نشده" else "زمان\n$selectedTime",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
}
