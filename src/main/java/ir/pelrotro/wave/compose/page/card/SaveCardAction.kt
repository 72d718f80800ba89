/*
 * Invoking asks the view model to save and hands it a SavePopAction built on the same
 * NavController as its callback.
 */
package ir.pelrotro.wave.compose.page.card

import ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM

import androidx.navigation.NavController

class SaveCardAction(private val pageVM: AddCardPageVM, private val navController: NavController) : () -> Unit {
    override fun invoke() =
        pageVM.onSave(SavePopAction(navController))
}
