/*
 * Shows an entry's number as full-width, start-aligned text, so under the Rtl provider of
 * RoundDropdownContent the number 4 shows as "4" at the right edge.
 */
package ir.pelrotro.wave.compose.component.product.all

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

class RoundItemText(private val number:Int):@Composable ()->Unit{
    @Composable
    override fun invoke() {
        Text(
            text = number.toString(),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start
        )
    }
}
