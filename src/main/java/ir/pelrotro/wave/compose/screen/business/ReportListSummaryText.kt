/*
 * Draws a padded, full-width note in a lazy list that says which cheques the report counted,
 * chosen from the stored cheque calculation setting.
 */
package ir.pelrotro.wave.compose.screen.business

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ir.pelrotro.wave.KEYS
import ir.pelrotro.wave.Other.Setting

internal class ReportListSummaryText(
        private val setting: Setting
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Only CHQMOD_ALL gives the note that all cheques except refunded and returned ones were
        // counted; any other setting gives the note that only passed and spent cheques were
        // counted.
        Text(
            text = if (setting.chequesCalculateType == KEYS.CHQMOD_ALL) "در این گزارش همه چکها به جز مستردی ها و بازگشتی ها محاسبه شده است." else "در این گزارش فقط چکهای پاس شده و خرج شده محاسبه شده است.",
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(7.dp)
        )
    }
}
