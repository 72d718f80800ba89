package ir.pelrotro.wave.compose.screen.common.smsScreen.component

/**
 * Groups excluded words by the word itself.
 */
internal class ExcludedWordsGrouping(
   private val  iterable: Iterable<String>,
) : Grouping<String, String> {
    /**
     * Returns a new iterator on each call, so the words are read afresh each time the grouping is
     * used.
     */
    override fun sourceIterator(): Iterator<String> = iterable.iterator()

    /**
     * The word is its own key, so exact duplicates (case-sensitive) end up in the same group.
     */
    override fun keyOf(element: String): String = element
}
