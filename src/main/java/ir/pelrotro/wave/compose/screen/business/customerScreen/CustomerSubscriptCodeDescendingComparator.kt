/*
 * Sorts customer triples by subscriptCode read as a Long, highest first.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen

import ir.pelrotro.wave.compose.model.common.Customer

class CustomerSubscriptCodeDescendingComparator<T> : Comparator<Triple<*, Customer, *>> {
    /**
     * Arguments are swapped to reverse the order; null or non-numeric codes become null and sort
     * last, e.g. "12", "3", "x" gives 12, 3, x.
     */
    override fun compare(
        a: Triple<*, Customer, *>,
        b: Triple<*, Customer, *>
    ): Int = compareValues(b.second.subscriptCode?.toLongOrNull(), a.second.subscriptCode?.toLongOrNull())
}
