/*
 * Click callback that writes the item's number into the shared selectedNumberForRemove state,
 * replacing any earlier selection each time it runs.
 */
package ir.pelrotro.wave.compose.screen.common.smsScreen.component

import androidx.compose.runtime.MutableState

import ir.pelrotro.wave.compose.model.common.BankSmsNumber

internal class SelectNumberForRemove(
    private val selectedNumberForRemove: MutableState<String>,
    private val item: BankSmsNumber,
) : () -> Unit {
    override fun invoke() {
        selectedNumberForRemove.value = item.number
    }
}
