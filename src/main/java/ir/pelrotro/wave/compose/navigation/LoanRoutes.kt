package ir.pelrotro.wave.compose.navigation

/**
 * Base route names for loan and installment destinations.
 */
object LoanRoutes {
    const val AddLoan = "AddLoan"
    const val EditLoan = "EditLoan"
    const val EditInstallment = "EditInstallment"
    const val AllInstallment = "AllInstallment"
    const val AllLoan = "AllLoan"
    const val PayAllInstallment = "PayAllInstallment"
}
