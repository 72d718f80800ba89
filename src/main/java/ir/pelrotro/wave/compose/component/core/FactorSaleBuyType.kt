/*
 * Two values, Buy or Sale, with no All option as FactorAndKalaType has.
 */
package ir.pelrotro.wave.compose.component.core

enum class FactorSaleBuyType {
    Buy, Sale
}
