/*
 * Click handler for one selector entry: sets expanded to false first, then passes the chosen
 * customer to onPersonSelected.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.runtime.MutableState

import ir.pelrotro.wave.compose.model.common.Customer

class PersonSelectorItemClick(
    private val onPersonSelected: (Customer) -> Unit,
    private val person: Customer,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        onPersonSelected(person)

    }

}
