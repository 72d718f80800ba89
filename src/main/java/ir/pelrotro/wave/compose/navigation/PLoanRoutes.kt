package ir.pelrotro.wave.compose.navigation

/**
 * Route names for the PLoan screens, kept as constants so callers and the graph share one
 * spelling.
 */
object PLoanRoutes {
    const val AddPLoan = "AddPLoan"
    const val EditPLoan = "EditPLoan"
    const val AllPLoan = "AllPLoan"
    const val AddPInstallment = "AddPInstallment"
    const val EditPInstallment = "EditPInstallment"
    const val AllPInstallment = "AllPInstallment"
}
