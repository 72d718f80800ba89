/*
 * A product unit entry with a sort order and an isdef flag.
 */
package ir.pelrotro.wave.compose.model.business

data class ProductUnit(
    var id: Int? = null,
    var sort: Int = 0,
    var name: String = "",
    var isdef: Int = 0,
    var extra: String? = null
)
