/*
 * Holds the last, largest and first product codes as strings, each defaulting to "0".
 */
package ir.pelrotro.wave.compose.model.business

data class ProductCodeStatus(var lastCode:String= "0", var largestCode:String = "0",var firstCode:String = "0")
