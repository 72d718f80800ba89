/*
 * Three choices, All, Buy and Sell, where All covers both directions.
 */
package ir.pelrotro.wave.compose.component.core

enum class FactorAndKalaType {
    All, Buy, Sell
}
