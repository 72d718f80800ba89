/*
 * Constant route names for the three card navigation destinations.
 */
package ir.pelrotro.wave.compose.navigation

object CardtRoutes {
    const val AllCard = "AllCard"
    const val AddCard = "AddCard"
    const val EditCard = "EditCard"
}
