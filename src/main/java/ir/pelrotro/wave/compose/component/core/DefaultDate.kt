package ir.pelrotro.wave.compose.component.core

/**
 * Enum representing different date range options
 */
enum class DefaultDate {
    Today,
    Month,
    Year,
    Infinite;
    
    /**
     * One-based: Today is 1, Month 2, Year 3, Infinite 4. Reordering constants changes these
     * numbers.
     */
    val level: Int
        get() = this.ordinal + 1
}
