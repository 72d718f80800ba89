/*
 * Supplies the content for an installments button: an icon, then the standard Material icon
 * spacing, then a localized label.
 */
package ir.pelrotro.wave.compose.screen.personal.loanScreen.component.all

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ReceiptLong
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import ir.pelrotro.wave.R

/**
 * The RowScope receiver lets this be passed as a Material3 Button's content lambda, whose children
 * are laid out in a row.
 */
val installmentsButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Rounded.ReceiptLong,
        contentDescription = "اقساط"
    )
    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
    Text(text = stringResource(R.string.installments))
}
