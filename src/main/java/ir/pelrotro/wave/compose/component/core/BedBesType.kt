/*
 * Defines a three-value enum whose third value, ALL, sits beside the other two.
 */
package ir.pelrotro.wave.compose.component.core

enum class BedBesType {
    BEDEHKAR, BESTANKAR, ALL
}
