/*
 * Shows a customer as a filter chip that is never selected, labelled with the customer's display
 * name and led by the customer's avatar, and passes the customer back on click.
 */
package ir.pelrotro.wave.compose.component.core.chip

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.InputChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.model.common.Customer

@Composable
fun PersonChip(
    modifier: Modifier = Modifier,
    customer: Customer?,
    trailingIcon: (@Composable () -> Unit)? = null,
    onClick: (Customer) -> Unit = {}
) {
    // Nothing is drawn when customer or its showName is null; inside this block, this is the name
    // string.
    customer?.showName?.run {
        // The corner radius equals the avatar size, and the click lambda is remembered with
        // customer and onClick as keys.
        FilterChip(

            onClick = remember(customer, onClick) { { onClick(customer) } },

            label = { Text(this) },

            leadingIcon = {
                CustomerIconWithPersonSelector(
                    customer,
                    {},
                    null,
                    iconSize = InputChipDefaults.AvatarSize
                )
            },

            trailingIcon = trailingIcon,

            shape = RoundedCornerShape(InputChipDefaults.AvatarSize),

            modifier = modifier,

            selected = false
        )
    }
}
