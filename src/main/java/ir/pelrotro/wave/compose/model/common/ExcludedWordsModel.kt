/*
 * Immutable value pairing one word with a list of bank names.
 */
package ir.pelrotro.wave.compose.model.common

data class ExcludedWordsModel(
    val word: String,
    val banksName: List<String>
)
