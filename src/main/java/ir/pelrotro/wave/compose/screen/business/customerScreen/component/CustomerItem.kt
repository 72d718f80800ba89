/*
 * Renders customer rows for Compose lists and provides a helper that opens the phone dialer. The
 * first CustomerItem shows a Customer as a Material ListItem and passes that customer to its click
 * callback. The second takes a Triple of an optional group header character, the customer and an
 * optional subtitle. It draws the header unless search mode is on, then hands the row to the
 * private CustomerListItem. callPhoneNumber stands apart from the composables and only needs a
 * Context.
 */
package ir.pelrotro.wave.compose.screen.business.customerScreen.component

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.sentry.compose.SentryModifier
import ir.pelrotro.wave.compose.component.core.CustomerIconWithPersonSelector
import ir.pelrotro.wave.compose.model.common.Customer

@Composable
fun CustomerItem(
    customer: Customer,
    onItemClick: (Customer) -> Unit = {},
) {
    // The clickable sits on the whole column, so the divider below the ListItem is also part of
    // the tap target.
    Column(modifier = Modifier.then(Modifier.clickable { onItemClick(customer) })) {
        // The overline appears only when subscriptCode has non-blank text. The supporting line
        // falls back to an empty string when tel1 is null.
        ListItem(
            headlineContent = { Text(customer.showName.toString()) },
            overlineContent = {
                if (!customer.subscriptCode.isNullOrBlank())
                    Text(text = customer.subscriptCode.toString())
            },
            supportingContent = {
                Text(customer.tel1.orEmpty())
            },
            leadingContent = {
                CustomerIconWithPersonSelector(
                    customer,
                    {},
                    navController = null,
                    tint = MaterialTheme.colorScheme.onSurface,
                )
            }

        )
        // The divider is drawn at 10% opacity to separate consecutive items.
        HorizontalDivider(modifier = Modifier.then(Modifier.alpha(0.1f)))
    }
}


@Composable
fun CustomerItem(
    index: Int,
    customer: Triple<Char?, Customer, String?>,
    searchMode: Boolean,
    selected: Boolean = false,
    onItemClick: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Center) {
        // The header is drawn only when the first element is non-null and search mode is off. For
        // example, ('A', customer, null) shows "A" and a divider above the row, while in search
        // mode only the row appears.
        customer.first?.let {
            if (!searchMode) {
                // '*' marks the favourite customers group
                if (it == '*')
                    Icon(
                        imageVector = Icons.Rounded.Star,
                        contentDescription = "fav_customer",
                        tint = MaterialTheme.colorScheme.secondary,
                    )
                else
                    Text(
                        text = it.toString(),
                        color = MaterialTheme.colorScheme.secondary,
                        fontWeight = FontWeight.Bold,
                    )
                // This divider follows either the star or the letter, so every group header ends
                // with a line.
                HorizontalDivider(
                    thickness = 0.8.dp,
                    color = MaterialTheme.colorScheme.secondary.copy(alpha = 0.3f),
                    modifier = Modifier.then(Modifier.fillMaxWidth().padding(4.dp))
                )
            }

        }
        // The index is passed on only so the row can alternate the icon background colour.
        CustomerListItem(customer, index, selected, onItemClick)
    }
}

@Composable
private fun CustomerListItem(
    customer: Triple<Char?, Customer, String?>,
    index: Int,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    // A blank value counts as missing, so subscriptCode wins and economicnumbers is the fallback.
    // For example, subscriptCode "" and economicnumbers "123" gives "123", and both blank gives
    // null.
    val economicCode: String? =
        if (!customer.second.subscriptCode.isNullOrBlank())
            customer.second.subscriptCode
        else if (!customer.second.economicnumbers.isNullOrBlank())
            customer.second.economicnumbers
        else null

    // A selected row gets a primaryContainer background with 14dp rounded corners. An unselected
    // row stays transparent.
    Row(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .then(Modifier.clickable { onClick() })
            .then(
                Modifier.background(
                    color = if (selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent,
                    shape = RoundedCornerShape(14.dp)
                )
            ),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The container colour alternates by index parity. Index 0 uses secondaryContainer and
        // index 1 uses primaryContainer.
        FilledIconButton(
            {},
            modifier = Modifier.then(Modifier.size(50.dp)),
            colors =
                IconButtonDefaults.filledIconButtonColors(
                    containerColor = if (index % 2 == 0) MaterialTheme.colorScheme.secondaryContainer
                    else MaterialTheme.colorScheme.primaryContainer
                )
        ) {
            CustomerIconWithPersonSelector(
                slctdCustomer = customer.second,
                {},
                navController = null,
                iconSize = 50.dp,
                tint = MaterialTheme.colorScheme.onPrimary,
            )
        }
        Column(
            modifier = Modifier.then(Modifier.fillMaxHeight()),
            verticalArrangement = Arrangement.Center
        ) {
            // When a code exists it prefixes the name with a colon. For example, code "123" and
            // showName "X" display "123: X"; with no code only the name is shown.
            Text(
                text = "${if (!economicCode.isNullOrBlank()) "${economicCode}: " else ""}${customer.second.showName}",
                color = MaterialTheme.colorScheme.onSurface
            )
            // The subtitle line appears only when the third element is non-null. It is drawn at
            // 60% opacity to sit below the title visually.
            customer.third?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSurface.copy(
                        alpha = 0.6f
                    )
                )
            }

        }
    }
}

/**
 * Uri.encode escapes the number before it goes into the tel: URI. ACTION_VIEW on that URI opens a
 * dialer prefilled with the number rather than placing the call.
 */
fun callPhoneNumber(context: Context, phoneNumber: String?) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse("tel:${Uri.encode(phoneNumber)}")
    // NEW_TASK lets this start from a Context that is not an Activity.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    // startActivity throws ActivityNotFoundException if no installed app handles tel: URIs.
    context.startActivity(intent)
}
