// Stand-in for androidx.paging:paging-compose-android (not served by Maven Central in the versions
// tried): the items of a list as the app reads them, by count and by index.
package androidx.paging.compose

import androidx.compose.runtime.Stable

@Stable
class LazyPagingItems<T : Any>(items: List<T>) {
    private val snapshot: List<T> = items.toList()

    /** Number of items. */
    val itemCount: Int get() = snapshot.size

    /** The item at the index, or null when the index is outside the list. */
    operator fun get(index: Int): T? = snapshot.getOrNull(index)

    /** The item at the index without counting it as a page access. */
    fun peek(index: Int): T? = snapshot.getOrNull(index)

    val itemSnapshotList: List<T> get() = snapshot
}
