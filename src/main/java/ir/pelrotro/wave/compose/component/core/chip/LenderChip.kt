/*
 * Renders a loan lender as a Material 3 filter chip, with the lender's name as the label and its
 * LenderIcon as the leading icon; the caller supplies the selection state, trailing icon and click
 * handler.
 */
package ir.pelrotro.wave.compose.component.core.chip

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.sentry.compose.SentryModifier.sentryTag

import ir.pelrotro.wave.compose.component.core.LenderIcon
import ir.pelrotro.wave.compose.model.personal.LoanLender

@Composable
fun LenderChip(
    lender: LoanLender,
    modifier: Modifier = Modifier,
    slctd: Boolean = false,
    trailingIcon: @Composable (() -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    // The Sentry tag comes first and the caller's modifier is chained after it with then. The
    // corner radius reuses the input-chip avatar size.
    FilterChip(
        selected = slctd,
        onClick = onClick,
        label = {
            Text(
                text = lender.name,
                modifier = Modifier.sentryTag("LenderChip"),
            )
        },
        modifier = Modifier
            .sentryTag("LenderChip")
            .then(modifier),
        enabled = false,
        leadingIcon = {
            LenderIcon(lender = lender)
        },
        trailingIcon = trailingIcon,
        shape = RoundedCornerShape(size = InputChipDefaults.AvatarSize),
    )
}
