package ir.pelrotro.wave.compose.screen.business.reportScreens.model

/**
 * Totals of an account statement (moeen) report: the remaining balance (bed minus bes) and the
 * sums of the bes and bed columns.
 */
data class MoeenSumAll(
    val left: Double,
    val sumBes: Double,
    val sumBed: Double,
)
