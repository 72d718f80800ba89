/*
 * Immutable pair of a barcode string and a weight.
 */
package ir.pelrotro.wave.compose.model.common

data class BarcodeResult(
    val barcode: String,
    val weight: Double
)
