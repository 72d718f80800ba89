/*
 * Per-customer function that returns null for every customer, fitting (Customer) -> Any? slots.
 */
package ir.pelrotro.wave.compose.component.core

import ir.pelrotro.wave.compose.model.common.Customer

object PersonSelectorItemNoKey:(Customer)->Nothing? {
    override fun invoke(item: Customer): Nothing? {
        return null
    }
}
