/*
 * Holds two mutable Long totals, rec and pay, with data-class equality and copy.
 */
package ir.pelrotro.wave.compose.database

data class SumCategory(
    var rec: Long,
    var pay: Long
)
