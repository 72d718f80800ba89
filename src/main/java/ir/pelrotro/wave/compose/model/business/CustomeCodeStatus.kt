/*
 * Holds optional max, min and last code strings, each null by default.
 */
package ir.pelrotro.wave.compose.model.business

data class CustomeCodeStatus(
    var maxCode: String? = null,
    var minCode: String? = null,
    var lastCode: String? = null
)
