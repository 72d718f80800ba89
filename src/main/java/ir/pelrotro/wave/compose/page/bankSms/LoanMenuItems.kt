/*
 * Builds the loan dropdown's rows from the loan list. Each row's label, lender icon and click
 * handler share the same selection and menu-expansion states, so picking a row updates the
 * selected loan and switches menus.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ir.pelrotro.wave.compose.model.personal.LoanWithInstallment

/** [ColumnScope] content for the loan dropdown menu: one [DropdownMenuItem] per loan. */
internal class LoanMenuItems(
    private val loans: List<LoanWithInstallment>,
    private val selectedLoan: MutableState<LoanWithInstallment>,
    private val loanMenuExpanded: MutableState<Boolean>,
    private val installmentMenuExpanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Rows follow the list order, one per element; an empty list yields an empty menu, and
        // duplicate loans yield duplicate rows.
        for (installment in loans) {
            // Each lambda captures this iteration's loan. A click therefore selects its own row's
            // loan, closes the loan menu and opens the installment menu.
            DropdownMenuItem(
                text = {
                    LoanMenuItemLabel(installment)()
                },
                onClick = {
                    LoanMenuItemSelect(
                        selectedLoan,
                        installment,
                        loanMenuExpanded,
                        installmentMenuExpanded
                    )()
                },
                trailingIcon = {
                    LoanMenuItemLenderIcon(installment)()
                },
            );
        }
    }
}
