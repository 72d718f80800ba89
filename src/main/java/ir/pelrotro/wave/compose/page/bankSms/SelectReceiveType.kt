/*
 * Marks a receive type as selected and keeps the receives menu expanded. It differs from
 * OpenReceivesMenu only in this flag.
 */
package ir.pelrotro.wave.compose.page.bankSms

import androidx.compose.runtime.MutableState

class SelectReceiveType(
  private val receiveTypeSelected: MutableState<Boolean>,
  private val receivesMenuExpanded: MutableState<Boolean>,
) : () -> Unit {
  operator override fun invoke() {
    receiveTypeSelected.value = true
    receivesMenuExpanded.value = true
  }
}
