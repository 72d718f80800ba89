/*
 * Draws an installment picker for a loan card: a row shows the current installment and opens a
 * dropdown listing every installment of the selected loan. The selection and the menu's open flag
 * are MutableState objects passed in, so the caller owns them and sees every change. Choosing an
 * item stores that installment first and then calls onInstallmentSelect. Nothing is drawn while
 * the list is empty or no installment is selected.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ir.pelrotro.wave.Other.Extra
import ir.pelrotro.wave.compose.model.personal.Installment

class LoanCardContent(
  private val selectedLoanInstallments: List<Installment>,
  private val selectedInstallment: MutableState<Installment?>,
  private val installmentMenuExpanded: MutableState<Boolean>,
  private val onInstallmentSelect: () -> Unit,
) {
  @Composable
  operator fun invoke(it: Long) {
    // Nothing to pick from until the loan has installments and one is selected
    if (!selectedLoanInstallments.isEmpty() && selectedInstallment.value != null) {
      Box(
          modifier = Modifier.fillMaxHeight().wrapContentSize(Alignment.TopStart),
          contentAlignment = Alignment.TopStart,
          propagateMinConstraints = false
      ) {
        // Clicking the row only opens the menu. The check icon calls onInstallmentSelect directly
        // and keeps the current selection.
        DropdownMenuItem(
            text = {
              InstallmentLabel(selectedInstallment)()
            },
            onClick = remember(installmentMenuExpanded) {
                {
                  installmentMenuExpanded.value = true
                }
              },
            trailingIcon = {
              IconButton(onClick = onInstallmentSelect) {
                Icon(Icons.Default.Check, contentDescription = null)
              }
            }
        )
        DropdownMenu(
            expanded = installmentMenuExpanded.value,
            onDismissRequest = remember(installmentMenuExpanded) {
              {
                installmentMenuExpanded.value = false
              }
            }
        ) {
          // Each item shows the installment number and its maturity date converted by
          // Extra.Milady2Persian. The value is stored before the callback runs, so the callback
          // reads the new selection.
          selectedLoanInstallments.forEach { it ->
            DropdownMenuItem(
                text = {
                  Text(
                      text = "قسط ${it.number} - ${Extra.Milady2Persian(it.maturityDate)}"
                  )
                },
                onClick = {
                  selectedInstallment.value = it
                  onInstallmentSelect()
                }
            )
          }
        }
      }
    }
  }
}
