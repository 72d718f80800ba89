/*
 * Holds one mutable report row; every field is nullable and defaults to null.
 */
package ir.pelrotro.wave.compose.model.business

data class OtherReport(
    var showName: String? = null,
    var price: String? = null,
    var tel1: String? = null,
    var tel2: String? = null,
    var count: Long? = null,
    var amount: Long? = null
)
