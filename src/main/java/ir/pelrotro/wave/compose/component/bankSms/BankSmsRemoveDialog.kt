/*
 * Asks the user to confirm removing the bank SMS messages selected in the shared view model, or
 * shows a snack message and closes the dialog when nothing is selected.
 */
package ir.pelrotro.wave.compose.component.bankSms

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import ir.pelrotro.wave.compose.component.core.dialog.RemoveDialog
import ir.pelrotro.wave.compose.screen.common.BankSmsScreenVM

@Composable
fun BankSmsRemoveDialog(
  vm: BankSmsScreenVM = hiltViewModel()
) {

  // This check runs during composition, so an empty selection resets the dialog flag right away
  // and no dialog is drawn.
  if (vm.selectedList.isEmpty()) {
    vm.showSnack("موردی انتخاب نشده!")
    vm.showRemoveDialog.value = false
  } else {
    // Confirming hides the dialog and then removes the selected messages, while dismissing only
    // hides it.
    RemoveDialog(
      title = "حذف ${vm.selectedList.size} پیامک",
      description = "از حذف پیامکهای انتخابی مطمئن هستید؟",
      onDismiss = { vm.showRemoveDialog.value = false },
      onConfirm = {
        vm.showRemoveDialog.value = false

        vm.removeSelectedBankSms()
      }
    )
  }

}
