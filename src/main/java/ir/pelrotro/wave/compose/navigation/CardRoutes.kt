package ir.pelrotro.wave.compose.navigation

/**
 * Base route names; argument-taking routes add a query string to these.
 */
object CardRoutes {
    const val AddCard = "AddCard"
    const val EditCard = "EditCard"
    const val AllCard = "AllCard"
}
