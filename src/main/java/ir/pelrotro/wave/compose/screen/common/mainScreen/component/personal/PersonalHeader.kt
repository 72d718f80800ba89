package ir.pelrotro.wave.compose.screen.common.mainScreen.component.personal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ir.pelrotro.wave.R

/**
 * Start alignment follows the layout direction, so in right-to-left locales the label sits on the
 * right.
 */
@Composable
fun AllAccountsLabel() {
    Text(
        text = stringResource(R.string.all_accounts),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Start
    )
}
