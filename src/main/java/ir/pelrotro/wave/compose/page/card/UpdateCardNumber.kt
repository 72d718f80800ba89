/*
 * Stores the card number, then sets the bank name that Extra derives from it, so each edit
 * overwrites any bank name entered by hand.
 */
package ir.pelrotro.wave.compose.page.card

import ir.pelrotro.wave.compose.screen.common.cardsScreen.AddCardPageVM

import ir.pelrotro.wave.Other.Extra

class UpdateCardNumber(private val pageVM: AddCardPageVM) : (String) -> Unit {
    override fun invoke(it: String) {
        pageVM.updateCardNumber(it)
        pageVM.updateBankName(Extra.getBankNameFromCardNumber(it))
    }
}
