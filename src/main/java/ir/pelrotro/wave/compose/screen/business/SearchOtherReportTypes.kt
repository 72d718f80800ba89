/*
 * Lists seven further report kinds, each a plain constant with no data.
 */
package ir.pelrotro.wave.compose.screen.business

enum class SearchOtherReportTypes {
    NotFactor, NotBuyProduct, BuyProduct, NotPayfactor, MaxCountReturn, MaxAmountReturn, MaxBuy
}
