/*
 * Renders a card's name as full-width, start-aligned text; the class is itself a composable
 * lambda, so an instance can be passed wherever a content slot is expected.
 */
package ir.pelrotro.wave.compose.component.mainScreen.personal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import ir.pelrotro.wave.compose.model.common.Card

class AccountCardNameText(private val card: Card) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = card.name, Modifier.fillMaxWidth(), textAlign = TextAlign.Start
        )
    }
}
