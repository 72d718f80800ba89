/*
 * Holds a monthly installment total, paid amount and progress value, all zero by default.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen

data class MonthlyInstallmentSummary(
    val totalAmount: Double = 0.0,
    val paidAmount: Double = 0.0,
    val progress: Float = 0f
)
