/*
 * Opens the receives menu and clears the receive-type flag, so the menu starts with nothing marked
 * selected.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.MutableState

class OpenReceivesMenu(
  private val receiveTypeSelected: MutableState<Boolean>,
  private val receivesMenuExpanded: MutableState<Boolean>,
) : () -> Unit {
  operator override fun invoke() {
    receiveTypeSelected.value = false
    receivesMenuExpanded.value = true
  }
}
