/*
 * Orders customer triples by the customer's showName ascending; the first and third elements are
 * ignored.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import ir.pelrotro.wave.compose.model.common.Customer

class CustomerShowNameComparator<T> : Comparator<Triple<*, Customer, *>> {
    /**
     * compareValues puts null names first and compares the rest with String.compareTo, which is
     * case-sensitive code-unit order.
     */
    override fun compare(
        a: Triple<*, Customer, *>,
        b: Triple<*, Customer, *>
    ): Int = compareValues(a.second.showName, b.second.showName)
}
