/*
 * Closes the receives menu by setting its shared expanded flag to false.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.MutableState

class DismissReceivesMenu(
  private val receivesMenuExpanded: MutableState<Boolean>,
) : () -> Unit {
  operator override fun invoke() {
    receivesMenuExpanded.value = false
  }
}
