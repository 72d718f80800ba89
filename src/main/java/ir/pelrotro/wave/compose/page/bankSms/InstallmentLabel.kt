/*
 * Renders a one-line label for the installment held in shared state, reading it during composition
 * so that a new selection recomposes the text.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.personal.Installment

/** Composable that shows the selected installment's number and maturity date. */
internal class InstallmentLabel(
    private val selectedInstallment: MutableState<Installment?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // If no installment is selected, the null number is concatenated as the text "null", and
        // the date converter receives null.
        Text(
            text = "قسط " +
                    selectedInstallment.value?.number +
                    " - " +
                    Extra.Milady2Persian(selectedInstallment.value?.maturityDate),
        );
    }
}
