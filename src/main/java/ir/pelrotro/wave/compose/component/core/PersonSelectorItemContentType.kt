/*
 * Adapts a per-customer content-type lambda to an index-based one, reading items by position.
 */
package ir.pelrotro.wave.compose.component.core

import ir.pelrotro.wave.compose.model.common.Customer

class PersonSelectorItemContentType(
    private val contentType: (Customer) -> Any?,
    private val items: List<Customer>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])

}
