/*
 * Mutable settings: one boolean flag plus three integer values.
 */
package ir.pelrotro.wave.compose.model.common

data class BarcodeSetting(
    var singleCode : Boolean,
    var numberCode : Int,
    var numberWeight : Int,
    var numberDivision : Int
){
}
