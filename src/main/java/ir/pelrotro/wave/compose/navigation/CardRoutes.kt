package ir.pelrotro.wave.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPage
import ir.pelrotro.wave.compose.screen.common.cardsScreen.CardsScreen

/**
 * Base route names; argument-taking routes add a query string to these.
 */
object CardRoutes {
    const val AddCard = "AddCard"
    const val EditCard = "EditCard"
    const val AllCard = "AllCard"
}

/**
 * Registers the card and wallet screens; the route strings match the ones callers navigate with.
 */
fun NavGraphBuilder.cardRoutes(navController: NavHostController) {
    composable(CardRoutes.AllCard) {
        CardsScreen(navController)
    }
    // Same page as EditCard but with no id, so it opens empty for a new card.
    composable(CardRoutes.AddCard) {
        AddCardPage(navController)
    }
    composable("${CardRoutes.EditCard}/{id}") {
        // A missing or non-numeric id becomes null, which opens the page as a new card.
        AddCardPage(navController, it.arguments?.getString("id")?.toLongOrNull())
    }
}
