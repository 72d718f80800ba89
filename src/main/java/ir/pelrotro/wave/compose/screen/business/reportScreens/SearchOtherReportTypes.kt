/*
 * Lists the search choices that OtherReportVM.search maps to repository queries.
 */
package ir.pelrotro.wave.compose.screen.business.reportScreens

enum class SearchOtherReportTypes {
    NotFactor,
    NotBuyProduct,
    BuyProduct,
    NotPayfactor,
    MaxCountReturn,
    MaxAmountReturn,
    MaxBuy
}
