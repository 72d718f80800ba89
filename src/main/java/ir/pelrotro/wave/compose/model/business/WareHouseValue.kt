/*
 * Holds one warehouse product row, with its stock and value figures kept as nullable strings.
 */
package ir.pelrotro.wave.compose.model.business

data class WareHouseValue(
    var id: Long,
    var productName: String,
    var stock: String?,
    var buyValue: String?,
    var sellValue: String?,
    var valuePrice: String?
)
