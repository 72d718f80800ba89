/*
 * Draws a lender's avatar at input-chip avatar size. When the lender has a customer, the avatar
 * comes from CustomerIconWithPersonSelector. Otherwise the lender's fallback drawable is used,
 * clipped to a circle and tinted with the primary color.
 */
package ir.pelrotro.wave.compose.component.core

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource

import ir.pelrotro.wave.compose.model.personal.LoanLender

@Composable
fun LenderIcon(lender: LoanLender) {

    val customer = lender.customer
    // The customer branch takes precedence, and noCustomerIcon is read only when customer is null.
    // The selector gets a no-op select callback and no navController.
    if (customer != null) {
        CustomerIconWithPersonSelector(
            slctdCustomer = customer,
            onPersonSelect = {},
            navController = null,
            iconSize = InputChipDefaults.AvatarSize
        )
    } else {
        // When noCustomerIcon is also null, nothing is emitted, so the chip's avatar slot stays
        // empty.
        lender.noCustomerIcon?.let { ic ->
            Icon(
                painter = painterResource(ic), "",
                modifier = Modifier
                    .clip(CircleShape)
                    .size(InputChipDefaults.AvatarSize), tint =MaterialTheme.colorScheme.primary
            )
        }
    }
}
