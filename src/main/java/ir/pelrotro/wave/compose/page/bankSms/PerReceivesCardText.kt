/*
 * Composable lambda that renders a receive summary as three lines of full-width, start-aligned
 * text.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.business.ReceiveWithCardAndCat

class PerReceivesCardText(
    private val rcvWith: ReceiveWithCardAndCat
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The lines are the check number, then the customer name or a fixed label when there is no
        // customer, then the check date converted by Extra.Milady2Persian.
        Text(
            text = rcvWith.receive.checkNumber + "\n" +
                    (rcvWith.customer?.name ?: "بدون طرف حساب") + "\n" +
                    Extra.Milady2Persian(rcvWith.receive.recCheckDate),
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Start
        )
    }
}
