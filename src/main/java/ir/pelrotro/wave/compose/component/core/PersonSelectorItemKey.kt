/*
 * Same index-to-customer adapter for item keys; the key lambda must return non-null.
 */
package ir.pelrotro.wave.compose.component.core

import ir.pelrotro.wave.compose.model.common.Customer

class PersonSelectorItemKey(
    private val key: (Customer) -> Any,
    private val items: List<Customer>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])

}
